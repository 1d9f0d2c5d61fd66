/*
 * Robolectric tests that drive the real account screens against TestBackend, which is started once
 * for the class and reset after each test. Each test builds activities, types into their fields,
 * clicks, and then checks the toast, the next started activity or the saved preferences. Server
 * answers arrive asynchronously, so the helpers idle the main looper and wait through until before
 * reading results. Home activities built with host are destroyed after every test so they cannot
 * react to later events. The locale test switches back to English at its end, because the default
 * Locale is shared by the whole process.
 */
package com.cylanex;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.content.res.Configuration;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.cylanex.UserActivities.ChangePasswordActivity;
import com.cylanex.UserActivities.ForgetPasswordActivity;
import com.cylanex.UserActivities.HomeActivity;
import com.cylanex.UserActivities.LoginActivity;
import com.cylanex.UserActivities.MenuActivity;
import com.cylanex.UserActivities.SignUpActivity;
import com.cylanex.UserActivities.TrainerListActivity;
import com.cylanex.UserActivities.UserPersonalInfoActivity;
import com.cylanex.UserActivities.WalkthroughActivity;
import com.cylanex.UserActivities.WelcomeActivity;
import com.cylanex.database.DatabaseHelper;
import com.cylanex.models.MenuEventModel;
import com.cylanex.trainerActivities.TrainerHomeActivity;
import com.cylanex.trainerActivities.TrainerWalkthroughActivity;
import com.cylanex.utils.AppConstants;
import com.cylanex.utils.CommonUtils;
import com.github.nkzawa.socketio.client.Ack;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicBoolean;

import stub.server.ServerControl;

import static android.os.Looper.getMainLooper;
import static com.cylanex.TestBackend.PASSWORD;
import static com.cylanex.TestBackend.login;
import static com.cylanex.TestBackend.nextStarted;
import static com.cylanex.TestBackend.pref;
import static com.cylanex.TestBackend.signUp;
import static com.cylanex.TestBackend.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Issue 6, the account jobs: welcome, language, sign-up, login, passwords, logout, stale token. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    /**
     * Runs once before any test in the class; per-test state is cleared in closeHosts instead.
     */
    @BeforeClass
    public static void backend() {
        TestBackend.start();
    }

    /** Home screens stay subscribed to EventBus until destroyed: none may outlive its test. */
    private final List<ActivityController<?>> hosts = new ArrayList<>();

    /**
     * setup takes the activity through create, start and resume. The controller is recorded so
     * that closeHosts can destroy the activity.
     */
    private <T extends Activity> T host(Class<T> type) {
        ActivityController<T> controller = Robolectric.buildActivity(type).setup();
        hosts.add(controller);
        return controller.get();
    }

    /**
     * Destroys each hosted activity first and then resets the backend, so the next test starts
     * with no live home screens and fresh server data. JUnit creates a new instance for each test,
     * so hosts starts empty every time.
     */
    @After
    public void closeHosts() {
        for (ActivityController<?> controller : hosts) controller.destroy();
        TestBackend.reset();
    }

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * Returns the target class name; an intent with no component would throw NullPointerException
     * here.
     */
    private static String started(Intent intent) {
        return intent.getComponent().getClassName();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Clicks, then answers the toast the click ends in (a check's at once, a server answer later). */
    private static String clickForToast(Activity activity, int id) {
        // Clearing the last toast first makes until wait for this click's toast rather than one
        // from an earlier case.
        ShadowToast.reset();
        // Draining queued main-thread work before the click keeps leftovers from an earlier step
        // from posting a toast after the reset.
        shadowOf(getMainLooper()).idle();
        activity.findViewById(id).performClick();
        until(() -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Resolves a string under an Arabic configuration without changing the app's own locale,
     * giving the expected text for comparison.
     */
    private static String arabic(int id) {
        Configuration config = new Configuration(app().getResources().getConfiguration());
        config.setLocale(new Locale("ar"));
        return app().createConfigurationContext(config).getString(id);
    }

    // ---- 1. welcome ------------------------------------------------------------------------

    @Test
    public void welcomeOpensSignUpAndLoginAndSwitchesToArabic() {
        // Starts WelcomeActivity with the package's launch intent, as the launcher would.
        Intent launch = app().getPackageManager().getLaunchIntentForPackage("com.cylanex");
        ActivityController<WelcomeActivity> welcome = Robolectric.buildActivity(WelcomeActivity.class, launch).setup();
        welcome.get().findViewById(R.id.tv_signUp).performClick();
        assertEquals(SignUpActivity.class.getName(), started(nextStarted(welcome.get())));
        welcome.get().findViewById(R.id.tv_login).performClick();
        assertEquals(LoginActivity.class.getName(), started(nextStarted(welcome.get())));

        // The language picker is a panel inside the same screen; idling lets its visibility change
        // apply before the check.
        welcome.get().findViewById(R.id.tv_select_lan).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals(View.VISIBLE, welcome.get().findViewById(R.id.ll_dialog).getVisibility());
        welcome.get().findViewById(R.id.tv_arb).performClick();
        shadowOf(getMainLooper()).idle();

        // The choice is saved in the LOCALE preference, and the open welcome screen is redrawn
        // with Arabic text.
        assertEquals("ar", pref(AppConstants.LOCALE));
        assertEquals(arabic(R.string.activity_welcome_signup), text(welcome.get(), R.id.tv_signUp));
        // A LoginActivity built after the switch also shows Arabic, so the locale carries over to
        // screens opened later.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals(arabic(R.string.signin), text(login, R.id.tv_appbar_title));
        // Switches back to English, because later tests compare against English strings and the
        // default Locale is shared across the process.
        CommonUtils.savePreferencesString(app(), AppConstants.LOCALE, "en");
        CommonUtils.changeLocale(app());
    }

    // ---- 2. sign-up ------------------------------------------------------------------------

    @Test
    public void signedUpUserPicksTrainerAndCanLogIn() {
        // signUp returns the new account's email. A fresh account reads as not subscribed, and
        // logging in as type "1" leads to the trainer list.
        String email = signUp("Sam Lee");
        assertEquals("0", pref(AppConstants.ISSUBSCRIBED));
        assertEquals(TrainerListActivity.class.getName(), started(login(email, PASSWORD, "1")));
    }

    @Test
    public void signUpChecksFieldsAndShowsServerRefusal() {
        SignUpActivity activity = Robolectric.buildActivity(SignUpActivity.class).setup().get();
        // Each row gives name, email, password, confirmation and the expected toast. Every row
        // types all four fields, because the same activity is reused. The last row passes the
        // local checks and is refused by the server.
        String[][] cases = {
                {"", "a@example.com", "secret1", "secret1", app().getString(R.string.emptyName)},
                {"Sam 4", "a@example.com", "secret1", "secret1", app().getString(R.string.invalidName)},
                {"Al", "a@example.com", "secret1", "secret1", app().getString(R.string.minimumName)},
                {"Sam", "", "secret1", "secret1", app().getString(R.string.emptyEmail)},
                {"Sam", "a@example", "secret1", "secret1", app().getString(R.string.invalidEmail)},
                {"Sam", "a@example.com", "", "", app().getString(R.string.emptyPassword)},
                {"Sam", "a@example.com", "12345", "12345", app().getString(R.string.minimumPassword)},
                {"Sam", "a@example.com", "secret1", "", app().getString(R.string.emptycnfpwsd)},
                {"Sam", "a@example.com", "secret1", "secret2", app().getString(R.string.passwordMismatch)},
                {"Sam", "user@example.com", "secret1", "secret1", "This email is already registered"},
        };
        for (String[] c : cases) {
            type(activity, R.id.et_name, c[0]);
            type(activity, R.id.et_email, c[1]);
            type(activity, R.id.et_pwd, c[2]);
            type(activity, R.id.et_cnf_pwd, c[3]);
            assertEquals(c[4], clickForToast(activity, R.id.tv_signUp));
        }
        // No row, including the server refusal, may start another activity.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    // ---- 3. login --------------------------------------------------------------------------

    @Test
    public void userAndTrainerLogIn() {
        // A seeded user logs in, is stored with id "21" and receives a non-empty api token.
        assertEquals(TrainerListActivity.class.getName(), started(login("user@example.com", "user123", "1")));
        assertEquals("21", pref(AppConstants.USERID));
        assertTrue(!pref(AppConstants.APITOKEN).isEmpty());

        LoginActivity user = Robolectric.buildActivity(LoginActivity.class).setup().get();
        TextView toggle = user.findViewById(R.id.tv_trainer_login);
        ((Spanned) toggle.getText()).getSpans(0, toggle.length(), ClickableSpan.class)[0].onClick(toggle);
        Intent trainerLogin = shadowOf(user).getNextStartedActivity();
        // The extra "type" = "2" marks trainer login. A trainer's login then leads to
        // TrainerWalkthroughActivity and saves USERTYPE "2".
        assertEquals("2", trainerLogin.getStringExtra("type"));
        LoginActivity trainer = Robolectric.buildActivity(LoginActivity.class, trainerLogin).setup().get();
        type(trainer, R.id.et_email, "alex.trainer@example.com");
        type(trainer, R.id.et_pwd, "trainer123");
        trainer.findViewById(R.id.tv_signIn).performClick();
        assertEquals(TrainerWalkthroughActivity.class.getName(), started(nextStarted(trainer)));
        assertEquals("11", pref(AppConstants.USERID));
        assertEquals("2", pref(AppConstants.USERTYPE));
    }

    @Test
    public void loginStoresChatsAndRoutesSubscribedUser() throws Exception {
        // paidUser creates a subscribed account and leaves its id in USERID.
        String email = TestBackend.paidUser("Chat Stored");
        String id = pref(AppConstants.USERID);
        JSONObject message = new JSONObject().put("senderId", id).put("receiverId", "1").put("type", 1)
                .put("message", "hello").put("url", "").put("userType", "1").put("userName", "Chat Stored");
        AtomicBoolean sent = new AtomicBoolean();
        // Sends a chat message over the application's socket and waits for the acknowledgement, so
        // the server holds the message before login runs.
        MyApplication.getInstance().getSocket().emit(AppConstants.SENDMESSAGE, message, (Ack) args -> sent.set(true));
        until(sent::get);

        // Login saves the account's chats into the local database, and the test checks that two
        // admin chats are stored. Without the WALKTHROUGH preference, a subscribed user is routed
        // to the walkthrough.
        assertEquals(WalkthroughActivity.class.getName(), started(login(email, PASSWORD, "1")));
        assertEquals(2, new DatabaseHelper().getAdminChats(id).size());
        // Once WALKTHROUGH is "1", the same login goes straight to HomeActivity.
        CommonUtils.savePreferencesString(app(), AppConstants.WALKTHROUGH, "1");
        assertEquals(HomeActivity.class.getName(), started(login(email, PASSWORD, "1")));
    }

    @Test
    public void loginChecksFieldsAndShowsWrongPassword() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Each row gives email, password and the expected toast. Only the last row reaches the
        // server, which rejects the password.
        String[][] cases = {
                {"", "user123", app().getString(R.string.emptyEmail)},
                {"user@", "user123", app().getString(R.string.invalidEmail)},
                {"user@example.com", "", app().getString(R.string.emptyPassword)},
                {"user@example.com", "wrong", "Invalid email or password"},
        };
        for (String[] c : cases) {
            type(activity, R.id.et_email, c[0]);
            type(activity, R.id.et_pwd, c[1]);
            assertEquals(c[2], clickForToast(activity, R.id.tv_signIn));
        }
        // APITOKEN is still empty afterwards, so no case logged the user in.
        assertEquals("", pref(AppConstants.APITOKEN));
    }

    // ---- 4. forgot password ----------------------------------------------------------------

    @Test
    public void forgotPasswordFromLoginShowsServerAnswer() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.tv_forgotPwd).performClick();
        // The intent started by the forgot link is used to build the next screen, so the screen
        // opens as it would from login.
        ForgetPasswordActivity forgot = Robolectric.buildActivity(ForgetPasswordActivity.class, nextStarted(login)).setup().get();
        type(forgot, R.id.et_email, "user@example.com");
        assertEquals("Password reset instructions were sent to user@example.com", clickForToast(forgot, R.id.tv_submit));
    }

    @Test
    public void forgotPasswordChecksEmailAndShowsRefusal() {
        ForgetPasswordActivity forgot = Robolectric.buildActivity(ForgetPasswordActivity.class).setup().get();
        String[][] cases = {
                {"", app().getString(R.string.emptyEmail)},
                {"nobody@", app().getString(R.string.invalidEmail)},
                {"nobody@example.com", "No account is registered with nobody@example.com"},
        };
        for (String[] c : cases) {
            type(forgot, R.id.et_email, c[0]);
            assertEquals(c[1], clickForToast(forgot, R.id.tv_submit));
        }
    }

    // ---- 5. change password ----------------------------------------------------------------

    private ChangePasswordActivity changePasswordFrom(Activity home, int settings) {
        // The home screen reacts to a MenuEventModel with this index by showing settings; idling
        // delivers the event before the click. User home uses 4 and trainer home uses 5.
        EventBus.getDefault().post(new MenuEventModel(settings));
        shadowOf(getMainLooper()).idle();
        home.findViewById(R.id.tv_change_pwd).performClick();
        return Robolectric.buildActivity(ChangePasswordActivity.class, nextStarted(home)).setup().get();
    }

    /**
     * Fills the old, new and confirm fields, submits, and returns the resulting toast.
     */
    private static String changePassword(ChangePasswordActivity activity, String old, String neu, String confirm) {
        type(activity, R.id.et_old_pwd, old);
        type(activity, R.id.et_new_pwd, neu);
        type(activity, R.id.et_cnfm_pwd, confirm);
        return clickForToast(activity, R.id.tv_update);
    }

    @Test
    public void userChangesPasswordFromSettings() {
        String email = signUp("Pat Change");
        HomeActivity home = host(HomeActivity.class);
        ChangePasswordActivity activity = changePasswordFrom(home, 4);
        assertEquals("Password changed successfully", changePassword(activity, PASSWORD, "newpass1", "newpass1"));
        // Logging in with the new password proves the server stored it.
        assertEquals(TrainerListActivity.class.getName(), started(login(email, "newpass1", "1")));
    }

    @Test
    public void trainerChangesPasswordFromSettings() {
        login("omar.trainer@example.com", "trainer123", "2");
        TrainerHomeActivity home = host(TrainerHomeActivity.class);
        ChangePasswordActivity activity = changePasswordFrom(home, 5);
        // The new password equals the old one, so the seeded trainer's password is the same
        // afterwards.
        assertEquals("Password changed successfully", changePassword(activity, "trainer123", "trainer123", "trainer123"));
    }

    @Test
    public void changePasswordChecksFieldsAndShowsWrongOldPassword() {
        signUp("Pat Checks");
        // Built without an intent; it relies on the session that signUp saved.
        ChangePasswordActivity activity = Robolectric.buildActivity(ChangePasswordActivity.class).setup().get();
        assertEquals(app().getString(R.string.enteroldpwd), changePassword(activity, "", "newpass1", "newpass1"));
        assertEquals(app().getString(R.string.enternewpwd), changePassword(activity, PASSWORD, "", ""));
        assertEquals(app().getString(R.string.minimumPassword), changePassword(activity, PASSWORD, "12345", "12345"));
        assertEquals(app().getString(R.string.emptycnfpwsd), changePassword(activity, PASSWORD, "newpass1", ""));
        assertEquals(app().getString(R.string.passwordMismatch), changePassword(activity, PASSWORD, "newpass1", "newpass2"));
        // Only this last case passes every local check, and the server rejects the old password.
        assertEquals("Old password is incorrect", changePassword(activity, "wrongold", "newpass1", "newpass1"));
    }

    // ---- 6. logout -------------------------------------------------------------------------

    private static void loggedOut(Activity from) {
        // The Welcome start is looked for on the given activity. After logout APITOKEN is empty
        // while WALKTHROUGH still reads "1".
        assertEquals(WelcomeActivity.class.getName(), started(nextStarted(from)));
        assertEquals("", pref(AppConstants.APITOKEN));
        assertEquals("1", pref(AppConstants.WALKTHROUGH));
    }

    @Test
    public void userLogsOutFromMenu() {
        signUp("Lou Out");
        HomeActivity home = host(HomeActivity.class);
        // Logout is clicked in the menu, but the Welcome start is checked on the hosted home
        // screen.
        MenuActivity menu = Robolectric.buildActivity(MenuActivity.class).setup().get();
        menu.findViewById(R.id.iv_logout).performClick();
        loggedOut(home);
    }

    @Test
    public void trainerLogsOutFromMenu() {
        login("sara.trainer@example.com", "trainer123", "2");
        TrainerHomeActivity home = host(TrainerHomeActivity.class);
        // Trainers use their own MenuActivity class, in the trainerActivities package.
        com.cylanex.trainerActivities.MenuActivity menu =
                Robolectric.buildActivity(com.cylanex.trainerActivities.MenuActivity.class).setup().get();
        menu.findViewById(R.id.iv_logout).performClick();
        loggedOut(home);
    }

    @Test
    public void incompleteProfileLogsOut() {
        signUp("Ina Complete");
        UserPersonalInfoActivity profile = Robolectric.buildActivity(UserPersonalInfoActivity.class).setup().get();
        profile.findViewById(R.id.iv_logout).performClick();
        // Logout from the profile asks for confirmation first; the positive button confirms it.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        loggedOut(profile);
    }

    // ---- 7. blocked account (a stale token: CoreRulesTest) ----------------------------------

    @Test
    public void blockedAccountIsToldAndLoggedOut() {
        String email = signUp("Bo Blocked");
        // The server now treats this account as blocked, and the next authenticated request, here
        // a password change, is answered with the block.
        ServerControl.block(TestBackend.server, email);
        ChangePasswordActivity activity = Robolectric.buildActivity(ChangePasswordActivity.class).setup().get();
        type(activity, R.id.et_old_pwd, PASSWORD);
        type(activity, R.id.et_new_pwd, "newpass1");
        type(activity, R.id.et_cnfm_pwd, "newpass1");
        activity.findViewById(R.id.tv_update).performClick();
        // The block dialog appears only after the server answers, so the test waits for it.
        until(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The Welcome start is recorded on the application rather than on an activity. peek leaves
        // it queued until the next line consumes it.
        until(() -> shadowOf(app()).peekNextStartedActivity() != null);
        assertEquals(WelcomeActivity.class.getName(), started(shadowOf(app()).getNextStartedActivity()));
        assertEquals("", pref(AppConstants.APITOKEN));
    }
}
