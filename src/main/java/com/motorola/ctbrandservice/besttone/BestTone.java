/*
 * Shows the BestTone service menu as a list and routes taps. Call entries go through DataModel's
 * dialogs, with the list position used as the dialog id. Every other intent goes straight to the
 * Commander. DataModel builds the rows and creates each dialog when Android asks for it by id.
 */
package com.motorola.ctbrandservice.besttone;

import android.app.Dialog;
import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.motorola.ctbrandservice.Commander;
import com.motorola.ctbrandservice.R;

import java.util.Map;

/**
 * 
 *  Best_Tone main ui display class and control
 */

public class BestTone  extends ListActivity {
	private Commander cmd;
	private DataModel dm;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        cmd = new Commander(this);
        dm = new DataModel(this,cmd);
        setListAdapter(new SimpleAdapter(this, dm.loadData(), R.layout.list_item,
        		new String[] {"icon","title"}, new int[] {R.id.list_icon,R.id.list_text}));
    }

    @Override
    protected void onListItemClick(ListView l, View v, int position, long id) {
        Map map = (Map)l.getItemAtPosition(position);
        if(null!=map){
	        Intent i = (Intent)map.get("intent");
	        if(null!=i){
	        	// Call entries are not dialed at once. The position doubles as the dialog id,
	        	// which works only because DataModel's arrays are in list order.
	        	if(TextUtils.equals(i.getAction(), Intent.ACTION_CALL)){
	        		dm.showDialerDlg(position);
	        	}
	        	else{
	        		cmd.execIntent(i);
	        	}
	        }
        }
    }

	@Override
	protected Dialog onCreateDialog(int id) {
		// Android calls this once per id and reuses the dialog until removeDialog is called, so
		// DataModel must remove any dialog whose content changes.
		return dm.createDialog(id);
	}
        
}
