/*
 * Shows the page named by the "URL" and "title" extras in a JavaScript-enabled WebView and reacts
 * to payment results by checking each finished page's URL. An overlay and blocked touches cover
 * the load until a page finishes. A URL containing "success" marks the user as subscribed; its OK
 * clears the task and opens HomeActivity when ISCOMPLETE is "1", or UserPersonalInfoActivity
 * otherwise. "failed" or "Invalid" show a message whose OK goes back. Without extras nothing is
 * loaded.
 */
package com.cylanex;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cylanex.UserActivities.HomeActivity;
import com.cylanex.UserActivities.UserPersonalInfoActivity;
import com.cylanex.utils.AppConstants;
import com.cylanex.utils.CommonUtils;

public class WebViewActivity extends AppCompatActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.tv_appbar_title)
    TextView tv_appbar_title;

    @BindView(R.id.wvGoogle)
    WebView wvGoogle;

    @BindView(R.id.progress)
    FrameLayout progress;

    @BindView(R.id.parent)
    LinearLayout parent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        ButterKnife.bind(this);
        // Both extras are read as Strings, and the title is shown upper-cased.
        if (getIntent().getExtras() != null) {
            String url = (String) getIntent().getExtras().get("URL");
            String title = (String) getIntent().getExtras().get("title");
            tv_appbar_title.setText(title.toUpperCase());
            setToolbar();
            progress.setVisibility(View.VISIBLE);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            wvGoogle.getSettings().setJavaScriptEnabled(true);
            wvGoogle.loadUrl(url);
            wvGoogle.setWebViewClient(new WebViewClient() {
                // Each new page shows the overlay again; touch blocking is not set here.
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    super.onPageStarted(view, url, favicon);
                    progress.setVisibility(View.VISIBLE);
                }

                // Runs for every finished page. The checks are case-sensitive and run in order, so
                // a URL containing both "success" and "failed" counts as success, and a URL with
                // none of the three words shows no dialog.
                public void onPageFinished(WebView view, String url) {
                    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                    progress.setVisibility(View.GONE);

                    AlertDialog.Builder builder = new AlertDialog.Builder(WebViewActivity.this);
                    if (url.contains("success")) {
                        builder.setMessage("Payment is successfull");
                        // The subscription flag is saved as soon as the success page finishes,
                        // before OK is tapped.
                        CommonUtils.savePreferencesString(WebViewActivity.this, AppConstants.ISSUBSCRIBED, "1");
                        builder.setPositiveButton("OK", (dialogInterface, i) -> {
                            if (CommonUtils.getPreferences(WebViewActivity.this, AppConstants.ISCOMPLETE).equals("1")) {
                                // NEW_TASK together with CLEAR_TASK removes the existing
                                // activities, so going back does not return to the payment page.
                                startActivity(new Intent(WebViewActivity.this, HomeActivity.class)
                                        .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                            } else {
                                startActivity(new Intent(WebViewActivity.this, UserPersonalInfoActivity.class)
                                        .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                            }
                        });
                        builder.create().show();
                    } else if (url.contains("failed")) {
                        builder.setMessage("Payment failed");
                        builder.setPositiveButton("OK", (dialogInterface, i) -> onBackPressed());
                        builder.create().show();
                    } else if (url.contains("Invalid")) {
                        builder.setMessage("Invalid");
                        builder.setPositiveButton("OK", (dialogInterface, i) -> onBackPressed());
                        builder.create().show();
                    }
                }
            });
        }
    }

    /**
     * Customize toolbar
     */
    private void setToolbar() {
        CommonUtils.appBarBg(this, toolbar);
        tv_appbar_title.setTextSize(15);
    }

    @OnClick(R.id.iv_back)
    public void btnBack() {
        onBackPressed();
    }

}
