/*
 * Shows one news item passed in through intent extras: title, an HTML body, a reformatted publish
 * date, and an image downloaded in the background. onCreate fills the text views at once and
 * starts MyAsyncTask only when Manager reports the device online. The task fetches the link stored
 * in strImage into the bitmap field, then sets it on the ImageView on the UI thread. With no
 * extras, the layout is shown unfilled.
 */
package com.fendavel.stadium.activities;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.fendavel.stadium.management.Manager;
import com.fendavel.stadium.widget.ActionBar;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.util.Locale;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.entity.BufferedHttpEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

public class NewsDetail extends Activity {

	private final String TAG = "*** NewsDetail ***";

	private ImageButton imHome						= null;
	private ActionBar mActionBar						= null;
	/**
	 * Image address from the "IMAGELINK" extra, kept in a field so the background task can read
	 * it.
	 */
	private String strImage							= null;
	/**
	 * Written by the worker thread in doInBackground and read on the UI thread in onPostExecute.
	 */
	private Bitmap bitmap							= null;
	private ImageView imView						= null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_newsdetails);

		Log.i(TAG, "Try to create activity...");

		Bundle extras = getIntent().getExtras();

		if (extras == null) 
		{
			// Nothing is set up in this branch, so the views keep their layout defaults and the
			// action bar is not configured.
			Log.i(TAG, "No extras arrived! Back to preActivity");

		} else 
		{

			String strTitle = extras.getString("TITLE");
			String strFullbody = extras.getString("FULLBODY");
			String strPubdate = extras.getString("PUBDATE");
			strImage = extras.getString("IMAGELINK");

			mActionBar = (ActionBar) findViewById(R.id.actionBar);
			mActionBar.setTitle(R.string.nd_title);
			mActionBar.hideRemainingDaysToEuro();
			mActionBar.hideMenu();

			imHome = (ImageButton) findViewById(R.id.ivHome);
			imHome.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					Intent intent = new Intent(NewsDetail.this, Home.class);
					intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(intent);
				}
			});


			TextView tvTitle = (TextView) findViewById(R.id.tvNewsDetail_Topic);
			tvTitle.setText(strTitle);

			TextView tvPubdate = (TextView) findViewById(R.id.tvNewsDetail_Pubdate);
			// formatDate expects the exact form its input pattern describes; Joda's parseDateTime
			// throws IllegalArgumentException on text that doesn't match.
			tvPubdate.setText(formatDate(strPubdate));

			TextView tvFullbody = (TextView) findViewById(R.id.tvNewsDetail_fullbody);
			// Html.fromHtml turns the body's markup into styled text, so tags from the feed render
			// instead of showing literally.
			tvFullbody.setText(Html.fromHtml(strFullbody));

			imView = (ImageView) findViewById(R.id.imvNewsDetail);

			if (Manager.isOnline(this)) {

				new MyAsyncTask().execute();
			} // end of if

		} // end of if

	} // end of method onCreate

	/**
	 * Converts a timestamp to the device's time zone with English day and month names; for
	 * example, an input time of 21:00 with offset +0200 prints as 19:00 on a device set to UTC.
	 */
	private String formatDate(String date) {

		// Z accepts a numeric offset such as +0200, and Locale.US keeps parsing independent of the
		// device language.
		final DateTimeFormatter inputFormatter = DateTimeFormat.forPattern(
				"yyyy-MM-dd HH:mm:ss Z")
				.withLocale(Locale.US);

		final DateTime parsed = inputFormatter.parseDateTime(date);

		final DateTimeFormatter outputFormatter = DateTimeFormat.forPattern(
				"EEE, dd MMM yyyy HH:mm")
				.withLocale(Locale.US)
				.withZone(DateTimeZone.getDefault());

		return outputFormatter.print(parsed);
	} // end of method formatDate

	public class MyAsyncTask 
	extends AsyncTask<Void, Void, Boolean>
	{

		@Override
		protected void onPreExecute() {

			Log.i(TAG, "myAsyncTask is about to start...");

			mActionBar.showProgressBar();
		}

		@Override
		protected Boolean doInBackground(Void... params) {

			Boolean status = false;

			//Fetch bitmap on background thread
			bitmap = fetchImages(strImage);

			// decodeStream returns null when the bytes are not a decodable image, so that case is
			// treated like a failed download.
			if(bitmap != null)
				status = true;

			return status;
		} // end of method doInBackground

		@Override
		protected void onPostExecute(Boolean result) {

			Log.i("Inside AsyncTask", "myAsyncTask finished its task. Try to display data...");

			if (result) 
			{
				imView.setImageBitmap(bitmap);

			}

			// Hidden in every case, so a failed image leaves the image view as it was and the
			// spinner still goes away.
			mActionBar.hideProgressBar();

		} // end of method onPostExecute
	} // end of class MyAsyncTask

	/**
	 * Downloads the image with an Apache HTTP GET, buffers the whole entity in memory and decodes
	 * it. Returns null on any caught error or on undecodable data.
	 */
	private Bitmap fetchImages(String urlstr)
	{

		Bitmap bm 		= null;
		InputStream is 	= null;   
		HttpEntity entity = null;   
		
		// Only spaces are escaped, so "a b.jpg" becomes "a%20b.jpg".
		String s = urlstr.replaceAll(" ", "%20");

		try {
			// Use the URI to create an HttpGet
			HttpGet httpRequest =  new HttpGet(s);
			HttpClient httpclient = new DefaultHttpClient(); 
			// Send the request; should get a response from the server
			HttpResponse response =  httpclient.execute (httpRequest);

			entity = response.getEntity(); 
			// BufferedHttpEntity reads the whole body into memory first, so the stream given to
			// decodeStream is complete and repeatable.
			BufferedHttpEntity bufHttpEntity = new BufferedHttpEntity(entity);    

			is = bufHttpEntity.getContent();      
			bm = BitmapFactory.decodeStream(is);

		} catch (MalformedURLException e) {
			
			Log.d("RemoteImageHandler", "Invalid URL passed" + s);
			
		} catch (IOException e) {
			
			Log.d("RemoteImageHandler", "fetchImage IO exception: " + e);
			
		} catch (IllegalStateException e) {
			
			// An empty link has no host to fetch from, so the layout's image stays.
			Log.d("RemoteImageHandler", "Invalid URL passed" + s);
			
		} finally {

			// The stream is closed even after a failure; an error while closing is ignored,
			// because the bitmap is already decoded or null.
			if (is != null) {
				
				try {
					is.close();
				} catch (IOException e) {

				}
			}
		}

		return bm;
	} // end of method fetchImages


} // end of  class NewsDetail
