package com.fendavel.stadium.adapters;

import android.content.Context;

import com.fendavel.stadium.activities.R;
import com.fendavel.stadium.classes.VideoCategoryItems;

/**
 * Lists the video categories by name, in the feed's order.
 */
public class VideoCategoryAdapter extends NameListAdapter {

	public VideoCategoryAdapter(Context context) {
		super(context, R.layout.list_video_category, R.id.tvHeader);
	}

	public void setData(VideoCategoryItems data) {
		setNames(data.getCategoryName());
	}
}
