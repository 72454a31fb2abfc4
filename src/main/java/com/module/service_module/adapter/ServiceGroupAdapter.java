/*
 * Outer list of service groups: each row shows the group name above a 4-column grid of its
 * services. The grid and its ServiceChildItemAdapter are created once per view holder, and each
 * bind only hands the group's services to that child adapter.
 */
package com.module.service_module.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.common.entity.ServiceItemEntity;
import com.common.view.recyclerviewAdapter.base.ViewHolder;
import com.zc.hsxy.R;

import java.util.List;

public class ServiceGroupAdapter extends RecyclerView.Adapter<ViewHolder> {
    private Context context;
    /**
     * The list object belongs to the caller, which refills it and then notifies this adapter.
     */
    private List<ServiceItemEntity> itemList;

    public ServiceGroupAdapter(Context context, List<ServiceItemEntity> itemList) {
        this.context = context;
        this.itemList = itemList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewHolder baseHolder = ViewHolder.createViewHolder(context, parent, R.layout.item_service_gourp_cell);
        RecyclerView gridview = baseHolder.getView(R.id.gridview);
        // Four columns: for example, a group of 6 services fills 2 rows.
        gridview.setLayoutManager(new GridLayoutManager(context, 4));
        gridview.setAdapter(new ServiceChildItemAdapter(context));
        return baseHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder baseHolder, int position) {
        ServiceItemEntity item = itemList.get(position);
        baseHolder.setText(R.id.textview_name, item.getName());
        RecyclerView gridview = baseHolder.getView(R.id.gridview);
        // The cast depends on the child adapter installed in onCreateViewHolder.
        ServiceChildItemAdapter serviceChildItemAdapter = (ServiceChildItemAdapter) gridview.getAdapter();
        // setItems redraws the grid, so a recycled row shows the newly bound group's services.
        serviceChildItemAdapter.setItems(item.getCampusServer());
    }

    @Override
    public int getItemCount() {
        return itemList != null ? itemList.size() : 0;
    }
}
