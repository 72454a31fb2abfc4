/*
 * Renders home entries of type 2 as a vertical nested list of service groups, each drawn by
 * ServiceGroupAdapter.
 */
package com.module.service_module.adapter;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.common.entity.ServiceItemEntity;
import com.common.view.recyclerviewAdapter.base.ItemViewDelegate;
import com.common.view.recyclerviewAdapter.base.ViewHolder;
import com.module.service_module.entity.ServiceHomeEntity;
import com.zc.hsxy.R;

import java.util.ArrayList;
import java.util.List;

public class ServiceHomeItemDelegate implements ItemViewDelegate<ServiceHomeEntity> {
    /**
     * Reused across binds: it is cleared and refilled with the entry's groups, then wrapped by a
     * new ServiceGroupAdapter.
     */
    private List<ServiceItemEntity> mItemList = new ArrayList<>();

    @Override
    public boolean isForViewType(ServiceHomeEntity item, int position) {
        return item.getType() == 2;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.rv_service_home_type;
    }

    @Override
    public void convert(ViewHolder holder, ServiceHomeEntity item, int position) {
        mItemList.clear();
        mItemList.addAll(item.getServiceItemList());

        RecyclerView rvServiceType = holder.getView(R.id.rv_service_type);
        // A new layout manager and adapter are attached on every bind, so the nested list is
        // rebuilt from mItemList each time.
        rvServiceType.setLayoutManager(new LinearLayoutManager(holder.getContext(), LinearLayoutManager.VERTICAL, false));
        rvServiceType.setAdapter(new ServiceGroupAdapter(holder.getContext(), mItemList));
    }
}
