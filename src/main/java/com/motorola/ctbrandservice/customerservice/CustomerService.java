/*
 * Shows the customer service menu as a list and routes taps. Rows whose intent has neither an
 * action nor a component open a DataModel dialog keyed by the row position. All other rows go
 * straight to the Commander.
 */
package com.motorola.ctbrandservice.customerservice;

import android.app.Dialog;
import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.motorola.ctbrandservice.Commander;
import com.motorola.ctbrandservice.R;

import java.util.Map;

/**
 * 
 * CustomerService UI display class and control
 * 
 */
public class CustomerService extends ListActivity {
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
	        	// Rows 0, 1 and 3 hold empty intents as markers for a choice dialog. Row 2 has an
	        	// SMS action and rows 4 and 5 name activities, so they launch directly.
	        	if((null==i.getAction())&&(null==i.getComponent())){
	        		showDialog(position);
	        	}
	        	else{
	        		cmd.execIntent(i);
	        	}
	        }
        }
    }

	@Override
	protected Dialog onCreateDialog(int id) {
		return dm.createDialog(id);
	}
}
