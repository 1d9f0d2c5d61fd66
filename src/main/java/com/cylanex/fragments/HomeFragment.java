/*
 * Fills the home screen from the userHome reply on every resume, and routes its buttons to other
 * screens. callApi shows progress and blocks window touches until onSuccess or onFailure clears
 * them. onSuccess keeps the reply's HomeData in data, which the water and start-workout buttons
 * read later. The chat and workout buttons post MenuEventModel events on the default EventBus,
 * while the menu, footer and water buttons call the host's onChangeOverlay before starting an
 * activity for result.
 */
package com.cylanex.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cylanex.MyApplication;
import com.cylanex.R;
import com.cylanex.UserActivities.HomeActivity;
import com.cylanex.UserActivities.MenuActivity;
import com.cylanex.UserActivities.StartWorkoutActivity;
import com.cylanex.UserActivities.WaterDialogActivity;
import com.cylanex.interfaces.OnOverlay;
import com.cylanex.models.MenuEventModel;
import com.cylanex.models.UserHomeResponse;
import com.cylanex.utils.AppConstants;
import com.cylanex.utils.BaseFragment;
import com.cylanex.utils.CommonUtils;
import com.cylanex.webservice.ServiceHelper;
import com.squareup.picasso.Picasso;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Response;

/**
 * The user's home screen (menu position 0) from userHome: the user, their trainer, unread chats and
 * pending workouts. The trainer's id, name and picture are saved for the chat screen.
 */
public class HomeFragment extends BaseFragment implements ServiceHelper.OnResponse {
    public static String TAG = "HomeFragment";
    @BindView(R.id.parent)
    FrameLayout parent;
    @BindView(R.id.v_upper)
    View v_upper;
    @BindView(R.id.ivProfilePic)
    ImageView ivProfilePic;
    @BindView(R.id.ivTrainerPic)
    ImageView ivTrainerPic;
    @BindView(R.id.tv_user_name)
    TextView tv_user_name;
    @BindView(R.id.trainerName)
    TextView trainerName;
    @BindView(R.id.tv_weight)
    TextView tv_weight;
    @BindView(R.id.tv_age)
    TextView tv_age;
    @BindView(R.id.tv_height)
    TextView tv_height;
    @BindView(R.id.tv_unread_chats)
    TextView tv_unread_chats;
    @BindView(R.id.tv_pending_workout)
    TextView tv_pending_workout;
    @BindView(R.id.llWeight)
    LinearLayout llWeight;
    @BindView(R.id.llAge)
    LinearLayout llAge;
    @BindView(R.id.llHeight)
    LinearLayout llHeight;
    @BindView(R.id.progress)
    FrameLayout progress;
    Context context;
    /**
     * The host, cast in onAttach; a host that does not implement OnOverlay throws
     * ClassCastException there.
     */
    OnOverlay onOverlayC;
    /**
     * Null until a reply with data arrives; the click handlers check for this.
     */
    UserHomeResponse.HomeData data;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        onOverlayC = (OnOverlay) context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.home_layout, container, false);
        ButterKnife.bind(this, view);
        CommonUtils.appBarBg(context, v_upper);
        // Set when the view is built, not when the fragment resumes.
        MyApplication.mPos = 0;
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, so returning from the menu or the water dialog fetches the
        // screen again.
        callApi();
    }

    private void callApi() {
        if (CommonUtils.isOnline(context)) {
            progress.setVisibility(View.VISIBLE);
            if (getActivity() != null)
                getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            new ServiceHelper().userHome(CommonUtils.getPreferences(context, AppConstants.APITOKEN), this);
        } else
            CommonUtils.showSnackbar(parent, getResources().getString(R.string.noConection));
    }

    @Override
    public void onSuccess(Response<?> response) {
        if (getActivity() != null)
            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        progress.setVisibility(View.GONE);
        data = ((UserHomeResponse) response.body()).getData();
        // A reply without data leaves every view as it was, with progress already hidden.
        if (data == null)
            return;
        tv_user_name.setText(data.getName());
        // A null or empty picture leaves ivProfilePic unchanged, so after a refresh it may still
        // show an earlier picture.
        if (data.getProfilePic() != null && !data.getProfilePic().equals(""))
            Picasso.with(context).load(data.getProfilePic()).resize(750, 1024).into(ivProfilePic);
        // Only age gets a suffix: "32" shows as "32 " followed by R.string.yrsold, while weight
        // and height show as sent.
        setValue(llAge, tv_age, data.getAge(), " " + context.getString(R.string.yrsold));
        setValue(llWeight, tv_weight, data.getWeight(), "");
        setValue(llHeight, tv_height, data.getHeight(), "");
        // Concatenating with "" passes a String, so setText never reads the value as a resource
        // id.
        tv_unread_chats.setText("" + data.getUnreadChat());
        tv_pending_workout.setText("" + data.getPendingWorkout());
        // With no trainer id, nothing is saved or shown, and any trainer saved earlier stays in
        // preferences.
        if (data.getTrainerId() != null) {
            CommonUtils.savePreferencesString(context, AppConstants.TRAINERID, data.getTrainerId());
            CommonUtils.savePreferencesString(context, AppConstants.TRAINERNAME, data.getTrainerName());
            CommonUtils.savePreferencesString(context, AppConstants.TRAINERPIC, data.getTrainerPic());
            trainerName.setText(data.getTrainerName());
            if (data.getTrainerPic() != null && !data.getTrainerPic().equals(""))
                Picasso.with(context).load(data.getTrainerPic()).placeholder(R.mipmap.trainer_placeholder).resize(1024, 1024).into(ivTrainerPic);
        }
    }

    /**
     * An empty value hides its row.
     */
    private void setValue(LinearLayout row, TextView textView, String value, String suffix) {
        // Example: a weight of null or "" hides llWeight, while "70" shows the row with the text
        // "70".
        if (value != null && !value.equals("")) {
            row.setVisibility(View.VISIBLE);
            textView.setText(value + suffix);
        } else
            row.setVisibility(View.GONE);
    }

    @Override
    public void onFailure(String msg) {
        if (getActivity() != null)
            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        progress.setVisibility(View.GONE);
        // A "blocked" failure opens the block dialog instead of a snackbar.
        if (msg.equals("blocked"))
            CommonUtils.showBlockDialog(context);
        else
            CommonUtils.showSnackbar(parent, msg);
    }

    @OnClick(R.id.iv_menu)
    public void openDrawer() {
        onOverlayC.onChangeOverlay();
        // waterDialog uses the same request code 1, so a result handler cannot tell the two apart
        // by code.
        startActivityForResult(new Intent(context, MenuActivity.class), 1);
        ((HomeActivity) context).overridePendingTransition(R.anim.enter1, R.anim.enter1);
    }

    @OnClick({R.id.llChat, R.id.tv_chat})
    public void openChat() {
        // Hands the switch to whatever subscribes to MenuEventModel; this fragment does not change
        // screens itself.
        EventBus.getDefault().post(new MenuEventModel(5));
    }

    @OnClick({R.id.llWorkout, R.id.tv_workout})
    public void openWorkout() {
        // Also the fallback for startWorkout when no workout is loaded.
        EventBus.getDefault().post(new MenuEventModel(2));
    }

    @OnClick(R.id.iv_water)
    public void waterDialog() {
        onOverlayC.onChangeOverlay();
        // Until a reply with data arrives, the dialog gets 0 as its water value.
        startActivityForResult(new Intent(context, WaterDialogActivity.class).putExtra("data", data == null ? 0 : data.getWater()), 1);
    }

    /**
     * Starts today's workout; without one it shows the workout list.
     */
    @OnClick(R.id.tv_start_workout)
    public void startWorkout() {
        // data is null until a reply with data arrives, and getWorkout may be null when the reply
        // holds no workout.
        if (data != null && data.getWorkout() != null)
            startActivity(new Intent(context, StartWorkoutActivity.class).putExtra("data", data.getWorkout()));
        else
            openWorkout();
    }

    @OnClick(R.id.llFooter)
    public void footerHome() {
        // Same as the menu button.
        openDrawer();
    }

    @Override
    public int getTitle() {
        return 0;
    }

    @Override
    public String getFragmentTag() {
        return TAG;
    }
}
