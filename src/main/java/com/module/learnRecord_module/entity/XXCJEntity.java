/*
 * Two levels carry a zbpm: one at the top for the whole answer and one in each row. They are
 * separate fields and are read separately. All row values, fs, jd and xf included, are strings.
 */
package com.module.learnRecord_module.entity;

import java.util.List;

/**
 * Grades (Pchome_xxcj): the ranking and the rows GradesAdapter binds, each with its school year
 * and semester.
 */
public class XXCJEntity {

    /**
     * Top-level value, independent of each DataBean's own zbpm.
     */
    private String zbpm;
    /**
     * Null when absent.
     */
    private List<DataBean> data;

    public String getZbpm() {
        return zbpm;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String year;
        private String semester;
        private String zbpm;
        private String kcmc;
        private String fs;
        private String jd;
        private String xf;

        public String getYear() {
            return year;
        }

        public String getSemester() {
            return semester;
        }

        public String getZbpm() {
            return zbpm;
        }

        public String getKcmc() {
            return kcmc;
        }

        public String getFs() {
            return fs;
        }

        public String getJd() {
            return jd;
        }

        public String getXf() {
            return xf;
        }
    }
}
