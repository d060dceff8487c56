/*
 * Holds the BestTone menu as parallel arrays indexed by list position (titles, icons, intents and
 * dialog messages) and builds both the list rows and the dialogs shown for call entries. The
 * activity passes a tapped position to showDialerDlg, which picks a dialog id; Android then calls
 * createDialog with that id and caches the result. The switchboard entry has no fixed number: its
 * number is kept in shared preferences and entered through an edit dialog. switchboardEMode and
 * the removeDialog calls make sure the cached dialogs are rebuilt with the current number and
 * title.
 */
package com.motorola.ctbrandservice.besttone;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.motorola.ctbrandservice.Commander;
import com.motorola.ctbrandservice.R;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DataModel {
	// menu id
	private static final int menu_id_LocalSearch  = 0;
	private static final int menu_id_LBS  = 1;
	/**
	 * Index of the switchboard row, also used as its dialog id. Dialog id 101 lies outside the
	 * menu indices, so it cannot clash with a row position.
	 */
	private static final int menu_id_switchboard  = 6;
	private static final int dlg_id_switchboard_edit = 101;
	/**
	 * All four arrays are indexed by menu position 0 to 7 and must stay in the same order.
	 * menu_title comes from a resource array that must have as many entries as menu_icon and
	 * menu_action.
	 */
	private String menu_title[]; // menu title list
	private int    menu_icon[] ; // menu icon  list
	private Intent menu_action[];// menu action list
	private String menu_msg[];       // menu message list

	private Activity  m_context; // context of activity
	private Commander m_cmd;     // the command executer
	private SharedPreferences switchboard;
	private String title_switchboard_edit;
	private String title_switchboard_input;
	/**
	 * True while the user has chosen Edit from the switchboard call dialog. It selects the edit
	 * dialog's title and makes showDialerDlg open the edit dialog even when a number is stored.
	 */
	private boolean switchboardEMode = false;
	/**
	 * Preference key under which the switchboard number is stored.
	 */
	private String m_pre_board = "com.motorola.ctbesttone.switchboard";
	
	/**
	 * Constructor
	 * 
	 * @param context : the context of activity
	 * @param cmd     : the command executer
	 */
	public DataModel(Activity context,Commander cmd) {
		m_context    = context;
		m_cmd        = cmd;
		menu_title   = m_context.getResources().getStringArray(R.array.menu_besttone);
		menu_icon    = new int[] {
				R.drawable.local_search,
				R.drawable.lbs,
				R.drawable.air_ticket_booking,
				R.drawable.hotel_booking,
				R.drawable.restaurant_booking,
				R.drawable.calling_secretary,
				R.drawable.switchboard_service,
				R.drawable.call118114};
		// Entries 0 and 1 are ACTION_VIEW, so the activity launches them directly; all the rest
		// are ACTION_CALL and go through a dialog first.
		menu_action  = new Intent[] {
				new Intent(Intent.ACTION_VIEW, Uri.parse(m_context.getString(R.string.uri_LSearch))),
				new Intent(Intent.ACTION_VIEW, Uri.parse(m_context.getString(R.string.uri_LBS))),
				new Intent(Intent.ACTION_CALL, Uri.fromParts("tel", m_context.getString(R.string.uri_AirTicketh), null)),
				new Intent(Intent.ACTION_CALL, Uri.fromParts("tel", m_context.getString(R.string.uri_Hotel), null)),
				new Intent(Intent.ACTION_CALL, Uri.fromParts("tel", m_context.getString(R.string.uri_Restaurant), null)),
				new Intent(Intent.ACTION_CALL, Uri.fromParts("tel", m_context.getString(R.string.uri_CallingSecretary), null)),
				new Intent(Intent.ACTION_CALL, null),
				new Intent(Intent.ACTION_CALL, Uri.fromParts("tel", m_context.getString(R.string.uri_118114), null))};
		// Entries 0 and 1 have no message because they never get a confirm dialog. The switchboard
		// message is put in front of the stored number in createSwitchBoardDlg.
		menu_msg     = new String[]{
				null,
				null,
				m_context.getString(R.string.msg_AirTicketh),
				m_context.getString(R.string.msg_Hotel),
				m_context.getString(R.string.msg_Restaurant),
				m_context.getString(R.string.msg_CallingSecretary),
				m_context.getString(R.string.msg_Switchboard),
				m_context.getString(R.string.msg_118114)};
		switchboard = m_context.getSharedPreferences("com.motorola.ctbesttone" , Activity.MODE_PRIVATE);
		title_switchboard_edit = m_context.getString(R.string.switchboard_edit);
		title_switchboard_input = m_context.getString(R.string.switchboard_input);
	}	
	
	/**
	 * Load data for list view 
	 * 
	 * @return : the list data
	 */
	@SuppressWarnings("unchecked")
	public List loadData() {
		List myData = new ArrayList();
		int len = Array.getLength(menu_title);
		// If the resource array and the built-in arrays differ in length, no rows are added and an
		// empty list is returned. menu_msg is not part of this check.
		if (len == Array.getLength(menu_action) && len == Array.getLength(menu_icon)) {
			for(int i =0; i < len; i++) {
				this.addItem(myData, menu_icon[i], menu_title[i], menu_action[i]);
			}	
		}
		return myData;
	}

	
	/**
	 * Add data to the list
	 * 
	 * @param data    : the list data to add to
	 * @param icon    : the menu icon for the item
	 * @param name    : the menu name for the item
	 * @param action  : the sending intent
	 */
	@SuppressWarnings("unchecked")
	protected void addItem(List data, int icon, String name, Intent action) {
		if(null!=data) {
			// Keys match the from-array given to SimpleAdapter in BestTone, and the activity reads
			// the intent back under "intent".
			Map temp = new HashMap();
	        temp.put("icon",  icon);
	        temp.put("title", name);
	        temp.put("intent",action);
	        data.add(temp);	
		}
	}
	
	public void showDialerDlg(int id){
		// Example: with no stored number, tapping row 6 opens dialog 101 to enter one. With a
		// stored number it opens dialog 6, unless Edit was just chosen.
		if(id == menu_id_switchboard){
			String switchboard_num = switchboard.getString(m_pre_board, null);
			if(switchboard_num != null && !switchboardEMode ){
				m_context.showDialog(id);
			}else{
				m_context.showDialog(dlg_id_switchboard_edit);
			}
		}else{
			m_context.showDialog(id);
		}
	}
	
	public Dialog createDialog(int id) {
        Dialog dlg = null;
        switch (id) {
        	// View entries never request a dialog, so these ids yield null.
        	case  menu_id_LBS :
        	case  menu_id_LocalSearch :
        		break;
        	case  menu_id_switchboard :
        		dlg = createSwitchBoardDlg(id);
        		break;
        	case dlg_id_switchboard_edit:
        		dlg = createSwitchBoardEditDlg();
        		break;
        	default:
				// Ids 2 to 5 and 7 get a plain confirm dialog; the id must be a valid menu index
				// because it indexes the title, icon and message arrays.
				dlg = createConfirmDlg(id);
			break;
        }
        return dlg;
	}
	
	/**
	 *  Class inherits android.content.DialogInterface.OnClickListener for strong click operation
	 * 
	 */	
	protected final class AlertDialogOnClickListener implements DialogInterface.OnClickListener {
		private int     m_id;
		private boolean m_isOK;
		public AlertDialogOnClickListener(int id,boolean isOK){
			m_id = id;
			m_isOK = isOK;
		}
		public void onClick(DialogInterface dialog, int whichButton) {
			if(m_isOK){
				// On OK the fixed-number intent for that row is handed to the Commander; Cancel
				// only closes the dialog.
				m_cmd.execIntent(menu_action[m_id]);
			}
		}
	}

	/**
	 * 
	 * Show dialog before phone call
	 * 
	 * @param id : the dialog identifier
	 * @return : the confirm dialog
	 */
	protected Dialog createConfirmDlg(int id) {
		return new AlertDialog.Builder(m_context).setTitle(menu_title[id])
                .setIcon(menu_icon[id]).setMessage(menu_msg[id])
                .setPositiveButton(R.string.alert_dialog_ok, new AlertDialogOnClickListener(id,true))
                .setNegativeButton(R.string.alert_dialog_cancel, new AlertDialogOnClickListener(id,false))
                .create();
	}	
	
	protected final class SwitchBoardDialogOnClickListener implements DialogInterface.OnClickListener {
		private int     m_id;
		private boolean m_isOK;
		public SwitchBoardDialogOnClickListener(int id,boolean isOK){
			m_id = id;
			m_isOK = isOK;
		}
		
		public void onClick(DialogInterface dialog, int whichButton) {
			if(m_isOK){
				String switchboard_num = switchboard.getString(m_pre_board, null);
				// An empty stored number is not dialed.
				if(switchboard_num != null && switchboard_num.length()>0){
					m_cmd.execIntent(new Intent(menu_action[m_id].getAction(),Uri.fromParts("tel", switchboard_num,null)));
				}
			}else{
				// Edit mode is set before dialog 101 is shown, so a freshly built edit dialog gets
				// the edit title rather than the input title.
				switchboardEMode = true;
				m_context.showDialog(dlg_id_switchboard_edit);
			}
		}
	}
	
	protected Dialog createSwitchBoardDlg(int id) {
		
		String switchboard_num = switchboard.getString(m_pre_board, null);
		// A stored but empty number falls back to the edit dialog, which is then cached under the
		// switchboard id 6.
		if(switchboard_num != null && switchboard_num.length() >0) {
			return new AlertDialog.Builder(m_context).setTitle(menu_title[id])
	            .setIcon(menu_icon[id]).setMessage(menu_msg[id]+switchboard_num)
	            .setPositiveButton(R.string.alert_dialog_call, new SwitchBoardDialogOnClickListener(id,true))
	            .setNegativeButton(R.string.alert_dialog_edit, new SwitchBoardDialogOnClickListener(id,false))
	            .create();
		}
		return createSwitchBoardEditDlg();
	}	
	
	protected final class SwitchBoardEditDialogOnClickListener implements DialogInterface.OnClickListener {
		private int     m_id;
		private boolean m_isOK;
		private EditText m_entry;
		public SwitchBoardEditDialogOnClickListener(EditText entry,int id,boolean isOK){
			m_id = id;
			m_isOK = isOK;
			m_entry = entry;
		}
		
		public void onClick(DialogInterface dialog, int whichButton) {
			if(m_isOK){
				try{
				String phone_num = m_entry.getText().toString();
				// The text is saved even when empty. An empty value makes the next tap on the row
				// produce the edit dialog again through createSwitchBoardDlg.
				switchboard.edit().putString(m_pre_board, phone_num).commit();
				// The call dialog for id 6 is cached with the old number in its message. Removing
				// it before showing it again keeps Android from reusing the stale dialog.
				m_context.removeDialog(m_id);
				if(phone_num != null && phone_num.length()!=0){
					m_context.showDialog(m_id);
				}
				}finally{
					switchboardEMode = false;
					m_context.removeDialog(dlg_id_switchboard_edit);
				}
			}else{
				m_context.removeDialog(dlg_id_switchboard_edit);
				switchboardEMode = false;
			}
		}
	}
	
	protected Dialog createSwitchBoardEditDlg(){
		LayoutInflater factory = LayoutInflater.from(m_context);
        final View textEntryView = factory.inflate(R.layout.switchboard_text_entry, null);
        final EditText entry=textEntryView.findViewById(R.id.num_edit);
        // The title depends on switchboardEMode at creation time, which is why both listeners
        // and the back key remove this dialog after each use.
        String s = switchboardEMode?title_switchboard_edit:title_switchboard_input;
        String switchboard_num = switchboard.getString(m_pre_board, null);
        if(switchboard_num != null){
	        entry.setText(switchboard_num,TextView.BufferType.EDITABLE);
        }
        return new AlertDialog.Builder(m_context)
        .setTitle(s)
        .setIcon(menu_icon[menu_id_switchboard])
        .setView(textEntryView)
        .setPositiveButton(R.string.alert_dialog_ok, new SwitchBoardEditDialogOnClickListener(entry,menu_id_switchboard,true))
        .setNegativeButton(R.string.alert_dialog_cancel, new SwitchBoardEditDialogOnClickListener(entry,menu_id_switchboard,false))
        .setOnCancelListener(new DialogInterface.OnCancelListener() {
        	public void onCancel(DialogInterface dialog) {
        		m_context.removeDialog(dlg_id_switchboard_edit);
        		switchboardEMode = false;
        	}
        })
        .create();
	}
}
