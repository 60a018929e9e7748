/*
 * Collects advertising banner entries in seven separate string lists: each setter appends one
 * value, each getter returns the live list, and printContent writes everything to the Android log.
 * The three file setters prefix the value with HEADER before storing it, while the URL and
 * display-order setters store it unchanged. Nothing links the lists, so index i refers to one
 * banner only if the caller feeds every list once per banner, in the same order.
 */
package com.fendavel.stadium.classes;

import android.util.Log;

import java.util.LinkedList;

public class Advertise {
	
	// Base URL prepended to the relative banner file paths
	private final String HEADER = "http://m.content-server.example/apps.cms";
	
	private LinkedList<String> adsBannerMobileFile = new LinkedList<String>();
	private LinkedList<String> adsBannerMobileURL = new LinkedList<String>();
	private LinkedList<String> adsBannerTabletFile = new LinkedList<String>();
	private LinkedList<String> adsBannerTabletURL = new LinkedList<String>();
	private LinkedList<String> adsBannerTabletVrFile = new LinkedList<String>();
	private LinkedList<String> adsBannerTabletVrURL = new LinkedList<String>();
	private LinkedList<String> displayOrder = new LinkedList<String>();

	/**
	 * Returns the list object itself, so a caller that edits it changes this instance's data.
	 */
	public LinkedList<String> getAdsBannerMobileFile() { return adsBannerMobileFile; }

	public LinkedList<String> getAdsBannerMobileURL() { return adsBannerMobileURL; }

	public LinkedList<String> getAdsBannerTabletFile() { return adsBannerTabletFile; }

	public LinkedList<String> getAdsBannerTabletURL() { return adsBannerTabletURL; }

	public LinkedList<String> getAdsBannerTabletVrFile() { return adsBannerTabletVrFile; }

	public LinkedList<String> getAdsBannerTabletVrURL() { return adsBannerTabletVrURL; }

	public LinkedList<String> getDisplayOrder() { return displayOrder; }

	/**
	 * Appends rather than replaces. The path is joined to HEADER with no separator, so "/a.png"
	 * yields HEADER directly followed by "/a.png", and a null argument becomes HEADER followed by
	 * "null".
	 */
	public void setAdsBannerMobileFile(String adsBannerMobileFile) {
		this.adsBannerMobileFile.add(HEADER + adsBannerMobileFile);
	}

	public void setAdsBannerMobileURL(String adsBannerMobileURL) {
		this.adsBannerMobileURL.add(adsBannerMobileURL);
	}

	public void setAdsBannerTabletFile(String adsBannerTableFile) {
		this.adsBannerTabletFile.add(HEADER + adsBannerTableFile);
	}

	public void setAdsBannerTabletURL(String adsBannerTabletURL) {
		this.adsBannerTabletURL.add(adsBannerTabletURL);
	}

	public void setAdsBannerTableVrFile(String adsBannerTabletVrFile) {
		this.adsBannerTabletVrFile.add(HEADER + adsBannerTabletVrFile);
	}

	public void setAdsBannerTabletVrURL(String adsBannerTabletVrURL) {
		this.adsBannerTabletVrURL.add(adsBannerTabletVrURL);
	}

	public void setDisplayOrder(String displayOrder) {
		this.displayOrder.add(displayOrder);
	}

	/**
	 * Logs one whole list before the next, so a banner's fields are spread across the output
	 * instead of grouped together.
	 */
	public void printContent(){
		
		for(String value : adsBannerMobileFile)
			Log.i("adsBannerMobileFile >>>", value);

		for(String value : adsBannerMobileURL)
			Log.i("adsBannerMobileURL >>>", value);

		for(String value : adsBannerTabletFile)
			Log.i("adsBannerTabletFile >>>", value);

		for(String value : adsBannerTabletURL)
			Log.i("adsBannerTabletURL >>>", value);
		
		for(String value : adsBannerTabletVrFile)
			Log.i("adsBannerTabletVrFile >>>", value);
		
		for(String value : adsBannerTabletVrURL)
			Log.i("adsBannerTabletVrURL >>>", value);
		
		for(String value : displayOrder)
			Log.i("displayOrder >>>", value);
		
	}

}
