/*
 * Multi-type adapter for the service home list, built from banner, service-type and service-group
 * delegates, each of which picks entries by their type value.
 */
package com.module.service_module.adapter;

import android.content.Context;

import com.common.util.Utils;
import com.common.view.recyclerviewAdapter.MultiItemTypeAdapter;
import com.module.service_module.entity.ServiceHomeEntity;

import java.util.List;

public class ServiceHomeAdapter extends MultiItemTypeAdapter<ServiceHomeEntity>{
    private ServiceHomeBannerDelegate mBannerDelegate;
    private ServiceHomeTypeDelegate mServiceTypeDelegate;
    private ServiceHomeItemDelegate mItemDelegate;

    public ServiceHomeAdapter(Context context, List<ServiceHomeEntity> datas) {
        super(context, datas);
        // The list must hold at least one entry when constructed. The banner delegate is
        // registered only when the first entry has a non-empty banner list.
        if (Utils.isNotEmpty(datas.get(0).getBannerList())) {
            mBannerDelegate = new ServiceHomeBannerDelegate();
            addItemViewDelegate(mBannerDelegate);
        }
        mServiceTypeDelegate = new ServiceHomeTypeDelegate();
        mItemDelegate = new ServiceHomeItemDelegate();
        addItemViewDelegate(mServiceTypeDelegate);
        addItemViewDelegate(mItemDelegate);
    }
}
