/*
 * Runs the customer's chat with support over a shared Socket.IO socket, keeping each message in a
 * local database and showing it in a list. Typed text and uploaded picture links go out through
 * sendMessage. The server's ack, and support messages arriving by EventBus, pass through
 * setChatData, which stores the message and rebuilds the list from the database. On each start the
 * screen asks the server for messages after the newest stored id and stores them the same way.
 * Sending a picture runs a permission check, a camera-or-gallery choice, background scaling and an
 * upload, and ends with a type-2 message carrying the returned file URL.
 */
package com.cylanex;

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
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.nkzawa.socketio.client.Ack;
import com.github.nkzawa.socketio.client.Socket;
import com.google.gson.Gson;
import com.cylanex.adapters.AdminChatAdapter;
import com.cylanex.database.AdminChatModel;
import com.cylanex.database.DatabaseHelper;
import com.cylanex.database.DbCallback;
import com.cylanex.interfaces.OnPermissionCheck;
import com.cylanex.interfaces.OnScrollChat;
import com.cylanex.models.ReceivedMessageEventModel;
import com.cylanex.models.UploadFileResponse;
import com.cylanex.utils.AppConstants;
import com.cylanex.utils.CommonUtils;
import com.cylanex.utils.PermissionUtils;
import com.cylanex.webservice.ServiceHelper;

import io.realm.RealmResults;

import java.io.File;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Response;

public class SupportChatActivity extends AppCompatActivity implements OnScrollChat {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_appbar_title)
    TextView tv_appbar_title;


    @BindView(R.id.recycler)
    RecyclerView recyclerView;

    @BindView(R.id.parent)
    FrameLayout parent;

    @BindView(R.id.tv_date)
    TextView tv_date;

    @BindView(R.id.progress)
    FrameLayout progress;

    /**
     * Database access, used both to read this user's support chats and to store each acknowledged
     * or incoming message.
     */
    DatabaseHelper helper = new DatabaseHelper();

    @BindView(R.id.et_message)
    EditText etMessage;
    LinearLayoutManager layoutManager;
    /**
     * This user's chats as read from the database; replaced by a fresh query after each stored
     * message, and indexed by onChatScrolled to pick the date label.
     */
    RealmResults<AdminChatModel> chats;
    /**
     * Null until at least one chat is stored; onChatScrolled does nothing while it is null.
     */
    AdminChatAdapter adapter;
    /**
     * Socket shared through MyApplication; while it is null, sending and the catch-up request in
     * onStart are skipped.
     */
    Socket socket;

    /* IMAGE CODE */

    private static final int REQUEST_GALL = 102;
    /**
     * onActivityResult tells gallery and camera results apart by these codes.
     */
    private static final int REQUEST_CAM = 103;
    /**
     * onRequestPermissionsResult passes only this code on to PermissionUtils; other codes go to
     * the superclass.
     */
    private static final int PERMISSION_REQUEST_CODE = 101;
    /**
     * Temporary file the camera app writes into; its content URI is kept in uriTemp.
     */
    File photo;

    /**
     * Image to process: the URI the gallery returns or, for the camera, the output URI set before
     * launch, because the camera result is read from here and not from the returned intent.
     */
    Uri uriTemp;
    /**
     * Scaled copy written by grabImage's background task and uploaded by uploadFile; null when
     * loading or scaling failed.
     */
    Uri uri;

    /**
     * One handler for hiding the date label, so a new scroll can cancel the hide that is still
     * pending.
     */
    Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_support_chat);
        ButterKnife.bind(this);

        socket = MyApplication.getInstance().getSocket();
        setToolbar();

        layoutManager = new LinearLayoutManager(this);

        // The list, adapter and focus listener are set up here only when at least one chat is
        // stored; otherwise setChatData creates the adapter when the first message is stored.
        chats = helper.getAdminChats(CommonUtils.getPreferences(this, AppConstants.USERID));
        if (chats != null && chats.size() > 0) {
            recyclerView.setLayoutManager(layoutManager);
            adapter = new AdminChatAdapter(this, chats, SupportChatActivity.this);
            recyclerView.setAdapter(adapter);
            recyclerView.scrollToPosition(chats.size() - 1);

            etMessage.setOnFocusChangeListener((view, b) -> {
                // Only when the field gains focus while the last message is fully visible does the
                // list return to the last message, after 500 ms; if the user has scrolled up,
                // focusing leaves the position alone.
                if (layoutManager.findLastCompletelyVisibleItemPosition() == chats.size() - 1) {
                    if (b) {
                        new Handler().postDelayed(() -> recyclerView.scrollToPosition(chats.size() - 1), 500);
                    }
                }
            });
        }
    }

    private void setToolbar() {
        CommonUtils.appBarBg(this, toolbar);
        CommonUtils.initBg(this, tv_date);
        tv_appbar_title.setText(R.string.customer_support);
        tv_appbar_title.setTextSize(15);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Guarded because EventBus throws when the same subscriber is registered twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        Log.e("onStart", "Called");
        // Support's messages reach this screen through MyApplication's listener and EventBus;
        // while it is shown they raise no notification.
        MyApplication.mReceiver = "1";

        // What support sent while this screen was closed: the messages newer than the newest stored one.
        if (socket != null) {
            try {
                JSONObject requestParam = new JSONObject();
                requestParam.put("userType", CommonUtils.getPreferences(this, AppConstants.USERTYPE));
                requestParam.put("receiverId", "1");
                requestParam.put("senderId", CommonUtils.getPreferences(this, AppConstants.USERID));
                // With no stored chat the request sends id "0".
                requestParam.put("id", chats.isEmpty() ? "0" : String.valueOf(chats.last().getId()));
                // The ack arrives on the socket's thread; setLatestMessages moves its work onto
                // the UI thread.
                socket.emit(AppConstants.GETLATESTMESSAGES, requestParam, (Ack) args -> {
                    Log.e("<<<<RES>>>", new Gson().toJson(args[0]));
                    setLatestMessages(args);
                });
            } catch (JSONException e) {
                e.printStackTrace();
                Log.e("<<<<ERROR>>>>", e.getMessage());
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Reset on stop, so support messages raise notifications again while this screen is not
        // shown.
        MyApplication.mReceiver = "";
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void messageReceived(ReceivedMessageEventModel model) {
        // Every received message is delivered here; only those flagged as admin belong to this
        // chat, and they take the same storing path as acks.
        if (model.isAdmin()) {
            setChatData(model.getMsgObj());
        }
    }

    @OnClick(R.id.ivSend)
    public void sendChat() {
        // Blank or whitespace-only input sends nothing.
        if (socket != null && !etMessage.getText().toString().trim().equals("")) {
            sendMessage(1, etMessage.getText().toString().trim());
            // Input stays disabled until the ack is handled; setChatData enables it again after
            // the message is stored, or when its JSON cannot be read.
            etMessage.setEnabled(false);
        }
    }

    @OnClick(R.id.iv_back)
    public void btnBack() {
        onBackPressed();
    }

    @OnClick(R.id.iv_attach)
    public void sendFile() {
        // On Lollipop and above the camera and storage permissions are checked first; older
        // versions go straight to the source choice.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            checkStoragePermission();
        } else {
            optionUpload();
        }
    }

    /**
     * Builds the outgoing message and emits it with an ack. Type 2 carries the argument as url
     * with empty text; any other type carries it as message and tempMessage with an empty url. For
     * example, sendMessage(1, "hi") sends url "", message "hi" and tempMessage "hi". setChatData
     * parses the ack's first argument as a message.
     */
    private void sendMessage(int type, String message) {
        JSONObject object = new JSONObject();
        try {
            object.put("userName", CommonUtils.getPreferences(this, AppConstants.USERNAME));
            object.put("userType", CommonUtils.getPreferences(this, AppConstants.USERTYPE));
            object.put("receiverId", "1");
            object.put("senderId", CommonUtils.getPreferences(this, AppConstants.USERID));
            object.put("profilePic", CommonUtils.getPreferences(this, AppConstants.PROFILEPIC));
            object.put("type", type);
            if (type == 2) {
                object.put("url", message);
                object.put("message", "");
            } else {
                object.put("url", "");
                object.put("tempMessage", message);
                object.put("message", message);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Log.e("<<<ERROR>>>", e.getMessage());
            etMessage.setEnabled(true);
        }
        Log.e("<<<ISCONNECTED>>>", "" + socket.connected());
        socket.emit(AppConstants.SENDMESSAGE, object, (Ack) args -> {
            Log.e("<<<<RES>>>", new Gson().toJson(args[0]));
            setChatData(args);
        });
    }

    /**
     * Turns one message payload into an AdminChatModel and stores it. The payload is serialised
     * with Gson and read back, so its fields are expected under a nameValuePairs object. url is
     * optional and every other field read here is required; a missing one ends in the
     * JSONException branch, and nothing is stored. Called on the socket's ack thread and, through
     * EventBus, on the main thread.
     */
    private void setChatData(Object... args) {
        AdminChatModel model = new AdminChatModel();
        try {
            JSONObject jsonObject = new JSONObject(new Gson().toJson(args[0]));
            JSONObject pairsObject = jsonObject.getJSONObject("nameValuePairs");
            model.setUsername(pairsObject.getString("userName"));
            if (pairsObject.has("url")) {
                model.setUrl(pairsObject.getString("url"));
            }
            model.setId(pairsObject.getInt("id"));
            model.setType(pairsObject.getInt("type"));
            model.setTimeStamp(pairsObject.getLong("timeStamp"));
            model.setSenderId(pairsObject.getString("senderId"));
            model.setReceiverId(pairsObject.getString("receiverId"));
            model.setMessage(pairsObject.getString("message"));
            model.setIsRead(pairsObject.getInt("isRead"));
            model.setUserType(pairsObject.getString("userType"));
            // The database write and the list refresh run on the UI thread, whichever thread
            // parsed the payload.
            runOnUiThread(() -> helper.addAdminChat(model, new DbCallback() {
                @Override
                public void onSuccess() {
                    // The whole adapter is rebuilt from a new query instead of notifying the old
                    // one.
                    chats = helper.getAdminChats(CommonUtils.getPreferences(SupportChatActivity.this, AppConstants.USERID));
                    recyclerView.setLayoutManager(layoutManager);
                    adapter = new AdminChatAdapter(SupportChatActivity.this, chats, SupportChatActivity.this);
                    recyclerView.setAdapter(adapter);
                    recyclerView.scrollToPosition(chats.size() - 1);
                    // Only the user's own acknowledged message clears the field, so a support
                    // message arriving during typing keeps the draft; the field is enabled in both
                    // cases.
                    if (model.getSenderId().equals(CommonUtils.getPreferences(SupportChatActivity.this, AppConstants.USERID))) etMessage.setText("");
                    etMessage.setEnabled(true);
                }

                @Override
                public void onFail(Exception e) {
                    Log.e("<<<<ERROR>>>", e.getMessage());
                }
            }));
        } catch (JSONException e) {
            e.printStackTrace();
            Log.e("<<<<ERROR>>>>", e.getMessage());
            runOnUiThread(() -> etMessage.setEnabled(true));
        }
    }

    /**
     * Stores each message of the catch-up reply, expected under nameValuePairs.chats.values as an
     * array whose items carry their fields under nameValuePairs; unlike setChatData, userName is
     * not read. Items are parsed and stored in order, so a malformed item stops the loop after the
     * earlier ones have gone to the database. Each successful store reloads the list, so n new
     * messages rebuild the adapter n times.
     */
    private void setLatestMessages(Object... args) {
        runOnUiThread(() -> {
            try {
                JSONObject jsonObject = new JSONObject(new Gson().toJson(args[0]));
                JSONObject nvpairs = jsonObject.getJSONObject("nameValuePairs");
                JSONObject chatsObject = nvpairs.getJSONObject("chats");
                JSONArray vals = chatsObject.getJSONArray("values");

                // An empty array stores nothing and leaves the input state as it is.
                for (int i = 0; i < vals.length(); i++) {
                    JSONObject object = vals.getJSONObject(i);
                    JSONObject pairsObject = object.getJSONObject("nameValuePairs");
                    AdminChatModel model = new AdminChatModel();
                    if (pairsObject.has("url")) {
                        model.setUrl(pairsObject.getString("url"));
                    }
                    model.setId(pairsObject.getInt("id"));
                    model.setType(pairsObject.getInt("type"));
                    model.setTimeStamp(pairsObject.getLong("timeStamp"));
                    model.setSenderId(pairsObject.getString("senderId"));
                    model.setReceiverId(pairsObject.getString("receiverId"));
                    model.setMessage(pairsObject.getString("message"));
                    model.setIsRead(pairsObject.getInt("isRead"));
                    model.setUserType(pairsObject.getString("userType"));
                    helper.addAdminChat(model, new DbCallback() {
                        @Override
                        public void onSuccess() {
                            chats = helper.getAdminChats(CommonUtils.getPreferences(SupportChatActivity.this, AppConstants.USERID));
                            recyclerView.setLayoutManager(layoutManager);
                            adapter = new AdminChatAdapter(SupportChatActivity.this, chats, SupportChatActivity.this);
                            recyclerView.setAdapter(adapter);
                            recyclerView.scrollToPosition(chats.size() - 1);
                            if (model.getSenderId().equals(CommonUtils.getPreferences(SupportChatActivity.this, AppConstants.USERID))) etMessage.setText("");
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
     * Shows the date of the first visible message. The label is hidden when checkDate returns
     * "TODAY"; otherwise it is shown and hidden 3000 ms after the latest call, because each call
     * first removes the pending hide. Any exception, such as one from reading the row at that
     * position, is only printed.
     */
    @Override
    public void onChatScrolled() {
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

    /**
     * Asks PermissionUtils for camera and storage access. When granted, the source choice opens;
     * missing permissions are explained in a dialog whose Yes requests exactly those with
     * PERMISSION_REQUEST_CODE.
     */
    private void checkStoragePermission() {
        PermissionUtils.cameraStoragePermission(this, new OnPermissionCheck() {
            @Override
            public void onGranted() {
                optionUpload();
            }

            @Override
            public void onDialogOk() {
            }

            @Override
            public void onFail(List<String> missingPermissions) {
                AlertDialog.Builder builder = new AlertDialog.Builder(SupportChatActivity.this);
                builder.setMessage("We need camera and storage permission to upload profile picture. Do you wish to continue?");
                builder.setPositiveButton(R.string.yes, (dialogInterface, i) -> {
                    requestPermissions(missingPermissions.toArray(new String[missingPermissions.size()]), PERMISSION_REQUEST_CODE);
                });
                builder.setNegativeButton(R.string.no, (dialogInterface, i) -> {
                    dialogInterface.cancel();
                });
                builder.create().show();
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case PERMISSION_REQUEST_CODE:
                // The result goes back to PermissionUtils: granted opens the source choice,
                // onDialogOk runs the whole check again, and onFail does nothing.
                PermissionUtils.cameraStoragePermissionResult(this, permissions, grantResults, new OnPermissionCheck() {
                    @Override
                    public void onGranted() {
                        optionUpload();
                    }

                    @Override
                    public void onDialogOk() {
                        checkStoragePermission();
                    }

                    @Override
                    public void onFail(List<String> missingPermissions) {
                    }
                });
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled picks are ignored.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_GALL) {
                uriTemp = data.getData();
                if (uriTemp != null) {
                    grabImage();
                }
            }

            // The camera returns its picture in the file behind uriTemp, which was set in
            // pickImage_camera.
            if (requestCode == REQUEST_CAM) {
                if (uriTemp != null) {
                    grabImage();
                }
            }
        }
    }

    /**
     * The positive button opens the camera and the negative one the gallery picker; both results
     * come back in onActivityResult.
     */
    private void optionUpload() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("Complete action with");
        builder.setPositiveButton("Camera", (dialogInterface, i) -> {
            pickImage_camera();
        });

        builder.setNegativeButton("Gallery", (dialogInterface, i) -> {
            Intent photoPickerIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            photoPickerIntent.setType("image/*");
            startActivityForResult(Intent.createChooser(photoPickerIntent, "Pick From"), REQUEST_GALL);
        });
        builder.create().show();
    }

    private void pickImage_camera() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        Uri outputFileUri;
        try {
            // A uniquely named file is created and then deleted, so only its path is left for the
            // camera app to write into; if creation throws, nothing is launched.
            photo = this.createTemporaryFile("picture", ".jpg");
            photo.delete();
        } catch (Exception e) {
            Log.e("Loog", "Can't create file to take picture!");
            return;
        }
        // Handed to the camera app as a content URI from the FileProvider whose authority is the
        // package name plus ".provider".
        outputFileUri = FileProvider.getUriForFile(this, getPackageName() + ".provider", photo);
        uriTemp = outputFileUri;
        intent.putExtra(MediaStore.EXTRA_OUTPUT, outputFileUri);
        startActivityForResult(intent, REQUEST_CAM);
    }

    /**
     * Uses a hidden .temp directory at the external storage root, created if absent;
     * File.createTempFile puts generated characters between prefix and suffix, as in "picture"
     * plus digits plus ".jpg".
     */
    private File createTemporaryFile(String part, String ext) throws Exception {
        File tempDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/.temp/");
        if (!tempDir.exists()) {
            tempDir.mkdirs();
        }
        return File.createTempFile(part, ext, tempDir);
    }

    /**
     * Loads uriTemp on a background thread behind a non-cancellable progress dialog, passes the
     * bitmap with 1024 and true to CommonUtils.scaleDown, and stores the URI of the result in uri.
     * The upload starts in onPostExecute only when uri was set; the returned bitmap is not used
     * for it.
     */
    public void grabImage() {
        class Converter extends AsyncTask<Void, Void, Bitmap> {
            ProgressDialog dialog = new ProgressDialog(SupportChatActivity.this);

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                dialog.setMessage("Please wait...");
                dialog.setCancelable(false);
                dialog.show();
            }

            @Override
            protected Bitmap doInBackground(Void... voids) {
                Bitmap bm = null;
                getContentResolver().notifyChange(uriTemp, null);
                ContentResolver cr = getContentResolver();
                try {
                    bm = MediaStore.Images.Media.getBitmap(cr, uriTemp);
                    Bitmap bitmap = CommonUtils.scaleDown(bm, 1024, true);
                    uri = CommonUtils.getImageUri(SupportChatActivity.this, bitmap);
                } catch (Exception e) {
                    Log.e("<<<LOG>>>", "Failed to load", e);
                    // Any load or scaling error clears uri, so no upload starts.
                    uri = null;
                }
                return bm;
            }

            @Override
            protected void onPostExecute(Bitmap bm) {
                super.onPostExecute(bm);
                dialog.dismiss();
                if (uri != null) {
                    uploadFile();
                }
            }
        }
        new Converter().execute();
    }

    /**
     * Shows the overlay and blocks touches for the whole upload, and both outcomes lift the block.
     * On success the returned file URL is sent as a type-2 message; on failure the given message
     * appears in a snackbar.
     */
    private void uploadFile() {
        progress.setVisibility(View.VISIBLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        new ServiceHelper().uploadChatFile(this, uri, new ServiceHelper.OnResponse() {
            @Override
            public void onSuccess(Response<?> response) {
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                progress.setVisibility(View.GONE);
                UploadFileResponse resp = (UploadFileResponse) response.body();
                Log.e("<<<<FILEURL>>>>", resp.getData().getFileUrl());
                sendMessage(2, resp.getData().getFileUrl());
            }

            @Override
            public void onFailure(String message) {
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                progress.setVisibility(View.GONE);
                CommonUtils.showSnackbar(parent, message);
            }
        });
    }

}
