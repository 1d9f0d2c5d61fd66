/*
 * Shows a completion screen as its own activity. After binding, it styles the go-home button and
 * springs the container down into place with a bouncy animation. The button restarts the app at
 * HomeActivity in a fresh task, so every activity behind it is cleared.
 */
package com.cylanex.UserActivities;

import android.content.Intent;
import android.os.Bundle;
import android.support.animation.SpringAnimation;
import android.support.animation.SpringForce;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cylanex.R;
import com.cylanex.utils.CommonUtils;

public class ExercideCompleteDialog extends AppCompatActivity {

    @BindView(R.id.llContainer)
    LinearLayout llContainer;
    @BindView(R.id.tv_goToHome)
    TextView tv_goToHome;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.workout_complete_dialog);

        // Sets the status bar to light_black while this screen is shown.
        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.light_black));

        ButterKnife.bind(this);
        CommonUtils.initBg(ExercideCompleteDialog.this, tv_goToHome);
        startSpringAnimation(llContainer);
    }

    @OnClick(R.id.tv_goToHome)
    public void goToHome() {
        // NEW_TASK together with CLEAR_TASK removes the existing task, so pressing back from home
        // cannot return here.
        startActivity(new Intent(this, HomeActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
    }

    /**
     * Springs the view's Y position toward 150dp, converted to pixels. Low stiffness makes the
     * motion slow, and high-bouncy damping makes it overshoot and oscillate before it settles.
     */
    private void startSpringAnimation(View view) {
        SpringAnimation anim = new SpringAnimation(view, SpringAnimation.Y);
        SpringForce spring = new SpringForce();
        spring.setFinalPosition(CommonUtils.dpToPx(this, 150f));
        spring.setStiffness(SpringForce.STIFFNESS_LOW);
        spring.setDampingRatio(SpringForce.DAMPING_RATIO_HIGH_BOUNCY);
        anim.setSpring(spring);
        anim.start();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Uses enter2 for both the incoming and outgoing sides of the closing transition.
        overridePendingTransition(R.anim.enter2, R.anim.enter2);
    }
}
