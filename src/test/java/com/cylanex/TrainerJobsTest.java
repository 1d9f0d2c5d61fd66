/*
 * Drives the trainer's screens under Robolectric against the local stub server, logged in as one
 * trainer account: walkthrough, home and menu, profile and social links, settings, client lists
 * with filters and paging, client detail and workout status, tasks, broadcasts and notes. Server
 * state lasts for the JVM, so clients made by paidUser are kept in a static list and reused across
 * tests, while activities built through start() are recorded and destroyed after each test so none
 * stays registered on the EventBus. Paging tests turn the network off with offline(), reach a
 * list's last row with row() or scrollUntil(), and read adapter contents through items(). Calls
 * made straight through ServiceHelper use answer() so that a failed request throws.
 */
package com.cylanex;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.cylanex.UserActivities.ChangePasswordActivity;
import com.cylanex.UserActivities.WelcomeActivity;
import com.cylanex.UserActivities.WorkoutDialogActivity;
import com.cylanex.fragments.BroadcastMessageFragment;
import com.cylanex.fragments.ChatListFragment;
import com.cylanex.fragments.NotificationFragment;
import com.cylanex.fragments.PaymentHistoryFragment;
import com.cylanex.fragments.TaskListFragment;
import com.cylanex.fragments.TrainerProfileFragment;
import com.cylanex.fragments.TrainerSettingFragment;
import com.cylanex.fragments.WorkoutStatusFragment;
import com.cylanex.models.AddTaskRequest;
import com.cylanex.models.CompleteWorkoutRequest;
import com.cylanex.models.MenuEventModel;
import com.cylanex.models.MyClientResponse;
import com.cylanex.models.ReceivedMessageEventModel;
import com.cylanex.models.TaskListResponse;
import com.cylanex.trainerActivities.AddTaskActivity;
import com.cylanex.trainerActivities.ChooseClientsActivity;
import com.cylanex.trainerActivities.CompletedTaskActivity;
import com.cylanex.trainerActivities.MenuActivity;
import com.cylanex.trainerActivities.MyClientsActivity;
import com.cylanex.trainerActivities.SearchClientActivity;
import com.cylanex.trainerActivities.SocialLinksActivity;
import com.cylanex.trainerActivities.TrainerChatActivity;
import com.cylanex.trainerActivities.TrainerHomeActivity;
import com.cylanex.trainerActivities.TrainerWalkthroughActivity;
import com.cylanex.trainerActivities.UserDetailActivity;
import com.cylanex.trainerActivities.UserWorkoutStatusActivity;
import com.cylanex.utils.AppConstants;
import com.cylanex.utils.CommonUtils;
import com.cylanex.webservice.ServiceHelper;

import org.greenrobot.eventbus.EventBus;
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
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import retrofit2.Response;

import static com.cylanex.TestBackend.nextStarted;
import static com.cylanex.TestBackend.pref;
import static com.cylanex.TestBackend.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Issue 11: the trainer's jobs, from the trainer's login, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class TrainerJobsTest {

    /**
     * Every trainer login here uses this account; clients made by paidUser subscribe to trainer 11
     * and then appear in this trainer's lists.
     */
    static final String TRAINER = "alex.trainer@example.com";
    /** Clients this class made for trainer 11 (server state lasts for the JVM). */
    static final List<String> clients = new ArrayList<>();

    @BeforeClass
    public static void backend() {
        TestBackend.start();
    }

    /** Activities built here; destroyed after each test so that none stays on the EventBus. */
    static final List<ActivityController<?>> built = new ArrayList<>();

    @After
    public void cleanUp() {
        // The language test switches to Arabic, so the default locale goes back to English before
        // the next test.
        Locale.setDefault(Locale.ENGLISH);
        for (ActivityController<?> c : built) {
            try {
                // Pausing, stopping and destroying lets each screen leave the EventBus; a screen
                // that already finished throws, and that is ignored.
                c.pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // already finished
            }
        }
        built.clear();
        // Runs after the controllers are destroyed, so the default bus is cleared only once no
        // screen is left on it.
        TestBackend.reset();
    }

    static <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup() runs the lifecycle through resume and shows the activity; recording the
        // controller is what lets cleanUp destroy it.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        built.add(controller);
        return controller.get();
    }

    static <T extends Activity> T start(Class<T> type) {
        return start(type, null);
    }

    /** A click as a person makes it: ButterKnife ignores clicks that come too soon after another. */
    static void click(View view) {
        try {
            java.lang.reflect.Field enabled = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
            enabled.setAccessible(true);
            // Turns ButterKnife's shared click switch back on before each click, so two clicks
            // with no looper pass between them are both delivered.
            enabled.set(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        view.performClick();
    }

    /** A name of letters only (the sign-up rule), new each time. */
    static String letters(long n) {
        StringBuilder s = new StringBuilder();
        // Writes n in base 26, least significant digit first, with a as 0: 27 gives "bb", 26 gives
        // "ab", and 0 gives "".
        for (; n > 0; n /= 26) s.append((char) ('a' + n % 26));
        return s.toString();
    }

    /** Makes sure trainer 11 has at least n clients made here, then logs the trainer in. */
    static Intent trainerWithClients(int n) {
        // Only the shortfall is made, since clients already in the static list still exist on the
        // server.
        while (clients.size() < n) {
            // The capital letter follows the list position ('A' for the first) and the nanoTime
            // letters make the name new on each run.
            String name = "Client " + (char) ('A' + clients.size()) + letters(System.nanoTime());
            // paidUser leaves that client logged in, so the trainer is logged in again at the end.
            TestBackend.paidUser(name);
            clients.add(name);
        }
        return TestBackend.login(TRAINER, "trainer123", "2");
    }

    static TrainerHomeActivity home(int pos) {
        TrainerHomeActivity home = start(TrainerHomeActivity.class);
        // Position 0 keeps the screen the home opens with; any other position is posted as the
        // menu would post it.
        if (pos != 0) EventBus.getDefault().post(new MenuEventModel(pos));
        // Runs the fragment change so that shown() finds the new fragment; unlike show() in
        // SubscriptionJobsTest, it does not wait for touches to return.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return home;
    }

    static Fragment shown(TrainerHomeActivity home) {
        return home.getSupportFragmentManager().findFragmentById(R.id.llContainer);
    }

    static RecyclerView loaded(View root, int id) {
        RecyclerView recycler = root.findViewById(id);
        // Waits for an adapter, at least one item and at least one laid-out row, so row(...) can
        // find position 0 afterwards.
        until(() -> recycler.getAdapter() != null && recycler.getAdapter().getItemCount() > 0 && recycler.getChildCount() > 0);
        return recycler;
    }

    /** Scrolls to the last row (which asks for the next page) until the list has n rows. */
    static void scrollUntil(RecyclerView recycler, int n) {
        until(() -> {
            // Each pass scrolls to the current last row, which asks for the next page, until the
            // count reaches n.
            recycler.scrollToPosition(recycler.getAdapter().getItemCount() - 1);
            return recycler.getAdapter().getItemCount() >= n;
        });
        // Twenty more looper passes let an extra page that arrives late be appended, so the
        // duplicate checks that follow would see it.
        for (int i = 0; i < 20; i++) until(() -> true); // let a wrong extra page arrive
    }

    static View row(RecyclerView recycler, int position) {
        recycler.scrollToPosition(position);
        // Waits until that position has a bound holder; when it is the last row, binding it asks
        // for the next page.
        until(() -> recycler.findViewHolderForAdapterPosition(position) != null);
        return recycler.findViewHolderForAdapterPosition(position).itemView;
    }

    static MyClientResponse.DataBean.ClientsData client(String name) {
        // The "data" extra opens the search as a picker, so tapping a row returns the client as
        // the result instead of opening it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchClientActivity.class)
                .putExtra("name", name).putExtra("data", "");
        SearchClientActivity search = start(SearchClientActivity.class, intent);
        click(row(loaded(search.getWindow().getDecorView(), R.id.recycler), 0));
        // Reads the client back from the result intent's "result" extra; this needs the trainer
        // logged in.
        return (MyClientResponse.DataBean.ClientsData) shadowOf(search).getResultIntent().getSerializableExtra("result");
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    static void yes() {
        // Clicks the latest dialog's positive button through click(), then runs the task that the
        // answer queues.
        click(((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** Adds a task through the app's addTask call (which also leaves the trainer a notification). */
    static void addTask(String title) {
        AddTaskRequest request = new AddTaskRequest();
        request.setTitle(title);
        // An empty user id and description leave the task linked to no client.
        request.setUserId("");
        request.setDescription("");
        AtomicInteger done = new AtomicInteger();
        new ServiceHelper().addTask(pref(AppConstants.APITOKEN), request, answer(r -> done.set(1)));
        // Waits for the server's success; a failure reaches answer's onFailure.
        until(() -> done.get() == 1);
    }

    /** Adds tasks until the logged-in trainer has at least n open ones; answers how many there are. */
    static int openTasks(int n) {
        // Starts at -1 so that the wait ends only once the answer has set the real total, which
        // may be 0.
        AtomicInteger total = new AtomicInteger(-1);
        new ServiceHelper().taskList(pref(AppConstants.APITOKEN), "1", answer(r -> total.set(((TaskListResponse) r.body()).getData().getTotalTask())));
        until(() -> total.get() >= 0);
        // Example: a total of 3 with n 21 adds fillers 3 to 20, 18 tasks, and returns 21; a total
        // of 30 adds none and returns 30.
        for (int i = total.get(); i < n; i++) addTask("Filler " + i);
        return Math.max(n, total.get());
    }

    /** Turns the device's network off or back on. */
    static void offline(boolean off) {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The network is saved only when going off; network stays null until the first
        // offline(true), so offline(false) has to follow it to restore a connection.
        if (off) network = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(off ? null : network);
    }

    static NetworkInfo network;

    /** The rows an adapter holds. */
    @SuppressWarnings("unchecked")
    static <T> List<T> items(RecyclerView recycler) {
        try {
            // getDeclaredField looks only on the adapter's own class, so this works only for
            // adapters that declare a field named list; the live list is returned, not a copy.
            java.lang.reflect.Field list = recycler.getAdapter().getClass().getDeclaredField("list");
            list.setAccessible(true);
            return (List<T>) list.get(recycler.getAdapter());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    static TaskListResponse.TaskData.Task task(String json) {
        // Gson parses leniently, so the test JSON below may use unquoted keys and single quotes.
        return new com.google.gson.Gson().fromJson(json, TaskListResponse.TaskData.Task.class);
    }

    /** The id of the first client on the second page of the logged-in trainer's list. */
    static String firstOfPage2() {
        AtomicReference<String> id = new AtomicReference<>();
        // Page "2" of the list; used to check that the row appended at index 10 is that page's
        // first client, so a failed page is asked for again and not skipped.
        new ServiceHelper().clientList(pref(AppConstants.APITOKEN), "2", "1", "0",
                answer(r -> id.set(((MyClientResponse) r.body()).getData().getClients().get(0).getId())));
        until(() -> id.get() != null);
        return id.get();
    }

    interface Answer {
        void on(Response<?> response);
    }

    /**
     * Turns a lambda into a ServiceHelper.OnResponse whose failure throws an AssertionError with
     * the server's message.
     */
    static ServiceHelper.OnResponse answer(Answer answer) {
        return new ServiceHelper.OnResponse() {
            @Override
            public void onSuccess(Response<?> response) {
                answer.on(response);
            }

            @Override
            public void onFailure(String message) {
                throw new AssertionError(message);
            }
        };
    }

    // ---- 1. walkthrough ------------------------------------------------------------------------

    @Test
    public void walkthroughShowsSixSlidesSendsTheTokenAndOpensHome() {
        // On a first login the trainer is sent to the walkthrough rather than straight to home.
        Intent next = TestBackend.login(TRAINER, "trainer123", "2");
        assertEquals(TrainerWalkthroughActivity.class.getName(), next.getComponent().getClassName());
        Activity walk = start(TrainerWalkthroughActivity.class, next);
        assertEquals(6, ((ViewPager) walk.findViewById(R.id.walkthroughPager)).getAdapter().getCount());
        assertFalse(((TextView) walk.findViewById(R.id.tv_title)).getText().toString().isEmpty());
        // The walkthrough flag is already "1" once the walkthrough has opened.
        assertEquals("1", pref(AppConstants.WALKTHROUGH));
        // Waits until the device token is stored before skipping.
        until(() -> !CommonUtils.getPreferencesString(walk, AppConstants.DEVICETOKEN).isEmpty());
        click(walk.findViewById(R.id.tv_skip));
        assertEquals(TrainerHomeActivity.class.getName(), nextStarted(walk).getComponent().getClassName());
    }

    // ---- 2. home and menu ----------------------------------------------------------------------

    @Test
    public void homeShowsTheChartAndTheMenuReachesEveryScreenAndLogsOut() {
        trainerWithClients(1);
        TrainerHomeActivity home = home(0);
        TextView clients = home.findViewById(R.id.tv_clients);
        until(() -> clients.getText().length() > 0);
        // At least the one client made above; the count comes from the server.
        assertTrue(Integer.parseInt(clients.getText().toString()) >= 1);
        // split drops trailing empty strings, so 12 means twelve non-empty lines.
        assertEquals(12, ((TextView) home.findViewById(R.id.tv_client_graph)).getText().toString().split("\n").length);

        // Indexed by menu position; index 0 is the home screen and the loop starts at 1.
        Class<?>[] screens = {null, TrainerProfileFragment.class, ChatListFragment.class, NotificationFragment.class,
                TaskListFragment.class, TrainerSettingFragment.class, BroadcastMessageFragment.class,
                WorkoutStatusFragment.class, PaymentHistoryFragment.class};
        for (int pos = 1; pos < screens.length; pos++) {
            // A new menu per position, since picking a row leaves the menu behind.
            MenuActivity menu = start(MenuActivity.class);
            click(row(menu.findViewById(R.id.recycler), pos).findViewById(R.id.item_parent));
            shadowOf(android.os.Looper.getMainLooper()).idle();
            assertEquals(screens[pos], shown(home).getClass());
        }
        MenuActivity menu = start(MenuActivity.class);
        click(menu.findViewById(R.id.iv_logout));
        // Logging out from the menu makes the home, not the menu, start WelcomeActivity.
        assertEquals(WelcomeActivity.class.getName(), nextStarted(home).getComponent().getClassName());
    }

    @Test
    public void languageSwitchRebuildsHomeInArabic() {
        TestBackend.login(TRAINER, "trainer123", "2");
        ActivityController<TrainerHomeActivity> controller = Robolectric.buildActivity(TrainerHomeActivity.class).setup();
        built.add(controller);
        // Position 5 is the trainer's settings.
        EventBus.getDefault().post(new MenuEventModel(5));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        click(shown(controller.get()).getView().findViewById(R.id.tv_arb));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // Tapping Arabic saves "ar" as the language.
        assertEquals("ar", pref(AppConstants.LOCALE));
        TrainerHomeActivity rebuilt = controller.get();
        Fragment settings = shown(rebuilt);
        assertEquals(TrainerSettingFragment.class, settings.getClass());
        // The expected title is read from the Arabic resources, so the test holds no Arabic text
        // of its own.
        String arabic = CommonUtils.getLocalizedResources(rebuilt, new Locale("ar")).getString(R.string.settings);
        assertEquals(arabic, ((TextView) settings.getView().findViewById(R.id.tv_appbar_title)).getText().toString());
    }

    // ---- 3. profile and social links -----------------------------------------------------------

    @Test
    public void profileSavesTheTrainerAndASocialLinkOpensTheBrowser() {
        TestBackend.login(TRAINER, "trainer123", "2");
        TrainerHomeActivity home = home(1);
        TextView name = shown(home).getView().findViewById(R.id.tv_trainer_name);
        // Waits until the profile answer has been stored in preferences before the name, email,
        // charges and specialties are checked.
        until(() -> !pref(AppConstants.SPECIALTIES).isEmpty());
        assertEquals("Alex Morgan", name.getText().toString());
        assertEquals("alex.trainer@example.com", pref(AppConstants.USEREMAIL));
        assertEquals("250", pref(AppConstants.CHARGES));
        assertTrue(pref(AppConstants.SPECIALTIES).startsWith("•  Strength training\n•  Weight loss"));

        Activity links = start(SocialLinksActivity.class);
        click(links.findViewById(R.id.ll_insta));
        // The Instagram row starts a view intent carrying the trainer's link.
        Intent browser = nextStarted(links);
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://social.example/ig/alex.morgan", browser.getDataString());

        // back pressed, and the network gone, while the profile is still coming: touches come back
        EventBus.getDefault().post(new MenuEventModel(1));
        // Shows a new profile fragment without idling, so its load is still in flight when the
        // network goes and back is pressed.
        home.getSupportFragmentManager().executePendingTransactions();
        View progress = shown(home).getView().findViewById(R.id.progress);
        offline(true);
        home.onBackPressed();
        home.getSupportFragmentManager().executePendingTransactions();
        // Once the load ends, progress hides and FLAG_NOT_TOUCHABLE is off the window.
        until(() -> progress.getVisibility() == View.GONE);
        assertEquals(0, home.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
    }

    @Test
    public void aSocialLinkThatNoAppOpensLeavesTheScreenOpen() {
        TestBackend.login(TRAINER, "trainer123", "2");
        // Robolectric then throws ActivityNotFoundException for an intent that nothing resolves,
        // as on a device with no browser.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true); // no browser installed
        Activity links = start(SocialLinksActivity.class);
        until(() -> links.findViewById(R.id.progress).getVisibility() == View.GONE);
        click(links.findViewById(R.id.ll_insta));
        // Nothing is recorded as started, and the screen stays open.
        assertNull(shadowOf(links).getNextStartedActivity());
        assertFalse(links.isFinishing());
    }

    // ---- 4. settings ---------------------------------------------------------------------------

    @Test
    public void settingsToggleNotificationsAndOpenTheirScreens() {
        TestBackend.login(TRAINER, "trainer123", "2");
        TrainerHomeActivity home = home(5);
        View settings = shown(home).getView();
        String before = pref(AppConstants.NOTIFICATION);
        click(settings.findViewById(R.id.iv_notification));
        // Each tap flips the saved notification setting once the server has answered; two taps
        // bring back the value it had before.
        until(() -> !pref(AppConstants.NOTIFICATION).equals(before));
        click(settings.findViewById(R.id.iv_notification));
        until(() -> pref(AppConstants.NOTIFICATION).equals(before));

        // Buttons and screens pair by index.
        int[] buttons = {R.id.tv_change_pwd, R.id.tv_social_links, R.id.tv_feedback, R.id.tv_privacy};
        Class<?>[] screens = {ChangePasswordActivity.class, SocialLinksActivity.class, SupportChatActivity.class, WebViewActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            click(settings.findViewById(buttons[i]));
            assertEquals(screens[i].getName(), nextStarted(home).getComponent().getClassName());
        }
    }

    // ---- 5. my clients -------------------------------------------------------------------------

    @Test
    public void myClientsFiltersSortsSearchesAndOpensAClient() {
        trainerWithClients(2);
        MyClientsActivity activity = start(MyClientsActivity.class);
        RecyclerView list = loaded(activity.getWindow().getDecorView(), R.id.recycler);

        click(activity.findViewById(R.id.tv_filter));
        // Per the note, pending keeps only clients whose plan is done, so every row shown has
        // workout status "0", or there are none.
        click(activity.findViewById(R.id.tv_second_filter)); // pending: only clients whose plan is done
        until(() -> activity.findViewById(R.id.noData).getVisibility() == View.VISIBLE
                || TrainerJobsTest.<MyClientResponse.DataBean.ClientsData>items(list).stream()
                .allMatch(c -> c.getWorkoutStatus().equals("0")));

        click(activity.findViewById(R.id.tv_third_filter)); // assigned, then sorted by name
        // Assigned clients have workout status "1"; at least two are needed for the sort check
        // below to mean anything.
        until(() -> activity.findViewById(R.id.noData).getVisibility() == View.GONE
                && TrainerJobsTest.<MyClientResponse.DataBean.ClientsData>items(list).size() > 1
                && TrainerJobsTest.<MyClientResponse.DataBean.ClientsData>items(list).stream()
                .allMatch(c -> c.getWorkoutStatus().equals("1")));
        click(activity.findViewById(R.id.tv_first_sort));
        // Sorting by name must leave every neighbouring pair in order, ignoring case, with rows
        // still showing.
        until(() -> {
            List<MyClientResponse.DataBean.ClientsData> rows = items(list);
            for (int i = 1; i < rows.size(); i++)
                if (rows.get(i - 1).getName().compareToIgnoreCase(rows.get(i).getName()) > 0) return false;
            return activity.findViewById(R.id.noData).getVisibility() == View.GONE && rows.size() > 1;
        });
        // The filter label still names the assigned filter after sorting.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.workout_status_layout_filter3),
                ((TextView) activity.findViewById(R.id.tv_third_filter)).getText().toString());

        EditText search = activity.findViewById(R.id.et_search);
        // An empty search shows a toast and starts nothing; a name opens the search screen with
        // that name.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("Please enter a client's name", toast());
        search.setText(clients.get(0));
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals(clients.get(0), nextStarted(activity).getStringExtra("name"));

        // Outside picker mode a row opens UserDetailActivity with the client in "data".
        click(row(list, 0));
        Intent detail = nextStarted(activity);
        assertEquals(UserDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertNotNull(detail.getSerializableExtra("data"));
    }

    @Test
    public void myClientsOfflineAtTheListEndHidesTheLoaderAndLoadsThatPageLater() {
        // Eleven clients make a first page of ten and a second page of one or more.
        trainerWithClients(11);
        MyClientsActivity activity = start(MyClientsActivity.class);
        RecyclerView list = loaded(activity.getWindow().getDecorView(), R.id.recycler);
        offline(true);
        // Binding position 9 reaches the list's end while offline: no row is added and the loader
        // hides.
        row(list, 9); // the list end asks for page 2
        assertEquals(10, list.getAdapter().getItemCount());
        assertEquals(View.GONE, activity.findViewById(R.id.loadmore).getVisibility());
        offline(false);
        // Scrolls back up so that scrolling to 9 binds the last row again.
        list.scrollBy(0, -100000); // back up the list and down to its end again
        row(list, 9);
        until(() -> list.getAdapter().getItemCount() > 10);
        // The eleventh row must be page two's first client, so the page that failed offline is
        // asked for again.
        assertEquals(firstOfPage2(), TrainerJobsTest.<MyClientResponse.DataBean.ClientsData>items(list).get(10).getId());
    }

    @Test
    public void pickingAClientReturnsIt() {
        trainerWithClients(1);
        // The "data" extra opens the list as a picker.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyClientsActivity.class).putExtra("data", "");
        MyClientsActivity picker = start(MyClientsActivity.class, intent);
        RecyclerView list = loaded(picker.getWindow().getDecorView(), R.id.recycler);
        MyClientResponse.DataBean.ClientsData shownFirst = TrainerJobsTest.<MyClientResponse.DataBean.ClientsData>items(list).get(0);
        click(row(list, 0));
        // Picking finishes with the tapped client as the result and opens no other screen.
        assertTrue(picker.isFinishing());
        assertEquals(shownFirst.getId(), ((MyClientResponse.DataBean.ClientsData) shadowOf(picker).getResultIntent().getSerializableExtra("result")).getId());
        assertNull(shadowOf(picker).getNextStartedActivity());
    }

    // ---- 6. a client's detail and workout status ---------------------------------------------

    @Test
    public void clientDetailOpensChatWorkoutsTaskNotesAndNotifications() {
        trainerWithClients(1);
        // Fetched through the search picker so that the client data matches what the server
        // returns.
        MyClientResponse.DataBean.ClientsData client = client(clients.get(0));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserDetailActivity.class).putExtra("data", client);
        UserDetailActivity detail = start(UserDetailActivity.class, intent);
        assertEquals(client.getName().toUpperCase(), ((TextView) detail.findViewById(R.id.tv_appbar_title)).getText().toString());
        // Buttons and screens pair by index.
        int[] buttons = {R.id.tv_chat, R.id.tv_workoutstatus, R.id.tv_add_task, R.id.tv_notes};
        Class<?>[] screens = {TrainerChatActivity.class, UserWorkoutStatusActivity.class, AddTaskActivity.class, NoteActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            click(detail.findViewById(buttons[i]));
            assertEquals(screens[i].getName(), nextStarted(detail).getComponent().getClassName());
        }
        click(detail.findViewById(R.id.menu_right));
        // The bell sets "noti" as the result.
        assertEquals("noti", shadowOf(detail).getResultIntent().getStringExtra("result"));

        UserWorkoutStatusActivity status = start(UserWorkoutStatusActivity.class, intent);
        // The first day opens WorkoutDialogActivity, and starting the workout there opens
        // AddTaskActivity for the same client.
        click(row(loaded(status.getWindow().getDecorView(), R.id.recycler), 0));
        Intent day = nextStarted(status);
        assertEquals(WorkoutDialogActivity.class.getName(), day.getComponent().getClassName());
        Activity dialog = start(WorkoutDialogActivity.class, day);
        click(dialog.findViewById(R.id.tv_start_workout));
        Intent addTask = nextStarted(dialog);
        assertEquals(AddTaskActivity.class.getName(), addTask.getComponent().getClassName());
        assertEquals(client.getId(), ((MyClientResponse.DataBean.ClientsData) addTask.getSerializableExtra("data")).getId());
    }

    @Test
    public void workoutStatusEmptiesWhenTheClientFinishedTheLastDay() {
        String name = "Finisher " + letters(System.nanoTime());
        TestBackend.paidUser(name);
        // Kept before the trainer logs in, since login replaces the saved token.
        String token = pref(AppConstants.APITOKEN);
        TestBackend.login(TRAINER, "trainer123", "2");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserWorkoutStatusActivity.class).putExtra("data", client(name));
        UserWorkoutStatusActivity status = start(UserWorkoutStatusActivity.class, intent);
        RecyclerView list = loaded(status.getWindow().getDecorView(), R.id.recycler);
        // Marks every listed day complete as the client, with days named "Days1", "Days2" and so
        // on.
        for (int day = 1; day <= list.getAdapter().getItemCount(); day++) {
            CompleteWorkoutRequest done = new CompleteWorkoutRequest();
            done.setDays("Days" + day);
            done.setIsComplete("1");
            AtomicInteger answered = new AtomicInteger();
            new ServiceHelper().completeworkout(token, done, answer(r -> answered.set(1)));
            until(() -> answered.get() == 1);
        }
        // Pulling to refresh reloads the status; with every day done, noData shows.
        TestBackend.pull(status.findViewById(R.id.swipelayout));
        until(() -> status.findViewById(R.id.noData).getVisibility() == View.VISIBLE);
        // The adapter is removed, so no row from the old list is left to tap.
        assertNull(list.getAdapter()); // no old row left to tap
    }

    @Test
    public void clientDetailBadgeFollowsNewMessages() {
        trainerWithClients(1);
        // Each addTask leaves the trainer a notification, so the badge shows a count.
        addTask("Unread");
        MyClientResponse.DataBean.ClientsData client = client(clients.get(0));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserDetailActivity.class).putExtra("data", client);
        UserDetailActivity detail = start(UserDetailActivity.class, intent);
        TextView badge = detail.findViewById(R.id.tv_notify);
        until(() -> badge.getVisibility() == View.VISIBLE);
        int before = Integer.parseInt(badge.getText().toString());
        addTask("Badge");
        // A ReceivedMessageEventModel makes the screen read the count again; one more task means
        // the badge rises by one.
        EventBus.getDefault().post(new ReceivedMessageEventModel());
        until(() -> badge.getText().toString().equals("" + (before + 1)));
    }

    // ---- 7. workout status of all clients ------------------------------------------------------

    @Test
    public void workoutStatusListsClientsSearchesAndOpensOne() {
        trainerWithClients(1);
        addTask("Unread");
        // Position 7 shows the workout status of all clients.
        TrainerHomeActivity home = home(7);
        View view = shown(home).getView();
        RecyclerView list = loaded(view, R.id.recycler);
        until(() -> view.findViewById(R.id.tv_notify).getVisibility() == View.VISIBLE);

        EditText search = view.findViewById(R.id.et_search);
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("Please enter a client's name", toast());
        search.setText(clients.get(0));
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Intent searched = nextStarted(home);
        assertEquals(SearchClientActivity.class.getName(), searched.getComponent().getClassName());
        // The search opened from here carries a "workout" extra.
        assertEquals("workout", searched.getStringExtra("workout"));

        click(row(list, 0));
        assertEquals(UserWorkoutStatusActivity.class.getName(), nextStarted(home).getComponent().getClassName());
    }

    @Test
    public void workoutStatusAppendsEachLaterPageOnce() {
        trainerWithClients(11);
        TrainerHomeActivity home = home(7);
        RecyclerView list = loaded(shown(home).getView(), R.id.recycler);
        // Needs more than one page; the unique id count must equal the row count, so no page is
        // appended twice.
        scrollUntil(list, 11);
        HashSet<String> ids = new HashSet<>();
        for (MyClientResponse.DataBean.ClientsData c : TrainerJobsTest.<MyClientResponse.DataBean.ClientsData>items(list)) ids.add(c.getId());
        assertEquals(list.getAdapter().getItemCount(), ids.size());
    }

    // ---- 8. tasks ------------------------------------------------------------------------------

    @Test
    public void tasksAddCompleteAndShowCompleted() {
        TestBackend.login(TRAINER, "trainer123", "2");
        // At least one open task, so loaded() has a row.
        openTasks(1);
        TrainerHomeActivity home = home(4);
        TaskListFragment tasks = (TaskListFragment) shown(home);
        RecyclerView list = loaded(tasks.getView(), R.id.task_recycler);

        click(tasks.getView().findViewById(R.id.iv_right));
        Intent add = nextStarted(home);
        AddTaskActivity addTask = start(AddTaskActivity.class, add);
        click(addTask.findViewById(R.id.tv_add_task));
        // Adding with no title shows the enter-title toast and keeps the screen open.
        assertEquals(addTask.getString(R.string.entertitle), toast());
        // nanoTime makes the title unique, so rows from other runs do not match it.
        String title = "Call back " + System.nanoTime();
        ((EditText) addTask.findViewById(R.id.et_task_title)).setText(title);
        ((EditText) addTask.findViewById(R.id.et_comment)).setText("about the plan");
        click(addTask.findViewById(R.id.tv_add_task));
        until(addTask::isFinishing);
        // The AddTaskActivity here was built on its own, so its result is handed to the fragment
        // by hand with request code 1.
        tasks.onActivityResult(1, Activity.RESULT_OK, shadowOf(addTask).getResultIntent());
        View first = row(list, 0);
        // The new task is inserted at the top.
        assertEquals(title, ((TextView) first.findViewById(R.id.tv_title_m)).getText().toString());

        int count = list.getAdapter().getItemCount();
        click(first.findViewById(R.id.tv_complete_task));
        yes();
        // Completing a task, then confirming, takes it off the open list.
        until(() -> list.getAdapter().getItemCount() == count - 1);

        CompletedTaskActivity completed = start(CompletedTaskActivity.class);
        RecyclerView done = loaded(completed.getWindow().getDecorView(), R.id.task_recycler);
        View top = row(done, 0);
        assertEquals(title, ((TextView) top.findViewById(R.id.tv_title_m)).getText().toString());
        // On the completed list the complete button is hidden.
        assertEquals(View.GONE, top.findViewById(R.id.tv_complete_task).getVisibility());
    }

    @Test
    public void taskListAsksForEachPageOnce() {
        TestBackend.login(TRAINER, "trainer123", "2");
        // At least 21 open tasks means at least three pages of ten.
        int total = openTasks(21);
        TrainerHomeActivity home = home(4);
        TaskListFragment tasks = (TaskListFragment) shown(home);
        RecyclerView list = loaded(tasks.getView(), R.id.task_recycler);
        // the end of the first page reached offline: no loader stays, and back online (rows bound
        // again after a task is added) the second page comes
        offline(true);
        // The first page's last row reached offline must not leave the loader showing.
        row(list, 9);
        assertEquals(View.GONE, tasks.getView().findViewById(R.id.loadmore).getVisibility());
        offline(false);
        // An added task binds the rows again once the device is back online; scrollUntil then
        // waits for every task plus the added one.
        tasks.onActivityResult(1, Activity.RESULT_OK, new Intent().putExtra("result", task("{taskId:'added',taksTitle:'Added',autoCreated:'0',userName:'',completeStatus:'0'}")));
        scrollUntil(list, total + 1);
        HashSet<String> ids = new HashSet<>();
        for (TaskListResponse.TaskData.Task t : TrainerJobsTest.<TaskListResponse.TaskData.Task>items(list)) ids.add(t.getTaskId());
        // Unique ids equal to the row count mean each page was appended only once.
        assertEquals(list.getAdapter().getItemCount(), ids.size());
    }

    @Test
    public void taskRowsShowTheirOwnClientAndButtonAfterAnInsert() {
        TestBackend.login(TRAINER, "trainer123", "2");
        openTasks(1);
        TrainerHomeActivity home = home(4);
        TaskListFragment tasks = (TaskListFragment) shown(home);
        RecyclerView list = loaded(tasks.getView(), R.id.task_recycler);
        TaskListResponse.TaskData.Task done = task("{taskId:'d',taksTitle:'Done',autoCreated:'0',userName:'',completeStatus:'1'}");
        TaskListResponse.TaskData.Task open = task("{taskId:'o',taksTitle:'Open',autoCreated:'0',userName:'Someone',completeStatus:'0'}");
        // A completed task with no client is bound at row 0 first, then an open task with a client
        // is inserted above it.
        tasks.onActivityResult(1, Activity.RESULT_OK, new Intent().putExtra("result", done));
        row(list, 0);
        tasks.onActivityResult(1, Activity.RESULT_OK, new Intent().putExtra("result", open));
        View first = row(list, 0);
        // The reused row must show the client name and complete button again, not keep the hidden
        // state of the completed row.
        assertEquals(View.VISIBLE, first.findViewById(R.id.tv_client_name).getVisibility());
        assertEquals(View.VISIBLE, first.findViewById(R.id.tv_complete_task).getVisibility());
    }

    @Test
    public void addTaskLinksAPickedClientAndForgetsItWhenUnlinked() {
        trainerWithClients(1);
        MyClientResponse.DataBean.ClientsData client = client(clients.get(0));
        AddTaskActivity addTask = start(AddTaskActivity.class);
        click(addTask.findViewById(R.id.et_link_client));
        Intent picker = nextStarted(addTask);
        assertEquals(MyClientsActivity.class.getName(), picker.getComponent().getClassName());
        // Delivers the picked client as the picker would.
        shadowOf(addTask).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("result", client));
        assertEquals(client.getName(), ((TextView) addTask.findViewById(R.id.et_link_client)).getText().toString());
        // The unlink icon asks for confirmation; after confirming, the task is saved with no
        // client.
        click(addTask.findViewById(R.id.ivdLeft));
        yes();
        ((EditText) addTask.findViewById(R.id.et_task_title)).setText("Unlinked");
        click(addTask.findViewById(R.id.tv_add_task));
        until(addTask::isFinishing);
        TaskListResponse.TaskData.Task task = (TaskListResponse.TaskData.Task) shadowOf(addTask).getResultIntent().getSerializableExtra("result");
        // An unlinked task carries an empty user name.
        assertEquals("", task.getUserName());
    }

    // ---- 9. broadcast --------------------------------------------------------------------------

    @Test
    public void broadcastGoesToTheChosenClientAndClearsTheBox() {
        trainerWithClients(2);
        // Position 6 shows the broadcast screen.
        TrainerHomeActivity home = home(6);
        View view = shown(home).getView();
        EditText box = view.findViewById(R.id.et_message);
        box.setText("Rest day tomorrow");
        click(view.findViewById(R.id.tv_choose_clients));
        Intent choose = nextStarted(home);
        // The typed message travels to the client chooser in the "message" extra.
        assertEquals("Rest day tomorrow", choose.getStringExtra("message"));
        ChooseClientsActivity activity = start(ChooseClientsActivity.class, choose);
        RecyclerView list = loaded(activity.getWindow().getDecorView(), R.id.recycler);
        // Ticks only the first client, so the toast names one client.
        click(row(list, 0).findViewById(R.id.container));
        click(activity.findViewById(R.id.tv_send));
        until(activity::isFinishing);
        assertEquals("Message sent to 1 client", toast());
        // After the broadcast is sent, the message box on the home screen is cleared.
        assertEquals("", box.getText().toString());
    }

    @Test
    public void chooseClientsOfflineAtTheListEndLoadsThatPageLater() {
        trainerWithClients(11);
        Intent choose = new Intent(RuntimeEnvironment.getApplication(), ChooseClientsActivity.class).putExtra("message", "Hello all");
        ChooseClientsActivity activity;
        // The first page can only be answered once this lock is released, so it arrives after the
        // device is already offline, and the grid's end then asks for page two with no connection.
        synchronized (TestBackend.server) { // the stand-in, held here, answers the first page once the device is offline
            activity = start(ChooseClientsActivity.class, choose);
            offline(true);
        }
        RecyclerView list = loaded(activity.getWindow().getDecorView(), R.id.recycler);
        until(() -> activity.getString(R.string.noConection).equals(toast())); // the grid's end asked for page 2
        assertEquals(10, list.getAdapter().getItemCount());
        offline(false);
        // Tapping a row rebinds the grid; the last row asks for page two again, and the first row
        // it adds must be that page's first client.
        click(row(list, 9).findViewById(R.id.container)); // a tap redraws the rows, and the end asks again
        until(() -> list.getAdapter().getItemCount() > 10);
        assertEquals(firstOfPage2(), TrainerJobsTest.<MyClientResponse.DataBean.ClientsData>items(list).get(10).getId());
    }

    @Test
    public void broadcastAfterSelectAllLeavesOutUntickedClients() {
        trainerWithClients(2);
        Intent choose = new Intent(RuntimeEnvironment.getApplication(), ChooseClientsActivity.class).putExtra("message", "Hello all");
        ChooseClientsActivity activity = start(ChooseClientsActivity.class, choose);
        RecyclerView list = loaded(activity.getWindow().getDecorView(), R.id.recycler);
        int loaded = list.getAdapter().getItemCount();
        // Select all ticks every loaded row, and the tap on row 0 unticks it.
        click(activity.findViewById(R.id.tv_select_all));
        click(row(list, 0).findViewById(R.id.container));
        click(activity.findViewById(R.id.tv_send));
        until(activity::isFinishing);
        // The count is loaded rows minus one, singular only for one: 10 loaded gives "Message sent
        // to 9 clients", and 2 gives "Message sent to 1 client".
        assertEquals("Message sent to " + (loaded - 1) + (loaded - 1 == 1 ? " client" : " clients"), toast());
    }

    // ---- 10. notes -----------------------------------------------------------------------------

    @Test
    public void notesOnAClientAreSavedAndReadBack() {
        trainerWithClients(1);
        MyClientResponse.DataBean.ClientsData client = client(clients.get(0));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NoteActivity.class).putExtra("data", client);
        NoteActivity notes = start(NoteActivity.class, intent);
        // Waits for the existing note to load first, so it cannot overwrite the typed text.
        until(() -> notes.findViewById(R.id.progress).getVisibility() == View.GONE);
        String text = "Knee pain " + System.nanoTime();
        ((EditText) notes.findViewById(R.id.et_notes)).setText(text);
        click(notes.findViewById(R.id.tv_save));
        until(notes::isFinishing);
        // A new screen for the same client must read the saved text back from the server.
        NoteActivity again = start(NoteActivity.class, intent);
        EditText read = again.findViewById(R.id.et_notes);
        until(() -> read.getText().toString().equals(text));
    }
}
