/*
 * Checks the gate that decides whether web pages open, and which network it requires. Shortcut
 * aliases route to ShortcutActivity, which opens its URL or shows an "APN not available" dialog.
 * LaunchVnetActivity opens the vnet URI only on ctwap. Commander.isCTWAPNetwork is checked against
 * the preferred APN user, the default_data_network setting and the connected networks, and
 * Commander.execIntent is checked for each kind of intent. Phone.preferApn sets the APN user and
 * data network, and the static PhoneModeManager modem list is reset after each test.
 */
package com.motorola.ctbrandservice;

import static com.motorola.ctbrandservice.Phone.context;
import static com.motorola.ctbrandservice.Phone.dialog;
import static com.motorola.ctbrandservice.Phone.installBrowser;
import static com.motorola.ctbrandservice.Phone.preferApn;
import static com.motorola.ctbrandservice.Phone.press;
import static com.motorola.ctbrandservice.Phone.string;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.telephony.SmsManager;

import com.motorola.android.telephony.PhoneModeManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class VnetTest {
    /**
     * The web page used where the tests expect an open to depend on the network check.
     */
    private static final String VNET = "http://vnet.mobi/";

    @After
    public void singleMode() {
        PhoneModeManager.setModems(new int[0], new int[0], new boolean[0]);
    }

    /**
     * Builds an explicit intent naming an activity-alias while building ShortcutActivity itself,
     * so the activity sees the alias name in its intent; a null url leaves the intent without
     * data.
     */
    private static ShortcutActivity openShortcut(String alias, String url) {
        Intent intent = new Intent(Intent.ACTION_MAIN)
                .setComponent(new ComponentName(context(), "com.motorola.ctbrandservice." + alias));
        if (url != null) {
            intent.setData(Uri.parse(url));
        }
        return Robolectric.buildActivity(ShortcutActivity.class, intent).setup().get();
    }

    @Test
    public void shortcutOpensItsUrlOrTellsThatCtwapIsMissing() throws Exception {
        // Each alias must name ShortcutActivity as its target activity; getActivityInfo throws
        // when the name is unknown, hence the throws clause.
        for (String alias : new String[] {"ShortcutEmail", "ShortcutIMusic", "ShortcutVideo"}) {
            assertEquals(ShortcutActivity.class.getName(), context().getPackageManager()
                    .getActivityInfo(new ComponentName(context(), "com.motorola.ctbrandservice." + alias), 0)
                    .targetActivity);
        }
        // The iMusic alias opens its URL straight away, with no APN set up, and finishes.
        ShortcutActivity activity = openShortcut("ShortcutIMusic", string(R.string.uri_imusic));
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(string(R.string.uri_imusic), view.getDataString());
        assertTrue(activity.isFinishing());

        // The email alias with the vnet URL and no ctwap APN starts nothing and stays open behind
        // the dialog until it is cancelled.
        activity = openShortcut("ShortcutEmail", VNET);
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());
        assertEquals(string(R.string.notification_apn_not_available), shadowOf(dialog()).getMessage());
        press(AlertDialog.BUTTON_NEGATIVE);
        assertTrue(activity.isFinishing());

        // The video alias with no data, or with an https URL, starts nothing and finishes at once.
        for (String url : new String[] {null, "https://video.example.com/"}) {
            activity = openShortcut("ShortcutVideo", url);
            assertNull(shadowOf(activity).getNextStartedActivity());
            assertTrue(activity.isFinishing());
        }
    }

    @Test
    public void vnetLauncherOpensVnetOnlyOnCtwap() {
        // On a single-mode phone the data network is left unset; the ctwap user alone is enough
        // here.
        preferApn("ctwap@mycdma.cn", null);
        LaunchVnetActivity activity = Robolectric.buildActivity(LaunchVnetActivity.class).setup().get();
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(string(R.string.uri_vnet), view.getDataString());
        assertTrue(activity.isFinishing());

        // Any other user gives a dialog titled with the connection-failed text, and cancelling it
        // finishes the activity.
        preferApn("ctnet@mycdma.cn", null);
        activity = Robolectric.buildActivity(LaunchVnetActivity.class).setup().get();
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(string(R.string.notification_msg_connection_failed), shadowOf(dialog()).getTitle());
        press(AlertDialog.BUTTON_NEGATIVE);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void ctwapNeedsMobileDataOnCdmaAndTheCtwapApnUser() {
        // Only ctwap with "cdma" passes; ctwap with the setting null or "gsm", and ctnet with
        // "cdma", all fail.
        preferApn("ctwap@mycdma.cn", "cdma");
        assertTrue(Commander.isCTWAPNetwork(context()));
        preferApn("ctwap@mycdma.cn", null);
        assertFalse(Commander.isCTWAPNetwork(context()));
        preferApn("ctwap@mycdma.cn", "gsm");
        assertFalse(Commander.isCTWAPNetwork(context()));
        preferApn("ctnet@mycdma.cn", "cdma");
        assertFalse(Commander.isCTWAPNetwork(context()));

        preferApn("ctwap@mycdma.cn", "cdma");
        // Wi-Fi wins over the mobile network before it and the WiMAX network after it.
        for (int type : new int[] {ConnectivityManager.TYPE_WIFI, ConnectivityManager.TYPE_WIMAX}) {
            // Each type is registered as connected and available, with subtype 0, on the shadowed
            // ConnectivityManager.
            shadowOf(context().getSystemService(ConnectivityManager.class)).setNetworkInfo(type,
                    ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0,
                            true, NetworkInfo.State.CONNECTED));
        }
        assertFalse(Commander.isCTWAPNetwork(context()));
    }

    @Test
    public void vnetLauncherReadsTheDataNetworkOnlyOnADualModePhone() {
        LaunchVnetActivity activity = Robolectric.buildActivity(LaunchVnetActivity.class).setup().get();
        preferApn("ctwap@mycdma.cn", "gsm");
        // With one modem, the launcher's own check passes on "gsm", where Commander's check above
        // fails, because it doesn't read the data network setting.
        assertTrue(activity.isCTWAPNetwork(context()));

        // Two enabled modems make isDmds true; from here the setting counts: "gsm" fails, "cdma"
        // passes, and ctnet still fails.
        PhoneModeManager.setModems(new int[] {0, 1}, new int[] {1, 2}, new boolean[] {true, true});
        assertFalse(activity.isCTWAPNetwork(context()));
        preferApn("ctwap@mycdma.cn", "cdma");
        assertTrue(activity.isCTWAPNetwork(context()));
        preferApn("ctnet@mycdma.cn", "cdma");
        assertFalse(activity.isCTWAPNetwork(context()));
    }

    @Test
    public void commanderStartsOrStopsEachKindOfIntent() {
        // A plain activity hosts the Commander, so every intent it starts is captured on that
        // activity's shadow.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Commander commander = new Commander(activity);
        // An explicit SENDTO carrying SMS extras must be started as given, and no text may go out
        // through SmsManager.
        Intent explicit = new Intent(Intent.ACTION_SENDTO).setClassName(context(), "a.B")
                .putExtra("sms_number", "10000").putExtra("sms_body", "x");
        commander.execIntent(explicit);
        assertEquals(explicit, shadowOf(activity).getNextStartedActivity());
        assertNull(shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams());

        Intent dial = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:10000"));
        commander.execIntent(dial);
        assertEquals(dial, shadowOf(activity).getNextStartedActivity());

        // An empty intent must start nothing.
        commander.execIntent(new Intent());
        assertNull(shadowOf(activity).getNextStartedActivity());

        installBrowser();
        // A vnet VIEW with a browser installed but no ctwap APN starts nothing and shows the "APN
        // not available" dialog.
        commander.execIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(VNET)));
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(string(R.string.notification_apn_not_available), shadowOf(dialog()).getMessage());

        preferApn("ctwap@mycdma.cn", "cdma");
        // On ctwap over "cdma" the same VIEW starts, carrying this package as the browser
        // application id.
        commander.execIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(VNET)));
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(VNET, view.getDataString());
        assertEquals(context().getPackageName(),
                view.getStringExtra("com.android.browser.application_id"));
    }
}
