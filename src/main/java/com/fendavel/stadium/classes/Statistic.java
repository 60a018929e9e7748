/*
 * Keeps two parallel string lists, ids and statistic types. Setters append to them, getters expose
 * them unchanged, and printContent logs the id values first and then the types.
 */
package com.fendavel.stadium.classes;

import android.util.Log;

import java.util.LinkedList;

public class Statistic {

    private LinkedList<String> id;
    private LinkedList<String> statisticType;

    public Statistic(){
        this.id = new LinkedList<>();
        this.statisticType = new LinkedList<>();
    }

    public LinkedList<String> getId() {
        return id;
    }

    public LinkedList<String> getStatisticType() {
        return statisticType;
    }

    /**
     * Appends; index i of id matches index i of statisticType only if both setters run once per
     * entry.
     */
    public void setId(String id) {
        this.id.add(id);
    }

    public void setStatisticType(String statisticType) {
        this.statisticType.add(statisticType);
    }

    public void printContent(){
        for(String value : this.id){
            Log.i("id >>>", value);
        }

        for(String value : this.statisticType){
            Log.i("statisticType >>>", value);
        }
    }
}
