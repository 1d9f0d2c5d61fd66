/*
 * Shows a one-to-one chat between the signed-in user and their trainer, with messages kept in a
 * local database through DatabaseHelper and exchanged over the Socket.IO connection held by
 * MyApplication. On start it registers for EventBus events, asks the server for messages after the
 * last stored id and marks the trainer's messages as read; while visible, pushed messages arrive
 * as ReceivedMessageEventModel events. Each server reply (send ack, latest messages, pushed
 * message) is parsed from its Gson form, written to the database, and on success the chat list is
 * queried again and bound to a new ChatAdapter. Images go from camera or gallery, through a
 * background scaling step, to an upload via ServiceHelper, and the returned URL is sent as a type
 * 2 message.
 */
package com.cylanex.fragments;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.nkzawa.socketio.client.Ack;
import com.github.nkzawa.socketio.client.Socket;
import com.google.gson.Gson;
import com.cylanex.MyApplication;
import com.cylanex.R;
import com.cylanex.UserActivities.HomeActivity;
import com.cylanex.UserActivities.MenuActivity;
import com.cylanex.adapters.ChatAdapter;
import com.cylanex.database.ChatModel;
import com.cylanex.database.DatabaseHelper;
import com.cylanex.database.DbCallback;
import com.cylanex.interfaces.OnOverlay;
import com.cylanex.interfaces.OnPermissionCheck;
import com.cylanex.interfaces.OnScrollChat;
import com.cylanex.models.ReceivedMessageEventModel;
import com.cylanex.models.UploadFileResponse;
import com.cylanex.utils.AppConstants;
import com.cylanex.utils.BaseFragment;
import com.cylanex.utils.CommonUtils;
import com.cylanex.utils.PermissionUtils;
import com.cylanex.webservice.ServiceHelper;

import io.realm.RealmResults;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Response;

/**
 * Implements OnScrollChat so the ChatAdapter it builds can call back into onChatScrolled, which
 * drives the floating date label above the list.
 */
public class UserChatFragment extends BaseFragment implements OnScrollChat {

    public static String TAG = "UserChatFragment";
    /**
     * Request codes are distinct so onRequestPermissionsResult and onActivityResult can tell the
     * permission prompt, the gallery pick and the camera capture apart.
     */
    private static final int PERMISSION_REQUEST_CODE = 101;
    private static final int REQUEST_GALL = 102;
    private static final int REQUEST_CAM = 103;
    DatabaseHelper helper = new DatabaseHelper();
    @BindView(R.id.parent)
    FrameLayout parent;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_appbar_title)
    TextView tv_appbar_title;
    @BindView(R.id.tv_date)
    TextView tv_date;
    @BindView(R.id.recycler)
    RecyclerView recyclerView;
    @BindView(R.id.et_message)
    EditText etMessage;
    @BindView(R.id.progress)
    FrameLayout progress;
    Socket socket;
    LinearLayoutManager layoutManager;
    /**
     * Rows for this user and trainer; replaced by a fresh query after every successful insert, and
     * its indices are what the scroll and focus handlers use as list positions.
     */
    RealmResults<ChatModel> chats;
    /**
     * The host activity seen as OnOverlay; openDrawer calls it before opening the menu.
     */
    OnOverlay onOverlayC;
    ChatAdapter adapter;
    /**
     * Used only to hide the date label; its queue is cleared on each scroll so a single pending
     * hide exists at a time.
     */
    Handler handler = new Handler();
    Context context;
    /**
     * uriTemp is the source image (the camera output target or the gallery result); uri is the
     * scaled copy that uploadFile sends.
     */
    Uri uriTemp, uri;
    File photo;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        // The cast throws ClassCastException if the host activity does not implement OnOverlay.
        onOverlayC = (OnOverlay) context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_chat, container, false);

        ButterKnife.bind(this, view);

        socket = MyApplication.getInstance().getSocket();
        setToolbar();
        layoutManager = new LinearLayoutManager(context);
        // Both ids come from stored preferences, so the query returns only the conversation
        // between this user and this trainer.
        chats = helper.getChats(CommonUtils.getPreferences(context, AppConstants.TRAINERID), CommonUtils.getPreferences(context, AppConstants.USERID));
        // With no stored messages the list gets no layout manager, adapter or focus listener here;
        // the first successful insert in setLatestMessages or setChatData sets up the list.
        if (chats != null && chats.size() > 0) {
            recyclerView.setLayoutManager(layoutManager);
            adapter = new ChatAdapter(context, chats, this);
            recyclerView.setAdapter(adapter);
            // keep the last message visible when the keyboard shrinks the list
            recyclerView.addOnLayoutChangeListener((v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> {
                if (bottom < oldBottom) {
                    // Passes the item count, one past the last index; with 20 messages the target
                    // is 20 while the last row sits at 19.
                    layoutManager.smoothScrollToPosition(recyclerView, null, adapter.getItemCount());
                }
            });
            // Opens at the newest message; with 20 stored chats this is position 19.
            recyclerView.scrollToPosition(chats.size() - 1);

            etMessage.setOnFocusChangeListener((view1, hasFocus) -> {
                // Only when the newest message is already fully visible does focusing the input
                // re-scroll, after 500 ms so the keyboard has time to resize the list.
                if (layoutManager.findLastCompletelyVisibleItemPosition() == chats.size() - 1 && hasFocus) {
                    new Handler().postDelayed(() -> recyclerView.scrollToPosition(chats.size() - 1), 500);
                }
            });
        }
        MyApplication.mPos = 5;

        checkUser();

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The guard matters because EventBus throws if the same subscriber is registered twice,
        // and onStart can run again without the fragment being recreated.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);

        Log.e("onStart", "Called");
        // Set to the trainer id while the chat is on screen; onStop clears it.
        MyApplication.mReceiver = CommonUtils.getPreferences(context, AppConstants.TRAINERID);

        if (socket != null) {
            try {

                JSONObject obj = new JSONObject();

                obj.put("userType", CommonUtils.getPreferences(context, AppConstants.USERTYPE));
                obj.put("receiverId", CommonUtils.getPreferences(context, AppConstants.TRAINERID));
                obj.put("senderId", CommonUtils.getPreferences(context, AppConstants.USERID));

                // The id of the newest stored message tells the server where to resume; "0" is
                // sent when nothing is stored yet.
                if (!chats.isEmpty()) {
                    obj.put("id", chats.last().getId());
                } else {
                    obj.put("id", "0");
                }

                // The ack runs on the socket's thread, which is why setLatestMessages moves its
                // work onto the activity's UI thread.
                socket.emit(AppConstants.GETLATESTMESSAGES, obj,
                        (Ack) args -> {
                            Log.e("<<<<RES>>>", new Gson().toJson(args[0]));
                            setLatestMessages(args);
                        });


                // Receiver and sender are swapped compared with the request above, so this asks
                // the server to mark the trainer's messages to this user as read.
                JSONObject readAllRequest = new JSONObject();

                readAllRequest.put("userType", CommonUtils.getPreferences(context, AppConstants.USERTYPE));
                readAllRequest.put("receiverId", CommonUtils.getPreferences(context, AppConstants.USERID));
                readAllRequest.put("senderId", CommonUtils.getPreferences(context, AppConstants.TRAINERID));

                socket.emit(AppConstants.ALLREAD, readAllRequest,
                        (Ack) args -> {
                            Log.e("<<<<RES>>>", new Gson().toJson(args[0]));
                        });

            } catch (JSONException e) {
                e.printStackTrace();
                Log.e("<<<<ERROR>>>>", e.getMessage());
            }
        }
    }

    private void checkUser() {
        if (socket != null) {
            // Sends an empty object; the reply is only logged and changes nothing on screen.
            socket.emit(AppConstants.BLOCKED, new JSONObject(), (Ack) args -> {
                Log.e("<<<<BLOCKED>>>", new Gson().toJson(args[0]));
            });
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Pairs with onStart, which sets mReceiver to the trainer id.
        MyApplication.mReceiver = "";
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void messageReceived(ReceivedMessageEventModel model) {
        // Messages flagged as admin are dropped entirely: no read receipt and nothing stored.
        if (!model.isAdmin()) {
            try {

                JSONObject readReceipt = new JSONObject();

                // Gson serialises org.json objects with their internal "nameValuePairs" field
                JSONObject json = new JSONObject(new Gson().toJson(model.getMsgObj()[0]));
                JSONObject obj = json.getJSONObject("nameValuePairs");

                // A read receipt is sent only for messages whose sender is someone other than this
                // user, so echoes of our own messages are not acknowledged.
                if (!CommonUtils.getPreferences(context, AppConstants.USERID).equals(obj.getString("senderId"))) {

                    readReceipt.put("receiverId", CommonUtils.getPreferences(context, AppConstants.USERID));
                    readReceipt.put("type", obj.getInt("type"));
                    readReceipt.put("id", obj.getString("id"));

                    socket.emit(AppConstants.READMESSAGE, readReceipt,
                            (Ack) args -> {
                                Log.e("<<<<RES>>>", new Gson().toJson(args[0]));
                            });
                }

            } catch (JSONException e) {
                e.printStackTrace();
                Log.e("<<<<ERROR>>>>", e.getMessage());
                etMessage.setEnabled(true);
            }
            // Runs whether or not the receipt was built, so a parse failure above still lets
            // setChatData try to store the message.
            setChatData(model.getMsgObj());
        }
    }

    private void setToolbar() {
        CommonUtils.appBarBg(context, toolbar);
        CommonUtils.initBg(context, tv_date);
        tv_appbar_title.setText(CommonUtils.getPreferences(context, AppConstants.TRAINERNAME));
        tv_appbar_title.setTextSize(15);
    }

    @Override
    public int getTitle() {
        return 0;
    }

    @OnClick(R.id.iv_left)
    public void openDrawer() {
        onOverlayC.onChangeOverlay();
        Intent intent = new Intent(context, MenuActivity.class);
        // Request code 1 is not matched in onActivityResult, which handles only REQUEST_GALL and
        // REQUEST_CAM, so the menu's result only reaches the super call.
        startActivityForResult(intent, 1);
        ((HomeActivity) context).overridePendingTransition(R.anim.enter1, R.anim.enter1);
    }

    @OnClick(R.id.iv_send)
    public void sendChat() {
        // Blank or whitespace-only text is not sent. The input stays disabled until the ack is
        // stored, fails to store or fails to parse, and each path re-enables it.
        if (socket != null && !etMessage.getText().toString().trim().equals("")) {
            sendMessage(1, etMessage.getText().toString().trim());
            etMessage.setEnabled(false);
        }
    }

    @OnClick(R.id.iv_chat_pic)
    public void sendFile() {
        // From Lollipop on, camera and storage permissions are checked before the camera or
        // gallery choice is offered; older versions go straight to the choice.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            checkStoragePermission();
        } else {
            optionUpload();
        }
    }

    // type 2 sends a file url, any other type a text message
    private void sendMessage(int type, String message) {

        // Every field but the content comes from stored preferences; the receiver is the trainer
        // and the sender is this user.
        JSONObject obj = new JSONObject();
        try {
            obj.put("userName", CommonUtils.getPreferences(context, AppConstants.USERNAME));
            obj.put("userType", CommonUtils.getPreferences(context, AppConstants.USERTYPE));
            obj.put("receiverId", CommonUtils.getPreferences(context, AppConstants.TRAINERID));
            obj.put("senderId", CommonUtils.getPreferences(context, AppConstants.USERID));
            obj.put("profilePic", CommonUtils.getPreferences(context, AppConstants.PROFILEPIC));
            obj.put("type", type);

            if (type == 2) {
                obj.put("url", message);
                obj.put("message", "");
            } else {
                obj.put("url", "");
                obj.put("tempMessage", message);
                obj.put("message", message);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Log.e("<<<ERROR>>>", e.getMessage());
            etMessage.setEnabled(true);
        }

        // Only logged; the emit below is attempted whether or not the socket is connected.
        Log.e("<<<ISCONNECTED>>>", "" + socket.connected());

        // The ack carries the message as the server stored it, with id and timestamp; setChatData
        // saves it, redraws the list and re-enables the input.
        socket.emit(AppConstants.SENDMESSAGE, obj,
                (Ack) args -> {
                    Log.e("<<<<RES>>>", new Gson().toJson(args[0]));
                    setChatData(args);
                });
    }

    /**
     * Takes the ack of the latest-messages request and stores each returned message, all on the UI
     * thread.
     */
    private void setLatestMessages(Object... response) {
        ((HomeActivity) context).runOnUiThread(() -> {
            try {
                JSONObject json = new JSONObject(new Gson().toJson(response[0]));
                JSONObject obj = json.getJSONObject("nameValuePairs");
                // Gson also wraps org.json arrays, as an object whose "values" field holds the
                // items, so each item again needs its "nameValuePairs" unwrapped.
                JSONArray array = obj.getJSONObject("chats").getJSONArray("values");
                // Each message is inserted on its own, and each successful insert re-queries and
                // rebinds the list; three new messages cause three rebuilds.
                for (int i = 0; i < array.length(); i++) {
                    JSONObject object = array.getJSONObject(i).getJSONObject("nameValuePairs");
                    ChatModel chatModel = new ChatModel();

                    // Only "url" is optional; any other missing key throws JSONException, which
                    // ends the loop and leaves the later messages unstored.
                    if (object.has("url"))
                        chatModel.setUrl(object.getString("url"));

                    chatModel.setId(object.getInt("id"));
                    chatModel.setType(object.getInt("type"));
                    chatModel.setTimeStamp(object.getLong("timeStamp"));
                    chatModel.setSenderId(object.getString("senderId"));
                    chatModel.setReceiverId(object.getString("receiverId"));
                    chatModel.setMessage(object.getString("message"));
                    chatModel.setIsRead(object.getInt("isRead"));

                    chatModel.setUserType(object.getString("userType"));

                    try {
                        Log.e("<<<<message>>>", new String(object.getString("message").getBytes(), "UTF-8"));
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }

                    helper.addChat(chatModel, new DbCallback() {
                        @Override
                        public void onSuccess() {
                            chats = helper.getChats(CommonUtils.getPreferences(context, AppConstants.TRAINERID),
                                    CommonUtils.getPreferences(context, AppConstants.USERID));

                            recyclerView.setLayoutManager(layoutManager);
                            adapter = new ChatAdapter(context, chats, UserChatFragment.this);
                            recyclerView.setAdapter(adapter);
                            recyclerView.scrollToPosition(chats.size() - 1);
                            // The input is cleared only when the stored message was sent by this
                            // user, so a message from the trainer does not wipe a draft.
                            if (chatModel.getSenderId().equals(CommonUtils.getPreferences(context, AppConstants.USERID))) etMessage.setText("");
                            etMessage.setEnabled(true);
                        }

                        @Override
                        public void onFail(Exception ex) {
                            Log.e("<<<<ERROR>>>", ex.getMessage());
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
     * Called from the send ack on the socket thread and from messageReceived on the main thread;
     * parsing runs on the calling thread, while the insert and the UI changes run on the UI
     * thread.
     */
    private void setChatData(Object... response) {

        ChatModel chatModel = new ChatModel();

        try {
            JSONObject json = new JSONObject(new Gson().toJson(response[0]));
            JSONObject obj = json.getJSONObject("nameValuePairs");

            if (obj.has("url"))
                chatModel.setUrl(obj.getString("url"));


            // Same field mapping as setLatestMessages: "url" is optional and every other key must
            // be present or JSONException is thrown.
            chatModel.setId(obj.getInt("id"));
            chatModel.setType(obj.getInt("type"));
            chatModel.setTimeStamp(obj.getLong("timeStamp"));
            chatModel.setSenderId(obj.getString("senderId"));
            chatModel.setReceiverId(obj.getString("receiverId"));
            chatModel.setMessage(obj.getString("message"));
            chatModel.setIsRead(obj.getInt("isRead"));

            chatModel.setUserType(obj.getString("userType"));

            ((HomeActivity) context).runOnUiThread(() -> helper.addChat(chatModel, new DbCallback() {
                @Override
                public void onSuccess() {
                    chats = helper.getChats(CommonUtils.getPreferences(context, AppConstants.TRAINERID),
                            CommonUtils.getPreferences(context, AppConstants.USERID));

                    recyclerView.setLayoutManager(layoutManager);
                    adapter = new ChatAdapter(context, chats, UserChatFragment.this);
                    recyclerView.setAdapter(adapter);
                    recyclerView.scrollToPosition(chats.size() - 1);
                    if (chatModel.getSenderId().equals(CommonUtils.getPreferences(context, AppConstants.USERID))) etMessage.setText("");
                    etMessage.setEnabled(true);
                }

                @Override
                public void onFail(Exception ex) {
                    Log.e("<<<<ERROR>>>", ex.getMessage());
                    // Re-enables the input even when the insert fails, so a sent message that
                    // cannot be saved does not leave the field locked.
                    etMessage.setEnabled(true);
                }
            }));

        } catch (JSONException e) {
            // A malformed reply also unlocks the input, posted to the UI thread because this path
            // can run on the socket thread.
            e.printStackTrace();
            Log.e("<<<<ERROR>>>>", e.getMessage());
            ((HomeActivity) context).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    etMessage.setEnabled(true);
                }
            });
        }
    }

    @Override
    public String getFragmentTag() {
        return TAG;
    }

    @Override
    public void onChatScrolled() {
        // The catch absorbs failures of the position lookup; findFirstVisibleItemPosition returns
        // -1 when no row is shown, and chats.get(-1) throws.
        try {
            if (adapter != null) {
                int pos = layoutManager.findFirstVisibleItemPosition();
                // checkDate turns the timestamp of the topmost visible row into a label; "TODAY"
                // hides the label and any other value is shown.
                String date = adapter.checkDate(chats.get(pos).getTimeStamp());
                if (date.equals("TODAY")) {
                    tv_date.setVisibility(View.GONE);
                } else {
                    tv_date.setVisibility(View.VISIBLE);
                    tv_date.setText(date);
                    // Clearing the pending hide before posting a new one makes the label disappear
                    // 3 seconds after the last scroll, not after the first.
                    handler.removeCallbacksAndMessages(null);
                    handler.postDelayed(() -> {
                        tv_date.setVisibility(View.GONE);
                    }, 3000);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void checkStoragePermission() {
        PermissionUtils.cameraStoragePermission(context, new OnPermissionCheck() {
            @Override
            public void onDialogOk() {
            }

            @Override
            public void onGranted() {
                optionUpload();
            }

            @Override
            public void onFail(List<String> failedPermissionsList) {
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setMessage("We need camera and storage permission to upload profile picture. " +
                        "Do you wish to continue?");
                // Asks again only for the permissions that failed; the answer comes back to
                // onRequestPermissionsResult under PERMISSION_REQUEST_CODE.
                builder.setPositiveButton(R.string.yes, (dialog, which) -> UserChatFragment.this.requestPermissions(failedPermissionsList.toArray(new String[failedPermissionsList.size()]),
                        PERMISSION_REQUEST_CODE));
                builder.setNegativeButton(R.string.no, (dialog, which) -> dialog.cancel());
                builder.create().show();
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case PERMISSION_REQUEST_CODE:
                // If PermissionUtils reports onDialogOk, the whole check is run again; on grant
                // the image choice is offered.
                PermissionUtils.cameraStoragePermissionResult(context, permissions, grantResults, new OnPermissionCheck() {
                    @Override
                    public void onDialogOk() {
                        checkStoragePermission();
                    }

                    @Override
                    public void onGranted() {
                        optionUpload();
                    }

                    @Override
                    public void onFail(List<String> failedPermissionsList) {
                    }
                });
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed picks are ignored, leaving uriTemp as it was.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_GALL) {
                // The gallery returns the chosen image in the intent, while the camera writes to
                // the uriTemp set in pickImage_camera, so that branch reads nothing from data.
                uriTemp = data.getData();
                if (uriTemp != null) {
                    grabImage();
                }
            }
            if (requestCode == REQUEST_CAM) {
                if (uriTemp != null) {
                    grabImage();
                }
            }
        }
    }

    private void optionUpload() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);

        alertDialog.setMessage("Complete action with");
        alertDialog.setPositiveButton("Camera", (dialogInterface, which) -> {
            pickImage_camera();
        });

        alertDialog.setNegativeButton("Gallery", (dialogInterface, which) -> {
            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            intent.setType("image/*");
            startActivityForResult(Intent.createChooser(intent, "Pick From"), REQUEST_GALL);
        });
        alertDialog.create().show();
    }

    private void pickImage_camera() {
        Intent i = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        try {
            // Creating the file reserves a unique name in the temp folder; deleting it leaves the
            // path for the camera app to write to.
            photo = this.createTemporaryFile("picture", ".jpg");
            photo.delete();
        } catch (Exception e) {
            Log.e("Loog", "Can't create file to take picture!");
            return;
        }
        // FileProvider needs a provider declared with this authority, package name plus
        // ".provider", or getUriForFile throws.
        uriTemp = FileProvider.getUriForFile(context, context.getPackageName() + ".provider", photo);
        i.putExtra(android.provider.MediaStore.EXTRA_OUTPUT, uriTemp);
        startActivityForResult(i, REQUEST_CAM);
    }

    private File createTemporaryFile(String part, String ext) throws Exception {
        // Uses a hidden ".temp" folder on external storage, created with its parents on first use.
        File tempDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/.temp/");
        if (!tempDir.exists()) {
            tempDir.mkdirs();
        }
        // createTempFile inserts a generated number between prefix and suffix, giving names such
        // as picture1234.jpg.
        return File.createTempFile(part, ext, tempDir);
    }

    public void grabImage() {
        // Loads and scales the picked image off the UI thread, showing a blocking dialog
        // meanwhile, then starts the upload if scaling worked.
        class Converter extends AsyncTask<Void, Void, Bitmap> {


            ProgressDialog dialog = new ProgressDialog(context);


            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                dialog.setMessage("Please wait...");
                dialog.setCancelable(false);
                dialog.show();
            }

            @Override
            protected Bitmap doInBackground(Void... voids) {
                context.getContentResolver().notifyChange(uriTemp, null);
                ContentResolver contentResolver = context.getContentResolver();
                Bitmap bitmap = null;
                try {
                    bitmap = MediaStore.Images.Media.getBitmap(contentResolver, uriTemp);
                    // The scaled bitmap is saved through CommonUtils.getImageUri, and that Uri,
                    // not the full-size bitmap, is what gets uploaded.
                    Bitmap smallBitmap = CommonUtils.scaleDown(bitmap, 1024, true);
                    uri = CommonUtils.getImageUri(context, smallBitmap);
                } catch (Exception e) {
                    Log.e("<<<LOG>>>", "Failed to load", e);
                    // On any load or scale failure uri is nulled, which onPostExecute reads as the
                    // signal to skip the upload.
                    uri = null;
                }

                return bitmap;
            }

            @Override
            protected void onPostExecute(Bitmap bitmap) {
                super.onPostExecute(bitmap);
                dialog.dismiss();
                // The upload depends on uri alone; the bitmap passed in is not examined.
                if (uri != null) {
                    uploadFile();
                }
            }
        }

        new Converter().execute();
    }

    private void uploadFile() {
        if (getActivity() != null) {
            progress.setVisibility(View.VISIBLE);
            // FLAG_NOT_TOUCHABLE blocks touches on the whole window while the upload runs; both
            // callbacks clear it.
            getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        }
        new ServiceHelper().uploadChatFile(context, uri, new ServiceHelper.OnResponse() {
            @Override
            public void onSuccess(Response<?> response) {
                // getActivity is null once the fragment is detached, so the window and spinner are
                // touched only while attached.
                if (getActivity() != null) {
                    getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                    progress.setVisibility(View.GONE);
                }

                UploadFileResponse uploadFileResponse = (UploadFileResponse) response.body();
                Log.e("<<<<FILEURL>>>>", uploadFileResponse.getData().getFileUrl());
                // The uploaded file's URL is sent as a type 2 message, so the image reaches the
                // trainer through the normal send path.
                sendMessage(2, uploadFileResponse.getData().getFileUrl());
            }

            @Override
            public void onFailure(String error) {
                if (getActivity() != null) {
                    getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                    progress.setVisibility(View.GONE);
                }
                // On failure the error text is shown in a snackbar and no message is sent.
                CommonUtils.showSnackbar(parent, error);
            }
        });
    }
}
