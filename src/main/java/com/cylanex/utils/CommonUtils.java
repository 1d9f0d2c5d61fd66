/*
 * Static helpers used across screens: string preferences kept in one private file, connectivity
 * and toast feedback, two alert dialogs, keyboard hiding, gradient backgrounds, locale switching,
 * bitmap scaling and saving, URI lookup, date reformatting and input checks. Every preference read
 * or write goes through prefs, so setData, changeLocale and removeAllPreferences all work on the
 * same store. changeLocale reads the LOCALE key from that store. The class keeps no state of its
 * own.
 */
package com.cylanex.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.GradientDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.cylanex.MyApplication;
import com.cylanex.R;
import com.cylanex.interfaces.DialogCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

import static com.cylanex.utils.AppConstants.*;

/**
 * Shared helpers: preferences, locale, keyboard, backgrounds, dialogs, dates and images.
 */
public class CommonUtils {

    /**
     * Every preference lives in this one file; nothing saved reads as "".
     */
    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("cylanex", Context.MODE_PRIVATE);
    }

    public static String getPreferences(Context context, String key) {
        return prefs(context).getString(key, "");
    }

    /**
     * Another name for getPreferences; both return the same value for a key.
     */
    public static String getPreferencesString(Context context, String key) {
        return getPreferences(context, key);
    }

    public static void savePreferencesString(Context context, String key, String value) {
        // apply writes to disk in the background, but the in-memory value is visible to the next
        // read at once, so a get right after this call already sees value.
        prefs(context).edit().putString(key, value).apply();
    }

    public static void saveStringPreferences(Context context, String key, String value) {
        savePreferencesString(context, key, value);
    }

    public static void removeAllPreferences(Context context) {
        // Drops every key in the file, LOCALE included, so a later changeLocale falls back to
        // English.
        prefs(context).edit().clear().apply();
    }

    /**
     * Stores a user profile; the values come in this order.
     */
    public static void setData(Context context, String... values) {
        // values must hold at least these 19 entries, in this order. With fewer, the loop throws
        // ArrayIndexOutOfBoundsException after the earlier keys are already saved. Extra entries
        // are ignored.
        String[] keys = {USERNAME, USEREMAIL, USERPHONE, USERID, AGE, GENDER, WEIGHT, HEIGHT, PROFILEPIC,
                WORKOUTPREF, CURRENTLVL, PREINJURIES, DAILYNUTRI, CONSUMEPERDAY, FITNESSGOAL, TYPEOFEXER,
                MEDICATION, ISCOMPLETE, NOTES};
        for (int i = 0; i < keys.length; i++)
            savePreferencesString(context, keys[i], values[i]);
    }

    public static String prepareString(ArrayList<String> list) {
        // A null list and an empty list both give ""; ["a","b"] gives "a,b".
        return list == null ? "" : TextUtils.join(",", list);
    }

    public static boolean isOnline(Context context) {
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        // With no active network, getActiveNetworkInfo returns null, which counts as offline.
        return info != null && info.isConnected();
    }

    public static void showSnackbar(View view, String message) {
        // Shows a short Toast through the view's context.
        Toast.makeText(view.getContext(), message, Toast.LENGTH_SHORT).show();
    }

    public static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Status 602: the account is blocked, so OK ends the session.
     */
    public static void showBlockDialog(Context context) {
        // Not cancelable, so neither back nor a touch outside dismisses it; OK is the only way
        // out, and it always calls MyApplication.wrongApiToken.
        new AlertDialog.Builder(context)
                .setMessage("Your account has been blocked.")
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> MyApplication.wrongApiToken())
                .show();
    }

    /**
     * Yes runs the given callbacks.
     */
    public static void showcancelSubDialog(Context context, DialogCallback... callbacks) {
        new AlertDialog.Builder(context)
                .setMessage(R.string.cancel_subscription)
                .setPositiveButton(R.string.yes, (dialog, which) -> {
                    // Callbacks run in the order passed; with none, Yes only closes the dialog.
                    // Unlike the block dialog, this one can be dismissed with back.
                    for (DialogCallback callback : callbacks) callback.onYes();
                })
                .setNegativeButton(R.string.no, (dialog, which) -> dialog.cancel())
                .show();
    }

    public static void hide_keyboard(Activity activity) {
        // When nothing has focus, a new View is created so that there is still a view to ask for a
        // window token.
        View view = activity.getCurrentFocus() != null ? activity.getCurrentFocus() : new View(activity);
        ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void hideKeyboardOnOutSideTouch(View view, Activity activity) {
        hideKeyboardOnOutSideTouch(view, activity, null);
    }

    /**
     * A touch on any view but an EditText hides the keyboard (and the cursor of editText).
     */
    public static void hideKeyboardOnOutSideTouch(View view, Activity activity, EditText editText) {
        if (!(view instanceof EditText)) {
            // This replaces any touch listener already on the view. Returning false leaves the
            // touch unconsumed, so the view's own clicks and scrolling still work.
            view.setOnTouchListener((v, event) -> {
                hide_keyboard(activity);
                if (editText != null) editText.setCursorVisible(false);
                return false;
            });
        }
        // Recursing into every child lets one call on a root layout cover the whole tree.
        // EditTexts get no listener, so tapping a field does not hide the keyboard.
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                hideKeyboardOnOutSideTouch(((ViewGroup) view).getChildAt(i), activity, editText);
    }

    /**
     * A new drawable is built on each call, so the corner radius that initBg sets does not carry
     * over to app bars using the same colors.
     */
    private static GradientDrawable gradient(Context context) {
        return new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, new int[]{
                ContextCompat.getColor(context, R.color.pink), ContextCompat.getColor(context, R.color.purple)});
    }

    public static void appBarBg(Context context, View view) {
        view.setBackground(gradient(context));
    }

    public static void initBg(Context context, TextView textView) {
        GradientDrawable drawable = gradient(context);
        // 25 dp is converted to pixels first; at density 2.0 the radius is 50 px.
        drawable.setCornerRadius(dpToPx(context, 25));
        textView.setBackground(drawable);
    }

    public static void setStatusColor(Activity activity, int color) {
        activity.getWindow().setStatusBarColor(ContextCompat.getColor(activity, color));
    }

    public static void setBgImage(Activity activity, int drawable) {
        activity.getWindow().setBackgroundDrawableResource(drawable);
    }

    /**
     * Applies the saved LOCALE ("ar", else English) to this context and the application.
     */
    public static void changeLocale(Context context) {
        // Any stored value other than "ar", including the "" of an unset key, selects English.
        Locale locale = new Locale(getPreferences(context, LOCALE).equals("ar") ? "ar" : "en");
        Locale.setDefault(locale);
        // Both the given context's resources and the application's resources are updated, so
        // strings loaded through either one follow the new locale.
        for (Resources resources : new Resources[]{context.getResources(), context.getApplicationContext().getResources()}) {
            Configuration config = resources.getConfiguration();
            config.setLocale(locale);
            resources.updateConfiguration(config, resources.getDisplayMetrics());
        }
    }

    public static Resources getLocalizedResources(Context context, Locale locale) {
        // Works on a copy, so the context's own configuration stays as it was; only the returned
        // Resources use locale.
        Configuration config = new Configuration(context.getResources().getConfiguration());
        config.setLocale(locale);
        return context.createConfigurationContext(config).getResources();
    }

    public static float dpToPx(Context context, float dp) {
        return dp * context.getResources().getDisplayMetrics().density;
    }

    /**
     * Scales proportionally so that the longer side is at most maxSize.
     */
    public static Bitmap scaleDown(Bitmap bitmap, float maxSize, boolean filter) {
        // ratio is the smaller of the two side ratios, capped at 1 so small images are never
        // enlarged. Example: 2000x1000 with maxSize 500 gives ratios 0.25 and 0.5, so the ratio is
        // 0.25 and the result is 500x250.
        float ratio = Math.min(1f, Math.min(maxSize / bitmap.getWidth(), maxSize / bitmap.getHeight()));
        return Bitmap.createScaledBitmap(bitmap, Math.round(ratio * bitmap.getWidth()), Math.round(ratio * bitmap.getHeight()), filter);
    }

    /**
     * Saves the bitmap as a JPEG in the cache folder and returns its file uri.
     */
    public static Uri getImageUri(Context context, Bitmap bitmap) throws IOException {
        File file = new File(context.getCacheDir(), "IMG_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Quality is 90 of 100. try-with-resources closes the stream even if compress fails,
            // and an IOException reaches the caller.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return Uri.fromFile(file);
    }

    public static String getRealPathFromURI(Context context, Uri uri) {
        if ("file".equals(uri.getScheme())) return uri.getPath();
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null)) {
            // When the provider returns no cursor or no row, the URI's own path is returned
            // instead; the cursor is closed in every case.
            if (cursor == null || !cursor.moveToFirst()) return uri.getPath();
            // Index 0 is the DATA column, the only column in the projection.
            return cursor.getString(0);
        }
    }

    /**
     * Reformats a date; answers it unchanged when it does not parse.
     */
    public static String convertDate(String inFormat, String date, String outFormat) {
        try {
            // Parsing uses English so that month and day names in the input read the same on any
            // device. Formatting uses the current default locale, which changeLocale sets.
            return new SimpleDateFormat(outFormat, Locale.getDefault()).format(new SimpleDateFormat(inFormat, Locale.ENGLISH).parse(date));
        } catch (Exception e) {
            // Any failure returns date as given: a bad pattern, a null date or text that does not
            // parse.
            return date;
        }
    }

    public static boolean checkField(String value) {
        // Whitespace-only text counts as empty: "  " gives false.
        return value != null && !value.trim().isEmpty();
    }

    public static boolean isValidEmail(String email) {
        // A null email throws NullPointerException, as Pattern.matcher does.
        return Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    public static boolean isAlpha(String name) {
        // Accepts letters of any script and spaces, at least one character: "Sam Lee" passes,
        // while "Sam 4" and "" fail.
        return name.matches("[\\p{L} ]+");
    }
}
