package com.common.entity;

import java.util.List;

/**
 * One page of the home feed (HomeGetList). ownerResource and styleCode pick the cell that shows
 * an item; url is what a tap opens.
 */
public class HomeListEntity {
    private List<ItemsBean> items;

    public List<ItemsBean> getItems() {
        return items;
    }

    public static class ItemsBean {
        private int id;
        private String name;
        private int ownerResource;
        private int styleCode;
        private List<String> logos;
        private String pageView;
        private String createDate;
        private String url;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public int getOwnerResource() {
            return ownerResource;
        }

        public int getStyleCode() {
            return styleCode;
        }

        public List<String> getLogos() {
            return logos;
        }

        public String getPageView() {
            return pageView;
        }

        public void setPageView(String pageView) {
            this.pageView = pageView;
        }

        public String getCreateDate() {
            return createDate;
        }
    }
}
