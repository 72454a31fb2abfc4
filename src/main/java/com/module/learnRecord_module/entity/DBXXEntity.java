/*
 * A read-only holder: private fields with getters and no setters or constructor, so only a
 * reflective JSON mapper such as Gson can fill it. Each DataBean is one class row, with text
 * fields for year, semester, course and class, and two int head counts.
 */
package com.module.learnRecord_module.entity;

import java.util.List;

/**
 * The classes a teacher teaches (Pchome_dbxx), with school year, semester and head counts.
 */
public class DBXXEntity {

    /**
     * Null when the answer has no data key, so check it before iterating.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String year;
        private String semester;
        private String course_name;
        private String class_name;
        /**
         * Primitive ints, so a missing count reads as 0, not null.
         */
        private int female_num;
        private int male_num;

        public String getYear() {
            return year;
        }

        public String getSemester() {
            return semester;
        }

        public String getCourse_name() {
            return course_name;
        }

        public String getClass_name() {
            return class_name;
        }

        public int getFemale_num() {
            return female_num;
        }

        public int getMale_num() {
            return male_num;
        }
    }
}
