/*
 * Shows a paged payment history list with pull-to-refresh. onCreateView shows the progress overlay
 * and loads page 1 with callApi(true), which builds the adapter. The adapter reports reaching the
 * end through notifyRecycler, which raises page and calls callApi(false) to pass that page's data
 * to the existing adapter. A swipe resets page to 1 and rebuilds the adapter the same way as the
 * first load.
 */
package com.cylanex.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cylanex.R;
import com.cylanex.adapters.PaymentHistoryAdapter;
import com.cylanex.interfaces.OnLastItem;
import com.cylanex.interfaces.OnOverlay;
import com.cylanex.models.PaymentHistoryResponse;
import com.cylanex.trainerActivities.MenuActivity;
import com.cylanex.utils.AppConstants;
import com.cylanex.utils.BaseFragment;
import com.cylanex.utils.CommonUtils;
import com.cylanex.webservice.ServiceHelper;
import com.tuyenmonkey.mkloader.MKLoader;

import retrofit2.Response;

public class PaymentHistoryFragment extends BaseFragment implements OnLastItem {

    public static String TAG = "PaymentHistoryFragment";
    @BindView(R.id.parent)
    LinearLayout parent;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_appbar_title)
    TextView tv_appbar_title;
    @BindView(R.id.chat_recycler)
    RecyclerView chat_recycler;
    @BindView(R.id.progress)
    FrameLayout progress;
    @BindView(R.id.noData)
    TextView noData;
    @BindView(R.id.loadmore)
    MKLoader loader;
    @BindView(R.id.swipelayout)
    SwipeRefreshLayout swipelayout;
    Context context;
    OnOverlay onOverlayC;
    /**
     * Page last requested; notifyRecycler raises it, and a failed request lowers it again, never
     * below 1.
     */
    int page = 1;
    PaymentHistoryAdapter adapter;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        // The host activity must implement OnOverlay, or this cast throws ClassCastException on
        // attach.
        this.onOverlayC = (OnOverlay) context;

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.payment_history_fragment, container, false);
        ButterKnife.bind(this, v);
        setToolbar();
        // The full-screen progress is shown only here, before the first load. callApi hides it on
        // success, failure and when offline, so a pull or a later page never shows it.
        progress.setVisibility(View.VISIBLE);
        swipelayout.setOnRefreshListener(() -> {
            page = 1;
            callApi(true);
        });
        callApi(true);
        return v;
    }

    private void setToolbar() {
        CommonUtils.appBarBg(context, toolbar);
        tv_appbar_title.setText(R.string.paymenthistory);
    }

    @OnClick(R.id.iv_menu)
    public void openDrawer() {
        onOverlayC.onChangeOverlay();
        // A user gets the user's menu, a trainer the trainer's, with request code 1.
        startActivityForResult(new Intent(context, CommonUtils.getPreferences(context, AppConstants.USERTYPE).equals("1")
                ? com.cylanex.UserActivities.MenuActivity.class : MenuActivity.class), 1);
        getActivity().overridePendingTransition(R.anim.enter1, R.anim.enter1);


    }

    @Override
    public String getFragmentTag() {
        return TAG;
    }

    private void callApi(boolean isFirst) {
        if (CommonUtils.isOnline(context)) {
            new ServiceHelper().getPaymentHistory(CommonUtils.getPreferences(context, AppConstants.APITOKEN), CommonUtils.getPreferences(context, AppConstants.USERTYPE), String.valueOf(page), new ServiceHelper.OnResponse() {
                @Override
                public void onSuccess(Response<?> m) {
                    PaymentHistoryResponse response = (PaymentHistoryResponse) m.body();
                    // isFirst chooses between building a new adapter, with this fragment as its
                    // OnLastItem listener, and passing the page's data to setData on the current
                    // one. Only the second case hides the bottom loader, because only
                    // notifyRecycler shows it.
                    if (isFirst) {
                        chat_recycler.setLayoutManager(new LinearLayoutManager(context));
                        adapter = new PaymentHistoryAdapter(context, PaymentHistoryFragment.this, response.getData());
                        chat_recycler.setAdapter(adapter);
                        adapter.notifyDataSetChanged();
                    } else {
                        loader.setVisibility(View.GONE);
                        adapter.setData(response.getData());
                    }
                    progress.setVisibility(View.GONE);
                    swipelayout.setRefreshing(false);
                }

                @Override
                public void onFailure(String s) {
                    progress.setVisibility(View.GONE);
                    loader.setVisibility(View.GONE);
                    swipelayout.setRefreshing(false);
                    // A failed page 3 sets page back to 2, so the next end-of-list event asks for
                    // 3 again.
                    if (page > 1) page--;
                    // The snackbar is anchored on the noData view of this layout.
                    CommonUtils.showSnackbar(noData, s);
                }
            });
        } else {
            progress.setVisibility(View.GONE);
            loader.setVisibility(View.GONE);
            swipelayout.setRefreshing(false);
            if (page > 1) page--;
            CommonUtils.showSnackbar(noData, context.getResources().getString(R.string.noConection));
        }
    }

    /**
     * Called through OnLastItem: shows the bottom loader and fetches the next page without
     * rebuilding the adapter.
     */
    @Override
    public void notifyRecycler() {
        loader.setVisibility(View.VISIBLE);
        page++;
        callApi(false);
    }

    /**
     * Reports 0 as the title value.
     */
    @Override
    public int getTitle() {
        return 0;
    }
}
