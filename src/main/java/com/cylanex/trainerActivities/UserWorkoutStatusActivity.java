/*
 * Shows one client's workouts fetched from the server in a RecyclerView, with status 0 by default
 * and status 1 in completed mode. onCreate reads the client passed under "data", picks the status
 * from whether a "completed" extra is present and calls callApi, which blocks touches and shows a
 * progress view until onSuccess or onFailure restores the screen. onSuccess stores the response
 * that onItemClick later indexes to open a workout dialog; an overlay view fades in for the dialog
 * and fades out in onActivityResult. The view-workouts button starts a second copy of this
 * activity in completed mode.
 */
package com.cylanex.trainerActivities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cylanex.R;
import com.cylanex.UserActivities.WorkoutDialogActivity;
import com.cylanex.adapters.WorkoutsAdapter;
import com.cylanex.interfaces.OnItemClicked;
import com.cylanex.interfaces.OnOverlay;
import com.cylanex.models.MyClientResponse;
import com.cylanex.models.UserWorkoutResponse;
import com.cylanex.utils.AppConstants;
import com.cylanex.utils.CommonUtils;
import com.cylanex.webservice.ServiceHelper;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import retrofit2.Response;

public class UserWorkoutStatusActivity extends AppCompatActivity implements ServiceHelper.OnResponse, OnItemClicked {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_appbar_title)
    TextView tv_appbar_title;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.iv_right)
    ImageView iv_right;
    @BindView(R.id.ivUserPic)
    ImageView ivUserPic;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.recycler)
    RecyclerView recyclerView;

    @BindView(R.id.parent)
    FrameLayout parent;
    @BindView(R.id.progress)
    FrameLayout progress;
    @BindView(R.id.noData)
    TextView noData;
    WorkoutsAdapter adapter;
    @BindView(R.id.tv_view_workouts)
    TextView tv_view_workouts;
    @BindView(R.id.swipelayout)
    SwipeRefreshLayout swipelayout;
    OnOverlay onOverlayC;
    /**
     * Overlay that onItemClick fades in while the workout dialog is open and onActivityResult
     * fades out again.
     */
    @BindView(R.id.v)
    View v;

    /**
     * Client passed in by the caller; its id selects whose workouts are loaded, and it is
     * forwarded to the dialog and to the completed-mode copy.
     */
    MyClientResponse.DataBean.ClientsData data;
    /**
     * Latest server response; null until the first onSuccess.
     */
    UserWorkoutResponse userWorkoutResponse;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_workout_status);
        ButterKnife.bind(this);
        // setToolbar runs first because it sets the default title, which completed mode then
        // overwrites.
        setToolbar();
        // With no extras or no "data" client nothing loads and swipe-to-refresh gets no listener,
        // so the list stays empty.
        if (getIntent().getExtras() != null) {
            data = (MyClientResponse.DataBean.ClientsData) getIntent().getExtras().get("data");
            if (data != null) {
                if (data.getUserProfile() != null && !data.getUserProfile().equals("")) {
                    // Only a non-empty picture URL is loaded, scaled to 750 by 1024, with the
                    // placeholder shown until it arrives.
                    Picasso.with(this).load(data.getUserProfile()).placeholder(R.mipmap.trainer_placeholder).resize(750, 1024).into(ivUserPic);
                }

                tv_name.setText(data.getName());
                // Only the presence of the extra matters, not its value; completed mode also hides
                // the button that would open this mode again.
                if (getIntent().hasExtra("completed")) {
                    tv_appbar_title.setText(R.string.completedexe);
                    tv_view_workouts.setVisibility(View.GONE);
                    callApi(1);
                    // The refresh listener repeats the status of the first load, so pulling down
                    // never switches mode.
                    swipelayout.setOnRefreshListener(() -> callApi(1));
                } else {
                    callApi(0);
                    swipelayout.setOnRefreshListener(() -> callApi(0));
                }
            }
        }
    }

    private void setToolbar() {
        CommonUtils.appBarBg(this, toolbar);
        CommonUtils.initBg(this, tv_view_workouts);
        tv_appbar_title.setText(getResources().getString(R.string.workout_status));
        iv_right.setVisibility(View.INVISIBLE);
    }

    @OnClick(R.id.tv_view_workouts)
    public void viewCompleted() {
        // Opens a new instance of this same screen on top; the "completed" extra makes its
        // onCreate request status 1.
        Intent intent = new Intent(this, UserWorkoutStatusActivity.class);
        intent.putExtra("data", data);
        intent.putExtra("completed", "completed");
        startActivity(intent);
    }

    private void callApi(int status) {
        if (CommonUtils.isOnline(this)) {
            progress.setVisibility(View.VISIBLE);
            // Touches stay blocked for the whole request and are unblocked only when onSuccess or
            // onFailure clears this flag.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                    WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            // data is non-null here because callApi is only reached from inside onCreate's data
            // check, either directly or through the refresh listeners set there.
            new ServiceHelper().getUserWorkout(CommonUtils.getPreferences(this, AppConstants.APITOKEN), data.getId(), status, this);
        } else {
            // Offline, only a snackbar appears; the list keeps whatever it showed before.
            CommonUtils.showSnackbar(parent, getResources().getString(R.string.noConection));
        }
    }

    @OnClick(R.id.iv_back)
    public void btnBack() {
        onBackPressed();
    }

    @Override
    public void onItemClick(int position) {
        // The overlay starts fading in 200 ms after the tap and takes 500 ms to reach full
        // opacity, while the dialog is started right away.
        new Handler().postDelayed(() -> {
            v.setVisibility(View.VISIBLE);
            AlphaAnimation alpha = new AlphaAnimation(0.0F, 1.0F);
            alpha.setDuration(500);
            alpha.setFillAfter(true); // Tell it to persist after
            v.startAnimation(alpha);
        }, 200);
        // Needs a prior onSuccess, since position indexes userWorkoutResponse and the adapter that
        // reports clicks only exists after one; request code 1 brings control back to
        // onActivityResult.
        startActivityForResult(new Intent(this, WorkoutDialogActivity.class).putExtra("data", userWorkoutResponse.getData().getWorkout().get(position)).putExtra("show", data), 1);
    }


    @Override
    public void onSuccess(Response<?> response) {
        // Both callbacks restore touch, the refresh spinner and the progress view first, so the
        // screen is usable whatever the outcome.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        swipelayout.setRefreshing(false);
        progress.setVisibility(View.GONE);
        // Every load replaces the stored response and the adapter, so onItemClick always indexes
        // the newest list.
        userWorkoutResponse = (UserWorkoutResponse) response.body();
        ArrayList<UserWorkoutResponse.WorkoutData.Workouts> workouts = (ArrayList<UserWorkoutResponse.WorkoutData.Workouts>) userWorkoutResponse.getData().getWorkout();
        // A null or empty list shows noData and empties the recycler.
        if (workouts != null && workouts.size() > 0) {
            noData.setVisibility(View.GONE);
            // A new adapter and layout manager are set on each load instead of updating the
            // previous adapter.
            adapter = new WorkoutsAdapter(this, workouts, this, 0);
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            recyclerView.setAdapter(adapter);
        } else {
            recyclerView.setAdapter(null);
            noData.setVisibility(View.VISIBLE);
        }


    }

    @Override
    public void onFailure(String message) {
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        swipelayout.setRefreshing(false);
        progress.setVisibility(View.GONE);

        // The exact message "blocked" shows the block dialog instead of a snackbar; any other text
        // is shown as it is.
        if (message.equals("blocked"))
            CommonUtils.showBlockDialog(this);
        else
            CommonUtils.showSnackbar(parent, message);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Runs for any request code and result, reversing the overlay that onItemClick showed.
        AlphaAnimation alpha = new AlphaAnimation(1.0F, 0.0F);
        alpha.setDuration(500);
        alpha.setFillAfter(true); // Tell it to persist after
        v.startAnimation(alpha);
        v.setVisibility(View.GONE);
    }
}
