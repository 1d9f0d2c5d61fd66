/*
 * Drives the subscription screens end to end under Robolectric against the local stub server: the
 * trainer list and its search, trainer detail and the payment web page, the user's trainers and
 * cancelling, payment history for user and trainer, and the policy page. Tests sign up or log in
 * through TestBackend, open screens with Robolectric, and wait with until() for server answers
 * that arrive on other threads. Home screens are switched by posting a MenuEventModel on the
 * EventBus, as the menu does. Payments are settled by marking a reference number paid on the
 * server before the payment page reports that it has finished.
 */
package com.cylanex;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.cylanex.UserActivities.HomeActivity;
import com.cylanex.UserActivities.TrainerDetailActivity;
import com.cylanex.UserActivities.TrainerListActivity;
import com.cylanex.UserActivities.UserPersonalInfoActivity;
import com.cylanex.interfaces.OnLastItem;
import com.cylanex.models.MenuEventModel;
import com.cylanex.trainerActivities.TrainerHomeActivity;
import com.cylanex.utils.AppConstants;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.io.Serializable;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;

import stub.server.ServerControl;

import static com.cylanex.TestBackend.nextStarted;
import static com.cylanex.TestBackend.pref;
import static com.cylanex.TestBackend.until;
import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Issue 8: trainer list and detail, subscribing and paying, my trainers, payment history, policies. */
@RunWith(RobolectricTestRunner.class)
public class SubscriptionJobsTest {

    @BeforeClass
    public static void backend() {
        TestBackend.start();
    }

    /** Runs what clicks left queued: ButterKnife enables its clicks again only then, for all later tests. */
    @After
    public void settle() {
        TestBackend.reset();
    }

    // ---- trainer list -------------------------------------------------------------------------

    @Test
    public void trainerListShowsTrainersAndOpensOne() {
        TestBackend.signUp("List User");
        TrainerListActivity activity = Robolectric.buildActivity(TrainerListActivity.class).setup().get();
        RecyclerView recycler = activity.findViewById(R.id.recycler);
        until(() -> rowNamed(recycler, R.id.tv_trainer_name, "Sara Haddad") != null);
        rowNamed(recycler, R.id.tv_trainer_name, "Sara Haddad").performClick();
        Intent detail = nextStarted(activity);
        assertEquals(TrainerDetailActivity.class.getName(), detail.getComponent().getClassName());
        // Opened from the list, so the intent has no "profile" extra; the profile-opened case is
        // covered further down.
        assertFalse(detail.hasExtra("profile"));
    }

    @Test
    public void laterPageWithNoTrainersKeepsTheListAndSearchThatFindsNoneSaysSo() {
        TestBackend.signUp("Search User");
        TrainerListActivity activity = Robolectric.buildActivity(TrainerListActivity.class).setup().get();
        RecyclerView recycler = activity.findViewById(R.id.recycler);
        View loader = activity.findViewById(R.id.loadmore);
        // The adapter is only set once the first page has arrived, so its count is the full first
        // page.
        until(() -> recycler.getAdapter() != null);
        int shown = recycler.getAdapter().getItemCount();
        ((OnLastItem) activity).notifyRecycler(); // as the adapter does at the last row
        assertEquals(View.VISIBLE, loader.getVisibility());
        until(() -> loader.getVisibility() == View.GONE);
        assertEquals(shown, recycler.getAdapter().getItemCount());
        assertEquals(View.GONE, activity.findViewById(R.id.noData).getVisibility());

        search(activity, "Sara");
        // A search that matches one trainer replaces the list; one that matches none shows the
        // no-match text in noData.
        until(() -> recycler.getAdapter().getItemCount() == 1);
        search(activity, "nobody-by-this-name");
        TextView noData = activity.findViewById(R.id.noData);
        until(() -> noData.getVisibility() == View.VISIBLE);
        assertEquals(activity.getString(R.string.activity_trainer_list_no_match), noData.getText().toString());
    }

    // ---- trainer detail, subscribe and pay ----------------------------------------------------

    @Test
    public void trainerDetailShowsProfileAndUnpaidPaymentFails() throws Exception {
        TestBackend.signUp("Detail User");
        TrainerDetailActivity detail = Robolectric.buildActivity(TrainerDetailActivity.class, detailOf("Alex Morgan")).setup().get();
        assertEquals("ALEX MORGAN", text(detail, R.id.tv_appbar_title));
        // The localized currency and per-month strings are swapped for fixed words, so the check
        // holds in any language.
        assertEquals("250 AED / month", text(detail, R.id.tv_charge).replace(detail.getString(R.string.aed), "AED")
                .replace(detail.getString(R.string.permonth), "/ month"));
        // Each specialty becomes a bullet line, and the lines are joined with newlines.
        assertEquals("\u2022  Strength training\n\u2022  Weight loss\n\u2022  Mobility", text(detail, R.id.tv_trainer_specialty));
        detail.findViewById(R.id.iv_insta).performClick();
        // The Instagram icon starts a view intent carrying the trainer's link.
        assertEquals("https://social.example/ig/alex.morgan", shadowOf(detail).getNextStartedActivity().getDataString());
        // Runs the queued tasks so ButterKnife accepts the next click on this screen.
        shadowOf(getMainLooper()).idle();

        WebViewActivity payment = pay(detail);
        // Nothing marked this reference paid, so the page reports failure and the subscribed flag
        // stays "0".
        assertEquals("Payment failed", shownMessage());
        assertEquals("0", pref(AppConstants.ISSUBSCRIBED));
        // Confirming the failure dialog finishes the payment screen.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertTrue(payment.isFinishing());
    }

    /** Opened from the profile before its trainer has loaded: the social icons show and do nothing. */
    @Test
    public void trainerDetailWithoutTheTrainerIgnoresTheSocialIcons() {
        // A null "data" trainer with a "profile" extra: no icon may start an activity or crash.
        TrainerDetailActivity detail = Robolectric.buildActivity(TrainerDetailActivity.class,
                new Intent().putExtra("data", (Serializable) null).putExtra("profile", "")).setup().get();
        for (int id : new int[]{R.id.iv_insta, R.id.iv_fb, R.id.iv_twitter}) {
            detail.findViewById(id).performClick();
            shadowOf(getMainLooper()).idle();
        }
        assertEquals(null, shadowOf(detail).getNextStartedActivity());
    }

    @Test
    public void paidPaymentSubscribesAndOpensOnboarding() throws Exception {
        TestBackend.signUp("Paying User");
        TrainerDetailActivity detail = Robolectric.buildActivity(TrainerDetailActivity.class, detailOf("Omar Khalil")).setup().get();
        detail.findViewById(R.id.tv_subscribe).performClick();
        Intent web = nextStarted(detail);
        String url = web.getStringExtra("URL");
        // The reference is everything after "referenceNum=" up to the end of the URL; for a URL
        // ending "referenceNum=42" it is "42". It is marked paid before the page finishes.
        ServerControl.markPaid(TestBackend.server, url.substring(url.indexOf("referenceNum=") + "referenceNum=".length())); // test-only

        WebViewActivity payment = Robolectric.buildActivity(WebViewActivity.class, web).setup().get();
        pageFinished(payment, url);
        // Now the page reports success, the subscribed flag becomes "1", and confirming leads to
        // UserPersonalInfoActivity.
        assertEquals("Payment is successfull", shownMessage());
        assertEquals("1", pref(AppConstants.ISSUBSCRIBED));
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(UserPersonalInfoActivity.class.getName(), nextStarted(payment).getComponent().getClassName());
    }

    // ---- my trainers and cancelling -----------------------------------------------------------

    @Test
    public void myTrainersCancelsTheSubscription() {
        // paidUser leaves a logged-in user with one paid subscription to trainer 11.
        TestBackend.paidUser("Cancelling User");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Menu position 7 shows the user's trainers.
        RecyclerView recycler = show(home, 7).findViewById(R.id.recycler);
        until(() -> rowNamed(recycler, R.id.tv_trainer_name, "Alex Morgan") != null);
        TextView cancel = rowNamed(recycler, R.id.tv_trainer_name, "Alex Morgan").findViewById(R.id.tv_cancel_subs);
        assertEquals(home.getString(R.string.cancel_subscription), cancel.getText().toString());
        cancel.performClick();
        // Confirms the cancellation dialog.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // Showing the screen again loads the list afresh, so the "cancelled" label has to come
        // from the server's answer.
        RecyclerView again = show(home, 7).findViewById(R.id.recycler); // the list again, from the server
        until(() -> {
            View row = rowNamed(again, R.id.tv_trainer_name, "Alex Morgan");
            return row != null && ((TextView) row.findViewById(R.id.tv_cancel_subs)).getText().toString()
                    .equals(home.getString(R.string.cancelled));
        });
    }

    // ---- payment history ----------------------------------------------------------------------

    @Test
    public void userSeesWhatTheyPaidAndTheirOwnMenu() {
        TestBackend.paidUser("History User");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Menu position 6 shows the user's payment history.
        View history = show(home, 6);
        RecyclerView recycler = history.findViewById(R.id.chat_recycler);
        // This new user paid once, so exactly one row is expected.
        until(() -> recycler.getChildCount() == 1);
        View row = recycler.getChildAt(0);
        assertEquals("Alex Morgan", text(row, R.id.tv_name));
        assertEquals("250 AED", text(row, R.id.tv_charges));
        // The screen's menu icon opens the user's menu activity.
        history.findViewById(R.id.iv_menu).performClick();
        assertEquals(com.cylanex.UserActivities.MenuActivity.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void trainerSeesWhoPaidAndAPayerWithNoPictureShowsThePlaceholder() {
        TestBackend.paidUser("Payer NoPic");
        // Logs the trainer in after the payer, so the trainer's home is shown; position 8 is the
        // trainer's payment history.
        TestBackend.login("alex.trainer@example.com", "trainer123", "2");
        TrainerHomeActivity home = Robolectric.buildActivity(TrainerHomeActivity.class).setup().get();
        RecyclerView recycler = show(home, 8).findViewById(R.id.chat_recycler);
        until(() -> rowNamed(recycler, R.id.tv_name, "Payer NoPic") != null);
        ImageView picture = rowNamed(recycler, R.id.tv_name, "Payer NoPic").findViewById(R.id.ivProfilePic);
        // Gives the row a leftover bitmap, as a reused row would show another payer's picture.
        picture.setImageBitmap(Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888)); // as a reused row shows
        // Rebinding must put the placeholder resource back for a payer with no picture.
        recycler.getAdapter().notifyDataSetChanged();
        until(() -> shadowOf(((ImageView) rowNamed(recycler, R.id.tv_name, "Payer NoPic").findViewById(R.id.ivProfilePic))
                .getDrawable()).getCreatedFromResId() == R.mipmap.trainer_placeholder);
    }

    @Test
    public void paymentHistoryOfflineHidesItsProgress() {
        TestBackend.login("user@example.com", "user123", "1");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // With no active network, opening history shows the no-connection toast and leaves its
        // progress hidden.
        shadowOf((ConnectivityManager) home.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        View history = show(home, 6);
        assertEquals(home.getString(R.string.noConection), ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, history.findViewById(R.id.progress).getVisibility());
        SwipeRefreshLayout swipe = history.findViewById(R.id.swipelayout);
        // A pull while offline must not leave the spinner running.
        TestBackend.pull(swipe);
        assertFalse(swipe.isRefreshing());
    }

    @Test
    public void paymentHistoryAsksForTheNextPageAgainAfterOfflineOrAFailure() {
        TestBackend.paidUser("Payer Many");
        // Ten more paid subscriptions alternating trainers "12" (even i) and "11" (odd i), plus
        // the one from paidUser: eleven payments, so the second page holds one row.
        for (int i = 0; i < 10; i++) ServerControl.markPaid(TestBackend.server, TestBackend.subscribe(i % 2 == 0 ? "12" : "11"));
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        View history = show(home, 6);
        RecyclerView recycler = history.findViewById(R.id.chat_recycler);
        View loader = history.findViewById(R.id.loadmore);
        // The first page is ten rows.
        until(() -> recycler.getAdapter() != null && recycler.getAdapter().getItemCount() == 10);
        ConnectivityManager connectivity = (ConnectivityManager) home.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        // Reaching the last row offline must not leave the loader showing.
        bindLast(recycler);
        assertEquals(View.GONE, loader.getVisibility());
        shadowOf(connectivity).setActiveNetworkInfo(network);
        String server = System.getProperty("cylanex.server");
        // Points requests at an address where they fail; the previous value comes back in finally,
        // so later tests reach the server again.
        System.setProperty("cylanex.server", "http://127.0.0.1:1/");
        try {
            bindLast(recycler);
            // The failed page request hides the loader again.
            until(() -> loader.getVisibility() == View.GONE);
        } finally {
            System.setProperty("cylanex.server", server);
        }
        // Back on the real server, the same last row asks for page two again and the eleventh row
        // arrives.
        bindLast(recycler);
        until(() -> recycler.getAdapter().getItemCount() == 11);
    }

    // ---- policies -----------------------------------------------------------------------------

    @Test
    public void policiesOpenFromUserAndTrainerSettings() throws Exception {
        TestBackend.login("user@example.com", "user123", "1");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Position 4 is the user's settings and position 5 is the trainer's; both privacy links
        // open the policy page.
        show(home, 4).findViewById(R.id.tv_privacy).performClick();
        assertPolicyPage(nextStarted(home));

        TestBackend.login("sara.trainer@example.com", "trainer123", "2");
        TrainerHomeActivity trainer = Robolectric.buildActivity(TrainerHomeActivity.class).setup().get();
        show(trainer, 5).findViewById(R.id.tv_privacy).performClick();
        assertPolicyPage(nextStarted(trainer));
    }

    // ---- helpers --------------------------------------------------------------------------------

    private static void assertPolicyPage(Intent intent) throws Exception {
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        // The title is the policies string in upper case.
        assertEquals(page.getString(R.string.policies_t_c).toUpperCase(), text(page, R.id.tv_appbar_title));
        String url = shadowOf((WebView) page.findViewById(R.id.wvGoogle)).getLastLoadedUrl();
        // Fetches the URL the web view loaded and checks that the page body is the terms page.
        assertTrue(fetch(url)[1].contains("Terms and policies"));
    }

    /** The intent with which the trainer list opens this trainer's detail. */
    private static Intent detailOf(String name) {
        // Needs a logged-in user; builds a new list each call and waits until the named row is
        // laid out.
        TrainerListActivity list = Robolectric.buildActivity(TrainerListActivity.class).setup().get();
        RecyclerView recycler = list.findViewById(R.id.recycler);
        until(() -> rowNamed(recycler, R.id.tv_trainer_name, name) != null);
        rowNamed(recycler, R.id.tv_trainer_name, name).performClick();
        return nextStarted(list);
    }

    /** Subscribes on the detail screen and lets the payment page finish loading. */
    private static WebViewActivity pay(TrainerDetailActivity detail) throws Exception {
        detail.findViewById(R.id.tv_subscribe).performClick();
        Intent web = nextStarted(detail);
        // Subscribing opens WebViewActivity with the payment URL in its "URL" extra.
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        WebViewActivity payment = Robolectric.buildActivity(WebViewActivity.class, web).setup().get();
        pageFinished(payment, web.getStringExtra("URL"));
        return payment;
    }

    /** What the WebView would do: load the page from the stand-in, follow its redirect, report the end. */
    private static void pageFinished(WebViewActivity activity, String url) throws Exception {
        WebView webView = activity.findViewById(R.id.wvGoogle);
        // The activity must have loaded exactly the URL it was given.
        assertEquals(url, shadowOf(webView).getLastLoadedUrl());
        // The client receives the final URL after redirects, as a real page load would report it.
        shadowOf(webView).getWebViewClient().onPageFinished(webView, fetch(url)[0]);
    }

    /** The final URL after redirects and the page's text. */
    private static String[] fetch(String url) throws Exception {
        // HttpURLConnection follows same-protocol redirects, and getURL read after getInputStream
        // gives the URL it ended at.
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        // The \A delimiter makes the whole body a single token; an empty body has no token and
        // gives "".
        try (InputStream in = connection.getInputStream(); Scanner scanner = new Scanner(in, "UTF-8").useDelimiter("\\A")) {
            String body = scanner.hasNext() ? scanner.next() : "";
            return new String[]{connection.getURL().toString(), body};
        } finally {
            connection.disconnect();
        }
    }

    /** Once the screen shown has its answer, picks a menu position as the menu does; answers the view of the screen the home shows. */
    private static View show(AppCompatActivity home, int pos) {
        // Keeps waiting while FLAG_NOT_TOUCHABLE is set on the window; only that bit counts,
        // whatever other flags are set.
        until(() -> (home.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE) == 0);
        // The home screen listens for MenuEventModel; idling runs the fragment change before the
        // view is read.
        EventBus.getDefault().post(new MenuEventModel(pos));
        shadowOf(getMainLooper()).idle();
        // Answers the view of whatever fragment now fills llContainer.
        return home.getSupportFragmentManager().findFragmentById(R.id.llContainer).getView();
    }

    private static String shownMessage() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Fails unless the latest dialog is still showing.
        assertTrue(dialog.isShowing());
        return shadowOf(dialog).getMessage().toString();
    }

    private static void search(TrainerListActivity activity, String name) {
        EditText search = activity.findViewById(R.id.et_search);
        search.setText(name);
        // The search runs on the keyboard's search action, not on each text change.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    /** Binds the last row of the first page again, as scrolling back to it does. */
    private static void bindLast(RecyclerView recycler) {
        // Forces every row to bind again, so position 9, the last of a ten-row page, is bound anew
        // even if it was already showing.
        recycler.getAdapter().notifyDataSetChanged();
        recycler.scrollToPosition(9);
        // Binding that row is what calls the adapter's last-row callback and asks for the next
        // page.
        until(() -> recycler.findViewHolderForAdapterPosition(9) != null);
    }

    /** The row whose text view id shows this text, or null. */
    private static View rowNamed(RecyclerView recycler, int id, String text) {
        // Scans only the rows laid out now, so a row scrolled out of view is not found; the first
        // match wins.
        for (int i = 0; i < recycler.getChildCount(); i++) {
            View row = recycler.getChildAt(i);
            if (text.equals(text(row, id))) return row;
        }
        return null;
    }

    private static String text(AppCompatActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }
}
