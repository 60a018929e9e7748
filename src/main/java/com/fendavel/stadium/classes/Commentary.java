/*
 * Holds commentary lines and their minutes as two parallel string lists; setters append, getters
 * return the live lists, and printContent logs all texts before all minutes.
 */
package com.fendavel.stadium.classes;

import android.util.Log;

import java.util.LinkedList;

public class Commentary {
	
	private LinkedList<String> text = new LinkedList<String>();
	private LinkedList<String> minute = new LinkedList<String>();

	public LinkedList<String> getText() { return text; }

	public LinkedList<String> getMinute() { return minute; }

	public	void	setText(String text) { this.text.add(text); }

	public void setMinute(String minute) { this.minute.add(minute); }
	
	public void printContent(){
		
		for(String value : text)
			Log.i("text >>>", value);

		for(String value : minute)
			Log.i("minute >>>", value);
		
	}

}
