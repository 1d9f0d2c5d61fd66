/*
 * Hosts one menu fragment at a time in llContainer and acts on the menu's choices, which arrive as
 * MenuEventModel posts on the main thread. onMenuEvent sends positions 11 and 12 to logout and to
 * a locale change with recreate, and every other position to showFragment. showFragment records
 * the position in MyApplication.mPos before it replaces the fragment. The static helpers replace,
 * logout, showOverlay and hideOverlay take the activity or views as arguments and need no
 * instance. The overlay fades in when OnOverlay asks and fades out on any activity result.
 */
package com.cylanex.UserActivities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.widget.Toast;

import com.cylanex.MyApplication;
import com.cylanex.R;
import com.cylanex.fragments.HomeFragment;
import com.cylanex.fragments.NotificationFragment;
import com.cylanex.fragments.PaymentHistoryFragment;
import com.cylanex.fragments.PurchaseFragment;
import com.cylanex.fragments.SettingFragment;
import com.cylanex.fragments.UserChatFragment;
import com.cylanex.fragments.UserProfileFragment;
import com.cylanex.fragments.UserSupportChatFragment;
import com.cylanex.fragments.WorkoutsFragment;
import com.cylanex.interfaces.OnOverlay;
import com.cylanex.models.MenuEventModel;
import com.cylanex.models.SignupRequest;
import com.cylanex.models.SignupResponse;
import com.cylanex.utils.AppConstants;
import com.cylanex.utils.CommonUtils;
import com.cylanex.webservice.ServiceHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Response;

/**
 * The user's home: shows the fragment of the menu position posted as MenuEventModel in llContainer.
 * Results and permission answers reach the fragments through the support FragmentActivity.
 */
public class HomeActivity extends AppCompatActivity implements OnOverlay {

    /**
     * Faded in by onChangeOverlay and out by onActivityResult.
     */
    View overlay;
    /**
     * Spinner that logout shows while the screen is locked.
     */
    View progress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        overlay = findViewById(R.id.overlay);
        progress = findViewById(R.id.progress);
        // Registered for the whole life of the screen: the menu posts while it covers this one.
        EventBus.getDefault().register(this);
        // ISCHANGED "1": rebuilt after a language switch, so the settings show again.
        if (CommonUtils.getPreferences(this, AppConstants.ISCHANGED).equals("1")) {
            // Reset before anything is shown, so only the first rebuild after the switch opens the
            // settings.
            CommonUtils.savePreferencesString(this, AppConstants.ISCHANGED, "0");
            // Position 4 is SettingFragment. When neither branch runs, the system is restoring the
            // screen and the fragment manager puts back the fragment that was shown.
            showFragment(4);
        } else if (savedInstanceState == null)
            showFragment(0);
    }

    @Override
    protected void onDestroy() {
        // Undoes the register in onCreate; a screen left registered would go on receiving menu
        // events after it is destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMenuEvent(MenuEventModel event) {
        // Example: position 5 reaches showFragment and shows UserChatFragment, while a position
        // outside 0 to 8 (other than 11 and 12) does nothing at all.
        switch (event.getPos()) {
            case 11:
                logout(this, progress);
                break;
            case 12:
                CommonUtils.changeLocale(this);
                // recreate rebuilds the activity so that its views pick up the locale just
                // applied.
                recreate();
                break;
            default:
                showFragment(event.getPos());
        }
    }

    private void showFragment(int pos) {
        Fragment fragment;
        switch (pos) {
            case 0: fragment = new HomeFragment(); break;
            case 1: fragment = new UserProfileFragment(); break;
            case 2: fragment = new WorkoutsFragment(); break;
            case 3: fragment = new NotificationFragment(); break;
            case 4: fragment = new SettingFragment(); break;
            case 5: fragment = new UserChatFragment(); break;
            case 6: fragment = new PaymentHistoryFragment(); break;
            case 7: fragment = new PurchaseFragment(); break;
            case 8: fragment = new UserSupportChatFragment(); break;
            default: return;
        }
        // Written only when a fragment is actually shown, so an unknown position leaves the
        // recorded menu position as it was.
        MyApplication.mPos = pos;
        replace(this, fragment);
    }

    /**
     * Puts fragment in llContainer in place of whatever was there, back stack included.
     */
    public static void replace(AppCompatActivity activity, Fragment fragment) {
        FragmentManager manager = activity.getSupportFragmentManager();
        // Popping everything inclusively drops the screens opened inside the previous menu screen,
        // so afterwards onBackPressed sees an empty back stack.
        if (manager.getBackStackEntryCount() > 0)
            manager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        // commitAllowingStateLoss lets the switch go through even after the activity has saved its
        // state; such a change can then be lost if the activity is restored.
        manager.beginTransaction().replace(R.id.llContainer, fragment).commitAllowingStateLoss();
    }

    /**
     * Logs out on the server, then forgets the login (keeping LOCALE, walkthrough seen) and opens
     * WelcomeActivity as a new task.
     */
    public static void logout(Activity activity, View progress) {
        if (!CommonUtils.isOnline(activity)) {
            CommonUtils.showSnackbar(progress, activity.getString(R.string.noConection));
            return;
        }
        progress.setVisibility(View.VISIBLE);
        // Touches are blocked until one of the callbacks below clears the flag.
        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        SignupRequest request = new SignupRequest();
        request.setUserType(CommonUtils.getPreferences(activity, AppConstants.USERTYPE));
        new ServiceHelper().logout(CommonUtils.getPreferences(activity, AppConstants.APITOKEN), request, new ServiceHelper.OnResponse() {
            @Override
            public void onSuccess(Response<?> response) {
                activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                progress.setVisibility(View.GONE);
                // Shows the server's message before wrongApiToken clears the preferences and
                // leaves this screen.
                Toast.makeText(activity, ((SignupResponse) response.body()).getMessage(), Toast.LENGTH_SHORT).show();
                // The same ending as a stale login's.
                MyApplication.wrongApiToken();
            }

            @Override
            public void onFailure(String error) {
                // On failure the login stays as it was and the screen is simply unlocked again.
                activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                progress.setVisibility(View.GONE);
                if (error.equals("blocked"))
                    CommonUtils.showBlockDialog(activity);
                else
                    CommonUtils.showSnackbar(progress, error);
            }
        });
    }

    @Override
    public void onChangeOverlay() {
        showOverlay(overlay);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        hideOverlay(overlay);
    }

    /**
     * The fade-in starts 200 ms after the call and runs for 500 ms; setFillAfter keeps the view at
     * full opacity afterwards.
     */
    public static void showOverlay(View overlay) {
        new Handler().postDelayed(() -> {
            overlay.setVisibility(View.VISIBLE);
            AlphaAnimation animation = new AlphaAnimation(0, 1);
            animation.setDuration(500);
            animation.setFillAfter(true);
            overlay.startAnimation(animation);
        }, 200);
    }

    public static void hideOverlay(View overlay) {
        // The reverse of showOverlay's fade, started at once with no delay.
        AlphaAnimation animation = new AlphaAnimation(1, 0);
        animation.setDuration(500);
        animation.setFillAfter(true);
        overlay.startAnimation(animation);
        overlay.setVisibility(View.GONE);
    }

    /**
     * Back pops a screen opened inside a menu screen; from any other menu screen it returns to
     * the home screen, and only from there leaves.
     */
    @Override
    public void onBackPressed() {
        // Trace: on WorkoutsFragment with an empty back stack, back shows HomeFragment; pressed
        // again there, it reaches super, which finishes the activity.
        if (getSupportFragmentManager().getBackStackEntryCount() == 0
                && !(getSupportFragmentManager().findFragmentById(R.id.llContainer) instanceof HomeFragment))
            showFragment(0);
        else
            super.onBackPressed();
    }
}
