/*
 * Lists a user's workout days; each row shows the day string and number and forwards taps by
 * position to an OnItemClicked callback. On every bind, onBindViewHolder reads two stored
 * preferences. The user type drives highlighting when which is 0, and the locale decides which of
 * two label views is shown. The list, callback and which value are set at construction.
 */
package com.cylanex.adapters;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cylanex.R;
import com.cylanex.interfaces.OnItemClicked;
import com.cylanex.models.UserWorkoutResponse;
import com.cylanex.utils.AppConstants;
import com.cylanex.utils.CommonUtils;

import java.util.ArrayList;

public class WorkoutsAdapter extends RecyclerView.Adapter<WorkoutsAdapter.ViewHolder> {

    private Context context;
    private LayoutInflater mInflater;
    private View view;
    private ArrayList<UserWorkoutResponse.WorkoutData.Workouts> list;
    /**
     * This callback receives the position of a tapped row; it must be non-null, because the
     * listener calls it directly.
     */
    private OnItemClicked itemClicked;
    /**
     * Only the value 0 turns on the colour logic below; any other value leaves the row's text
     * colours unchanged.
     */
    private int which;

    public WorkoutsAdapter(Context context, ArrayList<UserWorkoutResponse.WorkoutData.Workouts> list,
                           OnItemClicked itemClicked, int which ){
        this.context=context;
        this.itemClicked=itemClicked;
        mInflater = LayoutInflater.from(context);
        this.list=list;
        this.which=which;

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        view = mInflater.inflate(R.layout.workouts_row, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        UserWorkoutResponse.WorkoutData.Workouts workout = list.get(position);
        holder.tv_day.setText(context.getString(R.string.day1) + " " + workout.getDays());

        // A recycled holder keeps its last colours unless this branch resets them, so the
        // non-highlighted case sets grey explicitly. Only tv_day and tv_label are recoloured here;
        // tv_label2 is not.
        if (which==0)
        {
            // highlight the first day for user type "1"
            if (position==0 && CommonUtils.getPreferences(context, AppConstants.USERTYPE).equals("1")) {
                 holder.tv_day.setTextColor(ContextCompat.getColor(context,R.color.pink_font));
                holder.tv_label.setTextColor(ContextCompat.getColor(context,R.color.pink_font));
             } else {
                 holder.tv_day.setTextColor(ContextCompat.getColor(context,R.color.dark_grey_font));
                holder.tv_label.setTextColor(ContextCompat.getColor(context,R.color.light_grey_font));
             }
        }

        holder.itemView.setOnClickListener(v-> itemClicked.onItemClick(position));


        // With the "ar" locale, the second label replaces the first. Setting both visibilities on
        // every bind keeps a recycled row from showing both labels or neither.
        if (CommonUtils.getPreferencesString(context, AppConstants.LOCALE).equals("ar")) {
            holder.tv_label.setVisibility(View.GONE);
            holder.tv_label2.setVisibility(View.VISIBLE);


        } else {
            holder.tv_label.setVisibility(View.VISIBLE);
            holder.tv_label2.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }


    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_day)
        TextView tv_day;

        @BindView(R.id.tv_label)
        TextView tv_label;

        @BindView(R.id.tv_label2)
        TextView tv_label2;

        public ViewHolder(View view) {
            super(view);

            ButterKnife.bind(this, view);
        }

    }
}
