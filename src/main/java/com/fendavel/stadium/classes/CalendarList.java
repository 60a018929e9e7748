/*
 * Holds calendar day entries as seven parallel string lists. Each list is filled one value per
 * setter call and read back through getters that return the list itself, and printContent writes
 * every stored value to the Android log, list by list. No value is transformed on the way in.
 */
package com.fendavel.stadium.classes;

import android.util.Log;

import java.util.LinkedList;

public class CalendarList {
	
	/**
	 * Entries line up across lists by position only; if one setter is skipped for a record, every
	 * later index in that list shifts against the others.
	 */
	private LinkedList<String> displayDay = new LinkedList<String>();
	private LinkedList<String> displayMonth = new LinkedList<String>();
	private LinkedList<String> displayYear = new LinkedList<String>();
	private LinkedList<String> isActiveFlag = new LinkedList<String>();
	private LinkedList<String> refKey = new LinkedList<String>();
	private LinkedList<String> sportsEventRefKey = new LinkedList<String>();
	private LinkedList<String> strId = new LinkedList<String>();
	
	public LinkedList<String> getDisplayDay() 				{ return displayDay; }

	public LinkedList<String> getDisplayMonth() 			{ return displayMonth; }

	public LinkedList<String> getDisplayYear() 				{ return displayYear; }
 
	public LinkedList<String> getIsActiveFlag() 			{ return isActiveFlag; }

	public LinkedList<String> getRefKey() 					{ return refKey; }

	public LinkedList<String> getSportsEventRefKey() 		{ return sportsEventRefKey; }

	public LinkedList<String> getStrId() 					{ return strId; } 
	
	/**
	 * Each call adds another element, so calling it twice for one record leaves a duplicate and
	 * misaligns the lists.
	 */
	public void setDisplayDay(String displayDay) 			{ this.displayDay.add(displayDay); }

	public void setDisplayMonth(String displayMonth) 		{ this.displayMonth.add(displayMonth); }

	public void setDisplayYear(String displayYear) 			{ this.displayYear.add(displayYear); }

	public void setIsActiveFlag(String isActiveFlag) 		{ this.isActiveFlag.add(isActiveFlag); }

	public void setRefKey(String refKey) 					{ this.refKey.add(refKey); }

	public void setSportsEventRefKey(String sportsEventRefKey) 	{ this.sportsEventRefKey.add(sportsEventRefKey); }

	public void setStrId(String strId) 						{ this.strId.add(strId); }
	
	/**
	 * Empty lists produce no log lines; the tag names the list so output from different lists can
	 * be told apart.
	 */
	public void printContent(){
		
		for(String value : displayDay)
			Log.i("displayDay >>>", value);

		for(String value : displayMonth)
			Log.i("displayMonth >>>", value);

		for(String value : displayYear)
			Log.i("displayYear >>>", value);

		for(String value : isActiveFlag)
			Log.i("isActiveFlag >>>", value);
		
		for(String value : refKey)
			Log.i("refKey >>>", value);
		
		for(String value : sportsEventRefKey)
			Log.i("sportsEventRefKey >>>", value);
		
		for(String value : strId)
			Log.i("strId >>>", value);
		
	}
	
}
