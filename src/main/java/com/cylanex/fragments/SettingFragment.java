/*
 * Settings screen that shows the stored name, email, photo and language, and opens the profile,
 * password, notes, support and policy screens. It also toggles notifications and the app language.
 * Notification state lives in the NOTIFICATION preference. notification() asks the server for the
 * opposite value, callApi saves the value the server returns, and changeNotification rotates and
 * swaps the bell icon to match. Each language button saves LOCALE, applies it through
 * CommonUtils.changeLocale, sets ISCHANGED to "1" and posts MenuEventModel(12) on the default
 * EventBus. The language picker is an overlay inside this layout that showLangDialog fades in and
 * hideLangDialog removes.
 */
package com.cylanex.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.cylanex.MyApplication;
import com.cylanex.NoteActivity;
import com.cylanex.R;
import com.cylanex.SupportChatActivity;
import com.cylanex.UserActivities.ChangePasswordActivity;
import com.cylanex.UserActivities.HomeActivity;
import com.cylanex.UserActivities.MenuActivity;
import com.cylanex.UserActivities.UserFitnessInfoActivity;
import com.cylanex.UserActivities.UserMedicalInfoActivity;
import com.cylanex.UserActivities.UserPersonalInfoActivity;
import com.cylanex.WebViewActivity;
import com.cylanex.interfaces.OnOverlay;
import com.cylanex.models.ChangeNotificationRequest;
import com.cylanex.models.ChangeNotificationResponse;
import com.cylanex.models.MenuEventModel;
import com.cylanex.utils.AppConstants;
import com.cylanex.utils.BaseFragment;
import com.cylanex.utils.CommonUtils;
import com.cylanex.webservice.ApiClient;
import com.cylanex.webservice.ServiceHelper;
import com.squareup.picasso.Picasso;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Response;

public class SettingFragment extends BaseFragment {
    public static String TAG = "SettingFragment";
    @BindView(R.id.tv_appbar_title)
    TextView tv_appbar_title;
    @BindView(R.id.parent)
    FrameLayout parent;
    @BindView(R.id.progress)
    FrameLayout progress;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    Context context;
    @BindView(R.id.ivTrainerPic)
    ImageView ivTrainerPic;
    @BindView(R.id.tv_trainer_email)
    TextView tv_trainer_email;
    @BindView(R.id.tv_trainerName)
    TextView tv_trainerName;
    @BindView(R.id.iv_notification)
    ImageView iv_notification;
    @BindView(R.id.tv_current_lang)
    TextView tv_current_lang;
    /**
     * Overlay holding the language buttons. A tap on the overlay outside the buttons also hides
     * it.
     */
    @BindView(R.id.llLangDialog)
    FrameLayout llLangDialog;
    /**
     * Cast from the host in onAttach and used by openDrawer before the menu activity starts.
     */
    OnOverlay onOverlay;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        // The cast throws ClassCastException at attach time if the host does not implement
        // OnOverlay.
        onOverlay = (OnOverlay) context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_setting, container, false);
        ButterKnife.bind(this, view);
        setToolbar();
        MyApplication.mPos = 4;
        // Draws the bell from the stored preference when the view is built, with the same rotation
        // animation a toggle uses.
        changeNotification();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Values are reread on every resume, so preference changes made while another screen was
        // on top show up on return.
        setValue();
    }

    @OnClick(R.id.iv_menu)
    public void openDrawer() {
        onOverlay.onChangeOverlay();
        startActivityForResult(new Intent(context, MenuActivity.class), 1);
        ((HomeActivity) context).overridePendingTransition(R.anim.enter1, R.anim.enter1);
    }

    @OnClick(R.id.llPerInfo)
    public void personalInfo() {
        startActivity(new Intent(context, UserPersonalInfoActivity.class).putExtra("setting", "setting"));
    }

    @OnClick(R.id.llFitInfo)
    public void fitnessInfo() {
        startActivity(new Intent(context, UserFitnessInfoActivity.class).putExtra("setting", "setting"));
    }

    @OnClick(R.id.llMedInfo)
    public void medicalInfo() {
        startActivity(new Intent(context, UserMedicalInfoActivity.class).putExtra("setting", "setting"));
    }

    @OnClick(R.id.llChangePass)
    public void changePassword() {
        startActivity(new Intent(context, ChangePasswordActivity.class));
    }

    @OnClick(R.id.llNotes)
    public void goToNotes() {
        startActivity(new Intent(context, NoteActivity.class));
    }

    @OnClick(R.id.llNotification)
    public void notification() {
        ChangeNotificationRequest request = new ChangeNotificationRequest();
        request.setUserType(CommonUtils.getPreferences(context, AppConstants.USERTYPE));

        // Requests the opposite of what the icon shows, so only "0" asks for "1" and any other
        // value, shown as on, asks for "0". The preference itself changes only after the server
        // answers, in callApi's onSuccess.
        if (!CommonUtils.getPreferences(context, AppConstants.NOTIFICATION).equals("0")) {
            request.setNotificationStatus("0");
        } else {
            request.setNotificationStatus("1");
        }
        // Logs the outgoing request as JSON, at error level, on every toggle.
        Log.e("<<<<REQUEST>>>>", new Gson().toJson(request));
        callApi(request);
    }

    @OnClick(R.id.llChangeLang)
    public void changeLang() {
        showLangDialog();
    }

    @OnClick(R.id.btn_eng)
    public void eng() {
        CommonUtils.savePreferencesString(context, AppConstants.LOCALE, "en");
        // changeLocale runs after LOCALE is saved, so the save must come first.
        CommonUtils.changeLocale(context);

        hideLangDialog();
        CommonUtils.savePreferencesString(context, AppConstants.ISCHANGED, "1");
        // Both language buttons post the same event code 12 after marking ISCHANGED.
        EventBus.getDefault().post(new MenuEventModel(12));
    }

    @OnClick(R.id.btn_arb)
    public void arb() {
        CommonUtils.savePreferencesString(context, AppConstants.LOCALE, "ar");
        CommonUtils.changeLocale(context);

        hideLangDialog();
        CommonUtils.savePreferencesString(context, AppConstants.ISCHANGED, "1");
        EventBus.getDefault().post(new MenuEventModel(12));
    }

    @OnClick(R.id.llLangDialog)
    public void changeoverlay() {
        hideLangDialog();
    }

    @OnClick(R.id.llSupport)
    public void openSupportPage() {
        startActivity(new Intent(context, SupportChatActivity.class));
    }

    @OnClick(R.id.llPrivacy)
    public void privacyPolicy() {
        // The policy address passes through ApiClient.url, and the localized title is passed as a
        // separate extra.
        startActivity(new Intent(context, WebViewActivity.class)
                .putExtra("URL", ApiClient.url("http://www.fitness-app.example/policies-tc"))
                .putExtra("title", context.getResources().getString(R.string.policies_t_c)));
    }

    private void showLangDialog() {

        // The overlay appears 200 ms after the tap and reaches full opacity 500 ms later, so it is
        // fully visible at 700 ms.
        new Handler().postDelayed(() -> {
            llLangDialog.setVisibility(View.VISIBLE);
            AlphaAnimation animation = new AlphaAnimation(0f, 1f);
            animation.setDuration(500);
            llLangDialog.startAnimation(animation);
        }, 200);
    }

    private void hideLangDialog() {
        AlphaAnimation animation = new AlphaAnimation(1f, 0f);
        animation.setDuration(200);
        llLangDialog.startAnimation(animation);
        // Visibility goes to GONE in the same call that starts the 200 ms fade, not after the fade
        // ends.
        llLangDialog.setVisibility(View.GONE);
    }

    /**
     * Unlike the other network calls in these screens, this one makes no online check before
     * showing progress and blocking touches.
     */
    private void callApi(ChangeNotificationRequest request) {
        progress.setVisibility(View.VISIBLE);
        if (getActivity() != null) {
            getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        }
        new ServiceHelper().changeNotification(CommonUtils.getPreferences(context, AppConstants.APITOKEN), request, new ServiceHelper.OnResponse() {
            @Override
            public void onSuccess(Response<?> response) {
                if (getActivity() != null) {
                    getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                }
                progress.setVisibility(View.GONE);
                ChangeNotificationResponse notificationResponse = (ChangeNotificationResponse) response.body();
                if (notificationResponse != null) {
                    // Saves the status the server returned rather than the one requested, so the
                    // icon follows the server's answer.
                    CommonUtils.savePreferencesString(context, AppConstants.NOTIFICATION, notificationResponse.getData().getNotificationStatus());
                    // The bell is redrawn only on success. A failure leaves both the preference
                    // and the icon unchanged.
                    changeNotification();
                    CommonUtils.showSnackbar(parent, notificationResponse.getMessage());
                }
            }

            @Override
            public void onFailure(String body) {
                if (getActivity() != null) {
                    getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                }
                progress.setVisibility(View.GONE);
                if (body.equals("blocked")) {
                    CommonUtils.showBlockDialog(context);
                } else
                    CommonUtils.showSnackbar(parent, body);
            }
        });
    }

    private void changeNotification() {
        // Only "0" counts as off; any other stored value, including an empty one, draws the bell
        // as on.
        if (CommonUtils.getPreferences(context, AppConstants.NOTIFICATION).equals("0")) {
            changeIcon(R.mipmap.notification_off);
            // The off path rotates from 180 to 360 degrees and the on path from 0 to 180.
            // setFillAfter keeps the final angle until changeIcon resets it.
            RotateAnimation rotateAnimation = new RotateAnimation(180f, 360f, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
            rotateAnimation.setDuration(500);
            rotateAnimation.setFillAfter(true);
            iv_notification.startAnimation(rotateAnimation);
        } else {
            RotateAnimation rotateAnimation = new RotateAnimation(0f, 180f, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
            rotateAnimation.setDuration(500);
            rotateAnimation.setFillAfter(true);
            iv_notification.startAnimation(rotateAnimation);
            // Both paths schedule the icon swap 500 ms out, matching the animation length, so the
            // image changes as the rotation finishes.
            changeIcon(R.mipmap.notification_on);
        }
    }

    private void changeIcon(int id) {
        // After 500 ms this rereads NOTIFICATION and sets the view's own rotation to 0 for off or
        // 180 for on, then swaps the image. A preference change made during the delay therefore
        // decides the final angle.
        new Handler().postDelayed(() -> {
            if (CommonUtils.getPreferences(context, AppConstants.NOTIFICATION).equals("0")) {
                iv_notification.setRotation(0);
            } else {
                iv_notification.setRotation(180);
            }
            iv_notification.setImageResource(id);
        }, 500);
    }

    private void setToolbar() {
        toolbar.setBackgroundColor(ContextCompat.getColor(context, R.color.blue_font));
        tv_appbar_title.setText(R.string.settings);
    }

    private void setValue() {
        String name = CommonUtils.getPreferences(context, AppConstants.USERNAME);
        String email = CommonUtils.getPreferences(context, AppConstants.USEREMAIL);
        String profile = CommonUtils.getPreferences(context, AppConstants.PROFILEPIC);
        String lang = CommonUtils.getPreferences(context, AppConstants.LOCALE);

        // A null or empty stored value leaves the layout's default text or image in place.
        if (name != null && !name.equals(""))
            tv_trainerName.setText(name);

        if (email != null && !email.equals(""))
            tv_trainer_email.setText(email);

        // Picasso resizes the photo to 750 by 1024 before it is placed in the image view.
        if (profile != null && !profile.equals(""))
            Picasso.with(context).load(profile).resize(750, 1024).into(ivTrainerPic);

        // Any stored LOCALE other than "en" shows the Arabic label; an empty value leaves the
        // label unchanged.
        if (lang != null && !lang.equals(""))
            if (lang.equals("en"))
                tv_current_lang.setText("English");
            else
                tv_current_lang.setText("عربى");
    }

    @Override
    public int getTitle() {
        // Returns 0, so no title resource is supplied through this method.
        return 0;
    }

    @Override
    public String getFragmentTag() {
        return TAG;
    }
}
