/*
 * Sends SMS messages and launches activities from prepared intents. Intents naming an explicit
 * component start directly. SENDTO intents become a text message built from the "sms_number" and
 * "sms_body" extras, and a toast reports the result. VIEW intents that resolve to a browser
 * activity are tagged with this package name, and vnet URLs are opened only while the static
 * isCTWAPNetwork check passes. That check is also called directly by ShortcutActivity, and the
 * instance keeps only the Context passed to its constructor.
 */
package com.motorola.ctbrandservice;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.provider.Browser;
import android.provider.Settings;
import android.telephony.SmsManager;
import android.telephony.TelephonyManager;
import android.widget.Toast;

import com.motorola.android.telephony.PhoneModeManager;

public class Commander {
    /**
     * Used for starting activities, looking up system services, reading string resources, showing
     * toasts and building alert dialogs.
     */
    private Context m_context;

    public Commander(Context context) {
        m_context = context;
    }

    public void execIntent(Intent intent) {
        boolean isSmsSent = false;
        if (intent == null) {
            return;
        }
        String strAction = intent.getAction();
        // An explicit component takes priority over the action, so a SENDTO intent with a
        // component set is launched as an activity and sends no SMS.
        if (intent.getComponent() != null) {
            m_context.startActivity(intent);
            return;
        }
        if (strAction == null) {
            return;
        }
        if (intent.getAction().equals(Intent.ACTION_SENDTO)) {
            // On a dual-mode device the first enabled CDMA modem sends the message through the
            // default SmsManager. If no modem matches, isSmsSent stays false and the failure toast
            // appears.
            if (PhoneModeManager.isDmds()) {
                int[] modemIds = PhoneModeManager.getAllModemIds();
                for (int modemId : modemIds) {
                    if (PhoneModeManager.getPhoneTypeByModemId(modemId)
                            == TelephonyManager.PHONE_TYPE_CDMA
                            && PhoneModeManager.isModemEnabled(modemId)) {
                        // No sent or delivery PendingIntents are passed, so the success toast only
                        // means the send call returned, not that the message was delivered.
                        SmsManager.getDefault()
                                .sendTextMessage(intent.getStringExtra("sms_number"), null,
                                        intent.getStringExtra("sms_body"), null, null);
                        isSmsSent = true;
                        break;
                    }
                }
            } else {
                TelephonyManager telephonyManager = (TelephonyManager) m_context
                        .getSystemService(Context.TELEPHONY_SERVICE);
                if (telephonyManager != null) {
                    // A message is sent only when a SIM is ready; any other state leads to the
                    // failure toast.
                    if (TelephonyManager.SIM_STATE_READY == telephonyManager.getSimState()) {
                        SmsManager.getDefault().sendTextMessage(
                                intent.getStringExtra("sms_number"),
                                null,
                                intent.getStringExtra("sms_body"),
                                null, null);
                        isSmsSent = true;
                    }
                }
            }

            // The toast runs after either branch, so both the dual-mode path and the single-mode
            // path report through the same flag.
            if (isSmsSent) {
                Toast.makeText(m_context, m_context.getString(R.string.msg_sms), Toast.LENGTH_SHORT)
                        .show();
            } else {
                Toast.makeText(m_context, m_context.getString(R.string.failmsg_sms), Toast.LENGTH_SHORT)
                        .show();
            }
        } else if (intent.getAction().equals(Intent.ACTION_VIEW)) {
            // resolveActivity finds the activity that would handle this VIEW intent; when none
            // does, the intent is dropped. The application id extra is added, and the vnet check
            // made, only when that class name contains "BrowserActivity".
            ComponentName handler = intent.resolveActivity(m_context.getPackageManager());
            if (handler == null) {
                return;
            }
            if (handler.getClassName().contains("BrowserActivity")) {
                intent.putExtra(Browser.EXTRA_APPLICATION_ID, m_context.getPackageName());
                String url = intent.getDataString();
                // Only URLs containing the vnet host string need the CTWAP check; a null data
                // string or any other URL is launched directly.
                if (url != null && url.contains("vnet.mobi")) {
                    if (isCTWAPNetwork(m_context)) {
                        m_context.startActivity(intent);
                    } else {
                        // When the check fails, the intent is dropped and this alert tells the
                        // user the APN is unavailable.
                        new AlertDialog.Builder(m_context)
                                .setTitle(
                                        m_context.getString(R.string.notification_msg_connection_failed))
                                .setMessage(
                                        m_context.getString(R.string.notification_apn_not_available))
                                .setNegativeButton(m_context.getString(R.string.alert_dialog_ok), null)
                                .show();
                    }
                } else {
                    m_context.startActivity(intent);
                }

            } else {
                m_context.startActivity(intent);
            }

        } else {
            // Actions other than SENDTO and VIEW are started without changes.
            m_context.startActivity(intent);
        }

    }

    /**
     * @param context Context instance
     * @return true when data connection established with CTWAP Internet
     *         access, or otherwise return false.
     */
    public static boolean isCTWAPNetwork(Context context) {
        Uri PREFERAPN_URI = Uri.parse("content://telephony/carriers/preferapn");
        boolean isCTWAPNetwork = false;
        // Starting with TYPE_WIFI makes the method return false when there is no
        // ConnectivityManager, no network info array or no connected network.
        int currentNetworkType = ConnectivityManager.TYPE_WIFI;

        // check wifi connectivity
        ConnectivityManager connectivity = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivity != null) {
            NetworkInfo[] info = connectivity.getAllNetworkInfo();
            if (info != null) {
                // The loop keeps the type of the last connected network but stops at the first
                // connected Wi-Fi. For example, connected mobile then Wi-Fi ends as TYPE_WIFI and
                // returns false, while mobile alone continues to the APN check.
                for (int i = 0; i < info.length; i++) {
                    if (info[i].getState() == NetworkInfo.State.CONNECTED) {
                        currentNetworkType = info[i].getType();
                        if (currentNetworkType == ConnectivityManager.TYPE_WIFI)
                            break;
                    }
                }
            }
        }
        if (currentNetworkType == ConnectivityManager.TYPE_WIFI) {
            return isCTWAPNetwork;
        }
        String devicetype = Settings.System.getString(context.getContentResolver(),
                "default_data_network");
        // A missing default_data_network setting, or the value "gsm", means false without querying
        // the APN.
        if (devicetype == null || devicetype.equals("gsm")) {
            return isCTWAPNetwork;
        } else {
            // Only the first row of the preferred-APN query is read, and its user column decides
            // the result. A null or empty cursor leaves the result false.
            Cursor cursor = context.getContentResolver().query(PREFERAPN_URI,
                    new String[] {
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
                    // Putting the constant first means a null user column simply yields false.
                    if ("ctwap@mycdma.cn".equals(user)) {
                        isCTWAPNetwork = true;
                    }
                } else {
                    cursor.close();
                }
            }
        }
        return isCTWAPNetwork;
    }

}
