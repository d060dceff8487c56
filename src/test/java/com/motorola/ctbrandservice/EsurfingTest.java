/*
 * Checks the Esurfing list in the two modes the start intent's action chooses. With MAIN, it lists
 * fixed rows plus rows for apps the package manager knows, and it starts the tapped row. With
 * CREATE_SHORTCUT, it lists a shorter set, and a tap returns a shortcut result and finishes. Apps
 * are registered through Phone.installApp before the activity is built, so the package manager
 * knows them when setup runs.
 */
package com.motorola.ctbrandservice;

import static com.motorola.ctbrandservice.Phone.installApp;
import static com.motorola.ctbrandservice.Phone.string;
import static com.motorola.ctbrandservice.Phone.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.widget.ListAdapter;

import com.motorola.ctbrandservice.customerservice.CustomerService;
import com.motorola.ctbrandservice.esurfing.Esurfing;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class EsurfingTest {
    /**
     * The action alone picks the mode; setup() runs the lifecycle through resume, so the adapter
     * is filled before the test reads it.
     */
    private static Esurfing start(String action) {
        return Robolectric.buildActivity(Esurfing.class, new Intent(action)).setup().get();
    }

    /**
     * Adapter items are maps read by the keys "title" and "icon"; a raw Map is enough because the
     * test only compares values.
     */
    private static Map row(Esurfing activity, int position) {
        return (Map) activity.getListAdapter().getItem(position);
    }

    @Test
    public void menuShowsInstalledAppsAndStartsTheTappedRow() {
        installApp("com.eshore.ezone", "com.eshore.ezone.StartActivity", "Store App");
        installApp("com.telecom.video", "com.telecom.video.ui.activity.LoadingActivity", "Video App");
        Esurfing activity = start(Intent.ACTION_MAIN);

        ListAdapter rows = activity.getListAdapter();
        List<Object> titles = new ArrayList<>();
        for (int i = 0; i < rows.getCount(); i++) {
            titles.add(row(activity, i).get("title"));
        }
        // e-Live and SMS e-Live are not installed, so their rows are left out.
        assertEquals(Arrays.asList("189 Email", "Store App", "Vnet", "Video App", "iMusic",
                "Customer Service", "PIM", "UTK"), titles);
        // Rows for installed apps (Store App at 1, Video App at 3) carry a Drawable from the
        // package manager, while the fixed Vnet row carries the resource id.
        assertTrue(row(activity, 1).get("icon") instanceof Drawable);
        assertTrue(row(activity, 3).get("icon") instanceof Drawable);
        assertEquals(R.drawable.vnet, row(activity, 2).get("icon"));

        // Position 5 is "Customer Service" in the list checked above, and it must start that
        // activity in this package by explicit component.
        tapRow(activity, 5);
        assertEquals(new ComponentName(activity, CustomerService.class),
                shadowOf(activity).getNextStartedActivity().getComponent());
    }

    @Test
    public void createShortcutReturnsTheTappedShortcut() {
        installApp("com.gwsoft.imusic.controller", "com.gwsoft.imusic.controller.IMusicActivity",
                "Music App");
        Esurfing activity = start(Intent.ACTION_CREATE_SHORTCUT);
        // With only the music app installed, three rows are listed: email at 0, the music app at 1
        // and video at 2, as the taps below use.
        assertEquals(3, activity.getListAdapter().getCount());

        tapRow(activity, 0);
        // The result must be RESULT_OK and the activity must finish, as a shortcut picker hands
        // back one choice.
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
        Intent shortcut = result.getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT);
        // The email shortcut targets the ShortcutEmail alias in this package with uri_email as
        // data, not a real app component.
        assertEquals(new ComponentName(activity, "com.motorola.ctbrandservice.ShortcutEmail"),
                shortcut.getComponent());
        assertEquals(string(R.string.uri_email), shortcut.getDataString());
        assertEquals(string(R.string.title_email_shortcut),
                result.getStringExtra(Intent.EXTRA_SHORTCUT_NAME));
        Intent.ShortcutIconResource icon = result.getParcelableExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE);
        // The icon is named as package:type/entry so the launcher can load it from this package.
        assertEquals("com.motorola.ctbrandservice:drawable/ic_shortcut_189email", icon.resourceName);

        // A fresh activity is started because the last one has already finished.
        activity = start(Intent.ACTION_CREATE_SHORTCUT);
        tapRow(activity, 1);
        result = shadowOf(activity).getResultIntent();
        shortcut = result.getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT);
        // An installed app's shortcut points straight at its component, and its label becomes the
        // shortcut name.
        assertEquals(new ComponentName("com.gwsoft.imusic.controller",
                "com.gwsoft.imusic.controller.IMusicActivity"), shortcut.getComponent());
        assertEquals("Music App", result.getStringExtra(Intent.EXTRA_SHORTCUT_NAME));

        // Same activity as row 1; the new tap replaces the result, and getResultIntent gives the
        // latest.
        tapRow(activity, 2);
        shortcut = shadowOf(activity).getResultIntent().getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT);
        assertEquals(new ComponentName(activity, "com.motorola.ctbrandservice.ShortcutVideo"),
                shortcut.getComponent());
        assertEquals(string(R.string.uri_video), shortcut.getDataString());
    }
}
