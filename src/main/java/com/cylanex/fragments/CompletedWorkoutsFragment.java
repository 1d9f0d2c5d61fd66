/*
 * Loads workout days from userWorkout and opens a tapped one. callApi sends the request with the
 * stored API token, shows the progress overlay and blocks window touches; onSuccess and onFailure
 * both undo that, and a swipe runs callApi again. The reply is kept in userWorkoutResponse, so
 * onItemClick can take the tapped workout by position from the same list the adapter shows and
 * pass it to WorkoutDialogActivity.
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

import com.cylanex.R;
import com.cylanex.UserActivities.WorkoutDialogActivity;
import com.cylanex.adapters.WorkoutsAdapter;
import com.cylanex.interfaces.OnItemClicked;
import com.cylanex.models.UserWorkoutResponse;
import com.cylanex.utils.AppConstants;
import com.cylanex.utils.BaseFragment;
import com.cylanex.utils.CommonUtils;
import com.cylanex.webservice.ServiceHelper;

import java.util.ArrayList;

import retrofit2.Response;

/**
 * The user's completed workout days, in WorkoutsFragment's layout. A row opens the day read-only.
 */
public class CompletedWorkoutsFragment extends BaseFragment implements ServiceHelper.OnResponse, OnItemClicked {
    public static String TAG = CompletedWorkoutsFragment.class.getSimpleName();
    /**
     * Set in onAttach; callApi and the callbacks use it, so they expect the fragment to be
     * attached.
     */
    Context context;
    RecyclerView recyclerView;
    FrameLayout progress;
    TextView noData;
    SwipeRefreshLayout swipelayout;
    LinearLayout parent;
    /**
     * Last successful reply; the positions passed to onItemClick index its workout list.
     */
    UserWorkoutResponse userWorkoutResponse;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.workouts_layout, container, false);
        recyclerView = view.findViewById(R.id.recycler);
        progress = view.findViewById(R.id.progress);
        noData = view.findViewById(R.id.noData);
        swipelayout = view.findViewById(R.id.swipelayout);
        parent = view.findViewById(R.id.parent);
        Toolbar toolbar = view.findViewById(R.id.toolbar);
        CommonUtils.appBarBg(context, toolbar);
        ((TextView) view.findViewById(R.id.tv_appbar_title)).setText(R.string.completedexe);
        // Hides the controls of the shared layout that this screen does not use.
        view.findViewById(R.id.iv_right).setVisibility(View.INVISIBLE);
        view.findViewById(R.id.tv_view_workouts).setVisibility(View.GONE);
        ImageView iv_back = view.findViewById(R.id.iv_menu);
        iv_back.setImageResource(R.mipmap.back);
        iv_back.setOnClickListener(v -> getActivity().onBackPressed());
        // A pull repeats the request; the spinner stops in either callback, or at once in the
        // offline branch.
        swipelayout.setOnRefreshListener(() -> callApi());
        // Loads when the view is created, not on each resume.
        callApi();
        return view;
    }

    private void callApi() {
        if (CommonUtils.isOnline(context)) {
            progress.setVisibility(View.VISIBLE);
            // Taps stay blocked until onSuccess or onFailure clears the flag, so each time it is
            // set, a request that reports back must follow.
            if (getActivity() != null)
                getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            // Any status other than 0 asks for the completed workouts.
            new ServiceHelper().userWorkout(CommonUtils.getPreferences(context, AppConstants.APITOKEN), 1, this);
        } else {
            // Offline, no callback will come, so the pull spinner is stopped here.
            swipelayout.setRefreshing(false);
            CommonUtils.showSnackbar(parent, getResources().getString(R.string.noConection));
        }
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
        if (getActivity() != null)
            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        swipelayout.setRefreshing(false);
        progress.setVisibility(View.GONE);
        userWorkoutResponse = (UserWorkoutResponse) response.body();
        // Null data gives a null list here, which the check below treats like an empty one.
        ArrayList<UserWorkoutResponse.WorkoutData.Workouts> data = userWorkoutResponse.getData() == null ? null
                : (ArrayList) userWorkoutResponse.getData().getWorkout();
        if (data != null && data.size() > 0) {
            noData.setVisibility(View.GONE);
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
            // which 1: no row is highlighted as the current day.
            recyclerView.setAdapter(new WorkoutsAdapter(context, data, this, 1));
        } else {
            // Drops the earlier rows, so a refresh that returns nothing shows only the no-data
            // text.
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
        // A "blocked" failure opens the block dialog instead of a snackbar.
        if (msg.equals("blocked"))
            CommonUtils.showBlockDialog(context);
        else
            CommonUtils.showSnackbar(parent, msg);
    }

    @Override
    public void onItemClick(int pos) {
        // pos comes from the adapter built on the same reply, so it indexes getWorkout() of
        // userWorkoutResponse; the row is passed on with a "completed" extra.
        startActivity(new Intent(context, WorkoutDialogActivity.class)
                .putExtra("data", userWorkoutResponse.getData().getWorkout().get(pos))
                .putExtra("completed", "completed"));
    }
}
