/*
 * Shows a trainer's tasks in a RecyclerView, using one of two row layouts depending on how each
 * task was created. Binding the last loaded row while fewer than total tasks are loaded calls
 * notifyRecycler, and extendList appends the next batch. addTask and removeTask change both the
 * list and total, so the paging check stays consistent. The complete-task view reports a row's
 * position through onItemClicked, which is the same object as the OnLastItem passed in.
 */
package com.cylanex.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cylanex.R;
import com.cylanex.interfaces.OnItemClicked;
import com.cylanex.interfaces.OnLastItem;
import com.cylanex.models.TaskListResponse;
import com.cylanex.utils.CommonUtils;

import java.util.ArrayList;
import java.util.Calendar;

public class TrainerTasksAdapter extends RecyclerView.Adapter<TrainerTasksAdapter.ViewHolder> {

    private LayoutInflater mInflater;
    private Context context;
    private View view;
    private OnItemClicked onItemClicked;
    ArrayList<TaskListResponse.TaskData.Task> list;
    /**
     * The count of tasks available in all, compared with the list size to decide when to ask for
     * more.
     */
    private int total;
    private OnLastItem lastItem;

    public TrainerTasksAdapter(Context context, ArrayList<TaskListResponse.TaskData.Task> list, int total, OnLastItem lastItem) {

        this.context = context;
        this.lastItem = lastItem;
        // The lastItem argument must also implement OnItemClicked, or this cast throws
        // ClassCastException.
        this.onItemClicked = (OnItemClicked) lastItem;
        mInflater = LayoutInflater.from(context);
        this.list = list;
        this.total = total;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        view = mInflater.inflate(R.layout.trainer_task_row, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
          TaskListResponse.TaskData.Task task = list.get(position);

          // getAutoCreated must not be null. "0" selects the app section and any other value
          // selects the web section, and each branch sets the visibility of both sections.
          if (task.getAutoCreated().equals("0")) { //app added task

            holder.llfrmWeb.setVisibility(View.GONE);
            holder.llfrmApp.setVisibility(View.VISIBLE);

            //for app added tasks

              holder.tv_title_m.setText(task.getTaksTitle());
              holder.tv_date_m.setText("Task added : " + getTime(task.getAddedDate()));
              holder.tv_desc_m.setText(task.getDescription());

              // The client line appears only for a non-null, non-empty user name and is hidden
              // otherwise, so the row never shows a stale name.
              if (task.getUserName() != null && !task.getUserName().equals("")) {
                  holder.tv_client_name.setText("Linked Client : "+task.getUserName());
                  holder.tv_client_name.setVisibility(View.VISIBLE);
              }
              else {
                  holder.tv_client_name.setVisibility(View.GONE);
              }

              // A completion status of "1" hides the complete view, and any other value shows it;
              // getCompleteStatus must not be null.
              holder.tv_complete_task.setVisibility(task.getCompleteStatus().equals("1") ? View.GONE : View.VISIBLE);
          }
          else { //Web added tasks

              holder.llfrmWeb.setVisibility(View.VISIBLE);
              holder.llfrmApp.setVisibility(View.GONE);
              holder.tv_title_a.setText(task.getTaksTitle());
              holder.tv_date_a.setText(getTime(task.getAddedDate()));
              holder.tv_desc_a.setText(task.getDescription());
          }

          // Example: with total 40 and 20 tasks loaded, binding position 19 calls notifyRecycler,
          // while binding any earlier position does not.
          if (list.size() != 0 && position == list.size()-1 && list.size() < total) {

              lastItem.notifyRecycler();
          }

          Log.e("<<<TOTAL>>>>", ""+total);
    }


    @Override
    public int getItemCount() {

        return list.size();
    }

    public void extendList(ArrayList<TaskListResponse.TaskData.Task> list) {

        this.list.addAll(list);
        this.notifyDataSetChanged();
    }

    public void addTask(TaskListResponse.TaskData.Task task) {
        // Inserting at index 0 puts the new task first. Raising total keeps the gap between total
        // and loaded tasks unchanged, so 20 of 40 becomes 21 of 41 and paging still asks for the
        // same remaining tasks.
        this.list.add(0, task);
        this.total++;
        this.notifyDataSetChanged();
    }

    public void removeTask(int position) {

        try {
            // A bad position, such as -1, throws here and is only logged, which leaves both list
            // and total unchanged.
            this.list.remove(position);
            this.total--;
            this.notifyDataSetChanged();
        }
        catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * time is in epoch milliseconds; the result uses the "MMM dd, yyyy" pattern in the default
     * time zone.
     */
    private String getTime(long time) {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(time);
        String date = DateFormat.format("MMM dd, yyyy", cal).toString();
        Log.e("<<<<DATETIME>>>>",date);
        return date;
    }

    @Override
    public int getItemViewType(int position) {

        // Each position gets its own view type, so a holder is reused only for the same position;
        // after addTask or removeTask that position holds another task.
        return position;
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.llfrmApp)
        LinearLayout llfrmApp;

        @BindView(R.id.llfrmWeb)
        LinearLayout llfrmWeb;

        @BindView(R.id.tv_complete_task)
        TextView tv_complete_task;

        @BindView(R.id.tv_title_a)
        TextView tv_title_a;

        @BindView(R.id.tv_date_a)
        TextView tv_date_a;

        @BindView(R.id.tv_desc_a)
        TextView tv_desc_a;

        @BindView(R.id.tv_title_m)
        TextView tv_title_m;

        @BindView(R.id.tv_date_m)
        TextView tv_date_m;

        @BindView(R.id.tv_desc_m)
        TextView tv_desc_m;

        @BindView(R.id.tv_client_name)
        TextView tv_client_name;

        public ViewHolder(View view) {
            super(view);

            ButterKnife.bind(this, view);
            // bind must run first so that tv_complete_task is set before initBg receives it.
            CommonUtils.initBg(context, tv_complete_task);
        }

        @OnClick(R.id.tv_complete_task)
        public void completeTask() {
            // Passes the holder's current adapter position, which is -1 (RecyclerView.NO_POSITION)
            // once the holder is no longer in the adapter.
            onItemClicked.onItemClick(getAdapterPosition());
        }
    }


}
