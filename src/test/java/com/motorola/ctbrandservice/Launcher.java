/*
 * The start: plays the launcher's part on the Robolectric host. It asks the package manager for
 * this package's MAIN / LAUNCHER activities, starts each with its launcher intent and prints what
 * it shows. Its name keeps it out of the test command; the README's start command runs it.
 */
package com.motorola.ctbrandservice;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ListActivity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.widget.ListAdapter;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class Launcher {
    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(context.getPackageName());
        for (ResolveInfo info : context.getPackageManager().queryIntentActivities(main, 0)) {
            Intent launch = new Intent(main).setClassName(context, info.activityInfo.name)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            ShadowAlertDialog.reset();
            Activity activity = Robolectric.buildActivity(
                    Class.forName(info.activityInfo.name).asSubclass(Activity.class), launch)
                    .setup().get();
            System.out.println("== " + activity.getTitle());
            if (activity instanceof ListActivity) {
                ListAdapter rows = ((ListActivity) activity).getListAdapter();
                for (int i = 0; i < rows.getCount(); i++) {
                    TextView text = rows.getView(i, null, null).findViewById(R.id.list_text);
                    System.out.println("  " + text.getText());
                }
            }
            AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
            if (alert != null) {
                System.out.println("  [" + shadowOf(alert).getTitle() + "] " + shadowOf(alert).getMessage());
            }
        }
    }
}
