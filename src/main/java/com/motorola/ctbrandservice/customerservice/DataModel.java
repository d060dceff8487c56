/*
 * Holds the customer service menu as parallel icon, title and intent arrays indexed by list
 * position, plus the sub-menu intents for the e-hall, subscription and hotline dialogs. The
 * activity builds its rows from loadData. For rows with empty intents, it asks createDialog for
 * the dialog whose id equals the row index. Each dialog's listener maps the user's choice to one
 * of the prepared intents and passes it to the Commander.
 */
package com.motorola.ctbrandservice.customerservice;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.motorola.ctbrandservice.Commander;
import com.motorola.ctbrandservice.R;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DataModel {
    /**
     * These ids are both row indices and dialog ids, so they must match the order of icon, title
     * and action.
     */
    private static final int menu_id_ehall          = 0;
    private static final int menu_id_subscription   = 1;
    private static final int menu_id_prl            = 2;
    private static final int menu_id_chotline       = 3;

    private int               icon[]; // menu icon  list
    private Activity          m_context;// context of activity
    private String            title[];     // menu title list
    private Intent            action[];
    private Commander         m_cmd;
    private Intent[] action_chotline;
    private String[] title_ehall;
    private Intent[] action_ehall;
    private String[] title_subscription;
    private Intent[] action_subscription;

    public DataModel(Activity context, Commander cmd) {
        m_context = context;
        m_cmd = cmd;
        icon = new int[] { R.drawable.mobile_e_hall,
                R.drawable.my_subscription, R.drawable.prl_update,
                R.drawable.customer_hotline, R.drawable.global_hotline,
                R.drawable.phone_service_guide };
        title = context.getResources().getStringArray(R.array.menu_customerservice);
        // Empty intents at rows 0, 1 and 3 are markers that make CustomerService open a dialog
        // instead of launching them.
        action = new Intent[] {new Intent(), new Intent(), new Intent(Intent.ACTION_SENDTO), new Intent(), 
            new Intent(context,GlobalHotline.class), new Intent(context,PhoneServiceGuide.class)};
        // Row 2 sends an SMS whose number and body travel as extras. The e-hall and subscription
        // messages below use the same pattern.
        action[menu_id_prl].putExtra("sms_number", context.getString(R.string.uri_prl_number));
        action[menu_id_prl].putExtra("sms_body", context.getString(R.string.uri_prl_msg));

        action_chotline = new Intent[] {new Intent(Intent.ACTION_CALL, Uri.fromParts("tel", context.getString(R.string.uri_chotline_10000), null)),
              new Intent(Intent.ACTION_CALL, Uri.fromParts("tel", context.getString(R.string.uri_chotline_10001), null))};
        
        title_ehall = context.getResources().getStringArray(R.array.menu_ehall);
        // Order must match the resource array menu_ehall, since the tapped item index selects the
        // intent.
        action_ehall = new Intent[] {new Intent(Intent.ACTION_VIEW, Uri.parse(context.getString(R.string.uri_ehall_wap))),
                    new Intent(Intent.ACTION_SENDTO)};
        action_ehall[1].putExtra("sms_number", context.getString(R.string.uri_ehall_number));
        action_ehall[1].putExtra("sms_body", context.getString(R.string.uri_ehall_msg));
        
        title_subscription = context.getResources().getStringArray(R.array.menu_subscribe);
        // Both subscription entries go to the same number and differ only in the message body;
        // order must match menu_subscribe.
        action_subscription = new Intent[] {new Intent(Intent.ACTION_SENDTO), new Intent(Intent.ACTION_SENDTO)};
        action_subscription[0].putExtra("sms_number", context.getString(R.string.uri_subscribe_number));
        action_subscription[0].putExtra("sms_body", context.getString(R.string.uri_subscribe_check));
        action_subscription[1].putExtra("sms_number", context.getString(R.string.uri_subscribe_number));
        action_subscription[1].putExtra("sms_body", context.getString(R.string.uri_subscribe_undo));
    }
    
    
    public List loadData() {
        List myData = new ArrayList();
        int len = Array.getLength(title);
        // Mismatched lengths yield an empty list rather than a partial one.
        if (len == Array.getLength(icon)
                && len == Array.getLength(action)) {
            for (int i = 0; i < len; i++) {
                addItem(myData, icon[i], title[i], action[i]);
            }
        }
        return myData;
    }
    
    @SuppressWarnings("unchecked")
    protected void addItem(List data, int icon, String name, Intent intent) {
        if (null != data) {
            Map temp = new HashMap();
            temp.put("icon", icon);
            temp.put("title", name);
            temp.put("intent", intent);
            data.add(temp);
        }
    }
    public Dialog createDialog(int id) {
        Dialog dlg = null;
        switch (id) {
            case menu_id_chotline:
                dlg = createCHotlineDialog(id);
                break;
            case menu_id_ehall:
                dlg = createEhallDialog(id);
                break;
            case menu_id_subscription:
                dlg = createSubscriptionDialog(id);
                break;
            default:
                // Other ids, including the directly launched rows, get no dialog.
                break;
        }
        return dlg;
    }
    
    protected final class ListDialogOnClickListener implements
            DialogInterface.OnClickListener {
        private int     m_id;

        public ListDialogOnClickListener(int id) {
            m_id = id;
        }

        public void onClick(DialogInterface dialog, int whichButton) {
            if (menu_id_ehall == m_id) {
                // For a setItems list, whichButton is the index of the tapped item. So in the
                // e-hall dialog, item 0 opens the wap page and item 1 sends the SMS.
                m_cmd.execIntent(action_ehall[whichButton]);
            } else if (menu_id_subscription == m_id){
                m_cmd.execIntent(action_subscription[whichButton]);
            }
        }
    }
    
    protected final class CHotlineDialogOnClickListener implements
            DialogInterface.OnClickListener {
        private boolean m_isOK;

        public CHotlineDialogOnClickListener(boolean isOK) {
            m_isOK = isOK;
        }

        public void onClick(DialogInterface dialog, int whichButton) {
            // The positive button dials the first hotline number and the negative button the
            // second, so both buttons place a call.
            if (m_isOK) {
                m_cmd.execIntent(action_chotline[0]);
            } else {
                m_cmd.execIntent(action_chotline[1]);
            }
        }
    }

    /**
     * 
     * Show dialog like 10000 and 10001
     * 
     * @param id : the dialog identifier
     * @return : the hotline dialog
     */
    protected Dialog createCHotlineDialog(int id) {
        return new AlertDialog.Builder(m_context).setTitle(m_context.getString(R.string.app_chotline)).setIcon(icon[id])
                .setMessage(m_context.getString(R.string.label_chotline_msg)).setPositiveButton(R.string.menu_chotline_10000,
                        new CHotlineDialogOnClickListener(true)).setNegativeButton(R.string.menu_chotline_10001,
                        new CHotlineDialogOnClickListener(false)).create();
    }

    /**
     * 
     * Show dialog for e-hall sub menu
     * 
     * @param id : the dialog identifier
     * @return : the e-hall dialog
     */
    protected Dialog createEhallDialog(int id) {
        return new AlertDialog.Builder(m_context).setTitle(m_context.getString(R.string.app_select_mode)).setIcon(
                icon[id]).setItems(title_ehall, new ListDialogOnClickListener(id)).create();
    }
    
    protected Dialog createSubscriptionDialog(int id) {
        return new AlertDialog.Builder(m_context).setTitle(m_context.getString(R.string.app_select_command)).setIcon(
                icon[id]).setItems(title_subscription, new ListDialogOnClickListener(id)).create();
    }
}
