/*
 * Lists the JRKCEntity.DataBean items in item_today_course rows, gives each row a yellow, red or
 * blue style by its position, and fills in the section, time and details text.
 */
package com.module.learnRecord_module.adapter;

import android.content.Context;

import com.common.view.recyclerviewAdapter.CommonAdapter;
import com.common.view.recyclerviewAdapter.base.ViewHolder;
import com.module.learnRecord_module.entity.JRKCEntity;
import com.zc.hsxy.R;

import java.util.List;

public class TodayCourseAdapter extends CommonAdapter<JRKCEntity.DataBean> {
    public TodayCourseAdapter(Context context, List<JRKCEntity.DataBean> datas) {
        super(context, R.layout.item_today_course,datas);
    }

    @Override
    protected void convert(ViewHolder holder, JRKCEntity.DataBean item, int position) {
        // position % 3 picks the colour, so rows 0 and 3 are yellow, 1 and 4 red, and 2 and 5
        // blue; each case sets both the time colour and the background, so a recycled row never
        // keeps the old look.
        switch (position % 3) {
            case 0:
                holder.setTextColor(R.id.tv_today_class_time, mContext.getResources().getColor(R.color.yellow_FFBA53));
                holder.setBackgroundRes(R.id.item_today_course_container, R.drawable.bg_student_course_yellow);
                break;
            case 1:
                holder.setTextColor(R.id.tv_today_class_time, mContext.getResources().getColor(R.color.red_F96546));
                holder.setBackgroundRes(R.id.item_today_course_container, R.drawable.bg_student_course_red);
                break;
            case 2:
                holder.setTextColor(R.id.tv_today_class_time, mContext.getResources().getColor(R.color.blue_39A1FE));
                holder.setBackgroundRes(R.id.item_today_course_container, R.drawable.bg_student_course_blue);
                break;
        }
        // The section is wrapped as 第 + getDjj + 节, e.g. 3 becomes 第3节, and the details line joins
        // the course name and the place with " | 地点: ".
        holder.setText(R.id.tv_today_class_section,"第"+item.getDjj()+"节");
        holder.setText(R.id.tv_today_class_time,item.getSksj());
        holder.setText(R.id.tv_today_class_details,item.getKcmc() + " | 地点: " + item.getSkdd());
    }
}
