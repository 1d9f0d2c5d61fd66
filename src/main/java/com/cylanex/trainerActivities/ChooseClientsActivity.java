/*
 * Shows a panel that springs into place, loads the trainer's clients page by page into a
 * four-column grid, and sends the text from the "message" extra to the chosen clients. callApi
 * fetches the page number in page; page 1 creates the adapter and later pages are appended, with
 * notifyRecycler, the OnLastItem callback, advancing the page. selectAll toggles allSelected and
 * tells the adapter, and sendMessage checks the ticked rows again before building the request. A
 * successful send posts the response to EventBus and closes the screen.
 */
package com.cylanex.trainerActivities;

import android.os.Bundle;
import android.support.animation.SpringAnimation;
import android.support.animation.SpringForce;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.cylanex.R;
import com.cylanex.adapters.ChooseClientsAdapter;
import com.cylanex.interfaces.OnLastItem;
import com.cylanex.models.CommonRequestModel;
import com.cylanex.models.MessageBroadcastRequest;
import com.cylanex.models.MyClientResponse;
import com.cylanex.utils.AppConstants;
import com.cylanex.utils.CommonUtils;
import com.cylanex.webservice.ServiceHelper;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Response;

public class ChooseClientsActivity extends AppCompatActivity implements OnLastItem {


    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_send)
    TextView tv_send;
    @BindView(R.id.tv_select_all)
    TextView tv_select_all;
    @BindView(R.id.recycler)
    RecyclerView recyclerView;
    @BindView(R.id.progress)
    FrameLayout progress;
    @BindView(R.id.noData)
    TextView noData;
    @BindView(R.id.llD)
    LinearLayout lld;

    /**
     * Created only when page 1 loads successfully, so selectAll and sendMessage must handle it
     * being null until then.
     */
    ChooseClientsAdapter adapter;
    /**
     * Holds the most recent page response; later pages replace it.
     */
    MyClientResponse model;
    /**
     * page starts at 1 and goes back one when a later page fails to load. filter and sort are sent
     * to the server as strings, unchanged.
     */
    int page = 1, filter = 1, sort = 0;
    /**
     * Flipped by each select-all tap, and set back to false by sendMessage when any loaded row is
     * unticked.
     */
    boolean allSelected;
    String message = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_clients);
        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.light_black));
        ButterKnife.bind(this);
        CommonUtils.initBg(this, tv_send);


        startSpringAnimation(lld);

        callApi();

        if (getIntent().getExtras() != null) {
            message = getIntent().getExtras().getString("message");
        }
    }

    /**
     * Setting Spring animation
     */
    private void startSpringAnimation(View v) {
        SpringAnimation animY;
        animY = new SpringAnimation(v, SpringAnimation.Y);
        SpringForce spring = new SpringForce();
        // The target Y is 90 dp converted to pixels; the panel animates from its current position
        // to that point.
        spring.setFinalPosition(CommonUtils.dpToPx(this, 90));

        spring.setStiffness(SpringForce.STIFFNESS_LOW); //changing animation speed here
        spring.setDampingRatio(SpringForce.DAMPING_RATIO_HIGH_BOUNCY);//changing animation spring type here
        animY.setSpring(spring);

        animY.start();
    }

    /**
     * Both the close icon and the parent background close the screen, so a tap outside the panel
     * dismisses it.
     */
    @OnClick({R.id.iv_close, R.id.parent})
    public void closeDrawer() {
        onBackPressed();
    }

    @OnClick(R.id.tv_select_all)
    public void selectAll() {
        // The adapter receives the value before the flip: the first tap passes false and then sets
        // allSelected to true, the second tap passes true and sets it back to false.
        if (adapter != null)
            adapter.selectAll(allSelected);
        if (allSelected)
            allSelected = false;
        else allSelected = true;

    }


    @OnClick(R.id.tv_send)
    public void sendMessage() {
        ArrayList<String> ids = new ArrayList<>();
        // A row unticked after "select all" means not everyone.
        if (adapter != null)
            for (MyClientResponse.DataBean.ClientsData client : adapter.getList())
                if (!client.isSelected())
                    allSelected = false;
        // The request starts as "send to all" and is switched to "0" with explicit ids only when
        // not every row is ticked.
        MessageBroadcastRequest model = new MessageBroadcastRequest();
        model.setMessage(message);
        model.setSelectAll("1");


        if (!allSelected) {

            model.setSelectAll("0");
            if (adapter != null) {
                ArrayList<MyClientResponse.DataBean.ClientsData> list = adapter.getList();
                // Only loaded pages are in the list, so ids never include clients on pages that
                // have not been fetched yet.
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).isSelected())
                        ids.add(list.get(i).getId());
                }
                model.setClients_Id(ids);
            }
        }

        // With nothing selected no request is made; the user gets a toast and the screen stays
        // open.
        if (allSelected || ids.size() > 0) {
            Log.e("<<<<<<<REQUEST>>>>>>>>", new Gson().toJson(model));
            sendMessageApi(model);
        } else
            Toast.makeText(this, "Select atleast one client", Toast.LENGTH_SHORT).show();

    }

    private void sendMessageApi(MessageBroadcastRequest model) {
        progress.setVisibility(View.VISIBLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);

        ServiceHelper mServiceHelper = new ServiceHelper();
        mServiceHelper.broadcastMessage(CommonUtils.getPreferences(this, AppConstants.APITOKEN), model,
                new ServiceHelper.OnResponse() {
                    @Override
                    public void onSuccess(Response<?> response) {
                        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);

                        progress.setVisibility(View.GONE);
                        CommonRequestModel model = (CommonRequestModel) response.body();

                        // Subscribers elsewhere receive the response through the default EventBus
                        // before this screen closes.
                        EventBus.getDefault().post(model);
                        Toast.makeText(ChooseClientsActivity.this, model.getMessage(), Toast.LENGTH_SHORT).show();
                        onBackPressed();
                    }

                    @Override
                    public void onFailure(String error) {
                        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);

                        progress.setVisibility(View.GONE);
                        Toast.makeText(ChooseClientsActivity.this, error, Toast.LENGTH_SHORT).show();


                    }
                });
    }

    /**
     * Only page 1 shows the progress overlay and blocks input; later pages load in the background.
     * If offline, a toast is shown and a later page is asked again at the next list end.
     */
    private void callApi() {

        if (CommonUtils.isOnline(this)) {
            if (page == 1) {
                progress.setVisibility(View.VISIBLE);
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            }
            ServiceHelper mServiceHelper = new ServiceHelper();
            mServiceHelper.clientList(CommonUtils.getPreferences(this, AppConstants.APITOKEN), page + "",
                    String.valueOf(filter), String.valueOf(sort),
                    new ServiceHelper.OnResponse() {
                        @Override
                        public void onSuccess(Response<?> response) {
                            if (page == 1) {
                                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                                progress.setVisibility(View.GONE);
                            }
                            model = (MyClientResponse) response.body();

                            // A 402 status means no clients: page 1 shows the empty view, while on
                            // a later page it is ignored and page is not rolled back.
                            if (((MyClientResponse) response.body()).getStatusCode() == 402) {
                                if (page == 1) {
                                    noData.setVisibility(View.VISIBLE);
                                }
                            } else {
                                noData.setVisibility(View.GONE);
                                ArrayList<MyClientResponse.DataBean.ClientsData> list;
                                list = (ArrayList<MyClientResponse.DataBean.ClientsData>) ((MyClientResponse) response.body()).getData().getClients();

                                if (page == 1) {
                                    // Page 1 always builds a fresh grid and adapter with the
                                    // server's total count; later pages only append to the
                                    // existing adapter.
                                    recyclerView.setLayoutManager(new GridLayoutManager(ChooseClientsActivity.this, 4));
                                    adapter = new ChooseClientsAdapter(ChooseClientsActivity.this, list,
                                            ((MyClientResponse) response.body()).getData().getTotalClients());
                                    recyclerView.setAdapter(adapter);
                                } else {
                                    if (adapter != null)
                                        adapter.extendList(list);
                                }


                            }
                        }

                        @Override
                        public void onFailure(String error) {
                            if (page == 1) {
                                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                                progress.setVisibility(View.GONE);
                            }
                            // Rolling back means the next list-end callback asks for the same page
                            // again; for example a failed page 3 sets page to 2, and the next
                            // notifyRecycler asks for 3 again.
                            if (page > 1) page--;
                            Toast.makeText(ChooseClientsActivity.this, error, Toast.LENGTH_SHORT).show();
                        }
                    });
        } else {
            if (page > 1) page--;
            Toast.makeText(ChooseClientsActivity.this, getString(R.string.noConection), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The same animation is used for the entering and exiting screens when this one closes.
        overridePendingTransition(R.anim.enter2, R.anim.enter2);
    }

    @Override
    public void notifyRecycler() {
        page++;
        callApi();
    }
}
