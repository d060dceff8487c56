/*
 * Shows the menu rows from DataModel as a list, and either launches the picked row or, when
 * started with ACTION_CREATE_SHORTCUT, hands the picked shortcut intent back to the caller. Both
 * adapters are loaded once in onCreate, so onNewIntent only swaps which one is shown and updates
 * mCreateShortcut. onListItemClick reads that flag to choose between returning a result and
 * passing the intent to Commander.execIntent.
 */
package com.motorola.ctbrandservice.esurfing;

import android.app.ListActivity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.motorola.ctbrandservice.Commander;
import com.motorola.ctbrandservice.R;

import java.util.Map;

public class Esurfing extends ListActivity {

	private Commander cmd;
	private SimpleAdapter listAdapter, shortCutAdapter;
	private DataModel dm;
	private boolean mCreateShortcut;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		cmd = new Commander(this);

		dm = new DataModel(this);

		listAdapter = new SimpleAdapter(this, // activity
		dm.loadData(false), // entries
				R.layout.list_item, new String[] { "icon", "title" }, // field names
				new int[] { R.id.list_icon, R.id.list_text });

		// The binder handles only BitmapDrawable icons; returning false lets SimpleAdapter's own
		// binding handle titles and Integer resource ids.
		listAdapter.setViewBinder(new SimpleAdapter.ViewBinder() {
			public boolean setViewValue(View view, Object data,
					String textRepresentation) {

				// The class test is exact, so subclasses of BitmapDrawable and other Drawable
				// types are not handled here.
				if (data.getClass() == BitmapDrawable.class) {
					((ImageView) view)
							.setImageDrawable((BitmapDrawable) data);
					return true;
				}
				return false;
			}

		});

		// Shortcut rows are built even in normal mode, so a later shortcut request needs no
		// reload.
		shortCutAdapter = new SimpleAdapter(this, // activity
		dm.loadData(true), // entries
				R.layout.list_item, new String[] { "icon", "title" }, // field names
				new int[] { R.id.list_icon, R.id.list_text });

		shortCutAdapter.setViewBinder(new SimpleAdapter.ViewBinder() {
			public boolean setViewValue(View view, Object data,
					String textRepresentation) {

				if (data.getClass() == BitmapDrawable.class) {
					((ImageView) view)
							.setImageDrawable((BitmapDrawable) data);
					return true;
				}
				return false;
			}

		});

		if (Intent.ACTION_CREATE_SHORTCUT.equals(getIntent().getAction())) {
			setListAdapter(shortCutAdapter);
			mCreateShortcut = true;
		} else {
			setListAdapter(listAdapter);
			mCreateShortcut = false;
		}

	}

	@Override
	protected void onNewIntent(Intent intent) {
		// The mode follows the new intent's action, and the list contents are not reloaded.
		if (Intent.ACTION_CREATE_SHORTCUT.equals(intent.getAction())) {
			setListAdapter(shortCutAdapter);
			mCreateShortcut = true;
		} else {
			setListAdapter(listAdapter);
			mCreateShortcut = false;
		}
	}

	@Override
	protected void onListItemClick(ListView listView, View view, int position,
			long id) {

		Map map = (Map) listView.getItemAtPosition(position);

		if (map != null) {
			Intent intent = (Intent) map.get("intent");
			if (intent != null) {
				// In shortcut mode, the row's intent, which carries the shortcut extras, is
				// returned as the activity result and the activity finishes.
				if (mCreateShortcut) {
					setResult(RESULT_OK, intent);
					finish();
				} else
					cmd.execIntent(intent);
			}
		}

	}

}
