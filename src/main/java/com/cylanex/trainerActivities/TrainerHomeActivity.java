/*
 * Hosts the trainer's main screen. Position 0 shows a dashboard of counts and monthly series;
 * every other position places a fragment in llContainer through HomeActivity.replace. The menu
 * button shows the overlay and opens MenuActivity for a result. The choice returns as a
 * MenuEventModel on EventBus, handled on the main thread by onMenuEvent, while onActivityResult
 * only hides the overlay. Each switch stores the position in MyApplication.mPos, which
 * MenuActivity reads to highlight the current item, and each return to position 0 refetches
 * trainerChart.
 */
package com.cylanex.trainerActivities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.cylanex.MyApplication;
import com.cylanex.R;
import com.cylanex.UserActivities.HomeActivity;
import com.cylanex.fragments.BroadcastMessageFragment;
import com.cylanex.fragments.ChatListFragment;
import com.cylanex.fragments.NotificationFragment;
import com.cylanex.fragments.PaymentHistoryFragment;
import com.cylanex.fragments.TaskListFragment;
import com.cylanex.fragments.TrainerProfileFragment;
import com.cylanex.fragments.TrainerSettingFragment;
import com.cylanex.fragments.WorkoutStatusFragment;
import com.cylanex.interfaces.OnOverlay;
import com.cylanex.models.MenuEventModel;
import com.cylanex.models.TrainerChartRequest;
import com.cylanex.models.TrainerChartResponse;
import com.cylanex.utils.AppConstants;
import com.cylanex.utils.CommonUtils;
import com.cylanex.webservice.ServiceHelper;

import java.text.DateFormatSymbols;
import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Response;

/**
 * The trainer's home. Position 0 is its own dashboard (trainerChart's counts and this year's
 * monthly series); the other trainer menu positions show their fragment in llContainer. An "id"
 * extra opens that client's chat through ChatListFragment.
 */
public class TrainerHomeActivity extends AppCompatActivity implements OnOverlay, ServiceHelper.OnResponse {

    /**
     * llDashboard is visible only on position 0, and onBackPressed uses that visibility to decide
     * whether back leaves the activity.
     */
    View overlay, progress, llDashboard;
    TextView tv_clients, tv_unread_chat, tv_pending_task, tv_client_graph, tv_payment_graph;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trainer_home);
        overlay = findViewById(R.id.overlay);
        progress = findViewById(R.id.progress);
        llDashboard = findViewById(R.id.llDashboard);
        tv_clients = findViewById(R.id.tv_clients);
        tv_unread_chat = findViewById(R.id.tv_unread_chat);
        tv_pending_task = findViewById(R.id.tv_pending_task);
        tv_client_graph = findViewById(R.id.tv_client_graph);
        tv_payment_graph = findViewById(R.id.tv_payment_graph);
        CommonUtils.appBarBg(this, findViewById(R.id.toolbar));
        findViewById(R.id.iv_menu).setOnClickListener(v -> {
            onChangeOverlay();
            startActivityForResult(new Intent(this, MenuActivity.class), 1);
            overridePendingTransition(R.anim.enter1, R.anim.enter1);
        });
        // Stays registered until onDestroy rather than only while visible, because menu events are
        // posted while MenuActivity covers this screen.
        EventBus.getDefault().register(this);
        // On restore, the fragment manager has already put the last fragment back, so only the
        // dashboard is hidden. A restore with no fragment, or a fresh start without "id", falls
        // through to the dashboard and reloads it.
        if (savedInstanceState != null && getSupportFragmentManager().findFragmentById(R.id.llContainer) != null) {
            llDashboard.setVisibility(View.GONE);
        } else if (savedInstanceState == null && getIntent().getStringExtra("id") != null) {
            // The client id becomes the fragment's "id" argument, and position 2 is recorded so
            // the menu highlights Chats.
            Bundle bundle = new Bundle();
            bundle.putString("id", getIntent().getStringExtra("id"));
            Fragment fragment = new ChatListFragment();
            fragment.setArguments(bundle);
            show(2, fragment);
        } else
            showFragment(0);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMenuEvent(MenuEventModel event) {
        switch (event.getPos()) {
            // Code 11 is the menu's logout. Code 12 switches language and recreates the activity,
            // which keeps any shown fragment through the restore branch. Other codes go to
            // showFragment, where a number above 8 does nothing.
            case 11:
                HomeActivity.logout(this, progress);
                break;
            case 12:
                CommonUtils.changeLocale(this);
                recreate();
                break;
            default:
                showFragment(event.getPos());
        }
    }

    private void showFragment(int pos) {
        switch (pos) {
            case 0:
                MyApplication.mPos = 0;
                Fragment current = getSupportFragmentManager().findFragmentById(R.id.llContainer);
                // commitAllowingStateLoss lets the removal go through even when the event arrives
                // after this activity has saved its state; commit would throw there.
                if (current != null)
                    getSupportFragmentManager().beginTransaction().remove(current).commitAllowingStateLoss();
                llDashboard.setVisibility(View.VISIBLE);
                callApi();
                break;
            case 1: show(pos, new TrainerProfileFragment()); break;
            case 2: show(pos, new ChatListFragment()); break;
            case 3: show(pos, new NotificationFragment()); break;
            case 4: show(pos, new TaskListFragment()); break;
            case 5: show(pos, new TrainerSettingFragment()); break;
            case 6: show(pos, new BroadcastMessageFragment()); break;
            case 7: show(pos, new WorkoutStatusFragment()); break;
            case 8: show(pos, new PaymentHistoryFragment()); break;
        }
    }

    private void show(int pos, Fragment fragment) {
        MyApplication.mPos = pos;
        llDashboard.setVisibility(View.GONE);
        HomeActivity.replace(this, fragment);
    }

    private void callApi() {
        if (CommonUtils.isOnline(this)) {
            progress.setVisibility(View.VISIBLE);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            TrainerChartRequest request = new TrainerChartRequest();
            request.setYear("" + Calendar.getInstance().get(Calendar.YEAR));
            new ServiceHelper().trainerChart(CommonUtils.getPreferences(this, AppConstants.APITOKEN), request, this);
        } else
            CommonUtils.showSnackbar(llDashboard, getString(R.string.noConection));
    }

    @Override
    public void onSuccess(Response<?> response) {
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        progress.setVisibility(View.GONE);
        TrainerChartResponse.GraphData data = ((TrainerChartResponse) response.body()).getData();
        // With no data, the previous counts and series stay on screen.
        if (data == null)
            return;
        tv_clients.setText("" + data.getClients());
        tv_unread_chat.setText("" + data.getUnreadChat());
        tv_pending_task.setText("" + data.getPendingTask());
        tv_client_graph.setText(series(data.getClient_graph()));
        tv_payment_graph.setText(series(data.getPayment_graph()));
    }

    /**
     * One line per month: its short name and value.
     */
    private String series(List<Float> values) {
        StringBuilder text = new StringBuilder();
        // Month names come from the default locale, and index i uses months[i % 12]. In English,
        // values [3.0, 5.5] give "Jan  3.0" and "Feb  5.5" on two lines, and a thirteenth value
        // would be labelled Jan again. A null or empty list gives "".
        String[] months = new DateFormatSymbols().getShortMonths();
        for (int i = 0; values != null && i < values.size(); i++)
            text.append(i > 0 ? "\n" : "").append(months[i % 12]).append("  ").append(values.get(i));
        return text.toString();
    }

    @Override
    public void onFailure(String msg) {
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        progress.setVisibility(View.GONE);
        // Every failure message goes to a snackbar here, including "blocked".
        CommonUtils.showSnackbar(llDashboard, msg);
    }

    @Override
    public void onChangeOverlay() {
        HomeActivity.showOverlay(overlay);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Hidden for any result, including the menu closing without a choice.
        HomeActivity.hideOverlay(overlay);
    }

    /**
     * Back from a menu screen returns to the dashboard, and only from there leaves.
     */
    @Override
    public void onBackPressed() {
        // Going back to position 0 also refetches the chart.
        if (llDashboard.getVisibility() != View.VISIBLE)
            showFragment(0);
        else
            super.onBackPressed();
    }
}
