package com.fendavel.stadium.adapters;

import android.content.Context;

/**
 * Lists the video categories by name, in the feed's order, as NewsCategoryAdapter lists news.
 */
public class VideoCategoryAdapter extends NewsCategoryAdapter {

	/**
	 * It has no setData of its own, so it is fed through NewsCategoryAdapter.setData.
	 */
	public VideoCategoryAdapter(Context context) {
		super(context);
	}
}
