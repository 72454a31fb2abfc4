/*
 * A list of rows keyed by a type string, each holding three int counts of states. Callers pick a
 * row by its type.
 */
package com.module.learnRecord_module.entity;

import java.util.List;

/**
 * Homework (type "1") and self-study (type "2") progress (Pchome_zy_kc_wcqk): the counts of each
 * state.
 */
public class ZYKCWCQKEntity {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        /**
         * A string, so match it with equals, for example "1".equals(getType()).
         */
        private String type;
        /**
         * The counts read as 0 when absent.
         */
        private int completed_num;
        private int doing_num;
        private int undone_num;

        public String getType() {
            return type;
        }

        public int getCompleted_num() {
            return completed_num;
        }

        public int getDoing_num() {
            return doing_num;
        }

        public int getUndone_num() {
            return undone_num;
        }
    }
}
