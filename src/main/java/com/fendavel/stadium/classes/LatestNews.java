/*
 * Stores news items as eight parallel string lists covering title, body, description, date, image,
 * two video links and type. Each setter appends one value and each getter returns the list itself.
 * No value is altered, so unlike the banner and logo classes no base URL is added to the links.
 * printContent logs all entries, one list at a time.
 */
package com.fendavel.stadium.classes;

import android.util.Log;

import java.util.LinkedList;

public class LatestNews {
	
	/**
	 * The lists share no length check; item i is only coherent if every setter, including those
	 * for absent videos, is called once per item.
	 */
	private LinkedList<String> description = new LinkedList<String>();
	private LinkedList<String> fullBody = new LinkedList<String>();
	private LinkedList<String> imageLink = new LinkedList<String>();
	private LinkedList<String> ipadVideoUrl = new LinkedList<String>();
	private LinkedList<String> iphoneVideoUrl = new LinkedList<String>();
	/**
	 * Dates are kept as raw strings, so sorting by this list orders by text, not by time.
	 */
	private LinkedList<String>  publishDate = new LinkedList<String>();
	private LinkedList<String> title = new LinkedList<String>();
	private LinkedList<String> type = new LinkedList<String>();
	
	public LinkedList<String> getTitle() { return title; }

	public void setTitle(String title) {
		this.title.add(title);
	}

	public LinkedList<String> getFullBody() { return fullBody; }

	public void setFullBody(String fullBody) { this.fullBody.add(fullBody); }

	public LinkedList<String> getDescription() { return description; }

	public void setDescription(String description) {
		this.description.add(description);
	}

	public LinkedList<String> getPublishDate() { return publishDate; }

	public void setPublishDate(String publishDate) {
		this.publishDate.add(publishDate);
	}

	public LinkedList<String> getImageLink() { return imageLink; }

	public void setImageLink(String imageLink) {
		this.imageLink.add(imageLink);
	}
	

	/**
	 * Appends the link as received; a relative path stays relative here.
	 */
	public void setIpadVideoUrl(String ipadVideoUrl) {
		this.ipadVideoUrl.add(ipadVideoUrl);
	}

	public LinkedList<String> getIpadVideoUrl() { return ipadVideoUrl; }

 
	public void setIphoneVideoUrl(String iphoneVideoUrl) {
		this.iphoneVideoUrl.add(iphoneVideoUrl);
	}

	public LinkedList<String> getIphoneVideoUrl() { return iphoneVideoUrl; }

	public void setType(String type) {
		this.type.add(type);
	}

	public LinkedList<String> getType() { return type; }

	
	/**
	 * Empty lists are skipped silently.
	 */
	public void printContent(){
		
		for(String value : description)
			Log.i("Description >>>", value);
		
		for(String value : fullBody)
			Log.i("fullBody >>>", value);
		
		for(String value : imageLink)
			Log.i("imageLink >>>", value);
		
		for(String value : ipadVideoUrl)
			Log.i("ipadVideoUrl >>>", value);
		
		for(String value : iphoneVideoUrl)
			Log.i("iphoneVideoUrl >>>", value);
		
		for(String value : publishDate)
			Log.i("publishDate >>>", value);
		
		for(String value : title)
			Log.i("title >>>", value);
		
		for(String value : type)
			Log.i("type >>>", value);
		
	}

}
