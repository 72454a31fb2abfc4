/*
 * Binds each JRXKEntity.DataBean to a row inflated from item_class_adapter, copying four of its
 * string fields into four text views; CommonAdapter calls convert once per bound position.
 */
package com.module.learnRecord_module.adapter;

import android.content.Context;

import com.common.view.recyclerviewAdapter.CommonAdapter;
import com.common.view.recyclerviewAdapter.base.ViewHolder;
import com.module.learnRecord_module.entity.JRXKEntity;
import com.zc.hsxy.R;

import java.util.List;

public class ClassAdapter extends CommonAdapter<JRXKEntity.DataBean> {
    public ClassAdapter(Context context, List<JRXKEntity.DataBean> datas) {
        super(context, R.layout.item_class_adapter,datas);
    }

    /**
     * The position is not used, so every row is filled the same way, only from its own item.
     */
    @Override
    protected void convert(ViewHolder holder, JRXKEntity.DataBean item, int position) {
        holder.setText(R.id.tv_djj,item.getDjj());
        holder.setText(R.id.tv_kcmc,item.getKcmc());
        holder.setText(R.id.tv_sksj,item.getSksj());
        holder.setText(R.id.tv_skdd,item.getSkdd());
    }
}
