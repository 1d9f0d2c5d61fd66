package com.cylanex;

import android.app.Application;
import android.content.Intent;

import com.cylanex.UserActivities.HomeActivity;
import com.cylanex.UserActivities.WelcomeActivity;
import com.cylanex.fcm.CylanexNotificationManager;
import com.cylanex.models.ReceivedMessageEventModel;
import com.cylanex.trainerActivities.TrainerHomeActivity;
import com.cylanex.utils.CommonUtils;
import com.cylanex.webservice.ApiClient;
import com.github.nkzawa.socketio.client.IO;
import com.github.nkzawa.socketio.client.Socket;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import java.net.URISyntaxException;

import io.realm.Realm;

import static com.cylanex.utils.AppConstants.*;

/**
 * App-wide state: the chat socket of the logged-in account, the open chat and the menu position.
 */
public class MyApplication extends Application {

    private static MyApplication instance;
    /**
     * Id of the peer whose chat is on screen, "" when none.
     */
    public static String mReceiver = "";
    /**
     * Index of the menu entry on screen.
     */
    public static int mPos;
    private Socket socket;
    private String socketQuery;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        Realm.init(this);
        CommonUtils.changeLocale(this);
    }

    public static MyApplication getInstance() {
        return instance;
    }

    /**
     * The connected socket of the saved account (system property cylanex.socket, else the REST
     * server); null while nobody is logged in. A socket of another account is dropped first.
     */
    public Socket getSocket() {
        String query = "userId=" + CommonUtils.getPreferences(this, USERID) + "&userType=" + CommonUtils.getPreferences(this, USERTYPE);
        if (socket != null && !query.equals(socketQuery))
            forgetSocket();
        if (socket == null && !CommonUtils.getPreferences(this, APITOKEN).equals("")) {
            IO.Options options = new IO.Options();
            options.forceNew = true;
            // WebSocket from the start: messages sent while the client upgrades from polling can be lost.
            options.transports = new String[]{"websocket"};
            options.query = query;
            try {
                socket = IO.socket(System.getProperty("cylanex.socket", ApiClient.getClient().baseUrl().toString()), options);
            } catch (URISyntaxException e) {
                throw new IllegalStateException(e);
            }
            socketQuery = query;
            socket.on(RECEIVEMESSAGE, this::messageReceived);
            socket.connect();
        }
        return socket;
    }

    private void forgetSocket() {
        if (socket != null) {
            socket.disconnect();
            socket = null;
        }
    }

    /**
     * Hands every incoming message to the chat screens (admin = support chat, peer "1") and, unless
     * its chat is open, shows a notification that opens the home screen.
     */
    private void messageReceived(Object... args) {
        JSONObject message = (JSONObject) args[0];
        String senderId = message.optString("senderId");
        ReceivedMessageEventModel event = new ReceivedMessageEventModel(args);
        event.setAdmin(senderId.equals("1") || message.optString("receiverId").equals("1"));
        EventBus.getDefault().post(event);

        if (!senderId.equals(mReceiver) && !senderId.equals(CommonUtils.getPreferences(this, USERID))) {
            Intent intent = new Intent(this, CommonUtils.getPreferences(this, USERTYPE).equals("2")
                    ? TrainerHomeActivity.class : HomeActivity.class)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            new CylanexNotificationManager(this).showSmallNotification(message.optString("userName"),
                    message.optString("message"), intent);
        }
    }

    /**
     * The saved api token is no longer valid: logs out (keeping LOCALE, walkthrough seen) and
     * shows the welcome screen.
     */
    public static void wrongApiToken() {
        String locale = CommonUtils.getPreferences(instance, LOCALE);
        CommonUtils.removeAllPreferences(instance);
        CommonUtils.savePreferencesString(instance, LOCALE, locale);
        CommonUtils.savePreferencesString(instance, WALKTHROUGH, "1");
        instance.forgetSocket();
        instance.startActivity(new Intent(instance, WelcomeActivity.class)
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
    }
}
