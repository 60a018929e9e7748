package com.fendavel.stadium.classes;

import android.util.Log;

import java.util.LinkedList;

/**
 * Holds one match per index across twenty-two parallel lists. Every setter must be called exactly
 * once per match, in match order; a skipped or repeated call leaves that list out of step, and
 * reading the same index across lists then mixes fields of different matches.
 */
public class CalendarMatchList {
	
	/**
	 * All values, including scores, minutes and ids, are kept as strings exactly as received;
	 * nothing is parsed or validated, so numeric handling is up to the caller.
	 */
	private LinkedList<String> group = new LinkedList<String>();
	private LinkedList<String> homeTeamAlias = new LinkedList<String>();
	private LinkedList<String> homeTeamId = new LinkedList<String>();
	private LinkedList<String> homeTeamName = new LinkedList<String>();
	private LinkedList<String> homeTeamScore = new LinkedList<String>();
	private LinkedList<String> matchHasDetailFlag = new LinkedList<String>();
	private LinkedList<String> matchId = new LinkedList<String>();
	private LinkedList<String> matchMinutes = new LinkedList<String>();
	private LinkedList<String> matchPeriod = new LinkedList<String>();
	private LinkedList<String> matchStatus = new LinkedList<String>();
	private LinkedList<String> matchTimeZoneDate = new LinkedList<String>();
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
	 * Getters return the live lists rather than copies, so callers that add or remove items change
	 * this object and can break the alignment between lists.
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
	 * Each setter appends to its list and never overwrites; there is no way here to update or
	 * clear one match.
	 */
	public void setGroup(String group) 						{ this.group.add(group); }

	public void setHomeTeamAlias(String homeTeamAlias) 		{ this.homeTeamAlias.add(homeTeamAlias); }

	public void setHomeTeamId(String homeTeamId) 			{ this.homeTeamId.add(homeTeamId); }

	public void setHomeTeamName(String homeTeamName) 		{ this.homeTeamName.add(homeTeamName); }

	/**
	 * Scores are stored as strings, so an empty or non-numeric value is kept unchanged.
	 */
	public void setHomeTeamScore(String homeTeamScore) 		{ this.homeTeamScore.add(homeTeamScore); }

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
	 * The loops run in a fixed field order and do not match the field declarations: stadiumCity is
	 * logged before sportsEventRefKey. Each list is logged in full before the next, so one match's
	 * fields are scattered through the log.
	 */
	public void printContent(){
		
		for(String updateAlltags1 : group)
			Log.i("group >>>", updateAlltags1);

		for(String updateAlltags2 : homeTeamAlias)
			Log.i("homeTeamAlias >>>", updateAlltags2);

		for(String updateAlltags3 : homeTeamId)
			Log.i("homeTeamId >>>", updateAlltags3);

		for(String updateAlltags4 : homeTeamName)
			Log.i("homeTeamName >>>", updateAlltags4);

		for(String updateAlltags5 : homeTeamScore)
			Log.i("homeTeamScore >>>", updateAlltags5);

		for(String updateAlltags6 : matchHasDetailFlag)
			Log.i("matchHasDetailFlag >>>", updateAlltags6);

		for(String updateAlltags7 : matchId)
			Log.i("matchId >>>", updateAlltags7);

		for(String updateAlltags8 : matchMinutes)
			Log.i("matchMinutes >>>", updateAlltags8);

		for(String updateAlltags9 : matchPeriod)
			Log.i("matchPeriod >>>", updateAlltags9);

		for(String updateAlltags10 : matchStatus)
			Log.i("matchStatus >>>", updateAlltags10);
		
		for(String updateAlltags11 : matchTimeZoneDate)
			Log.i("matchTimeZoneDate >>>", updateAlltags11);

		for(String updateAlltags12 : refKey)
			Log.i("refKey >>>", updateAlltags12);
		
		for(String updateAlltags13 : roundType)
			Log.i("roundType >>>", updateAlltags13);

		for(String updateAlltags14 : stadiumCity)
			Log.i("stadiumCity >>>", updateAlltags14);

		for(String updateAlltags15 : sportsEventRefKey)
			Log.i("sportsEventRefKey >>>", updateAlltags15);

		for(String updateAlltags16 : stadiumName)
			Log.i("stadiumName >>>", updateAlltags16);

		for(String updateAlltags17 : stage)
			Log.i("stage >>>", updateAlltags17);
		
		for(String updateAlltags18 : strId)
			Log.i("strId >>>", updateAlltags18);

		for(String updateAlltags19 : visitingTeamAlias)
			Log.i("visitingTeamAlias >>>", updateAlltags19);

		for(String updateAlltags20 : visitingTeamId)
			Log.i("visitingTeamId >>>", updateAlltags20);

		for(String updateAlltags21 : visitingTeamName)
			Log.i("visitingTeamName >>>", updateAlltags21);

		for(String updateAlltags22 : visitingTeamScore)
			Log.i("visitingTeamScore >>>", updateAlltags22);
		
		
	}

	
	
}
