/*
 * Pairs channel ids and names as two parallel lists filled by appending setters; index i of each
 * describes one channel only when both are appended together.
 */
package com.fendavel.stadium.classes;

import android.util.Log;

import java.util.LinkedList;

public class Channels {
	
	private LinkedList<String> id = new LinkedList<String>();
	private LinkedList<String> name = new LinkedList<String>();

	public LinkedList<String> getId() { return id; }

	public LinkedList<String> getName() { return name; }

	public void setId(String id) { this.id.add(id); }

	public	void	setName(String name) { this.name.add(name); }

	public void printContent(){
		
		for(String value : id)
			Log.i("id >>>", value);

		for(String value : name)
			Log.i("name >>>", value);
		
	}

}
