/*
 * Keeps a channel's schedule entries in four parallel string lists, each setter adding one value
 * and each getter returning the live list, with printContent logging them list by list.
 */
package com.fendavel.stadium.classes;

import android.util.Log;

import java.util.LinkedList;

public class ChannelEvents {
	
	/**
	 * Times are stored as received strings; comparing or ordering events needs parsing by the
	 * caller, and no check ties startTime to endTime.
	 */
	private LinkedList<String> endTime = new LinkedList<String>(); 
	private LinkedList<String> eventDateTime = new LinkedList<String>(); 
	private LinkedList<String> eventName = new LinkedList<String>(); 
	private LinkedList<String> startTime = new LinkedList<String>(); 

	public LinkedList<String> getEndTime() { return endTime; }

	public LinkedList<String> getEventDateTime() { return eventDateTime; }

	public LinkedList<String> getEventName() { return eventName; }

	public LinkedList<String> getStartTime() { return startTime; }

	/**
	 * Adds a new element instead of replacing one.
	 */
	public	void	setEndTime(String endTime) { this.endTime.add(endTime); }

	public	void	setEventDateTime(String eventDateTime) 	{ this.eventDateTime.add(eventDateTime); }

	public	void	setEventName(String eventName) { this.eventName.add(eventName); }

	public	void	setStartTime(String startTime) { this.startTime.add(startTime); }
	

	public void printContent(){
		
		for(String value : endTime)
			Log.i("endTime >>>", value);		

		for(String value : eventDateTime)
			Log.i("eventDateTime >>>", value);		

		for(String value : eventName)
			Log.i("eventName >>>", value);

		for(String value : startTime)
			Log.i("startTime >>>", value);
		
	}
	
}
