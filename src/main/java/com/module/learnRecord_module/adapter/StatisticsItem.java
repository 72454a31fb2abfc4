/*
 * Holds one statistics row: the constructor sets title, number, unit and type, and
 * StatisticsAdapter reads them back through the public getters.
 */
package com.module.learnRecord_module.adapter;

public class StatisticsItem {
    /**
     * Type 1 selects the highlighted style in StatisticsAdapter; any other value gets the default
     * one.
     */
    int mType;
    public StatisticsItem(String title, String number, String unit, int type){
        this.mTitle = title;
        this.mNumber = number;
        this.mUnit = unit;
        this.mType = type;
    }

    public String getTitle() {
        return mTitle;
    }
    public int getType(){
        return mType;
    }

    public String getNumber() {
        return mNumber;
    }

    public String getUnit() {
        return mUnit;
    }

    String mTitle;

    String mNumber;

    String mUnit;

}
