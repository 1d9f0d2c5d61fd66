/*
 * Lets a signed-in user change their password. Tapping update hides the keyboard, checks the
 * fields, checks connectivity, and then sends the old and new password through ServiceHelper,
 * along with the user type and API token stored in preferences. While the request runs, a progress
 * overlay is shown and the window ignores touches; onSuccess and onFailure both undo that before
 * showing the server's message. ButterKnife.bind in onCreate fills the view fields, so it must run
 * before any step that reads them.
 */
package com.cylanex.UserActivities;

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
import com.cylanex.models.ChangePassswordRequest;
import com.cylanex.models.CommonRequestModel;
import com.cylanex.utils.AppConstants;
import com.cylanex.utils.CommonUtils;
import com.cylanex.webservice.ServiceHelper;

import retrofit2.Response;

public class ChangePasswordActivity extends AppCompatActivity implements ServiceHelper.OnResponse {
    /**
     * Root layout: it anchors every snackbar on this screen and is the area whose outside touches
     * hide the keyboard.
     */
    @BindView(R.id.parent)
    FrameLayout parent;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_appbar_title)
    TextView tv_appbar_title;
    @BindView(R.id.et_old_pwd)
    EditText et_old_pwd;
    @BindView(R.id.et_new_pwd)
    EditText et_new_pwd;
    @BindView(R.id.et_cnfm_pwd)
    EditText et_cnfm_pwd;
    @BindView(R.id.tv_update)
    TextView tv_update;
    /**
     * Overlay that is visible only between callApi and the response callback that follows it.
     */
    @BindView(R.id.progress)
    FrameLayout progress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);
        // Must come before initBg, hideKeyboardOnOutSideTouch and setToolbar, because all three
        // read bound fields that are null until bind runs.
        ButterKnife.bind(this);
        CommonUtils.initBg(ChangePasswordActivity.this, tv_update);
        CommonUtils.hideKeyboardOnOutSideTouch(parent, ChangePasswordActivity.this);
        setToolbar();
    }

    //method for set up toolbar
    private void setToolbar() {
        setSupportActionBar(toolbar);
        CommonUtils.appBarBg(this, toolbar);
        tv_appbar_title.setLetterSpacing(0.2f);
        tv_appbar_title.setText(R.string.changepwd);
    }


    /**
     * Validation runs before the connectivity check, so an offline user still sees field errors
     * first. The request is sent only when both checks pass.
     */
    @OnClick(R.id.tv_update)
    public void updatePassword() {
        CommonUtils.hide_keyboard(ChangePasswordActivity.this);
        if (isValid()) {
            if (CommonUtils.isOnline(ChangePasswordActivity.this))
                callApi();
            else
                CommonUtils.showSnackbar(parent,getResources().getString(R.string.noConection));
        }
    }

    @OnClick(R.id.iv_back)
    public void back(){
        onBackPressed();
    }

    //check validation
    private boolean isValid() {
        boolean isValid = true;
        if (!CommonUtils.checkField(et_old_pwd.getText().toString())) {
            CommonUtils.showSnackbar(parent, getString(R.string.enteroldpwd));
            isValid = false;
        } else if (!CommonUtils.checkField(et_new_pwd.getText().toString())) {
            CommonUtils.showSnackbar(parent, getString(R.string.enternewpwd));
            isValid = false;
        } else if (et_new_pwd.getText().toString().length() < 6) {
            CommonUtils.showSnackbar(parent, getResources().getString(R.string.minimumPassword));
            isValid = false;

        } else if (!CommonUtils.checkField(et_cnfm_pwd.getText().toString())) {
            CommonUtils.showSnackbar(parent, getResources().getString(R.string.emptycnfpwsd));
            isValid = false;
        } else if (!et_cnfm_pwd.getText().toString().equals(et_new_pwd.getText().toString())) {
            CommonUtils.showSnackbar(parent, getResources().getString(R.string.passwordMismatch));
            isValid = false;
        }
        return isValid;
    }

    private void callApi() {
        progress.setVisibility(View.VISIBLE);
        // Blocks every touch, including a second tap on update, until a response callback clears
        // the flag.
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);

        ChangePassswordRequest changePassswordRequest = new ChangePassswordRequest();
        changePassswordRequest.setUserType(CommonUtils.getPreferences(ChangePasswordActivity.this, AppConstants.USERTYPE));
        changePassswordRequest.setOldPassword(et_old_pwd.getText().toString());
        changePassswordRequest.setNewPassword(et_new_pwd.getText().toString());
        // The token goes as its own argument, while the user type travels inside the request body.
        // This activity is the OnResponse target.
        new ServiceHelper().changePassword(CommonUtils.getPreferences(ChangePasswordActivity.this, AppConstants.APITOKEN), changePassswordRequest, this);

    }

    @Override
    public void onSuccess(Response<?> response) {
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        progress.setVisibility(View.GONE);
        // The fields are cleared only on success; after a failure the entered values stay so the
        // user can retry.
        et_old_pwd.setText("");
        et_new_pwd.setText("");
        et_cnfm_pwd.setText("");
        // The body is cast to CommonRequestModel, and its message is what the user sees.
        CommonRequestModel model = (CommonRequestModel)response.body();
        CommonUtils.showSnackbar(parent,model.getMessage());
    }

    @Override
    public void onFailure(String failureResponse) {
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        progress.setVisibility(View.GONE);

        // Only the exact literal "blocked" opens the block dialog; any other failure text is shown
        // as a snackbar.
        if (failureResponse.equals("blocked"))
            CommonUtils.showBlockDialog(ChangePasswordActivity.this);
        else
            CommonUtils.showSnackbar(parent,failureResponse);
    }
}
