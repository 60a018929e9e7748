package com.fendavel.stadium.classes;

import android.util.Log;

import java.util.LinkedList;

/**
 * Parallel lists: index n of each list refers to the same channel calendar entry, so setters must
 * be called once per entry in the same order.
 */
public class ChannelCalendar {
	
	private LinkedList<String> channelNo = new LinkedList<String>();
	private LinkedList<String> displayDay = new LinkedList<String>();
	private LinkedList<String> displayMonth = new LinkedList<String>();
	private LinkedList<String> displayYear = new LinkedList<String>();
	private LinkedList<String> id = new LinkedList<String>();

	/**
	 * Returns the live list, not a copy.
	 */
	public LinkedList<String> getChannelNo() 				{ return channelNo; }

	public LinkedList<String> getDisplayDay() 				{ return displayDay; }

	public LinkedList<String> getDisplayMonth()				{ return displayMonth; }

	public LinkedList<String> getDisplayYear() 				{ return displayYear; }

	public LinkedList<String> getId() 						{ return id; }

	/**
	 * Appends only; repeated calls add more entries rather than replacing.
	 */
	public void setChannelNo(String channelNo) 				{ this.channelNo.add(channelNo); }

	public void setDisplayDay(String displayDay) 			{ this.displayDay.add(displayDay); }

	public void setDisplayMonth(String displayMonth) 		{ this.displayMonth.add(displayMonth); }

	public void setDisplayYear(String displayYear) 			{ this.displayYear.add(displayYear); }

	public void setId(String id) 							{ this.id.add(id); }
	
	/**
	 * Logs list by list, so one entry's fields are not adjacent.
	 */
	public void printContent(){
		
		for(String updateAlltags1 : channelNo)
			Log.i("channelNo >>>", updateAlltags1);

		for(String updateAlltags2 : displayDay)
			Log.i("displayDay >>>", updateAlltags2);

		for(String updateAlltags3 : displayMonth)
			Log.i("displayMonth >>>", updateAlltags3);

		for(String updateAlltags4 : displayYear)
			Log.i("displayYear >>>", updateAlltags4);

		for(String updateAlltags5 : id)
			Log.i("id >>>", updateAlltags5);
		
	}

}
