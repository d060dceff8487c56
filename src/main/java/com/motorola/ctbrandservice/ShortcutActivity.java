package com.motorola.ctbrandservice;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

public class ShortcutActivity extends Activity {
    private Commander cmd;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        Uri data = intent.getData();
        if(data != null){
            if(data.toString().startsWith("http://")){
                // Non-vnet URLs skip the network check, so only vnet links depend on the APN.
                if(Commander.isCTWAPNetwork(this) || !data.toString().contains("vnet.mobi")){
                    // The new intent carries just the VIEW action and the data URI; nothing else
                    // from the shortcut intent is copied.
                    Intent viewIntent = new Intent(Intent.ACTION_VIEW,data);
                    startActivity(viewIntent);
                    finish();
                }else{
                    final AlertDialog alertDlg = new AlertDialog.Builder(this)
                    .setTitle(getString(R.string.notification_msg_connection_failed))
                    .setMessage(getString(R.string.notification_apn_not_available))
                    .setNegativeButton(getString(R.string.alert_dialog_ok), null)
                    .show();
                    // Cancelling by back press or an outside touch dismisses the dialog, and every
                    // dismissal, including OK, reaches the listener that finishes the activity.
                    alertDlg.setOnCancelListener(new DialogInterface.OnCancelListener(){
                        public void onCancel(DialogInterface dialog){
                            alertDlg.dismiss();
                        }
                    });
                    alertDlg.setOnDismissListener(new DialogInterface.OnDismissListener(){
                        public void onDismiss(DialogInterface dialog){
                            finish();
                        }
                    });
                }
            }else{
                finish();
            }
        }else{
            finish();
        }
    }
}
