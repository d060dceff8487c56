/*
 * Drives the BestTone list screen through Robolectric and checks what each tapped row starts. Rows
 * 0 and 1 should open their URIs in a browser, and row 2 should ask in a dialog before it places a
 * call. The switchboard row should ask for a number in a dialog, store it in shared preferences
 * and then offer to call it. The helpers below read back the intents the activity started and the
 * preference it wrote, and they share the activity built in the field initializer.
 */
package com.motorola.ctbrandservice;

import static com.motorola.ctbrandservice.Phone.dialog;
import static com.motorola.ctbrandservice.Phone.installBrowser;
import static com.motorola.ctbrandservice.Phone.press;
import static com.motorola.ctbrandservice.Phone.string;
import static com.motorola.ctbrandservice.Phone.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.EditText;

import com.motorola.ctbrandservice.besttone.BestTone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BestToneTest {
    /**
     * List position of the switchboard row; tapRow works by position, so this value must change if
     * the row order changes.
     */
    private static final int SWITCHBOARD = 6;

    /**
     * JUnit makes a new test instance per method, so each test gets a fresh activity; setup()
     * takes it through create, start and resume, so its list is ready for tapRow.
     */
    private final BestTone activity = Robolectric.buildActivity(BestTone.class).setup().get();

    /**
     * Each call takes one intent off the shadow's queue of started activities. It expects a direct
     * ACTION_CALL, not a dial; for example, "12345678" must arrive as "tel:12345678".
     */
    private void assertCalled(String number) {
        Intent call = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:" + number, call.getDataString());
    }

    /**
     * Works only while the latest dialog is one that holds the num_edit field; pressing OK then
     * idles the looper through Phone.press.
     */
    private void enterSwitchboardNumber(String number) {
        ((EditText) dialog().findViewById(R.id.num_edit)).setText(number);
        press(AlertDialog.BUTTON_POSITIVE);
    }

    /**
     * Reads the preference straight from the file with mode 0; the null default tells "never
     * saved" apart from a saved empty value.
     */
    private String storedSwitchboardNumber() {
        return activity.getSharedPreferences("com.motorola.ctbesttone", 0)
                .getString("com.motorola.ctbesttone.switchboard", null);
    }

    @Test
    public void searchRowsOpenInTheBrowserAndCallRowsAskFirst() {
        installBrowser();
        // Row 0 must start a VIEW of uri_LSearch that carries this package as the browser
        // application id, which is why a browser is installed first.
        tapRow(activity, 0);
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(string(R.string.uri_LSearch), view.getDataString());
        assertEquals(activity.getPackageName(), view.getStringExtra("com.android.browser.application_id"));
        tapRow(activity, 1);
        assertEquals(string(R.string.uri_LBS), shadowOf(activity).getNextStartedActivity().getDataString());

        tapRow(activity, 2);
        assertEquals(string(R.string.msg_AirTicketh), shadowOf(dialog()).getMessage());
        // Cancelling the confirm dialog must start nothing; getNextStartedActivity returns null
        // once the queue is empty.
        press(AlertDialog.BUTTON_NEGATIVE);
        assertNull(shadowOf(activity).getNextStartedActivity());
        // A second tap shows a new confirm dialog, and press acts on that latest one.
        tapRow(activity, 2);
        press(AlertDialog.BUTTON_POSITIVE);
        assertCalled(string(R.string.uri_AirTicketh));
    }

    @Test
    public void switchboardKeepsTheNumberItCalls() {
        tapRow(activity, SWITCHBOARD);
        assertEquals(string(R.string.switchboard_input), shadowOf(dialog()).getTitle());
        // Saving stores the number at once and then shows a confirm dialog whose message is
        // msg_Switchboard followed by the number.
        enterSwitchboardNumber("12345678");
        assertEquals("12345678", storedSwitchboardNumber());
        assertEquals(string(R.string.msg_Switchboard) + "12345678", shadowOf(dialog()).getMessage());
        press(AlertDialog.BUTTON_POSITIVE);
        assertCalled("12345678");

        tapRow(activity, SWITCHBOARD);
        // With a number stored, the row opens the confirm dialog first, and its negative button
        // leads to an edit dialog filled with that number.
        press(AlertDialog.BUTTON_NEGATIVE);
        assertEquals(string(R.string.switchboard_edit), shadowOf(dialog()).getTitle());
        assertEquals("12345678", ((EditText) dialog().findViewById(R.id.num_edit)).getText().toString());
        AlertDialog edit = dialog();
        // Saving an empty number keeps the same edit dialog as the latest, so no confirm dialog
        // follows, yet the empty value is still written.
        enterSwitchboardNumber("");
        assertSame(edit, dialog());
        assertEquals("", storedSwitchboardNumber());

        // After that, the row acts as if no number were known: it shows the input dialog again and
        // places no call.
        tapRow(activity, SWITCHBOARD);
        assertEquals(string(R.string.switchboard_input), shadowOf(dialog()).getTitle());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
