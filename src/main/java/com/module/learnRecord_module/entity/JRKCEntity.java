/*
 * Data holder for the response that TodayCourseAdapter lists: a result string, the current date,
 * an xqj value and a list of DataBean rows, each holding the strings djj, kcmc, skdd and sksj.
 */
package com.module.learnRecord_module.entity;

import com.common.util.Utils;

import java.util.List;

public class JRKCEntity  {

    private String currentDate;
    private String result;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    private List<DataBean> data;
    private String xqj;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Unlike the plain getters, this one and getSkdd pass the stored value through
     * Utils.isNotNull, so callers get that method's result rather than the raw field.
     */
    public String getCurrentDate() {
        return Utils.isNotNull(currentDate);
    }

    public void setCurrentDate(String currentDate) {
        this.currentDate = currentDate;
    }

    /**
     * getSqj and setSqj read and write the field xqj, so the accessor names do not match the
     * stored field.
     */
    public String getSqj() {
        return xqj;
    }

    public void setSqj(String sqj) {
        this.xqj = sqj;
    }

    public static class DataBean {

        private String djj;
        private String kcmc;
        private String skdd;
        private String sksj;

        public String getSksj() {
            return sksj;
        }

        public void setSksj(String sksj) {
            this.sksj = sksj;
        }

        public String getKcmc() {
            return kcmc;
        }

        public void setKcmc(String kcmc) {
            this.kcmc = kcmc;
        }


        public String getDjj() {
            return djj;
        }

        public void setDjj(String djj) {
            this.djj = djj;
        }

        public String getSkdd() {
            return Utils.isNotNull(skdd);
        }

        public void setSkdd(String skdd) {
            this.skdd = skdd;
        }

    }
}
