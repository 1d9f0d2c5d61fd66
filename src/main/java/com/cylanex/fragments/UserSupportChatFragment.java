/*
 * Runs the user's side of the support chat. Typed text and picked images are both sent by
 * sendMessage over the shared socket, and the socket's ack, like admin messages arriving through
 * EventBus, is handed to setChatData. setChatData parses the message, saves it through
 * DatabaseHelper on the UI thread and rebuilds the adapter from a fresh query of the stored chats.
 * An image takes a longer path: permission check, camera or gallery chooser, activity result,
 * background scaling in grabImage, upload through ServiceHelper, and finally a type 2 message
 * carrying the returned file URL; uriTemp and uri carry the image between these steps.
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
import android.support.annotation.NonNull;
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
import com.cylanex.adapters.AdminChatAdapter;
import com.cylanex.database.AdminChatModel;
import com.cylanex.database.DatabaseHelper;
import com.cylanex.database.DbCallback;
import com.cylanex.interfaces.OnOverlay;
import com.cylanex.interfaces.OnPermissionCheck;
import com.cylanex.interfaces.OnScrollChat;
import com.cylanex.models.ReceivedMessageEventModel;
import com.cylanex.models.UploadFileResponse;
import com.cylanex.utils.BaseFragment;
import com.cylanex.utils.CommonUtils;
import com.cylanex.utils.PermissionUtils;
import com.cylanex.webservice.ServiceHelper;

import io.realm.RealmResults;

import java.io.File;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Response;

import static com.cylanex.utils.AppConstants.PROFILEPIC;
import static com.cylanex.utils.AppConstants.SENDMESSAGE;
import static com.cylanex.utils.AppConstants.USERID;
import static com.cylanex.utils.AppConstants.USERNAME;
import static com.cylanex.utils.AppConstants.USERTYPE;

/**
 * Support chat between the signed-in user and receiver id "1". Messages come from the
 * SENDMESSAGE ack and admin-flagged EventBus events. Each is
 * stored through DatabaseHelper, and the list is rebuilt from the stored chats.
 */
public class UserSupportChatFragment extends BaseFragment implements OnScrollChat {
    /**
     * Returned by getFragmentTag.
     */
    public static String TAG = "UserSupportChatFragment";
    @BindView(R.id.parent)
    FrameLayout parent;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_appbar_title)
    TextView tv_appbar_title;
    @BindView(R.id.recycler)
    RecyclerView recyclerView;
    @BindView(R.id.et_message)
    EditText etMessage;
    @BindView(R.id.tv_date)
    TextView tv_date;
    @BindView(R.id.progress)
    FrameLayout progress;
    Context context;
    LinearLayoutManager layoutManager;
    AdminChatAdapter adapter;
    /**
     * File the camera writes into; it is created and then deleted by pickImage_camera, so only its
     * path is reserved.
     */
    File photo;
    /**
     * uriTemp holds the camera target or the gallery result that grabImage reads; uri holds the
     * scaled copy that uploadFile sends, or null when scaling failed. Each new pick overwrites
     * both.
     */
    Uri uriTemp, uri;
    /**
     * Request codes told apart in onActivityResult; the MenuActivity launch uses 1, which matches
     * neither, so its result is ignored there.
     */
    private static final int REQUEST_GALL = 102;
    private static final int REQUEST_CAM = 103;
    OnOverlay onOverlayC;
    /**
     * Kept as one shared instance so onChatScrolled can cancel a pending hide of the date label
     * before posting a new one.
     */
    Handler handler = new Handler();
    DatabaseHelper helper = new DatabaseHelper();
    private static final int PERMISSION_REQUEST_CODE = 101; //PERMISSIONS
    Socket socket;
    /**
     * Query result the adapter shows; it is replaced after every saved message and read by the
     * focus listener and by onChatScrolled.
     */
    RealmResults<AdminChatModel> chats;

    /**
     * The stored context is used everywhere below, and the cast means the host must implement
     * OnOverlay or attaching throws ClassCastException.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        onOverlayC = (OnOverlay) context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.activity_chat, container, false);
        ButterKnife.bind(this, v);
        socket = MyApplication.getInstance().getSocket();
        setToolbar();
        layoutManager = new LinearLayoutManager(context);
        chats = helper.getAdminChats(CommonUtils.getPreferences(context, USERID));
        // The list gets its layout manager and adapter here only when stored chats exist. With
        // none, both are first set in setChatData's onSuccess, and until then onChatScrolled does
        // nothing because adapter is null. The focus listener is likewise only registered in this
        // branch.
        if (chats != null && chats.size() > 0) {
            recyclerView.setLayoutManager(layoutManager);
            adapter = new AdminChatAdapter(context, chats, this);
            recyclerView.setAdapter(adapter);
            recyclerView.scrollToPosition(chats.size() - 1);
            // On gaining focus, the list re-scrolls to the last message after 500 ms, but only if
            // that message was already fully visible, so a user reading older messages is not
            // moved.
            etMessage.setOnFocusChangeListener((view, b) -> {
                int lastItemPosition = layoutManager.findLastCompletelyVisibleItemPosition();
                if (lastItemPosition == (chats.size() - 1) && (b)) {
                    new Handler().postDelayed(() -> recyclerView.scrollToPosition(chats.size() - 1), 500);
                }
            });
        }
        MyApplication.mPos = 8;
        return v;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Support's messages reach this screen through MyApplication's listener and EventBus;
        // while it is shown they raise no notification.
        EventBus.getDefault().register(this);
        MyApplication.mReceiver = "1";
    }

    @Override
    public void onStop() {
        super.onStop();
        // Undoes onStart in reverse. Register and unregister must stay paired, because EventBus
        // throws when an already registered subscriber registers again on the next start.
        MyApplication.mReceiver = "";
        EventBus.getDefault().unregister(this);
    }

    private void setToolbar() {
        CommonUtils.appBarBg(context, toolbar);
        CommonUtils.initBg(context, tv_date);
        tv_appbar_title.setText(R.string.customer_support);
        tv_appbar_title.setTextSize(15.0f);
    }

    @OnClick(R.id.iv_menu)
    public void openDrawer() {
        onOverlayC.onChangeOverlay();
        // The cast below requires the host activity to be HomeActivity.
        startActivityForResult(new Intent(context, MenuActivity.class), 1);
        ((HomeActivity) context).overridePendingTransition(R.anim.enter1, R.anim.enter1);

    }

    @OnClick(R.id.ivSend)
    public void sendChat() {
        // Blank or whitespace-only input is ignored, and the trimmed text is sent as type 1. The
        // field stays disabled until setChatData saves a message, fails to save it or fails to
        // parse one.
        if (socket != null && !etMessage.getText().toString().trim().equals("")) {
            sendMessage(1, etMessage.getText().toString().trim());
            etMessage.setEnabled(false);
        }
    }

    @OnClick(R.id.iv_attach)
    public void sendFile() {
        // From Lollipop on, the camera and storage check runs before the chooser; older versions
        // open the chooser directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            checkStoragePermission();
        } else
            optionUpload();
    }

    /**
     * Delivered on the main thread; events not flagged as admin are dropped.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void messageReceived(ReceivedMessageEventModel model) {
        if (model.isAdmin())
            setChatData(model.getMsgObj());
    }

    /**
     * Builds the payload for receiver "1" from the stored user preferences. For type 2, msg is the
     * uploaded file URL and goes into url with an empty message; any other type puts msg into both
     * message and tempMessage with an empty url. The ack's arguments are passed straight to
     * setChatData, so the saved record is the server's reply, not this payload.
     */
    private void sendMessage(int type, String msg) {
        JSONObject object = new JSONObject();
        try {
            object.put("userName", CommonUtils.getPreferences(context, USERNAME));
            object.put("userType", CommonUtils.getPreferences(context, USERTYPE));
            object.put("receiverId", "1");
            object.put("senderId", CommonUtils.getPreferences(context, USERID));
            object.put("profilePic", CommonUtils.getPreferences(context, PROFILEPIC));
            object.put("type", type);
            if (type == 2) {
                object.put("url", msg);
                object.put("message", "");
            } else {
                object.put("url", "");
                object.put("tempMessage", msg);
                object.put("message", msg);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Log.e("<<<ERROR>>>", e.getMessage());
            etMessage.setEnabled(true);
        }
        Log.e("<<<ISCONNECTED>>>", "" + socket.connected());
        // setChatData moves its save and view work onto the UI thread itself, so the ack may be
        // handled on whatever thread the socket client calls it from.
        socket.emit(SENDMESSAGE, object, (Ack) args -> {
            Log.e("<<<<RES>>>", new Gson().toJson(args[0]));
            setChatData(args);
        });
    }

    /**
     * Gson serializes an org.json JSONObject through its internal nameValuePairs map, so the
     * fields are read back from inside that wrapper. userName, id, type, timeStamp, senderId,
     * receiverId, message, isRead and userType are required; url is optional. A missing or
     * mistyped required key throws JSONException, nothing is saved, and the catch only re-enables
     * the input field.
     */
    private void setChatData(Object... args) {
        AdminChatModel model = new AdminChatModel();
        try {
            JSONObject jsonObject = new JSONObject(new Gson().toJson(args[0])).getJSONObject("nameValuePairs");
            model.setUsername(jsonObject.getString("userName"));
            if (jsonObject.has("url"))
                model.setUrl(jsonObject.getString("url"));
            model.setId(jsonObject.getInt("id"));
            model.setType(jsonObject.getInt("type"));
            model.setTimeStamp(jsonObject.getLong("timeStamp"));
            model.setSenderId(jsonObject.getString("senderId"));
            model.setReceiverId(jsonObject.getString("receiverId"));
            model.setMessage(jsonObject.getString("message"));
            model.setIsRead(jsonObject.getInt("isRead"));
            model.setUserType(jsonObject.getString("userType"));
            ((HomeActivity) context).runOnUiThread(() -> helper.addAdminChat(model, new DbCallback() {
                @Override
                public void onSuccess() {
                    // The adapter is rebuilt from a fresh query, not notified. Any saved message,
                    // incoming ones too, re-enables the input field; only this user's own message
                    // clears it, so an incoming one leaves a draft alone.
                    chats = helper.getAdminChats(CommonUtils.getPreferences(context, USERID));
                    recyclerView.setLayoutManager(layoutManager);
                    adapter = new AdminChatAdapter(context, chats, UserSupportChatFragment.this);
                    recyclerView.setAdapter(adapter);
                    recyclerView.scrollToPosition(chats.size() - 1);
                    if (model.getSenderId().equals(CommonUtils.getPreferences(context, USERID))) etMessage.setText("");
                    etMessage.setEnabled(true);
                }

                @Override
                public void onFail(Exception e) {
                    Log.e("<<<<ERROR>>>", e.getMessage());
                    etMessage.setEnabled(true);
                }
            }));
        } catch (JSONException e) {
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
    public int getTitle() {
        return 0;
    }

    @Override
    public String getFragmentTag() {
        return TAG;
    }

    /**
     * Shows the date of the first visible message unless checkDate returns "TODAY", then hides it
     * 3000 ms later. Removing earlier callbacks restarts that timer: scrolling at 0 s and again at
     * 2 s hides the label at 5 s. Any exception, such as a lookup at position -1 when no item is
     * laid out, is printed and ignored.
     */
    @Override
    public void onChatScrolled() {
        try {
            if (adapter != null) {
                int firstVisiblePosition = layoutManager.findFirstVisibleItemPosition();
                String date = adapter.checkDate(chats.get(firstVisiblePosition).getTimeStamp());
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
     * When permissions are already held, the chooser opens at once. Otherwise the user is asked
     * first, and "yes" requests only the missing permissions with PERMISSION_REQUEST_CODE, whose
     * answer arrives in onRequestPermissionsResult.
     */
    private void checkStoragePermission() {
        PermissionUtils.cameraStoragePermission(context, new OnPermissionCheck() {
            @Override
            public void onGranted() {
                optionUpload();
            }

            @Override
            public void onFail(List<String> permissionsNeeded) {
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
                alertDialogBuilder.setMessage("We need camera and storage permission to upload profile picture. Do you wish to continue?");
                alertDialogBuilder.setPositiveButton(R.string.yes,
                        (dialog, which) -> requestPermissions(permissionsNeeded.toArray(new String[permissionsNeeded.size()]), PERMISSION_REQUEST_CODE));
                alertDialogBuilder.setNegativeButton(R.string.no, (dialog, id) ->
                        dialog.cancel()
                );
                AlertDialog alertDialog = alertDialogBuilder.create();
                alertDialog.show();
            }

            @Override
            public void onDialogOk() {

            }
        });
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case PERMISSION_REQUEST_CODE:
                // A grant opens the chooser, onDialogOk runs the whole check again, and a refusal
                // does nothing.
                PermissionUtils.cameraStoragePermissionResult(context, permissions, grantResults, new OnPermissionCheck() {
                    @Override
                    public void onGranted() {
                        optionUpload();
                    }

                    @Override
                    public void onFail(List<String> permissionsNeeded) {

                    }

                    @Override
                    public void onDialogOk() {
                        checkStoragePermission();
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
        // A gallery pick supplies its URI in the result data. A camera capture returns to the
        // uriTemp that was set before launch, so the result data is not read for it.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_GALL) {
                uriTemp = data.getData();
                if (uriTemp != null)
                    grabImage();
            }
            if (requestCode == REQUEST_CAM) {
                if (uriTemp != null)
                    grabImage();
            }
        }
    }

    private void optionUpload() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage("Complete action with");
        // The positive button opens the camera and the negative button opens the gallery chooser.
        builder.setPositiveButton("Camera", (dialog, which) -> pickImage_camera());
        builder.setNegativeButton("Gallery", (dialog, which) -> {
            Intent intent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            intent.setType("image/*");
            startActivityForResult(Intent.createChooser(intent, "Pick From"), REQUEST_GALL);

        });
        builder.create().show();
    }

    private void pickImage_camera() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        try {
            // If the file cannot be created, the camera is never launched and uriTemp keeps its
            // previous value.
            photo = this.createTemporaryFile("picture", ".jpg");
            photo.delete();
        } catch (Exception e) {
            Log.e("Loog", "Can't create file to take picture!");
            return;
        }
        // The authority is the package name plus ".provider", so a FileProvider must be declared
        // under that authority or getUriForFile throws.
        uriTemp = FileProvider.getUriForFile(context, context.getPackageName() + ".provider", photo);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uriTemp);
        startActivityForResult(intent, REQUEST_CAM);
    }

    /**
     * Files go in a ".temp" folder under the external storage root. The result of mkdirs is not
     * checked, so if the folder is missing createTempFile throws and pickImage_camera catches it.
     */
    private File createTemporaryFile(String part, String ext) throws Exception {
        File tempDir = Environment.getExternalStorageDirectory();
        tempDir = new File(tempDir.getAbsolutePath() + "/.temp/");
        if (!tempDir.exists()) {
            tempDir.mkdirs();
        }
        return File.createTempFile(part, ext, tempDir);
    }

    /**
     * Loads the picked image off the UI thread behind a non-cancelable dialog, passes it to
     * CommonUtils.scaleDown with 1024f and true, and stores the scaled copy's URI in uri. Any
     * failure sets uri to null, so onPostExecute skips the upload. The returned bitmap is only
     * passed along and is not otherwise used.
     */
    public void grabImage() {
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
                ContentResolver cr = context.getContentResolver();
                Bitmap bitmap = null;
                try {
                    bitmap = MediaStore.Images.Media.getBitmap(cr, uriTemp);
                    Bitmap scaledBitmap = CommonUtils.scaleDown(bitmap, 1024f, true);
                    uri = CommonUtils.getImageUri(context, scaledBitmap);
                } catch (Exception e) {
                    Log.e("<<<LOG>>>", "Failed to load", e);
                    uri = null;
                }
                return bitmap;
            }

            @Override
            protected void onPostExecute(Bitmap bitmap) {
                super.onPostExecute(bitmap);
                dialog.dismiss();
                if (uri != null)
                    uploadFile();
            }
        }
        new Converter().execute();
    }

    /**
     * The window ignores touches while the progress overlay shows, and both outcomes restore it.
     * The getActivity checks skip these view changes once the fragment is detached.
     */
    private void uploadFile() {
        if (getActivity() != null) {
            progress.setVisibility(View.VISIBLE);
            getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        }
        new ServiceHelper().uploadChatFile(context, uri, new ServiceHelper.OnResponse() {
            @Override
            public void onSuccess(Response<?> response) {
                if (getActivity() != null) {
                    getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                    progress.setVisibility(View.GONE);
                }
                // The body is cast to UploadFileResponse, and its file URL becomes a type 2
                // message through sendMessage.
                UploadFileResponse uploadFileResponse = (UploadFileResponse) response.body();
                Log.e("<<<<FILEURL>>>>", uploadFileResponse.getData().getFileUrl());
                sendMessage(2, uploadFileResponse.getData().getFileUrl());
            }

            @Override
            public void onFailure(String error) {
                if (getActivity() != null) {
                    getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                    progress.setVisibility(View.GONE);
                }
                CommonUtils.showSnackbar(parent, error);
            }
        });
    }
}
