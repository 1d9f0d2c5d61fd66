/*
 * Collects a user's name, age, gender, weight, height and an optional profile picture. With no
 * intent extras it passes them as a UserDataModel to UserFitnessInfoActivity; when opened with a
 * "setting" extra it prefills the form from preferences and saves changes through ServiceHelper.
 * Picking a picture runs checkStoragePermission, then optionUpload, then a camera or gallery
 * result in onActivityResult, then grabImage, which scales the bitmap on a background thread and
 * stores the new image URI in uri. Server calls block touches and show the progress overlay until
 * onSuccess or onFailure clears them. The gender field holds the chosen button's label and must be
 * non-empty before next proceeds.
 */
package com.cylanex.UserActivities;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cylanex.R;
import com.cylanex.interfaces.OnPermissionCheck;
import com.cylanex.models.SignupRequest;
import com.cylanex.models.SignupResponse;
import com.cylanex.models.UserDataModel;
import com.cylanex.models.UserDataResponse;
import com.cylanex.utils.AppConstants;
import com.cylanex.utils.CommonUtils;
import com.cylanex.utils.PermissionUtils;
import com.cylanex.webservice.ServiceHelper;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

import static com.cylanex.utils.AppConstants.*;

public class UserPersonalInfoActivity extends AppCompatActivity implements ServiceHelper.OnResponse {
    /**
     * Request code passed to requestPermissions; onRequestPermissionsResult routes only this code
     * to PermissionUtils and hands any other code to the superclass.
     */
    private static final int PERMISSION_REQUEST_CODE = 101;
    @BindView(R.id.iv_logout)
    ImageView iv_logout;
    @BindView(R.id.parent)
    FrameLayout parent;
    @BindView(R.id.progress)
    FrameLayout progress;
    @BindView(R.id.et_weight)
    EditText et_weight;
    @BindView(R.id.ivProfilePic)
    ImageView ivProfilePic;
    @BindView(R.id.et_age)
    EditText et_age;
    @BindView(R.id.et_email)
    EditText et_email;
    @BindView(R.id.et_phn)
    EditText et_phn;
    @BindView(R.id.et_name)
    EditText et_name;
    @BindView(R.id.et_height)
    EditText et_height;
    @BindView(R.id.tv_next)
    TextView tv_next;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.v_upper)
    View v_upper;
    @BindView(R.id.tv_male)
    TextView tv_male;
    @BindView(R.id.tv_female)
    TextView tv_female;
    @BindView(R.id.tv_header)
    TextView tv_header;
    /**
     * Last body received from saveUserData; onSuccess copies its data into preferences.
     */
    UserDataResponse userDataResponse;
    /**
     * Request codes for gallery and camera picks, matched in onActivityResult; code 3 is used
     * separately for the result returned by UserFitnessInfoActivity.
     */
    private static final int REQUEST_GALL = 102;
    private static final int REQUEST_CAM = 103;
    /**
     * Target file for the camera capture; its empty placeholder is deleted right after creation,
     * leaving only the path, which is shared through FileProvider as uriTemp.
     */
    File photo;
    /**
     * uriTemp is the raw source image (camera output or gallery pick); uri is the scaled copy made
     * by grabImage or a path returned by the next screen, and a non-null uri both sets the model's
     * image and counts as a change in findChanges.
     */
    Uri uri, uriTemp;
    UserDataModel model;
    /**
     * Label text of the selected gender button; it stays empty until male, female or setValue sets
     * it, and isValid rejects it while empty.
     */
    String gender = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_personal_info);
        // Fields annotated with BindView are usable only after this bind call, so every later
        // setup step depends on it.
        ButterKnife.bind(this);

        CommonUtils.appBarBg(this, v_upper);
        CommonUtils.initBg(this, tv_next);
        CommonUtils.hideKeyboardOnOutSideTouch(parent, this);
        // Name, email and phone are prefilled from preferences in both flows; the other fields are
        // filled only in the settings flow via setValue.
        et_name.setText(CommonUtils.getPreferencesString(this, AppConstants.USERNAME));
        et_email.setText(CommonUtils.getPreferencesString(this, AppConstants.USEREMAIL));
        et_phn.setText(CommonUtils.getPreferencesString(this, AppConstants.USERPHONE));
        // The "setting" extra marks the edit-profile entry; without it, only the three fields
        // above are prefilled.
        if (getIntent() != null && getIntent().getExtras() != null && getIntent().hasExtra("setting")) {
            setValue();
        }

        // Logout is offered only while the ISCOMPLETE preference equals "0".
        if (CommonUtils.getPreferences(this, AppConstants.ISCOMPLETE).equals("0")) {
            iv_logout.setVisibility(View.VISIBLE);
            iv_logout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    btnlogout();
                }
            });
        }
    }

    @OnClick(R.id.ivProfilePic)
    public void takePicture() {
        checkStoragePermission();
    }

    @OnClick(R.id.tv_male)
    public void male() {
        changeBg(0);
        // Stores the displayed label, so the saved gender follows the button text; setValue later
        // matches "MALE" case-insensitively against that value.
        gender = tv_male.getText().toString();
    }

    @OnClick(R.id.tv_female)
    public void female() {
        changeBg(1);
        gender = tv_female.getText().toString();
    }

    @OnClick(R.id.tv_next)
    public void next() {
        // Builds the model only after validation, then branches on intent extras. No extras sends
        // the model to UserFitnessInfoActivity with request code 3; a "setting" extra saves only
        // if findChanges reports a difference and the device is online; extras without "setting"
        // do nothing further.
        if (isValid()) {
            model = new UserDataModel();
            model.setUser_id(CommonUtils.getPreferencesString(this, USERID));
            model.setName(et_name.getText().toString());
            model.setAge(et_age.getText().toString());
            model.setGender(gender);
            model.setWeight(et_weight.getText().toString());
            model.setHeight(et_height.getText().toString());

            // uri stays null unless a picture was picked or returned, so otherwise the model's
            // image is left unset.
            if (uri != null) {
                model.setUserImage(uri.toString());
            }

            if (getIntent() == null || getIntent().getExtras() == null) {
                startActivityForResult(new Intent(this, UserFitnessInfoActivity.class).putExtra("data", model), 3);
            } else {
                if (getIntent().hasExtra("setting")) {
                    if (findChanges()) {
                        if (CommonUtils.isOnline(this)) {
                            progress.setVisibility(View.VISIBLE);
                            // Blocks all touches while the request runs; onSuccess and onFailure
                            // clear the flag and hide the progress overlay.
                            getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                            new ServiceHelper().saveUserData(this, CommonUtils.getPreferences(this, APITOKEN), model, this);
                        } else {
                            CommonUtils.showSnackbar(parent, getResources().getString(R.string.noConection));
                        }
                    } else {
                        CommonUtils.showSnackbar(parent, "No changes Found");
                    }
                }
            }
        }
    }

    /**
     * Checks run in order and only the first failure is shown: empty name, non-alphabetic name, a
     * name of two characters or fewer (e.g. "Al" fails, "Ali" passes), then missing gender. Age,
     * weight and height are not checked here.
     */
    private boolean isValid() {
        if (!CommonUtils.checkField(et_name.getText().toString())) {
            CommonUtils.showSnackbar(parent, getResources().getString(R.string.emptyName));
        } else if (!CommonUtils.isAlpha(et_name.getText().toString())) {
            CommonUtils.showSnackbar(parent, getResources().getString(R.string.invalidName));
        } else if (et_name.getText().toString().length() <= 2) {
            CommonUtils.showSnackbar(parent, getResources().getString(R.string.minimumName));
        } else if (!CommonUtils.checkField(gender)) {
            CommonUtils.showSnackbar(parent, "Please select your gender");
        } else {
            return true;
        }

        return false;
    }

    /**
     * Compares the form with stored preferences; a differing name, age, height, weight or gender,
     * or a non-null uri, counts as a change.
     */
    private boolean findChanges() {

        String weight = CommonUtils.getPreferences(this, WEIGHT);
        String age = CommonUtils.getPreferences(this, AGE);
        String height = CommonUtils.getPreferences(this, HEIGHT);
        // This local shadows the field, so the comparison below uses this.gender for the form's
        // selection.
        String gender = CommonUtils.getPreferences(this, GENDER);
        String name = CommonUtils.getPreferences(this, USERNAME);
        String email = CommonUtils.getPreferences(this, USEREMAIL);
        String phone = CommonUtils.getPreferences(this, USERPHONE);

        if (!et_name.getText().toString().equals(name) ||
                !et_age.getText().toString().equals(age) ||
                !et_height.getText().toString().equals(height) ||
                !et_weight.getText().toString().equals(weight) ||
                uri != null ||
                !gender.equals(this.gender)) {
            return true;
        }
        return false;
    }

    /**
     * Gives the TextView at index value (0 male, 1 female) the pink bordered style and resets the
     * other to grey; any other value greys both.
     */
    private void changeBg(int value) {
        TextView[] tvs = {tv_male, tv_female};
        for (int i = 0; i < tvs.length; i++) {
            if (i == value) {
                tvs[i].setBackground(getResources().getDrawable(R.drawable.et_border2));
                tvs[i].setTextColor(ContextCompat.getColor(this, R.color.pink));
            } else {
                tvs[i].setBackground(getResources().getDrawable(R.drawable.et_border3));
                tvs[i].setTextColor(ContextCompat.getColor(this, R.color.light_grey_font));
            }
        }
    }

    /**
     * Asks for confirmation; only the Yes button proceeds to logout.
     */
    private void btnlogout() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setMessage(R.string.logoutques);
        alertDialogBuilder.setPositiveButton(R.string.yes, (dialog, which) -> logout());
        alertDialogBuilder.setNegativeButton(R.string.no, (dialog, which) -> dialog.cancel());
        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
    }

    private void logout() {
        if (CommonUtils.isOnline(this)) {
            progress.setVisibility(View.VISIBLE);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            SignupRequest request = new SignupRequest();
            request.setUserType(CommonUtils.getPreferences(this, USERTYPE));
            // Uses its own callback rather than the activity's, so logout results do not pass
            // through the profile-save onSuccess.
            new ServiceHelper().logout(CommonUtils.getPreferences(this, APITOKEN), request, new ServiceHelper.OnResponse() {
                @Override
                public void onSuccess(Response<?> response) {
                    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                    progress.setVisibility(View.GONE);
                    SignupResponse rs = (SignupResponse) response.body();
                    Toast.makeText(UserPersonalInfoActivity.this, rs.getMessage(), Toast.LENGTH_SHORT).show();
                    String locale = CommonUtils.getPreferences(UserPersonalInfoActivity.this, LOCALE);
                    // Clears every preference except the locale, which is read first and written
                    // back, and sets WALKTHROUGH to "1".
                    CommonUtils.removeAllPreferences(UserPersonalInfoActivity.this);
                    CommonUtils.savePreferencesString(UserPersonalInfoActivity.this, LOCALE, locale);
                    CommonUtils.savePreferencesString(UserPersonalInfoActivity.this, WALKTHROUGH, "1");
                    // NEW_TASK with CLEAR_TASK removes this activity and the rest of the task, so
                    // Back cannot return to these screens.
                    startActivity(new Intent(UserPersonalInfoActivity.this, WelcomeActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                }

                @Override
                public void onFailure(String error) {
                    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                    progress.setVisibility(View.GONE);
                    // The literal error "blocked" opens the block dialog instead of a snackbar.
                    if (error.equals("blocked")) {
                        CommonUtils.showBlockDialog(UserPersonalInfoActivity.this);
                    } else {
                        CommonUtils.showSnackbar(tv_header, error);
                    }
                }
            });
        } else {
            CommonUtils.showSnackbar(parent, getString(R.string.noConection));
        }
    }

    // image Uploader======================

    private void checkStoragePermission() {

        // onGranted goes straight to the picker; onFail explains the need and, on Yes, requests
        // only the permissions PermissionUtils passes back as missing.
        PermissionUtils.cameraStoragePermission(this, new OnPermissionCheck() {
            @Override
            public void onDialogOk() {

            }

            @Override
            public void onGranted() {
                optionUpload();
            }

            @Override
            public void onFail(List<String> permissionRequest) {
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(UserPersonalInfoActivity.this);
                alertDialogBuilder.setMessage("We need camera and storage permission to upload profile picture. Do you wish to continue?");
                alertDialogBuilder.setPositiveButton(R.string.yes, (dialog, which) ->
                        requestPermissions(permissionRequest.toArray(new String[permissionRequest.size()]), PERMISSION_REQUEST_CODE));
                alertDialogBuilder.setNegativeButton(R.string.no, (dialog, which) -> dialog.cancel());
                AlertDialog alertDialog = alertDialogBuilder.create();
                alertDialog.show();
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == PERMISSION_REQUEST_CODE) {
            // After the system prompt, onDialogOk restarts the whole check and onGranted opens the
            // picker; a failure here does nothing.
            PermissionUtils.cameraStoragePermissionResult(this, permissions, grantResults, new OnPermissionCheck() {
                @Override
                public void onDialogOk() {
                    checkStoragePermission();
                }

                @Override
                public void onGranted() {
                    optionUpload();
                }

                @Override
                public void onFail(List<String> permissionRequest) {

                }
            });
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Camera is on the positive button and Gallery on the negative one; the gallery result comes
     * back to onActivityResult with REQUEST_GALL.
     */
    private void optionUpload() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(UserPersonalInfoActivity.this);
        alertDialogBuilder.setMessage("Complete action with");
        alertDialogBuilder.setPositiveButton("Camera", (dialog, which) -> pickImage_camera());
        alertDialogBuilder.setNegativeButton("Gallery", (dialog, which) -> {
            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            intent.setType("image/*");
            startActivityForResult(Intent.createChooser(intent, "Pick From"), REQUEST_GALL);
        });
        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
    }

    private void pickImage_camera() {
        final Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        try {
            // If the file cannot be created, the method returns without launching the camera, so
            // uriTemp keeps its previous value.
            photo = this.createTemporaryFile("picture", ".jpg");
            photo.delete();
        } catch (Exception e) {
            Log.e("Loog", "Can't create file to take picture!");
            return;
        }
        // getUriForFile needs a FileProvider registered under this authority, the package name
        // plus ".provider".
        uriTemp = FileProvider.getUriForFile(this, getPackageName() + ".provider", photo);

        intent.putExtra(MediaStore.EXTRA_OUTPUT, uriTemp);
        startActivityForResult(intent, REQUEST_CAM);

    }

    /**
     * Creates a uniquely named file in a hidden .temp folder at the external storage root, making
     * the folder first if absent; createTempFile throws if the folder cannot be used, and the
     * caller catches that.
     */
    private File createTemporaryFile(String part, String ext) throws Exception {
        File tempDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/.temp/");
        if (!tempDir.exists()) {
            tempDir.mkdirs();
        }
        return File.createTempFile(part, ext, tempDir);
    }

    /**
     * Reads uriTemp into a bitmap off the main thread, scales it with CommonUtils.scaleDown to 400
     * and saves it via getImageUri into uri; onPostExecute then shows uri in ivProfilePic and
     * closes the dialog. If loading fails, the error is only logged and uri keeps its earlier
     * value.
     */
    public void grabImage() {
        class Converter extends AsyncTask<Void, Void, Bitmap> {
            /**
             * Non-cancelable dialog shown in onPreExecute, so the user cannot act until the
             * conversion finishes.
             */
            ProgressDialog dialog = new ProgressDialog(UserPersonalInfoActivity.this);

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                dialog.setMessage("Please wait...");
                dialog.setCancelable(false);
                dialog.show();
            }

            @Override
            protected Bitmap doInBackground(Void... voids) {

                Bitmap bitmap = null;
                getContentResolver().notifyChange(uriTemp, null);
                ContentResolver cr = getContentResolver();
                try {
                    bitmap = MediaStore.Images.Media.getBitmap(cr, uriTemp);
                    Bitmap scaled = CommonUtils.scaleDown(bitmap, 400, true);
                    uri = CommonUtils.getImageUri(UserPersonalInfoActivity.this, scaled);
                } catch (Exception e) {
                    Log.e("<<<LOG>>>", "Failed to load", e);
                }
                return bitmap;
            }

            @Override
            protected void onPostExecute(Bitmap bitmap) {
                super.onPostExecute(bitmap);
                Picasso.with(UserPersonalInfoActivity.this).load(uri).into(ivProfilePic);
                dialog.dismiss();

            }

        }

        new Converter().execute();


    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results are handled, so a cancelled camera or gallery pick leaves uri
        // unchanged.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_GALL) {
                // The gallery returns the picked image's content URI in the data; the camera
                // instead wrote to the uriTemp set by pickImage_camera, so its data is not read.
                uriTemp = data.getData();
                if (uriTemp != null) {
                    grabImage();
                }
            }
            if (requestCode == REQUEST_CAM && uriTemp != null) {
                grabImage();
            }
            // Code 3 is the UserFitnessInfoActivity result; a non-empty "result" string is taken
            // as the image path and replaces uri.
            if (requestCode == 3 && data != null) {
                String path = (String) data.getExtras().get("result");
                if (path != null && !path.equals("")) {
                    uri = Uri.parse(path);
                    Picasso.with(this).load(Uri.parse(path))
                            .resize(1024, 1024).placeholder(R.mipmap.trainer_placeholder).into(ivProfilePic);
                }
            }

        }
    }

    /**
     * Prefills the settings form from preferences, skipping null or empty values so the fields
     * keep their current text. It then picks the gender button: "MALE" in any case selects male,
     * anything else selects female.
     */
    private void setValue() {
        String weight = CommonUtils.getPreferences(this, WEIGHT);
        String age = CommonUtils.getPreferences(this, AGE);
        String height = CommonUtils.getPreferences(this, HEIGHT);
        String imgurl = CommonUtils.getPreferences(this, PROFILEPIC);
        String gender = CommonUtils.getPreferences(this, GENDER);
        String email = CommonUtils.getPreferences(this, USEREMAIL);
        String phone = CommonUtils.getPreferences(this, USERPHONE);

        if (weight != null && !weight.equals("")) {
            et_weight.setText(weight);
        }
        if (age != null && !age.equals("")) {
            et_age.setText(age);
        }
        if (height != null && !height.equals("")) {
            et_height.setText(height);
        }
        if (email != null && !email.equals("")) {
            et_email.setText(email);
        }
        if (phone != null && !phone.equals("")) {
            et_phn.setText(phone);
        }
        if (imgurl != null && !imgurl.equals("")) {
            Picasso.with(this).load(imgurl)
                    .resize(1024, 1024).placeholder(R.mipmap.trainer_placeholder).into(ivProfilePic);
        }
        if (gender.equalsIgnoreCase("MALE")) {
            changeBg(0);
            this.gender = gender;
        } else {
            changeBg(1);
            this.gender = gender;
        }

        // Relabels the action and shows a back arrow that just closes the screen.
        tv_next.setText("UPDATE");
        iv_back.setVisibility(View.VISIBLE);
        iv_back.setOnClickListener(v -> onBackPressed());
    }

    /**
     * Handles the saveUserData response by writing the returned profile back to preferences
     * through CommonUtils.setData, with list fields flattened by prepareString, before closing the
     * screen. A null body only restores touch and hides the progress overlay.
     */
    @Override
    public void onSuccess(Response<?> response) {
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        progress.setVisibility(View.GONE);
        userDataResponse = (UserDataResponse) response.body();
        if (userDataResponse != null) {
            UserDataResponse.UserData data = userDataResponse.getData();

            CommonUtils.setData(this, data.getName(), data.getEmail(), data.getPhoneNumber(), data.getUser_id(), data.getAge(),
                    data.getGender(), data.getWeight(), data.getHeight(), data.getUserProfile(),
                    data.getWorkoutPrefrences(), data.getCurrentLevel(), data.getPreviousInjuries(),
                    data.getDailyNutrition(), data.getConsumPerDay(), CommonUtils.prepareString((ArrayList) data.getFitnessGoal()),
                    CommonUtils.prepareString((ArrayList) data.getTypeOfExercises()),
                    CommonUtils.prepareString((ArrayList) data.getMediactions()), data.getIs_complete(), data.getNotes());
            Toast.makeText(this, "Personal Details Updated", Toast.LENGTH_SHORT).show();
            onBackPressed();
        }
    }

    /**
     * Restores touch and hides progress as onSuccess does; "blocked" opens the block dialog, and
     * any other message shows in a snackbar.
     */
    @Override
    public void onFailure(String error) {
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        progress.setVisibility(View.GONE);
        if (error.equals("blocked")) {
            CommonUtils.showBlockDialog(this);
        } else {
            CommonUtils.showSnackbar(parent, error);
        }

    }
}
