/*
 * Collects a user's workout preference, fitness level, fitness goals, liked exercise types and an
 * optional profile picture through tappable TextViews, then either forwards them to the
 * medical-info screen or saves them to the server. Selection state is kept twice, as each
 * TextView's text colour and as the fields workoutPreference, fitnessLevel, fitnessGoals and
 * likeExcercises, and radioButtons and checkBox keep both in step. With a "setting" extra,
 * setValue replays stored preferences through those same helpers so the screen opens pre-selected,
 * and next sends an update whose outcome arrives in onSuccess or onFailure. Otherwise the incoming
 * "data" model is filled and passed on with request code 3, and any picture URI held in uri is
 * handed back to the caller on back press.
 */
package com.cylanex.UserActivities;

import android.app.Activity;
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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Optional;

import com.cylanex.R;
import com.cylanex.interfaces.OnPermissionCheck;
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
import java.util.Locale;

import retrofit2.Response;

/**
 * Implements ServiceHelper.OnResponse so the saveUserData call in next reports back through
 * onSuccess and onFailure.
 */
public class UserFitnessInfoActivity extends AppCompatActivity implements ServiceHelper.OnResponse {


    @BindView(R.id.v_upper)
    View v_upper;

    @BindView(R.id.tv_withequip)
    TextView tv_withequip;

    @BindView(R.id.tv_withoutequip)
    TextView tv_withoutequip;

    @BindView(R.id.tv_buildmuscle)
    TextView tv_buildmuscle;

    @BindView(R.id.tv_improvefitness)
    TextView tv_improvefitness;

    @BindView(R.id.tv_weightloss)
    TextView tv_weightloss;

    @BindView(R.id.tv_machine)
    TextView tv_machine;

    @BindView(R.id.tv_bodyweight)
    TextView tv_bodyweight;

    @BindView(R.id.tv_cardio)
    TextView tv_cardio;

    @BindView(R.id.tv_dumble)
    TextView tv_dumble;

    @BindView(R.id.tv_beginner)
    TextView tv_beginner;

    @BindView(R.id.tv_intermediate)
    TextView tv_intermediate;

    @BindView(R.id.tv_next)
    TextView tv_next;

    @BindView(R.id.tv_advanced)
    TextView tv_advanced;

    @BindView(R.id.progress)
    FrameLayout progress;

    @BindView(R.id.parent)
    FrameLayout parent;

    @BindView(R.id.ivProfilePic)
    ImageView ivProfilePic;

    @BindView(R.id.uName)
    TextView uName;

    /**
     * Each list holds the label texts of the selected multi-choice items in tap order, and
     * CommonUtils.prepareString turns it into the single stored string.
     */
    ArrayList<String> fitnessGoals = new ArrayList<>();
    ArrayList<String> likeExcercises = new ArrayList<>();
    /**
     * An empty string means nothing is chosen, which isValid rejects. workoutPreference holds the
     * chosen label text, while fitnessLevel holds a 1-based position such as "2".
     */
    String workoutPreference = "", fitnessLevel = "";

    /**
     * Request codes that route results in onActivityResult and onRequestPermissionsResult; the
     * medical-info screen uses the literal code 3 instead.
     */
    private static final int REQUEST_GALL = 102;
    private static final int REQUEST_CAM = 103;
    private static final int PERMISSION_REQUEST_CODE = 101;
    /**
     * uriTemp is the raw camera or gallery image, and uri is its scaled copy or a picture returned
     * by the next screen. A non-null uri counts as a change and is returned on back press.
     */
    Uri uriTemp, uri;
    File photo;
    UserDataResponse userDataResponse;
    UserDataModel model;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_fitness_info);
        ButterKnife.bind(this);
        CommonUtils.appBarBg(this, v_upper);
        CommonUtils.initBg(this, tv_next);
        uName.setText(CommonUtils.getPreferencesString(this, AppConstants.USERNAME));

        // Edit mode ("setting") starts from a blank model and fills the screen from preferences;
        // onboarding takes the model built by the earlier screen from the "data" extra.
        if (getIntent() != null && getIntent().getExtras() != null) {
            if (getIntent().hasExtra("setting")) {
                model = new UserDataModel();
                setValue();
            } else {
                model = (UserDataModel) getIntent().getExtras().get("data");
                if (model != null && model.getUserImage() != null) {
                    Picasso.with(this).load(Uri.parse(model.getUserImage())).resize(1024, 1024).placeholder(R.mipmap.trainer_placeholder)
                            .into(ivProfilePic);
                }
            }
        }
    }

    @Optional
    @OnClick({R.id.tv_withequip, R.id.tv_withoutequip})
    public void workoutPreference(View view) {
        // Position 0 routes the choice into workoutPreference; the varargs list is the group that
        // is mutually exclusive.
        radioButtons(0, (TextView) view, tv_withequip, tv_withoutequip);
    }

    @Optional
    @OnClick({R.id.tv_beginner, R.id.tv_intermediate, R.id.tv_advanced})
    public void currentLevel(View view) {
        radioButtons(1, (TextView) view, tv_beginner, tv_intermediate, tv_advanced);
    }

    @Optional
    @OnClick({R.id.tv_buildmuscle, R.id.tv_improvefitness, R.id.tv_weightloss})
    public void fitnessGoals(View view) {
        // Multi-select: each tap toggles the one tapped item in or out of fitnessGoals.
        checkBox((TextView) view, fitnessGoals);
    }

    @Optional
    @OnClick({R.id.tv_machine, R.id.tv_bodyweight, R.id.tv_cardio, R.id.tv_dumble})
    public void likeExcercise(View view) {
        checkBox((TextView) view, likeExcercises);
    }

    @OnClick(R.id.iv_back)
    public void backPress() {
        onBackPressed();
    }

    @OnClick(R.id.ivProfilePic)
    public void takePicture() {
        // The picture source dialog opens only after camera and storage permissions are granted.
        checkStoragePermission();
    }


    @OnClick(R.id.tv_next)
    public void next() {
        // Only workout preference and level are required; goal and exercise lists may be empty and
        // are stored as whatever prepareString makes of an empty list.
        if (isValid()) {
            model.setFitnessGoal(CommonUtils.prepareString(fitnessGoals));
            model.setWorkoutPreference(workoutPreference);
            model.setTypeOfExercises(CommonUtils.prepareString(likeExcercises));
            model.setCurrentLevel(fitnessLevel);
            // The model's image is replaced only when a new picture was picked or came back from
            // the next screen.
            if (uri != null)
                model.setUserImage(uri.toString());
            // Edit mode saves straight to the server; onboarding defers saving to the following
            // screen.
            if (getIntent().hasExtra("setting")) {
                if (findChanges()) {
                    if (CommonUtils.isOnline(this)) {
                        progress.setVisibility(View.VISIBLE);
                        // FLAG_NOT_TOUCHABLE blocks all input while the request runs. onSuccess
                        // and onFailure both clear it, so each must keep doing so or the screen
                        // stays frozen.
                        getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                                , WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                        new ServiceHelper().saveUserData(this, CommonUtils.getPreferences(this, AppConstants.APITOKEN), model, this);
                    } else {
                        CommonUtils.showSnackbar(parent, getResources().getString(R.string.noConection));
                    }
                } else {
                    CommonUtils.showSnackbar(parent, "No changes Found");
                }
            } else {
                // The filled model travels on to the medical screen; any picture string it returns
                // arrives in onActivityResult under request code 3.
                startActivityForResult(new Intent(this, UserMedicalInfoActivity.class).putExtra("data", model), 3);
            }
        }
    }

    /**
     * Serialises the current lists with prepareString, the form used for the stored preferences,
     * so they can be compared as strings. Any newly picked picture alone is enough to report a
     * change.
     */
    private boolean findChanges() {
        String prevGoals = CommonUtils.getPreferences(this, AppConstants.FITNESSGOAL);
        String prevWorkout = CommonUtils.getPreferences(this, AppConstants.WORKOUTPREF);
        String prevExcr = CommonUtils.getPreferences(this, AppConstants.TYPEOFEXER);
        String prevLvl = CommonUtils.getPreferences(this, AppConstants.CURRENTLVL);
        return !prevGoals.equals(CommonUtils.prepareString(fitnessGoals)) || !prevWorkout.equals(workoutPreference) ||
                !prevExcr.equals(CommonUtils.prepareString(likeExcercises)) || uri != null || !prevLvl.equals(fitnessLevel);
    }

    /**
     * Stops at the first missing field, so at most one snackbar is shown per tap.
     */
    private boolean isValid() {
        if (!CommonUtils.checkField(workoutPreference)) {
            CommonUtils.showSnackbar(parent, "Please select a Workout Preference");
            return false;
        } else if (!CommonUtils.checkField(fitnessLevel)) {
            CommonUtils.showSnackbar(parent, "Please select a Fitness Level");
            return false;
        }
        return true;
    }


    /**
     * Single-choice toggle that reads selection from text colour: pink means selected. Tapping the
     * selected item clears it and empties its field. Tapping another highlights it by matching
     * view ids and greys every other item in the group. For levels the stored value is the index
     * plus one, so with (beginner, intermediate, advanced) tapping intermediate, at i = 1, stores
     * "2".
     */
    private void radioButtons(int position, TextView tv, TextView... textView) {
        if (tv.getCurrentTextColor() == ContextCompat.getColor(this, R.color.pink)) {
            tv.setBackground(getResources().getDrawable(R.drawable.et_border3));
            tv.setTextColor(ContextCompat.getColor(this, R.color.light_grey_font));

            // Deselecting leaves the group with no choice, so isValid will block next until one is
            // picked again.
            if (position == 0)
                workoutPreference = "";
            else
                fitnessLevel = "";
        } else {
            for (int i = 0; i < textView.length; i++) {
                if (textView[i].getId() == tv.getId()) {
                    textView[i].setBackground(getResources().getDrawable(R.drawable.et_border2));
                    textView[i].setTextColor(ContextCompat.getColor(this, R.color.pink));
                    // Workout preference stores the visible label, so its value depends on the
                    // current language; level stores a language-neutral number.
                    if (position == 0)
                        workoutPreference = textView[i].getText().toString();
                    else fitnessLevel = (i + 1) + "";
                } else {
                    textView[i].setBackground(getResources().getDrawable(R.drawable.et_border3));
                    textView[i].setTextColor(ContextCompat.getColor(this, R.color.light_grey_font));
                }
            }
        }
    }

    /**
     * Multi-choice toggle keyed on grey text meaning unselected. Selecting appends the label text.
     * Deselecting scans the list and removes entries equal to that label.
     */
    private void checkBox(TextView tv, ArrayList<String> data) {
        if (tv.getCurrentTextColor() == ContextCompat.getColor(this, R.color.light_grey_font)) {
            tv.setBackground(getResources().getDrawable(R.drawable.et_border2));
            tv.setTextColor(ContextCompat.getColor(this, R.color.pink));
            data.add(tv.getText().toString());
        } else {
            tv.setBackground(getResources().getDrawable(R.drawable.et_border3));
            tv.setTextColor(ContextCompat.getColor(this, R.color.light_grey_font));
            if (data.size() > 0) {
                for (int i = 0; i < data.size(); i++) {
                    if (data.get(i).equals(tv.getText().toString()))
                        data.remove(i);
                }
            }
        }
    }

    /**
     * Switches the button to "UPDATE" and restores saved choices by calling the same helpers a tap
     * would, so colours and fields end up consistent. Each option is checked against both its
     * Arabic and English string, so values saved under either language are recognised.
     */
    private void setValue() {
        tv_next.setText("UPDATE");
        String fitnessGoal = CommonUtils.getPreferences(this, AppConstants.FITNESSGOAL);
        String workoutPrefe = CommonUtils.getPreferences(this, AppConstants.WORKOUTPREF);
        String likeExcer = CommonUtils.getPreferences(this, AppConstants.TYPEOFEXER);
        String currentLvl = CommonUtils.getPreferences(this, AppConstants.CURRENTLVL);
        String profilePic = CommonUtils.getPreferences(this, AppConstants.PROFILEPIC);
        // Array order gives the level numbers: index 0 is level "1".
        TextView tvArray[] = {tv_beginner, tv_intermediate, tv_advanced};

        if (profilePic != null && !profilePic.equals("")) {
            Picasso.with(this).load(profilePic).resize(1024, 1024).into(ivProfilePic);
        }

        if (fitnessGoal != null && !fitnessGoal.equals("")) {
            String aBuild = CommonUtils.getLocalizedResources(this, new Locale("ar")).getString(R.string.build_muscle);
            String eBuild = CommonUtils.getLocalizedResources(this, new Locale("en")).getString(R.string.build_muscle);
            // Goals are stored as one joined string, so a substring test is used for each option
            // rather than equality.
            if (fitnessGoal.contains(aBuild) || fitnessGoal.contains(eBuild)) {
                checkBox(tv_buildmuscle, fitnessGoals);
            }
            String aImprove = CommonUtils.getLocalizedResources(this, new Locale("ar")).getString(R.string.improve_fitness_endurance);
            String eImprove = CommonUtils.getLocalizedResources(this, new Locale("en")).getString(R.string.improve_fitness_endurance);
            if (fitnessGoal.contains(aImprove) || fitnessGoal.contains(eImprove)) {
                checkBox(tv_improvefitness, fitnessGoals);
            }
            String aWeight = CommonUtils.getLocalizedResources(this, new Locale("ar")).getString(R.string.weight_loss);
            String eWeight = CommonUtils.getLocalizedResources(this, new Locale("en")).getString(R.string.weight_loss);
            if (fitnessGoal.contains(aWeight) || fitnessGoal.contains(eWeight)) {
                checkBox(tv_weightloss, fitnessGoals);
            }
        }

        if (workoutPrefe != null && !workoutPrefe.equals("")) {
            String aWith = CommonUtils.getLocalizedResources(this, new Locale("ar")).getString(R.string.with_equipments_machines_at_the_gym);
            String eWith = CommonUtils.getLocalizedResources(this, new Locale("en")).getString(R.string.with_equipments_machines_at_the_gym);
            // Workout preference holds a single label, so exact equality is used; a value matching
            // neither option leaves both unselected.
            if (aWith.equals(workoutPrefe) || eWith.equals(workoutPrefe)) {
                radioButtons(0, tv_withequip, tv_withequip, tv_withoutequip);
            }
            String aWithout = CommonUtils.getLocalizedResources(this, new Locale("ar")).getString(R.string.without_equipments_home_workout);
            String eWithout = CommonUtils.getLocalizedResources(this, new Locale("en")).getString(R.string.without_equipments_home_workout);
            if (aWithout.equals(workoutPrefe) || eWithout.equals(workoutPrefe)) {
                radioButtons(0, tv_withoutequip, tv_withequip, tv_withoutequip);
            }
        }

        // Exercise types use the same joined-string substring matching as fitness goals.
        if (likeExcer != null && !likeExcer.equals("")) {
            String aMachine = CommonUtils.getLocalizedResources(this, new Locale("ar")).getString(R.string.machines);
            String eMachine = CommonUtils.getLocalizedResources(this, new Locale("en")).getString(R.string.machines);
            if (likeExcer.contains(aMachine) || likeExcer.contains(eMachine)) {
                checkBox(tv_machine, likeExcercises);
            }
            String aBweight = CommonUtils.getLocalizedResources(this, new Locale("ar")).getString(R.string.bodyweight);
            String eBweight = CommonUtils.getLocalizedResources(this, new Locale("en")).getString(R.string.bodyweight);
            if (likeExcer.contains(aBweight) || likeExcer.contains(eBweight)) {
                checkBox(tv_bodyweight, likeExcercises);
            }
            String aCardio = CommonUtils.getLocalizedResources(this, new Locale("ar")).getString(R.string.cardio);
            String eCardio = CommonUtils.getLocalizedResources(this, new Locale("en")).getString(R.string.cardio);
            if (likeExcer.contains(aCardio) || likeExcer.contains(eCardio)) {
                checkBox(tv_cardio, likeExcercises);
            }
            String aDumb = CommonUtils.getLocalizedResources(this, new Locale("ar")).getString(R.string.dumbbells_barbells);
            String eDumb = CommonUtils.getLocalizedResources(this, new Locale("en")).getString(R.string.dumbbells_barbells);
            if (likeExcer.contains(aDumb) || likeExcer.contains(eDumb)) {
                checkBox(tv_dumble, likeExcercises);
            }
        }
        // Stored level is 1-based: 1 = beginner, 2 = intermediate, 3 = advanced
        for (int i = 0; i < tvArray.length; i++) {
            // radioButtons is called only for the matching item, and since none is selected yet it
            // takes the select branch; for example, stored "3" matches i = 2 and selects
            // tv_advanced.
            if (currentLvl.equals("" + (i + 1))) {
                radioButtons(1, tvArray[i], tv_beginner, tv_intermediate, tv_advanced);
            }
        }
    }

    /**
     * Re-enables touch, hides the spinner, then writes the server's copy of the user into
     * preferences through CommonUtils.setData. List fields are flattened with prepareString,
     * matching the form findChanges and setValue read back. A null body leaves the screen open
     * with no message.
     */
    @Override
    public void onSuccess(Response<?> response) {
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        progress.setVisibility(View.GONE);
        userDataResponse = (UserDataResponse) response.body();
        if (userDataResponse != null) {
            UserDataResponse.UserData data = userDataResponse.getData();
            CommonUtils.setData(this, data.getName(), data.getEmail(), data.getPhoneNumber(), data.getUser_id(),
                    data.getAge(), data.getGender(), data.getWeight(), data.getHeight(), data.getUserProfile(),
                    data.getWorkoutPrefrences(), data.getCurrentLevel(), data.getPreviousInjuries(), data.getDailyNutrition(),
                    data.getConsumPerDay(), CommonUtils.prepareString((ArrayList) data.getFitnessGoal())
                    , CommonUtils.prepareString((ArrayList) data.getTypeOfExercises())
                    , CommonUtils.prepareString((ArrayList) data.getMediactions()), data.getIs_complete(), data.getNotes());
            Toast.makeText(this, "Fitness Details Updated", Toast.LENGTH_SHORT).show();
            // Goes through the overridden onBackPressed, so a newly picked picture is returned as
            // the result.
            onBackPressed();
        }
    }

    /**
     * The message "blocked" triggers the block dialog; any other text is shown as-is in a
     * snackbar.
     */
    @Override
    public void onFailure(String msg) {
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        progress.setVisibility(View.GONE);
        if (msg.equals("blocked"))
            CommonUtils.showBlockDialog(this);
        else
            CommonUtils.showSnackbar(parent, msg);
    }

    /**
     * Handles three sources: gallery pick, camera capture and the medical-info screen. Results
     * other than RESULT_OK are ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_GALL) {
                // The gallery returns the chosen image's URI in the result intent.
                uriTemp = data.getData();
                if (uriTemp != null)
                    grabImage();
            }
            // The camera wrote into the URI given as EXTRA_OUTPUT, so the intent data is not read;
            // uriTemp still holds that URI from pickImage_camera.
            if (requestCode == REQUEST_CAM) {
                if (uriTemp != null)
                    grabImage();
            }
            // The medical screen may return a picture as a URI string under "result"; it is
            // adopted into uri so it too is saved and passed back.
            if (requestCode == 3 && data != null) {
                String result = (String) data.getExtras().get("result");
                if (result != null && !result.equals("")) {
                    uri = Uri.parse(result);
                    Picasso.with(this).load(Uri.parse(result)).resize(1024, 1024)
                            .placeholder(R.mipmap.trainer_placeholder).into(ivProfilePic);
                }
            }
        }
    }

    /**
     * Opens the source chooser once permissions are in place. If some are missing, the user is
     * asked to confirm, and only the missing permissions are then requested under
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
            public void onFail(List<String> permissionList) {
                AlertDialog.Builder builder = new AlertDialog.Builder(UserFitnessInfoActivity.this);
                builder.setMessage("We need camera and storage permission to upload profile picture. Do you wish to continue?");

                builder.setPositiveButton(R.string.yes,
                        (dialog, which) -> requestPermissions(permissionList.toArray(new String[permissionList.size()]), PERMISSION_REQUEST_CODE));

                builder.setNegativeButton(R.string.no, (dialog, which) -> dialog.cancel());
                builder.create().show();
            }
        });
    }

    /**
     * Only this screen's permission request is handled here. onDialogOk runs the whole check
     * again, and a failure after the request does nothing further.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == PERMISSION_REQUEST_CODE) {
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
                public void onFail(List<String> permissionList) {

                }
            });
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Lets the user choose between capturing a new photo and picking one from the gallery; each
     * path ends in onActivityResult.
     */
    private void optionUpload() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("Complete action with");
        builder.setPositiveButton("Camera", (dialog, id) -> pickImage_camera());
        builder.setNegativeButton("Gallery", (dialog, id) -> {
            Intent intentGallery = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            intentGallery.setType("image/*");
            startActivityForResult(Intent.createChooser(intentGallery, "Pick From"), REQUEST_GALL);
        });
        builder.create().show();
    }

    /**
     * Creates a uniquely named temp file and deletes it at once, leaving only its path for the
     * camera app to write to. It is shared through FileProvider with authority
     * "<package>.provider". If creation throws, the camera is not launched.
     */
    private void pickImage_camera() {
        Intent intentCamera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        try {
            photo = this.createTemporaryFile("picture", ".jpg");
            photo.delete();
        } catch (Exception e) {
            Log.e("Loog", "Can't create file to take picture!");
            return;
        }
        uriTemp = FileProvider.getUriForFile(this, this.getPackageName() + ".provider", photo);
        intentCamera.putExtra(MediaStore.EXTRA_OUTPUT, uriTemp);
        startActivityForResult(intentCamera, REQUEST_CAM);
    }

    /**
     * Files go in a ".temp" directory under external storage. createTempFile puts a generated part
     * between prefix and suffix, e.g. "picture", digits, then ".jpg".
     */
    private File createTemporaryFile(String part, String ext) throws Exception {
        File tempDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/.temp/");
        if (!tempDir.exists()) {
            tempDir.mkdirs();
        }
        return File.createTempFile(part, ext, tempDir);
    }

    /**
     * Decodes the image at uriTemp off the main thread behind a non-cancelable progress dialog. It
     * scales the bitmap with CommonUtils.scaleDown to 400 and saves it via getImageUri, storing
     * the result in uri. onPostExecute, back on the main thread, shows uri in the profile view and
     * closes the dialog.
     */
    public void grabImage() {
        class Converter extends AsyncTask<Void, Void, Bitmap> {
            ProgressDialog dialog = new ProgressDialog(UserFitnessInfoActivity.this);

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                dialog.setMessage("Please wait...");
                dialog.setCancelable(false);
                dialog.show();
            }

            @Override
            protected Bitmap doInBackground(Void... params) {
                // Sends a change notification for uriTemp before reading from it.
                UserFitnessInfoActivity.this.getContentResolver().notifyChange(uriTemp, null);
                ContentResolver cr = UserFitnessInfoActivity.this.getContentResolver();
                Bitmap bitmap = null;
                try {
                    bitmap = android.provider.MediaStore.Images.Media.getBitmap(cr, uriTemp);
                    Bitmap b = CommonUtils.scaleDown(bitmap, 400, true);
                    uri = CommonUtils.getImageUri(UserFitnessInfoActivity.this, b);
                } catch (Exception e) {
                    Log.e("<<<LOG>>>", "Failed to load", e);
                }
                // The unscaled bitmap is returned but not used by onPostExecute, which loads the
                // picture from uri instead.
                return bitmap;
            }

            @Override
            protected void onPostExecute(Bitmap bitmap) {
                super.onPostExecute(bitmap);
                Picasso.with(UserFitnessInfoActivity.this).load(uri).into(ivProfilePic);
                dialog.dismiss();
            }
        }
        new Converter().execute();
    }

    /**
     * When a picture is held, it is returned as the "result" extra with RESULT_OK before
     * finishing, the same contract this screen reads from the medical screen under code 3.
     * Otherwise normal back behaviour applies.
     */
    @Override
    public void onBackPressed() {
        if (uri != null) {
            Intent i = new Intent();
            i.putExtra("result", uri.toString());
            setResult(Activity.RESULT_OK, i);
            finish();
        } else super.onBackPressed();
    }
}
