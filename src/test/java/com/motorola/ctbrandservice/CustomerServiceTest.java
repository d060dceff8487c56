/*
 * Drives the CustomerService list and checks each row's effect. Some rows send a text through
 * SmsManager only when a ready SIM or a suitable modem is found. Another opens a web page, the
 * hotline row places a call from either dialog button, and two rows open further screens.
 * Robolectric shadows supply the SIM state and capture the last text sent and the latest toast.
 * PhoneModeManager keeps its modem description in static fields that outlive a test, so the @After
 * method resets them.
 */
package com.motorola.ctbrandservice;

import static com.motorola.ctbrandservice.Phone.dialog;
import static com.motorola.ctbrandservice.Phone.installBrowser;
import static com.motorola.ctbrandservice.Phone.press;
import static com.motorola.ctbrandservice.Phone.string;
import static com.motorola.ctbrandservice.Phone.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Build;
import android.telephony.SmsManager;
import android.telephony.TelephonyManager;
import android.view.ViewGroup;
import android.widget.TextView;

import com.motorola.android.telephony.PhoneModeManager;
import com.motorola.ctbrandservice.customerservice.CustomerService;
import com.motorola.ctbrandservice.customerservice.GlobalHotline;
import com.motorola.ctbrandservice.customerservice.PhoneServiceGuide;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSmsManager;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CustomerServiceTest {
    /**
     * List positions used by the tests; rows 4 and 5 are tapped by literal number in
     * hotlineAndGuideScreensOpenFromTheirRows.
     */
    private static final int EHALL = 0, SUBSCRIPTION = 1, PRL = 2, HOTLINE = 3;

    private final CustomerService activity =
            Robolectric.buildActivity(CustomerService.class).setup().get();

    @After
    public void singleMode() {
        // Empty arrays make PhoneModeManager.isDmds false again, so the next test starts on a
        // single-mode phone.
        PhoneModeManager.setModems(new int[0], new int[0], new boolean[0]);
    }

    private void setSimState(int state) {
        // Sets the SIM state on the same TelephonyManager service the activity gets from its
        // context.
        shadowOf(activity.getSystemService(TelephonyManager.class)).setSimState(state);
    }

    private ShadowSmsManager sms() {
        return shadowOf(SmsManager.getDefault());
    }

    /**
     * Checks the destination and body against resource strings and the success toast. It then
     * clears the captured text, so a later assertNothingSent can't see an old message.
     */
    private void assertSent(int number, int body) {
        ShadowSmsManager.TextSmsParams sent = sms().getLastSentTextMessageParams();
        assertEquals(string(number), sent.getDestinationAddress());
        assertEquals(string(body), sent.getText());
        assertEquals(string(R.string.msg_sms), ShadowToast.getTextOfLatestToast());
        sms().clearLastSentTextMessageParams();
    }

    /**
     * Passes only if nothing was captured since the last assertSent cleared it, and the latest
     * toast is the failure text.
     */
    private void assertNothingSent() {
        assertNull(sms().getLastSentTextMessageParams());
        assertEquals(string(R.string.failmsg_sms), ShadowToast.getTextOfLatestToast());
    }

    /**
     * Tapping these rows opens a list dialog; clickOnItem picks an entry by index, then the chosen
     * action runs.
     */
    private void chooseItem(int row, int item) {
        tapRow(activity, row);
        shadowOf(dialog()).clickOnItem(item);
    }

    @Test
    public void textsGoOutWhenTheSimIsReady() {
        // Needed for the e-hall item 0 below, which is expected to start a VIEW of uri_ehall_wap.
        installBrowser();
        setSimState(TelephonyManager.SIM_STATE_READY);
        tapRow(activity, PRL);
        assertSent(R.string.uri_prl_number, R.string.uri_prl_msg);

        chooseItem(EHALL, 1);
        assertSent(R.string.uri_ehall_number, R.string.uri_ehall_msg);
        chooseItem(EHALL, 0);
        assertEquals(string(R.string.uri_ehall_wap),
                shadowOf(activity).getNextStartedActivity().getDataString());

        chooseItem(SUBSCRIPTION, 0);
        assertSent(R.string.uri_subscribe_number, R.string.uri_subscribe_check);
        chooseItem(SUBSCRIPTION, 1);
        assertSent(R.string.uri_subscribe_number, R.string.uri_subscribe_undo);

        // On a single-mode phone with no SIM, the same row must send nothing and show the failure
        // toast.
        setSimState(TelephonyManager.SIM_STATE_ABSENT);
        tapRow(activity, PRL);
        assertNothingSent();
    }

    @Test
    public void dualModePhoneTextsThroughAnEnabledModemOfType2() {
        setSimState(TelephonyManager.SIM_STATE_ABSENT);
        // Modem 0 has type 1 and modem 1 has type 2. With only modem 0 enabled, nothing is sent
        // even though the phone is dual mode.
        PhoneModeManager.setModems(new int[] {0, 1}, new int[] {1, 2}, new boolean[] {true, false});
        tapRow(activity, PRL);
        assertNothingSent();

        // Now only modem 1, which has type 2, is enabled, and the text goes out although the SIM
        // state is still absent.
        PhoneModeManager.setModems(new int[] {0, 1}, new int[] {1, 2}, new boolean[] {false, true});
        tapRow(activity, PRL);
        assertSent(R.string.uri_prl_number, R.string.uri_prl_msg);
    }

    @Test
    public void hotlineButtonsCall10000And10001() {
        tapRow(activity, HOTLINE);
        // The positive button must call 10000; only the data is checked here, while the negative
        // button's check below also covers ACTION_CALL.
        press(AlertDialog.BUTTON_POSITIVE);
        assertEquals("tel:10000", shadowOf(activity).getNextStartedActivity().getDataString());
        tapRow(activity, HOTLINE);
        press(AlertDialog.BUTTON_NEGATIVE);
        Intent call = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:10001", call.getDataString());
    }

    @Test
    public void hotlineAndGuideScreensOpenFromTheirRows() {
        tapRow(activity, 4);
        Intent hotline = shadowOf(activity).getNextStartedActivity();
        assertEquals(GlobalHotline.class.getName(), hotline.getComponent().getClassName());
        // The screen is built from the intent the row started, so it gets the same extras; its
        // first content child must show the global_hotline text.
        Activity screen = Robolectric.buildActivity(GlobalHotline.class, hotline).setup().get();
        ViewGroup content = screen.findViewById(android.R.id.content);
        assertEquals(string(R.string.global_hotline), ((TextView) content.getChildAt(0)).getText().toString());

        tapRow(activity, 5);
        Intent guide = shadowOf(activity).getNextStartedActivity();
        assertEquals(PhoneServiceGuide.class.getName(), guide.getComponent().getClassName());
        screen = Robolectric.buildActivity(PhoneServiceGuide.class, guide).setup().get();
        String text = ((TextView) screen.findViewById(R.id.tv_phone_guide)).getText().toString();
        // Build.MODEL is whatever value Robolectric reports; passing the text as the message shows
        // it when the check fails.
        assertTrue(text, text.contains(Build.MODEL));
    }
}
