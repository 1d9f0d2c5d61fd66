/*
 * Loads the trainer's completed tasks a page at a time, showing a list, or a no-data message when
 * the first page is empty. callApi fetches the page held in page. onSuccess builds a new adapter
 * for page 1 and appends later pages to it. notifyRecycler, called by the adapter, advances page
 * before fetching. Pull-to-refresh resets page to 1, so the next success replaces the adapter and
 * drops the pages appended before. Each reply, success or failure, clears the touch block, the
 * full-screen progress, the refresh spinner and the bottom loader.
 */
package com.cylanex.trainerActivities;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.cylanex.R;
import com.cylanex.adapters.TrainerTasksAdapter;
import com.cylanex.interfaces.OnItemClicked;
import com.cylanex.interfaces.OnLastItem;
import com.cylanex.models.TaskListResponse;
import com.cylanex.utils.AppConstants;
import com.cylanex.utils.CommonUtils;
import com.cylanex.webservice.ServiceHelper;
import com.tuyenmonkey.mkloader.MKLoader;

import java.util.ArrayList;

import retrofit2.Response;

/**
 * Paged list of the trainer's completed tasks. The adapter asks for the next page through
 * notifyRecycler().
 */
public class CompletedTaskActivity extends AppCompatActivity implements OnLastItem, OnItemClicked, ServiceHelper.OnResponse {

    TextView tv_appbar_title;
    RecyclerView task_recycler;
    FrameLayout progress;
    TextView noData;
    SwipeRefreshLayout swipelayout;
    MKLoader loader;
    /**
     * Number of the next page to request, starting at 1. It is sent as a string, so page 3 goes
     * out as "3".
     */
    int page = 1;
    TrainerTasksAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_completed_task);
        tv_appbar_title = findViewById(R.id.tv_appbar_title);
        task_recycler = findViewById(R.id.task_recycler);
        progress = findViewById(R.id.progress);
        noData = findViewById(R.id.noData);
        swipelayout = findViewById(R.id.swipelayout);
        loader = findViewById(R.id.loadmore);
        CommonUtils.appBarBg(this, findViewById(R.id.toolbar));
        tv_appbar_title.setText(R.string.activity_completed_task_title);
        findViewById(R.id.iv_menu).setOnClickListener(v -> onBackPressed());
        swipelayout.setOnRefreshListener(() -> {
            page = 1;
            callApi();
        });
        callApi();
    }

    private void callApi() {
        if (CommonUtils.isOnline(this)) {
            // Only the first page covers the screen and blocks touches. Later pages rely on the
            // bottom loader that notifyRecycler shows, so the list stays scrollable while they
            // load.
            if (page == 1) {
                progress.setVisibility(View.VISIBLE);
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            }
            new ServiceHelper().completedtaskList(CommonUtils.getPreferences(this, AppConstants.APITOKEN), "" + page, this);
        } else {
            swipelayout.setRefreshing(false);
            loader.setVisibility(View.GONE);
            CommonUtils.showSnackbar(tv_appbar_title, getString(R.string.noConection));
        }
    }

    @Override
    public void onSuccess(Response<?> response) {
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        progress.setVisibility(View.GONE);
        swipelayout.setRefreshing(false);
        loader.setVisibility(View.GONE);
        TaskListResponse model = (TaskListResponse) response.body();
        ArrayList<TaskListResponse.TaskData.Task> list = model.getData() == null ? null
                : (ArrayList<TaskListResponse.TaskData.Task>) model.getData().getTask();
        if (page == 1) {
            // 402 on the first page: no completed tasks.
            if (model.getStatusCode() == 402 || list == null || list.isEmpty()) {
                noData.setVisibility(View.VISIBLE);
                task_recycler.setVisibility(View.GONE);
            } else {
                noData.setVisibility(View.GONE);
                task_recycler.setVisibility(View.VISIBLE);
                task_recycler.setLayoutManager(new LinearLayoutManager(this));
                // Besides the rows, the adapter receives the total task count from the reply.
                adapter = new TrainerTasksAdapter(this, list, model.getData().getTotalTask(), this);
                task_recycler.setAdapter(adapter);
            }
        } else if (adapter != null && list != null && !list.isEmpty()) {
            adapter.extendList(list);
        }
    }

    @Override
    public void onFailure(String msg) {
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        progress.setVisibility(View.GONE);
        swipelayout.setRefreshing(false);
        loader.setVisibility(View.GONE);
        // The literal "blocked" has the same text as AppConstants.BLOCKED. Any other message goes
        // to a snackbar anchored on the title.
        if (msg.equals("blocked"))
            CommonUtils.showBlockDialog(this);
        else
            CommonUtils.showSnackbar(tv_appbar_title, msg);
    }

    @Override
    public void notifyRecycler() {
        // The loader appears before the request starts. callApi hides it again at once when there
        // is no connection.
        loader.setVisibility(View.VISIBLE);
        page++;
        callApi();
    }

    @Override
    public void onItemClick(int pos) {
        // These tasks are already complete: there is nothing left to do for a row.
    }
}
