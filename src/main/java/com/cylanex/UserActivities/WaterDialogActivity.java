/*
 * Shows a popup that reports the cups of water passed in the "data" extra. A count of zero shows
 * the no-water image and text. Any other count shows the cup count and title. The popup slides
 * into place with a bouncy spring, and a tap on the close icon or the background closes it.
 */
package com.cylanex.UserActivities;

import android.os.Bundle;
import android.support.animation.SpringAnimation;
import android.support.animation.SpringForce;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cylanex.R;
import com.cylanex.utils.CommonUtils;

public class WaterDialogActivity extends AppCompatActivity {


    @BindView(R.id.llD)
    LinearLayout lld;
    @BindView(R.id.iv_water)
    ImageView iv_water;
    @BindView(R.id.tv_water)
    TextView tv_water;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_description)
    TextView tv_description;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_water_dialog);
        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.light_black));
        ButterKnife.bind(this);

        if (getIntent().getExtras() != null) {
            // The extra is unboxed as an Integer, so a caller must put an int under "data".
            int cups = (int) getIntent().getExtras().get("data");
            if (cups == 0)
                negativeDialog();
            else
                positiveDialog(cups);

        } else
            onBackPressed();
        startSpringAnimation(lld);
    }

    /**
     * For example, cups 3 sets the text to "3 Cups" and reveals the title.
     */
    private void positiveDialog(int cups) {
        iv_water.setImageResource(R.mipmap.drinks_water_1);
        tv_water.setText(cups + " Cups");
        tv_title.setVisibility(View.VISIBLE);
        tv_description.setText(getResources().getString(R.string.waterdialog));
    }

    private void negativeDialog() {
        iv_water.setImageResource(R.mipmap.drinks_water_2);
        tv_water.setVisibility(View.GONE);
        tv_title.setVisibility(View.GONE);
        tv_description.setText(getResources().getString(R.string.nowaterdialog));
    }

    /**
     * Both the close icon and the surrounding parent view close the popup.
     */
    @OnClick({R.id.iv_close, R.id.parent})
    public void closeDrawer() {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The same animation resource is used for the incoming and outgoing screen.
        overridePendingTransition(R.anim.enter2, R.anim.enter2);
    }

    /**
     * Springs the view's Y position to 200 dp, converted to pixels. Low stiffness and a high
     * bouncy damping ratio make it settle slowly and overshoot.
     */
    private void startSpringAnimation(View view) {

        SpringAnimation anim = new SpringAnimation(view, SpringAnimation.Y);
        SpringForce spring = new SpringForce();
        spring.setFinalPosition(CommonUtils.dpToPx(this, 200f));
        spring.setStiffness(SpringForce.STIFFNESS_LOW);
        spring.setDampingRatio(SpringForce.DAMPING_RATIO_HIGH_BOUNCY);


        anim.setSpring(spring);

        anim.start();
    }

}
