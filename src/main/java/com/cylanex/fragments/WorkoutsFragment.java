/*
 * Shows the signed-in user's workouts in a pull-to-refresh list, fetched from the server each time
 * the fragment resumes or is swiped down. callApi shows a progress overlay and blocks touches on
 * the host window. The onSuccess and onFailure callbacks from ServiceHelper undo both, then fill
 * the list, show the empty message or report the error. The last response is kept in a field so
 * that a tapped row can be sent, by position, to the workout dialog activity. The host must
 * implement OnOverlay, and the menu button also assumes the host is a HomeActivity.
 */
package com.cylanex.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cylanex.MyApplication;
import com.cylanex.R;
import com.cylanex.UserActivities.HomeActivity;
import com.cylanex.UserActivities.MenuActivity;
import com.cylanex.UserActivities.WorkoutDialogActivity;
import com.cylanex.adapters.WorkoutsAdapter;
import com.cylanex.interfaces.OnItemClicked;
import com.cylanex.interfaces.OnOverlay;
import com.cylanex.models.UserWorkoutResponse;
import com.cylanex.utils.AppConstants;
import com.cylanex.utils.BaseFragment;
import com.cylanex.utils.CommonUtils;
import com.cylanex.webservice.ServiceHelper;

import java.util.ArrayList;

import retrofit2.Response;

public class WorkoutsFragment extends BaseFragment implements ServiceHelper.OnResponse ,OnItemClicked{
    public static String TAG = WorkoutsFragment.class.getSimpleName();
    Context context;
    @BindView(R.id.recycler)
    RecyclerView recyclerView;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_appbar_title)
    TextView tv_appbar_title;
    @BindView(R.id.iv_menu)
    ImageView iv_left;
    @BindView(R.id.iv_right)
    ImageView iv_right;
    @BindView(R.id.progress)
    FrameLayout progress;
    WorkoutsAdapter adapter;
    /**
     * Holds the last successful server response and stays null until the first onSuccess.
     * onItemClick reads rows from it, so it must describe the same list the adapter is showing.
     */
    UserWorkoutResponse userWorkoutResponse;
    OnOverlay onOverlayC;
    @BindView(R.id.noData)
    TextView noData;
    @BindView(R.id.tv_view_workouts)
    TextView tv_view_workouts;
    @BindView(R.id.swipelayout)
    SwipeRefreshLayout swipelayout;
    @BindView(R.id.parent)
    LinearLayout parent;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        // Throws ClassCastException at attach time if the host does not implement OnOverlay.
        // openDrawer and onItemClick both rely on this field being set.
        onOverlayC = (OnOverlay) context;

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.workouts_layout, container, false);
        ButterKnife.bind(this, view);
        setToolbar();
        // Pull-to-refresh reruns the same request, and both onSuccess and onFailure turn the
        // refresh indicator off again.
        swipelayout.setOnRefreshListener(() -> callApi());
        MyApplication.mPos = 2;
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Because the fetch runs here, the list reloads whenever the fragment comes back to the
        // foreground, such as after the menu or dialog activity started from it returns.
        callApi();
    }

    private void setToolbar() {
        CommonUtils.appBarBg(context, toolbar);
        CommonUtils.initBg(context, tv_view_workouts);
        tv_appbar_title.setText(getResources().getString(R.string.workouts));
        iv_right.setVisibility(View.INVISIBLE);
    }

    @OnClick(R.id.iv_menu)
    public void openDrawer() {
        // The host is notified before the menu activity opens. The transition call below casts the
        // context to HomeActivity, so it fails under any other host.
        onOverlayC.onChangeOverlay();
        startActivityForResult(new Intent(context, MenuActivity.class), 1);
        ((HomeActivity) context).overridePendingTransition(R.anim.enter1, R.anim.enter1);
    }

    @OnClick(R.id.tv_view_workouts)
    public void viewCompleted() {
        replaceFragment(new CompletedWorkoutsFragment(), R.id.llContainer);
    }

    private void callApi() {
        if (CommonUtils.isOnline(context)) {
            progress.setVisibility(View.VISIBLE);
            if (getActivity() != null)
                getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            // Sends the stored API token, and passes this fragment as the listener so the result
            // arrives in onSuccess or onFailure.
            new ServiceHelper().userWorkout(CommonUtils.getPreferences(context, AppConstants.APITOKEN), 0, this);
        } else
            CommonUtils.showSnackbar(parent, getResources().getString(R.string.noConection));

    }


    @Override
    public int getTitle() {
        return 0;
    }

    @Override
    public String getFragmentTag() {
        return TAG;
    }

    @Override
    public void onSuccess(Response<?> response) {
        // The loading state is undone before the body is read, so input and both spinners are
        // restored whichever branch follows.
        if (getActivity() != null)
            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        swipelayout.setRefreshing(false);
        progress.setVisibility(View.GONE);
        // Kept for onItemClick, which looks rows up by adapter position in this same workout list.
        userWorkoutResponse = (UserWorkoutResponse) response.body();
        ArrayList<UserWorkoutResponse.WorkoutData.Workouts> data = (ArrayList) userWorkoutResponse.getData().getWorkout();
        // A null or empty list shows noData and empties the recycler.
        if (data != null && data.size() > 0) {
            noData.setVisibility(View.GONE);
            // A fresh adapter and layout manager are set on every successful load, replacing any
            // list shown before.
            adapter = new WorkoutsAdapter(context, data, this, 0);
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
            recyclerView.setAdapter(adapter);
        } else {
            // Detaching the adapter clears rows left over from an earlier load.
            recyclerView.setAdapter(null);
            noData.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onFailure(String msg) {
        if (getActivity() != null)
            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        swipelayout.setRefreshing(false);
        progress.setVisibility(View.GONE);
        // The server message "blocked" opens the block dialog instead of a snackbar. Any other
        // text is shown as it is.
        if(msg.equals("blocked"))
            CommonUtils.showBlockDialog(context);
        else
        CommonUtils.showSnackbar(parent, msg);
    }

    @Override
    public void onItemClick(int pos) {
        // The host is told before the dialog activity starts, as in openDrawer.
        onOverlayC.onChangeOverlay();
        Intent intent = new Intent(context, WorkoutDialogActivity.class);
        // pos indexes the workout list from the last response, so position 2 sends the third
        // workout.
        intent.putExtra("data", userWorkoutResponse.getData().getWorkout().get(pos));
        // Only the first row goes out without the completed marker. For example, pos 0 sends no
        // extra, while pos 1 or pos 4 adds "completed".
        if (pos != 0)
            intent.putExtra("completed", "completed");
        startActivityForResult(intent, 1);
    }
}
