/*
 * Accumulates match rows for a calendar as twenty-two parallel string lists covering teams,
 * scores, match state, stadium and keys. Every setter appends a single value to its list and every
 * getter returns that list object, so callers read a match by taking the same index from each list
 * they need. All values, including ids, scores and minutes, stay as raw strings, and any parsing
 * or numeric comparison is left to the caller. printContent walks the lists one after another and
 * logs each value under a tag naming its list.
 */
package com.fendavel.stadium.classes;

import android.util.Log;

import java.util.LinkedList;

public class CalendarMatchList {
	
	/**
	 * Nothing enforces equal lengths across these lists. A record whose source lacks a field gets
	 * no entry in that field's list unless the caller appends a placeholder, and from then on the
	 * positions drift. For example, if the second match has no group and setGroup is skipped for
	 * it, getGroup().get(1) returns the third match's group.
	 */
	private LinkedList<String> group = new LinkedList<String>();
	private LinkedList<String> homeTeamAlias = new LinkedList<String>();
	private LinkedList<String> homeTeamId = new LinkedList<String>();
	private LinkedList<String> homeTeamName = new LinkedList<String>();
	/**
	 * Scores are kept as text, so "10" sorts before "9" in a string comparison; convert them
	 * before comparing.
	 */
	private LinkedList<String> homeTeamScore = new LinkedList<String>();
	private LinkedList<String> matchHasDetailFlag = new LinkedList<String>();
	private LinkedList<String> matchId = new LinkedList<String>();
	private LinkedList<String> matchMinutes = new LinkedList<String>();
	private LinkedList<String> matchPeriod = new LinkedList<String>();
	private LinkedList<String> matchStatus = new LinkedList<String>();
	/**
	 * Stored unparsed; no time zone conversion happens in this class.
	 */
	private LinkedList<String> matchTimeZoneDate = new LinkedList<String>();
	/**
	 * refKey and sportsEventRefKey are plain strings with no lookup or validation here; matching
	 * them against CalendarList's keys is up to the caller.
	 */
	private LinkedList<String> refKey = new LinkedList<String>();
	private LinkedList<String> roundType = new LinkedList<String>();
	private LinkedList<String> sportsEventRefKey = new LinkedList<String>();
	private LinkedList<String> stadiumCity = new LinkedList<String>();
	private LinkedList<String> stadiumName = new LinkedList<String>();
	private LinkedList<String> stage = new LinkedList<String>();
	private LinkedList<String> strId = new LinkedList<String>();
	private LinkedList<String> visitingTeamAlias = new LinkedList<String>();
	private LinkedList<String> visitingTeamId = new LinkedList<String>();
	private LinkedList<String> visitingTeamName = new LinkedList<String>();
	private LinkedList<String> visitingTeamScore = new LinkedList<String>();

	/**
	 * Returns the live list; clearing or editing it through this reference changes what later
	 * getters and printContent see.
	 */
	public LinkedList<String> getGroup() 					{ return group; }

	public LinkedList<String> getHomeTeamAlias() 			{ return homeTeamAlias; }

	public LinkedList<String> getHomeTeamId() 				{ return homeTeamId; }

	public LinkedList<String> getHomeTeamName() 			{ return homeTeamName; }

	public LinkedList<String> getHomeTeamScore() 			{ return homeTeamScore; }

	public LinkedList<String> getMatchHasDetailFlag() 		{ return matchHasDetailFlag; }

	public LinkedList<String> getMatchId() 					{ return matchId; }

	public LinkedList<String> getMatchMinutes() 			{ return matchMinutes; }

	public LinkedList<String> getMatchPeriod() 				{ return matchPeriod; }

	public LinkedList<String> getMatchStatus() 				{ return matchStatus; }

	public LinkedList<String> getMatchTimeZoneDate() 		{ return matchTimeZoneDate; }

	public LinkedList<String> getRefKey() 					{ return refKey; }

	public LinkedList<String> getRoundType() 				{ return roundType;}

	public LinkedList<String> getSportsEventRefKey() 		{ return sportsEventRefKey; }

	public LinkedList<String> getStadiumCity() 				{ return stadiumCity; }

	public LinkedList<String> getStadiumName() 				{ return stadiumName; }

	public LinkedList<String> getStage() 					{ return stage; }

	public LinkedList<String> getStrId() 					{ return strId; }

	public LinkedList<String> getVisitingTeamAlias() 		{ return visitingTeamAlias; }

	public LinkedList<String> getVisitingTeamId() 			{ return visitingTeamId; }

	public LinkedList<String> getVisitingTeamName() 		{ return visitingTeamName; }

	public LinkedList<String> getVisitingTeamScore() 		{ return visitingTeamScore; }

	/**
	 * Adds to the end of the list instead of overwriting, so "set" here means one more entry; the
	 * same holds for every setter below.
	 */
	public void setGroup(String group) 						{ this.group.add(group); }

	public void setHomeTeamAlias(String homeTeamAlias) 		{ this.homeTeamAlias.add(homeTeamAlias); }

	public void setHomeTeamId(String homeTeamId) 			{ this.homeTeamId.add(homeTeamId); }

	public void setHomeTeamName(String homeTeamName) 		{ this.homeTeamName.add(homeTeamName); }

	public void setHomeTeamScore(String homeTeamScore) 		{ this.homeTeamScore.add(homeTeamScore); }

	/**
	 * The flag arrives as a string and is stored as given; no check limits it to particular
	 * values.
	 */
	public void setMatchHasDetailFlag(String matchHasDetailFlag) { this.matchHasDetailFlag.add(matchHasDetailFlag); }

	public void setMatchId(String matchId) 					{ this.matchId.add(matchId); }

	public void setMatchMinutes(String matchMinutes) 		{ this.matchMinutes.add(matchMinutes); }

	public void setMatchPeriod(String matchPeriod) 			{ this.matchPeriod.add(matchPeriod); }

	public void setMatchStatus(String matchStatus) 			{ this.matchStatus.add(matchStatus); }

	public void setMatchTimeZoneDate(String matchTimeZoneDate) 	{ this.matchTimeZoneDate.add(matchTimeZoneDate); }

	public void setRefKey(String refKey) 					{ this.refKey.add(refKey); }

	public void setRoundType(String roundType) 				{ this.roundType.add(roundType); }

	public void setSportsEventRefKey(String sportsEventRefKey) 	{ this.sportsEventRefKey.add(sportsEventRefKey); }

	public void setStadiumCity(String stadiumCity) 			{ this.stadiumCity.add(stadiumCity); }

	public void setStadiumName(String stadiumName) 			{ this.stadiumName.add(stadiumName); }

	public void setStage(String stage) 						{ this.stage.add(stage); }

	public void setStrId(String strId) 						{ this.strId.add(strId); }

	public void setVisitingTeamAlias(String visitingTeamAlias) 	{ this.visitingTeamAlias.add(visitingTeamAlias); }

	public void setVisitingTeamId(String visitingTeamId)   	{ this.visitingTeamId.add(visitingTeamId); }

	public void setVisitingTeamName(String visitingTeamName)   	{ this.visitingTeamName.add(visitingTeamName); }

	public void setVisitingTeamScore(String visitingTeamScore)	{ this.visitingTeamScore.add(visitingTeamScore); }
	
	/**
	 * Output is grouped by list, not by match, so rebuilding one match from the log means matching
	 * positions across separate runs of lines.
	 */
	public void printContent(){
		
		for(String value : group)
			Log.i("group >>>", value);

		for(String value : homeTeamAlias)
			Log.i("homeTeamAlias >>>", value);

		for(String value : homeTeamId)
			Log.i("homeTeamId >>>", value);

		for(String value : homeTeamName)
			Log.i("homeTeamName >>>", value);

		for(String value : homeTeamScore)
			Log.i("homeTeamScore >>>", value);

		for(String value : matchHasDetailFlag)
			Log.i("matchHasDetailFlag >>>", value);

		for(String value : matchId)
			Log.i("matchId >>>", value);

		for(String value : matchMinutes)
			Log.i("matchMinutes >>>", value);

		for(String value : matchPeriod)
			Log.i("matchPeriod >>>", value);

		for(String value : matchStatus)
			Log.i("matchStatus >>>", value);
		
		for(String value : matchTimeZoneDate)
			Log.i("matchTimeZoneDate >>>", value);

		for(String value : refKey)
			Log.i("refKey >>>", value);
		
		for(String value : roundType)
			Log.i("roundType >>>", value);

		// stadiumCity is logged before sportsEventRefKey here, which does not follow the field
		// order above, so the log order is not a reliable guide to the field layout.
		for(String value : stadiumCity)
			Log.i("stadiumCity >>>", value);

		for(String value : sportsEventRefKey)
			Log.i("sportsEventRefKey >>>", value);

		for(String value : stadiumName)
			Log.i("stadiumName >>>", value);

		for(String value : stage)
			Log.i("stage >>>", value);
		
		for(String value : strId)
			Log.i("strId >>>", value);

		for(String value : visitingTeamAlias)
			Log.i("visitingTeamAlias >>>", value);

		for(String value : visitingTeamId)
			Log.i("visitingTeamId >>>", value);

		for(String value : visitingTeamName)
			Log.i("visitingTeamName >>>", value);

		for(String value : visitingTeamScore)
			Log.i("visitingTeamScore >>>", value);
		
		
	}

	
	
}
