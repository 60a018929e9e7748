/*
 * Collects team ids, names and three logo sizes in parallel string lists created by the
 * constructor. The logo setters prefix their argument with HEADER before appending, while id and
 * name are stored as given. Getters return the live lists, and printContent logs them list by
 * list.
 */
package com.fendavel.stadium.classes;

import android.util.Log;

import java.util.LinkedList;

public class Flag {
	
	// Base URL prepended to the relative logo paths
	private final String HEADER = "http://m.content-server.example/apps.cms";
	
	private LinkedList<String> teamId;
	private LinkedList<String> teamLogo100x100;
	private LinkedList<String> teamLogo22x22;
	private LinkedList<String> teamLogo44x44;
	private LinkedList<String> teamName;

	/**
	 * All five lists start empty for each new Flag, so instances never share data.
	 */
	public Flag(){
		
		teamId = new LinkedList<String>();
		teamLogo100x100 = new LinkedList<String>();
		teamLogo22x22 = new LinkedList<String>();
		teamLogo44x44 = new LinkedList<String>();
		teamName = new LinkedList<String>();
	}
	
	public LinkedList<String> getTeamId() { return teamId; }

	public LinkedList<String> getTeamLogo100x100() { return teamLogo100x100; }

	public LinkedList<String> getTeamLogo22x22() { return teamLogo22x22; }

	public LinkedList<String> getTeamLogo44x44() { return teamLogo44x44; }

	public LinkedList<String> getTeamName() { return teamName; }

	public void setTeamId(String teamId) { this.teamId.add(teamId); }

	/**
	 * The path is concatenated directly, with no slash added: "/logo.png" becomes HEADER followed
	 * by "/logo.png", while "logo.png" would run straight into the end of HEADER.
	 */
	public void setTeamLogo100x100(String teamLogo100x100) {
		this.teamLogo100x100.add(HEADER + teamLogo100x100);
	}

	public void setTeamLogo22x22(String teamLogo22x22) {
		this.teamLogo22x22.add(HEADER + teamLogo22x22);
	}

	public void setTeamLogo44x44(String teamLogo44x44) {
		this.teamLogo44x44.add(HEADER + teamLogo44x44);
	}

	public void setTeamName(String teamName) { this.teamName.add(teamName); }

	public void printContent(){
		
		for(String value : teamId)
			Log.i("teamId >>>", value);

		for(String value : teamLogo100x100)
			Log.i("teamLogo100x100 >>>", value);

		for(String value : teamLogo22x22)
			Log.i("teamLogo22x22 >>>", value);

		for(String value : teamLogo44x44)
			Log.i("teamLogo44x44 >>>", value);
		
		for(String value : teamName)
			Log.i("teamName >>>", value);
		
	}

}
