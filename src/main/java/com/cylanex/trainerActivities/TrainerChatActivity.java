/*
 * Runs the trainer's side of a one-to-one chat with one client. It shows that pair's messages from
 * a local database, asks the socket.io server for newer ones and marks them read, and sends text
 * or uploaded-image messages. Incoming messages arrive through EventBus and are either stored or
 * turned into a notification. onCreate reads the client from intent extras. onStart registers for
 * events and puts the client's id in MyApplication.mReceiver, which messageReceived compares
 * against. onStop clears that id again. Each stored message goes through helper.addChat, and its
 * success callback re-queries the chat and rebuilds the adapter, so the list is always re-read
 * from the database.
 */
package com.cylanex.trainerActivities;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.nkzawa.socketio.client.Ack;
import com.github.nkzawa.socketio.client.Socket;
import com.google.gson.Gson;
import com.cylanex.MyApplication;
import com.cylanex.NoteActivity;
import com.cylanex.R;
import com.cylanex.adapters.ChatAdapter;
import com.cylanex.database.ChatModel;
import com.cylanex.database.DatabaseHelper;
import com.cylanex.database.DbCallback;
import com.cylanex.fcm.CylanexNotificationManager;
import com.cylanex.interfaces.OnPermissionCheck;
import com.cylanex.interfaces.OnScrollChat;
import com.cylanex.models.ChatListResponse;
import com.cylanex.models.ClientDetailsResponse;
import com.cylanex.models.MyClientResponse;
import com.cylanex.models.ReceivedMessageEventModel;
import com.cylanex.models.UploadFileResponse;
import com.cylanex.utils.AppConstants;
import com.cylanex.utils.CommonUtils;
import com.cylanex.utils.PermissionUtils;
import com.cylanex.webservice.ServiceHelper;

import io.realm.RealmResults;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Response;

/**
 * Implements OnScrollChat and passes itself to every ChatAdapter it builds; onChatScrolled drives
 * the floating date label.
 */
public class TrainerChatActivity extends AppCompatActivity implements OnScrollChat {
    @BindView(R.id.recycler)
    RecyclerView recyclerView;

    @BindView(R.id.et_message)
    EditText etMessage;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.tv_appbar_title)
    TextView tv_appbar_title;

    @BindView(R.id.iv_right)
    ImageView iv_right;

    /**
     * The view with id iv_menu is used as the back button: setToolbar gives it the back icon and
     * btnBack handles its click.
     */
    @BindView(R.id.iv_menu)
    ImageView iv_left;

    /**
     * Options panel (profile, timeline, add task, notes); openMenu and closeMenu show and hide it
     * together with the overlay.
     */
    @BindView(R.id.llOption)
    LinearLayout llOption;

    /**
     * Shown behind the options panel while it is open; a tap on it closes the menu.
     */
    @BindView(R.id.overlay)
    View overlay;

    @BindView(R.id.parent)
    FrameLayout parent;

    /**
     * Upload spinner; uploadFile shows it while touches on the window are blocked.
     */
    @BindView(R.id.progress)
    FrameLayout progress;

    /**
     * Floating date badge shown while scrolling through messages that are not from today.
     */
    @BindView(R.id.tv_date)
    TextView tv_date;

    /**
     * Created once in onCreate and attached again each time the adapter is rebuilt, so the scroll
     * helpers keep using the same instance.
     */
    LinearLayoutManager layoutManager;

    ChatAdapter adapter;

    /**
     * True while the options panel is visible; btnOption uses it to choose between opening and
     * closing.
     */
    private boolean isMenu;

    /**
     * Request codes that tie results back to the right flow: the permission prompt, the gallery
     * pick and the camera capture.
     */
    private static final int PERMISSION_REQUEST_CODE = 101;
    private static final int REQUEST_GALL = 102;
    private static final int REQUEST_CAM = 103;

    DatabaseHelper helper = new DatabaseHelper();

    /**
     * Stored messages between the open client and this user, oldest first as displayed. The field
     * is replaced after every insert, and onStart reads its last id.
     */
    RealmResults<ChatModel> chats;

    /**
     * The client being chatted with, from the "data" extra; its id is the receiver of every
     * message sent from here.
     */
    ChatListResponse.ChatData.LastChatsBean databean;
    /**
     * Optional chat list from the "list" extra, searched by gotoChat to build the notification
     * intent for other senders.
     */
    ArrayList<ChatListResponse.ChatData.LastChatsBean> list;
    /**
     * Filled in asynchronously by getClientDetails; until it arrives, the four menu actions only
     * close the menu.
     */
    MyClientResponse.DataBean.ClientsData clientsData;

    /**
     * Shared connection from MyApplication; it may be null, which is why onStart and sendChat
     * check it first.
     */
    Socket socket;

    /**
     * Camera output file; uriTemp is the raw image (gallery or camera) and uri the scaled-down
     * copy that gets uploaded.
     */
    File photo;
    Uri uri, uriTemp;

    /**
     * Single handler for hiding the date badge, so each scroll can cancel the previously scheduled
     * hide.
     */
    Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat);
        ButterKnife.bind(this);

        // The socket is only fetched here. Whether it is connected is only logged in sendMessage,
        // never checked.
        socket = MyApplication.getInstance().getSocket();

        setToolbar();

        layoutManager = new LinearLayoutManager(this);

        // Nothing past this point runs when the screen is started without extras, or without a
        // "data" extra.
        if (getIntent().getExtras() != null) {
            databean = (ChatListResponse.ChatData.LastChatsBean) getIntent().getExtras().get("data");
            list = (ArrayList<ChatListResponse.ChatData.LastChatsBean>) getIntent().getExtras().get("list");

            if (databean != null) {
                getClientDetails();

                // Stores the client's picture under TRAINERPIC, but only when it is non-empty, so
                // a blank value never overwrites an earlier one.
                if (databean.getUserProfile() != null && !databean.getUserProfile().equals("")) {
                    CommonUtils.savePreferencesString(this, AppConstants.TRAINERPIC, databean.getUserProfile());
                }

                // Replaces the generic title that setToolbar set a few lines earlier.
                tv_appbar_title.setText(databean.getName());

                // Query keyed by (client id, own user id), the same pair every later re-query
                // uses.
                chats = helper.getChats(databean.getId(), CommonUtils.getPreferences(this, AppConstants.USERID));

                // With no stored messages, the adapter and layout manager are first attached by
                // the insert callback in setLatestMessages or setChatData.
                if (chats != null && chats.size() > 0) {
                    recyclerView.setLayoutManager(layoutManager);

                    adapter = new ChatAdapter(this, chats, this);
                    recyclerView.setAdapter(adapter);
                    recyclerView.scrollToPosition(chats.size() - 1);

                    // When the list's bottom edge moves up (for example the keyboard opening
                    // shrinks it from 1800 to 1100 px), it smooth-scrolls so the newest message
                    // stays visible.
                    recyclerView.addOnLayoutChangeListener((v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> {
                        if (bottom < oldBottom) {
                            layoutManager.smoothScrollToPosition(recyclerView, null, adapter.getItemCount());
                        }
                    });

                    // Only when the newest message is already fully visible does focusing the
                    // input re-pin the list. The 500 ms delay lets the layout resize before
                    // scrolling.
                    etMessage.setOnFocusChangeListener((v, hasFocus) -> {
                        if ((layoutManager.findLastCompletelyVisibleItemPosition() == chats.size() - 1) && hasFocus) {
                            new Handler().postDelayed(() -> recyclerView.scrollToPosition(chats.size() - 1), 500);
                        }
                    });
                }
            }
        }
    }

    /**
     * Applies the app bar background, back and option icons, and the date badge background;
     * onCreate sets the client's name afterwards.
     */
    private void setToolbar() {
        CommonUtils.appBarBg(this, toolbar);
        tv_appbar_title.setText(R.string.chattr);
        tv_appbar_title.setTextSize(15f);

        iv_right.setVisibility(View.VISIBLE);
        iv_left.setImageResource(R.mipmap.back);
        iv_right.setImageResource(R.mipmap.chat_option);

        CommonUtils.initBg(this, tv_date);
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart runs again every time the screen returns to the foreground; the check prevents a
        // second EventBus registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        Log.e("onStart", "Called");

        // From here until onStop or btnBack, messageReceived treats messages from this id as
        // belonging to the open chat.
        MyApplication.mReceiver = databean.getId();

        if (socket != null) {
            try {
                JSONObject requestParam = new JSONObject();
                requestParam.put("userType", CommonUtils.getPreferences(TrainerChatActivity.this, AppConstants.USERTYPE));
                requestParam.put("receiverId", databean.getId());
                requestParam.put("senderId", CommonUtils.getPreferences(TrainerChatActivity.this, AppConstants.USERID));

                // Asks only for messages newer than the last stored id, or "0" when nothing is
                // stored yet, so reopening a chat fetches just the gap.
                if (!chats.isEmpty()) {
                    requestParam.put("id", chats.last().getId());
                } else {
                    requestParam.put("id", "0");
                }

                // setLatestMessages switches to the UI thread itself, so this ack callback can run
                // on any thread.
                socket.emit(AppConstants.GETLATESTMESSAGES, requestParam, (Ack) args -> {
                    Log.e("<<<<RES>>>", new Gson().toJson(args[0]));
                    setLatestMessages(args);
                });

                // Sender and receiver are swapped compared with the request above, because this
                // marks the client's messages to this user as read.
                JSONObject allReadParam = new JSONObject();
                allReadParam.put("userType", CommonUtils.getPreferences(TrainerChatActivity.this, AppConstants.USERTYPE));
                allReadParam.put("receiverId", CommonUtils.getPreferences(TrainerChatActivity.this, AppConstants.USERID));
                allReadParam.put("senderId", databean.getId());

                socket.emit(AppConstants.ALLREAD, allReadParam, (Ack) args -> {
                    Log.e("<<<<RES>>>", new Gson().toJson(args[0]));
                });
            } catch (JSONException e) {
                e.printStackTrace();
                Log.e("<<<<ERROR>>>>", e.getMessage());
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void messageReceived(ReceivedMessageEventModel msgObj) {
        if (!msgObj.isAdmin()) {
            try {
                JSONObject json = new JSONObject();
                // Gson serialises the org.json payload by its fields, so the actual key/value map
                // is read from under "nameValuePairs".
                JSONObject object = new JSONObject(new Gson().toJson(msgObj.getMsgObj()[0]));
                JSONObject nameValuePairs = object.getJSONObject("nameValuePairs");

                // A message from anyone other than the open client becomes a notification that
                // reopens this screen for that sender; it is not stored here, and comes with
                // GETLATESTMESSAGES when that chat opens. A message from the open client is stored
                // and acknowledged as read instead.
                if (!MyApplication.mReceiver.equals(nameValuePairs.getString("senderId"))) {
                    CylanexNotificationManager cylanexNotificationManager = new CylanexNotificationManager(getApplicationContext());
                    // gotoChat returns null when the sender is not in the passed list; the home
                    // screen then opens that chat through the chat list.
                    ChatListResponse.ChatData.LastChatsBean data = gotoChat(nameValuePairs.getString("senderId"));
                    Intent intent = data != null ? new Intent(TrainerChatActivity.this, TrainerChatActivity.class).putExtra("data", data)
                            : new Intent(TrainerChatActivity.this, TrainerHomeActivity.class).putExtra("id", nameValuePairs.getString("senderId"));
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                            | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    cylanexNotificationManager.showSmallNotification(nameValuePairs.getString("userName"), nameValuePairs.getString("message"), intent);
                } else {
                    // Stores the message and refreshes the list, then tells the server it was
                    // read, using its id and type.
                    setChatData(msgObj.getMsgObj());
                    json.put("receiverId", CommonUtils.getPreferences(TrainerChatActivity.this, AppConstants.USERID));
                    json.put("type", nameValuePairs.getInt("type"));
                    json.put("id", nameValuePairs.getString("id"));

                    socket.emit(AppConstants.READMESSAGE, json, (Ack) args -> {
                        Log.e("<<<<RES>>>", new Gson().toJson(args[0]));
                    });
                }
            } catch (JSONException e) {
                e.printStackTrace();
                Log.e("<<<<ERROR>>>>", e.getMessage());

                // A malformed payload re-enables the input, in case a send was waiting.
                etMessage.setEnabled(true);
            }
        }
    }

    /**
     * Returns the first list entry whose id equals senderId, or null when there is no match or no
     * list.
     */
    private ChatListResponse.ChatData.LastChatsBean gotoChat(String senderId) {
        ChatListResponse.ChatData.LastChatsBean data = null;
        // The list extra is absent when this screen was opened from a notification
        for (int i = 0; list != null && i < list.size(); i++) {
            if (list.get(i).getId().equals(senderId)) {
                data = list.get(i);
                break;
            }
        }

        return data;
    }

    @Override
    public void onStop() {
        super.onStop();
        // With the id cleared and EventBus unregistered, this screen no longer claims any sender's
        // messages while it is not visible.
        MyApplication.mReceiver = "";

        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @OnClick(R.id.iv_right)
    public void btnOption() {
        // The same icon both opens and closes the options panel.
        if (isMenu) {
            closeMenu();
        } else {
            openMenu();
        }
    }

    @OnClick(R.id.overlay)
    public void onOverlay() {
        if (isMenu) {
            closeMenu();
        }
    }

    /**
     * Does nothing when there is no socket or the trimmed text is empty. For example, "  hi " is
     * sent as "hi".
     */
    @OnClick(R.id.ivSend)
    public void sendChat() {
        if (socket != null) {
            String message = etMessage.getText().toString().trim();

            if (!message.equals("")) {
                sendMessage(1, etMessage.getText().toString().trim());
                // The input stays disabled until the insert callback in setChatData or a parse
                // error re-enables it, which blocks double sends.
                etMessage.setEnabled(false);
            }
        }
    }

    @OnClick(R.id.iv_menu)
    public void btnBack() {
        // Clears the open-chat id right away instead of waiting for onStop.
        MyApplication.mReceiver = "";
        onBackPressed();
    }

    @OnClick(R.id.tv_profile)
    public void viewClientProfile() {
        // Each menu action closes the panel first and opens its screen only once clientsData has
        // loaded.
        closeMenu();

        if (clientsData != null) {
            startActivity(new Intent(this, UserDetailActivity.class).putExtra("data", clientsData));
        }
    }

    @OnClick(R.id.tv_timeline)
    public void viewClientWorkOuts() {
        closeMenu();

        if (clientsData != null) {
            startActivity(new Intent(this, UserWorkoutStatusActivity.class).putExtra("data", clientsData));
        }
    }

    @OnClick(R.id.tv_add_task)
    public void addATask() {
        closeMenu();

        if (clientsData != null) {
            startActivity(new Intent(this, AddTaskActivity.class).putExtra("data", clientsData));
        }
    }

    @OnClick(R.id.tv_notes)
    public void goToNotes() {
        closeMenu();

        if (clientsData != null) {
            startActivity(new Intent(this, NoteActivity.class).putExtra("data", clientsData));
        }
    }

    private void openMenu() {
        // The overlay fades in over 200 ms, while the panel appears at once, placed 60 dp from the
        // top.
        AlphaAnimation anim = new AlphaAnimation(0.0f, 1.0f);
        anim.setDuration(200);
        overlay.startAnimation(anim);

        overlay.setVisibility(View.VISIBLE);
        llOption.setVisibility(View.VISIBLE);
        llOption.setY(CommonUtils.dpToPx(this, 60));

        isMenu = true;
    }

    private void closeMenu() {
        // Closing is not animated and also resets isMenu, so the next click on the option icon
        // opens the menu again.
        overlay.setVisibility(View.GONE);
        llOption.setVisibility(View.GONE);
        isMenu = false;
    }

    public void backBtn() {
        onBackPressed();
    }

    @OnClick(R.id.iv_attach)
    public void sendFile() {
        // On Lollipop and later, the camera/storage permission check runs before the picker
        // dialog; older versions go straight to the picker.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            checkStoragePermission();
        } else {
            optionUpload();
        }
    }

    /**
     * Builds the outgoing payload from stored preferences. Type 2 carries an uploaded image URL
     * with an empty message; any other type carries the text in both "message" and "tempMessage".
     */
    private void sendMessage(int type, String content) {
        JSONObject json = new JSONObject();

        try {
            json.put("userName",CommonUtils.getPreferences(TrainerChatActivity.this,AppConstants.USERNAME));
            json.put("userType", CommonUtils.getPreferences(TrainerChatActivity.this, AppConstants.USERTYPE));
            json.put("receiverId", databean.getId());
            json.put("senderId", CommonUtils.getPreferences(TrainerChatActivity.this, AppConstants.USERID));
            json.put("profilePic", CommonUtils.getPreferences(TrainerChatActivity.this, AppConstants.PROFILEPIC));
            json.put("type", type);

            if (type == 2) {
                json.put("url", content);
                json.put("message", "");
            } else {
                json.put("url", "");
                json.put("tempMessage", content);
                json.put("message", content);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Log.e("<<<ERROR>>>", e.getMessage());

            etMessage.setEnabled(true);
        }

        Log.e("<<<ISCONNECTED>>>", "" + socket.connected());

        // The ack's first argument is parsed by setChatData as the stored message, so the local
        // row takes the server's id and timestamp.
        socket.emit(AppConstants.SENDMESSAGE, json, (Ack) args -> {
            Log.e("<<<<RES>>>", new Gson().toJson(args[0]));
            setChatData(args);
        });
    }

    /**
     * Expects args[0] to hold chats.values, an array of message maps. Each one is inserted
     * separately, so n new messages cause n re-queries and adapter rebuilds.
     */
    private void setLatestMessages(final Object... args) {
        runOnUiThread(() -> {
            try {
                JSONObject object = new JSONObject(new Gson().toJson(args[0]));
                JSONObject nameValuePairs = object.getJSONObject("nameValuePairs");
                JSONObject chatsJson = nameValuePairs.getJSONObject("chats");
                JSONArray values = chatsJson.getJSONArray("values");

                for (int i = 0; i < values.length(); i++) {
                    JSONObject data = values.getJSONObject(i);
                    JSONObject chatPairs = data.getJSONObject("nameValuePairs");
                    ChatModel chat = new ChatModel();

                    // "url" is optional. Every other field read below is required, and a missing
                    // one throws and stops the loop, leaving earlier items already passed to
                    // addChat.
                    if (chatPairs.has("url")) {
                        chat.setUrl(chatPairs.getString("url"));
                    }

                    chat.setId(chatPairs.getInt("id"));
                    chat.setType(chatPairs.getInt("type"));
                    chat.setTimeStamp(chatPairs.getLong("timeStamp"));
                    chat.setSenderId(chatPairs.getString("senderId"));
                    chat.setReceiverId(chatPairs.getString("receiverId"));
                    chat.setMessage(chatPairs.getString("message"));
                    chat.setIsRead(chatPairs.getInt("isRead"));
                    chat.setUserType(chatPairs.getString("userType"));

                    helper.addChat(chat, new DbCallback() {
                        @Override
                        public void onSuccess() {
                            // The list is re-read from the database, not appended in memory, so
                            // the view matches what was stored.
                            chats = helper.getChats(databean.getId(), CommonUtils.getPreferences(TrainerChatActivity.this, AppConstants.USERID));
                            recyclerView.setLayoutManager(layoutManager);
                            adapter = new ChatAdapter(TrainerChatActivity.this, chats, TrainerChatActivity.this);
                            recyclerView.setAdapter(adapter);
                            recyclerView.scrollToPosition(chats.size() - 1);

                            // The input is cleared only for this user's own messages, so a fetched
                            // client message never wipes a draft. It is re-enabled either way.
                            if (chat.getSenderId().equals(CommonUtils.getPreferences(TrainerChatActivity.this, AppConstants.USERID))) etMessage.setText("");
                            etMessage.setEnabled(true);
                        }

                        @Override
                        public void onFail(Exception e) {
                            Log.e("<<<<ERROR>>>", e.getMessage());
                        }
                    });
                }
            } catch (JSONException e) {
                e.printStackTrace();
                Log.e("<<<<ERROR>>>>", e.getMessage());

                etMessage.setEnabled(true);
            }
        });
    }

    /**
     * Handles both the ack of an outgoing send and an incoming message from the open client.
     * Parsing runs on the calling thread, while the database write and view updates are posted to
     * the UI thread.
     */
    private void setChatData(Object... args) {
        ChatModel chat = new ChatModel();

        try {
            JSONObject object = new JSONObject(new Gson().toJson(args[0]));
            JSONObject nameValuePairs = object.getJSONObject("nameValuePairs");

            // "userName" and "url" are optional here. Unlike setLatestMessages, the username is
            // kept when present.
            if (nameValuePairs.has("userName")) {
                chat.setUsername(nameValuePairs.getString("userName"));
            }


            if (nameValuePairs.has("url")) {
                chat.setUrl(nameValuePairs.getString("url"));
            }

            chat.setId(nameValuePairs.getInt("id"));
            chat.setType(nameValuePairs.getInt("type"));
            chat.setTimeStamp(nameValuePairs.getLong("timeStamp"));
            chat.setSenderId(nameValuePairs.getString("senderId"));
            chat.setReceiverId(nameValuePairs.getString("receiverId"));
            chat.setMessage(nameValuePairs.getString("message"));
            chat.setIsRead(nameValuePairs.getInt("isRead"));
            chat.setUserType(nameValuePairs.getString("userType"));

            runOnUiThread(() -> {
                helper.addChat(chat, new DbCallback() {
                    @Override
                    public void onSuccess() {
                        chats = helper.getChats(databean.getId(), CommonUtils.getPreferences(TrainerChatActivity.this, AppConstants.USERID));
                        recyclerView.setLayoutManager(layoutManager);
                        adapter = new ChatAdapter(TrainerChatActivity.this, chats, TrainerChatActivity.this);
                        recyclerView.setAdapter(adapter);
                        recyclerView.scrollToPosition(chats.size() - 1);

                        // The draft is cleared only when the stored message is this user's own, so
                        // an incoming client message leaves typed text in place.
                        if (chat.getSenderId().equals(CommonUtils.getPreferences(TrainerChatActivity.this, AppConstants.USERID))) etMessage.setText("");
                        etMessage.setEnabled(true);
                    }

                    @Override
                    public void onFail(Exception e) {
                        Log.e("<<<<ERROR>>>", e.getMessage());
                    }
                });
            });
        } catch (JSONException e) {
            e.printStackTrace();
            Log.e("<<<<ERROR>>>>", e.getMessage());

            etMessage.setEnabled(true);
        }
    }

    @Override
    public void onChatScrolled() {
        // findFirstVisibleItemPosition returns -1 when nothing is visible, and chats.get then
        // throws; the catch turns that into a no-op.
        try {
            if (adapter != null) {
                int position = layoutManager.findFirstVisibleItemPosition();
                String date = adapter.checkDate(chats.get(position).getTimeStamp());
                if (date.equals("TODAY")) {
                    tv_date.setVisibility(View.GONE);
                } else {
                    tv_date.setVisibility(View.VISIBLE);
                    tv_date.setText(date);
                    handler.removeCallbacksAndMessages(null);
                    handler.postDelayed(() -> tv_date.setVisibility(View.GONE), 3000);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void checkStoragePermission() {
        // When permission is already granted, the picker opens directly. When it is denied, a
        // dialog asks first, and "yes" requests the denied permissions, whose answer arrives in
        // onRequestPermissionsResult.
        PermissionUtils.cameraStoragePermission(this, new OnPermissionCheck() {
            @Override
            public void onGranted() {
                optionUpload();
            }

            @Override
            public void onDialogOk() {

            }

            @Override
            public void onFail(List<String> deniedPermissions) {
                AlertDialog.Builder builder = new AlertDialog.Builder(TrainerChatActivity.this);
                builder.setMessage("We need camera and storage permission to upload profile picture. Do you wish to continue?");
                builder.setPositiveButton(R.string.yes, (dialogInterface, i) -> {
                    TrainerChatActivity.this.requestPermissions(deniedPermissions.toArray(new String[deniedPermissions.size()]), PERMISSION_REQUEST_CODE);
                });
                builder.setNegativeButton(R.string.no, ((dialogInterface, i) -> dialogInterface.cancel()));
                builder.create().show();
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // For this request code, a grant opens the picker and onDialogOk restarts the check. All
        // other request codes go to the superclass.
        switch (requestCode) {
            case PERMISSION_REQUEST_CODE: {
                PermissionUtils.cameraStoragePermissionResult(TrainerChatActivity.this, permissions, grantResults, new OnPermissionCheck() {
                    @Override
                    public void onGranted() {
                        optionUpload();
                    }

                    @Override
                    public void onFail(List<String> deniedPermissions) {

                    }

                    @Override
                    public void onDialogOk() {
                        checkStoragePermission();
                    }
                });
            }
            break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored and leave uriTemp unchanged.
        if (resultCode == RESULT_OK) {

            // The gallery returns its image URI in the intent.
            if (requestCode == REQUEST_GALL) {
                uriTemp = data.getData();
                if (uriTemp != null) {
                    grabImage();
                }
            }
            // The camera returns no URI here; it wrote into uriTemp, which pickImage_camera
            // prepared before launching it.
            if (requestCode == REQUEST_CAM && uriTemp != null) {
                grabImage();
            }
        }
    }

    /**
     * Choose option for image upload.
     */
    private void optionUpload() {
        // The positive button launches the camera and the negative button the gallery chooser;
        // both results come back in onActivityResult.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("Complete action with");
        builder.setPositiveButton("Camera", (dialog, which) -> {
            pickImage_camera();
        });
        builder.setNegativeButton("Gallery", (dialog, which) -> {
            Intent choosePictureIntent = new Intent(
                    Intent.ACTION_PICK,
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI);

            choosePictureIntent.setType("image/*");
            this.startActivityForResult(Intent.createChooser(choosePictureIntent, "Pick From"), REQUEST_GALL);
        });
        builder.create().show();
    }

    /**
     * Capture an image with the camera into a temporary file.
     */
    private void pickImage_camera() {
        Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        try {
            // The file is created and then deleted, so only its unique name is kept for the camera
            // app to write to. Without a file, the capture is abandoned.
            photo = createTemporaryFile("picture", ".jpg");
            photo.delete();

        } catch (Exception e) {
            Log.e("Loog", "Can't create file to take picture!");
            return;
        }

        // The authority is the package name plus ".provider" and has to match a FileProvider
        // declared with that authority.
        uriTemp = FileProvider.getUriForFile(TrainerChatActivity.this, getPackageName() + ".provider", photo);
        captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, uriTemp);

        this.startActivityForResult(captureIntent, REQUEST_CAM);
    }

    /**
     * Creates the file in a hidden ".temp" folder at the external storage root, making the folder
     * if needed. createTempFile puts random digits between prefix and suffix, for example
     * picture123456.jpg.
     */
    private File createTemporaryFile(String part, String ext) throws Exception {
        File tempDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/.temp/");
        if (!tempDir.exists())
            tempDir.mkdirs();
        return File.createTempFile(part, ext, tempDir);
    }

    public void grabImage() {
        // A non-cancellable progress dialog covers the decode. The background step loads uriTemp,
        // scales it down and writes the result to uri, setting uri to null on any failure.
        class Converter extends AsyncTask<Void, Void, Bitmap> {
            ProgressDialog dialog = new ProgressDialog(TrainerChatActivity.this);

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                dialog.setMessage("Please wait...");
                dialog.setCancelable(false);
                dialog.show();
            }

            @Override
            protected Bitmap doInBackground(Void... voids) {
                TrainerChatActivity.this.getContentResolver().notifyChange(uriTemp, null);
                ContentResolver cr = getContentResolver();
                Bitmap bitmap = null;
                try {
                    // The full-size bitmap is loaded first and scaled down afterwards with the
                    // parameters shown.
                    bitmap = MediaStore.Images.Media.getBitmap(cr, uriTemp);
                    Bitmap compressBitmap = CommonUtils.scaleDown(bitmap, 1024, true);
                    TrainerChatActivity.this.uri = CommonUtils.getImageUri(TrainerChatActivity.this, compressBitmap);
                } catch (Exception e) {
                    Log.e("<<<LOG>>>", "Failed to load", e);
                    uri = null;
                }
                // The returned bitmap is not used later; onPostExecute only checks uri.
                return bitmap;
            }

            @Override
            protected void onPostExecute(Bitmap bitmap) {
                super.onPostExecute(bitmap);
                dialog.dismiss();

                // The upload starts only when the scaled copy was saved.
                if (uri != null) {
                    uploadFile();
                }
            }
        }

        new Converter().execute();
    }

    private void uploadFile() {
        progress.setVisibility(View.VISIBLE);
        // Touches on the whole window are blocked during the upload; both callbacks clear the flag
        // and hide the spinner.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);

        new ServiceHelper().uploadChatFile(this, uri, new ServiceHelper.OnResponse() {
            @Override
            public void onSuccess(Response<?> response) {
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                progress.setVisibility(View.GONE);

                UploadFileResponse uploadFileResponse = (UploadFileResponse) response.body();
                Log.e("<<<<FILEURL>>>>", uploadFileResponse.getData().getFileUrl());

                // A successful upload's returned file URL is sent as a type 2 message, which then
                // goes through the same ack and insert path as text.
                sendMessage(2, uploadFileResponse.getData().getFileUrl());
            }

            @Override
            public void onFailure(String message) {
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                progress.setVisibility(View.GONE);

                CommonUtils.showSnackbar(parent, message);
            }
        });
    }

    private void getClientDetails() {
        // Loads the client's profile with the stored API token and fills clientsData. Failures are
        // ignored, so the menu actions keep doing nothing.
        new ServiceHelper().getClientDetails(CommonUtils.getPreferences(this, AppConstants.APITOKEN), databean.getId(), new ServiceHelper.OnResponse() {
            @Override
            public void onSuccess(Response<?> response) {
                ClientDetailsResponse clientDetailsResponse = (ClientDetailsResponse) response.body();
                clientsData = clientDetailsResponse.getData();
            }

            @Override
            public void onFailure(String message) {

            }
        });
    }
}
