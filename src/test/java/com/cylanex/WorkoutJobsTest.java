/*
 * Robolectric tests for a subscribed user's workouts against the TestBackend server: the list of
 * days to do, a day's dialog, completing exercises and days, replacing an exercise, its video,
 * completed days and the water reminder. Screens are built one at a time from the intent the
 * previous screen started. The layout helper measures a window at a fixed 720 by 1280 size so that
 * RecyclerView rows exist for row to find. completeDay and saveUserData go through ServiceHelper
 * directly via call, putting the backend into a state before the UI under test is opened.
 */
package com.cylanex;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.cylanex.UserActivities.ExercideCompleteDialog;
import com.cylanex.UserActivities.HomeActivity;
import com.cylanex.UserActivities.ReplaceExerciseActivity;
import com.cylanex.UserActivities.StartWorkoutActivity;
import com.cylanex.UserActivities.WaterDialogActivity;
import com.cylanex.UserActivities.WorkoutDialogActivity;
import com.cylanex.UserActivities.YoutubePlayerActivity;
import com.cylanex.fragments.CompletedWorkoutsFragment;
import com.cylanex.fragments.WorkoutsFragment;
import com.cylanex.models.CompleteWorkoutRequest;
import com.cylanex.models.UserDataModel;
import com.cylanex.utils.AppConstants;
import com.cylanex.webservice.ServiceHelper;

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

import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Consumer;

import retrofit2.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/** Issue 9: a subscribed user's workouts, completed days, doing a day, replacing, videos, water. */
@RunWith(RobolectricTestRunner.class)
public class WorkoutJobsTest {

    /**
     * The backend is started once for all tests in the class.
     */
    @BeforeClass
    public static void backend() {
        TestBackend.start();
    }

    @After
    public void reset() {
        // Resets the backend after each test, so one test's completed days do not carry into the
        // next.
        TestBackend.reset();
    }

    @Test
    public void workoutsListTheDaysToDoAndADayOpensItsExercises() {
        TestBackend.paidUser("Wendy");
        // A null intent builds the home with no extras.
        HomeActivity home = home(null);
        RecyclerView days = openWorkouts(home);
        assertEquals("DAY 1", text(row(days, 0), R.id.tv_day));
        // A new paid user has three days to do.
        assertEquals(3, days.getAdapter().getItemCount());

        click(row(days, 1));
        Intent second = TestBackend.nextStarted(home);
        WorkoutDialogActivity dialog = Robolectric.buildActivity(WorkoutDialogActivity.class, second).setup().get();
        // The dialog's title is looked up through the window's decor view, which holds all of the
        // dialog's content.
        assertEquals("DAY 2 WORKOUT", text(dialog.getWindow().getDecorView(), R.id.tv_title));
        assertEquals("Lunges", text(row(dialog.findViewById(R.id.recycler), 0), R.id.tv_exe_name));
        // A day opened from the list only shows its exercises; the start button is hidden.
        assertEquals(View.GONE, dialog.findViewById(R.id.tv_start_workout).getVisibility());
    }

    @Test
    public void doingAWorkoutCompletesTheDayAndLeadsHome() {
        TestBackend.paidUser("Dora");
        StartWorkoutActivity start = startDay(0);
        RecyclerView list = start.findViewById(R.id.recycler);
        // Tapping the header expands the first exercise so its complete button can be tapped.
        click(row(list, 0).findViewById(R.id.llHeader));
        click(row(list, 0).findViewById(R.id.tv_completeExcercise));
        // The toast appears once the server has confirmed the exercise.
        TestBackend.until(() -> "Exercise completed".equals(ShadowToast.getTextOfLatestToast()));
        // A new layout binds the updated row, whose complete button is now gone.
        layout(start);
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.tv_completeExcercise).getVisibility());

        click(start.findViewById(R.id.tv_complete_all));
        Intent done = TestBackend.nextStarted(start);
        assertEquals(ExercideCompleteDialog.class.getName(), done.getComponent().getClassName());
        ExercideCompleteDialog complete = Robolectric.buildActivity(ExercideCompleteDialog.class, done).setup().get();
        click(complete.findViewById(R.id.tv_goToHome));
        Intent next = TestBackend.nextStarted(complete);
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());

        // The home is built from the intent the complete dialog started, with its extras.
        HomeActivity home = home(next);
        // With day 1 done, the list starts at DAY 2.
        assertEquals("DAY 2", text(row(openWorkouts(home), 0), R.id.tv_day));
    }

    @Test
    public void completedWorkoutsShowTheDoneDaysReadOnly() {
        TestBackend.paidUser("Carl");
        // Day 1 is completed on the server before the home opens, so it is the only done day.
        completeDay("1");
        HomeActivity home = home(null);
        openWorkouts(home);
        click(home.findViewById(R.id.tv_view_workouts));
        TestBackend.until(() -> current(home) instanceof CompletedWorkoutsFragment);
        RecyclerView done = current(home).getView().findViewById(R.id.recycler);
        // The list gets its adapter only after the server answers.
        TestBackend.until(() -> done.getAdapter() != null);
        layout(home);
        assertEquals(1, done.getAdapter().getItemCount());
        assertEquals("DAY 1", text(row(done, 0), R.id.tv_day));
        click(row(done, 0));
        Intent day = TestBackend.nextStarted(home);
        // A done day is opened with the completed extra.
        assertTrue(day.hasExtra("completed"));
    }

    @Test
    public void noWorkoutsLeftShowsNoData() {
        TestBackend.paidUser("Nina");
        // Two of the three days are done before the home opens, leaving one row.
        completeDay("1");
        completeDay("2");
        ActivityController<HomeActivity> c = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity home = c.get();
        TestBackend.until(() -> current(home).getView().findViewById(R.id.progress).getVisibility() == View.GONE);
        RecyclerView days = openWorkouts(home);
        assertEquals(1, days.getAdapter().getItemCount());

        // the last day done, then back to the list: its row goes
        completeDay("3");
        // Pausing and resuming makes the workout list load again, now with no days left.
        c.pause().resume();
        TestBackend.until(() -> current(home).getView().findViewById(R.id.progress).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, current(home).getView().findViewById(R.id.noData).getVisibility());
        // The list's adapter is removed, and the noData view is shown in its place.
        assertNull(days.getAdapter());
    }

    @Test
    public void replacingAnExerciseMarksItInTheList() {
        TestBackend.paidUser("Rita");
        StartWorkoutActivity start = startDay(0);
        RecyclerView list = start.findViewById(R.id.recycler);
        // The second exercise is expanded and laid out so its replace button is bound.
        click(row(list, 1).findViewById(R.id.llHeader));
        layout(start);
        click(row(list, 1).findViewById(R.id.tv_replace));
        AlertDialog confirm = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // Confirming in the dialog starts the replace screen.
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent ask = TestBackend.nextStarted(start);

        ReplaceExerciseActivity replace = Robolectric.buildActivity(ReplaceExerciseActivity.class, ask).setup().get();
        ((EditText) replace.findViewById(R.id.et_notes)).setText("Sore wrist");
        click(replace.findViewById(R.id.tv_save));
        TestBackend.until(replace::isFinishing);
        // The replace screen's result is handed back to the workout screen, which marks the
        // exercise.
        shadowOf(start).receiveResult(ask, Activity.RESULT_OK, shadowOf(replace).getResultIntent());
        layout(start);
        // Only the replaced exercise has its replace button disabled.
        assertFalse(row(list, 1).findViewById(R.id.tv_replace).isEnabled());
        assertTrue(row(list, 0).findViewById(R.id.tv_replace).isEnabled());
    }

    @Test
    public void replacingWithAnEmptyReasonIsRefused() {
        // A reason of only spaces counts as empty and is refused with the writereason message.
        ReplaceExerciseActivity replace = Robolectric.buildActivity(ReplaceExerciseActivity.class).setup().get();
        ((EditText) replace.findViewById(R.id.et_notes)).setText("   ");
        click(replace.findViewById(R.id.tv_save));
        assertEquals(replace.getString(R.string.writereason), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anExercisesVideoPlaysInThePlayer() {
        TestBackend.paidUser("Vic");
        StartWorkoutActivity start = startDay(0);
        RecyclerView list = start.findViewById(R.id.recycler);
        click(row(list, 0).findViewById(R.id.llHeader));
        layout(start);
        // The expanded exercise holds a nested list of videos, and its first row is tapped.
        click(row(row(list, 0).findViewById(R.id.recycler), 0));
        Intent play = TestBackend.nextStarted(start);
        assertEquals("https://www.youtube.com/watch?v=aclHkVaku9U", play.getStringExtra("link"));

        YoutubePlayerActivity player = Robolectric.buildActivity(YoutubePlayerActivity.class, play).setup().get();
        String[] loaded = new String[1];
        // The stand-in's player shows nothing; one of the test's own tells which video the screen loads.
        player.onInitializationSuccess(null, id -> loaded[0] = id, false);
        assertEquals("aclHkVaku9U", loaded[0]);
    }

    @Test
    public void theWaterReminderOpensFromHome() {
        TestBackend.paidUser("Walt");
        // The profile is saved to the server before home opens, so the water dialog is opened from
        // a home that loaded these values.
        UserDataModel profile = new UserDataModel();
        profile.setName("Walt");
        profile.setAge("30");
        profile.setGender("MALE");
        profile.setWeight("70");
        profile.setHeight("175");
        call(answer -> new ServiceHelper().saveUserData(RuntimeEnvironment.getApplication(),
                TestBackend.pref(AppConstants.APITOKEN), profile, answer));
        HomeActivity home = home(null);
        click(home.findViewById(R.id.iv_water));
        Intent water = TestBackend.nextStarted(home);
        WaterDialogActivity dialog = Robolectric.buildActivity(WaterDialogActivity.class, water).setup().get();
        assertEquals("10 Cups", text(dialog.getWindow().getDecorView(), R.id.tv_water));
    }

    // ---- helpers -----------------------------------------------------------------------------

    /** The home screen once its answer has arrived (it takes no taps while loading). */
    private static HomeActivity home(Intent intent) {
        // The intent may be null, and then the home is built with no extras.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
        TestBackend.until(() -> current(home).getView().findViewById(R.id.progress).getVisibility() == View.GONE);
        return home;
    }

    /** Opens the workout list from the home screen and answers its rows once loaded. */
    private static RecyclerView openWorkouts(HomeActivity home) {
        click(home.findViewById(R.id.llWorkout));
        // The workouts fragment must both be shown and have its adapter before the rows can be
        // laid out.
        TestBackend.until(() -> current(home) instanceof WorkoutsFragment
                && ((RecyclerView) current(home).getView().findViewById(R.id.recycler)).getAdapter() != null);
        layout(home);
        return current(home).getView().findViewById(R.id.recycler);
    }

    /** The day at this position of the workout list, opened in its dialog and started. */
    private static StartWorkoutActivity startDay(int pos) {
        HomeActivity home = home(null);
        click(row(openWorkouts(home), pos));
        WorkoutDialogActivity dialog = Robolectric.buildActivity(WorkoutDialogActivity.class,
                TestBackend.nextStarted(home)).setup().get();
        click(dialog.findViewById(R.id.tv_start_workout));
        StartWorkoutActivity start = Robolectric.buildActivity(StartWorkoutActivity.class,
                TestBackend.nextStarted(dialog)).setup().get();
        layout(start);
        return start;
    }

    private static void completeDay(String day) {
        CompleteWorkoutRequest request = new CompleteWorkoutRequest();
        // The day name is Days followed by the number, so day 1 becomes Days1.
        request.setDays("Days" + day);
        request.setIsComplete("1");
        // The request uses the API token saved in preferences.
        call(answer -> new ServiceHelper().completeworkout(TestBackend.pref(AppConstants.APITOKEN), request, answer));
    }

    /** Sends a request through ServiceHelper and waits for its successful answer. */
    private static void call(Consumer<ServiceHelper.OnResponse> request) {
        // The answer can come on another thread, so the count is kept in an AtomicInteger that the
        // waiting check reads.
        AtomicInteger answered = new AtomicInteger();
        request.accept(new ServiceHelper.OnResponse() {
            @Override
            public void onSuccess(Response<?> response) {
                answered.incrementAndGet();
            }

            @Override
            public void onFailure(String message) {
                // A failure answer throws with its message instead of counting as answered.
                throw new AssertionError(message);
            }
        });
        // The wait ends once exactly one successful answer has arrived.
        TestBackend.until(() -> answered.get() == 1);
    }

    /** Clicks and lets the main looper run, as a person's taps are frames apart (ButterKnife's
     * clicks stay disabled until a posted task has run). */
    private static void click(View view) {
        view.performClick();
        shadowOf(getMainLooper()).idle();
    }

    private static Fragment current(HomeActivity home) {
        return home.getSupportFragmentManager().findFragmentById(R.id.llContainer);
    }

    private static void layout(Activity activity) {
        View root = activity.getWindow().getDecorView();
        // Exact measure specs give every screen the same 720 by 1280 size, so the RecyclerViews
        // create their rows.
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
    }

    private static View row(View recycler, int pos) {
        // findViewHolderForAdapterPosition returns null for a row that is not laid out, which is
        // reported here with its position.
        RecyclerView.ViewHolder holder = ((RecyclerView) recycler).findViewHolderForAdapterPosition(pos);
        if (holder == null) throw new AssertionError("no row " + pos);
        return holder.itemView;
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }
}
