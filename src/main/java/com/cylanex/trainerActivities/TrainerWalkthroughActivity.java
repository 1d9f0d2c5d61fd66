/*
 * Runs a six-slide walkthrough for trainers: an image pager and a second pager kept in step, six
 * indicator dots, and a title and description read from a bundled JSON asset in the saved locale.
 * onCreate binds the views, installs the adapters and listeners, loads the asset text into
 * content, and shows slide 0's text. A selection on either pager is mirrored onto the other, and
 * only the image pager's selection updates the dots, buttons and text through highlightIndicator
 * and setDesc. It also fetches the Firebase instance token and sends it to the server when it
 * differs from the stored one. Skip and start both open TrainerHomeActivity on a cleared task.
 */
package com.cylanex.trainerActivities;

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

public class TrainerWalkthroughActivity extends AppCompatActivity {

    @BindView(R.id.walkthroughPager)
    ViewPager walkthroughPager;
    @BindView(R.id.walkthroughPager2)
    ViewPager walkthroughPager2;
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
    @BindView(R.id.ivIndicatorSixth)
    ImageView ivIndicatorSixth;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_desc)
    TextView tv_desc;
    @BindView(R.id.tv_skip)
    TextView tv_skip;
    @BindView(R.id.tv_start)
    TextView tv_started;
    @BindView(R.id.tv_next)
    TextView tv_next;

    private PicturePreViewAdapter mAdapter;
    /**
     * Six slides; this length sets both pagers' page count and the last index that next() can
     * reach, and highlightIndicator handles exactly positions 0 to 5.
     */
    private int[] mImageResources = {R.mipmap.walkthrough_slide_1, R.mipmap.walkthrough_slide_2, R.mipmap.walkthrough_slide_3,
            R.mipmap.walkthrough_slide_4, R.mipmap.walkthrough_slide_5, R.mipmap.walkthrough_slide_6};


    /**
     * Stays empty if the asset cannot be read, and parsing an empty string then throws
     * JSONException in setDesc, which is caught, so the text views keep their layout text.
     */
    private String content = "";
    private String token;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trainer_walkthrough);
        ButterKnife.bind(this);
        // setAdapter must run before readContent and setDesc. readContent must come before
        // setDesc(0) because setDesc parses content. setDesc(0) is called directly because
        // ViewPager does not report a selection for the first page.
        setAdapter();
        readContent();
        setDesc(0);

        // The listener is tied to this activity, so the Tasks API drops it if the activity stops
        // before the token arrives.
        FirebaseInstanceId.getInstance().getInstanceId().addOnSuccessListener(this, instanceIdResult -> {
           token = instanceIdResult.getToken();
           Log.e("Token",token);
           // The server is only called when the fresh token differs from the one saved after the
           // last successful update.
           if(!token.equals(CommonUtils.getPreferencesString(this,AppConstants.DEVICETOKEN))){
               UpdateDeviceTokenRequest request = new UpdateDeviceTokenRequest(CommonUtils.getPreferences(this,AppConstants.USERTYPE),token);
               new ServiceHelper().updateDeviceToken(CommonUtils.getPreferences(this, AppConstants.APITOKEN), request, new ServiceHelper.OnResponse() {
                   @Override
                   public void onSuccess(Response<?> models) {
                       // The token is stored only after a successful reply, so a failed call
                       // leaves the old value and a later launch tries again.
                       CommonUtils.saveStringPreferences(TrainerWalkthroughActivity.this,AppConstants.DEVICETOKEN,token);
                   }

                   @Override
                   public void onFailure(String message) {

                   }
               });
           }
        });
        // The walkthrough flag is written on every creation of this screen, whether or not the
        // user reaches the last slide.
        CommonUtils.savePreferencesString(this,AppConstants.WALKTHROUGH,"1");

    }

    private void setAdapter() {
        mAdapter = new PicturePreViewAdapter(this, mImageResources);
        walkthroughPager.setAdapter(mAdapter);
        walkthroughPager2.setAdapter(new PagerAdpt());

        walkthroughPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                highlightIndicator(position);
                // Mirrors the position onto the second pager, whose own listener sets it back
                // here. The loop stops because ViewPager does not report a selection again for the
                // page it already shows.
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
                walkthroughPager.setCurrentItem(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Each touch on the text pager is also fed to the image pager. Returning false lets the
        // text pager handle the same event as well.
        walkthroughPager2.setOnTouchListener((v, event) -> {
            walkthroughPager.onTouchEvent(event);
            return false;
        });

    }

    /**
     * Position 3 selects the fourth dot, shows skip and next, and hides start. Positions 0 to 2
     * only change the dots and text and leave button visibility as they find it. Any other value
     * changes nothing.
     */
    private void highlightIndicator(int position) {

        if (position == 0) {
            ivIndicatorFirst.setImageResource(R.mipmap.slider_selected);
            ivIndicatorSecond.setImageResource(R.mipmap.slider_normal);
            ivIndicatorThird.setImageResource(R.mipmap.slider_normal);
            ivIndicatorFourth.setImageResource(R.mipmap.slider_normal);
            ivIndicatorFifth.setImageResource(R.mipmap.slider_normal);
            ivIndicatorSixth.setImageResource(R.mipmap.slider_normal);
            setDesc(0);
        } else if (position == 1) {
            ivIndicatorFirst.setImageResource(R.mipmap.slider_normal);
            ivIndicatorSecond.setImageResource(R.mipmap.slider_selected);
            ivIndicatorThird.setImageResource(R.mipmap.slider_normal);
            ivIndicatorFourth.setImageResource(R.mipmap.slider_normal);
            ivIndicatorFifth.setImageResource(R.mipmap.slider_normal);
            ivIndicatorSixth.setImageResource(R.mipmap.slider_normal);
            setDesc(1);

        } else if (position == 2) {
            ivIndicatorFirst.setImageResource(R.mipmap.slider_normal);
            ivIndicatorSecond.setImageResource(R.mipmap.slider_normal);
            ivIndicatorThird.setImageResource(R.mipmap.slider_selected);
            ivIndicatorFourth.setImageResource(R.mipmap.slider_normal);
            ivIndicatorFifth.setImageResource(R.mipmap.slider_normal);
            ivIndicatorSixth.setImageResource(R.mipmap.slider_normal);
            setDesc(2);

        } else if (position == 3) {
            ivIndicatorFirst.setImageResource(R.mipmap.slider_normal);
            ivIndicatorSecond.setImageResource(R.mipmap.slider_normal);
            ivIndicatorThird.setImageResource(R.mipmap.slider_normal);
            ivIndicatorFourth.setImageResource(R.mipmap.slider_selected);
            ivIndicatorFifth.setImageResource(R.mipmap.slider_normal);
            ivIndicatorSixth.setImageResource(R.mipmap.slider_normal);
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
            ivIndicatorSixth.setImageResource(R.mipmap.slider_normal);
            tv_skip.setVisibility(View.VISIBLE);
            tv_next.setVisibility(View.VISIBLE);
            tv_started.setVisibility(View.INVISIBLE);
            setDesc(4);

        } else if (position == 5) {
            ivIndicatorFirst.setImageResource(R.mipmap.slider_normal);
            ivIndicatorSecond.setImageResource(R.mipmap.slider_normal);
            ivIndicatorThird.setImageResource(R.mipmap.slider_normal);
            ivIndicatorFourth.setImageResource(R.mipmap.slider_normal);
            ivIndicatorFifth.setImageResource(R.mipmap.slider_normal);
            ivIndicatorSixth.setImageResource(R.mipmap.slider_selected);
            // On the last slide skip and next are removed from layout (GONE) and only the start
            // button remains.
            tv_skip.setVisibility(View.GONE);
            tv_next.setVisibility(View.GONE);
            tv_started.setVisibility(View.VISIBLE);
            setDesc(5);

        }
    }

    /**
     * Adapter for the second pager. It reports the same count as the image list, so both pagers
     * share positions 0 to 5.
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

    /**
     * Joins the asset's lines without separators, which keeps the JSON valid because line breaks
     * are only whitespace between tokens. On an I/O error content keeps its previous value.
     */
    private void readContent() {
        try {

            StringBuilder buf = new StringBuilder();
            InputStream json = getAssets().open("contents/trainerwalkthrough.json");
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
     * Parses the whole content string again on each call and takes the array element at position.
     * For example, position 2 with locale "ar" shows element 2's titleArabic and
     * descriptionArabic. An index past the array or a missing key throws JSONException, which is
     * caught and leaves the text unchanged.
     */
    private void setDesc(int position) {

        try {
            JSONArray jsonArray = new JSONArray(content);
            JSONObject jsonObject = jsonArray.getJSONObject(position);

            if (CommonUtils.getPreferences(this, AppConstants.LOCALE).equals("ar")) {
                tv_title.setText(jsonObject.getString("titleArabic"));
                tv_desc.setText(jsonObject.getString("descriptionArabic"));

            } else {
                tv_title.setText(jsonObject.getString("title"));
                tv_desc.setText(jsonObject.getString("description"));

            }


        } catch (JSONException e) {
            e.printStackTrace();

        }


    }

    @OnClick(R.id.tv_skip)
    public void skip() {
        // NEW_TASK with CLEAR_TASK empties the back stack, so back from the home screen cannot
        // return to the walkthrough.
        startActivity(new Intent(this, TrainerHomeActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
    }

    @OnClick(R.id.tv_next)
    public void next() {
        // Advances by one only below the last index, 5. The resulting selection then runs
        // highlightIndicator through the page listener.
        if(walkthroughPager.getCurrentItem() < mImageResources.length-1)
        walkthroughPager.setCurrentItem(walkthroughPager.getCurrentItem()+1);

    }

    @OnClick(R.id.tv_start)
    public void started() {
        // Same navigation as skip, used from the start button shown on the last slide.
        startActivity(new Intent(this, TrainerHomeActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
    }
}
