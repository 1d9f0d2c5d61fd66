/*
 * Checks app-wide behaviour under Robolectric against the local stub server: preference defaults
 * and language switching, a refused API token that sends the user back to the welcome screen, and
 * chat storage in DatabaseHelper. The server starts once per class, and TestBackend.reset runs
 * after each test to clear queued tasks, click state, the chat socket and the event bus.
 */
package com.cylanex;

import android.app.Application;
import android.content.Intent;

import com.cylanex.UserActivities.TrainerListActivity;
import com.cylanex.UserActivities.WelcomeActivity;
import com.cylanex.database.ChatModel;
import com.cylanex.database.DatabaseHelper;
import com.cylanex.database.DbCallback;
import com.cylanex.utils.AppConstants;
import com.cylanex.utils.CommonUtils;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

/** The rules under every job: preferences, language, a stale login, the chat store. */
@RunWith(RobolectricTestRunner.class)
public class CoreRulesTest {

    @BeforeClass
    public static void backend() {
        TestBackend.start();
    }

    @Test
    public void preferencesAnswerEmptyUntilSavedAndLocaleSwitchesLanguage() {
        Application app = RuntimeEnvironment.getApplication();
        // Keys never saved read back as the empty string, not null, through both getters.
        assertEquals("", CommonUtils.getPreferences(app, AppConstants.LOCALE));
        assertEquals("", CommonUtils.getPreferencesString(app, AppConstants.DEVICETOKEN));
        String english = app.getString(R.string.signin);

        CommonUtils.savePreferencesString(app, AppConstants.LOCALE, "ar");
        // changeLocale reads the saved LOCALE, so the save has to come first.
        CommonUtils.changeLocale(app);
        assertEquals("ar", app.getResources().getConfiguration().locale.getLanguage());
        String arabic = app.getString(R.string.signin);
        assertNotEquals(english, arabic);
        // getLocalizedResources returns English text while the app's configuration stays Arabic.
        assertEquals(english, CommonUtils.getLocalizedResources(app, new Locale("en")).getString(R.string.signin));

        // Saved through the other writer; changeLocale still has to restore the English string.
        CommonUtils.saveStringPreferences(app, AppConstants.LOCALE, "en");
        CommonUtils.changeLocale(app);
        assertEquals(english, app.getString(R.string.signin));
    }

    @After
    public void reset() {
        TestBackend.reset();
    }

    @Test
    public void staleTokenEndsTheLoginAndReturnsToWelcome() {
        TestBackend.login("user@example.com", "user123", "1");
        Application app = RuntimeEnvironment.getApplication();
        CommonUtils.savePreferencesString(app, AppConstants.LOCALE, "ar");
        CommonUtils.savePreferencesString(app, AppConstants.APITOKEN, "stale-token");

        Robolectric.buildActivity(TrainerListActivity.class).setup();
        // Waits until the refused request has cleared the token; the forced logout keeps the
        // language and walkthrough flag but clears the user id.
        TestBackend.until(() -> TestBackend.pref(AppConstants.APITOKEN).equals(""));
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(WelcomeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("", TestBackend.pref(AppConstants.USERID));
        assertEquals("ar", TestBackend.pref(AppConstants.LOCALE));
        assertEquals("1", TestBackend.pref(AppConstants.WALKTHROUGH));
    }

    @Test
    public void chatStoreFindsEachPeersMessagesInOrder() {
        DatabaseHelper db = new DatabaseHelper();
        DbCallback callback = new DbCallback() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onFail(Exception e) {
                // Any storage failure fails the test instead of being ignored.
                throw new AssertionError(e);
            }
        };
        db.addChat(chat(9001, "501", "502", 30), callback);
        db.addChat(chat(9002, "502", "501", 10), callback);
        db.addChat(chat(9003, "501", "503", 20), callback);
        // Same id 9002 again, now at time 40: the store keeps one row per id, so this replaces the
        // time-10 copy instead of adding a fourth chat.
        db.addChat(chat(9002, "502", "501", 40), callback);

        // Lookups match either direction: 9001 (time 30) and 9002 (time 40) both belong to
        // 501/502, oldest first, so index 0 is 9001 and the last timestamp is 40.
        assertEquals(2, db.getChats("502", "501").size());
        assertEquals(9001, db.getChats("502", "501").get(0).getId());
        assertEquals(40, db.getChats("501", "502").last().getTimeStamp());
        assertEquals(1, db.getChats("503", "501").size());
        assertEquals(0, db.getChats("504", "501").size());
    }

    private static ChatModel chat(int id, String sender, String receiver, long time) {
        ChatModel chat = new ChatModel();
        chat.setId(id);
        chat.setSenderId(sender);
        chat.setReceiverId(receiver);
        chat.setTimeStamp(time);
        chat.setMessage("m" + id);
        return chat;
    }
}
