/*
 * Shows nine menu items in a three-column grid, highlighting the position stored in
 * MyApplication.mPos, with Arabic labels when the saved locale is "ar". A tap, logout or close
 * ends in onBackPressed, which plays the exit animation. onStop then finishes the activity, so the
 * menu never stays in the back stack once hidden. After the grid is built, the socket is asked for
 * unread counts, and its answer fills the chats and notifications badges. Choices reach the home
 * screen only as EventBus posts, not through the activity result.
 */
package com.cylanex.trainerActivities;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;

import com.cylanex.MyApplication;
import com.cylanex.R;
import com.cylanex.adapters.MenuAdapter;
import com.cylanex.interfaces.OnMenuChange;
import com.cylanex.models.MenuEventModel;
import com.cylanex.models.MenuModel;
import com.cylanex.utils.AppConstants;
import com.cylanex.utils.CommonUtils;
import com.github.nkzawa.socketio.client.Ack;
import com.github.nkzawa.socketio.client.Socket;
import com.google.gson.Gson;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The trainer's menu, drawn like the user's (layout activity_menu). A tap posts MenuEventModel with
 * the item's position: 0 home, 1 profile, 2 chats, 3 notifications, 4 tasks, 5 settings,
 * 6 broadcast, 7 workout status, 8 payment history; logout posts 11.
 */
public class MenuActivity extends AppCompatActivity implements OnMenuChange {

    RecyclerView recyclerView;
    ArrayList<MenuModel> menuList;
    MenuAdapter adapter;
    Socket socket;

    /**
     * nomal, selected, items and itemsA are parallel arrays indexed by menu position, so all four
     * need the same length and order. initRecycler sizes its loop by nomal, so any shorter array
     * would throw.
     */
    int nomal[] = {R.mipmap.home_normal, R.mipmap.profile_normal, R.mipmap.chat_normal,
            R.mipmap.notification_normal, R.mipmap.purchase_normal, R.mipmap.settings_normal,
            R.mipmap.customer_normal, R.mipmap.workout_normal, R.mipmap.payment_normal};

    int selected[] = {R.mipmap.home_selected, R.mipmap.profile_selected, R.mipmap.chat_selected,
            R.mipmap.notification_selected, R.mipmap.purchase_selected, R.mipmap.settings_selected,
            R.mipmap.customer_selected, R.mipmap.workout_selected, R.mipmap.payment_selected};

    String items[] = {"Home", "Profile", "Chats", "Notification", "Tasks", "Settings",
            "Broadcast\n  Message", "Workout\n  Status", "Payment\n  History"};

    String itemsA[] = {"الصفحة الرئيسية", "الملف الشخصي", "الدردشات", "الإشعارات", "المهام",
            "الإعدادات", "رسالة جماعية", "حالة التدريب", "تاريخ المدفوعات"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_menu);
        recyclerView = findViewById(R.id.recycler);
        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.purple));
        findViewById(R.id.iv_close).setOnClickListener(v -> onBackPressed());
        findViewById(R.id.parent).setOnClickListener(v -> onBackPressed());
        findViewById(R.id.iv_logout).setOnClickListener(v -> {
            EventBus.getDefault().post(new MenuEventModel(11));
            onBackPressed();
        });
        // Consuming every touch on the panel keeps taps between items from reaching the parent's
        // close-on-click listener. It also asks the ancestors not to intercept the gesture.
        findViewById(R.id.panel).setOnTouchListener((v, event) -> {
            v.getParent().requestDisallowInterceptTouchEvent(true);
            return true;
        });
        socket = MyApplication.getInstance().getSocket();
        // The grid must exist before updateBadgeCount, because its acknowledgement writes into
        // adapter.
        initRecycler(MyApplication.mPos);
        updateBadgeCount();
    }

    /**
     * Sends userType and userId from preferences and waits for the server's acknowledgement;
     * nothing is sent when the application has no socket. The answer is applied through
     * runOnUiThread, because the adapter may only be changed on the main thread.
     */
    private void updateBadgeCount() {
        if (socket != null) {
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("userType", CommonUtils.getPreferences(this, AppConstants.USERTYPE));
                jsonObject.put("userId", CommonUtils.getPreferences(this, AppConstants.USERID));
                socket.emit(AppConstants.UNREADBADGECOUNT, jsonObject, (Ack) args -> runOnUiThread(() -> {
                    try {
                        // The payload is turned into JSON text with Gson, and the counts are read
                        // from its "nameValuePairs" object. The chat count goes to badge 2 and the
                        // notification count to badge 3, matching the Chats and Notification
                        // entries in items.
                        JSONObject object = new JSONObject(new Gson().toJson(args[0])).getJSONObject("nameValuePairs");
                        adapter.updateBadge(2, Integer.parseInt(object.getString("chats")));
                        adapter.updateBadge(3, Integer.parseInt(object.getString("notifications")));
                    } catch (JSONException e) {
                        Log.e("<<<<ERROR>>>", e.getMessage());
                    }
                }));
            } catch (JSONException e) {
                Log.e("<<<<ERROR>>>", e.getMessage());
            }
        }
    }

    private void initRecycler(int pos) {
        menuList = new ArrayList<>();
        boolean ar = CommonUtils.getPreferencesString(this, AppConstants.LOCALE).equals("ar");
        for (int i = 0; i < nomal.length; i++) {
            MenuModel menuModel = new MenuModel();
            menuModel.setNormal(nomal[i]);
            menuModel.setSelected(selected[i]);
            menuModel.setName(ar ? itemsA[i] : items[i]);
            // Only the item whose index equals pos is active: with pos 4, "Tasks" gets its
            // selected icon and every other item its normal one.
            menuModel.setActive(pos == i);
            menuList.add(menuModel);
        }
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        adapter = new MenuAdapter(this, menuList);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onChange(int pos) {
        EventBus.getDefault().post(new MenuEventModel(pos));
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.enter2, R.anim.enter2);
    }

    @Override
    protected void onStop() {
        // Finishing here means the next opening rebuilds the grid with the current mPos and fresh
        // badge counts.
        super.onStop();
        finish();
    }
}
