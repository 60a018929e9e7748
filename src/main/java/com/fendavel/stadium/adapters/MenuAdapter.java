package com.fendavel.stadium.adapters;

import android.content.Context;

import com.fendavel.stadium.activities.R;
import com.fendavel.stadium.classes.Menu;

/**
 * Lists the sports events of the menu by name, in the menu's order.
 */
public class MenuAdapter extends NameListAdapter {

	/**
	 * Each row uses list_menu_adapter, and the event name goes into menu_title.
	 */
	public MenuAdapter(Context context) {
		super(context, R.layout.list_menu_adapter, R.id.menu_title);
	}

	/**
	 * Shows the menu's event name list itself; call this before the adapter is attached.
	 */
	public void setData(Menu data) {
		setNames(data.getSportsEventName());
	}
}
