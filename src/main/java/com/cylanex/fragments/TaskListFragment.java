/*
 * Shows the trainer's task list with paging, pull-to-refresh and task completion. onAttach must
 * run first, because context and onOverlayC come from it. onCreateView binds the views and loads
 * page 1. callApi fetches whichever page page holds: on page 1 it builds a new adapter, and on
 * later pages it appends to the existing one. notifyRecycler advances page and fetches again.
 * Tapping an item asks for confirmation, sends a complete request and removes that task from the
 * adapter, while a task returned by AddTaskActivity is added to it.
 */
package com.cylanex.fragments;

import android.app.AlertDialog;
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
import com.cylanex.adapters.TrainerTasksAdapter;
import com.cylanex.interfaces.OnItemClicked;
import com.cylanex.interfaces.OnLastItem;
import com.cylanex.interfaces.OnOverlay;
import com.cylanex.models.CommonRequestModel;
import com.cylanex.models.TaskListResponse;
import com.cylanex.models.UnsubscribeRequest;
import com.cylanex.trainerActivities.AddTaskActivity;
import com.cylanex.trainerActivities.CompletedTaskActivity;
import com.cylanex.trainerActivities.MenuActivity;
import com.cylanex.trainerActivities.TrainerHomeActivity;
import com.cylanex.utils.AppConstants;
import com.cylanex.utils.BaseFragment;
import com.cylanex.utils.CommonUtils;
import com.cylanex.webservice.ServiceHelper;
import com.tuyenmonkey.mkloader.MKLoader;

import java.util.ArrayList;

import retrofit2.Response;

public class TaskListFragment extends BaseFragment implements OnLastItem,OnItemClicked{

    public static String TAG = "TaskListFragment";
    @BindView(R.id.parent)
    LinearLayout parent;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_completed_task)
    TextView tv_completed_task;
    @BindView(R.id.tv_appbar_title)
    TextView tv_appbar_title;
    @BindView(R.id.iv_right)
    ImageView iv_right;
    @BindView(R.id.task_recycler)
    RecyclerView task_recycler;
    @BindView(R.id.progress)
    FrameLayout progress;
    @BindView(R.id.noData)
    TextView noData;
    @BindView(R.id.swipelayout)
    SwipeRefreshLayout swipelayout;
    /**
     * The bottom loader that notifyRecycler shows while a later page loads. Every outcome of
     * callApi, including offline, hides it again.
     */
    @BindView(R.id.loadmore)
    MKLoader loader;
    /**
     * The 1-based page number sent with the task list request. Pull-to-refresh resets it to 1 and
     * notifyRecycler increments it. A failed or offline later page decrements it, so it points
     * back at the last page actually loaded. Example: pages 1 and 2 are loaded, reaching the end
     * sets it to 3, and a failure brings it back to 2.
     */
    int page = 1;
    TrainerTasksAdapter adapter;
    /**
     * Set only when page 1 arrives with tasks, and null before that. Later pages are appended only
     * while it is non-empty.
     */
    ArrayList<TaskListResponse.TaskData.Task> callbackList;
    TaskListResponse model;
    Context context;

    OnOverlay onOverlayC;
    @Override
    public void onAttach(Context mcontext) {
        super.onAttach(mcontext);
        this.context = mcontext;
        // The host activity must implement OnOverlay, or this cast throws ClassCastException when
        // the fragment is attached. context is stored here, and every later call in this class
        // uses it.
        onOverlayC = (OnOverlay) context;

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.trainer_task_layout,container,false);
        // Binding has to come before setToolbar and callApi, because both use the bound views.
        ButterKnife.bind(this,view);
        setToolbar();
        callApi();
        // A refresh starts again from page 1, which makes callApi build a new adapter instead of
        // appending.
        swipelayout.setOnRefreshListener(() -> {
            page = 1;
            callApi();
        });

        MyApplication.mPos = 4;
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void setToolbar(){
        CommonUtils.appBarBg(context, toolbar);
        tv_appbar_title.setText(R.string.tasks);
        iv_right.setVisibility(View.VISIBLE);
        iv_right.setImageResource(R.mipmap.add_task);
        CommonUtils.initBg(context,tv_completed_task);
    }


    /**
     * Tells the host to change its overlay, then opens MenuActivity with request code 1. That is
     * the same code addTaskPage uses, so onActivityResult can tell them apart only by whether a
     * task comes back. The transition call assumes the host is a TrainerHomeActivity.
     */
    @OnClick(R.id.iv_menu)
    public void openDrawer(){
        onOverlayC.onChangeOverlay();
        startActivityForResult(new Intent(context, MenuActivity.class), 1);
        ((TrainerHomeActivity)context).overridePendingTransition(R.anim.enter1, R.anim.enter1);
    }

    @OnClick(R.id.iv_right)
    public void addTaskPage(){
        Intent intent = new Intent(context, AddTaskActivity.class);
        startActivityForResult(intent, 1);
    }

    @OnClick(R.id.tv_completed_task)
    public void completedTask(){
        startActivity(new Intent(context, CompletedTaskActivity.class));
    }

    /**
     * Only page 1 shows the full-screen progress and blocks touches on the window. Later pages
     * rely on the bottom loader that notifyRecycler has already made visible.
     */
    private void callApi(){
        if (CommonUtils.isOnline(context)) {
            if (page == 1) {
                progress.setVisibility(View.VISIBLE);
                if (getActivity() != null)
                    getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            }
            // The token comes from preferences, and page is sent as a string, for example "2" for
            // the second page.
            new ServiceHelper().taskList(CommonUtils.getPreferences(context, AppConstants.APITOKEN), "" + page, new ServiceHelper.OnResponse() {
                @Override
                public void onSuccess(Response<?> response) {
                    // Touches are unblocked only for page 1, the only case in which they were
                    // blocked.
                    if (page == 1 && getActivity() != null) {
                        getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);

                        progress.setVisibility(View.GONE);
                    }
                    swipelayout.setRefreshing(false);
                    loader.setVisibility(View.GONE);
                    model = (TaskListResponse) response.body();
                    // Status 402 on page 1 shows the no-data text instead of the list. On a later
                    // page, 402 falls into the else branch and appends nothing unless tasks came
                    // back.
                    if (((TaskListResponse) response.body()).getStatusCode() == 402 && page == 1) {

                        noData.setVisibility(View.VISIBLE);
                        task_recycler.setVisibility(View.GONE);
                    } else {
                        task_recycler.setVisibility(View.VISIBLE);
                        noData.setVisibility(View.GONE);
                        ArrayList<TaskListResponse.TaskData.Task> tasks = (ArrayList<TaskListResponse.TaskData
                                .Task>) ((TaskListResponse) response.body()).getData().getTask();
                        // A null or empty page adds nothing, and page is not stepped back. The
                        // next end-of-list fetch therefore asks for the page after it.
                        if (tasks != null && tasks.size()>0) {
                            if (page == 1) {
                                // callbackList is what onItemClick indexes by position. It is
                                // the adapter's own list, so later pages and added or removed
                                // tasks keep positions aligned.
                                callbackList = (ArrayList<TaskListResponse.TaskData.Task>) ((TaskListResponse) response.body()).getData().getTask();
                                task_recycler.setLayoutManager(new LinearLayoutManager(context));
                                // The fragment itself is passed to the adapter, which is how the
                                // adapter can reach notifyRecycler and onItemClick.
                                adapter = new TrainerTasksAdapter(context, tasks, ((TaskListResponse) response.body()).getData().getTotalTask(), TaskListFragment.this);
                                task_recycler.setAdapter(adapter);
                            }
                            else {
                                // A later page is appended only to an existing adapter whose first
                                // page had tasks. Otherwise the page is dropped.
                                if (adapter != null) {
                                    if (callbackList != null && callbackList.size() > 0) {
                                        adapter.extendList(tasks);

                                    }
                                }
                            }
                        }
                    }
                }

                @Override
                public void onFailure(String msg) {
                    if (page == 1) {
                        if (getActivity() != null)
                            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);

                        progress.setVisibility(View.GONE);
                    }
                    loader.setVisibility(View.GONE);
                    swipelayout.setRefreshing(false);
                    // Stepping page back means the next end-of-list fetch asks for the same page
                    // again. Page 1 is never lowered.
                    if (page > 1) page--;
                    CommonUtils.showSnackbar(tv_appbar_title, msg);
                }
            });
        }
        else {
            // Offline, no request is sent. The refresh spinner and the bottom loader are stopped,
            // a later page is asked for again next time, and a snackbar shown.
            swipelayout.setRefreshing(false);
            loader.setVisibility(View.GONE);
            if (page > 1) page--;
            CommonUtils.showSnackbar(tv_appbar_title,getString(R.string.noConection));
        }
    }

    /**
     * Both activities started for a result use request code 1. Only an extra named "result"
     * holding a task changes anything: that task is given to the adapter and the list scrolls to
     * the top. If page 1 never loaded and the adapter is null, the returned task is ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1){

            if (data != null && data.getExtras() != null){
                TaskListResponse.TaskData.Task model = (TaskListResponse.TaskData.Task) data.getExtras().get("result");
                if (model != null) {
                    if (adapter != null) {
                        adapter.addTask(model);
                        task_recycler.scrollToPosition(0);

                    }
                }
            }
        }
    }

    @Override
    public String getFragmentTag() {
        return TAG;
    }
    @Override
    public int getTitle() {
        // Returns 0; the toolbar title is set in setToolbar instead.
        return 0;
    }

    @Override
    public void notifyRecycler() {
        loader.setVisibility(View.VISIBLE);
        page++;
        callApi();

    }

    @Override
    public void onItemClick(int position) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(R.string.completeTask);
        builder.setPositiveButton(R.string.yes, (dialog, id) -> {
            if (CommonUtils.isOnline(context)) {
                UnsubscribeRequest request = new UnsubscribeRequest();
                request.setTaskId(callbackList.get(position).getTaskId());

                // The full-screen progress and the touch block stop further taps while the request
                // runs. Both callbacks below undo them.
                progress.setVisibility(View.VISIBLE);
                if (getActivity() != null)
                    getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);


            new ServiceHelper().completeTask(CommonUtils.getPreferences(context, AppConstants.APITOKEN),
                    request,new ServiceHelper.OnResponse() {
                @Override
                public void onSuccess(Response<?> response) {
                    if (getActivity() != null)
                        getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);

                    progress.setVisibility(View.GONE);
                    CommonRequestModel model = (CommonRequestModel) response.body();
                    CommonUtils.showSnackbar(parent,model.getMessage());
                    if(adapter!=null){
                        adapter.removeTask(position);
                    }
                }

                @Override
                public void onFailure(String msg) {
                    if (getActivity() != null)
                        getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);

                    progress.setVisibility(View.GONE);
                    // The message "blocked" is handled separately: it opens the block dialog
                    // instead of a snackbar.
                    if (!msg.equals("blocked"))

                        CommonUtils.showSnackbar(tv_appbar_title, msg);
                    else
                        CommonUtils.showBlockDialog(context);

                    }
                });
            }
            else
                CommonUtils.showSnackbar(tv_appbar_title,getString(R.string.noConection));

        });
        // Tapping no only closes the dialog, and the task is left as it was.
        builder.setNegativeButton(R.string.no, (dialog, id) -> {
            dialog.cancel();
        });
        AlertDialog dialog = builder.create();
        dialog.show();
    }


}
