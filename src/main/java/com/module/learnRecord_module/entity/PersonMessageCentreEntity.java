package com.module.learnRecord_module.entity;

import java.util.List;

/**
 * One page of a user's matters of one type (PersonMessageCentre).
 */
public class PersonMessageCentreEntity {

    private List<ItemBean> item;

    public List<ItemBean> getItem() {
        return item;
    }

    public static class ItemBean {

        private String title;
        private long createTime;

        public String getTitle() {
            return title;
        }

        public long getCreateTime() {
            return createTime;
        }
    }
}
