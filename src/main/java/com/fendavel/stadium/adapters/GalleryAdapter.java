/*
 * Feeds a Gallery widget with highlighted news items, one per title in a News object. The
 * constructor resolves the themed item background and configures the shared ImageLoader singleton.
 * setData must then supply a News object before the gallery asks for its count. getView recycles
 * item views through a ViewHolder, fills the title and category text, and starts an asynchronous
 * image load for the matching image link.
 */
package com.fendavel.stadium.adapters;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fendavel.stadium.activities.R;
import com.fendavel.stadium.classes.News;
import com.fendavel.stadium.management.Manager;
import com.nostra13.universalimageloader.cache.memory.impl.UsingFreqLimitedMemoryCache;
import com.nostra13.universalimageloader.core.DecodingType;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * Adapter for Gallery component that shows highlighted news.
 *
 */
public class GalleryAdapter extends BaseAdapter {
	private final String TAG = "*** GalleryAdapter ***";

	private News news;
	private LayoutInflater myInflater;

	private ImageLoaderConfiguration config;
	private ImageLoader imageLoader;
	private DisplayImageOptions options;
	
	/**
	 * Resource id of the background drawable read from the HelloGallery styled attributes. It is 0
	 * when the theme sets none, and setBackgroundResource(0) in getView then leaves the item with
	 * no background.
	 */
	private int mGalleryItemBackground;

	/**
	 * Constructor.
	 * @param context - Current activity context.
	 */
	public GalleryAdapter(Context context) {
		myInflater = LayoutInflater.from(context);
		
		/*******************************************
		 *** Settings of gallery item background ***
		 *******************************************/
		// use a TypedArray to look up the correct background for a gallery item.
		TypedArray attr = context.obtainStyledAttributes(R.styleable.HelloGallery);
		// Index 0 is the first attribute of the styleable. The recycle call must follow the read,
		// because a TypedArray is a pooled object and cannot be used after it is recycled.
		mGalleryItemBackground = attr.getResourceId(0, 0);
		attr.recycle();

		/********************************
		 * Settings of image cache *
		 ********************************/
		// Create global configuration and initialized with default image loader
		// options for imageLoader
		imageLoader = ImageLoader.getInstance();

		// Caps images held in memory at 800 by 800 and runs five loader threads at priority
		// NORM_PRIORITY - 2, which is 5 - 2 = 3. It keeps only one size of each image in memory
		// and bounds the frequency-limited memory cache at 2,000,000.
		config = new ImageLoaderConfiguration.Builder(context)
				.maxImageWidthForMemoryCache(800)
				.maxImageHeightForMemoryCache(800)
				.httpConnectTimeout(5000)
				.httpReadTimeout(30000).threadPoolSize(5)
				.threadPriority(Thread.NORM_PRIORITY - 2)
				.denyCacheImageMultipleSizesInMemory()
				.memoryCache(new UsingFreqLimitedMemoryCache(2 * 1000 * 1000))
				.defaultDisplayImageOptions(DisplayImageOptions.createSimple())
				.build();

		// Initialize DisplayImageOptions for diplaying image
		options = new DisplayImageOptions.Builder()
				.showStubImage(R.drawable.icon_loading)
				.showImageForEmptyUrl(R.drawable.icon_remove).cacheInMemory()
				.cacheOnDisc().decodingType(DecodingType.MEMORY_SAVING).build();

		// The configuration reaches the singleton only through init, and the displayImage calls in
		// getView rely on that having run.
		imageLoader.init(config);
		Log.i (TAG, "Adapter setuped successfully.");
	}

	/**
	 * Set data for adapter.
	 * @param news - News object.
	 */
	public void setData(News news) {
		this.news = news;

		Log.i(TAG, "News object passed to the adapter.");
	}

	@Override
	public int getCount() {
		// The item count comes from the title list, so the image link list must be at least as
		// long. setData must run first, because news is null until then.
		return news.getTitle().size();
	}

	@Override
	public Object getItem(int position) {
		// No item object is exposed, so the gallery identifies each item only by its position,
		// which getItemId returns.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final ViewHolder holder;

		// A view is inflated only when the gallery has none to recycle. Its child views are stored
		// as the view's tag, so recycled views skip the findViewById lookups.
		if (convertView == null) {
			convertView = myInflater.inflate(R.layout.high_light_news, null);
			holder = new ViewHolder();

			holder.ivImage = (ImageView) convertView
					.findViewById(R.id.ivHighLight);
			holder.tvCategory = (TextView) convertView
					.findViewById(R.id.tvHighlight_category);
			holder.tvTitle = (TextView) convertView
					.findViewById(R.id.tvHighlight_title);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// Every item shows the same event name, whatever its position.
		holder.tvCategory.setText(Manager.getEventName());
		holder.tvTitle.setText(news.getTitle().get(position));
		
		final String imageUrl = news.getImageLink().get(position);
		// The URL is passed as stored, without the trimming and space encoding that the list
		// adapters apply. An empty URL shows icon_remove, and icon_loading stands in until the
		// image arrives.
		imageLoader.displayImage(imageUrl, holder.ivImage, options);

		// The background is set on every call, so recycled views and newly inflated ones look the
		// same.
		convertView.setBackgroundResource(mGalleryItemBackground);
		return convertView;
	}

	static class ViewHolder {
		ImageView ivImage;
		TextView tvCategory, tvTitle;
	}
}
