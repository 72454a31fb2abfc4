/*
 * Binds XXCJEntity.DataBean items to item_grades rows, putting getKcmc, getFs, getJd and getXf
 * into four text views in that order.
 */
package com.module.learnRecord_module.adapter;

import android.content.Context;

import com.common.view.recyclerviewAdapter.CommonAdapter;
import com.common.view.recyclerviewAdapter.base.ViewHolder;
import com.module.learnRecord_module.entity.XXCJEntity;
import com.zc.hsxy.R;

import java.util.List;

public class GradesAdapter extends CommonAdapter<XXCJEntity.DataBean> {
    public GradesAdapter(Context context, List<XXCJEntity.DataBean> datas) {
        super(context, R.layout.item_grades,datas);
    }

    /**
     * Each value is set exactly as the bean returns it, with no formatting, and the position is
     * not used.
     */
    @Override
    protected void convert(ViewHolder holder, XXCJEntity.DataBean item, int position) {
        holder.setText(R.id.tv_kcmc,item.getKcmc());
        holder.setText(R.id.tv_fs,item.getFs());
        holder.setText(R.id.tv_jd,item.getJd());
        holder.setText(R.id.tv_xf,item.getXf());

    }
}
