package com.cylanex.UserActivities;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.nkzawa.socketio.client.Ack;
import com.github.nkzawa.socketio.client.Socket;
import com.google.gson.Gson;
import com.cylanex.MyApplication;
import com.cylanex.R;
import com.cylanex.adapters.MenuAdapter;
import com.cylanex.interfaces.OnMenuChange;
import com.cylanex.models.MenuEventModel;
import com.cylanex.models.MenuModel;
import com.cylanex.utils.AppConstants;
import com.cylanex.utils.CommonUtils;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class MenuActivity extends AppCompatActivity implements OnMenuChange {

    @BindView(R.id.recycler)
    RecyclerView recyclerView;
    @BindView(R.id.panel)
    LinearLayout panel;
    ArrayList<MenuModel> menuList;
    MenuAdapter adapter;
    Socket socket;

    int nomal[] = {R.mipmap.home_normal, R.mipmap.profile_normal, R.mipmap.workout_normal,
            R.mipmap.notification_normal, R.mipmap.settings_normal,
            R.mipmap.chat_normal, R.mipmap.payment_normal, R.mipmap.purchase_normal, R.mipmap.customer_normal};

    int selected[] = {R.mipmap.home_selected, R.mipmap.profile_selected, R.mipmap.workout_selected,
            R.mipmap.notification_selected, R.mipmap.settings_selected,
            R.mipmap.chat_selected, R.mipmap.payment_selected, R.mipmap.purchase_selected, R.mipmap.customer_selected};

    String items[] = {"Home", "Profile", "Workout", "Notification", "Settings",
            "Chat", "Payment\n  History", "Purchase/\n  Trainer", "Customer\n  Support"};

    String itemsA[] = {"الصفحة الرئيسية", "الملف الشخصي", "التدريب", "الإشعارات",
            "الإعدادات", "الدردشة", "تاريخ المدفوعات", "اشتراكك", "دعم الزبائن"};

    private int chats, notifications;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_menu);
        ButterKnife.bind(this);
        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.purple));
        socket = MyApplication.getInstance().getSocket();
        updateBadgeCount();
        initRecycler(MyApplication.mPos);
        panel.setOnTouchListener((v, event) -> {
            v.getParent().requestDisallowInterceptTouchEvent(true);
            return true;
        });
    }

    public void updateBadgeCount() {
        if (socket != null) {
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("userType", CommonUtils.getPreferences(this, AppConstants.USERTYPE));
                jsonObject.put("userId", CommonUtils.getPreferences(this, AppConstants.USERID));
                socket.emit(AppConstants.UNREADBADGECOUNT, jsonObject, new Ack() {
                    @Override
                    public void call(Object... args) {
                        Log.e("<<<<RES>>>", new Gson().toJson(args[0]));
                        runOnUiThread(() -> {
                            try {
                                JSONObject object = new JSONObject(new Gson().toJson(args[0])).getJSONObject("nameValuePairs");
                                chats = Integer.parseInt(object.getString("chats"));
                                notifications = Integer.parseInt(object.getString("notifications"));
                                adapter.updateBadge(5, chats);
                                adapter.updateBadge(3, notifications);
                            } catch (JSONException e) {
                                Log.e("<<<<ERROR>>>", e.getMessage());
                            }
                        });

                    }
                });
            } catch (JSONException e) {
                Log.e("<<<<ERROR>>>", e.getMessage());
            }
        }
    }

    @OnClick({R.id.iv_close, R.id.parent})
    public void closeDrawer() {
        onBackPressed();
    }

    @OnClick(R.id.iv_logout)
    public void logoutBtn() {
        EventBus.getDefault().post(new MenuEventModel(11));
        onBackPressed();
    }

    private void initRecycler(int pos) {
        menuList = new ArrayList<>();
        for (int i = 0; i < nomal.length; i++) {
            MenuModel menuModel = new MenuModel();
            menuModel.setNormal(nomal[i]);
            menuModel.setSelected(selected[i]);
            if (CommonUtils.getPreferencesString(this, AppConstants.LOCALE).equals("ar")){
                menuModel.setName(itemsA[i]);
            }else{
                menuModel.setName(items[i]);
            }
            if (pos == i) {
                menuModel.setActive(true);
            } else {
                menuModel.setActive(false);
            }

            menuList.add(menuModel);
        }
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        adapter = new MenuAdapter(this, menuList);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onChange(int pos) {
        EventBus.getDefault().post(new MenuEventModel(pos));
        for (int i = 0; i < menuList.size(); i++) {
            menuList.get(i).setActive(false);
        }
        menuList.get(pos).setActive(true);
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.enter2, R.anim.enter2);
    }

    @Override
    protected void onStop() {
        super.onStop();
        finish();
    }
}
