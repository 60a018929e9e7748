/*
 * Shows a horizontal gallery of headline news and opens a detail screen for the tapped item. Data
 * arrives either directly through buildGallery(News) or, with buildGallery(Context, ActionBar),
 * from an AsyncTask that fetches a JSON feed on a background thread and fills the adapter on the
 * UI thread. The ActionBar's progress bar is driven from the task's onPreExecute and
 * onPostExecute. The loaded News sits in a static field shared by all instances, and the click
 * listener reads title, body, date and image link from it by gallery position.
 */
package com.fendavel.stadium.widget;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Gallery;
import android.widget.RelativeLayout;

import com.fendavel.stadium.activities.NewsDetail;
import com.fendavel.stadium.activities.R;
import com.fendavel.stadium.adapters.GalleryAdapter;
import com.fendavel.stadium.classes.News;
import com.fendavel.stadium.management.Manager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HeadLines extends RelativeLayout {

	private static final String TAG = "*** HeadLines ***";
	
	private static ActionBar actionBar;
	private Gallery gallery;
	private GalleryAdapter galleryAdapter;
	private static News news;
	
	public HeadLines(Context context) {
		super(context);
	}
	
	public HeadLines(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        RelativeLayout galleryView = (RelativeLayout) mInflater.inflate(R.layout.headlines, null);
        addView(galleryView);
        
        galleryAdapter = new GalleryAdapter(context);
        
        // The lookup goes through this view, so it finds the gallery only because the inflated
        // layout was added just above.
        gallery = (Gallery) findViewById(R.id.home_headlines);
        gallery.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			
			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
				Log.i(TAG, "Gallery Item " + position + " clicked.");
				
				Intent intent = new Intent(context, NewsDetail.class);
				
				// position indexes the same slot in each of the four lists, so all of them must
				// hold at least as many entries as the gallery shows.
				intent.putExtra("TITLE", news.getTitle().get(position));
				intent.putExtra("FULLBODY", news.getFullBody().get(position));
				intent.putExtra("PUBDATE", news.getPublishDate().get(position));
				intent.putExtra("IMAGELINK", news.getImageLink().get(position));
				
				context.startActivity(intent);
			}
		});
	}
	
	public HeadLines(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	public void buildGallery(News news) {
		this.news = news;
		
		galleryAdapter.setData(news);
		
		gallery.setAdapter(galleryAdapter);
		// Starts on the middle item: with 5 items getCount()/2 is 2, the third item; with 4 items
		// it is also 2; with none it is 0.
		gallery.setSelection(galleryAdapter.getCount() / 2);
	}
	
	public void buildGallery(Context context, ActionBar actionBar) {
		this.actionBar = actionBar;
		
		// When offline no task starts, no progress bar is requested and the gallery keeps whatever
		// it already had.
		if(Manager.isOnline(context)) {
			new MyNewsAsyncTask().execute();
		}
	}
	
	/**
	 * Runs from doInBackground, off the UI thread. Errors are logged rather than thrown, so the
	 * caller gets a News object in every case, holding whatever items were parsed before a
	 * failure.
	 */
	private News getNewsItems() {
        News news = new News();
        
		String connection = Manager.getHotlinesFeed();
		
		URL url;
		try {
			url = new URL(connection);
			HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            int responseCode = conn.getResponseCode();
            Log.i(TAG, "Try to open: " + connection );
            Log.i(TAG, "Response code is: " + responseCode);
            
            // Any status other than 200 skips parsing and returns the empty News.
            if(responseCode == HttpURLConnection.HTTP_OK) {
                BufferedReader in = new BufferedReader(new InputStreamReader(conn.getInputStream()));
                
                if(in != null) {
	        		StringBuilder strBuilder = new StringBuilder();
	        		// Reads one char at a time until read() returns -1 at end of stream; the
	        		// reader decodes with the platform default charset.
	        		for(int ch; (ch = in.read()) != -1;) {
	        			strBuilder.append((char) ch);
	        		}
	        		String response = strBuilder.toString();
	        		Log.i("JSON returned by server:", response);
	        		
	        		JSONObject jObject = new JSONObject(response);
	        		// The response must be an object whose cmsHighlightNewsList array holds one
	        		// object per headline; getString throws JSONException for a missing key, which
	        		// ends the loop and keeps the items set before it.
	        		JSONArray contestantObjects = jObject.getJSONArray("cmsHighlightNewsList");
	        		
	        		for(int i = 0; i < contestantObjects.length(); i++) {
        				// The five setters are called once per item in matching order, which is
        				// what lets the click handler read all fields of one headline by a single
        				// position.
        				news.setDescription(contestantObjects.getJSONObject(i).getString("description").toString());
        				news.setFullBody(contestantObjects.getJSONObject(i).getString("fullBody").toString());
        				news.setPublishDate(contestantObjects.getJSONObject(i).getString("strPublishDate").toString());
        				news.setTitle(contestantObjects.getJSONObject(i).getString("title").toString());
        				news.setImageLink(contestantObjects.getJSONObject(i).getString("imageLink").toString());
        			}
                }
                in.close();
            } else {
                Log.e(TAG, "Couldn't open connection in getLatestNewsItems()");
            }
		} catch (IOException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
        
        return news;
	}
	
	public class MyNewsAsyncTask extends AsyncTask<Void, Void, Boolean> {

		private News loaded;

		@Override
		protected void onPreExecute() {
			Log.i(TAG, "MyNewsAsyncTask is about to start...");
			
			if(!actionBar.isShown()) {
				actionBar.showProgressBar();
			}
		}

		@Override
		protected Boolean doInBackground(Void ... params) {
			boolean status = false;
                
    		// Kept here until onPostExecute sets the shared static field on the UI thread, where
    		// the click handler reads it.
    		loaded = getNewsItems();
    		
    		if(loaded != null) {
    			status = true;
    		}

			return status;
		}
		
		@Override
		protected void onPostExecute(Boolean result) {
			// Once the data is return, pass it to the caller:
			Log.i(TAG, "MyNewsAsyncTask finished its task. Data returned to caller.");
			
			if(result) {
				news = loaded;
				galleryAdapter.setData(news);
				
				gallery.setAdapter(galleryAdapter);
				gallery.setSelection(galleryAdapter.getCount() / 2);
			}
			// Called whatever the result, after the adapter has been refreshed on success.
			actionBar.hideProgressBar();
		}	// End onPostExecute(Boolean result)
		
	}	// End class MyNewsAsyncTask
	
}
