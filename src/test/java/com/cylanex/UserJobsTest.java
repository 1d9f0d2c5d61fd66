/*
 * Robolectric tests that drive the user's screens end to end against a backend that TestBackend
 * starts once for the class, clicking views and then reading texts, shared preferences and started
 * intents. Multi-screen flows are replayed one activity at a time: build makes each next screen
 * from the extras of the intent the previous one started. Each click runs the main looper, and
 * TestBackend.until guards every check that depends on a server answer arriving. The static
 * controller set by home is read again by the language test, and TestBackend.reset runs after
 * every test.
 */
package com.cylanex;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.cylanex.UserActivities.ChangePasswordActivity;
import com.cylanex.UserActivities.HomeActivity;
import com.cylanex.UserActivities.MenuActivity;
import com.cylanex.UserActivities.StartWorkoutActivity;
import com.cylanex.UserActivities.TrainerDetailActivity;
import com.cylanex.UserActivities.TrainerListActivity;
import com.cylanex.UserActivities.UserFitnessInfoActivity;
import com.cylanex.UserActivities.UserMedicalInfoActivity;
import com.cylanex.UserActivities.UserNoteActivity;
import com.cylanex.UserActivities.UserPersonalInfoActivity;
import com.cylanex.UserActivities.WalkthroughActivity;
import com.cylanex.UserActivities.WaterDialogActivity;
import com.cylanex.fragments.SettingFragment;
import com.cylanex.fragments.UserChatFragment;
import com.cylanex.fragments.UserProfileFragment;
import com.cylanex.fragments.WorkoutsFragment;
import com.cylanex.models.MenuEventModel;
import com.cylanex.models.UserDataModel;
import com.cylanex.utils.AppConstants;
import com.cylanex.utils.CommonUtils;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.Scanner;

import static com.cylanex.TestBackend.PASSWORD;
import static com.cylanex.TestBackend.nextStarted;
import static com.cylanex.TestBackend.pref;
import static com.cylanex.TestBackend.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Issue 7: the user's jobs from login — walkthrough, onboarding, editing from settings, home and menu, profile, settings. */
@RunWith(RobolectricTestRunner.class)
public class UserJobsTest {

    /**
     * Runs once before any test, so all tests in the class share one backend.
     */
    @BeforeClass
    public static void backend() {
        TestBackend.start();
    }

    /** A click that a failed test leaves pending would block ButterKnife's clicks in the next. */
    @After
    public void settle() {
        TestBackend.reset();
    }

    // ---- the jobs ----------------------------------------------------------------------------

    @Test
    public void walkthroughPagesThroughSendsTheTokenAndGoesOn() throws Exception {
        // paidUser returns the e-mail of the account it creates, which the login below then uses.
        String email = TestBackend.paidUser("Walker");
        // A fresh paid user's login leads to the walkthrough, and the asserted intent is the one
        // login returns.
        assertEquals(WalkthroughActivity.class.getName(), TestBackend.login(email, PASSWORD, "1").getComponent().getClassName());
        // A null intent gives the screen only its component, with no extras.
        Activity walk = build(WalkthroughActivity.class, null);
        // Expected texts are read from the same JSON asset the screen shows, not written out here.
        JSONArray pages = pages();
        assertEquals(pages.getJSONObject(0).getString("title"), text(walk, R.id.tv_title));
        // Four taps from page index 0 reach index 4, the fifth page, where the description and the
        // get-started button are checked.
        for (int i = 0; i < 4; i++) click(walk, R.id.tv_next);
        assertEquals(pages.getJSONObject(4).getString("description"), text(walk, R.id.tv_desc));
        assertTrue(walk.findViewById(R.id.tv_started).isShown());
        // The device token is saved in the background, so the test waits for it to be non-empty
        // before checking the walkthrough flag.
        until(() -> !pref(AppConstants.DEVICETOKEN).isEmpty());
        assertEquals("1", pref(AppConstants.WALKTHROUGH));
        click(walk, R.id.tv_started);
        assertEquals(UserPersonalInfoActivity.class.getName(), nextStarted(walk).getComponent().getClassName());
    }

    @Test
    public void onboardingInFourStepsSavesTheProfileAndOpensHome() throws Exception {
        // Only the backend account is needed here; the login screen is not run again.
        TestBackend.paidUser("Nora");
        Activity personal = build(UserPersonalInfoActivity.class, null);
        type(personal, R.id.et_age, "29");
        type(personal, R.id.et_weight, "61");
        type(personal, R.id.et_height, "170");
        click(personal, R.id.tv_female);
        // Granting these permissions up front lets the picture dialog go straight on to the camera
        // without asking.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE);
        click(personal, R.id.ivProfilePic);
        // The positive button of the picture dialog leads to the camera intent that is read next.
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE));
        Intent camera = shadowOf(personal).getNextStartedActivity();
        Uri photo = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The file takes the last path segment of the URI the screen gave the camera, inside .temp
        // on external storage, so the screen finds a real file when the result comes back.
        File file = new File(android.os.Environment.getExternalStorageDirectory(), ".temp/" + photo.getLastPathSegment());
        try (OutputStream out = new FileOutputStream(file)) {
            // A 40 by 40 bitmap written as JPEG at quality 90 is enough to make an image file for
            // the upload.
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The data intent is null because the photo was written to the EXTRA_OUTPUT URI rather
        // than returned.
        shadowOf(personal).receiveResult(camera, Activity.RESULT_OK, null);
        // A dialog stays up while the picture uploads; once it has closed, PROFILEPIC can be
        // checked at the end.
        until(() -> !ShadowDialog.getLatestDialog().isShowing());
        click(personal, R.id.tv_next);

        // Each step is built from the intent the previous step started, so the profile collected
        // so far travels in its extras.
        Activity fitness = build(UserFitnessInfoActivity.class, nextStarted(personal));
        // One option is tapped in each group the fitness screen asks about, so its validation
        // passes.
        for (int id : new int[]{R.id.tv_withequip, R.id.tv_intermediate, R.id.tv_weightloss, R.id.tv_cardio})
            click(fitness, id);
        click(fitness, R.id.tv_next);

        Activity medical = build(UserMedicalInfoActivity.class, nextStarted(fitness));
        type(medical, R.id.et_injuries, "knee");
        // A RecyclerView has no child rows until it is measured and laid out, so both calls must
        // come before getChildAt(0), the first medication row.
        RecyclerView meds = medical.findViewById(R.id.recycler);
        meds.measure(0, 0);
        meds.layout(0, 0, 500, 1000);
        ((EditText) meds.getChildAt(0).findViewById(R.id.et_mdical)).setText("aspirin");
        type(medical, R.id.et_nutrition, "vegetarian");
        type(medical, R.id.et_meals, "3");
        click(medical, R.id.tv_submit);

        Activity note = build(UserNoteActivity.class, nextStarted(medical));
        type(note, R.id.et_notes, "no running");
        click(note, R.id.tv_save);
        assertEquals(HomeActivity.class.getName(), nextStarted(note).getComponent().getClassName());
        // ISCOMPLETE set to 1 is what the walkthrough routing test below treats as a finished
        // profile.
        assertEquals("1", pref(AppConstants.ISCOMPLETE));
        assertEquals("Weight loss", pref(AppConstants.FITNESSGOAL));
        assertEquals("aspirin", pref(AppConstants.MEDICATION));
        assertEquals("no running", pref(AppConstants.NOTES));
        assertTrue(pref(AppConstants.PROFILEPIC).contains("/uploads/"));
        // No log line may carry the entered medication or nutrition text.
        for (ShadowLog.LogItem log : ShadowLog.getLogs())
            assertFalse(log.msg, log.msg.contains("aspirin") || log.msg.contains("vegetarian"));
    }

    /** With no temp folder to be had, Camera starts no camera and the screen stays. */
    @Test
    public void profilePictureCameraWithoutATempFileStartsNoCamera() throws Exception {
        // The same permissions as onboarding, so only the missing folder can stop the camera.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE);
        // A plain file named .temp sits where the temp folder would be made, so no temp photo file
        // can be created inside it.
        File blocker = new File(android.os.Environment.getExternalStorageDirectory(), ".temp");
        blocker.getParentFile().mkdirs();
        // createNewFile returning true shows nothing by that name was left over from another test.
        assertTrue(blocker.createNewFile());
        try {
            // The fitness and medical screens are given an empty UserDataModel under data, so they
            // open without an earlier step.
            Intent data = new Intent().putExtra("data", new UserDataModel());
            for (Activity screen : new Activity[]{build(UserPersonalInfoActivity.class, null),
                    build(UserFitnessInfoActivity.class, data), build(UserMedicalInfoActivity.class, data)}) {
                click(screen, R.id.ivProfilePic);
                click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE));
                // No camera or other activity may have been started.
                assertNull(shadowOf(screen).getNextStartedActivity());
            }
        } finally {
            // Deleted in finally so that later tests can create the temp folder again.
            blocker.delete();
        }
    }

    @Test
    public void editingFromSettingsSavesOnlyWhatChangedAndTheProfileShowsIt() {
        // Each edit below starts from the home's settings page and returns to the same home.
        TestBackend.paidUser("Edith");
        HomeActivity home = home();
        // Position 4 of the menu event shows the settings page that holds the notes and info
        // links.
        show(home, 4);
        click(home, R.id.tv_notes);
        Activity notes = build(NoteActivity.class, nextStarted(home));
        // The notes screen shows a progress view while it loads; typing waits until that view is
        // gone.
        until(() -> notes.findViewById(R.id.progress).getVisibility() == View.GONE);
        type(notes, R.id.et_notes, "mornings only");
        click(notes, R.id.tv_save);
        // The notes screen finishes itself once the save is done.
        until(notes::isFinishing);

        click(home, R.id.tv_personalInfo);
        Activity personal = build(UserPersonalInfoActivity.class, nextStarted(home));
        type(personal, R.id.et_age, "41");
        click(personal, R.id.tv_male);
        // save waits for the edit screen to finish before the next link on home is tapped.
        save(personal, R.id.tv_next);

        click(home, R.id.tv_fitnessInfo);
        Activity fitness = build(UserFitnessInfoActivity.class, nextStarted(home));
        click(fitness, R.id.tv_withoutequip);
        click(fitness, R.id.tv_advanced);
        click(fitness, R.id.tv_buildmuscle);
        save(fitness, R.id.tv_next);

        click(home, R.id.tv_medicalInfo);
        Activity medical = build(UserMedicalInfoActivity.class, nextStarted(home));
        type(medical, R.id.et_injuries, "shoulder");
        save(medical, R.id.tv_submit);

        assertEquals("mornings only", pref(AppConstants.NOTES));
        // Position 1 shows the profile, whose fields arrive from the server, hence the wait on the
        // age text.
        show(home, 1);
        until(() -> text(home, R.id.tv_age).startsWith("41"));
        // The fitness level is shown as a localized string, while the goal is shown as the text
        // Build muscle.
        assertEquals(home.getString(R.string.advanced), text(home, R.id.tv_fitness_level));
        assertEquals("Build muscle", text(home, R.id.tv_vGoal));
        assertEquals("shoulder", pref(AppConstants.PREINJURIES));
    }

    @Test
    public void homeShowsUserAndTrainerAndItsMenuSwitchesScreens() {
        // The trainer name and id asserted below come from the backend's data for a paid user.
        TestBackend.paidUser("Hana");
        HomeActivity home = home();
        until(() -> text(home, R.id.tv_user_name).equals("Hana"));
        assertEquals("Alex Morgan", text(home, R.id.trainerName));
        assertEquals("11", pref(AppConstants.TRAINERID));
        assertEquals("Alex Morgan", pref(AppConstants.TRAINERNAME));
        click(home, R.id.iv_water);
        assertEquals(WaterDialogActivity.class.getName(), nextStarted(home).getComponent().getClassName());
        click(home, R.id.tv_start_workout);
        assertEquals(StartWorkoutActivity.class.getName(), nextStarted(home).getComponent().getClassName());
        // Chat and workouts replace the fragment in llContainer, so show(home, 0) brings the home
        // page back before its next button is tapped.
        click(home, R.id.llChat);
        assertTrue(current(home) instanceof UserChatFragment);
        show(home, 0);
        click(home, R.id.llWorkout);
        assertTrue(current(home) instanceof WorkoutsFragment);

        show(home, 0);
        click(home, R.id.iv_menu);
        Activity menu = build(MenuActivity.class, nextStarted(home));
        // The menu's rows exist only after the measure and layout that follow.
        RecyclerView items = menu.findViewById(R.id.recycler);
        items.measure(0, 0);
        items.layout(0, 0, 900, 1600);
        assertEquals(9, items.getAdapter().getItemCount());
        // The fourth row's notification badge shows only once its count has arrived.
        until(() -> items.getChildAt(3).findViewById(R.id.tv_notify).isShown());
        // Tapping the second row switches home to the profile and closes the menu.
        click(items.getChildAt(1).findViewById(R.id.item_parent));
        assertTrue(current(home) instanceof UserProfileFragment);
        assertTrue(menu.isFinishing());
    }

    @Test
    public void profileShowsTheSavedProfileAndTrainerAndOpensItsLinks() {
        String email = TestBackend.paidUser("Paul");
        HomeActivity home = home();
        // Clearing the saved e-mail makes the profile show the address it gets from the server,
        // which is also written back to preferences.
        save(AppConstants.USEREMAIL, "");
        show(home, 1);
        until(() -> text(home, R.id.tv_trainer_name).equals("Alex Morgan"));
        assertEquals(email, text(home, R.id.tv_email));
        assertEquals(email, pref(AppConstants.USEREMAIL));
        click(home, R.id.llTrainer);
        Intent detail = nextStarted(home);
        assertEquals(TrainerDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The trainer detail screen receives the trainer under the data extra.
        assertNotNull(detail.getSerializableExtra("data"));
        click(home, R.id.tv_notes);
        assertEquals(NoteActivity.class.getName(), nextStarted(home).getComponent().getClassName());
        click(home, R.id.tv_workoutstatus);
        assertTrue(current(home) instanceof WorkoutsFragment);
        show(home, 1);
        click(home, R.id.tv_chat);
        assertTrue(current(home) instanceof UserChatFragment);
    }

    @Test
    public void settingsSwitchNotificationsAndLanguageAndOpenTheirPages() {
        TestBackend.paidUser("Sami");
        HomeActivity home = home();
        show(home, 4);
        // Notifications start switched on for a new paid user, and the tap below switches them off
        // on the server and then in preferences.
        assertEquals("1", pref(AppConstants.NOTIFICATION));
        click(home, R.id.iv_notification);
        until(() -> pref(AppConstants.NOTIFICATION).equals("0"));
        click(home, R.id.tv_change_pwd);
        assertEquals(ChangePasswordActivity.class.getName(), nextStarted(home).getComponent().getClassName());
        click(home, R.id.tv_feedback);
        assertEquals(SupportChatActivity.class.getName(), nextStarted(home).getComponent().getClassName());
        click(home, R.id.tv_privacy);
        Intent policy = nextStarted(home);
        assertEquals(WebViewActivity.class.getName(), policy.getComponent().getClassName());
        // The privacy page URL is built on the server address given by the cylanex.server system
        // property.
        assertTrue(policy.getStringExtra("URL").startsWith(System.getProperty("cylanex.server")));

        // The English title is kept so the test can check that it differs after the switch.
        String english = text(home, R.id.tv_appbar_title);
        click(home, R.id.tv_arb);
        // The language tap rebuilds the home, so the new instance is taken from the controller
        // that home() stored, while the old one must be destroyed.
        HomeActivity rebuilt = controller.get();
        assertTrue(home.isDestroyed());
        assertEquals("ar", pref(AppConstants.LOCALE));
        assertEquals("ar", rebuilt.getResources().getConfiguration().getLocales().get(0).getLanguage());
        assertTrue(current(rebuilt) instanceof SettingFragment);
        assertNotEquals(english, text(rebuilt, R.id.tv_appbar_title));
        // ISCHANGED is back to 0 after the rebuilt home has started.
        assertEquals("0", pref(AppConstants.ISCHANGED));
    }

    // ---- the rules they rest on --------------------------------------------------------------

    @Test
    public void walkthroughRoutesBySubscriptionAndProfileAndSpeaksArabic() throws Exception {
        TestBackend.signUp("Rita");
        // Locale ar is saved before the screen is built, so the first title is the titleArabic
        // field of the same asset.
        save(AppConstants.LOCALE, "ar");
        Activity walk = build(WalkthroughActivity.class, null);
        assertEquals(pages().getJSONObject(0).getString("titleArabic"), text(walk, R.id.tv_title));
        // Each case gives ISSUBSCRIBED, ISCOMPLETE and the expected target: unsubscribed goes to
        // the trainer list even with a complete profile, subscribed with an incomplete profile
        // goes to personal info, and both set go to home.
        String[][] cases = {{"0", "1", TrainerListActivity.class.getName()}, {"1", "0", UserPersonalInfoActivity.class.getName()},
                {"1", "1", HomeActivity.class.getName()}};
        for (String[] c : cases) {
            save(AppConstants.ISSUBSCRIBED, c[0]);
            save(AppConstants.ISCOMPLETE, c[1]);
            // Skip is pressed again on the same walkthrough for each case, and nextStarted takes
            // one started intent each time.
            click(walk, R.id.tv_skip);
            assertEquals(c[2], nextStarted(walk).getComponent().getClassName());
        }
    }

    @Test
    public void onboardingStepsShowWhatIsMissing() {
        // No backend user is needed, as every check fails on the screen before any request.
        Activity personal = build(UserPersonalInfoActivity.class, null);
        // An empty name, one with a digit and one that is too short map in order to the three
        // messages.
        String[] names = {"", "Al1", "Al"};
        int[] messages = {R.string.emptyName, R.string.invalidName, R.string.minimumName};
        for (int i = 0; i < names.length; i++) {
            type(personal, R.id.et_name, names[i]);
            click(personal, R.id.tv_next);
            assertEquals(personal.getString(messages[i]), ShadowToast.getTextOfLatestToast());
        }
        type(personal, R.id.et_name, "Alia");
        click(personal, R.id.tv_next);
        // With a valid name, the missing gender is the next thing reported.
        assertEquals("Please select your gender", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(personal).getNextStartedActivity());

        // The fitness screen checks workout preference first, then fitness level.
        Activity fitness = build(UserFitnessInfoActivity.class, new Intent().putExtra("data", new UserDataModel()));
        click(fitness, R.id.tv_next);
        assertEquals("Please select a Workout Preference", ShadowToast.getTextOfLatestToast());
        click(fitness, R.id.tv_withequip);
        click(fitness, R.id.tv_next);
        assertEquals("Please select a Fitness Level", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void medicalInfoFromSettingsSavesOnlyAChangeAndTakesNotesFromTheNotesScreen() {
        TestBackend.signUp("Mona");
        // The medication saved here must still be the same after the submit at the end.
        save(AppConstants.MEDICATION, "a,b");
        // The setting extra opens the screen for editing, where a submit with nothing changed is
        // refused with a toast.
        Activity medical = build(UserMedicalInfoActivity.class, new Intent().putExtra("setting", "setting"));
        click(medical, R.id.tv_submit);
        assertEquals("No changes Found", ShadowToast.getTextOfLatestToast());
        click(medical, R.id.iv_note);
        // The notes screen is started for a result, so its intent is taken from the for-result
        // queue.
        Intent notes = shadowOf(medical).getNextStartedActivityForResult().intent;
        assertEquals(NoteActivity.class.getName(), notes.getComponent().getClassName());
        Activity note = build(NoteActivity.class, notes);
        until(() -> note.findViewById(R.id.progress).getVisibility() == View.GONE);
        type(note, R.id.et_notes, "evenings");
        save(note, R.id.tv_save);
        // The note screen's result intent is handed back to the medical screen, which makes the
        // new notes a change that the next submit saves.
        shadowOf(medical).receiveResult(notes, Activity.RESULT_OK, shadowOf(note).getResultIntent());
        save(medical, R.id.tv_submit);
        assertEquals("evenings", pref(AppConstants.NOTES));
        assertEquals("a,b", pref(AppConstants.MEDICATION));
    }

    // ---- helpers ------------------------------------------------------------------------------

    private static <T extends Activity> T build(Class<T> type, Intent intent) {
        // Only the given intent's extras are copied; its component and action are replaced by the
        // class being built.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), type);
        if (intent != null && intent.getExtras() != null) i.putExtras(intent.getExtras());
        // setup takes the activity through create, start and resume until it is visible.
        return Robolectric.buildActivity(type, i).setup().get();
    }

    /** The home's controller: a language switch rebuilds the home as a new activity. */
    private static ActivityController<HomeActivity> controller;

    /**
     * Stores the controller so that the language test can fetch the rebuilt home later.
     */
    private static HomeActivity home() {
        controller = Robolectric.buildActivity(HomeActivity.class).setup();
        return controller.get();
    }

    private static void show(HomeActivity home, int pos) {
        // Switches pages the way the menu does, by posting a MenuEventModel on the default
        // EventBus; running the main looper then delivers it.
        EventBus.getDefault().post(new MenuEventModel(pos));
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    private static Fragment current(HomeActivity home) {
        // The page currently shown is the fragment in the llContainer view.
        return home.getSupportFragmentManager().findFragmentById(R.id.llContainer);
    }

    /** Clicks and lets the main looper run (ButterKnife takes no click until it has). */
    private static void click(View view) {
        view.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    private static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    /** Presses the screen's save button and waits until the saved screen has closed. */
    private static void save(Activity activity, int button) {
        click(activity, button);
        // The test waits here, so the next step sees what the screen saved.
        until(activity::isFinishing);
    }

    private static void save(String key, String value) {
        // Writes a preference directly, setting up state without going through a screen.
        CommonUtils.savePreferencesString(RuntimeEnvironment.getApplication(), key, value);
    }

    private static void type(Activity activity, int id, String value) {
        ((EditText) activity.findViewById(id)).setText(value);
    }

    /**
     * Reads the text of a view as a String, for views that are TextViews.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static JSONArray pages() throws Exception {
        // The \A delimiter makes next() return the whole asset as one token, which is parsed as a
        // JSON array of pages.
        try (Scanner s = new Scanner(RuntimeEnvironment.getApplication().getAssets().open("contents/userwalkthroughenglish.json"), "UTF-8")) {
            return new JSONArray(s.useDelimiter("\\A").next());
        }
    }
}
