/*
 * Shows the exercises of one workout day, passed in the launching Intent under "data", in a
 * RecyclerView, and reports to the server that one exercise or the whole day is complete. The
 * adapter is built with this activity, which implements OnItemClicked and OnWorkoutComplete.
 * onWorkoutCompleted and completeAllExe both build a CompleteWorkoutRequest and hand it to
 * callApi. callApi blocks touches until the response, then marks the local list complete and
 * attaches a fresh adapter. When the server reports the whole day complete, the view v fades in
 * and a dialog starts for result; onActivityResult fades v out and passes the dialog's "result" to
 * the adapter.
 */
package com.cylanex.UserActivities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.cylanex.R;
import com.cylanex.adapters.WorkoutsDetailsAdapter;
import com.cylanex.interfaces.OnItemClicked;
import com.cylanex.interfaces.OnOverlay;
import com.cylanex.interfaces.OnWorkoutComplete;
import com.cylanex.models.CompleteWorkoutRequest;
import com.cylanex.models.CompleteWorkoutResponse;
import com.cylanex.models.UserWorkoutResponse;
import com.cylanex.utils.AppConstants;
import com.cylanex.utils.CommonUtils;
import com.cylanex.webservice.ServiceHelper;

import java.util.ArrayList;

import retrofit2.Response;

public class StartWorkoutActivity extends AppCompatActivity implements OnOverlay, OnItemClicked, OnWorkoutComplete {

    @BindView(R.id.parent)
    FrameLayout parent;
    @BindView(R.id.recycler)
    RecyclerView recyclerView;
    @BindView(R.id.iv_menu)
    ImageView iv_left;
    @BindView(R.id.v)
    View v;
    @BindView(R.id.progress)
    FrameLayout progress;
    @BindView(R.id.tv_appbar_title)
    TextView tv_appbar_title;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_complete_all)
    TextView tv_complete_all;
    @BindView(R.id.noData)
    TextView noData;
    @BindView(R.id.tv_exe_day)
    TextView tv_exe_day;
    /**
     * Stays null when the workout has no exercises, so onItemClick checks it before scrolling.
     */
    LinearLayoutManager manager;
    /**
     * Replaced by a new instance after every successful request, and null when the list was empty.
     */
    WorkoutsDetailsAdapter adapter;
    /**
     * The same object the workout returns from getExercise, cast rather than copied, so completion
     * flags set here also change the workout's exercise entries.
     */
    ArrayList<UserWorkoutResponse.WorkoutData.Workouts.Exercises> list;
    UserWorkoutResponse.WorkoutData.Workouts workout;
    /**
     * Index of the exercise sent by onWorkoutCompleted; the success handler in callApi reads it to
     * mark that one entry.
     */
    private int position;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start_workout);
        ButterKnife.bind(this);
        CommonUtils.initBg(this,tv_complete_all);
        setToolbar();
        // Without extras, or without a "data" workout, nothing is filled in and list, manager and
        // adapter all stay null.
        if(getIntent().getExtras()!=null){
            workout=(UserWorkoutResponse.WorkoutData.Workouts) getIntent().getExtras().get("data");
            if(workout!=null){
                tv_exe_day.setText(getString(R.string.day)+" "+workout.getDays());
                list=(ArrayList<UserWorkoutResponse.WorkoutData.Workouts.Exercises>)workout.getExercise();
                // An empty list only shows noData, leaving manager and adapter null for the null
                // checks in onItemClick and onActivityResult.
                if(list.size()>0){
                    noData.setVisibility(View.GONE);
                    manager=new LinearLayoutManager(this);
                    adapter=new WorkoutsDetailsAdapter(this,list);
                    recyclerView.setLayoutManager(manager);
                    recyclerView.setAdapter(adapter);
                }else{
                    noData.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    private void setToolbar() {
        CommonUtils.appBarBg(this,toolbar);
        iv_left.setImageResource(R.mipmap.back);
        tv_appbar_title.setText(R.string.startexe);
    }

    @OnClick(R.id.iv_menu)
    public void backPress() {
        onBackPressed();
    }

    @Override
    public void onChangeOverlay() {
        // Runs 200 ms later on the thread that made the Handler; setFillAfter keeps v fully opaque
        // once the 500 ms fade ends.
        new Handler().postDelayed(() -> {
            v.setVisibility(View.VISIBLE);
            AlphaAnimation animation = new AlphaAnimation(0, 1);
            animation.setDuration(500);
            animation.setFillAfter(true);
            v.startAnimation(animation);
        },200);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
            // The fade-out runs for every result, whatever the request code. It undoes the fade-in
            // from onChangeOverlay, and v is hidden at once.
            AlphaAnimation animation = new AlphaAnimation(1, 0);
            animation.setDuration(500);
            animation.setFillAfter(true);
            v.startAnimation(animation);
            v.setVisibility(View.GONE);
        // Request code 1 is the one callApi uses for the completion dialog; only a non-null,
        // non-empty "result" extra reaches disableBtn.
        if(requestCode==1){
            if(data!=null){
                if(data.getExtras()!=null){
                    String result=data.getExtras().getString("result");
                    if (result!=null){
                        if(!result.equals("")){
                            if(adapter!=null)
                                adapter.disableBtn(result);
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onItemClick(int pos) {
        // Offset 0 brings item pos to the top edge of the RecyclerView.
        if(manager!=null)
            manager.scrollToPositionWithOffset(pos,0);
    }

    @Override
    public void onWorkoutCompleted(int position) {
        // When offline, no request is built and only a snackbar is shown.
        if(CommonUtils.isOnline(this)){
            this.position=position;
            CompleteWorkoutRequest request=new CompleteWorkoutRequest();
            // The day label is "Days" plus the day value, e.g. day 3 gives "Days3"; isComplete "0"
            // marks the single-exercise path that callApi checks later.
            request.setExerciseId(workout.getExercise().get(position).getExcerciseId());
            request.setDays("Days"+workout.getDays());
            request.setIsComplete("0");
            Log.e("<<<<REQUEST>>>>",new Gson().toJson(request));
            callApi(request);
        }else CommonUtils.showSnackbar(parent,getResources().getString(R.string.noConection));
    }

    @OnClick(R.id.tv_complete_all)
    public void completeAllExe() {
        if(CommonUtils.isOnline(this)){
            this.position=position;
            // The request carries no exercise id; isComplete "1" tells callApi to mark every list
            // entry on success.
            CompleteWorkoutRequest request=new CompleteWorkoutRequest();
            request.setDays("Days"+workout.getDays());
            request.setIsComplete("1");
            Log.e("<<<<REQUEST>>>>",new Gson().toJson(request));
            callApi(request);
        }else CommonUtils.showSnackbar(parent,getResources().getString(R.string.noConection));
    }

    private void callApi(CompleteWorkoutRequest request) {
        progress.setVisibility(View.VISIBLE);
        // Touches stay blocked until onSuccess or onFailure clears this flag; if neither ran, the
        // window would stay untouchable.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        // The API token is read from preferences under AppConstants.APITOKEN.
        new ServiceHelper().completeworkout(CommonUtils.getPreferences(this, AppConstants.APITOKEN), request, new ServiceHelper.OnResponse() {
            @Override
            public void onSuccess(Response<?> response) {
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                progress.setVisibility(View.GONE);
                CompleteWorkoutResponse body=(CompleteWorkoutResponse)response.body();
                if(body.getData()!=null){
                    // Only a getAllComplete value of 1 opens the overlay and the dialog with
                    // request code 1; any other value, or missing data, shows the server's message
                    // instead.
                    if(body.getData().getAllComplete()==1){
                        onChangeOverlay();
                        startActivityForResult(new Intent(StartWorkoutActivity.this,ExercideCompleteDialog.class),1);
                    }else CommonUtils.showSnackbar(parent,body.getMessage());
                }
                else CommonUtils.showSnackbar(parent,body.getMessage());
                // The list is updated whether or not data was present. For example, with four
                // exercises and isComplete "1", all four entries become "1".
                if(request.getIsComplete().equals("0")) list.get(position).setIsComplete("1");
                else{
                    for (int i = 0; i <list.size() ; i++) {
                        list.get(i).setIsComplete("1");
                    }
                }
                // A new adapter over the same list is set instead of notifying the old one, so the
                // rows redraw from the changed flags.
                adapter=new WorkoutsDetailsAdapter(StartWorkoutActivity.this,list);
                recyclerView.setAdapter(adapter);
            }

            @Override
            public void onFailure(String t) {
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                progress.setVisibility(View.GONE);
                // The exact string "blocked" shows the block dialog; any other failure text goes
                // into a snackbar.
                if(t.equals("blocked")){
                    CommonUtils.showBlockDialog(StartWorkoutActivity.this);
                }else  CommonUtils.showSnackbar(parent,t);
            }
        });
    }
}
