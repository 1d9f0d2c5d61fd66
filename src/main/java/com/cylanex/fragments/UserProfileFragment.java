/*
 * Shows the signed-in user's profile and assigned trainer, first from stored preferences and then
 * from a fresh server reply. onCreateView binds the views, fills them from preferences with
 * setValue, and starts the profile request through callApi, which blocks touches on the host
 * window while the request runs. onSuccess unblocks the window, fills the trainer section and
 * keeps the trainer record for later taps. It then passes every user field to setData, which
 * writes them back to preferences and calls setValue again so the screen matches the saved copy.
 * onFailure unblocks the window and reports the error, while taps open other activities or post
 * menu events on the default EventBus.
 */
package com.cylanex.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cylanex.NoteActivity;
import com.cylanex.R;
import com.cylanex.UserActivities.HomeActivity;
import com.cylanex.UserActivities.MenuActivity;
import com.cylanex.UserActivities.TrainerDetailActivity;
import com.cylanex.interfaces.OnOverlay;
import com.cylanex.models.MenuEventModel;
import com.cylanex.models.TrainerListModel;
import com.cylanex.models.UserProfileResponse;
import com.cylanex.utils.AppConstants;
import com.cylanex.utils.BaseFragment;
import com.cylanex.utils.CommonUtils;
import com.cylanex.webservice.ServiceHelper;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Response;

public class UserProfileFragment extends BaseFragment implements ServiceHelper.OnResponse {
    public static String TAG = "UserProfileFragment";
    @BindView(R.id.parent)
    FrameLayout parent;
    @BindView(R.id.v_upper)
    View v_upper;
    @BindView(R.id.ivProfilePic)
    ImageView ivProfilePic;
    @BindView(R.id.ivTrainerPic)
    ImageView ivTrainerPic;
    @BindView(R.id.tv_workoutstatus)
    TextView tv_workoutstatus;
    @BindView(R.id.tv_user_name)
    TextView tv_user_name;
    @BindView(R.id.tv_fitness_level)
    TextView tv_fitness_level;
    @BindView(R.id.tv_age)
    TextView tv_age;
    @BindView(R.id.tv_vGoal)
    TextView tv_vGoal;
    @BindView(R.id.tv_email)
    TextView tv_email;
    @BindView(R.id.tv_phn_number)
    TextView tv_phn_number;
    @BindView(R.id.tv_trainer_name)
    TextView tv_trainer_name;
    @BindView(R.id.tv_trainer_rate)
    TextView tv_trainer_rate;
    @BindView(R.id.tv_trainer_bg)
    TextView tv_trainer_bg;
    @BindView(R.id.tv_notes)
    TextView tv_notes;
    @BindView(R.id.progress)
    FrameLayout progress;
    /**
     * Host context captured in onAttach; every preference read, resource lookup and activity start
     * in this class goes through it.
     */
    Context context;
    /**
     * Host activity cast in onAttach; openDrawer notifies it before the menu activity opens.
     */
    OnOverlay onOverlayC;
    /**
     * Trainer from the last successful profile reply; it is null until onSuccess runs, so tapping
     * the trainer row earlier passes a null extra.
     */
    TrainerListModel.Trainers.TrainerData trainerData;

    /**
     * Localized level names filled in onAttach; setValue indexes this array with the stored level
     * minus one.
     */
    String[] levels = new String[3];

    @Override
    public int getTitle() {
        return 0;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        // The host must implement OnOverlay, or this cast throws ClassCastException during attach.
        onOverlayC = (OnOverlay) context;

        // Level names are read here because the resources come from the context, which is only
        // known once the fragment is attached.
        levels[0] = context.getResources().getString(R.string.beginner);
        levels[1] = context.getResources().getString(R.string.intermediate);
        levels[2] = context.getResources().getString(R.string.advanced);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.user_profile_layout, container, false);
        // Views must be bound before the helpers and setValue below touch the fields.
        ButterKnife.bind(this, view);

        // Casts the context to HomeActivity, so this line works only when the fragment is hosted
        // by that activity.
        CommonUtils.hideKeyboardOnOutSideTouch(view, (HomeActivity) context);
        CommonUtils.appBarBg(context, v_upper);
        CommonUtils.initBg(context, tv_workoutstatus);
        CommonUtils.initBg(context, tv_notes);
        // Shows the cached values at once; callApi may replace them later through onSuccess.
        setValue();
        callApi();
        return view;
    }

    @OnClick(R.id.iv_menu)
    public void openDrawer() {
        // The host is told about the overlay before the menu activity starts.
        onOverlayC.onChangeOverlay();
        Intent intent = new Intent(context, MenuActivity.class);
        // Started with request code 1 so a result can come back to this fragment.
        startActivityForResult(intent, 1);
        ((HomeActivity) context).overridePendingTransition(R.anim.enter1, R.anim.enter1);
    }

    @OnClick(R.id.llTrainer)
    public void trainerDetail(){
        // Passes the trainer from the last onSuccess along with an empty "profile" extra.
        startActivity(new Intent(context, TrainerDetailActivity.class)
                        .putExtra("data", trainerData)
                        .putExtra("profile", "")
        );
    }


    @OnClick(R.id.tv_chat)
    public void opentChat() {
        // Posts a MenuEventModel carrying 5 on the default EventBus; whichever subscriber receives
        // it decides what happens next.
        EventBus.getDefault().post(new MenuEventModel(5));
    }

    @OnClick(R.id.tv_workoutstatus)
    public void openWorkout() {
        // Same pattern as opentChat, but the event carries 2.
        EventBus.getDefault().post(new MenuEventModel(2));
    }

    @OnClick(R.id.tv_notes)
    public void goToNotes() {
        startActivity(new Intent(context, NoteActivity.class));
    }

    private void setValue() {
        // Every value is read as a string; a null or empty value leaves the matching view
        // untouched, so any earlier text stays.
        String userName = CommonUtils.getPreferences(context, AppConstants.USERNAME);
        String currentLevel = CommonUtils.getPreferences(context, AppConstants.CURRENTLVL);
        String age = CommonUtils.getPreferences(context, AppConstants.AGE);
        String fitnessGoal = CommonUtils.getPreferences(context, AppConstants.FITNESSGOAL);
        String profilePic = CommonUtils.getPreferences(context, AppConstants.PROFILEPIC);
        String UserEmail = CommonUtils.getPreferences(context, AppConstants.USEREMAIL);
        String userPhone = CommonUtils.getPreferences(context, AppConstants.USERPHONE);

        if (userName != null && !userName.equals("")) {
            tv_user_name.setText(userName);
        }
        // The stored level is one-based: "2" selects levels[1], the intermediate label, so it must
        // parse as an integer from 1 to 3.
        if (currentLevel != null && !currentLevel.equals(""))
            tv_fitness_level.setText(levels[Integer.parseInt(currentLevel) - 1]);
        // Age gets the localized yrsold string appended, so "30" displays as 30 followed by that
        // suffix.
        if (age != null && !age.equals("")) {
            tv_age.setText(age + " " + getString(R.string.yrsold));
        }
        if (fitnessGoal != null && !fitnessGoal.equals("")) {
            tv_vGoal.setText(fitnessGoal);
        }
        if (UserEmail != null && !UserEmail.equals("")) {
            tv_email.setText(UserEmail);
        }
        if (userPhone != null && !userPhone.equals("")) {
            tv_phn_number.setText(userPhone);
        }
        // Picasso loads the picture asynchronously and resizes it to 750 by 1024 before placing it
        // in the view.
        if (profilePic != null && !profilePic.equals("")) {
            Picasso.with(context).load(profilePic).resize(750, 1024).into(ivProfilePic);
        }
    }


    private void callApi() {
        // When offline, no request is sent and the progress overlay stays hidden; only a snackbar
        // appears.
        if (CommonUtils.isOnline(context)) {
            progress.setVisibility(View.VISIBLE);
            // Touches stay blocked until onSuccess or onFailure clears this same flag; getActivity
            // is null-checked because the fragment may be detached.
            if (getActivity() != null)
                getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            // The API token from preferences goes with the request, and this fragment receives the
            // reply as the OnResponse callback.
            new ServiceHelper().userProfile(CommonUtils.getPreferences(context, AppConstants.APITOKEN), this);
        } else {
            CommonUtils.showSnackbar(parent, getResources().getString(R.string.noConection));
        }
    }

    @Override
    public String getFragmentTag() {
        return TAG;
    }

    @Override
    public void onSuccess(Response<?> response) {
        // Touches are unblocked and progress hidden before the reply is read.
        if (getActivity() != null)
            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        progress.setVisibility(View.GONE);
        // The unchecked cast expects the body to be a UserProfileResponse; the lines below need
        // getData and getTrainer to be non-null.
        UserProfileResponse.UserData data = ((UserProfileResponse) response.body()).getData();
        trainerData = data.getTrainer();

        tv_trainer_name.setText(trainerData.getName());
        // The rate text is the charge label, amount, currency label and per-month label joined by
        // spaces; the amount's length sizes the bold clickable span.
        setSpannableRate(context.getString(R.string.charge)+" "+trainerData.getCharges()+" "+context.getString(R.string.aed)+" "+context.getString(R.string.permonth),tv_trainer_rate,trainerData.getCharges().length(),data.getTrainer());
        tv_trainer_bg.setText(trainerData.getBackground());
        if (trainerData.getProfilePic() != null && !trainerData.getProfilePic().equals("")) {
            Picasso.with(context).load(trainerData.getProfilePic()).placeholder(R.mipmap.trainer_placeholder).resize(1024, 1024).into(ivTrainerPic);
        }

        // List fields are flattened to strings with prepareString because setData stores only
        // strings.
        setData(data.getName(),
                data.getEmail(),
                data.getPhoneNumber(),
                data.getUserId(),
                data.getAge(),
                data.getGender(),
                data.getWeight(),
                data.getHeight(),
                data.getWorkoutPrefrences(),
                data.getCurrentLevel(),
                data.getPreviousInjuries(),
                data.getDailyNutrition(),
                data.getConsumPerDay(),
                CommonUtils.prepareString((ArrayList) data.getFitnessGoal()),
                CommonUtils.prepareString((ArrayList) data.getTypeOfExercises()),
                CommonUtils.prepareString((ArrayList) data.getMediactions()),
                data.getIs_complete(),
                data.getProfilePic(),
                data.getNotes());
    }

    /**
     * Saves each argument under its own preference key, then calls setValue so the visible fields
     * show what was just stored.
     */
    private void setData(String userName, String email, String phoneNumber,
                         String userId, String age, String gender,
                         String weight, String Height, String workoutPrefrences,
                         String currentLevel, String previousInjuries, String dailyNutrition,
                         String comsumePerDay, String fitnessGoal, String typeOfExercises,
                         String mediactions, String isComplete, String profilePic, String notes) {
        CommonUtils.savePreferencesString(context, AppConstants.USERNAME, userName);
        CommonUtils.savePreferencesString(context, AppConstants.USEREMAIL, email);
        CommonUtils.savePreferencesString(context, AppConstants.USERPHONE, phoneNumber);
        CommonUtils.savePreferencesString(context, AppConstants.USERID, userId);
        CommonUtils.savePreferencesString(context, AppConstants.AGE, age);
        CommonUtils.savePreferencesString(context, AppConstants.GENDER, gender);
        CommonUtils.savePreferencesString(context, AppConstants.WEIGHT, weight);
        CommonUtils.savePreferencesString(context, AppConstants.HEIGHT, Height);
        CommonUtils.savePreferencesString(context, AppConstants.WORKOUTPREF, workoutPrefrences);
        CommonUtils.savePreferencesString(context, AppConstants.CURRENTLVL, currentLevel);
        CommonUtils.savePreferencesString(context, AppConstants.PREINJURIES, previousInjuries);
        CommonUtils.savePreferencesString(context, AppConstants.DAILYNUTRI, dailyNutrition);
        CommonUtils.savePreferencesString(context, AppConstants.CONSUMEPERDAY, comsumePerDay);
        CommonUtils.savePreferencesString(context, AppConstants.FITNESSGOAL, fitnessGoal);
        CommonUtils.savePreferencesString(context, AppConstants.TYPEOFEXER, typeOfExercises);
        CommonUtils.savePreferencesString(context, AppConstants.MEDICATION, mediactions);
        CommonUtils.savePreferencesString(context, AppConstants.ISCOMPLETE, isComplete);
        CommonUtils.savePreferencesString(context, AppConstants.PROFILEPIC, profilePic);
        CommonUtils.savePreferencesString(context, AppConstants.NOTES, notes);
        setValue();
    }

    @Override
    public void onFailure(String error) {
        if (getActivity() != null)
            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        progress.setVisibility(View.GONE);
        // Only the exact error string "blocked" opens the block dialog; any other message is shown
        // as a snackbar.
        if (error.equals("blocked")) {
            CommonUtils.showBlockDialog(context);
        } else {
            CommonUtils.showSnackbar(parent, error);
        }
    }
    /**
     * Makes part of textToShow bold, black, not underlined and tappable; a tap opens the trainer
     * detail screen with the given trainer.
     */
    private void setSpannableRate(String textToShow, TextView textView, int length, TrainerListModel.Trainers.TrainerData trainerData) {
        // The span starts at fixed index 8 and covers length + 4 characters: for charges "150",
        // length is 3, so the span runs from 8 to 15, end exclusive.
        int start = 8;
        int end = start + length + 4; // making selected text clickable
        SpannableString ss = new SpannableString(textToShow);
        ClickableSpan clickableSpan = new ClickableSpan() {

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
                // Keeps the tappable text black instead of the default link color.
                ds.setColor(ContextCompat.getColor(context, R.color.black));
            }
            @Override
            public void onClick(View widget) {
                // Uses the trainerData parameter, which shadows the field of the same name.
                context.startActivity(new Intent(context, TrainerDetailActivity.class)
                        .putExtra("data", trainerData)
                        .putExtra("profile", "")
                );
            }
        };
        ss.setSpan(clickableSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(
                new StyleSpan(android.graphics.Typeface.BOLD), start, end,
                0);
        textView.setText(ss);
        // LinkMovementMethod is required for the TextView to deliver taps to the ClickableSpan.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }
}
