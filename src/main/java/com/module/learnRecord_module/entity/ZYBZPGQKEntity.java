/*
 * A list of rows, one per year string, each with two int counts read through getters.
 */
package com.module.learnRecord_module.entity;

import java.util.List;

/**
 * Homework correction by year (Pchome_zybzpgqk): the corrected and the uncorrected counts.
 */
public class ZYBZPGQKEntity {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String year;
        /**
         * A missing count reads as 0.
         */
        private int completed_num;
        private int undone_num;

        public String getYear() {
            return year;
        }

        public int getCompleted_num() {
            return completed_num;
        }

        public int getUndone_num() {
            return undone_num;
        }
    }
}
