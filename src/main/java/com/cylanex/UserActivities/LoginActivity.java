/*
 * Runs the sign-in screen. It validates email and password, posts them with the role in `type`
 * through ServiceHelper, and on a 200 status hands the returned chats and user profile to
 * ChatSync. ChatSync stores them off the main thread and then routes to the next screen by user
 * type and subscription. A language picker uses the `blur` flag to toggle between a blurred
 * overlay showing ll_dialog and the plain form; choosing English or Arabic saves the locale and
 * recreates the activity. Touch is blocked with FLAG_NOT_TOUCHABLE during animations and the
 * network call, and each path clears it again by a delayed handler, onFailure, a non-200 response
 * or ChatSync.onPostExecute.
 */
package com.cylanex.UserActivities;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cylanex.MyApplication;
import com.cylanex.R;
import com.cylanex.database.AdminChatModel;
import com.cylanex.database.ChatModel;
import com.cylanex.database.SaveChatData;
import com.cylanex.models.ChatListResponse;
import com.cylanex.models.SignupRequest;
import com.cylanex.models.SignupResponse;
import com.cylanex.trainerActivities.TrainerWalkthroughActivity;
import com.cylanex.utils.AppConstants;
import com.cylanex.utils.CommonUtils;
import com.cylanex.utils.CustomTypefaceSpan;
import com.cylanex.webservice.ServiceHelper;

import java.util.ArrayList;

import jp.wasabeef.blurry.Blurry;

import retrofit2.Response;

public class LoginActivity extends AppCompatActivity implements ServiceHelper.OnResponse {

    /**
     * True while the language overlay is open; changeLang, blurBg and fl read or flip it to decide
     * whether the next tap opens or closes the overlay.
     */
    boolean blur = false;
    @BindView(R.id.parent)
    LinearLayout parent;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.fl)
    FrameLayout fl;
    @BindView(R.id.tv_appbar_title)
    TextView tv_appbar_title;
    @BindView(R.id.ll_dialog)
    LinearLayout ll_dialog;
    @BindView(R.id.tv_select_lan)
    TextView tv_select_lan;
    @BindView(R.id.tv_signIn)
    TextView tv_signIn;
    @BindView(R.id.tv_trainer_login)
    TextView tv_trainer_login;
    @BindView(R.id.logo)
    ImageView logo;
    @BindView(R.id.et_email)
    EditText et_email;
    @BindView(R.id.et_pwd)
    EditText et_pwd;
    @BindView(R.id.progress)
    FrameLayout progress;
    /**
     * Role sent with the login request. It stays "1" unless the launching intent carries a "type"
     * extra, which the role-switch link sets to "2".
     */
    private String type = "1";
    /**
     * Text of the role-switch link, chosen in setToolbar from the trainer-login or user-login
     * string.
     */
    private String word = "";
    /**
     * Character index where the clickable bold part of `word` starts; setToolbar sets 8 for the
     * Arabic locale and 14 otherwise, so in a 20-character string indices 14 to 19 become the
     * link.
     */
    private int till = 14;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Binding must come before the helpers below, because initBg uses tv_signIn and setToolbar
        // uses toolbar and tv_appbar_title.
        ButterKnife.bind(this);
        CommonUtils.setStatusColor(LoginActivity.this, R.color.trans);
        CommonUtils.setBgImage(this, R.mipmap.login_background);
        CommonUtils.initBg(this, tv_signIn);
        setToolbar();
    }

    private void setToolbar() {
        setSupportActionBar(toolbar);
        tv_appbar_title.setLetterSpacing(0.5f);
        tv_appbar_title.setText(R.string.signin);
        word = getString(R.string.trainerlogin);

        // Any non-null "type" extra replaces the role and switches the link to the user-login
        // wording, so an instance opened by the link offers the way back.
        if (getIntent() != null && getIntent().getExtras() != null && getIntent().getExtras().getString("type") != null) {
            type = getIntent().getExtras().getString("type");
            word = getString(R.string.userlogin);
        }

        // Chooses the span start to match the locale's link string, by comparing the saved LOCALE
        // preference with "ar".
        if (CommonUtils.getPreferences(this, AppConstants.LOCALE).equals("ar")) {
            till = 8;
        } else {
            till = 14;
        }
        setSpannablePrivacyPolicy(word);
    }

    /**
     * Toggles the language overlay. Touch is blocked first so taps during the blur animation are
     * ignored; the two handlers at the end set the logo's visibility from the new blur value after
     * 150 ms and re-enable touch after 500 ms.
     */
    @OnClick(R.id.tv_select_lan)
    public void changeLang() {
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
        );
        // Closing undoes what blurBg did: it hides the dialog, removes the blur layer, restores
        // transparent backgrounds and shows the logo and the language button again.
        if (blur) {
            ll_dialog.setVisibility(View.GONE);
            Blurry.delete(fl);
            fl.setBackgroundColor(ContextCompat.getColor(this, R.color.trans));
            toolbar.setBackgroundColor(ContextCompat.getColor(this, R.color.trans));
            CommonUtils.setStatusColor(this, R.color.trans);
            logo.setVisibility(View.VISIBLE);
            tv_select_lan.setVisibility(View.VISIBLE);
            blur = false;
        } else {
            InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
            // When the keyboard is accepting text, checkKeyboard hides it and opens the overlay
            // 200 ms later; otherwise the overlay opens at once.
            if (imm.isAcceptingText()) {
                checkKeyboard();
            } else {
                blurBg();
            }
        }
        new Handler().postDelayed(() -> logo.setVisibility(blur ? View.INVISIBLE : View.VISIBLE), 150);
        new Handler().postDelayed(() -> getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE), 500);
    }

    /**
     * Opens the overlay. It blurs the contents of fl over 250 ms at radius 4, darkens fl, the
     * toolbar and the status bar, and shows ll_dialog in place of the language button.
     */
    private void blurBg() {
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
        );
        tv_select_lan.setVisibility(View.INVISIBLE);
        Blurry.with(this)
                .radius(4)
                .sampling(1)
                .color(ContextCompat.getColor(this, R.color.trans))
                .animate(250)
                .onto((ViewGroup) findViewById(R.id.fl));
        // Hides the logo and restores touch after 150 ms, which is earlier than changeLang's own
        // 500 ms timer.
        new Handler().postDelayed(() -> {
            logo.setVisibility(View.INVISIBLE);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        }, 150);
        ll_dialog.setVisibility(View.VISIBLE);
        fl.setBackgroundColor(ContextCompat.getColor(this, R.color.light_black));
        toolbar.setBackgroundColor(ContextCompat.getColor(this, R.color.light_black));
        CommonUtils.setStatusColor(this, R.color.light_black);
        blur = true;
        // Aligns the dialog's top with the language button, which is now invisible.
        ll_dialog.setY(tv_select_lan.getY());
    }

    /**
     * A tap on the background closes the overlay only while it is open; otherwise the tap does
     * nothing.
     */
    @OnClick(R.id.fl)
    public void fl() {
        if (blur) {
            changeLang();
        }
    }

    /**
     * Saves the locale and recreates the activity so that the layout reloads with the chosen
     * language's strings.
     */
    @OnClick(R.id.tv_eng)
    public void eng() {
        CommonUtils.savePreferencesString(this, AppConstants.LOCALE, "en");
        CommonUtils.changeLocale(this);
        recreate();
        setSpannablePrivacyPolicy(word);
    }

    /**
     * Works like eng but saves "ar"; on recreate, setToolbar picks the Arabic span start of 8.
     */
    @OnClick(R.id.tv_arb)
    public void arb() {
        CommonUtils.savePreferencesString(this, AppConstants.LOCALE, "ar");
        CommonUtils.changeLocale(this);
        recreate();
        setSpannablePrivacyPolicy(word);
    }

    @OnClick(R.id.tv_forgotPwd)
    public void forgotPwd() {
        startActivity(new Intent(this, ForgetPasswordActivity.class));
    }

    /**
     * Entry point for sign-in. It closes the keyboard, then checks connectivity, then validates
     * the fields; callApi runs only when both checks pass, and otherwise a snackbar explains the
     * failure.
     */
    @OnClick(R.id.tv_signIn)
    public void signUp() {
        CommonUtils.hide_keyboard(this);
        if (CommonUtils.isOnline(this)) {
            if (isValid()) {
                callApi();
            }
        } else {
            CommonUtils.showSnackbar(parent, getString(R.string.noConection));
        }
    }

    @OnClick(R.id.iv_back)
    public void backPress() {
        onBackPressed();
    }

    /**
     * Shows the progress overlay and blocks touch until onSuccess, ChatSync or onFailure clears
     * the flag. This activity is passed as the response callback.
     */
    private void callApi() {
        progress.setVisibility(View.VISIBLE);

        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
        );

        SignupRequest request = new SignupRequest();
        request.setEmail(et_email.getText().toString());
        request.setPassword(et_pwd.getText().toString());
        request.setUserType(type);
        new ServiceHelper().login(request, this);
    }

    /**
     * Blocks touch and hides the keyboard, then after 200 ms restores touch and calls blurBg,
     * which blocks touch again until its own 150 ms timer fires.
     */
    private void checkKeyboard() {
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
        );
        CommonUtils.hide_keyboard(this);

        new Handler().postDelayed(() -> {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            blurBg();
        }, 200);
    }

    /**
     * Builds the role-switch link. The text from index `till` to the end of s is clickable, white,
     * not underlined and set in the bold font asset, while the text before till stays plain.
     */
    private void setSpannablePrivacyPolicy(String s) {
        SpannableString spannableString = new SpannableString(s);
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                CommonUtils.showToast(LoginActivity.this, "Work in progress.");
            }
        };

        ClickableSpan switchRoleSpan = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                // In the trainer instance the link returns to the user login underneath it; in the
                // user instance it opens a new instance with type "2".
                if (type.equals("2")) { // trainer
                    onBackPressed();
                } else {
                    startActivity(new Intent(LoginActivity.this, LoginActivity.class).putExtra("type", "2"));
                }
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
                ds.setColor(ContextCompat.getColor(LoginActivity.this, R.color.white));
            }
        };

        Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/gothambold.ttf");
        // SPAN_EXCLUSIVE_EXCLUSIVE stops the span from growing when text is inserted at its edges.
        // Precondition: till must not exceed the length of s, or setSpan throws.
        spannableString.setSpan(switchRoleSpan, till, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new CustomTypefaceSpan("", typeface), till, spannableString.length(), 0);
        tv_trainer_login.setText(spannableString);
        // LinkMovementMethod is required for the ClickableSpan to receive taps.
        tv_trainer_login.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Checks the fields in order and reports only the first failure: empty email, then malformed
     * email, then empty password. It returns true when none of these fail.
     */
    private boolean isValid() {
        boolean value = true;
        if (!CommonUtils.checkField(et_email.getText().toString())) {
            CommonUtils.showSnackbar(parent, getResources().getString(R.string.emptyEmail));
            value = false;
        } else if (!CommonUtils.isValidEmail(et_email.getText().toString())) {
            CommonUtils.showSnackbar(parent, getResources().getString(R.string.invalidEmail));
            value = false;
        } else if (!CommonUtils.checkField(et_pwd.getText().toString())) {
            CommonUtils.showSnackbar(parent, getResources().getString(R.string.emptyPassword));
            value = false;
        }
        return value;
    }

    /**
     * On status 200, the user and the three chat lists go to ChatSync, which keeps touch blocked
     * until it finishes. Any other status only restores touch and hides the progress overlay, with
     * no message.
     */
    @Override
    public void onSuccess(Response<?> response) {
        SignupResponse signupResponse = (SignupResponse) response.body();
        if (signupResponse.getStatusCode() == 200) {
            SignupResponse.ResponseData.UserData data = signupResponse.getData().getUser();
            ArrayList<ChatModel> chatModels = (ArrayList<ChatModel>) signupResponse.getData().getChats();
            ArrayList<AdminChatModel> adminChatModels = (ArrayList<AdminChatModel>) signupResponse.getData().getAdminChats();
            ArrayList<ChatListResponse.ChatData.LastChatsBean> lastChatsModels = (ArrayList<ChatListResponse.ChatData.LastChatsBean>) signupResponse.getData().getLastMessages();

            new ChatSync(chatModels, adminChatModels, lastChatsModels, data).execute();
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            progress.setVisibility(View.GONE);
        }
    }

    /**
     * Saves the chats through SaveChatData and the user profile to preferences on a background
     * thread. Then, on the main thread, it unblocks the UI, requests the socket and opens the next
     * screen.
     */
    class ChatSync extends AsyncTask<Void, Void, Void> {
        ArrayList<ChatModel> chatModels;
        ArrayList<AdminChatModel> adminChatModels;
        ArrayList<ChatListResponse.ChatData.LastChatsBean> lastChatsModels;
        SignupResponse.ResponseData.UserData data;

        ChatSync(ArrayList<ChatModel> chatModels,
                 ArrayList<AdminChatModel> adminChatModels,
                 ArrayList<ChatListResponse.ChatData.LastChatsBean> lastChatsModels,
                 SignupResponse.ResponseData.UserData data) {
            this.chatModels = chatModels;
            this.adminChatModels = adminChatModels;
            this.lastChatsModels = lastChatsModels;
            this.data = data;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            // Chats are stored before the profile, and both writes finish before onPostExecute
            // reads the ISSUBSCRIBED preference.
            new SaveChatData().saveData(
                    chatModels,
                    adminChatModels,
                    lastChatsModels
            );
            // The argument order must match setData's index-to-key mapping; the three list fields
            // are flattened to strings with prepareString.
            setData(data.getName(),
                    data.getEmail(),
                    data.getPhoneNumber(),
                    data.getAuthToken(),
                    data.getUserType(),
                    data.getUserId(),
                    data.getAge(),
                    data.getGender(),
                    data.getWeight(),
                    data.getHeight(),
                    data.getUserProfile(),
                    data.getWorkoutPrefrences(),
                    data.getCurrentLevel(),
                    data.getPreviousInjuries(),
                    data.getDailyNutrition(),
                    data.getConsumPerDay(),
                    CommonUtils.prepareString((ArrayList) data.getFitnessGoal()),
                    CommonUtils.prepareString((ArrayList) data.getTypeOfExercises()),
                    CommonUtils.prepareString((ArrayList) data.getMediactions()),
                    data.getIs_complete(),
                    data.getIs_subscribed(),
                    data.getNotes(),
                    data.getNotificationStatus());
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            progress.setVisibility(View.GONE);

            // Called only after setData has stored the profile and the token.
            MyApplication.getInstance().getSocket();

            // User type "1" is routed by subscription: "0" in ISSUBSCRIBED, saved just before,
            // leads to the trainer list. Subscribed users see WalkthroughActivity until
            // WALKTHROUGH is non-empty, then HomeActivity. Other types save their social links and
            // go to the trainer walkthrough. NEW_TASK|CLEAR_TASK drops the login screens from the
            // back stack on every branch except WalkthroughActivity.
            if (data.getUserType().equals("1")) {
                if (CommonUtils.getPreferences(LoginActivity.this, AppConstants.ISSUBSCRIBED).equals("0")) {
                    startActivity(new Intent(LoginActivity.this, TrainerListActivity.class)
                            .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                                    Intent.FLAG_ACTIVITY_CLEAR_TASK));
                } else {
                    if (CommonUtils.getPreferences(LoginActivity.this, AppConstants.WALKTHROUGH).equals("")) {
                        startActivity(new Intent(LoginActivity.this, WalkthroughActivity.class));
                    } else {
                        startActivity(new Intent(LoginActivity.this, HomeActivity.class)
                                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                                        Intent.FLAG_ACTIVITY_CLEAR_TASK));
                    }
                }
            } else {
                CommonUtils.savePreferencesString(LoginActivity.this, AppConstants.FBLINK, data.getFbAccount());
                CommonUtils.savePreferencesString(LoginActivity.this, AppConstants.TWITTERLINK, data.getTwitterAccount());
                CommonUtils.savePreferencesString(LoginActivity.this, AppConstants.INSTALINK, data.getInstagramAccount());
                startActivity(new Intent(LoginActivity.this, TrainerWalkthroughActivity.class)
                        .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                                Intent.FLAG_ACTIVITY_CLEAR_TASK));
            }
        }
    }

    /**
     * Writes the values by position, from index 0 to USERNAME through index 22 to NOTIFICATION, 23
     * in all. Passing fewer values throws ArrayIndexOutOfBoundsException.
     */
    private void setData(String... values) {
        CommonUtils.savePreferencesString(this, AppConstants.USERNAME, values[0]);
        CommonUtils.savePreferencesString(this, AppConstants.USEREMAIL, values[1]);
        CommonUtils.savePreferencesString(this, AppConstants.USERPHONE, values[2]);
        CommonUtils.savePreferencesString(this, AppConstants.APITOKEN, values[3]);
        CommonUtils.savePreferencesString(this, AppConstants.USERTYPE, values[4]);
        CommonUtils.savePreferencesString(this, AppConstants.USERID, values[5]);
        CommonUtils.savePreferencesString(this, AppConstants.AGE, values[6]);
        CommonUtils.savePreferencesString(this, AppConstants.GENDER, values[7]);
        CommonUtils.savePreferencesString(this, AppConstants.WEIGHT, values[8]);
        CommonUtils.savePreferencesString(this, AppConstants.HEIGHT, values[9]);
        CommonUtils.savePreferencesString(this, AppConstants.PROFILEPIC, values[10]);
        CommonUtils.savePreferencesString(this, AppConstants.WORKOUTPREF, values[11]);
        CommonUtils.savePreferencesString(this, AppConstants.CURRENTLVL, values[12]);
        CommonUtils.savePreferencesString(this, AppConstants.PREINJURIES, values[13]);
        CommonUtils.savePreferencesString(this, AppConstants.DAILYNUTRI, values[14]);
        CommonUtils.savePreferencesString(this, AppConstants.CONSUMEPERDAY, values[15]);
        CommonUtils.savePreferencesString(this, AppConstants.FITNESSGOAL, values[16]);
        CommonUtils.savePreferencesString(this, AppConstants.TYPEOFEXER, values[17]);
        CommonUtils.savePreferencesString(this, AppConstants.MEDICATION, values[18]);
        CommonUtils.savePreferencesString(this, AppConstants.ISCOMPLETE, values[19]);
        CommonUtils.savePreferencesString(this, AppConstants.ISSUBSCRIBED, values[20]);
        CommonUtils.savePreferencesString(this, AppConstants.NOTES, values[21]);
        CommonUtils.savePreferencesString(this, AppConstants.NOTIFICATION, values[22]);
    }

    /**
     * Undoes callApi's touch block and progress overlay, then shows the service's message.
     */
    @Override
    public void onFailure(String msg) {
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        progress.setVisibility(View.GONE);
        CommonUtils.showSnackbar(parent, msg);
    }
}
