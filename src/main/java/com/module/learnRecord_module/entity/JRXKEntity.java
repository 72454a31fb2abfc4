/*
 * Holds the date and xqj at the top level and a list of DataBean rows, each with djj, kcmc, sksj
 * and skdd as strings. All values are read through getters only.
 */
package com.module.learnRecord_module.entity;

import java.util.List;

/**
 * Today's elective classes (Pchome_jrxk): the date, its weekday number and the rows ClassAdapter
 * binds.
 */
public class JRXKEntity {

    private String currentDate;
    /**
     * A string, not a number, so any arithmetic on it needs parsing first.
     */
    private String xqj;
    /**
     * Null when the answer holds no data.
     */
    private List<DataBean> data;

    public String getCurrentDate() {
        return currentDate;
    }

    public String getXqj() {
        return xqj;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String djj;
        private String kcmc;
        private String sksj;
        private String skdd;

        public String getDjj() {
            return djj;
        }

        public String getKcmc() {
            return kcmc;
        }

        public String getSksj() {
            return sksj;
        }

        public String getSkdd() {
            return skdd;
        }
    }
}
