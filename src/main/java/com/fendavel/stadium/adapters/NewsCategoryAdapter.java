package com.fendavel.stadium.adapters;

import android.content.Context;

import com.fendavel.stadium.activities.R;
import com.fendavel.stadium.classes.NewsCategoryItems;

/**
 * Lists the news categories by name, in the feed's order.
 */
public class NewsCategoryAdapter extends NameListAdapter {

	public NewsCategoryAdapter(Context context) {
		// Uses the list_video_category row; VideoCategoryAdapter inherits this layout and the
		// tvHeader field.
		super(context, R.layout.list_video_category, R.id.tvHeader);
	}

	/**
	 * Takes any NewsCategoryItems, including its VideoCategoryItems subclass.
	 */
	public void setData(NewsCategoryItems data) {
		setNames(data.getCategoryName());
	}
}
