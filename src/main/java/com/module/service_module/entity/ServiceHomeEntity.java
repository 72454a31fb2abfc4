/*
 * One row object per section of a list. The type, fixed at construction, tells which of the three
 * lists applies. Each list is null until its setter runs, so a reader should take the list that
 * matches getType and check it for null.
 */
package com.module.service_module.entity;

import com.common.entity.BannerEntity;
import com.common.entity.ServiceItemEntity;

import java.util.List;

/**
 * One row of the service home list: type 0 holds the banners, 1 the hot service types, 2 the
 * service groups.
 */
public class ServiceHomeEntity {
    /**
     * Final, so a row cannot switch sections after it is created.
     */
    private final int type;
    private List<BannerEntity> bannerList;
    private List<ServiceHomeResultEntity.HotServerTypeBean> serviceTypeList;
    private List<ServiceItemEntity> serviceItemList;

    public ServiceHomeEntity(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public List<BannerEntity> getBannerList() {
        return bannerList;
    }

    public void setBannerList(List<BannerEntity> bannerList) {
        this.bannerList = bannerList;
    }

    public List<ServiceHomeResultEntity.HotServerTypeBean> getServiceTypeList() {
        return serviceTypeList;
    }

    public void setServiceTypeList(List<ServiceHomeResultEntity.HotServerTypeBean> serviceTypeList) {
        this.serviceTypeList = serviceTypeList;
    }

    public List<ServiceItemEntity> getServiceItemList() {
        return serviceItemList;
    }

    public void setServiceItemList(List<ServiceItemEntity> serviceItemList) {
        this.serviceItemList = serviceItemList;
    }
}
