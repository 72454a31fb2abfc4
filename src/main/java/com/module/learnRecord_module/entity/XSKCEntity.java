package com.module.learnRecord_module.entity;

import java.util.List;

/**
 * Courses by year (Pchome_xskc): for each year the number of courses, the sign-ins and the course
 * names joined by commas.
 */
public class XSKCEntity {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String year;
        private int course_num;
        private int qd_num;
        private String course_names;

        public String getYear() {
            return year;
        }

        public int getCourse_num() {
            return course_num;
        }

        public int getQd_num() {
            return qd_num;
        }

        public String getCourse_names() {
            return course_names;
        }
    }
}
