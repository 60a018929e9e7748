/*
 * Stores channel calendar dates as five parallel string lists, appended to by setters and exposed
 * unchanged by getters; printContent logs every value, grouping the output by list.
 */
package com.fendavel.stadium.classes;

import android.util.Log;

import java.util.LinkedList;

public class ChannelCalendar {
	
	/**
	 * Day, month and year are held separately as text, so building a date means reading the same
	 * index from all three lists and parsing them.
	 */
	private LinkedList<String> channelNo = new LinkedList<String>();
	private LinkedList<String> displayDay = new LinkedList<String>();
	private LinkedList<String> displayMonth = new LinkedList<String>();
	private LinkedList<String> displayYear = new LinkedList<String>();
	private LinkedList<String> id = new LinkedList<String>();

	public LinkedList<String> getChannelNo() 				{ return channelNo; }

	public LinkedList<String> getDisplayDay() 				{ return displayDay; }

	public LinkedList<String> getDisplayMonth()				{ return displayMonth; }

	public LinkedList<String> getDisplayYear() 				{ return displayYear; }

	public LinkedList<String> getId() 						{ return id; }

	/**
	 * Appends to the list; repeated calls for one record add duplicates.
	 */
	public void setChannelNo(String channelNo) 				{ this.channelNo.add(channelNo); }

	public void setDisplayDay(String displayDay) 			{ this.displayDay.add(displayDay); }

	public void setDisplayMonth(String displayMonth) 		{ this.displayMonth.add(displayMonth); }

	public void setDisplayYear(String displayYear) 			{ this.displayYear.add(displayYear); }

	public void setId(String id) 							{ this.id.add(id); }
	
	/**
	 * Empty lists simply log nothing.
	 */
	public void printContent(){
		
		for(String value : channelNo)
			Log.i("channelNo >>>", value);

		for(String value : displayDay)
			Log.i("displayDay >>>", value);

		for(String value : displayMonth)
			Log.i("displayMonth >>>", value);

		for(String value : displayYear)
			Log.i("displayYear >>>", value);

		for(String value : id)
			Log.i("id >>>", value);
		
	}

}
