/*
 * Runs the trainer's settings screen. On each resume it shows the cached name, email, photo and
 * current language. It also shows a notification toggle, whose icon and rotation follow the
 * NOTIFICATION preference. Tapping the toggle sends a change request. The server's reply, not the
 * request, is saved to the preference and then re-read to animate the icon. The two language
 * buttons save a locale code, apply it, flag the change and post an event. The other rows open
 * activities, or post a MenuEventModel on the default EventBus.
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
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.cylanex.MyApplication;
import com.cylanex.R;
import com.cylanex.SupportChatActivity;
import com.cylanex.UserActivities.ChangePasswordActivity;
import com.cylanex.WebViewActivity;
import com.cylanex.interfaces.OnOverlay;
import com.cylanex.models.ChangeNotificationRequest;
import com.cylanex.models.ChangeNotificationResponse;
import com.cylanex.models.MenuEventModel;
import com.cylanex.trainerActivities.MenuActivity;
import com.cylanex.trainerActivities.SocialLinksActivity;
import com.cylanex.trainerActivities.TrainerHomeActivity;
import com.cylanex.utils.AppConstants;
import com.cylanex.utils.BaseFragment;
import com.cylanex.utils.CommonUtils;
import com.cylanex.webservice.ApiClient;
import com.cylanex.webservice.ServiceHelper;
import com.squareup.picasso.Picasso;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Response;

public class TrainerSettingFragment extends BaseFragment {
    public static String TAG = "TrainerSettingFragment";

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.iv_notification)
    ImageView iv_notification;

    @BindView(R.id.ivTrainerPic)
    ImageView ivTrainerPic;


    @BindView(R.id.parent)
    FrameLayout parent;

    @BindView(R.id.progress)
    FrameLayout progress;


    @BindView(R.id.tv_trainerName)
    TextView tv_trainerName;


    @BindView(R.id.tv_trainer_email)
    TextView tv_trainer_email;


    @BindView(R.id.llLangDialog)
    FrameLayout llLangDialog;

    @BindView(R.id.tv_current_lang)
    TextView tv_current_lang;

    @BindView(R.id.tv_appbar_title)
    TextView tv_appbar_title;

    /**
     * Host kept from onAttach; the casts below require it to implement OnOverlay and, for
     * openDrawer, to be a TrainerHomeActivity.
     */
    Context c;
    OnOverlay onOverlay;

    @Override
    public int getTitle() {
        return 0;
    }

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        c = activity;
        onOverlay = (OnOverlay) activity;

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.activity_trainer_setting, container, false);
        ButterKnife.bind(this, v);
        setToolbar();
        MyApplication.mPos = 5;
        // Sets the icon from the stored flag, with its rotation animation, as soon as the view is
        // created.
        changeNotification();

        return v;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so values changed while another activity was on top appear when
        // the user returns.
        setValue();
    }

    private void setToolbar() {
        // The toolbar is tinted with the blue_font colour, and the title comes from a string
        // resource.
        toolbar.setBackgroundColor(ContextCompat.getColor(c, R.color.blue_font));
        tv_appbar_title.setText(getResources().getString(R.string.settings));
    }

    @OnClick(R.id.iv_menu)
    public void openDrawer() {
        // Works the same way as the profile screen's menu button: the overlay changes, then
        // MenuActivity starts with request code 1.
        onOverlay.onChangeOverlay();
        startActivityForResult(new Intent(c, MenuActivity.class), 1);
        ((TrainerHomeActivity)c).overridePendingTransition(R.anim.enter1, R.anim.enter1);
    }

    @OnClick(R.id.iv_notification)
    public void notification() {
        // The request asks for the opposite of the state the icon shows. Only "0" requests "1"; any
        // other value, shown as on, requests "0". The stored value is not changed here, only from
        // the server's reply.
        ChangeNotificationRequest request = new ChangeNotificationRequest();
        request.setUserType(CommonUtils.getPreferences(c, AppConstants.USERTYPE));
        if (!CommonUtils.getPreferences(c, AppConstants.NOTIFICATION).equals("0")) {
            request.setNotificationStatus("0");

        } else {
            request.setNotificationStatus("1");

        }
        Log.e("<<<<REQUEST>>>>", new Gson().toJson(request));
        callApi(request);

    }


    @OnClick(R.id.tv_change_password)
    public void changePassword() {
        startActivity(new Intent(c, ChangePasswordActivity.class));
    }


    @OnClick(R.id.tv_social_links)
    public void socialLinks() {
        startActivity(new Intent(c, SocialLinksActivity.class));
    }


    @OnClick(R.id.tv_change_lang)
    public void changeLang() {
        showLangDialog();

    }

    @OnClick(R.id.tv_eng)
    public void eng() {
        // The English and Arabic handlers differ only in the locale code they save: "en" or "ar".
        // Each saves the code, calls changeLocale, hides the dialog, sets ISCHANGED to "1" and
        // posts an event.
        CommonUtils.savePreferencesString(c, AppConstants.LOCALE, "en");
        CommonUtils.changeLocale(c);
        hideLangDialog();
        CommonUtils.savePreferencesString(c, AppConstants.ISCHANGED, "1");
        EventBus.getDefault().post(new MenuEventModel(12));
    }

    @OnClick(R.id.tv_arb)
    public void arb() {

        CommonUtils.savePreferencesString(c, AppConstants.LOCALE, "ar");
        CommonUtils.changeLocale(c);
        hideLangDialog();
        CommonUtils.savePreferencesString(c, AppConstants.ISCHANGED, "1");
        EventBus.getDefault().post(new MenuEventModel(12));
    }


    /**
     * on cancel dialog
     */
    @OnClick(R.id.layout)
    public void changeoverlay() {
        // A tap on the view with id layout closes the language dialog without changing anything.
        hideLangDialog();
    }

    @OnClick(R.id.tv_support)
    public void openSupportPage() {
        startActivity(new Intent(c, SupportChatActivity.class));
    }

    @OnClick(R.id.ivTrainerPic)
    public void openProfile() {
        // Posts an event for any subscriber to MenuEventModel on the default bus; this fragment
        // does not open the profile itself.
        EventBus.getDefault().post(new MenuEventModel(1));
    }


    /*
        on policy click
      */

    @OnClick(R.id.layout_policy)
    public void privacyPolicy() {
        // WebViewActivity gets two extras: "URL", built through ApiClient.url, and "title", the
        // policies string resource.
        startActivity(new Intent(c, WebViewActivity.class).putExtra("URL", ApiClient.url("http://www.fitness-portal.example/policies-tc")).putExtra("title", c.getResources().getString(R.string.policies_t_c)));
    }


    private void showLangDialog() {

        // The dialog appears after 200 ms and fades in over 500 ms. The Handler is created on the
        // main thread in a click handler, so the view is changed on that thread.
        final Handler handler = new Handler();
        handler.postDelayed(() -> {
            llLangDialog.setVisibility(View.VISIBLE);
            AlphaAnimation alpha = new AlphaAnimation(0.0F, 1.0F);
            alpha.setDuration(500);
            llLangDialog.startAnimation(alpha);


        }, 200);
    }


    private void hideLangDialog() {
        // Starts a 200 ms fade-out and sets the dialog GONE in the same call.
        AlphaAnimation alpha = new AlphaAnimation(1.0F, 0.0F);
        alpha.setDuration(200);
        llLangDialog.startAnimation(alpha);
        llLangDialog.setVisibility(View.GONE);

    }

    private void callApi(ChangeNotificationRequest request) {
        // The window stops taking touches until one of the callbacks below clears it.
        progress.setVisibility(View.VISIBLE);
        if (getActivity() != null) {
            getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        }

        new ServiceHelper().changeNotification(CommonUtils.getPreferences(c, AppConstants.APITOKEN), request, new ServiceHelper.OnResponse() {
            @Override
            public void onSuccess(Response<?> response) {
                // The flag is cleared only while the fragment is still attached, because
                // getActivity is null otherwise.
                if (getActivity() != null) {
                    getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                }
                progress.setVisibility(View.GONE);
                ChangeNotificationResponse changeResponse = (ChangeNotificationResponse) response.body();
                if (changeResponse != null) {
                    // The reply's status is stored, then changeNotification reads it back, so the
                    // icon follows the server. For example: stored "1", the tap sends "0", the
                    // server returns "0", and the icon turns to off.
                    CommonUtils.savePreferencesString(c, AppConstants.NOTIFICATION, changeResponse.getData().getNotificationStatus());
                    changeNotification();
                    CommonUtils.showSnackbar(parent, changeResponse.getMessage());
                }

            }

            @Override
            public void onFailure(String error) {
                if (getActivity() != null) {
                    getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                }
                progress.setVisibility(View.GONE);
                // The error string from the service is shown in a snackbar.
                CommonUtils.showSnackbar(parent,error);

            }
        });
    }


    private void changeNotification() {
        // "0" means off: the icon rotates from 180 to 360 degrees. Any other value means on: it
        // rotates from 0 to 180. Each animation lasts 500 ms, and setFillAfter keeps its end
        // angle.
        if (CommonUtils.getPreferences(c, AppConstants.NOTIFICATION).equals("0")) {
            changeIcon(R.mipmap.notification_off);
            RotateAnimation rotate = new RotateAnimation(180, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            rotate.setDuration(500);
            rotate.setFillAfter(true);
            iv_notification.startAnimation(rotate);

        } else {

            RotateAnimation rotate = new RotateAnimation(0, 180, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            rotate.setDuration(500);
            rotate.setFillAfter(true);
            iv_notification.startAnimation(rotate);
            changeIcon(R.mipmap.notification_on);

        }
    }

    /**
     * After 500 ms, the length of the rotation, the stored flag is read again. The view's rotation
     * is set to the animation's end angle (0 for off, since 360 looks the same, and 180 for on),
     * and the image is swapped, so the change falls at the end of the animation.
     */
    private void changeIcon(int res) {

        final Handler handler = new Handler();
        handler.postDelayed(() -> {
            if (CommonUtils.getPreferences(c, AppConstants.NOTIFICATION).equals("0")) {
                iv_notification.setRotation(0f);
            } else {
                iv_notification.setRotation(180f);
            }
            iv_notification.setImageResource(res);
        }, 500);

    }

    /*
    get data from shared preferences
     */
    private void setValue() {
        // As on the profile screen, each view is updated only when its preference value is
        // non-empty.
        String userName = CommonUtils.getPreferences(c, AppConstants.USERNAME);
        String userEmail = CommonUtils.getPreferences(c, AppConstants.USEREMAIL);
        String userPhoto = CommonUtils.getPreferences(c, AppConstants.PROFILEPIC);
        String lang = CommonUtils.getPreferences(c, AppConstants.LOCALE);

        if (userName != null && !userName.equals(""))
            tv_trainerName.setText(userName);

        if (userEmail != null && !userEmail.equals(""))
            tv_trainer_email.setText(userEmail);

        if (userPhoto != null && !userPhoto.equals(""))
            Picasso.with(c)
                    .load(userPhoto)
                    .resize(750, 1024)
                    .into(ivTrainerPic);

        // "en" shows "English". Any other non-empty code shows the Arabic label, and an empty or
        // missing code leaves the text unchanged.
        if (lang != null && !lang.equals("")) {
            if (lang.equals("en"))
                tv_current_lang.setText("English");
            else
                tv_current_lang.setText("عربى");
        }
    }

    @Override
    public String getFragmentTag() {
        return null;
    }
}
