package com.cylanex.UserActivities;

import android.app.Activity;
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
import com.cylanex.models.ReplaceExerciseRequest;
import com.cylanex.models.UserWorkoutResponse;
import com.cylanex.utils.AppConstants;
import com.cylanex.utils.CommonUtils;
import com.cylanex.webservice.ServiceHelper;

import retrofit2.Response;

public class ReplaceExerciseActivity extends AppCompatActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_appbar_title)
    TextView tv_appbar_title;
    @BindView(R.id.tv_save)
    TextView tv_save;
    @BindView(R.id.et_notes)
    EditText et_notes;
    @BindView(R.id.progress)
    FrameLayout progress;
    @BindView(R.id.parent)
    FrameLayout parent;

    UserWorkoutResponse.WorkoutData.Workouts.Exercises exercises;
    boolean success;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_replace);
        ButterKnife.bind(this);
        setToolbar();
        if (getIntent().getExtras() != null) {
            exercises = (UserWorkoutResponse.WorkoutData.Workouts.Exercises) getIntent().getExtras().get("data");
        }
    }

    private void setToolbar() {
        CommonUtils.appBarBg(this, toolbar);
        CommonUtils.initBg(this, tv_save);
        tv_appbar_title.setText(R.string.relaceexe);
        tv_appbar_title.setTextSize(18);
        tv_appbar_title.setLetterSpacing((float) .2);
    }

    @OnClick(R.id.tv_save)
    public void saveNote() {
        if (!et_notes.getText().toString().trim().equals("")) {
            if (exercises != null) {
                callApi();
            }
        } else {
            CommonUtils.showSnackbar(parent, getString(R.string.writereason));
        }
    }

    @OnClick(R.id.iv_back)
    public void backBtn() {
        onBackPressed();
    }

    private void callApi() {
        if (CommonUtils.isOnline(this)) {
            progress.setVisibility(View.VISIBLE);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            ReplaceExerciseRequest request = new ReplaceExerciseRequest();
            request.setReason(et_notes.getText().toString().trim());
            request.setExerciseId(exercises.getExcerciseId());
            new ServiceHelper().replaceExercise(
                    CommonUtils.getPreferences(this, AppConstants.APITOKEN),
                    request, new ServiceHelper.OnResponse() {
                        @Override
                        public void onSuccess(Response<?> response) {
                            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                            progress.setVisibility(View.GONE);
                            success = true;
                            ReplaceExerciseActivity.this.onBackPressed();
                        }

                        @Override
                        public void onFailure(String msg) {
                            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                            progress.setVisibility(View.GONE);
                            if (msg.equals("blocked")) {
                                CommonUtils.showBlockDialog(ReplaceExerciseActivity.this);
                            } else {
                                CommonUtils.showSnackbar(parent, msg);
                            }

                        }
                    });
        } else {
            CommonUtils.showSnackbar(parent, getResources().getString(R.string.noConection));
        }
    }

    @Override
    public void onBackPressed() {
        if (success && exercises != null) {
            Intent data = new Intent();
            data.putExtra("result", exercises.getExcerciseId());
            setResult(Activity.RESULT_OK, data);
            finish();
        } else {
            super.onBackPressed();
        }
    }
}
