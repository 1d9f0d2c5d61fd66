/*
 * Runs a five-page introductory walkthrough. An image pager and an overlay pager keep each other
 * on the same page through their page-change listeners, and every page change updates the five
 * indicator dots and the title and description. The text comes from a JSON asset and is shown in
 * Arabic or English according to the stored locale. onCreate must read that asset before the first
 * setDesc, because setDesc parses the shared content string. It also sends a changed Firebase
 * token to the server and routes Skip and Get-started from stored subscription and completion
 * flags.
 */
package com.cylanex.UserActivities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.firebase.iid.FirebaseInstanceId;
import com.cylanex.R;
import com.cylanex.adapters.PicturePreViewAdapter;
import com.cylanex.models.UpdateDeviceTokenRequest;
import com.cylanex.utils.AppConstants;
import com.cylanex.utils.CommonUtils;
import com.cylanex.webservice.ServiceHelper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Response;

public class WalkthroughActivity extends AppCompatActivity {

    @BindView(R.id.ivIndicatorFirst)
    ImageView ivIndicatorFirst;
    @BindView(R.id.ivIndicatorSecond)
    ImageView ivIndicatorSecond;
    @BindView(R.id.ivIndicatorThird)
    ImageView ivIndicatorThird;
    @BindView(R.id.ivIndicatorFourth)
    ImageView ivIndicatorFourth;
    @BindView(R.id.ivIndicatorFifth)
    ImageView ivIndicatorFifth;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_desc)
    TextView tv_desc;
    @BindView(R.id.tv_skip)
    TextView tv_skip;
    @BindView(R.id.tv_started)
    TextView tv_started;
    @BindView(R.id.tv_next)
    TextView tv_next;
    @BindView(R.id.walkthroughPager)
    ViewPager walkthroughPager;
    @BindView(R.id.walkthroughPager2)
    ViewPager walkthroughPager2;
    private PicturePreViewAdapter mAdapter;
    /**
     * The array length (five) sets the page count of both pagers and the upper bound in next().
     * highlightIndicator has branches only for positions 0 to 4, so an added image would get no
     * dot or text update.
     */
    private int[] mImageResources = {R.mipmap.walkthrough_image_1, R.mipmap.walkthrough_image_2, R.mipmap.walkthrough_image_3, R.mipmap.walkthrough_image_4, R.mipmap.walkthrough_image_5};
    /**
     * content stays an empty string if readContent fails, and setDesc then catches the parse error
     * and leaves the texts unchanged. token is written by the Firebase callback and read again
     * inside the nested success callback.
     */
    private String content = "", token;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_walkthrough);
        ButterKnife.bind(this);
        // The adapters must be installed before setDesc(0) so the first page shows together with
        // its text; readContent must run before setDesc, which parses content.
        setAdapter();
        readContent();
        setDesc(0);

        // The listener is scoped to this activity, so the Task API drops it when the activity
        // stops, and a late token does nothing.
        FirebaseInstanceId.getInstance().getInstanceId().addOnSuccessListener(this, instanceIdResult -> {
            token = instanceIdResult.getToken();
            // The token is uploaded only when it differs from the stored one; with nothing stored,
            // equals returns false and the request is sent.
            if (!token.equals(CommonUtils.getPreferencesString(this, AppConstants.DEVICETOKEN))) {
                UpdateDeviceTokenRequest updateDeviceTokenRequest = new UpdateDeviceTokenRequest(CommonUtils.getPreferences(this, AppConstants.USERTYPE), token);
                new ServiceHelper().updateDeviceToken(CommonUtils.getPreferences(this, AppConstants.APITOKEN),
                        updateDeviceTokenRequest,
                        new ServiceHelper.OnResponse() {
                            @Override
                            public void onSuccess(Response<?> response) {
                                // The token is stored only after the server accepts it, so a
                                // failed upload is tried again the next time this activity is
                                // created.
                                CommonUtils.saveStringPreferences(WalkthroughActivity.this, AppConstants.DEVICETOKEN, token);
                            }

                            @Override
                            public void onFailure(String message) {

                            }
                        });
            }
        });

        // The walkthrough is marked as seen as soon as it opens, before the user reaches the last
        // page.
        CommonUtils.savePreferencesString(this, AppConstants.WALKTHROUGH, "1");
    }

    private void setAdapter() {
        this.mAdapter = new PicturePreViewAdapter(this, mImageResources);
        walkthroughPager.setAdapter(mAdapter);
        PagerAdpt pagerAdapter = new PagerAdpt();
        walkthroughPager2.setAdapter(pagerAdapter);

        // A page selected on the image pager drives the indicators and text and then moves the
        // overlay pager to match.
        walkthroughPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                highlightIndicator(position);
                walkthroughPager2.setCurrentItem(position);

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        walkthroughPager2.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // This moves the image pager, whose own listener then updates the indicators.
                // ViewPager ignores setCurrentItem for the page it already shows, so the two
                // listeners do not call each other in a loop.
                walkthroughPager.setCurrentItem(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Forward touches on the overlay pager to the image pager
        walkthroughPager2.setOnTouchListener((v, event) -> {
            walkthroughPager.onTouchEvent(event);
            // Returning false lets the overlay pager also handle the event itself, so both pagers
            // see the same gesture.
            return false;
        });
    }


    /**
     * Each branch marks one dot selected and the other four normal, then loads that page's text.
     * Only positions 3 and 4 change the buttons. At 4, Skip and Next are hidden and Get-started is
     * shown; swiping back to 3 restores Skip and Next.
     */
    private void highlightIndicator(int position) {
        if (position == 0) {
            ivIndicatorFirst.setImageResource(R.mipmap.slider_selected);
            ivIndicatorSecond.setImageResource(R.mipmap.slider_normal);
            ivIndicatorThird.setImageResource(R.mipmap.slider_normal);
            ivIndicatorFourth.setImageResource(R.mipmap.slider_normal);
            ivIndicatorFifth.setImageResource(R.mipmap.slider_normal);
            setDesc(0);
        } else if (position == 1) {
            ivIndicatorFirst.setImageResource(R.mipmap.slider_normal);
            ivIndicatorSecond.setImageResource(R.mipmap.slider_selected);
            ivIndicatorThird.setImageResource(R.mipmap.slider_normal);
            ivIndicatorFourth.setImageResource(R.mipmap.slider_normal);
            ivIndicatorFifth.setImageResource(R.mipmap.slider_normal);
            setDesc(1);
        } else if (position == 2) {
            ivIndicatorFirst.setImageResource(R.mipmap.slider_normal);
            ivIndicatorSecond.setImageResource(R.mipmap.slider_normal);
            ivIndicatorThird.setImageResource(R.mipmap.slider_selected);
            ivIndicatorFourth.setImageResource(R.mipmap.slider_normal);
            ivIndicatorFifth.setImageResource(R.mipmap.slider_normal);
            setDesc(2);
        } else if (position == 3) {
            ivIndicatorFirst.setImageResource(R.mipmap.slider_normal);
            ivIndicatorSecond.setImageResource(R.mipmap.slider_normal);
            ivIndicatorThird.setImageResource(R.mipmap.slider_normal);
            ivIndicatorFourth.setImageResource(R.mipmap.slider_selected);
            ivIndicatorFifth.setImageResource(R.mipmap.slider_normal);
            tv_skip.setVisibility(View.VISIBLE);
            tv_next.setVisibility(View.VISIBLE);
            tv_started.setVisibility(View.INVISIBLE);
            setDesc(3);
        } else if (position == 4) {
            ivIndicatorFirst.setImageResource(R.mipmap.slider_normal);
            ivIndicatorSecond.setImageResource(R.mipmap.slider_normal);
            ivIndicatorThird.setImageResource(R.mipmap.slider_normal);
            ivIndicatorFourth.setImageResource(R.mipmap.slider_normal);
            ivIndicatorFifth.setImageResource(R.mipmap.slider_selected);
            tv_skip.setVisibility(View.GONE);
            tv_next.setVisibility(View.GONE);
            tv_started.setVisibility(View.VISIBLE);
            setDesc(4);
        }

    }

    /**
     * Reads the asset line by line and joins the lines without separators, which keeps the JSON
     * valid. An IO error is printed, and content keeps its previous value.
     */
    private void readContent() {
        try {
            StringBuilder buf = new StringBuilder();
            InputStream json = getAssets().open("contents/userwalkthroughenglish.json");
            BufferedReader in = new BufferedReader(new InputStreamReader(json, "UTF-8"));
            String str;

            while ((str = in.readLine()) != null) {
                buf.append(str);
            }
            content = buf.toString();
            Log.e("<<<CONTENT>>>", content);
            in.close();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Re-parses the whole JSON array on each call and picks element i. Each element needs title
     * and description keys plus Arabic variants. A locale of "ar" selects titleArabic and
     * descriptionArabic, and any other value selects the English keys. An index past the array end
     * raises a JSONException, which is caught, so the texts stay unchanged.
     */
    private void setDesc(int i) {
        try {
            JSONArray arr = new JSONArray(content);
            JSONObject obj = arr.getJSONObject(i);
            if (CommonUtils.getPreferences(this, AppConstants.LOCALE).equals("ar")) {
                tv_title.setText(obj.getString("titleArabic"));
                tv_desc.setText(obj.getString("descriptionArabic"));
            } else {
                tv_title.setText(obj.getString("title"));
                tv_desc.setText(obj.getString("description"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Checks the flags in order. With ISSUBSCRIBED "0" it opens the trainer list; otherwise, with
     * ISCOMPLETE "0", it opens personal info; otherwise it opens home. The flags clear the task,
     * so Back cannot return to the walkthrough.
     */
    @OnClick(R.id.tv_skip)
    public void skip() {
        if (CommonUtils.getPreferences(this, AppConstants.ISSUBSCRIBED).equals("0")) {
            startActivity(new Intent(this, TrainerListActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        } else if (CommonUtils.getPreferences(this, AppConstants.ISCOMPLETE).equals("0"))
            startActivity(new Intent(this, UserPersonalInfoActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        else
            startActivity(new Intent(this, HomeActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
    }

    @OnClick(R.id.tv_next)
    public void next() {
        // Advances only while the current page is below the last index. On page index 4 of 5 the
        // tap does nothing.
        if (walkthroughPager.getCurrentItem() < mImageResources.length-1)
        walkthroughPager.setCurrentItem(walkthroughPager.getCurrentItem() + 1);
    }

    @OnClick(R.id.tv_started)
    public void started() {
        if (CommonUtils.getPreferences(this, AppConstants.ISSUBSCRIBED).equals("0")) {
            startActivity(new Intent(this, TrainerListActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        } else if (CommonUtils.getPreferences(this, AppConstants.ISCOMPLETE).equals("0"))
            startActivity(new Intent(this, UserPersonalInfoActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        else
            startActivity(new Intent(this, HomeActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
    }

    /**
     * Gives the overlay pager the same page count as the image pager, so an index is valid in
     * both.
     */
    class PagerAdpt extends PagerAdapter {

        @Override
        public int getCount() {
            return mImageResources.length;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return false;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {

            return null;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((FrameLayout) object);
        }
    }
}
