package com.module.service_module.entity;

import com.common.entity.ServiceItemEntity;

import java.util.List;

/**
 * The answer of CampusGetListTypes: every service group with its services.
 */
public class MoreServiceEntity {
    private List<ServiceItemEntity> items;

    public List<ServiceItemEntity> getItems() {
        return items;
    }
}
