/*
 * Lists one day's exercises in a RecyclerView, one row per exercise. Each row shows the exercise
 * name and either a sets-by-reps line or a minutes line, chosen by the exercise type. ButterKnife
 * finds the views once per holder, and onBindViewHolder reuses them.
 */
package com.cylanex.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cylanex.R;
import com.cylanex.models.UserWorkoutResponse;

import java.util.ArrayList;

public class WorkoutDialogAdapter extends RecyclerView.Adapter<WorkoutDialogAdapter.ViewHolder> {

    private Context context;
    private LayoutInflater mInflater;
    private View view;
    /**
     * This list must not be null, because getItemCount reads its size without a check.
     */
    private ArrayList<UserWorkoutResponse.WorkoutData.Workouts.Exercises> list;

    public WorkoutDialogAdapter(Context context, ArrayList<UserWorkoutResponse.WorkoutData.Workouts.Exercises> list) {
        this.context = context;
        this.list = list;
        mInflater = LayoutInflater.from(context);

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        view = mInflater.inflate(R.layout.day_workout_row, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        UserWorkoutResponse.WorkoutData.Workouts.Exercises exe = list.get(position);

        holder.tv_exe_name.setText(exe.getExerciseName());
        // Type 1 shows counts: for example, 3 sets and 12 reps gives "3 Sets x 12 Reps". Every
        // other type shows the minutes value, a space and the localised minutes string.
        if (exe.getExeType() == 1)
            holder.tv_sets.setText(exe.getSets() + " Sets x " + exe.getReps() + " Reps");
        else
            holder.tv_sets.setText(exe.getMinutes() + " " + context.getString(R.string.minutes));
         }

    @Override
    public int getItemCount() {
        return list.size();
    }


    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_exe_name)
        TextView tv_exe_name;
        @BindView(R.id.tv_sets)
        TextView tv_sets;


        public ViewHolder(View view) {
            super(view);

            ButterKnife.bind(this, view);
        }

    }
}
