/*
 * Shows the signed-in account's notifications as a paged list with pull-to-refresh. onCreateView
 * binds the views, sets up the toolbar and loads page 1 through callApi. The adapter reports
 * reaching the end of the list through notifyRecycler, which advances page and loads again, while
 * a swipe resets page to 1. The shared page counter decides how each reply is used: page 1 builds
 * a fresh adapter behind a full-screen progress overlay, and later pages are appended under a
 * bottom loader. openDrawer opens the user or trainer menu depending on the stored USERTYPE.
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
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cylanex.R;
import com.cylanex.UserActivities.HomeActivity;
import com.cylanex.UserActivities.MenuActivity;
import com.cylanex.adapters.NotificationAdapter;
import com.cylanex.interfaces.OnLastItem;
import com.cylanex.interfaces.OnOverlay;
import com.cylanex.models.NotificationResponse;
import com.cylanex.trainerActivities.TrainerHomeActivity;
import com.cylanex.utils.AppConstants;
import com.cylanex.utils.BaseFragment;
import com.cylanex.utils.CommonUtils;
import com.cylanex.webservice.ServiceHelper;
import com.tuyenmonkey.mkloader.MKLoader;

import java.util.ArrayList;

import retrofit2.Response;

public class NotificationFragment extends BaseFragment implements OnLastItem {

    public static String TAG = "NotificationFragment";
    @BindView(R.id.parent)
    FrameLayout parent;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_appbar_title)
    TextView tv_appbar_title;
    @BindView(R.id.iv_menu)
    ImageView iv_left;
    @BindView(R.id.iv_right)
    ImageView iv_right;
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

    Context context;
    OnOverlay onOverlayC;
    NotificationResponse model;
    /**
     * Page last requested, starting at 1; notifyRecycler raises it before a request, and a failure
     * lowers it again, so after a failure it points back at the last page that loaded.
     */
    int page = 1;
    NotificationAdapter adapter;
    /**
     * Stored user type read in onCreateView; "1" chooses the HomeActivity and user-menu paths, and
     * any other value chooses the trainer ones.
     */
    String usetType = "";

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        // The host activity must implement OnOverlay, or this cast throws ClassCastException when
        // the fragment attaches.
        this.onOverlayC = (OnOverlay) context;

    }

    @Nullable
    @Override

    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.notifications_layout, container, false);
        // Read before hideKeyboardOnOutSideTouch, which uses it to cast context to the matching
        // home activity type.
        usetType = CommonUtils.getPreferences(context, AppConstants.USERTYPE);
        ButterKnife.bind(this, v);
        setToolbar();
        CommonUtils.hideKeyboardOnOutSideTouch(v, usetType.equals("1") ? (HomeActivity) context : (TrainerHomeActivity) context);
        callApi();
        // A pull resets page to 1, so the reply replaces the adapter instead of appending to it.
        swipelayout.setOnRefreshListener(() -> {
            page = 1;
            callApi();
        });
        return v;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Redraws the existing rows on return without refetching; before the first reply there is
        // no adapter yet.
        if (adapter != null)
            adapter.notifyDataSetChanged();
    }

    private void setToolbar() {
        CommonUtils.appBarBg(context, toolbar);
        tv_appbar_title.setText(R.string.notifications);
        iv_right.setVisibility(View.INVISIBLE);
    }

    @OnClick(R.id.iv_menu)
    public void openDrawer() {
        onOverlayC.onChangeOverlay();
        if (usetType.equals("1")) {
            startActivityForResult(new Intent(context, MenuActivity.class), 1);
            ((HomeActivity) context).overridePendingTransition(R.anim.enter1, R.anim.enter1);
        } else {
            startActivityForResult(new Intent(context, com.cylanex.trainerActivities.MenuActivity.class), 1);
            ((TrainerHomeActivity) context).overridePendingTransition(R.anim.enter1, R.anim.enter1);
        }
    }

    private void callApi() {
        if (CommonUtils.isOnline(context)) {
            if (page == 1) {
                progress.setVisibility(View.VISIBLE);
                // Only the first page blocks the whole window: FLAG_NOT_TOUCHABLE stops touches
                // until onSuccess or onFailure clears it. getActivity returns null when the
                // fragment is not attached, hence the check.
                if (getActivity() != null)
                    getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                            WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            }
            new ServiceHelper().notifications(CommonUtils.getPreferences(context, AppConstants.APITOKEN), "" + page, CommonUtils.getPreferences(context, AppConstants.USERTYPE), new ServiceHelper.OnResponse() {
                @Override
                public void onSuccess(Response<?> m) {
                    if (page == 1) {
                        if (getActivity() != null)
                            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                        progress.setVisibility(View.GONE);
                    }
                    swipelayout.setRefreshing(false);
                    loader.setVisibility(View.GONE);
                    model = (NotificationResponse) m.body();
                    // A status code of 404 in the body is treated as an empty result: the no-data
                    // text is shown, and the current adapter and list are left as they are.
                    if (((NotificationResponse) m.body()).getStatusCode() == 404) {
                        noData.setVisibility(View.VISIBLE);
                    } else {
                        noData.setVisibility(View.GONE);
                        ArrayList<NotificationResponse.NotificationData.Notifications> list = (ArrayList<NotificationResponse.NotificationData.Notifications>) model.getData().getNotificationData();
                        // Page 1, from the first load or a pull, installs a new layout manager and
                        // an adapter built with the total count and this fragment as the
                        // OnLastItem listener. Later pages go to extendList on the existing
                        // adapter.
                        if (page == 1) {
                            recyclerView.setLayoutManager(new LinearLayoutManager(context));
                            adapter = new NotificationAdapter(context, list, model.getData().getTotalNotification(), NotificationFragment.this);
                            recyclerView.setAdapter(adapter);
                        } else {
                            if (adapter != null)
                                adapter.extendList(list);
                        }
                    }
                }

                @Override
                public void onFailure(String s) {
                    if (page == 1) {
                        if (getActivity() != null)
                            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                        progress.setVisibility(View.GONE);
                    }
                    loader.setVisibility(View.GONE);
                    swipelayout.setRefreshing(false);
                    // A failed page 3 sets page back to 2, so the next end-of-list event asks for
                    // 3 again; a failed page 1 leaves page at 1.
                    if (page > 1) page--;
                    // A failure message equal to "blocked" opens the block dialog instead of a
                    // snackbar.
                    if (s.equals("blocked")){
                        CommonUtils.showBlockDialog(context);
                    } else{
                        CommonUtils.showSnackbar(parent, s);
                    }
                }

            });
        } else {
            // Offline, no request is sent; the refresh spinner and the bottom loader are stopped
            // and a later page is asked for again next time.
            swipelayout.setRefreshing(false);
            loader.setVisibility(View.GONE);
            if (page > 1) page--;
            CommonUtils.showSnackbar(parent, getString(R.string.noConection));
        }
    }

    @Override
    public String getFragmentTag() {
        return TAG;
    }

    /**
     * Called through OnLastItem: shows the bottom loader, advances page and fetches that page.
     * callApi hides the loader again on success, failure and when offline.
     */
    @Override
    public void notifyRecycler() {
        loader.setVisibility(View.VISIBLE);
        page++;
        callApi();
    }

    /**
     * Reports 0 as the title value.
     */
    @Override
    public int getTitle() {
        return 0;
    }
}
