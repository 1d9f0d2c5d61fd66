/*
 * Drives the app's chat, support chat, chat list and notification screens under Robolectric
 * against the test backend, with plain socket.io clients playing the other party. Each test signs
 * up or logs in through TestBackend and opens screens through ActivityControllers. It sends
 * messages with send, which waits for the server's ack, and reads server state back the same way
 * through emit. Results are awaited on list rows or posted notifications with until. Every peer
 * socket, and most screens, go into the peers and screens fields, so that close can tear them down
 * and reset the backend after each test.
 */
package com.cylanex;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.cylanex.UserActivities.HomeActivity;
import com.cylanex.UserActivities.MenuActivity;
import com.cylanex.fragments.WorkoutsFragment;
import com.cylanex.models.ChatListResponse;
import com.cylanex.models.MenuEventModel;
import com.cylanex.models.MessageBroadcastRequest;
import com.cylanex.trainerActivities.MyClientsActivity;
import com.cylanex.trainerActivities.TrainerChatActivity;
import com.cylanex.trainerActivities.TrainerHomeActivity;
import com.cylanex.utils.AppConstants;
import com.cylanex.webservice.ServiceHelper;
import com.github.nkzawa.socketio.client.Ack;
import com.github.nkzawa.socketio.client.IO;
import com.github.nkzawa.socketio.client.Socket;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import retrofit2.Response;

import static com.cylanex.TestBackend.pref;
import static com.cylanex.TestBackend.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Issue 10: chat between a user and their trainer, support chat, the chat list and notifications. */
@RunWith(RobolectricTestRunner.class)
public class ChatJobsTest {

    /**
     * Every socket made by peer, disconnected in close after each test.
     */
    private final List<Socket> peers = new ArrayList<>();
    /**
     * Screens the tests open and register here are paused, stopped and destroyed in close before
     * the backend is reset.
     */
    private final List<ActivityController<?>> screens = new ArrayList<>();
    /**
     * Set by chatList to the trainer home it opens, so tests can look up the activities that
     * screen starts.
     */
    private Activity chatHome;

    @BeforeClass
    public static void backend() {
        TestBackend.start();
    }

    @After
    public void close() {
        // Screens go down first, then the sockets, and only then is the backend reset, so no
        // screen or peer is still talking to it during the reset.
        for (ActivityController<?> c : screens) c.pause().stop().destroy();
        for (Socket s : peers) s.disconnect();
        TestBackend.reset();
    }

    // ---- jobs ---------------------------------------------------------------------------------

    @Test
    public void userChatsWithTrainerInTextAndPictures() throws Exception {
        TestBackend.paidUser("Una");
        String user = pref(AppConstants.USERID);
        // A socket with id 11 and type 2 plays the trainer, and its inbox queue collects what the
        // app sends to it.
        BlockingQueue<JSONObject> trainerInbox = inbox(peer("11", "2"));
        HomeActivity home = home(5).get();
        View view = shown(home);

        ((EditText) view.findViewById(R.id.et_message)).setText("Hello coach");
        view.findViewById(R.id.ivSend).performClick();
        RecyclerView list = view.findViewById(R.id.recycler);
        // The sent text must appear as the user's own row before the trainer's copy is checked for
        // its text and sender id.
        until(() -> rows(list) == 1);
        assertEquals("Hello coach", text(row(list, 0), R.id.tv_my_msg));
        JSONObject got = trainerInbox.poll(10, TimeUnit.SECONDS);
        assertEquals("Hello coach", got.getString("message"));
        assertEquals(user, got.getString("senderId"));

        // Granting camera and storage permissions up front lets the attach button go straight to
        // its choice dialog.
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        view.findViewById(R.id.iv_attach).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Intent picker = started(home, Intent.ACTION_CHOOSER);
        // The chooser's result is answered with a small JPEG file Uri, as a gallery pick would be.
        shadowOf(home).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(picture()));
        until(() -> rows(list) == 2);
        JSONObject pic = trainerInbox.poll(10, TimeUnit.SECONDS);
        // A picture arrives with type 2, where send uses type 1 for text.
        assertEquals(2, pic.getInt("type"));
        row(list, 1).findViewById(R.id.iv_myImg).performClick();
        // Tapping the user's own image starts ImageViewerActivity with the picture's url as its
        // data extra.
        assertEquals(pic.getString("url"), started(home, ImageViewerActivity.class.getName()).getStringExtra("data"));
        cameraWithNoTempFolder(home, view);
    }

    @Test
    public void trainerChatsWithClient() throws Exception {
        TestBackend.paidUser("Cleo");
        String user = pref(AppConstants.USERID);
        // Type 1 plays the client; this is sent before the trainer logs in, so the server has to
        // hold it.
        Socket client = peer(user, "1");
        BlockingQueue<JSONObject> clientInbox = inbox(client);
        send(client, user, "11", "Morning coach");
        TestBackend.login("alex.trainer@example.com", "trainer123", "2");
        // another client writes while no chat is open: only a notification
        until(() -> MyApplication.getInstance().getSocket().connected());
        Socket other = peer("21", "1");
        send(other, "21", "11", "Are you free?");
        until(() -> notifications().size() == 1);
        // Clears the first notification so the later checks count from zero.
        notificationManager().cancelAll();
        ActivityController<TrainerChatActivity> c = Robolectric.buildActivity(TrainerChatActivity.class,
                new Intent().putExtra("data", new ChatListResponse.ChatData.LastChatsBean(user, "Cleo"))).setup();
        screens.add(c);
        RecyclerView list = c.get().findViewById(R.id.recycler);
        until(() -> rows(list) == 1);
        assertEquals("Morning coach", text(row(list, 0), R.id.tv_msg));
        // Opening the chat must mark the client's earlier message as read on the server, where
        // isRead becomes 1.
        until(() -> lastRead(client, user, "11") == 1);

        ((EditText) c.get().findViewById(R.id.et_message)).setText("See you at six");
        c.get().findViewById(R.id.ivSend).performClick();
        until(() -> rows(list) == 2);
        assertEquals("See you at six", clientInbox.poll(10, TimeUnit.SECONDS).getString("message"));

        send(client, user, "11", "Great");
        until(() -> rows(list) == 3);
        assertEquals("Great", text(row(list, 2), R.id.tv_msg));
        until(() -> lastRead(client, user, "11") == 1);
        // A message for the chat that is open only adds a row; no notification is posted.
        assertEquals(0, notifications().size());

        // another client, not in the list this chat was opened with: the home opens that chat
        send(other, "21", "11", "Hello?");
        // The single notification must be the one for client 21, and its intent must carry that
        // id.
        until(() -> notifications().size() == 1 && "21".equals(opens(notifications().get(0)).getStringExtra("id")));
        assertEquals(TrainerHomeActivity.class.getName(), opens(notifications().get(0)).getComponent().getClassName());
        // The menu icon finishes the chat screen.
        c.get().findViewById(R.id.iv_menu).performClick();
        assertTrue(c.get().isFinishing());

        // that client's chat, opened next, has both of their messages
        ActivityController<TrainerChatActivity> d = Robolectric.buildActivity(TrainerChatActivity.class,
                new Intent().putExtra("data", new ChatListResponse.ChatData.LastChatsBean("21", "Lina Saleh"))).setup();
        screens.add(d);
        RecyclerView otherList = d.get().findViewById(R.id.recycler);
        // Both messages client 21 sent earlier, one while no chat was open and one while another
        // chat was open, are loaded into this chat.
        until(() -> rows(otherList) == 2);
        assertEquals("Are you free?", text(row(otherList, 0), R.id.tv_msg));
    }

    @Test
    public void trainerChatKeepsTheDraftAndStartsNoCameraWithoutATempFolder() throws Exception {
        TestBackend.paidUser("Dora");
        String user = pref(AppConstants.USERID);
        Socket client = peer(user, "1");
        TestBackend.login("alex.trainer@example.com", "trainer123", "2");
        until(() -> MyApplication.getInstance().getSocket().connected());
        ActivityController<TrainerChatActivity> c = Robolectric.buildActivity(TrainerChatActivity.class,
                new Intent().putExtra("data", new ChatListResponse.ChatData.LastChatsBean(user, "Dora"))).setup();
        screens.add(c);
        EditText box = c.get().findViewById(R.id.et_message);
        box.setText("See you at");
        send(client, user, "11", "Are we on?");
        RecyclerView list = c.get().findViewById(R.id.recycler);
        until(() -> rows(list) == 1);
        // A message arriving mid-typing adds a row but must leave the half-written draft in the
        // box.
        assertEquals("See you at", box.getText().toString());
        cameraWithNoTempFolder(c.get(), c.get().getWindow().getDecorView());
    }

    @Test
    public void trainerMessageReachesOpenChatElseNotifiesAndCounts() throws Exception {
        TestBackend.paidUser("Vic");
        String user = pref(AppConstants.USERID);
        Socket trainer = peer("11", "2");
        ActivityController<HomeActivity> c = home(5);
        RecyclerView list = shown(c.get()).findViewById(R.id.recycler);
        // away from the chat and back (a picker, the menu): it is still the open one
        c.pause().stop().start().resume();
        EditText box = shown(c.get()).findViewById(R.id.et_message);
        box.setText("Almost th");
        // The trainer socket writes to the user while the chat is shown again after the lifecycle
        // round trip.
        send(trainer, "11", user, "Ready?");
        until(() -> rows(list) == 1);
        assertEquals("Almost th", box.getText().toString());
        // The message counts as read because that chat is the open one, and so no notification is
        // expected.
        until(() -> lastRead(trainer, "11", user) == 1);
        assertEquals(0, notifications().size());

        // Moving the home to menu position 0 takes it off the chat, so the next message has to end
        // up as a notification.
        EventBus.getDefault().post(new MenuEventModel(0));
        until(() -> true);
        send(trainer, "11", user, "Where are you?");
        until(() -> notifications().size() == 1);
        assertEquals("Where are you?", notifications().get(0).extras.getString(Notification.EXTRA_TEXT));
        EventBus.getDefault().post(new MenuEventModel(0));
        // Back on position 0, the home shows the unread chat count of 1.
        until(() -> text(shown(c.get()), R.id.tv_unread_chats).equals("1"));
        ActivityController<MenuActivity> menu = Robolectric.buildActivity(MenuActivity.class).setup();
        RecyclerView items = menu.get().findViewById(R.id.recycler);
        // The menu screen shows the same count on its sixth row.
        until(() -> text(row(items, 5), R.id.tv_notify).equals("1"));
    }

    @Test
    public void userAsksSupportAndSupportAnswers() throws Exception {
        TestBackend.paidUser("Sam");
        View view = shown(home(8).get());
        ((EditText) view.findViewById(R.id.et_message)).setText("Can I pause my plan?");
        view.findViewById(R.id.ivSend).performClick();
        RecyclerView list = view.findViewById(R.id.recycler);
        // Two rows are expected: the user's message followed by an automatic reply containing the
        // words support received.
        until(() -> rows(list) == 2);
        // The pause and the second wait check that no third row, such as a repeated reply, turns
        // up later.
        Thread.sleep(300);
        until(() -> true);
        assertEquals(2, rows(list));
        assertEquals("Can I pause my plan?", text(row(list, 0), R.id.tv_my_msg));
        assertTrue(text(row(list, 1), R.id.tv_msg).contains("support received"));
        assertEquals(0, notifications().size());

        EditText box = view.findViewById(R.id.et_message);
        box.setText("And my di");
        // A socket as id 1, type 3 answers, playing support writing to this user.
        send(peer("1", "3"), "1", pref(AppConstants.USERID), "Yes, you can");
        until(() -> rows(list) == 3);
        assertEquals("And my di", box.getText().toString());
        cameraWithNoTempFolder((Activity) view.getContext(), view);
    }

    /** SupportChatActivity takes only support's messages, and the app's own listener stays. */
    @Test
    public void trainerSupportChatLeavesOtherMessagesToTheApp() throws Exception {
        TestBackend.paidUser("Ray");
        String user = pref(AppConstants.USERID);
        Socket client = peer(user, "1");
        TestBackend.login("sara.trainer@example.com", "trainer123", "2");
        ActivityController<SupportChatActivity> c = Robolectric.buildActivity(SupportChatActivity.class).setup();
        screens.add(c);
        RecyclerView list = c.get().findViewById(R.id.recycler);
        // The list may already hold rows when it opens, so every count in this test is taken
        // relative to this one.
        int before = rows(list);
        ((EditText) c.get().findViewById(R.id.et_message)).setText("About my payout");
        c.get().findViewById(R.id.ivSend).performClick();
        // Two more rows: the trainer's message and the automatic reply.
        until(() -> rows(list) == before + 2);

        send(client, user, "12", "Hi Sara");
        until(() -> notifications().size() == 1);
        // A client's message to this trainer only posts a notification and adds nothing to the
        // support list.
        assertEquals(before + 2, rows(list));

        // support answers while the screen is closed (the trainer wrote from another device)
        c.pause().stop();
        send(peer("12", "2"), "12", "1", "Any news?");
        // Waits until the first notification's text shows the message sent while the screen was
        // stopped.
        until(() -> notifications().get(0).extras.getString(Notification.EXTRA_TEXT).contains("Any news?"));
        c.start().resume();
        // After resuming, the screen shows the message sent while it was stopped in the last row.
        until(() -> rows(list) == before + 4);
        assertTrue(text(row(list, before + 3), R.id.tv_msg).contains("Any news?"));
    }

    /** Support's answer leaves what the user is writing; Camera with no temp file to be had starts nothing. */
    @Test
    public void supportChatKeepsTheDraftAndStartsNoCameraWithoutATempFile() throws Exception {
        TestBackend.signUp("Dana");
        String user = pref(AppConstants.USERID);
        ActivityController<SupportChatActivity> c = Robolectric.buildActivity(SupportChatActivity.class).setup();
        screens.add(c);
        RecyclerView list = c.get().findViewById(R.id.recycler);
        int before = rows(list);
        EditText message = c.get().findViewById(R.id.et_message);
        message.setText("Is there a family plan?");
        c.get().findViewById(R.id.ivSend).performClick();
        until(() -> rows(list) == before + 2);
        // Sending empties the message box.
        assertEquals("", message.getText().toString());

        message.setText("And a student");
        // The user's own id, on a second socket, writes to support, which plays a message sent
        // from another device.
        send(peer(user, "1"), user, "1", "From my tablet");
        until(() -> rows(list) == before + 3);
        assertEquals("And a student", message.getText().toString());

        cameraWithNoTempFolder(c.get(), c.get().getWindow().getDecorView());
    }

    @Test
    public void trainerChatListSearchesReloadsAndOpensChat() throws Exception {
        // A name unique to this test lets the search below narrow the list to exactly one row.
        String name = unique("Quill");
        TestBackend.paidUser(name);
        String user = pref(AppConstants.USERID);
        Socket client = peer(user, "1");
        send(client, user, "11", "First");
        TestBackend.login("alex.trainer@example.com", "trainer123", "2");
        TimeZone zone = TimeZone.getDefault();
        // a zone where it is afternoon now, so that a 24-hour clock would show
        int offset = Math.floorMod(15 - Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY) + 12, 24) - 12;
        TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%+d", offset)));
        try {
            RecyclerView list = chatList(name);
            View row = row(list, 0);
            // The message sent before the trainer logged in shows as one unread message and as the
            // row's last message.
            assertEquals("1", text(row, R.id.tv_unread_chats));
            assertEquals("First", text(row, R.id.tv_last_message));

            // The server's ack for send carries the message's timeStamp, used below to build the
            // time the row should show.
            long sent = send(client, user, "11", "Second").getLong("timeStamp");
            until(() -> text(row(list, 0), R.id.tv_unread_chats).equals("2"));
            // The row's time must be in 12-hour form with AM or PM, which at about 15:00 local
            // time differs from a 24-hour clock.
            assertEquals(DateFormat.format("hh:mm a", sent).toString(), text(row(list, 0), R.id.tv_time));
            row(list, 0).performClick();
            Intent chat = started(chatHome, TrainerChatActivity.class.getName());
            assertEquals(user, ((ChatListResponse.ChatData.LastChatsBean) chat.getSerializableExtra("data")).getId());
            // Besides the chosen client, the chat is started with a list extra.
            assertNotNull(chat.getSerializableExtra("list"));
        } finally {
            // Restores the saved default zone even when an assertion fails, so later tests see the
            // real zone.
            TimeZone.setDefault(zone);
        }
    }

    /** Offline, the list is the one the login brought. */
    @Test
    public void trainerChatListOffline() throws Exception {
        String name = unique("Otto");
        TestBackend.paidUser(name);
        String user = pref(AppConstants.USERID);
        send(peer(user, "1"), user, "11", "Sent before login");
        TestBackend.login("alex.trainer@example.com", "trainer123", "2");
        // A null active network makes the app see no connection.
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(null);
        View row = row(chatList(name), 0);
        assertEquals("1", text(row, R.id.tv_unread_chats));
        assertEquals("Sent before login", text(row, R.id.tv_last_message));
        SwipeRefreshLayout swipe = chatHome.findViewById(R.id.swipelayout);
        // Pulling to refresh while offline must not leave the spinner running.
        TestBackend.pull(swipe);
        assertFalse(swipe.isRefreshing());
    }

    @Test
    public void userPagesNotificationsAndTapMarksReadAndGoes() throws Exception {
        // paidUser returns the new user's email, used to log back in as that user after the
        // trainer's broadcasts.
        String email = TestBackend.paidUser("Nell");
        String user = pref(AppConstants.USERID);
        TestBackend.login("alex.trainer@example.com", "trainer123", "2");
        // The trainer broadcasts nine tips to this client.
        for (int i = 0; i < 9; i++) broadcast(user, "Tip " + i);
        TestBackend.login(email, TestBackend.PASSWORD, "1");
        ActivityController<HomeActivity> c = home(3);
        HomeActivity home = c.get();
        RecyclerView list = shown(home).findViewById(R.id.recycler);
        // Waits for the first page of ten rows to load.
        until(() -> rows(list) == 10);
        // the end reached offline, then with the server out of reach: the next page still comes after
        ConnectivityManager connectivity = (ConnectivityManager) home.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        // Laying out row 9, the end of the page, while offline must not leave the load-more view
        // showing.
        row(list, 9);
        assertEquals(View.GONE, shown(home).findViewById(R.id.loadmore).getVisibility());
        shadowOf(connectivity).setActiveNetworkInfo(network);
        String server = System.getProperty("cylanex.server");
        System.setProperty("cylanex.server", "http://127.0.0.1:1/");
        try {
            c.pause().resume();
            row(list, 9);
            // A failed request must hide the load-more view again.
            until(() -> shown(home).findViewById(R.id.loadmore).getVisibility() == View.GONE);
        } finally {
            // Restores the server address even on failure, so later steps and tests reach the
            // backend.
            System.setProperty("cylanex.server", server);
        }
        c.pause().resume();
        row(list, 9);
        // With the server back, reaching the end loads an eleventh row.
        until(() -> rows(list) == 11);
        View item = row(list, 9);
        assertTrue(text(item, R.id.tv_notification).contains("workout plan"));
        // This unread notification is drawn with the pink border.
        assertEquals(R.drawable.pink_rect_border, shadowOf(item.findViewById(R.id.tv_notification).getBackground()).getCreatedFromResId());

        item.findViewById(R.id.tv_notification).performClick();
        until(() -> home.getSupportFragmentManager().findFragmentById(R.id.llContainer) instanceof WorkoutsFragment);
        // Tapping the notification opens the workouts fragment, and the row turns grey once it is
        // marked read.
        until(() -> shadowOf(row(list, 9).findViewById(R.id.tv_notification).getBackground()).getCreatedFromResId() == R.drawable.grey_rect_border);
    }

    @Test
    public void trainerNotificationOpensClients() throws Exception {
        // A paid user subscribing gives the trainer the subscribed-to-you notification checked
        // below.
        TestBackend.paidUser("Ora");
        TestBackend.login("alex.trainer@example.com", "trainer123", "2");
        ActivityController<TrainerHomeActivity> c = Robolectric.buildActivity(TrainerHomeActivity.class).setup();
        screens.add(c);
        // Menu position 3 on the trainer home shows the notifications list.
        EventBus.getDefault().post(new MenuEventModel(3));
        RecyclerView list = shown(c.get()).findViewById(R.id.recycler);
        until(() -> rows(list) > 0);
        assertEquals("Ora subscribed to you.", text(row(list, 0), R.id.tv_notification));
        row(list, 0).findViewById(R.id.tv_notification).performClick();
        // Tapping the notification must start MyClientsActivity.
        started(c.get(), MyClientsActivity.class.getName());
    }

    // ---- helpers ------------------------------------------------------------------------------

    /** The logged-in user's home, once userHome named the trainer, showing menu position pos. */
    private ActivityController<HomeActivity> home(int pos) {
        // The controller is registered in screens so close tears it down after the test.
        ActivityController<HomeActivity> c = Robolectric.buildActivity(HomeActivity.class).setup();
        screens.add(c);
        // Menu events are posted only after the trainer id preference is filled; the menu position
        // is applied through EventBus once the home is up.
        until(() -> !pref(AppConstants.TRAINERID).isEmpty());
        EventBus.getDefault().post(new MenuEventModel(pos));
        until(() -> true);
        return c;
    }

    private static View shown(FragmentActivity activity) {
        // Waits until a fragment sits in the container; its view is returned only once that
        // fragment exists.
        until(() -> activity.getSupportFragmentManager().findFragmentById(R.id.llContainer) != null);
        return activity.getSupportFragmentManager().findFragmentById(R.id.llContainer).getView();
    }

    /** Camera chosen where no temporary file can be made (a file stands where its folder goes): no camera starts. */
    private static void cameraWithNoTempFolder(Activity home, View chat) throws Exception {
        // A plain file named .temp in external storage stops a folder of that name being made, so
        // the app cannot create its temporary file there.
        File blocker = new File(Environment.getExternalStorageDirectory(), ".temp");
        blocker.getParentFile().mkdirs();
        // createNewFile returns false if .temp already exists, so this asserts the blocker is new
        // and is the one deleted below.
        assertTrue(blocker.createNewFile());
        try {
            shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
            chat.findViewById(R.id.iv_attach).performClick();
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            until(() -> true);
            // Drains every activity started so far and checks that none is an image capture.
            for (Intent i; (i = shadowOf(home).getNextStartedActivity()) != null; )
                assertNotEquals(MediaStore.ACTION_IMAGE_CAPTURE, i.getAction());
        } finally {
            // Deleting the blocker in finally keeps it from affecting later tests.
            blocker.delete();
        }
    }

    /** A name of letters alone that no other test uses. */
    private static String unique(String name) {
        StringBuilder b = new StringBuilder(name);
        // Each digit of System.nanoTime becomes a letter a to j, so a name never holds digits. For
        // example, Quill with a time of 1203 becomes Quillbcad.
        for (char d : String.valueOf(System.nanoTime()).toCharArray()) b.append((char) ('a' + d - '0'));
        return b.toString();
    }

    /** The logged-in trainer's chat list, searched for name, once it shows that one row. */
    private RecyclerView chatList(String name) {
        ActivityController<TrainerHomeActivity> c = Robolectric.buildActivity(TrainerHomeActivity.class).setup();
        screens.add(c);
        chatHome = c.get();
        // Menu position 2 on the trainer home shows the chat list.
        EventBus.getDefault().post(new MenuEventModel(2));
        View view = shown(c.get());
        RecyclerView list = view.findViewById(R.id.chat_recycler);
        // The list must have loaded before the search is typed, otherwise the wait for one row
        // could pass on an empty list.
        until(() -> rows(list) > 0);
        ((EditText) view.findViewById(R.id.et_search)).setText(name);
        until(() -> rows(list) == 1);
        return list;
    }

    /** Sends a text message from one side as that side's app would. */
    private static JSONObject send(Socket socket, String from, String to, String text) throws Exception {
        // A text message has type 1 and an empty url. Sender 11 is sent with user type 2, and
        // every other sender with type 1.
        JSONObject message = new JSONObject().put("senderId", from).put("receiverId", to).put("type", 1)
                .put("message", text).put("url", "").put("userType", from.equals("11") ? "2" : "1")
                .put("userName", from.equals("11") ? "Alex Morgan" : "Client");
        // Returns the server's ack, which carries fields such as timeStamp.
        return emit(socket, AppConstants.SENDMESSAGE, message);
    }

    /** isRead of the newest message from one side to the other, as the server keeps it. */
    private static int lastRead(Socket socket, String from, String to) {
        try {
            // Asks the server for the latest messages between the two sides, with id 0 in the
            // request.
            JSONArray chats = emit(socket, AppConstants.GETLATESTMESSAGES,
                    new JSONObject().put("senderId", from).put("receiverId", to).put("id", "0")).getJSONArray("chats");
            // Scans from the end, so the first match is the newest message sent by from; if there
            // is none, -1 is returned.
            for (int i = chats.length() - 1; i >= 0; i--)
                if (chats.getJSONObject(i).getString("senderId").equals(from))
                    return chats.getJSONObject(i).getInt("isRead");
            return -1;
        } catch (Exception e) {
            // Wrapping checked exceptions means lastRead needs no throws clause, so it can be used
            // inside the until conditions.
            throw new IllegalStateException(e);
        }
    }

    /** The logged-in trainer broadcasts a message to one client. */
    private static void broadcast(String client, String text) {
        MessageBroadcastRequest request = new MessageBroadcastRequest();
        request.setMessage(text);
        // selectAll 0 with a one-element client list sends the broadcast to that client only.
        request.setSelectAll("0");
        request.setClients_Id(Collections.singletonList(client));
        AtomicBoolean done = new AtomicBoolean();
        new ServiceHelper().broadcastMessage(pref(AppConstants.APITOKEN), request, new ServiceHelper.OnResponse() {
            @Override
            public void onSuccess(Response<?> response) {
                done.set(true);
            }

            @Override
            public void onFailure(String message) {
                throw new AssertionError(message);
            }
        });
        // Blocks until the success callback has run.
        until(done::get);
    }

    private static List<Notification> notifications() {
        return shadowOf(notificationManager()).getAllNotifications();
    }

    private static NotificationManager notificationManager() {
        return (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    private static Intent opens(Notification notification) {
        // The notification's PendingIntent is turned back into the intent it would start.
        return shadowOf(notification.contentIntent).getSavedIntent();
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** The next intent started with this action or class, skipping earlier ones. */
    private static Intent started(Activity activity, String what) {
        while (true) {
            // Intents that match neither the action nor the component class are skipped until one
            // does.
            Intent intent = TestBackend.nextStarted(activity);
            // The null check on the component matters because chooser and other action-only
            // intents have none.
            if (what.equals(intent.getAction()) || intent.getComponent() != null && what.equals(intent.getComponent().getClassName()))
                return intent;
        }
    }

    /** A plain socket.io client of the app's own library playing the other side. */
    private Socket peer(String userId, String userType) throws Exception {
        IO.Options options = new IO.Options();
        // forceNew gives each peer its own connection instead of sharing one with other sockets to
        // the same server.
        options.forceNew = true;
        options.transports = new String[]{"websocket"};
        // The server identifies the peer from the userId and userType in the query.
        options.query = "userId=" + userId + "&userType=" + userType;
        Socket socket = IO.socket(System.getProperty("cylanex.socket"), options);
        peers.add(socket);
        BlockingQueue<Boolean> connected = new LinkedBlockingQueue<>();
        // The connect listener is registered before connect, so a fast connection cannot be
        // missed.
        socket.on(Socket.EVENT_CONNECT, args -> connected.add(true));
        socket.connect();
        // Fails the test if no connection comes within 10 seconds.
        assertNotNull(connected.poll(10, TimeUnit.SECONDS));
        return socket;
    }

    private static BlockingQueue<JSONObject> inbox(Socket socket) {
        BlockingQueue<JSONObject> queue = new LinkedBlockingQueue<>();
        socket.on(AppConstants.RECEIVEMESSAGE, args -> queue.add((JSONObject) args[0]));
        return queue;
    }

    /** Emits and answers the ack. */
    private static JSONObject emit(Socket socket, String event, JSONObject data) throws Exception {
        BlockingQueue<JSONObject> ack = new LinkedBlockingQueue<>();
        // The ack callback fills the queue with the server's first argument, read as a JSONObject.
        socket.emit(event, data, (Ack) args -> ack.add((JSONObject) args[0]));
        JSONObject answer = ack.poll(10, TimeUnit.SECONDS);
        // Fails if the server gives no ack within 10 seconds.
        assertNotNull(answer);
        return answer;
    }

    private static int rows(RecyclerView list) {
        // Counts 0 until an adapter is set, so waits can begin before the list has loaded.
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    private static View row(RecyclerView list, int position) {
        // Lays the list out 4000 pixels tall so that rows far down the list get view holders; the
        // assert fails for a position that still has none.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 4000);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull(holder);
        return holder.itemView;
    }

    /** A small JPEG file as a gallery answer. */
    private static Uri picture() throws Exception {
        File file = File.createTempFile("gallery", ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A 40 by 30 bitmap compressed to JPEG gives a real image file for the gallery answer.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return Uri.fromFile(file);
    }
}
