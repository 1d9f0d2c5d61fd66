/*
 * Shows the trainer's profile. It first fills the views from values cached in shared preferences,
 * then, if the device is online, asks the server for the profile using the stored API token. While
 * that request runs, a progress overlay is shown and the host window stops taking touches, and
 * both reply callbacks undo this. A successful reply is written back to the same preference keys
 * by setData, which calls setValue again so the screen shows the fresh data. The menu icon opens
 * MenuActivity, and the settings icon posts a MenuEventModel on the default EventBus.
 */
package com.cylanex.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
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

import com.cylanex.R;
import com.cylanex.customFonts.GothamBook;
import com.cylanex.customFonts.GothamLight;
import com.cylanex.interfaces.OnOverlay;
import com.cylanex.models.MenuEventModel;
import com.cylanex.models.TrainerProfileResponse;
import com.cylanex.trainerActivities.MenuActivity;
import com.cylanex.trainerActivities.TrainerHomeActivity;
import com.cylanex.utils.AppConstants;
import com.cylanex.utils.BaseFragment;
import com.cylanex.utils.CommonUtils;
import com.cylanex.webservice.ServiceHelper;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Response;

public class TrainerProfileFragment extends BaseFragment implements ServiceHelper.OnResponse {
    /**
     * Returned by getFragmentTag.
     */
    public static String TAG = "TrainerProfileFragment";
    @BindView(R.id.ivProfilePic)
    ImageView ivProfilePic;
    @BindView(R.id.iv_menu)
    ImageView iv_left;
    @BindView(R.id.iv_right)
    ImageView iv_right;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.parent)
    FrameLayout parent;
    @BindView(R.id.tv_appbar_title)
    TextView tv_appbar_title;
    @BindView(R.id.tv_trainer_name)
    TextView tv_trainer_name;
    @BindView(R.id.tv_charge)
    TextView tv_charge;
    @BindView(R.id.tv_total_clients)
    GothamBook tvTotalClients;
    @BindView(R.id.tv_newly_added)
    GothamBook tvNewlyAdded;
    @BindView(R.id.tv_about)
    GothamLight tvAbout;
    @BindView(R.id.tv_specialties)
    GothamLight tvSpecialties;
    @BindView(R.id.progress)
    FrameLayout progress;

    /**
     * Host activity kept from onAttach and used for preferences, Picasso and the casts to
     * TrainerHomeActivity in openDrawer and both reply callbacks, so the host must be a
     * TrainerHomeActivity.
     */
    Context c;
    OnOverlay onOverlayC;
    TrainerProfileResponse profileResponse;

    @Override
    public int getTitle() {
        return 0;
    }

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        c = activity;
        // Throws ClassCastException at attach time if the host does not implement OnOverlay, so
        // every host activity must implement it.
        onOverlayC = (OnOverlay) activity;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.trainer_profile_layout, container, false);
        // Binding must come first, because setToolbar, setValue and callApi all touch the bound
        // views.
        ButterKnife.bind(this, v);
        setToolbar();
        // Cached values are shown before the request starts, so the screen is filled while the
        // reply is pending, and also when the device is offline.
        setValue();
        callApi();
        return v;
    }

    private void setToolbar() {
        tv_appbar_title.setText(getResources().getString(R.string.profile));
        // The right icon is made visible and given the settings image here; its click goes to
        // goToSetting.
        iv_right.setVisibility(View.VISIBLE);
        iv_right.setImageResource(R.mipmap.settings);
    }

    /**
     * get data from shared preferences
     */

    private void setValue() {
        // Each view below is set only when its key holds a non-empty value, so a missing or blank
        // key leaves the view's current text. For example, if CHARGES is "", tv_charge keeps
        // whatever it showed before.
        String photo = CommonUtils.getPreferences(c, AppConstants.PROFILEPIC);
        String name = CommonUtils.getPreferences(c, AppConstants.USERNAME);
        String charges = CommonUtils.getPreferences(c, AppConstants.CHARGES);
        String totalClients = CommonUtils.getPreferences(c, AppConstants.TOTALCLIENTS);
        String newClients = CommonUtils.getPreferences(c, AppConstants.NEWCLIENTS);
        String about = CommonUtils.getPreferences(c, AppConstants.BACKGROUND);
        String specialties = CommonUtils.getPreferences(c, AppConstants.SPECIALTIES);

        if (name != null && !name.equals(""))
            tv_trainer_name.setText(name);

        if (charges != null && !charges.equals(""))
            tv_charge.setText(charges);

        if (totalClients != null && !totalClients.equals(""))
            tvTotalClients.setText(totalClients);

        if (newClients != null && !newClients.equals(""))
            tvNewlyAdded.setText(newClients);

        if (about != null && !about.equals(""))
            tvAbout.setText(about);

        if (specialties != null && !specialties.equals(""))
            tvSpecialties.setText(specialties);


        // Picasso fetches the photo URL, resizes it to 750 by 1024 and puts it in ivProfilePic.
        // This is skipped when no photo URL is stored.
        if (photo != null && !photo.equals(""))
            Picasso.with(c)
                    .load(photo)
                    .resize(750,1024)
                    .into(ivProfilePic);

    }

    @OnClick(R.id.iv_menu)
    public void openDrawer() {
        // The host's overlay is changed before MenuActivity starts with request code 1. The
        // transition uses the same enter animation for both sides.
        onOverlayC.onChangeOverlay();
        startActivityForResult(new Intent(c, MenuActivity.class), 1);
        ((TrainerHomeActivity)c).overridePendingTransition(R.anim.enter1, R.anim.enter1);

    }

    @OnClick(R.id.iv_right)
    public void goToSetting() {
        // This fragment does not switch screens itself; it only posts the event on the default bus
        // for any subscriber to MenuEventModel.
        EventBus.getDefault().post(new MenuEventModel(5));
    }

    private void callApi() {
        // When offline, only a snackbar is shown. No progress or touch block is set, so there is
        // nothing for the callbacks to undo.
        if (CommonUtils.isOnline(c)) {
            progress.setVisibility(View.VISIBLE);
            if (getActivity() != null) {
                // FLAG_NOT_TOUCHABLE stops the whole window from taking touches until onSuccess or
                // onFailure clears it, so every way out of the request must clear it.
                getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            }
            // The fragment passes itself as the callback, so the reply arrives in onSuccess or
            // onFailure below.
            new ServiceHelper().trainerProfile(CommonUtils.getPreferences(c, AppConstants.APITOKEN), this);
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
        // The touch block is cleared before the body is read, so the window is touchable again
        // even if reading the body throws. It is cleared on the host kept from onAttach, so a reply
        // that comes after the fragment left (back pressed) still clears it.
        ((TrainerHomeActivity) c).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        // The progress overlay shown in callApi is hidden.
        progress.setVisibility(View.GONE);
        /*
         cast response
        */

        profileResponse = (TrainerProfileResponse) response.body();

        /*
        take data from TrainerProfileResponse
        */

        TrainerProfileResponse.TrainerProfileInfo data = profileResponse.getData();
        // When the reply has no data, nothing is saved and the cached values stay on screen.
        if (data != null) {
            ArrayList<String> specialties_list = new ArrayList<>();
            ArrayList<TrainerProfileResponse.TrainerProfileInfo.SpecialistData> specialtyData = (ArrayList<TrainerProfileResponse.TrainerProfileInfo.SpecialistData>) data.getSpecialtiesData();
            if (specialtyData != null && specialtyData.size() > 0) {
                for (int i = 0; i < specialtyData.size(); i++) {
                    specialties_list.add(specialtyData.get(i).getSpecialty());

                }

            }

            // The arguments are positional and must keep the order that setData reads by index
            // from 0 to 12. Swapping two of them would store each value under the other's key.
            // Specialties are passed as one bulleted string built by getSpecialtiesString.
            setData(data.getName(), data.getEmail(), data.getProfilePic(), data.getPhoneNumber(), data.getBackground(),
                    data.getTrainerId(), data.getTotalClients(), data.getNewClients(), data.getCharges(),
                    getSpecialtiesString((ArrayList<TrainerProfileResponse.TrainerProfileInfo.SpecialistData>) data.getSpecialtiesData()),
                    data.getFbAccount(), data.getTwitterAccount(), data.getInstagramAccount());
        }
    }

    @Override
    public void onFailure(String error) {
        ((TrainerHomeActivity) c).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        // A failure only undoes the touch block and the progress overlay, and the cached values
        // stay on screen.
        progress.setVisibility(View.GONE);
    }

    /*
    used to set the profile data to local data base
    array parameters list(name,email,userPic,phone,background,trainerId,totalClients,
    newClients,charges,specialties,fbLink,twitterLink,instaLink)
     */

    private void setData(String... params) {
        // Each index maps to one fixed preference key, and the method needs at least 13 arguments,
        // or it throws ArrayIndexOutOfBoundsException. Values are saved as given, including empty
        // ones.
        CommonUtils.savePreferencesString(c, AppConstants.USERNAME, params[0]);
        CommonUtils.savePreferencesString(c, AppConstants.USEREMAIL, params[1]);
        CommonUtils.savePreferencesString(c, AppConstants.PROFILEPIC, params[2]);
        CommonUtils.savePreferencesString(c, AppConstants.USERPHONE, params[3]);
        CommonUtils.savePreferencesString(c, AppConstants.BACKGROUND, params[4]);
        CommonUtils.savePreferencesString(c, AppConstants.USERID, params[5]);
        CommonUtils.savePreferencesString(c, AppConstants.TOTALCLIENTS, params[6]);
        CommonUtils.savePreferencesString(c, AppConstants.NEWCLIENTS, params[7]);
        CommonUtils.savePreferencesString(c, AppConstants.CHARGES, params[8]);
        CommonUtils.savePreferencesString(c, AppConstants.SPECIALTIES, params[9]);
        CommonUtils.savePreferencesString(c, AppConstants.FBLINK, params[10]);
        CommonUtils.savePreferencesString(c, AppConstants.TWITTERLINK, params[11]);
        CommonUtils.savePreferencesString(c, AppConstants.INSTALINK, params[12]);
        // The screen is refreshed by reading the preferences back. Because setValue skips empty
        // strings, a field the server returns blank is stored blank, but the view keeps its
        // earlier text.
        setValue();
    }

    /**
     * Each specialty becomes a bullet (U+2022) and two spaces before its name, with a newline
     * between entries but not after the last one. For example, ["Yoga", "Boxing"] gives "•
     * Yoga\n•  Boxing". A null or empty list gives "", which setValue then leaves off the screen.
     */
    private String getSpecialtiesString(ArrayList<TrainerProfileResponse.TrainerProfileInfo.SpecialistData> specialties_list) {
        StringBuilder builder = new StringBuilder("");
        if (specialties_list != null && specialties_list.size() > 0) {
            for (int i = 0; i < specialties_list.size(); i++) {
                builder.append("\u2022  " + specialties_list.get(i).getSpecialty());
                if (i < specialties_list.size() - 1)
                    builder.append("\n");
            }
        }
        return builder.toString();
    }
}
