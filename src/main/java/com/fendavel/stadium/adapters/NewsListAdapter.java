/*
 * Backs a plain news list in which each row shows a title, a publish date converted to the
 * device's time zone, and a thumbnail. setData keeps the News object and formats all publish dates
 * into localTime in one pass. getView then reads the title, date and image link at the same
 * position. The constructor configures the shared ImageLoader singleton, and rows are recycled
 * through a ViewHolder.
 */
package com.fendavel.stadium.adapters;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fendavel.stadium.activities.R;
import com.fendavel.stadium.classes.News;
import com.nostra13.universalimageloader.cache.memory.impl.UsingFreqLimitedMemoryCache;
import com.nostra13.universalimageloader.core.DecodingType;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.LinkedList;
import java.util.Locale;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

public class NewsListAdapter extends BaseAdapter {
	private final String TAG = "*** NewsListAdapter ***";

	private News news;
	private LayoutInflater myInflater;

	private ImageLoaderConfiguration config;
	private ImageLoader imageLoader;
	private DisplayImageOptions options;
	
	/**
	 * Holds the formatted publish dates, aligned index for index with the News lists. It is
	 * replaced whole on each setData call.
	 */
	private LinkedList<String> localTime;
	
	public NewsListAdapter (Context context){
		myInflater = LayoutInflater.from(context);

		/********************************
		 * Settings of image cache *
		 ********************************/
		// Create global configuration and initialized with default image loader
		// options for imageLoader
		imageLoader = ImageLoader.getInstance();

		// Limits decoded images in memory to 800 by 800 and uses five loader threads at priority 5
		// - 2 = 3. It allows one cached size per image and caps the frequency-limited memory cache
		// at 2,000,000.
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

		imageLoader.init(config);
		
		Log.i (TAG, "Adapter setuped successfully.");
	}
	
	/**
	 * Set data for adapter.
	 * @param news - News object.
	 */
	public void setData (News news){
		this.news = news;
		
		// Format publish dates for display
		localTime = new LinkedList<String>();
		
		// Formatting happens once per setData rather than each time a row is drawn. A malformed
		// date makes formatDate throw, which leaves news already replaced and localTime only
		// partly filled.
		for (int i = 0; i < news.getPublishDate().size(); i++) {
			String date = news.getPublishDate().get(i);
			date = formatDate (date);
			localTime.add(date);
		}

		Log.i(TAG, "Data passed to the adapter.");
	}
	
	/**
	 * Format date into new format.
	 * 
	 * @param date
	 */
	private String formatDate (String date) {
		 DateTimeFormatter inputFormatter = DateTimeFormat.forPattern("yyyy-MM-dd HH:mm:ss Z")
		           .withLocale(Locale.US);
        // The pattern expects a value such as 18:30:00 followed by a numeric offset like +0200.
        // parseDateTime throws IllegalArgumentException on any other input.
        DateTime parsed = inputFormatter.parseDateTime(date);

        DateTimeFormatter outputFormatter = DateTimeFormat.forPattern("EEE, dd MMM yyyy HH:mm")
                .withLocale(Locale.US).withZone(DateTimeZone.getDefault());
        
        // Shifts the instant to the default zone before printing. For example, 18:30:00 at +0200
        // on a UTC device becomes 16:30, after the US short weekday, two-digit day, short month
        // and year.
        return outputFormatter.print(parsed);
	}

	@Override
	public int getCount() {
		// The row count is the number of titles, so the date and image link lists must cover the
		// same positions. setData must be called before the list asks for a count.
		return news.getTitle().size();
	}

	@Override
	public Object getItem(int position) {
		// Rows expose no item object and are addressed by position only.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final ViewHolder holder;
		if (convertView == null) {
			convertView = myInflater.inflate(R.layout.list_news_adapter, null);
			holder = new ViewHolder();

			holder.ivIcon = (ImageView) convertView.findViewById(R.id.list_news_icon);
			holder.tvTitle = (TextView) convertView.findViewById(R.id.list_news_title);
			holder.tvDate = (TextView) convertView.findViewById(R.id.list_news_date);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		holder.tvTitle.setText(news.getTitle().get(position));
		holder.tvDate.setText(localTime.get(position));
		
		String imageUrl = news.getImageLink().get(position);
		// Trimming comes before the %20 replacement, so edge spaces are removed rather than
		// encoded. For example, "x y.png " becomes "x%20y.png".
		imageUrl = imageUrl.trim().replaceAll(" ", "%20");
		// An empty link shows icon_remove, and icon_loading stands in while the image is fetched.
		imageLoader.displayImage(imageUrl, holder.ivIcon, options);
		return convertView;
	}

	static class ViewHolder {
		ImageView ivIcon;
		TextView tvTitle, tvDate;
	}

}
