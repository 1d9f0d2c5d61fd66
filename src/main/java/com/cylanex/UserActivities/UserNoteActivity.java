/*
 * Shows a notes screen where the user writes a message for their trainer, attaches it to the user
 * data passed in through the "data" extra, and sends the whole model to the server through
 * ServiceHelper. saveNote starts the request and disables touch on the window. onSuccess or
 * onFailure, called back through the OnResponse interface, re-enable touch and hide the progress
 * overlay. On a successful response with a body, the returned profile is stored through
 * CommonUtils.setData and the app restarts at HomeActivity in a fresh task.
 */
package com.cylanex.UserActivities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cylanex.R;
import com.cylanex.models.UserDataModel;
import com.cylanex.models.UserDataResponse;
import com.cylanex.utils.AppConstants;
import com.cylanex.utils.CommonUtils;
import com.cylanex.webservice.ServiceHelper;

import java.util.ArrayList;

import retrofit2.Response;

public class UserNoteActivity extends AppCompatActivity implements ServiceHelper.OnResponse {
    @BindView(R.id.parent)
    FrameLayout parent;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_appbar_title)
    TextView tv_appbar_title;
    @BindView(R.id.tv_save)
    TextView tv_save;
    @BindView(R.id.progress)
    FrameLayout progress;
    @BindView(R.id.et_notes)
    EditText et_notes;
    @BindView(R.id.tv_subtitle)
    TextView tv_subtitle;


    /**
     * Last parsed server response, set only in onSuccess.
     */
    UserDataResponse userDataResponse;
    /**
     * Trimmed note text from the last submit; it starts empty.
     */
    String notes = "";
    /**
     * User data received from the launching intent; saveNote does nothing while it is null.
     */
    UserDataModel model;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_note);
        // Binding must follow setContentView, since the views are looked up in the window's
        // content.
        ButterKnife.bind(this);
        setToolbar();

        if (getIntent() != null && getIntent().getExtras() != null) {
            // The extra must be a UserDataModel; if the intent lacks it, model stays null and
            // submitting has no effect.
            model = (UserDataModel) getIntent().getExtras().get("data");
        }
    }

    private void setToolbar() {
        CommonUtils.appBarBg(this, toolbar);
        CommonUtils.initBg(this, tv_save);
        tv_appbar_title.setText("Notes for trainer");
        tv_subtitle.setText("Is there anything else you would like to inform your trainer? Exercise preference? Things you don’t like? Specific programs you like?");
        et_notes.setHint("Write your notes here (this will help your trainer understand more about your needs)");
        tv_appbar_title.setTextSize(18);
        tv_save.setText(getResources().getString(R.string.submit));
    }


    @OnClick(R.id.tv_save)
    public void saveNote() {
        // Without a model there is nothing to send, so the click is ignored and no message is
        // shown.
        if (model != null) {
            if (CommonUtils.isOnline(this)) {
                notes = et_notes.getText().toString().trim();
                model.setNotes(notes);
                progress.setVisibility(View.VISIBLE);
                // Blocks all touches to the window while the request runs, which prevents repeat
                // submissions; both callbacks clear this flag.
                getWindow().setFlags(
                        WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                        WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);

                new ServiceHelper().saveUserData(this, CommonUtils.getPreferences(this, AppConstants.APITOKEN), model, this);
            } else {
                CommonUtils.showSnackbar(parent, getResources().getString(R.string.noConection));
            }


        }
    }

    @Override
    public void onSuccess(Response<?> response) {
        // Touch and progress are restored before the body is read, so the screen is usable again
        // even when the body is null and no navigation happens.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        progress.setVisibility(View.GONE);
        userDataResponse = (UserDataResponse) response.body();
        if (userDataResponse != null) {
            UserDataResponse.UserData userData = userDataResponse.getData();
            // The list fields are cast to ArrayList and turned into strings by
            // CommonUtils.prepareString, then stored together with the scalar profile fields.
            CommonUtils.setData(this, userData.getName(), userData.getEmail(), userData.getPhoneNumber(),
                    userData.getUser_id(), userData.getAge(), userData.getGender(), userData.getWeight()
                    , userData.getHeight(), userData.getUserProfile(), userData.getWorkoutPrefrences(),
                    userData.getCurrentLevel(), userData.getPreviousInjuries(), userData.getDailyNutrition()
                    , userData.getConsumPerDay(), CommonUtils.prepareString((ArrayList<String>) userData.getFitnessGoal()),
                    CommonUtils.prepareString((ArrayList<String>) userData.getTypeOfExercises()),
                    CommonUtils.prepareString((ArrayList<String>) userData.getMediactions()),userData.getIs_complete(),userData.getNotes());
            // NEW_TASK together with CLEAR_TASK finishes every activity in the current task, so
            // pressing back from HomeActivity does not return to this screen.
            startActivity(new Intent(this, HomeActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        }
    }

    @Override
    public void onFailure(String error) {
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        progress.setVisibility(View.GONE);
        // The literal "blocked" from the service helper shows the block dialog instead of a
        // snackbar with the raw error text.
        if (error.equals("blocked")) {
            CommonUtils.showBlockDialog(this);
        } else CommonUtils.showSnackbar(parent, error);
    }

    @OnClick(R.id.iv_back)
    public void backBtn (){
        onBackPressed();
    }
}
