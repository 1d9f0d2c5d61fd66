/*
 * Shows a trainer's client list for workout status, loaded page by page through
 * ServiceHelper.clientList, and opens a client's status screen or a name search from it. Every
 * load goes through callApi, which reads the shared page, filter and sort fields. Swipe-to-refresh
 * and the filter or sort choices set page to 1, so the adapter is rebuilt. notifyRecycler
 * increments page, so the next result is appended instead. When a request fails or the device is
 * offline, page is stepped back so the same page is asked for again. updateBadgeCount fills the
 * notification badge over the socket, once when the view is created and again for each
 * ReceivedMessageEventModel posted while the fragment is started.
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
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.cylanex.interfaces.OnOverlay;
import com.cylanex.models.MenuEventModel;
import com.cylanex.models.MyClientResponse;
import com.cylanex.models.ReceivedMessageEventModel;
import com.cylanex.trainerActivities.MenuActivity;
import com.cylanex.trainerActivities.SearchClientActivity;
import com.cylanex.trainerActivities.TrainerHomeActivity;
import com.cylanex.trainerActivities.UserWorkoutStatusActivity;
import com.cylanex.utils.AppConstants;
import com.cylanex.utils.BaseFragment;
import com.cylanex.utils.CommonUtils;
import com.cylanex.webservice.ServiceHelper;
import com.tuyenmonkey.mkloader.MKLoader;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Response;

public class WorkoutStatusFragment extends BaseFragment implements OnLastItem, OnClientSelected {
    @BindView(R.id.parent)
    FrameLayout parent;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_appbar_title)
    TextView tv_appbar_title;
    @BindView(R.id.iv_menu)
    ImageView iv_left;
    @BindView(R.id.tv_notify)
    TextView tv_notify;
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
    /**
     * Host activity, cast in onAttach; attaching to an activity that does not implement OnOverlay
     * throws ClassCastException there.
     */
    OnOverlay onOverlayC;
    Context context;
    public static String TAG = "WorkoutStatusFragment";
    /**
     * page is 1-based and is sent with filter and sort as strings on every request; filter starts
     * at 1 and sort at 0 until an option is tapped.
     */
    int page = 1, filter = 1, sort = 0;
    Socket socket;
    /**
     * Last response body received; overwritten on every successful load.
     */
    MyClientResponse model;
    MyClientsAdapter adapter;
    /**
     * Holds the list from the most recent page-1 response only; appended pages go to the adapter
     * instead.
     */
    ArrayList<MyClientResponse.DataBean.ClientsData> callbackList;
    MyClientResponse.DataBean.ClientsData data;
    /**
     * A single flag is shared by the filter and sort panels, so buttonFilter and buttonSort both
     * read the same open state.
     */
    boolean onOverlay;
    String search = "";

    @Override
    public int getTitle() {
        return 0;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept for preferences, intents and dpToPx calls after the view is built.
        this.context = context;
        onOverlayC = (OnOverlay) context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.workout_status_layout, container, false);
        ButterKnife.bind(this, view);
        setToolbar();
        // The socket must be fetched before the first badge request, because updateBadgeCount does
        // nothing while socket is null; the empty event model only triggers that first fetch.
        socket = MyApplication.getInstance().getSocket();
        updateBadgeCount(new ReceivedMessageEventModel());
        CommonUtils.hideKeyboardOnOutSideTouch(parent, getActivity(), et_search);
        // Converts 128 dp to pixels before placing llDialog vertically.
        llDialog.setY(CommonUtils.dpToPx(context, 128.0F));
        callApi();
        // Resetting page to 1 makes callApi replace the list instead of appending to it.
        swipelayout.setOnRefreshListener(() -> {
            page = 1;
            callApi();
        });
        et_search.setOnEditorActionListener((textView, actionId, event) -> {
            // Empty text shows a hint snackbar; otherwise the trimmed text is passed as "name"
            // along with a "workout" extra. Returning false leaves the default editor action in
            // place.
            if (et_search.getText().toString().equals("")) {
                CommonUtils.hide_keyboard(getActivity());
                CommonUtils.showSnackbar(tv_appbar_title, "Please enter a client's name");
            } else {
                startActivity(new Intent(context, SearchClientActivity.class)
                        .putExtra("name", et_search.getText().toString().trim())
                        .putExtra("workout", "workout"));
            }
            return false;
        });
        return view;
    }

    private void setToolbar() {
        CommonUtils.appBarBg(context, toolbar);
        tv_appbar_title.setText(getResources().getString(R.string.workout_status));
        // The badge stays hidden until updateBadgeCount receives a count other than "0".
        tv_notify.setVisibility(View.INVISIBLE);
    }

    @OnClick(R.id.iv_menu)
    public void openDrawer() {
        // The overlay callback runs before the menu activity starts, with request code 1.
        onOverlayC.onChangeOverlay();
        startActivityForResult(new Intent(context, MenuActivity.class), 1);
        ((TrainerHomeActivity) context).overridePendingTransition(R.anim.enter1, R.anim.enter1);
    }

    @OnClick(R.id.menu_right)
    public void goToNotification() {
        // Navigation is left to whoever subscribes to MenuEventModel on the default EventBus.
        EventBus.getDefault().post(new MenuEventModel(3));
    }

    @Override
    public String getFragmentTag() {
        return TAG;
    }

    private void callApi() {
        if (CommonUtils.isOnline(context)) {
            // Only the first page shows the full-screen progress view and blocks touches; later
            // pages rely on the bottom loader shown by notifyRecycler.
            if (page == 1) {
                progress.setVisibility(View.VISIBLE);
                if (getActivity() != null)
                    getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            }
            // The API token comes from preferences. The page number, filter and sort are sent as
            // strings, so page 2 with filter 3 and sort 0 is sent as "2", "3", "0".
            new ServiceHelper().clientList(CommonUtils.getPreferences(context, AppConstants.APITOKEN), "" + page, String.valueOf(filter), String.valueOf(sort), new ServiceHelper.OnResponse() {
                @Override
                public void onSuccess(Response<?> response) {
                    // This undoes the touch block and progress view set for page 1; the swipe
                    // spinner and bottom loader are cleared for every page.
                    if (page == 1) {
                        if (getActivity() != null)
                            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                        progress.setVisibility(View.GONE);
                    }
                    swipelayout.setRefreshing(false);
                    loader.setVisibility(View.GONE);
                    model = (MyClientResponse) response.body();
                    // A status code of 402 means no clients: noData is shown and the list is
                    // hidden, while the existing adapter is kept.
                    if (((MyClientResponse) response.body()).getStatusCode() == 402) {
                        noData.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.INVISIBLE);
                    } else {
                        noData.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);
                        ArrayList<MyClientResponse.DataBean.ClientsData> clients = (ArrayList<MyClientResponse.DataBean.ClientsData>) ((MyClientResponse) response.body()).getData().getClients();
                        // Page 1 builds a new layout manager and adapter, passing the total client
                        // count and this fragment as the listener for last-item and selection
                        // events.
                        if (page == 1) {
                            callbackList = (ArrayList<MyClientResponse.DataBean.ClientsData>) ((MyClientResponse) response.body()).getData().getClients();
                            recyclerView.setLayoutManager(new LinearLayoutManager(context));
                            adapter = new MyClientsAdapter(context, clients, ((MyClientResponse) response.body()).getData().getTotalClients(), WorkoutStatusFragment.this);
                            recyclerView.setAdapter(adapter);
                        } else {
                            // Later pages are appended through extendList; if no adapter exists
                            // yet, that page's clients are not shown.
                            if (adapter != null) {
                                adapter.extendList(clients);
                            }
                        }
                    }
                }

                @Override
                public void onFailure(String message) {
                    if (page == 1) {
                        if (getActivity() != null)
                            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                        progress.setVisibility(View.GONE);
                    }
                    loader.setVisibility(View.GONE);
                    swipelayout.setRefreshing(false);
                    // Stepping back keeps page pointing at the last page loaded, so the next
                    // scroll to the end asks for the same page again; page 1 is never decremented.
                    if (page > 1) page--;
                    CommonUtils.showSnackbar(tv_appbar_title, message);
                }
            });
        } else {
            // The progress view and touch block are not cleared here because, offline, callApi
            // never set them.
            swipelayout.setRefreshing(false);
            loader.setVisibility(View.GONE);
            if (page > 1) page--;
            CommonUtils.showSnackbar(tv_appbar_title, getString(R.string.noConection));
        }
    }

    @OnClick(R.id.et_search)
    public void etText() {
        // The cursor is turned on when the search box is tapped.
        et_search.setCursorVisible(true);
    }

    @OnClick(R.id.tv_filter)
    public void buttonFilter() {
        // A tap while the shared flag is set closes the panel; otherwise it opens the filter
        // panel.
        if (onOverlay) {
            closeFilter();
        } else {
            openFilter();
        }
    }

    @OnClick(R.id.tv_sort)
    public void buttonSort() {
        if (onOverlay) {
            closeSort();
        } else {
            openSort();
        }
    }

    @OnClick(R.id.overlay)
    public void overlay() {
        // A tap on the dimmed overlay closes both panels, whichever one is open.
        closeFilter();
        closeSort();
    }

    /**
     * Opening a panel sets the shared flag and shows the overlay behind it; closing hides the
     * panel and the overlay and clears the flag.
     */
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
        // Called by the adapter through OnLastItem. For example, after page 1 is loaded, reaching
        // the end requests page 2, and if that request fails page returns to 1.
        loader.setVisibility(View.VISIBLE);
        page++;
        callApi();
    }

    @Override
    public void onSelected(MyClientResponse.DataBean.ClientsData data) {
        // The selected client is passed to UserWorkoutStatusActivity under the "data" extra.
        startActivity(new Intent(context, UserWorkoutStatusActivity.class).putExtra("data", data));
    }

    @Override
    public void onStart() {
        super.onStart();
        // The guard prevents registering twice, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        // While the fragment is stopped, posted ReceivedMessageEventModel events do not reach
        // updateBadgeCount.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void updateBadgeCount(ReceivedMessageEventModel model) {
        // With no socket, nothing is emitted and the badge keeps its current state.
        if (socket != null) {
            try {
                JSONObject object = new JSONObject();
                object.put("userType", CommonUtils.getPreferences(context, AppConstants.USERTYPE));
                object.put("userId", CommonUtils.getPreferences(context, AppConstants.USERID));
                // Sends userType and userId from preferences. The acknowledgement may arrive off
                // the UI thread, so the badge update is posted through the host activity, which
                // must be a TrainerHomeActivity.
                socket.emit(AppConstants.UNREADBADGECOUNT, object, (Ack) args -> {
                    Log.e("<<<<RES>>>", new Gson().toJson(args[0]));
                    ((TrainerHomeActivity) context).runOnUiThread(() -> {
                        try {
                            // Gson serialises the org.json object by its fields, so the values sit
                            // under its internal "nameValuePairs" map and are unwrapped from
                            // there.
                            JSONObject jsonObject = (new JSONObject(new Gson().toJson(args[0]))).getJSONObject("nameValuePairs");
                            jsonObject.getString("chats");
                            String notifications = jsonObject.getString("notifications");
                            // Any count other than "0", compared ignoring case, is shown as-is on
                            // the badge.
                            if (!notifications.equalsIgnoreCase("0")) {
                                tv_notify.setVisibility(View.VISIBLE);
                                tv_notify.setText(notifications);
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

    @OnClick({R.id.tv_first_filter, R.id.tv_second_filter, R.id.tv_third_filter, R.id.tv_fourth_filter, R.id.tv_first_sort, R.id.tv_second_sort, R.id.tv_third_sort})
    public void onViewClicked(View view) {
        // Each option view sets either filter (1 to 4) or sort (1 to 3) and leaves the other value
        // as it was. The cases are not in id order, but each id is handled once.
        switch (view.getId()) {
            case R.id.tv_first_filter:
                filter = 1;
                break;
            case R.id.tv_second_filter:
                filter = 2;
                break;
            case R.id.tv_third_sort:
                sort = 3;
                break;
            case R.id.tv_fourth_filter:
                filter = 4;
                break;
            case R.id.tv_first_sort:
                sort = 1;
                break;
            case R.id.tv_second_sort:
                sort = 2;
                break;
            case R.id.tv_third_filter:
                filter = 3;
                break;
        }
        // Choosing an option restarts from page 1 with the new values, then closes both panels.
        page = 1;
        callApi();
        closeFilter();
        closeSort();
    }
}
