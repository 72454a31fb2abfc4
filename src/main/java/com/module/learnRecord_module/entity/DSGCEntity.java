/*
 * Holds a list of rows, one per year string, that mix text fields (year, dsxxqk, khdc) with int
 * fields. There are no setters or constructor arguments, so values arrive only through direct
 * field access, as a reflective JSON mapper does.
 */
package com.module.learnRecord_module.entity;

import java.util.List;

/**
 * A teacher's business and training record by year (Pchome_dsgc): ranking, study points,
 * attendance counts and the assessment.
 */
public class DSGCEntity {

    /**
     * Null if the answer lacks data.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String year;
        /**
         * The int fields default to 0 when absent, so a 0 cannot be told apart from a missing
         * value.
         */
        private int pm;
        private int xxqgjf;
        private int cjcs;
        private int qjcs;
        private int qqcs;
        private String dsxxqk;
        private int khzf;
        private String khdc;

        public String getYear() {
            return year;
        }

        public int getPm() {
            return pm;
        }

        public int getXxqgjf() {
            return xxqgjf;
        }

        public int getCjcs() {
            return cjcs;
        }

        public int getQjcs() {
            return qjcs;
        }

        public int getQqcs() {
            return qqcs;
        }

        public String getDsxxqk() {
            return dsxxqk;
        }

        public int getKhzf() {
            return khzf;
        }

        public String getKhdc() {
            return khdc;
        }
    }
}
