/*
 * Lists videos with a thumbnail, title and local creation time, loading thumbnails asynchronously
 * through the shared Universal Image Loader instance configured in the constructor. setData stores
 * the Video object and converts every creation date once into display text, so getView only
 * indexes the precomputed list. The title list sets the count, and the date, image and title lists
 * are read at the same position. The row layout is a news item layout with its play icon made
 * visible.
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
import com.fendavel.stadium.classes.Video;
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

public class VideoListAdapter extends BaseAdapter {

	private final String TAG												= "*** VideoListAdapter ***";
	private LayoutInflater myInflater;
	private Video video;
	private LinkedList<String> localTime;
	private ImageLoader imageLoader;
	private ImageLoaderConfiguration config;
	private DisplayImageOptions options;

	public VideoListAdapter(Context context) {
		myInflater = LayoutInflater.from(context);
		imageLoader = ImageLoader.getInstance();

		// Loader settings: memory-cached images capped at 800 by 800, connect timeout 5000 ms,
		// read timeout 30000 ms, five loader threads at priority NORM_PRIORITY - 2, which is 3,
		// one cached size per image, and a frequency-limited memory cache sized 2000000.
		config = new ImageLoaderConfiguration.Builder(context).maxImageWidthForMemoryCache(800).maxImageHeightForMemoryCache(800).httpConnectTimeout(5000)
				.httpReadTimeout(30000).threadPoolSize(5).threadPriority(Thread.NORM_PRIORITY - 2).denyCacheImageMultipleSizesInMemory()
				.memoryCache(new UsingFreqLimitedMemoryCache(2000000)).defaultDisplayImageOptions(DisplayImageOptions.createSimple()).build();

		// Per-image display options: a loading drawable while fetching, another drawable for an
		// empty URL, caching in memory and on disc, and memory-saving decoding.
		options = new DisplayImageOptions.Builder().showStubImage(R.drawable.icon_loading).showImageForEmptyUrl(R.drawable.icon_remove)
				.cacheInMemory().cacheOnDisc().decodingType(DecodingType.MEMORY_SAVING).build();

		imageLoader.init(config);

		Log.i(TAG, "Adapter setuped successfully.");
	}

	public void setData(Video video) {

		this.video = video;

		localTime = new LinkedList<String>();

		// Dates are converted here, once per data set, rather than on every row draw; a string
		// that does not match the input pattern makes Joda throw IllegalArgumentException, so
		// setData fails.
		for (int i = 0; i < video.getCreationDate().size(); i++) {

			String date = video.getCreationDate().get(i);

			date = formatDate(date);

			localTime.add(date);
		}

		Log.i(TAG, "Data passed to the adapter.");
	}

	private String formatDate(final String date) {

		// Input needs a seconds field and a numeric zone offset such as +0200; the printed text is
		// moved into the device's default zone, so an input at 20:45 +0200 shows as 18:45 on a
		// device set to UTC, with English weekday and month abbreviations.
		final DateTimeFormatter inputFormatter = DateTimeFormat.forPattern("yyyy-MM-dd HH:mm:ss Z").withLocale(Locale.US);
		final DateTime parsed = inputFormatter.parseDateTime(date);
		final DateTimeFormatter outputFormatter = DateTimeFormat.forPattern("EEE, dd MMM yyyy HH:mm").withLocale(Locale.US)
				.withZone(DateTimeZone.getDefault());

		return outputFormatter.print(parsed);
	}

	static class ViewHolder {

		ImageView ivIcon, ivPlay;
		TextView tvTitle, tvDate;

	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public int getCount() {
		return video.getTitle().size();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public Object getItem(final int position) {
		return null;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public long getItemId(final int position) {
		return position;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public View getView(final int position, View convertView, final ViewGroup parent) {

		ViewHolder holder;

		if (convertView == null) {

			convertView = myInflater.inflate(R.layout.list_news_adapter, null);

			holder = new ViewHolder();
			
			holder.ivIcon = (ImageView) convertView.findViewById(R.id.list_news_icon);
			holder.ivPlay = (ImageView) convertView.findViewById(R.id.list_news_PlayIcon);
			// Set only when the row is inflated; since nothing hides it, recycled rows keep it
			// visible.
			holder.ivPlay.setVisibility(View.VISIBLE);
			holder.tvTitle = (TextView) convertView.findViewById(R.id.list_news_title);
			holder.tvDate = (TextView) convertView.findViewById(R.id.list_news_date);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		holder.tvTitle.setText(video.getTitle().get(position));
		holder.tvDate.setText(localTime.get(position));

		String imageUrl = video.getDefaultImage128x96().get(position);
		// Trimming and then encoding spaces turns " a b.jpg " into a%20b.jpg before the loader
		// fetches it.
		imageUrl = imageUrl.trim().replaceAll(" ", "%20");
		// Called on every draw, recycled row or not, so a reused icon view is given this
		// position's URL.
		imageLoader.displayImage(imageUrl, holder.ivIcon, options);

		return convertView;
	}

}
