/*
 * Shows one day's workout as a dialog-style screen that springs into place. It reads a workout
 * from the launching intent, titles it by day number and lists its exercises, or shows an
 * empty-state label when there are none. Intent extras decide the action button. A "completed"
 * extra hides it. A "show" extra relabels it so it opens a task screen for the client passed under
 * that same key. Otherwise it opens the workout runner with the workout. Tapping the close icon or
 * the backdrop goes back with a custom transition.
 */
package com.cylanex.UserActivities;

import android.content.Intent;
import android.os.Bundle;
import android.support.animation.SpringAnimation;
import android.support.animation.SpringForce;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cylanex.R;
import com.cylanex.adapters.WorkoutDialogAdapter;
import com.cylanex.models.MyClientResponse;
import com.cylanex.models.UserWorkoutResponse;
import com.cylanex.trainerActivities.AddTaskActivity;
import com.cylanex.utils.CommonUtils;

import java.util.ArrayList;

public class WorkoutDialogActivity extends AppCompatActivity {

    @BindView(R.id.llD)
    LinearLayout lld;

    @BindView(R.id.tv_title)
    TextView tv_title;

    @BindView(R.id.tv_start_workout)
    TextView tv_start_workout;

    @BindView(R.id.recycler)
    RecyclerView recyclerView;

    @BindView(R.id.noData)
    TextView noData;

    /**
     * Workout read from the "data" extra. It stays null if absent, which makes the action button
     * do nothing.
     */
    UserWorkoutResponse.WorkoutData.Workouts workout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_workout_dialog);

        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.light_black));

        // Binding must follow setContentView so the views exist; the fields above are null until
        // then.
        ButterKnife.bind(this);

        CommonUtils.initBg(this, tv_start_workout);

        if (getIntent().getExtras() != null) {
            // The extra is cast directly, so a value of another type under "data" throws
            // ClassCastException.
            workout =(UserWorkoutResponse.WorkoutData.Workouts) getIntent().getExtras().get("data");

            if (workout != null) {

                // For example, a workout whose getDays returns 3 gives the title "DAY 3 WORKOUT".
                tv_title.setText("DAY " + workout.getDays() + " WORKOUT");

                ArrayList<UserWorkoutResponse.WorkoutData.Workouts.Exercises> exercise = (ArrayList<UserWorkoutResponse.WorkoutData.Workouts.Exercises>) workout.getExercise();

                if (exercise.size() > 0) {
                    noData.setVisibility(View.GONE);
                    recyclerView.setLayoutManager(new LinearLayoutManager(this));
                    recyclerView.setAdapter(new WorkoutDialogAdapter(this, exercise));
                } else {
                    noData.setVisibility(View.VISIBLE);
                }
            }

            // "completed" is checked first, so if both extras are present the button is hidden and
            // never relabelled.
            if (getIntent().hasExtra("completed")) {
                tv_start_workout.setVisibility(View.GONE);
            } else if (getIntent().hasExtra("show")) {
                tv_start_workout.setText(getResources().getString(R.string.add_task));
            }
        }

        // Runs even without extras, so the panel animates in on every launch.
        startSpringAnimation(lld);

    }


    private void startSpringAnimation(View view) {
        SpringAnimation animation = new SpringAnimation(view, SpringAnimation.Y);
        SpringForce force = new SpringForce();
        // The spring pulls the view's Y to 120 dp converted to pixels. Low stiffness with
        // high-bouncy damping makes it overshoot and oscillate before settling.
        force.setFinalPosition(CommonUtils.dpToPx(this, 120));
        force.setStiffness(SpringForce.STIFFNESS_LOW);
        force.setDampingRatio(SpringForce.DAMPING_RATIO_HIGH_BOUNCY);
        animation.setSpring(force);
        animation.start();
    }

    @OnClick({R.id.iv_close, R.id.parent})
    public void closeDrawer() {
        onBackPressed();
    }

    @OnClick(R.id.tv_start_workout)
    public void startWorkout() {

        if (workout != null) {

            if (getIntent().hasExtra("show")) {

                // The "show" extra carries the client record itself, not just a flag, and is
                // forwarded unchanged as "data".
                MyClientResponse.DataBean.ClientsData data = (MyClientResponse.DataBean.ClientsData) getIntent().getExtras().get("show");

                startActivity(new Intent(this, AddTaskActivity.class).putExtra("data", data));

            } else
                startActivity(new Intent(this, StartWorkoutActivity.class).putExtra("data", workout));

        }
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Replaces the default exit animation, using the same animation for both the entering and
        // the leaving screen.
        overridePendingTransition(R.anim.enter2, R.anim.enter2);
    }
}
