/*
 * Shows one trainer's profile, passed in the Intent under "data": the name in the app bar, the
 * monthly charge, background text, a header picture, a bulleted specialty list, and social icons
 * that open the account strings. The subscribe button sends the trainer id and charges through
 * ServiceHelper with this activity as the OnResponse. onSuccess opens WebViewActivity on a payment
 * page built from the returned reference number, and onFailure shows a block dialog or a snackbar.
 * Touches are blocked, and the progress overlay is shown, between the request and either callback.
 * A "profile" extra hides the subscribe button.
 */
package com.cylanex.UserActivities;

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
import com.cylanex.WebViewActivity;
import com.cylanex.models.SpecialistData;
import com.cylanex.models.SubscribeTrainerRequest;
import com.cylanex.models.SubscribeTrainerResponse;
import com.cylanex.models.TrainerListModel;
import com.cylanex.utils.AppConstants;
import com.cylanex.utils.CommonUtils;
import com.cylanex.utils.RoundedTransformation;
import com.cylanex.webservice.ApiClient;
import com.cylanex.webservice.ServiceHelper;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;

import java.util.List;

import retrofit2.Response;

public class TrainerDetailActivity extends AppCompatActivity implements ServiceHelper.OnResponse {

    /**
     * Null when the Intent has no "data" extra; every click handler checks it before use.
     */
    TrainerListModel.Trainers.TrainerData data;
    @BindView(R.id.iv_trainer_pic)
    ImageView iv_trainer_pic;
    @BindView(R.id.parent)
    FrameLayout parent;
    @BindView(R.id.fl_container)
    FrameLayout fl_container;
    @BindView(R.id.iv_insta)
    ImageView iv_insta;
    @BindView(R.id.iv_fb)
    ImageView iv_fb;
    @BindView(R.id.iv_twitter)
    ImageView iv_twitter;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_subscribe)
    TextView tv_subscribe;
    @BindView(R.id.tv_appbar_title)
    TextView tv_appbar_title;
    @BindView(R.id.progress)
    FrameLayout progress;
    @BindView(R.id.tv_trainer_backgrnd)
    TextView tv_trainer_backgrnd;
    @BindView(R.id.tv_charge)
    TextView tv_charge;
    @BindView(R.id.tv_trainer_specialty)
    TextView tv_trainer_specialty;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trainer_detail);
        ButterKnife.bind(this);
        setToolbar();
        CommonUtils.initBg(this, tv_subscribe);
        if (getIntent() != null && getIntent().getExtras()!=null){
            data=(TrainerListModel.Trainers.TrainerData) getIntent().getExtras().get("data");
            if(data!=null)
                setValue();
            // Only the presence of "profile" matters, not its value; it removes the subscribe path
            // entirely.
            if(getIntent().hasExtra("profile")) tv_subscribe.setVisibility(View.GONE);
        }

    }

    private void setToolbar() {
        setSupportActionBar(toolbar);
        CommonUtils.appBarBg(this,toolbar);
        // The title is cleared here and later set by setValue to the upper-cased trainer name.
        tv_appbar_title.setLetterSpacing(0.2f);
        tv_appbar_title.setText("");
    }

    @OnClick(R.id.iv_insta)
    public void insta(){
        // The account string is used as the URI unchanged. setValue hides this button when the
        // string is null or empty; without trainer data the icons stay shown and do nothing.
        if(data==null)return;
        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(data.getInstagramAccount()));
        startActivity(i);
    }

    @OnClick(R.id.iv_fb)
    public void fb(){
        if(data==null)return;
        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(data.getFbAccount()));
        startActivity(i);
    }

    @OnClick(R.id.iv_twitter)
    public void twitter(){
        if(data==null)return;
        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(data.getTwitterAccount()));
        startActivity(i);
    }

    @OnClick(R.id.tv_subscribe)
    public void subscribe(){
        // With no trainer data a tap does nothing; when offline, only a snackbar is shown.
        if(data!=null){
            if(CommonUtils.isOnline(this)){
                SubscribeTrainerRequest request=new SubscribeTrainerRequest();
                request.setTrainerId(data.getId());
                request.setCharges(data.getCharges());
                progress.setVisibility(View.VISIBLE);
                // Touches stay blocked until onSuccess or onFailure clears the flag.
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                new ServiceHelper().subscribe(CommonUtils.getPreferences(this, AppConstants.APITOKEN), request,this);
            } else CommonUtils.showSnackbar(parent,getResources().getString(R.string.noConection));
        }

    }
    @OnClick(R.id.iv_back)
    public void back(){
        onBackPressed();
    }

    private void setValue() {
         StringBuilder builder=new StringBuilder();
        // For example, charges 300 gives "300 " followed by the aed string, a space and the
        // permonth string.
        tv_appbar_title.setText(data.getName().toUpperCase());
        tv_charge.setText(data.getCharges()+" "+getString(R.string.aed)+" "+getString(R.string.permonth));
        tv_trainer_backgrnd.setText(data.getBackground());
        // An icon is hidden when its account string is null or empty, so its click handler cannot
        // be reached with such a value.
        if(data.getInstagramAccount()==null||data.getInstagramAccount().equals(""))iv_insta.setVisibility(View.GONE);
        if(data.getFbAccount()==null||data.getFbAccount().equals(""))iv_fb.setVisibility(View.GONE);
        if(data.getTwitterAccount()==null||data.getTwitterAccount().equals(""))iv_twitter.setVisibility(View.GONE);
        // NO_CACHE makes Picasso neither read nor store this image in its memory cache; the
        // picture is resized to 1024 by 1024 before the rounding transform.
        Picasso.with(this).load(data.getHeaderPic()).memoryPolicy(MemoryPolicy.NO_CACHE).resize(1024,1024).transform(new RoundedTransformation(20, 0)).into(iv_trainer_pic);
        List<SpecialistData>specialist=data.getSpecialist();
        if(specialist!=null){
            if(specialist.size()>0){
                // Each specialty gets a bullet and two spaces, and a newline is added only between
                // entries, e.g. two entries give "•  A\n•  B". A null or empty list leaves the
                // view's layout text.
                for (int i = 0; i <specialist.size() ; i++) {
                    builder.append("\u2022"+"  "+specialist.get(i).getSpecialist());
                    if(i<specialist.size()-1)builder.append("\n");
                }
                tv_trainer_specialty.setText(builder.toString());
            }
        }

    }

    @Override
    public void onSuccess(Response<?> response) {
        // The body is cast to SubscribeTrainerResponse, and its data supplies the reference number
        // for the payment page.
        SubscribeTrainerResponse trainerResponse=(SubscribeTrainerResponse)response.body();
         getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        progress.setVisibility(View.GONE);
        // The page address with the reference number appended is passed through ApiClient.url, and
        // the "title" extra carries the payment string.
        startActivity(new Intent(this,WebViewActivity.class).putExtra("URL",ApiClient.url("https://web.payments.example/payment/paymentPage?referenceNum="+trainerResponse.getData().getReferenceNum())
        +"").putExtra("title",getString(R.string.payment)));

    }

    @Override
    public void onFailure(String t) {
         getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        progress.setVisibility(View.GONE);
        // The exact text "blocked" opens the block dialog; anything else is shown as a snackbar
        // message.
        if(t.equals("blocked")){
            CommonUtils.showBlockDialog(TrainerDetailActivity.this);
        }else CommonUtils.showSnackbar(parent,t);

    }
}
