package com.cylanex.trainerActivities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.nkzawa.socketio.client.Ack;
import com.github.nkzawa.socketio.client.Socket;
import com.google.gson.Gson;
import com.cylanex.MyApplication;
import com.cylanex.R;
import com.cylanex.adapters.MyClientsAdapter;
import com.cylanex.interfaces.OnClientSelected;
import com.cylanex.interfaces.OnLastItem;
import com.cylanex.models.MenuEventModel;
import com.cylanex.models.MyClientResponse;
import com.cylanex.models.ReceivedMessageEventModel;
import com.cylanex.utils.AppConstants;
import com.cylanex.utils.BaseActivity;
import com.cylanex.utils.CommonUtils;
import com.cylanex.webservice.ServiceHelper;
import com.tuyenmonkey.mkloader.MKLoader;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Response;

public class MyClientsActivity extends BaseActivity implements OnLastItem, OnClientSelected {


    @BindView(R.id.parent)
    FrameLayout parent;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_appbar_title)
    TextView tv_appbar_title;
    @BindView(R.id.iv_menu)
    ImageView iv_left;
    @BindView(R.id.tv_filter)
    TextView tv_filter;
    @BindView(R.id.tv_sort)
    TextView tv_sort;
    @BindView(R.id.llFilter)
    LinearLayout llFilter;
    @BindView(R.id.llSort)
    LinearLayout llSort;
    @BindView(R.id.llDialog)
    LinearLayout llDialog;
    @BindView(R.id.et_search)
    EditText et_search;
    @BindView(R.id.overlay)
    View overlay;
    @BindView(R.id.recycler)
    RecyclerView recyclerView;
    @BindView(R.id.progress)
    FrameLayout progress;
    @BindView(R.id.noData)
    TextView noData;
    @BindView(R.id.swipelayout)
    SwipeRefreshLayout swipelayout;
    @BindView(R.id.loadmore)
    MKLoader loader;
    @BindView(R.id.tv_notify)
    TextView tv_notify;
    int page = 1, filter = 1, sort = 0;
    MyClientsAdapter adapter;
    boolean onOverlay;
    Socket socket;
    MyClientResponse.DataBean.ClientsData data;
    MyClientResponse model;
    String search = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.myclients_layout);
        ButterKnife.bind(this);
        setToolbar();
        socket = MyApplication.getInstance().getSocket();
        updateBadgeCount(new ReceivedMessageEventModel());
        CommonUtils.hideKeyboardOnOutSideTouch(parent, this, et_search);
        llDialog.setY(CommonUtils.dpToPx(this, 128));
        callApi();
        swipelayout.setOnRefreshListener(() -> {
            page = 1;
            callApi();
        });
        et_search.setOnEditorActionListener((v, actionId, event) -> {
            if (et_search.getText().toString().equals("")) {
                CommonUtils.hide_keyboard(this);
                CommonUtils.showSnackbar(tv_appbar_title, "Please enter a client's name");
            } else {
                if (getIntent().getExtras() == null) {
                    startActivity(new Intent(this, SearchClientActivity.class).putExtra("name", et_search.getText().toString().trim()));
                } else {
                    startActivityForResult(new Intent(this, SearchClientActivity.class).putExtra("name", et_search.getText().toString().trim()).putExtra("data", ""), 1);
                }
            }
            return false;
        });
    }


    private void setToolbar() {

        iv_left.setImageResource(R.mipmap.back);
        CommonUtils.appBarBg(this, toolbar);
        tv_appbar_title.setText(R.string.myclients);
    }

    private void callApi() {

        if (CommonUtils.isOnline(this)) {

            if (page == 1) {
                progress.setVisibility(View.VISIBLE);
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            }

            new ServiceHelper().clientList(CommonUtils.getPreferences(MyClientsActivity.this, AppConstants.APITOKEN), page + "", String.valueOf(filter), String.valueOf(sort), new ServiceHelper.OnResponse() {
                @Override
                public void onSuccess(Response<?> response) {
                    if (page == 1) {
                        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                        progress.setVisibility(View.GONE);
                    }
                    swipelayout.setRefreshing(false);
                    loader.setVisibility(View.GONE);
                    model = (MyClientResponse) response.body();
                    // status 402: nothing to show
                    if (((MyClientResponse) response.body()).getStatusCode() == 402) {
                        if (page == 1) {
                            noData.setVisibility(View.VISIBLE);
                            recyclerView.setVisibility(View.INVISIBLE);
                        }
                    } else {
                        noData.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);
                        ArrayList<MyClientResponse.DataBean.ClientsData> clients = (ArrayList<MyClientResponse.DataBean.ClientsData>) ((MyClientResponse) response.body()).getData().getClients();

                        if (page == 1) {
                            recyclerView.setLayoutManager(new LinearLayoutManager(MyClientsActivity.this));
                            adapter = new MyClientsAdapter(MyClientsActivity.this, clients, ((MyClientResponse) response.body()).getData().getTotalClients(), MyClientsActivity.this);
                            recyclerView.setAdapter(adapter);
                        } else {
                            if (adapter != null) {
                                adapter.extendList(clients);
                            }
                        }
                    }
                }

                @Override
                public void onFailure(String error) {
                    if (page == 1) {
                        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                        progress.setVisibility(View.GONE);
                    }
                    loader.setVisibility(View.GONE);
                    if (page > 1) page--;
                    swipelayout.setRefreshing(false);
                    CommonUtils.showSnackbar(tv_appbar_title, error);
                }
            });

        } else {
            swipelayout.setRefreshing(false);
            loader.setVisibility(View.GONE);
            if (page > 1) page--;
            CommonUtils.showSnackbar(tv_appbar_title, getString(R.string.noConection));
        }
    }


    @OnClick(R.id.et_search)
    public void etText() {
        et_search.setCursorVisible(true);
    }

    @OnClick(R.id.iv_menu)
    public void openDrawer() {
        super.onBackPressed();
    }


    @OnClick(R.id.tv_filter)
    public void buttonFilter() {
        if (onOverlay) {
            closeFilter();
            closeSort();
        } else {
            openFilter();
        }
    }

    @OnClick(R.id.tv_sort)
    public void buttonSort() {
        if (onOverlay) {
            closeFilter();
            closeSort();
        } else {
            openSort();
        }
    }

    @OnClick(R.id.overlay)
    public void overlay() {
        closeFilter();
        closeSort();
    }

    @OnClick(R.id.menu_right)
    public void goToNotification() {
        onBackPressed();
        new Handler().postDelayed(() -> {
            EventBus.getDefault().post(new MenuEventModel(3));
        }, 200);
    }

    private void openFilter() {

        onOverlay = true;
        llFilter.setVisibility(View.VISIBLE);
        overlay.setVisibility(View.VISIBLE);
    }

    private void closeFilter() {
        onOverlay = false;
        llFilter.setVisibility(View.INVISIBLE);
        overlay.setVisibility(View.GONE);
    }

    private void openSort() {
        onOverlay = true;
        llSort.setVisibility(View.VISIBLE);
        overlay.setVisibility(View.VISIBLE);
    }

    private void closeSort() {
        onOverlay = false;
        llSort.setVisibility(View.INVISIBLE);
        overlay.setVisibility(View.GONE);
    }


    @Override
    public void notifyRecycler() {
        loader.setVisibility(View.VISIBLE);
        page = page + 1;
        callApi();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 1 && data != null && data.getExtras() != null) {
            MyClientResponse.DataBean.ClientsData result = (MyClientResponse.DataBean.ClientsData) data.getExtras().get("result");
            if (result != null) {
                this.data = result;
                onBackPressed();
            }
        }


        if (requestCode == 2 && data != null && data.getExtras() != null) {
            String result = data.getExtras().getString("result");
            if (result.equals("noti")) {
                goToNotification();

            }
        }
    }


    @Override
    protected void onStart() {
        super.onStart();
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void updateBadgeCount(ReceivedMessageEventModel event) {

        if (socket != null) {
            try {
                JSONObject unReadBadge = new JSONObject();
                unReadBadge.put("userType", CommonUtils.getPreferences(this, AppConstants.USERTYPE));
                unReadBadge.put("userId", CommonUtils.getPreferences(this, AppConstants.USERID));
                socket.emit(AppConstants.UNREADBADGECOUNT, unReadBadge, (Ack) args -> {
                    Log.e("<<<<RES>>>", new Gson().toJson(args[0]));
                    runOnUiThread(() -> {
                        try {
                            JSONObject object = new JSONObject(new Gson().toJson(args[0])).getJSONObject("nameValuePairs");
                            object.getString("chats");
                            String notificationCount = object.getString("notifications");
                            if (!notificationCount.equalsIgnoreCase("0")) {
                                tv_notify.setVisibility(View.VISIBLE);
                                tv_notify.setText(notificationCount);
                            } else {
                                tv_notify.setVisibility(View.INVISIBLE);
                            }
                        } catch (JSONException e) {
                            Log.e("<<<<ERROR>>>", e.getMessage());
                        }
                    });

                });

            } catch (JSONException e) {
                Log.e("<<<<ERROR>>>", e.getMessage());
            }
        }
    }


    @Override
    protected void backStackChangeListner(int stack) {

    }

    @Override
    public void onBackPressed() {
        Intent output = new Intent();
        output.putExtra("result", data);
        setResult(RESULT_OK, output);
        finish();
    }

    @Override
    public void onSelected(MyClientResponse.DataBean.ClientsData data) {
        if (data != null) {
            this.data = data;
            if (getIntent().getExtras() == null) {
                startActivityForResult(new Intent(MyClientsActivity.this, UserDetailActivity.class).putExtra("data", data), 2);
            } else {
                onBackPressed();
            }
        }
    }

    @OnClick({R.id.tv_first_filter, R.id.tv_first_sort, R.id.tv_second_filter, R.id.tv_second_sort, R.id.tv_third_filter, R.id.tv_third_sort, R.id.tv_fourth_filter})
    public void onViewClicked(View view) {

        page = 1;

        switch (view.getId()) {
            case R.id.tv_first_filter:
                filter = 1;
                break;
            case R.id.tv_first_sort:
                sort = 1;
                break;
            case R.id.tv_fourth_filter:
                filter = 4;
                break;
            case R.id.tv_second_filter:
                filter = 2;
                break;
            case R.id.tv_second_sort:
                sort = 2;
                break;
            case R.id.tv_third_filter:
                filter = 3;
                break;
            case R.id.tv_third_sort:
                sort = 3;
                break;
        }
        callApi();
        closeFilter();
        closeSort();
    }
}
