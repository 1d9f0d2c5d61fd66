/*
 * Collects a name, an email and a password, checks them in isValid and only then sends a register
 * request. The screen stays locked until ServiceHelper calls this activity's onSuccess or
 * onFailure. onSuccess stores the returned user fields in preferences, opens the chat socket
 * through MyApplication and starts a fresh task. onFailure only unlocks the screen and shows the
 * message it was given.
 */
package com.cylanex.UserActivities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.cylanex.MyApplication;
import com.cylanex.R;
import com.cylanex.models.SignupRequest;
import com.cylanex.models.SignupResponse;
import com.cylanex.utils.AppConstants;
import com.cylanex.utils.CommonUtils;
import com.cylanex.webservice.ServiceHelper;

import retrofit2.Response;

/**
 * Registers a new user (type "1"). On success the returned account is saved as a login is, and the
 * new, unsubscribed user picks a trainer in TrainerListActivity.
 */
public class SignUpActivity extends AppCompatActivity implements ServiceHelper.OnResponse {

    /**
     * parent anchors the snackbars; progress is shown while the request is out.
     */
    View parent, progress;
    EditText et_name, et_email, et_pwd, et_cnf_pwd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_up);
        CommonUtils.setStatusColor(this, R.color.trans);
        CommonUtils.setBgImage(this, R.mipmap.login_background);
        parent = findViewById(R.id.parent);
        progress = findViewById(R.id.progress);
        et_name = findViewById(R.id.et_name);
        et_email = findViewById(R.id.et_email);
        et_pwd = findViewById(R.id.et_pwd);
        et_cnf_pwd = findViewById(R.id.et_cnf_pwd);
        TextView tv_signUp = findViewById(R.id.tv_signUp);
        CommonUtils.initBg(this, tv_signUp);
        tv_signUp.setOnClickListener(v -> signUp());
        findViewById(R.id.iv_back).setOnClickListener(v -> onBackPressed());
    }

    private void signUp() {
        // Runs on every tap, including one that goes on to fail the online or field checks.
        CommonUtils.hide_keyboard(this);
        if (!CommonUtils.isOnline(this)) {
            CommonUtils.showSnackbar(parent, getString(R.string.noConection));
        } else if (isValid()) {
            progress.setVisibility(View.VISIBLE);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            SignupRequest request = new SignupRequest();
            // Only the name is trimmed; the email and the password go out exactly as typed, the
            // same way isValid checked them.
            request.setName(et_name.getText().toString().trim());
            request.setEmail(et_email.getText().toString());
            request.setPassword(et_pwd.getText().toString());
            // The account type is fixed here; this screen never registers any other type.
            request.setUserType("1");
            new ServiceHelper().register(request, this);
        }
    }

    /**
     * Only the first failing check is shown.
     */
    private boolean isValid() {
        String name = et_name.getText().toString().trim();
        String email = et_email.getText().toString();
        String pwd = et_pwd.getText().toString();
        String cnf = et_cnf_pwd.getText().toString();
        // Holds the string resource of the first failed check; resource ids are nonzero, so 0
        // means that every check passed.
        int error = 0;
        // The checks run in order and stop at the first failure. Example: with a valid name and
        // email and the password "12345", length 5 < 6 selects minimumPassword and the
        // confirmation is never checked.
        if (!CommonUtils.checkField(name)) error = R.string.emptyName;
        else if (!CommonUtils.isAlpha(name)) error = R.string.invalidName;
        else if (name.length() <= 2) error = R.string.minimumName;
        else if (!CommonUtils.checkField(email)) error = R.string.emptyEmail;
        else if (!CommonUtils.isValidEmail(email)) error = R.string.invalidEmail;
        else if (!CommonUtils.checkField(pwd)) error = R.string.emptyPassword;
        else if (pwd.length() < 6) error = R.string.minimumPassword;
        else if (!CommonUtils.checkField(cnf)) error = R.string.emptycnfpwsd;
        else if (!cnf.equals(pwd)) error = R.string.passwordMismatch;
        if (error != 0)
            CommonUtils.showSnackbar(parent, getString(error));
        return error == 0;
    }

    @Override
    public void onSuccess(Response<?> response) {
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        progress.setVisibility(View.GONE);
        // Expects a SignupResponse carrying data and a user inside it.
        SignupResponse.ResponseData.UserData data = ((SignupResponse) response.body()).getData().getUser();
        CommonUtils.savePreferencesString(this, AppConstants.USERNAME, data.getName());
        CommonUtils.savePreferencesString(this, AppConstants.USEREMAIL, data.getEmail());
        // getSocket builds its query from USERID and USERTYPE and needs the saved token, so all of
        // these writes have to happen before the call below.
        CommonUtils.savePreferencesString(this, AppConstants.APITOKEN, data.getAuthToken());
        CommonUtils.savePreferencesString(this, AppConstants.USERTYPE, data.getUserType());
        CommonUtils.savePreferencesString(this, AppConstants.USERID, data.getUserId());
        CommonUtils.savePreferencesString(this, AppConstants.ISCOMPLETE, data.getIs_complete());
        CommonUtils.savePreferencesString(this, AppConstants.ISSUBSCRIBED, data.getIs_subscribed());
        CommonUtils.savePreferencesString(this, AppConstants.NOTIFICATION, data.getNotificationStatus());
        // The returned socket is not used; the call is made so that it connects and starts
        // listening for messages.
        MyApplication.getInstance().getSocket();
        // NEW_TASK together with CLEAR_TASK removes this screen and every earlier one, so back
        // from the trainer list cannot come back to sign-up.
        startActivity(new Intent(this, TrainerListActivity.class)
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
    }

    @Override
    public void onFailure(String msg) {
        // The form stays filled in, so the user can correct it and try again.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        progress.setVisibility(View.GONE);
        CommonUtils.showSnackbar(parent, msg);
    }
}
