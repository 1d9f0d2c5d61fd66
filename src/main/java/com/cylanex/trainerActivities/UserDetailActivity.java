/*
 * Shows one client's profile to a trainer, taken from the "data" extra. It links to the chat,
 * workout-status, add-task and notes screens, passing that client to each. It also keeps the
 * notification badge current: on create, and on each ReceivedMessageEventModel posted to EventBus
 * while the screen is started, it emits an unread-count request on the shared socket and shows the
 * notifications count from the reply. Tapping the notification menu sets a flag, so back returns
 * RESULT_OK with "result" set to "noti" instead of a plain back.
 */
package com.cylanex.trainerActivities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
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
import com.cylanex.NoteActivity;
import com.cylanex.R;
import com.cylanex.models.ChatListResponse;
import com.cylanex.models.MyClientResponse;
import com.cylanex.models.ReceivedMessageEventModel;
import com.cylanex.utils.AppConstants;
import com.cylanex.utils.CommonUtils;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

public class UserDetailActivity extends AppCompatActivity {

    @BindView(R.id.ivUserPic)
    ImageView ivUserPic;

    @BindView(R.id.tv_appbar_title)
    TextView tv_appbar_title;
    @BindView(R.id.tv_current_level)
    TextView tv_current_level;
    @BindView(R.id.tv_age)
    TextView tv_age;
    @BindView(R.id.tv_gender)
    TextView tv_gender;
    @BindView(R.id.tv_weight)
    TextView tv_weight;
    @BindView(R.id.tv_height)
    TextView tv_height;
    @BindView(R.id.tv_fitness_goal)
    TextView tv_fitness_goal;
    @BindView(R.id.tv_workout_pref)
    TextView tv_workout_pref;
    @BindView(R.id.tv_execises)
    TextView tv_execises;
    @BindView(R.id.tv_pre_injuries)
    TextView tv_pre_injuries;
    @BindView(R.id.tv_medications)
    TextView tv_medications;
    @BindView(R.id.tv_nutrition)
    TextView tv_nutrition;
    @BindView(R.id.tv_meals)
    TextView tv_meals;
    @BindView(R.id.tv_notes)
    TextView tv_notes;
    @BindView(R.id.parent)
    LinearLayout parent;

    @BindView(R.id.v_upper)
    View v_upper;

    @BindView(R.id.tv_notify)
    TextView tv_notify;


    @BindView(R.id.tv_workoutstatus)
    TextView tv_workoutstatus;

    /**
     * Indexed by stored level minus one, so levels "1" to "3" map to indices 0 to 2.
     */
    String[] levels;

    /**
     * Stays null when there is no "data" extra, and then no profile fields are filled.
     */
    MyClientResponse.DataBean.ClientsData data;
    Socket socket;
    boolean notificationClicked;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_deatil);
        ButterKnife.bind(this);
        // Resources are only available once the activity is attached
        levels = new String[]{getResources().getString(R.string.beginner), getResources().getString(R.string.intermediate),
                getResources().getString(R.string.advanced)};

        CommonUtils.appBarBg(this, v_upper);
        CommonUtils.initBg(this, tv_workoutstatus);
        CommonUtils.initBg(this, tv_notes);
        // May be null. updateBadgeCount then does nothing.
        socket = MyApplication.getInstance().getSocket();
        // Called directly with an empty event because EventBus registration only happens in
        // onStart, after this point.
        updateBadgeCount(new ReceivedMessageEventModel());

        if (getIntent().getExtras() != null) {
            data = (MyClientResponse.DataBean.ClientsData) getIntent().getExtras().get("data");
            if (data != null) {
                setValue();
            }
        }
    }

    @OnClick(R.id.iv_back)
    public void Btnback() {
        // Calls the superclass directly, which skips this class's onBackPressed, so no result is
        // set even if the notification flag is true.
        super.onBackPressed();
    }

    @OnClick(R.id.menu_right)
    public void goToNotification() {
        notificationClicked = true;
        // Goes through the override below, which sees the flag and returns the "noti" result.
        onBackPressed();
    }


    private void setValue() {
        // The image is loaded only when a URL is present, and it is resized to 750 by 1024 before
        // display.
        if (data.getUserProfile() != null && !data.getUserProfile().equals(""))
            Picasso.with(this)
                    .load(data.getUserProfile())
                    .resize(750, 1024)
                    .into(ivUserPic);

        tv_appbar_title.setText(data.getName().toUpperCase());
        // A level of "2" gives index 1, the intermediate string. An empty level leaves the view's
        // layout text in place.
        if (!data.getCurrentLevel().equals(""))
            tv_current_level.setText(levels[(Integer.parseInt(data.getCurrentLevel()) - 1)]);
        tv_age.setText(checkString(data.getAge()));
        tv_gender.setText(checkString(data.getGender()));
        tv_weight.setText(checkString(data.getWeight()));
        tv_height.setText(checkString(data.getHeight()));

        // List fields are joined by CommonUtils.prepareString and then title-cased by the
        // two-argument overload. Empty results show the n/a string.
        tv_fitness_goal.setText(checkString(CommonUtils.prepareString((ArrayList<String>) data.getFitnessGoal()), 0));
        tv_workout_pref.setText(checkString(data.getWorkoutPrefrences(), 0));

        tv_execises.setText(checkString(CommonUtils.prepareString((ArrayList<String>) data.getTypeOfExercises()), 0));
        tv_pre_injuries.setText(checkString(data.getPreviousInjuries()));

        tv_medications.setText(checkString(CommonUtils.prepareString((ArrayList<String>) data.getMediactions()), 0));
        tv_nutrition.setText(checkString(data.getDailyNutrition()));

        tv_meals.setText(checkString(data.getConsumPerDay()));

    }

    /**
     * Returns the n/a resource string for null or empty input. Otherwise the input is returned as
     * is.
     */
    private String checkString(String msg) {
        StringBuilder sb = new StringBuilder();
        if (TextUtils.isEmpty(msg)) {
            sb.append(getResources().getString(R.string.n_a));
        } else {
            sb.append(msg);
        }
        Log.e("<<<<STRING>>>", sb.toString());
        return sb.toString();
    }

    /**
     * Uppercases the first character and each character after a space, comma or slash, and
     * lowercases the rest. For example, "weight loss/CARDIO" becomes "Weight Loss/Cardio". Null or
     * empty input gives the n/a string.
     */
    private String checkString(String msg, int capitalizefirst) {
        StringBuilder sb = new StringBuilder();
        if (TextUtils.isEmpty(msg)) {
            sb.append(getResources().getString(R.string.n_a));
        } else {
            sb.append(String.valueOf(msg.charAt(0)).toUpperCase());
            for (int i = 1; i < msg.length(); i++) {
                if (msg.charAt(i - 1) == ' ' || msg.charAt(i - 1) == ',' || msg.charAt(i - 1) == '/')
                    sb.append(String.valueOf(msg.charAt(i)).toUpperCase());
                else
                    sb.append(String.valueOf(msg.charAt(i)).toLowerCase());
            }

        }
        Log.e("<<<<STRING>>>", sb.toString());
        return sb.toString();
    }


    @OnClick(R.id.tv_chat)
    public void openChatActivity() {
        // The chat screen receives a LastChatsBean built from the client's id and name, not the
        // full client object.
        startActivity(new Intent(this, TrainerChatActivity.class).putExtra("data", new ChatListResponse.ChatData.LastChatsBean(data.getId(), data.getName())));
    }

    @OnClick(R.id.tv_workoutstatus)
    public void openWorkOutStatus() {
        startActivity(new Intent(this, UserWorkoutStatusActivity.class).putExtra("data", data));
    }

    @OnClick(R.id.tv_add_task)
    public void addTask() {
        startActivity(new Intent(this, AddTaskActivity.class).putExtra("data", data));
    }

    @OnClick(R.id.tv_notes)
    public void goToNotes() {
        startActivity(new Intent(this, NoteActivity.class).putExtra("data", data));
    }


    @Override
    protected void onStart() {
        super.onStart();
        // The isRegistered check prevents a second registration, which EventBus rejects with an
        // exception.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Unregistering in onStop stops badge events from arriving while the screen is not
        // visible.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void updateBadgeCount(ReceivedMessageEventModel msg) {
        if (socket != null) {
            try {
                JSONObject obj = new JSONObject();
                obj.put("userType", CommonUtils.getPreferences(this, AppConstants.USERTYPE));
                obj.put("userId", CommonUtils.getPreferences(this, AppConstants.USERID));

                // The acknowledgement runs on the socket's own thread, so the view changes are
                // posted to the UI thread.
                socket.emit(AppConstants.UNREADBADGECOUNT, obj, (Ack) args -> {
                    Log.e("<<<<RES>>>", new Gson().toJson(args[0]));
                    runOnUiThread(() -> {

                        try {
                            // Gson serializes the acknowledged object's fields, so the counts are
                            // read from under its nameValuePairs key.
                            JSONObject jsonObject = new JSONObject(new Gson().toJson(args[0])).getJSONObject("nameValuePairs");
                            String chatMsg = jsonObject.getString("chats");
                            String notificationMsg = jsonObject.getString("notifications");
                            // A count of "0" hides the badge with INVISIBLE, which keeps its space
                            // in the layout. Any other value is shown as the badge text.
                            if (!notificationMsg.equalsIgnoreCase("0")) {
                                tv_notify.setVisibility(View.VISIBLE);
                                tv_notify.setText(notificationMsg);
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
    public void onBackPressed() {
        // Only the notification menu sets this flag. The caller then receives RESULT_OK with
        // "result" set to "noti" and this activity finishes.
        if (notificationClicked) {
            Intent i = new Intent();
            i.putExtra("result", "noti");
            setResult(Activity.RESULT_OK, i);
            finish();
        } else {
            super.onBackPressed();
        }

    }
}
