/*
 * Collects an email address and asks the server to start password recovery through
 * ServiceHelper.forgotPassword. Submit first checks connectivity, then validates the email, and
 * only then sends a SignupRequest carrying just the email. A progress overlay and an untouchable
 * window cover the request, and both callbacks clear them before showing the resulting message.
 * The toolbar back icon and the go-back text both just call onBackPressed.
 */
package com.cylanex.UserActivities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cylanex.R;
import com.cylanex.models.SignupRequest;
import com.cylanex.models.SignupResponse;
import com.cylanex.utils.CommonUtils;
import com.cylanex.webservice.ServiceHelper;

import retrofit2.Response;

public class ForgetPasswordActivity extends AppCompatActivity implements ServiceHelper.OnResponse {
    @BindView(R.id.parent)
    LinearLayout parent;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_appbar_title)
    TextView tv_appbar_title;
    @BindView(R.id.et_email)
    EditText et_email;
    @BindView(R.id.tv_submit)
    TextView tv_submit;
    @BindView(R.id.progress)
    FrameLayout progress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_password);
        ButterKnife.bind(this);
        // Makes the status bar transparent so the login background image set on the next line
        // shows behind it.
        CommonUtils.setStatusColor(ForgetPasswordActivity.this, R.color.trans);
        CommonUtils.setBgImage(ForgetPasswordActivity.this, R.mipmap.login_background);
        CommonUtils.initBg(ForgetPasswordActivity.this, tv_submit);
        setToolbar();
    }

    //method for set up toolbar
    private void setToolbar() {
        setSupportActionBar(toolbar);
        tv_appbar_title.setLetterSpacing(0.5f);
        tv_appbar_title.setText(R.string.forgotpasswordt);
    }

    /**
     * A single handler serves two views: the toolbar icon and the go-back text.
     */
    @OnClick({R.id.iv_back, R.id.tv_goBack})
    public void backPress(){
        onBackPressed();
    }

    @OnClick(R.id.tv_submit)
    public void submit() {
        CommonUtils.hide_keyboard(ForgetPasswordActivity.this);
                // Connectivity is checked before validation here, so an offline user gets the
                // no-connection message even when the email field is empty.
                if (CommonUtils.isOnline(ForgetPasswordActivity.this)) {
                    if (isValid())
                        callApi();
                }  else
                    CommonUtils.showSnackbar(parent,getResources().getString(R.string.noConection));
    }

    //api call for forget password
    private void callApi() {
        progress.setVisibility(View.VISIBLE);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);

        // SignupRequest carries the email only; no other field is set.
        SignupRequest signupRequest = new SignupRequest();
        signupRequest.setEmail(et_email.getText().toString());


        new ServiceHelper().forgotPassword(signupRequest, this);

    }

    //check validation for field
    private boolean isValid() {
        boolean isValid = true;
        if (!CommonUtils.checkField(et_email.getText().toString())) {
            CommonUtils.showSnackbar(parent, getResources().getString(R.string.emptyEmail));
            isValid = false;
        } else if (!CommonUtils.isValidEmail(et_email.getText().toString())) {
            CommonUtils.showSnackbar(parent, getResources().getString(R.string.invalidEmail));
            isValid = false;
        }
        return isValid;
    }

    //success
    @Override
    public void onSuccess(Response<?> response) {
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        progress.setVisibility(View.GONE);

        // The body is cast to SignupResponse. The email field is left as typed.
        SignupResponse signupResponse = (SignupResponse) response.body();

        CommonUtils.showSnackbar(parent, signupResponse.getMessage());

    }

    //failure
    @Override
    public void onFailure(String failureResponse) {
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        progress.setVisibility(View.GONE);
        // No special case for a blocked account here; every failure string is shown as a snackbar.
        CommonUtils.showSnackbar(parent, failureResponse);
    }
}
