/*
 * Shows the trainer's name, photo and three social links from cached preferences, then fetches the
 * trainer profile and redraws from the fresh values. onCreate styles the toolbar, fills the views
 * from preferences with setValue, and calls callApi. On success, onSuccess passes the profile
 * fields to setData, which saves them to preferences and calls setValue again. Preferences are the
 * state shared by the fetch, the display and the link taps: viewLink opens whichever URL is stored
 * at the time of the tap.
 */
package com.cylanex.trainerActivities;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cylanex.R;
import com.cylanex.models.TrainerProfileResponse;
import com.cylanex.utils.AppConstants;
import com.cylanex.utils.CommonUtils;
import com.cylanex.webservice.ServiceHelper;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import retrofit2.Response;

public class SocialLinksActivity extends AppCompatActivity implements ServiceHelper.OnResponse {

    /**
     * Last parsed profile response, replaced on each successful fetch.
     */
    TrainerProfileResponse profileResponse;
    @BindView(R.id.iv_right)
    ImageView iv_right;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_appbar_title)
    TextView tv_appbar_title;

    @BindView(R.id.tv_insta_link)
    TextView tv_insta_link;
    @BindView(R.id.tv_twitter_link)
    TextView tv_twitter_link;
    @BindView(R.id.tv_fb_link)
    TextView tv_fb_link;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.ivUserPic)
    ImageView ivUserPic;
    @BindView(R.id.progress)
    FrameLayout progress;
    @BindView(R.id.parent)
    FrameLayout parent;
    @BindView(R.id.iv_back)
    ImageView iv_back;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_social_links);
        ButterKnife.bind(this);

        setToolbar();
        // Cached values are drawn before the request, so the screen is filled while the fetch runs
        // or when it fails.
        setValue();

        callApi();
    }

    private void setToolbar() {
        CommonUtils.appBarBg(this, toolbar);
        tv_appbar_title.setText(R.string.socilamedia);
        tv_appbar_title.setTextSize(18);
        iv_right.setVisibility(View.INVISIBLE);
    }




    /**
     * Each view is set only when its stored value is non-null and non-empty, so an empty value
     * leaves the view's current text instead of clearing it. For example, if the fetch saves an
     * empty Facebook link, tv_fb_link keeps what it showed before.
     */
    public void setValue() {
        String username = CommonUtils.getPreferences(this, AppConstants.USERNAME);
        String profilepic = CommonUtils.getPreferences(this, AppConstants.PROFILEPIC);
        String fb = CommonUtils.getPreferences(this, AppConstants.FBLINK);
        String twitter = CommonUtils.getPreferences(this, AppConstants.TWITTERLINK);
        String insta = CommonUtils.getPreferences(this, AppConstants.INSTALINK);
        if (username != null && !username.equals(""))
            tv_name.setText(username);
        if (fb != null && !fb.equals(""))
            tv_fb_link.setText(fb);
        if (twitter != null && !twitter.equals(""))
            tv_twitter_link.setText(twitter);
        if (insta != null && !insta.equals(""))
            tv_insta_link.setText(insta);
        if (profilepic != null && !profilepic.equals("")) {
            // Picasso loads the image asynchronously and scales it to 750 by 1024 before putting
            // it in ivUserPic.
            Picasso.with(this).load(profilepic).resize(750, 1024).into(ivUserPic);

        }


    }

    @OnClick(R.id.iv_back)
    public void btnBack(){
        onBackPressed();
    }

    /**
     * One handler serves all three rows and picks the preference key from the tapped view's id.
     */
    @OnClick({R.id.ll_fb, R.id.ll_twitter, R.id.ll_insta})
    public void viewLink(View view) {
        // Starts empty, so a view with another id opens nothing.
        String url = "";
        if (view.getId() == R.id.ll_fb)
            url = CommonUtils.getPreferences(this, AppConstants.FBLINK);
        if (view.getId() == R.id.ll_twitter)
            url = CommonUtils.getPreferences(this, AppConstants.TWITTERLINK);
        if (view.getId() == R.id.ll_insta)
            url = CommonUtils.getPreferences(this, AppConstants.INSTALINK);
        // A missing or empty link makes the tap do nothing.
        if (url != null && !url.equals("")) {
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            } catch (ActivityNotFoundException e) {
                // No installed app opens this link: the tap does nothing.
            }

        }
    }


    /**
     * When offline, only a snackbar is shown and the cached values stay on screen.
     */
    private void callApi() {
        if (CommonUtils.isOnline(this)) {

            progress.setVisibility(View.VISIBLE);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                    WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);

            ServiceHelper serviceHelper = new ServiceHelper();
            // This activity is the callback, so the result arrives in onSuccess or onFailure.
            serviceHelper.trainerProfile(CommonUtils.getPreferences(this, AppConstants.APITOKEN), this);

        } else {
            CommonUtils.showSnackbar(parent, getResources().getString(R.string.noConection));
        }
    }

    @Override
    public void onSuccess(Response<?> response) {
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        progress.setVisibility(View.GONE);
        profileResponse = (TrainerProfileResponse) response.body();

        TrainerProfileResponse.TrainerProfileInfo data = profileResponse.getData();
        // With no data in the response nothing is saved, and the cached values stay on screen.
        if (data != null) {
            ArrayList<String> specialtiesList = new ArrayList<>();
            ArrayList<TrainerProfileResponse.TrainerProfileInfo.SpecialistData> specialtiesData = (ArrayList<TrainerProfileResponse.TrainerProfileInfo.SpecialistData>) data.getSpecialtiesData();

            if (specialtiesData != null && specialtiesData.size() > 0) {
                for (int x = 0; x < specialtiesData.size(); x++)
                    specialtiesList.add(specialtiesData.get(x).getSpecialty());

            }

            // setData relies only on position, so these thirteen values must stay in this order to
            // match data[0] through data[12].
            setData(data.getName(), data.getEmail(), data.getProfilePic(),
                    data.getPhoneNumber(), data.getBackground(),
                    data.getTrainerId(), data.getTotalClients(), data.getNewClients(),
                    data.getCharges(), getSpecialtiesString((ArrayList<TrainerProfileResponse.TrainerProfileInfo.SpecialistData>) data.getSpecialtiesData()),
                    data.getFbAccount(), data.getTwitterAccount(), data.getInstagramAccount());
        }


    }


    /**
     * A failure only removes the overlay and touch blocking; no message is shown and the cached
     * values stay.
     */
    @Override
    public void onFailure(String message) {

        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        progress.setVisibility(View.GONE);
    }

    /**
     * Saves each value under a fixed key by its index, then redraws with setValue. Passing fewer
     * than thirteen values throws ArrayIndexOutOfBoundsException.
     */
    private void setData(String... data) {
        CommonUtils.savePreferencesString(this, AppConstants.USERNAME, data[0]);
        CommonUtils.savePreferencesString(this, AppConstants.USEREMAIL, data[1]);
        CommonUtils.savePreferencesString(this, AppConstants.PROFILEPIC, data[2]);
        CommonUtils.savePreferencesString(this, AppConstants.USERPHONE, data[3]);
        CommonUtils.savePreferencesString(this, AppConstants.BACKGROUND, data[4]);
        CommonUtils.savePreferencesString(this, AppConstants.USERID, data[5]);
        CommonUtils.savePreferencesString(this, AppConstants.TOTALCLIENTS, data[6]);
        CommonUtils.savePreferencesString(this, AppConstants.NEWCLIENTS, data[7]);
        CommonUtils.savePreferencesString(this, AppConstants.CHARGES, data[8]);
        CommonUtils.savePreferencesString(this, AppConstants.SPECIALTIES, data[9]);
        CommonUtils.savePreferencesString(this, AppConstants.FBLINK, data[10]);
        CommonUtils.savePreferencesString(this, AppConstants.TWITTERLINK, data[11]);
        CommonUtils.savePreferencesString(this, AppConstants.INSTALINK, data[12]);
        setValue();
    }

    /**
     * Builds one bulleted line per specialty. For example, "Yoga" and "Boxing" give "•  Yoga", a
     * newline, then "•  Boxing"; a null or empty list gives "".
     */
    private String getSpecialtiesString(ArrayList<TrainerProfileResponse.TrainerProfileInfo.SpecialistData> list) {
        StringBuilder specialities = new StringBuilder("");
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                specialities.append("\u2022" + "  " + list.get(i).getSpecialty());
                // The newline is added only between items, so the result has no trailing newline.
                if (i < list.size() - 1)
                    specialities.append("\n");
            }
        }
        
        return specialities.toString();
    }

}
