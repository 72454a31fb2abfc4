package com.common.entity;

import java.util.List;

/**
 * A service group (a service type) with its services. A service carries a url or a nativeCode,
 * which DataLoader.openServer reads.
 */
public class ServiceItemEntity {
    private String name;
    private List<CampusServerBean> campusServer;

    public String getName() {
        return name;
    }

    public List<CampusServerBean> getCampusServer() {
        return campusServer;
    }

    public static class CampusServerBean {
        private String name;
        private String image;
        private String url;
        private String nativeCode;

        public String getName() {
            return name;
        }

        public String getImage() {
            return image;
        }
    }
}
