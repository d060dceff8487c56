/*
 * Opens the vnet URI from resources in a viewing activity, but only when the device is on the
 * CTWAP APN. Otherwise it shows an alert whose OK button finishes the activity. Its own
 * isCTWAPNetwork follows Commander's check, except that it branches on PhoneModeManager.isDmds():
 * only dual-mode devices consult the default_data_network setting. Single-mode devices go straight
 * to the preferred APN's user column once no Wi-Fi connection is found.
 */
package com.motorola.ctbrandservice;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;

import com.motorola.android.telephony.PhoneModeManager;

public class LaunchVnetActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The URI comes from R.string.uri_vnet and is built before the check so the log line
        // records it in both outcomes.
        Intent intent = new Intent( Intent.ACTION_VIEW, Uri.parse(getString(R.string.uri_vnet)));
        Log.d("LaunchVnetActivity", " intent" + intent); 
        
            if ( isCTWAPNetwork(this) ){
                startActivity(intent);
                // Finishing right after the launch keeps this activity out of the back stack
                // behind the viewer.
                finish();
            }else{
                new AlertDialog.Builder(this)
                        .setTitle(getString(R.string.notification_msg_connection_failed))
                        .setMessage(getString(R.string.notification_apn_not_available))
                        .setNegativeButton(getString(R.string.alert_dialog_ok), new DialogInterface.OnClickListener() {
                            // OK is the only button, and pressing it finishes the activity, so the
                            // user returns to where the launch started.
                            public void onClick(DialogInterface dialog, int whichButton) {
                                finish();
                            }
                        })
                        .show();
            }
     
        
    }
    
    boolean isCTWAPNetwork(Context context)
    {
        Uri PREFERAPN_URI = Uri
                .parse("content://telephony/carriers/preferapn");
        boolean isCTWAPNetwork = false;
        // Starting as TYPE_WIFI makes the method return false when connectivity is unavailable or
        // nothing is connected.
        int currentNetworkType = ConnectivityManager.TYPE_WIFI ;
        
        //check wifi connectivity
        ConnectivityManager connectivity = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivity != null) {
            NetworkInfo[] info = connectivity.getAllNetworkInfo();
            if (info != null) {
                // Any connected Wi-Fi network ends the scan with TYPE_WIFI. Otherwise the last
                // connected network's type remains, which sends the method on to the APN lookup.
                for (int i = 0; i < info.length; i++) {
                    if (info[i].getState() == NetworkInfo.State.CONNECTED) {
                        currentNetworkType = info[i].getType();
                        if(currentNetworkType == ConnectivityManager.TYPE_WIFI)
                            break;
                    }
                }
            }
        }
        if(currentNetworkType == ConnectivityManager.TYPE_WIFI ){
            return isCTWAPNetwork;
        }
        Cursor cursor = null;
        if (PhoneModeManager.isDmds()) {
            String devicetype = Settings.System.getString(context.getContentResolver(),
                    "default_data_network");
            // On dual-mode devices, a null default_data_network or "gsm" returns false before the
            // APN query.
            if (devicetype == null || devicetype.equals("gsm")) {
                return isCTWAPNetwork;
            } else {
                cursor = context.getContentResolver().query(PREFERAPN_URI, new String[] {
                        "_id", "user"
                }, null, null, "name ASC");
                if (cursor != null) {
                    if (cursor.getCount() > 0) {
                        cursor.moveToFirst();
                        String user = cursor.getString(cursor.getColumnIndexOrThrow("user"));
                        if (cursor != null) {
                            cursor.close();
                            cursor = null;
                        }
                        if ("ctwap@mycdma.cn".equals(user)) {
                            isCTWAPNetwork = true;
                        }
                    } else {
                        cursor.close();
                    }
                }
            }
        } else {
            // The single-mode branch skips the default_data_network setting entirely, so any
            // connected non-Wi-Fi network leads straight to the preferred-APN query.
            cursor = context.getContentResolver().query(
                PREFERAPN_URI, new String[] {
                    "_id", "user"
                }, null, null, "name ASC");
            // A null or empty cursor leaves the result false; otherwise only the first row's user
            // column is compared.
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                String user = cursor.getString(cursor.getColumnIndexOrThrow("user"));
                if (cursor != null) {
                    cursor.close();
                    cursor = null;
                }
                if ("ctwap@mycdma.cn".equals(user)) {
                    isCTWAPNetwork = true;
                }
            } else if (cursor != null) {
                cursor.close();
            }
        }
        return isCTWAPNetwork;
    }
}
