/*
 * Adapter for hot service types. Each row loads the type's image into iv_service_type and its name
 * into tv_service_type, using the item_service_home_type layout.
 */
package com.module.service_module.adapter;

import android.content.Context;

import com.common.view.recyclerviewAdapter.CommonAdapter;
import com.common.view.recyclerviewAdapter.base.ViewHolder;
import com.common.widget.photo.ImageLoad;
import com.module.service_module.entity.ServiceHomeResultEntity;
import com.zc.hsxy.R;

import java.util.List;

public class ServiceHomeTypeAdapter extends CommonAdapter<ServiceHomeResultEntity.HotServerTypeBean> {
    public ServiceHomeTypeAdapter(Context context, List<ServiceHomeResultEntity.HotServerTypeBean> datas) {
        super(context, R.layout.item_service_home_type, datas);
    }

    @Override
    protected void convert(ViewHolder holder, ServiceHomeResultEntity.HotServerTypeBean item, int position) {
        // Images load as ImageLoad.Type.Server, the same type the other service cells use.
        ImageLoad.displayImage(holder.getContext(), item.getImage(), holder.getView(R.id.iv_service_type), ImageLoad.Type.Server);
        holder.setText(R.id.tv_service_type, item.getName());
    }
}
