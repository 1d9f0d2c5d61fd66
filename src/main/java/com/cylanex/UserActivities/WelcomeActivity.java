/*
 * Shows the entry screen with sign-up, login and a language picker. changeLang switches between a
 * plain state and a dialog state. The dialog state blurs and darkens both frames, shows the picker
 * and hides the logo. The blur field records which state is showing. Choosing a language, or
 * returning from sign-up or login, reapplies the stored locale and recreates the screen.
 */
package com.cylanex.UserActivities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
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

import com.cylanex.R;
import com.cylanex.utils.AppConstants;
import com.cylanex.utils.CommonUtils;

import jp.wasabeef.blurry.Blurry;

public class WelcomeActivity extends AppCompatActivity {


    @BindView(R.id.tv_signUp)
    TextView tv_signUp;
    @BindView(R.id.fl)
    FrameLayout fl;
    @BindView(R.id.fl2)
    FrameLayout fl2;
    @BindView(R.id.logo)
    ImageView logo;
    @BindView(R.id.ll_dialog)
    LinearLayout ll_dialog;
    /**
     * True while the language dialog and blur are showing.
     */
    boolean blur = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
        ButterKnife.bind(this);
        // Sets the status bar color, the background image and the sign-up view's background.
        CommonUtils.setStatusColor(this, R.color.trans);
        CommonUtils.setBgImage(this, R.mipmap.enter_background);
        CommonUtils.initBg(this, tv_signUp);
    }

    @OnClick(R.id.tv_select_lan)
    public void changeLang() {
        // Block touches while the blur animation runs
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);

        // Closing removes both blurs and the dark tint and shows the logo again.
        if (blur) {
            ll_dialog.setVisibility(View.GONE);
            Blurry.delete(fl);
            Blurry.delete(fl2);
            fl.setBackgroundColor(ContextCompat.getColor(this, R.color.trans));
            fl2.setBackgroundColor(ContextCompat.getColor(this, R.color.trans));
            CommonUtils.setStatusColor(this, R.color.trans);
            logo.setVisibility(View.VISIBLE);
            blur = false;
        } else {
            // The outer frame gets a stronger blur (radius 7) than the inner one (radius 4). Both
            // blurs fade in over 250 ms.
            Blurry.with(this)
                    .radius(7)
                    .sampling(1)
                    .color(ContextCompat.getColor(this, R.color.trans))
                    .animate(250)
                    .onto((ViewGroup) findViewById(R.id.fl));
            Blurry.with(this)
                    .radius(4)
                    .sampling(1)
                    .color(ContextCompat.getColor(this, R.color.trans))
                    .animate(250)
                    .onto((ViewGroup) findViewById(R.id.fl2));

            ll_dialog.setVisibility(View.VISIBLE);
            fl.setBackgroundColor(ContextCompat.getColor(this, R.color.light_black));
            fl2.setBackgroundColor(ContextCompat.getColor(this, R.color.light_black));
            CommonUtils.setStatusColor(this, R.color.light_black);

            // The logo is hidden 150 ms later, part way through the blur.
            new Handler().postDelayed(() -> logo.setVisibility(View.INVISIBLE), 150);
            blur = true;
        }
        // Touches come back 500 ms after the tap, well after the 250 ms blur animation has
        // finished.
        new Handler().postDelayed(() -> getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE), 500);
    }

    /**
     * While the dialog is open, a tap on either frame closes it.
     */
    @OnClick(R.id.fl)
    public void fl() {
        if (blur)
            changeLang();
    }

    @OnClick(R.id.fl2)
    public void fl2() {
        if (blur)
            changeLang();
    }

    @OnClick(R.id.tv_eng)
    public void eng() {
        // Saves the locale, applies it and recreates the activity so every string reloads in
        // English.
        CommonUtils.savePreferencesString(this, AppConstants.LOCALE, "en");
        CommonUtils.changeLocale(this);
        recreate();
    }

    @OnClick(R.id.tv_arb)
    public void arb() {
        CommonUtils.savePreferencesString(this, AppConstants.LOCALE, "ar");
        CommonUtils.changeLocale(this);
        recreate();
    }

    @OnClick(R.id.tv_signUp)
    public void signup() {
        // Request code 1 marks a return from sign-up or login, which onActivityResult handles.
        startActivityForResult(new Intent(this, SignUpActivity.class),1);
    }

    @OnClick(R.id.tv_login)
    public void login() {
        startActivityForResult(new Intent(this, LoginActivity.class),1);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result, including a cancel, reapplies the locale and recreates the screen.
        if (requestCode == 1) {
            CommonUtils.changeLocale(this);
            recreate();
        }

    }
}
