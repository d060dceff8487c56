/*
 * Test helper: plays the phone's parts that the Robolectric host lacks (installed apps, a browser,
 * the preferred APN) and taps list rows and dialog buttons as a user would.
 */
package com.motorola.ctbrandservice;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ListActivity;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.widget.ListView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Static helpers that all work on the application of the running Robolectric test, so the apps,
 * providers and settings they add are seen by every activity built in that test.
 */
final class Phone {
    static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * Resolves a resource against the app's own resources, so tests compare with the exact text
     * the activities use.
     */
    static String string(int id) {
        return context().getString(id);
    }

    /**
     * nonLocalizedLabel is the label the package manager returns without any resources, e.g.
     * "Store App", which EsurfingTest then expects as a row title. The ApplicationInfo repeats the
     * package name so the activity sits in that package.
     */
    static void installApp(String packageName, String className, String label) {
        ActivityInfo activity = new ActivityInfo();
        activity.packageName = packageName;
        activity.name = className;
        activity.nonLocalizedLabel = label;
        activity.applicationInfo = new ApplicationInfo();
        activity.applicationInfo.packageName = packageName;
        shadowOf(context().getPackageManager()).addOrUpdateActivity(activity);
    }

    /**
     * Registers a browser activity with a VIEW filter in the DEFAULT category for the http scheme,
     * so http VIEW intents resolve to an activity; addActivityIfNotPresent lets several calls in
     * one test add the component once.
     */
    static void installBrowser() {
        ComponentName browser = new ComponentName("com.android.browser",
                "com.android.browser.BrowserActivity");
        shadowOf(context().getPackageManager()).addActivityIfNotPresent(browser);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("http");
        shadowOf(context().getPackageManager()).addIntentFilterForActivity(browser, filter);
    }

    /** The preferred APN has this user, on a network whose default_data_network is the given one. */
    static void preferApn(String user, String dataNetwork) {
        // The provider is registered under the "telephony" authority, and the returned instance
        // gets the user, so each query of that authority gives that user back.
        Robolectric.setupContentProvider(ApnProvider.class, "telephony").user = user;
        // The network type is written to Settings.System; null stores a null value, which VnetTest
        // treats as having no data network set.
        Settings.System.putString(context().getContentResolver(), "default_data_network", dataNetwork);
    }

    static void tapRow(ListActivity activity, int position) {
        ListView list = activity.getListView();
        // performItemClick needs a row view, so one is made through the adapter with the list as
        // parent; the row id passed is the position.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        // Runs work posted to the main looper, such as dialogs shown or activities started, before
        // the test checks the result.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static AlertDialog dialog() {
        // The latest alert dialog shown in this test, from any activity; null if none has been
        // shown.
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    static void press(int button) {
        // Clicks the given button of the latest dialog and runs the posted work; this throws if no
        // dialog has been shown yet.
        dialog().getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Public static so Robolectric can create it by class; the user stays null until preferApn
     * sets it.
     */
    public static class ApnProvider extends ContentProvider {
        String user;

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args,
                String sortOrder) {
            // Ignores the URI, projection, selection and order, and returns one row with _id 1 and
            // the set user.
            MatrixCursor cursor = new MatrixCursor(new String[] {"_id", "user"});
            cursor.addRow(new Object[] {1, user});
            return cursor;
        }

        @Override
        public boolean onCreate() {
            // True reports that creation succeeded, so the provider can be queried.
            return true;
        }

        @Override
        public String getType(Uri uri) {
            // The writes and the type lookup do nothing, since the tests only query this provider.
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
