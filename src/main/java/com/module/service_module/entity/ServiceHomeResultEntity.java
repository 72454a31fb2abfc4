/*
 * Holds the home page answer as three lists: banners, hot service types and service groups. Each
 * list has a getter and no setter. The getters hand out the list objects themselves, so a caller
 * that changes one changes what every later caller sees.
 */
package com.module.service_module.entity;

import com.common.entity.BannerEntity;
import com.common.entity.ServiceItemEntity;

import java.util.List;

/**
 * The answer of CampusGetHomePage: banners, hot service types and all service groups.
 */
public class ServiceHomeResultEntity {
    private List<BannerEntity> banner;
    private List<HotServerTypeBean> hotServerType;
    private List<ServiceItemEntity> items;

    public List<BannerEntity> getBanner() {
        return banner;
    }

    public List<HotServerTypeBean> getHotServerType() {
        return hotServerType;
    }

    public List<ServiceItemEntity> getItems() {
        return items;
    }

    /**
     * One hot service type, with an int id, a display name and an image string.
     */
    public static class HotServerTypeBean {
        private int id;
        private String name;
        private String image;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getImage() {
            return image;
        }
    }
}
