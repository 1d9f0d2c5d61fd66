/*
 * Collects a user's medical details (medication list, previous injuries, daily nutrition, meals
 * per day, notes and a profile picture) into a UserDataModel. With a "setting" extra it fills the
 * form from saved preferences, and submit sends the model through ServiceHelper.saveUserData only
 * when findChanges reports a difference. Without that extra it takes the model from the "data"
 * extra, and submit or skip passes it on to UserNoteActivity. The medication list arrayList is
 * shared with MedicalAdapter, whose rows report edits back through onAdd, onSub and onEdit. A
 * picture is chosen through a permission check, a camera-or-gallery dialog, onActivityResult and
 * grabImage, which stores a scaled copy in uri; submit and onBackPressed then read uri.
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
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cylanex.NoteActivity;
import com.cylanex.R;
import com.cylanex.adapters.MedicalAdapter;
import com.cylanex.interfaces.OnMedicalChange;
import com.cylanex.interfaces.OnPermissionCheck;
import com.cylanex.models.UserDataModel;
import com.cylanex.models.UserDataResponse;
import com.cylanex.utils.AppConstants;
import com.cylanex.utils.CommonUtils;
import com.cylanex.utils.NonscrollRecylerview;
import com.cylanex.utils.PermissionUtils;
import com.cylanex.webservice.ServiceHelper;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

/**
 * Implements OnMedicalChange for the medication rows and ServiceHelper.OnResponse for the result
 * of saving.
 */
public class UserMedicalInfoActivity extends AppCompatActivity implements OnMedicalChange, ServiceHelper.OnResponse {
    @BindView(R.id.tv_skip_now)
    TextView tv_skip_now;
    @BindView(R.id.recycler)
    NonscrollRecylerview recycler;
    /**
     * Stays null until initRecycler or setValue creates it, which is why onAdd and onSub check it
     * before notifying.
     */
    MedicalAdapter adapter;
    @BindView(R.id.parent)
    LinearLayout parent;
    @BindView(R.id.v_upper)
    View v_upper;
    @BindView(R.id.tv_submit)
    TextView tv_submit;
    @BindView(R.id.ivProfilePic)
    ImageView ivProfilePic;
    @BindView(R.id.uName)
    TextView uName;
    @BindView(R.id.et_injuries)
    EditText et_injuries;
    @BindView(R.id.et_meals)
    EditText et_meals;
    @BindView(R.id.et_nutrition)
    EditText et_nutrition;
    @BindView(R.id.progress)
    FrameLayout progress;
    /**
     * In setting mode this is a new empty model; otherwise it is whatever the "data" extra held.
     */
    UserDataModel model;
    /**
     * Backing list handed to MedicalAdapter. The adapter and this activity change the same list,
     * with one entry per medication row.
     */
    ArrayList<String> arrayList = new ArrayList<>();
    /**
     * uriTemp is the raw picture location, either picked from the gallery or the camera's output
     * target. uri is the scaled copy made by grabImage, and a non-null uri means a new picture was
     * chosen.
     */
    Uri uri, uriTemp;
    File photo;
    /**
     * Request codes that let onActivityResult and onRequestPermissionsResult tell the flows apart;
     * the notes screen uses the literal code 1.
     */
    private static final int PERMISSION_REQUEST_CODE = 101;
    private static final int REQUEST_GALL = 102;
    private static final int REQUEST_CAM = 103;
    /**
     * Empty until NoteActivity returns a "result" extra; submit and findChanges treat empty as "no
     * new note".
     */
    String note = "";
    UserDataResponse userDataResponse;

    /**
     * If the intent has no extras, neither branch runs, so model stays null and the recycler gets
     * no adapter.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_medical_info);
        ButterKnife.bind(this);
        CommonUtils.appBarBg(this, v_upper);
        CommonUtils.initBg(this, tv_submit);
        CommonUtils.hideKeyboardOnOutSideTouch(parent, this);
        uName.setText(CommonUtils.getPreferencesString(this, AppConstants.USERNAME));
        if (getIntent() != null && getIntent().getExtras() != null) {
            // Setting mode edits saved data, so setValue builds the form from preferences instead
            // of from an incoming model.
            if (getIntent().hasExtra("setting")) {
                model = new UserDataModel();
                setValue();
            } else {
                // The recycler is set up with one blank row before the model is read, so a missing
                // model still leaves a usable list.
                initRecycler();
                model = (UserDataModel) getIntent().getExtras().get("data");
                if (model != null) {
                    if (model.getUserImage() != null) {
                        Picasso.with(this).load(Uri.parse(model.getUserImage())).into(ivProfilePic);
                    }
                }
            }
        }

    }

    /**
     * Request code 1 is matched in onActivityResult, which stores the returned note.
     */
    @OnClick(R.id.iv_note)
    public void goToNotes() {
        startActivityForResult(new Intent(this, NoteActivity.class), 1);
    }

    /**
     * Passes the model on as it is, without copying the form fields into it, when the device is
     * online.
     */
    @OnClick(R.id.tv_skip_now)
    public void skipForNow() {
        if (CommonUtils.isOnline(UserMedicalInfoActivity.this)) {
            startActivity(new Intent(UserMedicalInfoActivity.this, UserNoteActivity.class)
                    .putExtra("data", model));
        } else
            CommonUtils.showSnackbar(parent, getResources().getString(R.string.noConection));
    }

    /**
     * Copies every form field into the model, then either saves it to the server (setting mode) or
     * hands it to UserNoteActivity.
     */
    @OnClick(R.id.tv_submit)
    public void submit() {
        model.setMediactions(CommonUtils.prepareString(arrayList));
        model.setPreviousInjuries(et_injuries.getText().toString());
        model.setDailyNutrition(et_nutrition.getText().toString());
        model.setConsumPerDay(et_meals.getText().toString());
        // Without notes written here the saved ones are sent, so they are not blanked.
        model.setNotes(note.equals("") ? CommonUtils.getPreferences(this, AppConstants.NOTES) : note);

        // The image is replaced only when a new picture was picked, so the image already in the
        // model is kept otherwise.
        if (uri != null)
            model.setUserImage(uri.toString());

        Log.e("<<<<MODEL>>>>", "medical details set");


        if (CommonUtils.isOnline(this)) {
            if (getIntent().hasExtra("setting")) {
                // An update with nothing changed is not sent; the user only sees a snackbar.
                boolean isChanged = findChanges();
                if (isChanged) {
                    progress.setVisibility(View.VISIBLE);
                    // Blocks all touches while the request runs; onSuccess and onFailure clear
                    // this flag again, so both callbacks must run it.
                    getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                            WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                    new ServiceHelper().saveUserData(this,CommonUtils.getPreferences(this,AppConstants.APITOKEN),model, this);
                } else
                    CommonUtils.showSnackbar(parent, "No changes Found");

            } else {
                // In the first-time flow nothing is sent from here; the filled model travels on in
                // the intent.
                startActivity(new Intent(UserMedicalInfoActivity.this, UserNoteActivity.class)
                        .putExtra("data", model));
            }

        } else
            CommonUtils.showSnackbar(parent, getResources().getString(R.string.noConection));
    }

    @OnClick(R.id.iv_back)
    public void backPress() {
        onBackPressed();
    }

    @OnClick(R.id.ivProfilePic)
    public void takePicture() {
        checkStoragePermission();

    }


    /**
     * Compares the form with the saved preferences. Example: saved injuries "knee", field "knee",
     * no note, no new picture, and all other fields equal gives false. Changing the meals field
     * from "3" to "4" gives true. Any non-empty note counts as a change, even if it matches the
     * saved note.
     */
    private boolean findChanges() {

        String toInjuries = CommonUtils.getPreferences(this, AppConstants.PREINJURIES);
        String toMedication = CommonUtils.getPreferences(this, AppConstants.MEDICATION);
        String toDailyNutri = CommonUtils.getPreferences(this, AppConstants.DAILYNUTRI);
        String toConsumPerDay = CommonUtils.getPreferences(this, AppConstants.CONSUMEPERDAY);

        return !note.equals("") || !et_injuries.getText().toString().equals(toInjuries)
                || !CommonUtils.prepareString(arrayList).equals(toMedication)
                || !et_nutrition.getText().toString().equals(toDailyNutri) || uri != null
                || !et_meals.getText().toString().equals(toConsumPerDay);

    }

    /**
     * Seeds one empty entry so the list shows a single blank medication row to type into.
     */
    private void initRecycler() {
        arrayList.add("");
        adapter = new MedicalAdapter(this, arrayList);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        recycler.setAdapter(adapter);
    }

    @Override
    public void onAdd() {
        // Appends a blank row at the end, using size as the index, then redraws the list.
        arrayList.add(arrayList.size(), "");
        if (adapter != null)
            adapter.notifyDataSetChanged();
    }

    /**
     * pos must be a valid index into arrayList; the adapter is redrawn so row positions match the
     * list again.
     */
    @Override
    public void onSub(int pos) {
        arrayList.remove(pos);
        if (adapter != null)
            adapter.notifyDataSetChanged();
    }

    /**
     * Only the list is updated, with no redraw, because the edited row already shows this text.
     */
    @Override
    public void onEdit(int pos, String text) {
        arrayList.set(pos, text);
    }


    /**
     * The touch block and spinner are removed before the body is read. With a null body nothing
     * else happens and the user stays on this screen.
     */
    @Override
    public void onSuccess(Response<?> response) {
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        progress.setVisibility(View.GONE);
        userDataResponse = (UserDataResponse) response.body();
        if (userDataResponse != null) {
            UserDataResponse.UserData data = userDataResponse.getData();
            // Hands the returned profile to CommonUtils.setData, with the list fields joined
            // through prepareString.
            CommonUtils.setData(this, data.getName(), data.getEmail(), data.getPhoneNumber(), data.getUser_id(),
                    data.getAge(), data.getGender(), data.getWeight(), data.getHeight(), data.getUserProfile(),
                    data.getWorkoutPrefrences(), data.getCurrentLevel(), data.getPreviousInjuries(), data.getDailyNutrition(),
                    data.getConsumPerDay(), CommonUtils.prepareString((ArrayList<String>) data.getFitnessGoal()),
                    CommonUtils.prepareString((ArrayList<String>) data.getTypeOfExercises()),
                    CommonUtils.prepareString((ArrayList<String>) data.getMediactions()), data.getIs_complete(),data.getNotes());

            // Setting mode goes back after the toast; onBackPressed also returns the new picture's
            // uri if one was chosen.
            if (getIntent().hasExtra("setting")) {
                Toast.makeText(this, "Medical Details Updated", Toast.LENGTH_SHORT).show();
                onBackPressed();
            } else {
                startActivity(new Intent(this, HomeActivity.class));
            }

        }

    }

    /**
     * A message of exactly "blocked" shows the block dialog; any other message is shown as a
     * snackbar.
     */
    @Override
    public void onFailure(String msg) {
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        progress.setVisibility(View.GONE);
        if (msg.equals("blocked")) {
            CommonUtils.showBlockDialog(this);
        } else
            CommonUtils.showSnackbar(parent, msg);
    }

    /**
     * Fills the form for editing: the skip button is hidden, the button reads UPDATE, and each
     * saved value is applied only when it is non-empty.
     */
    private void setValue() {
        tv_skip_now.setVisibility(View.GONE);
        tv_submit.setText("UPDATE");
        String toInjuries = CommonUtils.getPreferences(this, AppConstants.PREINJURIES);
        String toMedication = CommonUtils.getPreferences(this, AppConstants.MEDICATION);
        String toDailyNutri = CommonUtils.getPreferences(this, AppConstants.DAILYNUTRI);
        String toConsumPerDay = CommonUtils.getPreferences(this, AppConstants.CONSUMEPERDAY);
        String toProfilePicUrl = CommonUtils.getPreferences(this, AppConstants.PROFILEPIC);
        if (toInjuries != null && !toInjuries.equals(""))
            et_injuries.setText(toInjuries);
        // Each comma-separated piece becomes its own row. For example, "a,b" gives two rows, while
        // an empty value falls back to one blank row.
        if (toMedication != null && !toMedication.equals("")) {
            for (String a : toMedication.split(","))
                arrayList.add(a);

            adapter = new MedicalAdapter(this, arrayList);
            recycler.setLayoutManager(new LinearLayoutManager(this));
            recycler.setAdapter(adapter);
        } else
            initRecycler();

        if (toDailyNutri != null && !toDailyNutri.equals(""))
            et_nutrition.setText(toDailyNutri);
        if (toConsumPerDay != null && !toConsumPerDay.equals(""))
            et_meals.setText(toConsumPerDay);

        if (toProfilePicUrl != null && !toProfilePicUrl.equals(""))
            Picasso.with(this).load(toProfilePicUrl).resize(1024, 1024).placeholder(R.mipmap.trainer_placeholder).into(ivProfilePic);

    }

    /**
     * Only RESULT_OK results are handled. A gallery pick carries its uri in data, but the camera
     * writes to the location set in pickImage_camera, so that branch relies on uriTemp instead.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_GALL) {
                uriTemp = data.getData();
                if (uriTemp != null) {
                    grabImage();
                }
            }
            if (requestCode == REQUEST_CAM) {
                if (uriTemp != null)
                    grabImage();
            }
            if (requestCode == 1) {
                // The note is taken from the "result" extra only when NoteActivity returned
                // extras; otherwise the earlier note is kept.
                if (data != null) {
                    if (data != null && data.getExtras() != null)
                        note = data.getExtras().getString("result");
                }
            }
        }
    }

    /**
     * When permission is granted the source dialog opens. Otherwise the user is asked to confirm,
     * and the missing permissions are requested with PERMISSION_REQUEST_CODE, whose answer arrives
     * in onRequestPermissionsResult.
     */
    private void checkStoragePermission() {
        PermissionUtils.cameraStoragePermission(this, new OnPermissionCheck() {
            @Override
            public void onGranted() {
                optionUpload();
            }

            @Override
            public void onFail(List<String> permissions) {
                AlertDialog.Builder alert_builder = new AlertDialog.Builder(UserMedicalInfoActivity.this);
                alert_builder.setMessage("We need camera and storage permission to upload profile picture. Do you wish to continue?");
                alert_builder.setPositiveButton(R.string.yes, (dialog, which) -> {
                    UserMedicalInfoActivity.this.requestPermissions(permissions.toArray(new String[permissions.size()]),
                            PERMISSION_REQUEST_CODE);
                });
                alert_builder.setNegativeButton(R.string.no, (dialog, which) -> dialog.cancel());
                alert_builder.create().show();

            }

            @Override
            public void onDialogOk() {

            }
        });

    }

    /**
     * Only PERMISSION_REQUEST_CODE is handled here; onDialogOk runs the check again, and other
     * codes go to the superclass.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        switch (requestCode) {
            case PERMISSION_REQUEST_CODE:
                PermissionUtils.cameraStoragePermissionResult(this, permissions, grantResults, new OnPermissionCheck() {
                    @Override
                    public void onGranted() {
                        optionUpload();
                    }

                    @Override
                    public void onFail(List<String> permissions) {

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


    /**
     * The positive button opens the camera and the negative button opens a gallery chooser under
     * REQUEST_GALL.
     */
    private void optionUpload() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("Complete action with");
        builder.setPositiveButton("Camera", (dialog, which) -> pickImage_camera());

        builder.setNegativeButton("Gallery", (dialog, which) -> {
            Intent photoPickerIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            photoPickerIntent.setType("image/*");
            startActivityForResult(Intent.createChooser(photoPickerIntent, "Pick From"), REQUEST_GALL);
        });
        builder.create().show();

    }

    /**
     * The temporary file is created only to reserve a path and is deleted at once, so the camera
     * writes to that path. If creation fails, nothing is launched.
     */
    private void pickImage_camera() {
        Intent takePhotoIntent = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
        try {
            photo = this.createTemporaryFile("picture", ".jpg");
            photo.delete();
        } catch (Exception e) {
            Log.e("Loog", "Can't create file to take picture!");
            return;
        }
        // The authority is the package name plus ".provider", and it has to match a FileProvider
        // declared for this app or this call throws.
        uriTemp =FileProvider.getUriForFile(this,getPackageName()+".provider",photo);
        takePhotoIntent.putExtra(MediaStore.EXTRA_OUTPUT, uriTemp);
        startActivityForResult(takePhotoIntent, REQUEST_CAM);
    }

    /**
     * Files go in a hidden ".temp" folder on external storage. createTempFile puts generated
     * characters between part and ext, for example picture123.jpg.
     */
    private File createTemporaryFile(String part, String ext) throws Exception {
        File tempDir = new File(android.os.Environment.getExternalStorageDirectory().getAbsolutePath() + "/.temp/");
        if (!tempDir.exists()) {
            tempDir.mkdirs();
        }
        return File.createTempFile(part, ext, tempDir);
    }

    /**
     * Decodes uriTemp off the main thread, passes the bitmap to CommonUtils.scaleDown with 400 and
     * true, and stores the result's uri in uri. If loading throws, uri keeps its earlier value.
     */
    public void grabImage() {

        class Converter extends AsyncTask<Void, Void, Bitmap> {
            /**
             * The dialog cannot be cancelled, so the user waits until onPostExecute dismisses it.
             */
            private ProgressDialog dialog = new ProgressDialog(UserMedicalInfoActivity.this);

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                dialog.setMessage("Please wait...");
                dialog.setCancelable(false);
                dialog.show();
            }

            @Override
            protected Bitmap doInBackground(Void... params) {

                UserMedicalInfoActivity.this.getContentResolver().notifyChange(uriTemp, null);
                ContentResolver cr = UserMedicalInfoActivity.this.getContentResolver();
                Bitmap bitmap = null;
                try {
                    bitmap = MediaStore.Images.Media.getBitmap(cr, uriTemp);
                    Bitmap btemp = CommonUtils.scaleDown(bitmap, 400, true);
                    uri = CommonUtils.getImageUri(UserMedicalInfoActivity.this, btemp);

                } catch (Exception e) {
                    Log.e("<<<LOG>>>", "Failed to load", e);
                }
                return bitmap;

            }

            @Override
            protected void onPostExecute(final Bitmap bitmap) {
                super.onPostExecute(bitmap);
                // Shows the image from uri rather than the returned bitmap, so the preview is the
                // scaled copy that submit will send.
                Picasso.with(UserMedicalInfoActivity.this).load(uri).into(ivProfilePic);
                dialog.dismiss();
            }
        }
        new Converter().execute();
    }

    /**
     * If a new picture was chosen, its uri is returned to the caller as the "result" extra with
     * RESULT_OK. Otherwise the normal back behaviour runs.
     */
    @Override
    public void onBackPressed() {
        if (uri != null) {
            Intent i = new Intent();
            i.putExtra("result", uri.toString());
            setResult(RESULT_OK, i);
            finish();
        } else
            super.onBackPressed();
    }
}
