/*
 * Runs a client search for the name passed in the launching intent, lists the matching clients,
 * and sends a tapped client to a destination chosen by the intent's extras. onCreate reads the
 * "name" extra and calls callApi, and a swipe refresh repeats that same query. callApi blocks
 * touches and shows a progress overlay until ServiceHelper's callback clears them. On success it
 * fills the RecyclerView with a MyClientsAdapter that reports taps to onSelected. onSelected
 * stores the client in the data field, and onBackPressed hands that field back to the caller as
 * the "result" extra.
 */
package com.cylanex.trainerActivities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cylanex.R;
import com.cylanex.adapters.MyClientsAdapter;
import com.cylanex.interfaces.OnClientSelected;
import com.cylanex.interfaces.OnLastItem;
import com.cylanex.models.MyClientResponse;
import com.cylanex.utils.AppConstants;
import com.cylanex.utils.CommonUtils;
import com.cylanex.webservice.ServiceHelper;

import java.util.ArrayList;

import retrofit2.Response;

public class SearchClientActivity extends AppCompatActivity implements OnLastItem, OnClientSelected {

    /**
     * Replaced by the returned client list on each successful search that is not status 402.
     */
    ArrayList<MyClientResponse.DataBean.ClientsData> callbackList;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_appbar_title)
    TextView tv_appbar_title;
    @BindView(R.id.recycler)
    RecyclerView recyclerView;
    @BindView(R.id.progress)
    FrameLayout progress;
      @BindView(R.id.noData)
    TextView noData;
    MyClientsAdapter adapter;
    @BindView(R.id.swipelayout)
    SwipeRefreshLayout swipelayout;
    /**
     * Search term from the intent's "name" extra, kept so that a swipe refresh can repeat the same
     * query.
     */
    String search = "";
    /**
     * Client chosen in onSelected; null until a selection is made, and returned by onBackPressed
     * either way.
     */
    MyClientResponse.DataBean.ClientsData data;

    MyClientResponse model;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_client);
        ButterKnife.bind(this);

        setToolbar();

        // The search starts on its own only when the "name" extra is present; otherwise nothing
        // loads until the user pulls to refresh.
        if (getIntent() != null && getIntent().getExtras() != null && getIntent().getExtras().getString("name") != null) {
            search = getIntent().getExtras().getString("name");
            callApi(search);
        }


        // Refresh reuses the stored term and does not read the intent again.
        swipelayout.setOnRefreshListener(() -> callApi(search));

    }

    private void setToolbar() {
        setSupportActionBar(toolbar);
        CommonUtils.appBarBg(this, toolbar);
        tv_appbar_title.setTextSize(15);
        tv_appbar_title.setLetterSpacing(.2f);
        tv_appbar_title.setText(R.string.searchresult);
    }

    /**
     * Shows the overlay and blocks touches, then sends the search with the saved API token; the
     * anonymous callback undoes both on success and on failure.
     */
    private void callApi(String search) {

        // The keyboard is hidden first so it does not cover the results or the snackbar.
        CommonUtils.hide_keyboard(this);


        // When offline no request is sent: only the refresh spinner is stopped and a snackbar is
        // shown.
        if (CommonUtils.isOnline(this)) {

            progress.setVisibility(View.VISIBLE);
            // FLAG_NOT_TOUCHABLE makes the window ignore all touches; both callbacks clear it, and
            // a path that skipped clearing it would leave the screen frozen.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                    WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);

            ServiceHelper serviceHelper = new ServiceHelper();
            serviceHelper.searchClient(CommonUtils.getPreferences(this, AppConstants.APITOKEN), search, new ServiceHelper.OnResponse() {
                @Override
                public void onSuccess(Response<?> response) {
                    // Blocking, overlay and refresh spinner are undone before the body is read.
                    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                    progress.setVisibility(View.GONE);
                    swipelayout.setRefreshing(false);

                    model = (MyClientResponse) response.body();
                    // Status 402 is treated as no results: the noData label is shown and the
                    // adapter already on the list is left in place.
                    if(model.getStatusCode()==402){
                        noData.setVisibility(View.VISIBLE);
                    }else{
                        noData.setVisibility(View.GONE);
                        ArrayList<MyClientResponse.DataBean.ClientsData> data = (ArrayList<MyClientResponse.DataBean.ClientsData>) ((MyClientResponse) response.body()).getData().getClients();
                    callbackList = (ArrayList<MyClientResponse.DataBean.ClientsData>) ((MyClientResponse) response.body()).getData().getClients();
                    // A new layout manager and adapter are attached on every successful search,
                    // replacing the previous list.
                    recyclerView.setLayoutManager(new LinearLayoutManager(SearchClientActivity.this));
                    // The adapter gets the clients, the total count from the response, and this
                    // activity, which implements both OnLastItem and OnClientSelected.
                    recyclerView.setAdapter(new MyClientsAdapter(SearchClientActivity.this, data, model.getData().getTotalClients(), SearchClientActivity.this));}
                  }

                @Override
                public void onFailure(String message) {
                    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                    progress.setVisibility(View.GONE);
                    swipelayout.setRefreshing(false);
                    CommonUtils.showSnackbar(tv_appbar_title, message);

                }
            });


        } else {
            swipelayout.setRefreshing(false);
            CommonUtils.showSnackbar(tv_appbar_title, getString(R.string.noConection));
        }

    }

    @Override
    public void notifyRecycler() {

    }

    /**
     * Calls super.onBackPressed, which skips the override below, so the toolbar back arrow closes
     * the screen without setting a result.
     */
    @OnClick(R.id.iv_back)
    public void btnBack() {
        super.onBackPressed();
    }

    // Hands the selected client (possibly null) back to the caller.
    @Override
    public void onBackPressed() {

        Intent intent = new Intent();
        intent.putExtra("result", data);
        // RESULT_OK is sent even when no client was chosen, so the caller can receive a null
        // "result".
        setResult(RESULT_OK, intent);
        finish();


    }

    /**
     * Null selections are ignored. Only the presence of an extra is checked: with "data" the
     * client goes straight back to the caller; with "workout" it opens UserWorkoutStatusActivity;
     * otherwise it opens UserDetailActivity. In the last two cases this screen stays open.
     */
    @Override
    public void onSelected(MyClientResponse.DataBean.ClientsData data) {
        if (data != null) {
            this.data = data;

            if (getIntent().getExtras().containsKey("data")) {
                onBackPressed();}
         else if (getIntent().getExtras().containsKey("workout")) {

            startActivity(new Intent(this, UserWorkoutStatusActivity.class)
                .putExtra("data", data));
    }  else {

            startActivity(new Intent(this, UserDetailActivity.class)
                .putExtra("data", data));

    }


        }
    }

}
