/*
 * Shows a workout's exercises as expandable cards in a RecyclerView, each card bound from one
 * Exercises entry in the list passed to the constructor. Each model's isDetail flag decides
 * whether its card is open; header clicks change these flags and then redraw the whole list. The
 * hosting context must implement OnItemClicked and OnWorkoutComplete, and must be a
 * StartWorkoutActivity for the back and replace buttons. That host is told about opened cards,
 * completions and replacement requests. disableBtn lets the host mark an exercise as replaced by
 * its id.
 */
package com.cylanex.adapters;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cylanex.R;
import com.cylanex.UserActivities.ReplaceExerciseActivity;
import com.cylanex.UserActivities.StartWorkoutActivity;
import com.cylanex.interfaces.OnItemClicked;
import com.cylanex.interfaces.OnWorkoutComplete;
import com.cylanex.models.UserWorkoutResponse;
import com.cylanex.utils.CommonUtils;

import java.util.ArrayList;

public class WorkoutsDetailsAdapter extends RecyclerView.Adapter<WorkoutsDetailsAdapter.ViewHolder> {

    private OnItemClicked itemClicked;
    /**
     * The list is held by reference, so the detail and replace flags changed here are shared with
     * the caller's list.
     */
    private ArrayList<UserWorkoutResponse.WorkoutData.Workouts.Exercises> arrayList;
    private OnWorkoutComplete onWorkoutComplete;
    private LayoutInflater mInflater;
    private Context context;

    /**
     * Casting the context here means a host that lacks either interface fails with
     * ClassCastException at construction, not on the first click.
     */
    public WorkoutsDetailsAdapter(Context context, ArrayList<UserWorkoutResponse.WorkoutData.Workouts.Exercises> arrayList) {
        this.context = context;
        mInflater = LayoutInflater.from(context);
        this.arrayList = arrayList;
        itemClicked = (OnItemClicked) context;
        onWorkoutComplete = (OnWorkoutComplete) context;

    }


// inflates the row layout from xml when needed
@Override
public WorkoutsDetailsAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View view;
    view = mInflater.inflate(R.layout.workout_detail_row, parent, false);
    return new ViewHolder(view);

}

    // binds the data to the textview in each row
    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        UserWorkoutResponse.WorkoutData.Workouts.Exercises data = arrayList.get(position);
        // Numbering is one-based: position 0 shows the exercise string followed by 1.
        holder.tv_exeNum.setText(context.getString(R.string.exercise) + " " + (position + 1));
        holder.tv_exercise.setText(data.getExerciseName());
        // Type 1 is shown as sets and reps: for example, 3 sets of 10 reps gives "3 Sets x 10
        // Reps" in the header and fills llExe1. Any other type shows minutes in llExe2 instead.
        if (data.getExeType() == 1) {
            holder.tv_sets.setText(data.getSets() + " Sets x " + data.getReps() + " Reps");
            holder.tv_set.setText(" " + data.getSets() + " ");
            holder.tv_rep.setText(" " + data.getReps() + " ");
            holder.llExe1.setVisibility(View.VISIBLE);
            holder.llExe2.setVisibility(View.GONE);
        } else {
            holder.tv_sets.setText(data.getMinutes() + " " + context.getString(R.string.minutes));
            holder.tv_minutes.setText(" " + data.getMinutes() + " ");
            holder.llExe1.setVisibility(View.GONE);
            holder.llExe2.setVisibility(View.VISIBLE);
        }
        holder.tv_workout_desc.setText(getDesc((ArrayList<String>) data.getDescription()));

        // An open card shows its detail block and turns the arrow 180 degrees. Since the flag is
        // read on every bind, the full redraws done by rowClick and changeBg apply the new state.
        if (arrayList.get(position).isDetail()) {
            holder.llDetail.setVisibility(View.VISIBLE);
            holder.iv_arrow.setRotation(180);
        } else {
            holder.llDetail.setVisibility(View.GONE);
            holder.iv_arrow.setRotation(0);
        }

        // Completed exercises (flag "1") get the pink border and pink title text; all others get
        // the grey border and dark grey text.
        if (arrayList.get(position).getIsComplete().equals("1")) {
            holder.llContainer.setElevation(0);
            holder.llContainer.setBackground(ContextCompat.getDrawable(context, R.drawable.pink_rect_border));
            holder.tv_exercise.setTextColor(ContextCompat.getColor(context, R.color.pink_font));
        } else {
            holder.llContainer.setBackground(ContextCompat.getDrawable(context, R.drawable.grey_rect_border));
            holder.tv_exercise.setTextColor(ContextCompat.getColor(context, R.color.dark_grey_font));
        }

        // The complete button is hidden once the exercise is marked complete.
        if (data.getIsComplete().equals("1"))
            holder.tv_completeExcercise.setVisibility(View.GONE);


        // A replaced exercise (flag "1") gets a disabled, greyed-out replace button so it cannot
        // be replaced again. disableBtn is what sets this flag.
        if (data.getIsReplace().equals("1")) {
            holder.tv_replace.setEnabled(false);
            holder.tv_replace.setBackground(context.getResources().getDrawable(R.drawable.grey_rect_border));
            holder.tv_replace.setTextColor(context.getResources().getColor(R.color.light_grey_font));
        } else {
            holder.tv_replace.setEnabled(true);
            holder.tv_replace.setBackground(context.getResources().getDrawable(R.drawable.pink_rect_border));
            holder.tv_replace.setTextColor(context.getResources().getColor(R.color.pink_font));

        }

        // Every bind gives the nested list a new horizontal layout manager and a new
        // VideoPlayerAdapter over this exercise's video links.
        holder.recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        holder.recyclerView.setAdapter(new VideoPlayerAdapter(context, (ArrayList<String>) data.getVideoLink()));
    }

    /**
     * Joins the description lines as bullets separated by newlines, with none after the last. For
     * example, ["Warm up", "Stretch"] gives "•  Warm up\n•  Stretch". Null or empty input gives an
     * empty string.
     */
    private String getDesc(ArrayList<String> list) {

        StringBuilder stringBuilder = new StringBuilder("");
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                stringBuilder.append("•  " + list.get(i));
                if (i < list.size() - 1)
                    stringBuilder.append("\n");
            }
        }

        return stringBuilder.toString();


    }

    /**
     * Returning the position makes every row its own view type, so a recycled holder is only
     * reused for the same position.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    // total number of rows
    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    /**
     * Marks only the first exercise whose id equals the given id as replaced, then redraws
     * everything. If no id matches, nothing changes but the list is still redrawn.
     */
    public void disableBtn(String id) {

        for (int i = 0; i < arrayList.size(); i++) {
            if (arrayList.get(i).getExcerciseId().equals(id)) {
                arrayList.get(i).setIsReplace("1");
                break;
            }
        }

        notifyDataSetChanged();

    }

    // stores and recycles views as they are scrolled off screen
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.llContainer)
        LinearLayout llContainer;
        @BindView(R.id.llHeader)
        LinearLayout llHeader;
        @BindView(R.id.llDetail)
        LinearLayout llDetail;
        @BindView(R.id.llExe1)
        LinearLayout llExe1;
        @BindView(R.id.llExe2)
        LinearLayout llExe2;
        @BindView(R.id.iv_arrow)
        ImageView iv_arrow;
        @BindView(R.id.tv_workout_desc)
        TextView tv_workout_desc;
        @BindView(R.id.tv_exercise)
        TextView tv_exercise;
        @BindView(R.id.tv_exeNum)
        TextView tv_exeNum;
        @BindView(R.id.tv_sets)
        TextView tv_sets;

        @BindView(R.id.tv_set)
        TextView tv_set;
        @BindView(R.id.tv_rep)
        TextView tv_rep;
        @BindView(R.id.tv_minutes)
        TextView tv_minutes;

        @BindView(R.id.tv_completeExcercise)
        TextView tv_completeExcercise;
        @BindView(R.id.recycler)
        RecyclerView recyclerView;

        @BindView(R.id.tv_replace)
        TextView tv_replace;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // This call must follow bind, since bind is what fills tv_completeExcercise.
            CommonUtils.initBg(context, tv_completeExcercise);
        }

        /**
         * Tapping an open card closes it. Tapping a closed card first tells the host its position,
         * then makes it the open card through changeBg.
         */
        @OnClick(R.id.llHeader)
        public void rowClick(View view) {
            UserWorkoutResponse.WorkoutData.Workouts.Exercises data = arrayList.get(getAdapterPosition());
            if (data.isDetail()) {
                data.setDetail(false);
                notifyDataSetChanged();
            } else {
                itemClicked.onItemClick(getAdapterPosition());
                changeBg();
            }
        }

        @OnClick(R.id.tv_completeExcercise)
        public void completeExercise() {
            // Completion itself is left to the host, which receives the adapter position.
            onWorkoutComplete.onWorkoutCompleted(getAdapterPosition());
        }

        @OnClick(R.id.tv_backToList)
        public void backToList() {
            ((StartWorkoutActivity) context).onBackPressed();
        }

        /**
         * Asks the user for confirmation. On yes, the host starts ReplaceExerciseActivity with
         * request code 1, passing the exercise under the extra "data". The position is read again
         * when yes is pressed, not when the dialog opens.
         */
        @OnClick(R.id.tv_replace)
        public void replaceBtn() {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setMessage("Are you sure you want to replace " + arrayList.get(getAdapterPosition()).getExerciseName() + " edit with some other similar exercise?");
            builder.setPositiveButton(R.string.yes, (dialog, which) ->
                    ((StartWorkoutActivity) context).startActivityForResult(
                            new Intent(context, ReplaceExerciseActivity.class).
                                    putExtra("data", arrayList.get(getAdapterPosition()))
                            , 1));
            builder.setNegativeButton(R.string.no, (dialog, which) -> dialog.cancel());
            builder.create().show();
        }


        /**
         * Closes the first open card it finds, then opens the clicked card and redraws. Stopping
         * at the first match relies on at most one card being open, which is the state this method
         * leaves behind.
         */
        private void changeBg() {

            for (int i = 0; i < arrayList.size(); i++) {
                UserWorkoutResponse.WorkoutData.Workouts.Exercises data = arrayList.get(i);
                if (data.isDetail()) {
                    data.setDetail(false);
                    break;
                }
            }

            UserWorkoutResponse.WorkoutData.Workouts.Exercises data = arrayList.get(getAdapterPosition());
            data.setDetail(true);
            notifyDataSetChanged();
        }
    }


}
