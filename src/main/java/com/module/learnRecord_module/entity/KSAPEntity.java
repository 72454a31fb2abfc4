/*
 * Holds only a list of exam rows. Every row field is a string, ksrq and kssj included, so date or
 * time handling needs parsing first.
 */
package com.module.learnRecord_module.entity;

import java.util.List;

/**
 * Exam arrangements (Pchome_ksap): the rows ExamArrangementAdapter binds.
 */
public class KSAPEntity {

    /**
     * Null if the answer has no data.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String ksrq;
        private String xqj;
        private String kssj;
        private String kcmc;
        private String ksdd;

        public String getKsrq() {
            return ksrq;
        }

        public String getXqj() {
            return xqj;
        }

        public String getKssj() {
            return kssj;
        }

        public String getKcmc() {
            return kcmc;
        }

        public String getKsdd() {
            return ksdd;
        }
    }
}
