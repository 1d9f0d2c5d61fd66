/*
 * Lists the trainer's recent chats and keeps the list searchable. It loads them from the server
 * when online and from the local Realm cache otherwise. callApi is the single loader: it runs on
 * every resume, on pull-to-refresh and on each ReceivedMessageEventModel. Each run builds a fresh
 * sorted ChatListAdapter and reapplies the current search text held in query. While a request is
 * pending the window ignores touches. When the fragment was opened with an "id" argument, a
 * successful load opens that chat directly.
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
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cylanex.MyApplication;
import com.cylanex.R;
import com.cylanex.adapters.ChatListAdapter;
import com.cylanex.database.DatabaseHelper;
import com.cylanex.database.LastChatsModel;
import com.cylanex.interfaces.OnItemClicked;
import com.cylanex.interfaces.OnOverlay;
import com.cylanex.models.ChatListResponse;
import com.cylanex.models.ReceivedMessageEventModel;
import com.cylanex.trainerActivities.MenuActivity;
import com.cylanex.trainerActivities.TrainerChatActivity;
import com.cylanex.trainerActivities.TrainerHomeActivity;
import com.cylanex.utils.AppConstants;
import com.cylanex.utils.BaseFragment;
import com.cylanex.utils.CommonUtils;
import com.cylanex.webservice.ServiceHelper;
import com.tuyenmonkey.mkloader.MKLoader;

import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.Collections;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Response;

public class ChatListFragment extends BaseFragment implements OnItemClicked {
    public static String TAG = "ChatListFragment";
    int page = 1;
    Context context;
    OnOverlay onOverlayC;
    LinearLayoutManager layoutManager;
    /**
     * The last list fetched from the server. gotoChat searches it and hands it to the chat screen;
     * the offline path leaves it unchanged.
     */
    ArrayList<ChatListResponse.ChatData.LastChatsBean> list;
    @BindView(R.id.tv_appbar_title)
    TextView tv_appbar_title;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    ChatListAdapter adapter;
    @BindView(R.id.chat_recycler)
    RecyclerView chat_recycler;
    @BindView(R.id.loadmore)
    MKLoader loader;
    @BindView(R.id.parent)
    LinearLayout parent;
    @BindView(R.id.llSearch)
    LinearLayout llSearch;
    @BindView(R.id.swipelayout)
    SwipeRefreshLayout swipelayout;
    @BindView(R.id.et_search)
    EditText et_search;
    /**
     * Current search text, reapplied to each new adapter so that a reload keeps the filter. An
     * empty string shows every chat.
     */
    String query;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        onOverlayC = (OnOverlay) context;
    }

    @BindView(R.id.noData)
    TextView noData;
    /**
     * Stays true until the chat named by the "id" argument has been opened, so that chat is opened
     * once rather than on every reload.
     */
    boolean first=true;
    @BindView(R.id.progress)
    FrameLayout progress;
    /**
     * Static, so the saved scroll position is shared by all instances and outlives this fragment's
     * recreation. Online reloads scroll back to it.
     */
    public static int pos=0;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.chat_list_fragment, container, false);
        ButterKnife.bind(this, v);
        setToolbar();
        // A pull shows the full-screen progress as well as the spinner. Both are hidden again by
        // callApi's callbacks or by getOfflineChats.
        swipelayout.setOnRefreshListener(() -> {
            progress.setVisibility(View.VISIBLE);
            callApi();
        });
        MyApplication.mPos = 2;
        query="";

        // Kept in a field because onItemClick reads the scroll position from it. Only the online
        // path attaches this instance.
        layoutManager = new LinearLayoutManager(context);

        /*Listeners*/
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Typing before the first load finishes is not stored in query, because filtering
                // and storing both wait for an adapter.
                if (adapter != null) {
                    adapter.getFilter().filter(charSequence.toString());
                    query = charSequence.toString();
                }

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Clearing the box resets query even when no adapter exists yet.
                if (editable.length() == 0) {
                    query = "";
                }
            }
        });

        return v;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Guarded on both sides so that a repeated onStart or onStop neither registers twice nor
        // unregisters a subscriber that is not registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        progress.setVisibility(View.VISIBLE);
        // Reloads on each resume, including returns from the chat and menu screens.
        callApi();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void messageReceived(ReceivedMessageEventModel model) {
        callApi();
    }

    @Override
    public void onStop() {
        super.onStop();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (getActivity() != null) {
            // Clears the touch block set by callApi in case a request is still pending when the
            // fragment stops, so the host window does not stay untouchable.
            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        }
    }

    private void setToolbar() {
        CommonUtils.appBarBg(context, toolbar);
        tv_appbar_title.setText(R.string.chats1);
    }

    @Override
    public int getTitle() {
        return 0;
    }

    @OnClick(R.id.iv_menu)
    public void openDrawer() {
        onOverlayC.onChangeOverlay();
        startActivityForResult(new Intent(context, MenuActivity.class), 1);
        ((TrainerHomeActivity) context).overridePendingTransition(R.anim.enter1, R.anim.enter1);
    }

    /**
     * When offline, falls back to the cache instead of the server.
     */
    private void callApi() {
        if (CommonUtils.isOnline(context)) {
            if (getActivity() != null) {
                // Blocks all touches on the window until one of the callbacks below clears the
                // flag.
                getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            }
            new ServiceHelper().getChatList(CommonUtils.getPreferences(context, AppConstants.APITOKEN), CommonUtils.getPreferences(context, AppConstants.USERID),
                    new ServiceHelper.OnResponse() {
                        @Override
                        public void onSuccess(Response<?> response) {
                            if (getActivity() != null) {
                                getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                            }
                            // Hidden before the body is read, so the overlay goes away even when
                            // the list is empty.
                            progress.setVisibility(View.GONE);
                            swipelayout.setRefreshing(false);
                            ChatListResponse data = (ChatListResponse) response.body();
                            list = (ArrayList<ChatListResponse.ChatData.LastChatsBean>) data.getData().getLastChats();
                            // An empty or missing list keeps the previous adapter and its rows on
                            // screen.
                            if (list != null && list.size() > 0) {
                                // Sorted with the bean's own comparator, as in getOfflineChats, so
                                // both sources show the same order.
                                Collections.sort(list, ChatListResponse.ChatData.LastChatsBean.sorting);
                                chat_recycler.setLayoutManager(layoutManager);
                                adapter = new ChatListAdapter(context, list, ChatListFragment.this);
                                chat_recycler.setAdapter(adapter);
                                // The saved query is applied to the new adapter so that a reload
                                // does not drop an active search.
                                adapter.getFilter().filter(query);
                                // Returns to the position saved by onItemClick, which is 0 on
                                // first use.
                                chat_recycler.scrollToPosition(pos);
                            }

                            // Runs after every successful load until gotoChat finds the id. An id
                            // that is absent from the list leaves first true, and the lookup is
                            // retried on the next load.
                            if (getArguments()!=null&&first){
                                String id=getArguments().getString("id");
                                gotoChat(id);
                            }
                        }

                        @Override
                        public void onFailure(String msg) {
                            if (getActivity() != null) {
                                getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                            }
                            progress.setVisibility(View.GONE);
                            swipelayout.setRefreshing(false);
                            // A failure shows the returned message and keeps the old list.
                            CommonUtils.showSnackbar(parent, msg);
                        }
                    });
        } else {
            getOfflineChats();
        }
    }

    @Override
    public String getFragmentTag() {
        return TAG;
    }

    /**
     * Rebuilds beans from cached LastChatsModel rows, copying the chat and its last message field
     * by field, so that the same comparator and adapter serve both sources.
     */
    private void getOfflineChats() {
        ArrayList<ChatListResponse.ChatData.LastChatsBean> arrayList = new ArrayList<>();
        DatabaseHelper databaseHelper = new DatabaseHelper();
        RealmResults<LastChatsModel> dbList = databaseHelper.getLastChats();
        // With an empty cache the current list stays and only the progress overlay and the refresh
        // spinner are hidden.
        if (dbList != null && !dbList.isEmpty()) {
            for (LastChatsModel model : dbList) {
                ChatListResponse.ChatData.LastChatsBean bean = new ChatListResponse.ChatData.LastChatsBean(model.getUserId(), model.getName());
                bean.setCounts(model.getCounts());
                bean.setIsBlock(model.getIsBlock());
                bean.setUserProfile(model.getProfilePic());
                ChatListResponse.ChatData.LastChatsBean.LastMessageBean messageBean = new ChatListResponse.ChatData.LastChatsBean.LastMessageBean();
                messageBean.setId(model.getId());
                messageBean.setSenderId(model.getSenderId());
                messageBean.setReceiverId(model.getReceiverId());
                messageBean.setIsRead(model.getIsRead());
                messageBean.setMessage(model.getMessage());
                messageBean.setTimeStamp(model.getTimeStamp());
                messageBean.setUrl(model.getUrl());
                messageBean.setType(model.getType());
                messageBean.setUserType(model.getUserType());
                bean.setLastMessage(messageBean);
                arrayList.add(bean);
            }
            if (arrayList.size() > 0) {
                Collections.sort(arrayList, ChatListResponse.ChatData.LastChatsBean.sorting);
                // Uses a new layout manager rather than the layoutManager field, and does not
                // restore pos.
                chat_recycler.setLayoutManager(new LinearLayoutManager(context));
                adapter = new ChatListAdapter(context, arrayList, this);
                chat_recycler.setAdapter(adapter);
                adapter.getFilter().filter(query);
            }
        }
        progress.setVisibility(View.GONE);
        swipelayout.setRefreshing(false);
    }

    /**
     * Starts the chat screen for each entry whose id equals id, passing that entry and the whole
     * unfiltered list; a null id matches nothing. CLEAR_TOP removes screens above an existing chat
     * screen in the task.
     */
    private void gotoChat(String id){
        for (int i=0;list!=null&&i<list.size();i++){
            if (list!=null&&list.size()>0){
                if (list.get(i).getId().equals(id)){
                    first=false;
                    startActivity(new Intent(context, TrainerChatActivity.class).putExtra("data",list.get(i))
                            .putExtra("list",list)
                            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_NEW_TASK));
                }
            }
        }
    }

    @Override
    public void onItemClick(int position) {
        // Records the first fully visible row before the click leads away, so that the next online
        // reload can scroll back there.
        pos=layoutManager.findFirstCompletelyVisibleItemPosition();
    }
}
