/*
 * Fills item_exam_arrangement rows from KSAPEntity.DataBean items, one row per exam entry, with a
 * combined time cell, the course name and the place.
 */
package com.module.learnRecord_module.adapter;

import android.content.Context;

import com.common.util.Utils;
import com.common.view.recyclerviewAdapter.CommonAdapter;
import com.common.view.recyclerviewAdapter.base.ViewHolder;
import com.module.learnRecord_module.entity.KSAPEntity;
import com.zc.hsxy.R;

import java.util.List;

public class ExamArrangementAdapter extends CommonAdapter<KSAPEntity.DataBean> {
    public ExamArrangementAdapter(Context context, List<KSAPEntity.DataBean> datas) {
        super(context, R.layout.item_exam_arrangement,datas);
    }

    @Override
    protected void convert(ViewHolder holder, KSAPEntity.DataBean item, final int position) {
        // The time cell has two lines: getKsrq, a space and the weekday text that Utils.getWeek
        // makes from getXqj, then a line break and getKssj.
        holder.setText(R.id.tv_time,item.getKsrq() +" "+ Utils.getWeek(item.getXqj()) + "\n" + item.getKssj());
        holder.setText(R.id.tv_ksmc,item.getKcmc());
        holder.setText(R.id.tv_ksdd,item.getKsdd());
    }
}
