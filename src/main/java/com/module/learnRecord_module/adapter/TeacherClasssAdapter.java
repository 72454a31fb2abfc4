/*
 * Binds DBXXEntity.DataBean items to item_class_teacher_adapter rows, showing the course name, the
 * class name and a count built from the female and male numbers.
 */
package com.module.learnRecord_module.adapter;

import android.content.Context;

import com.common.view.recyclerviewAdapter.CommonAdapter;
import com.common.view.recyclerviewAdapter.base.ViewHolder;
import com.module.learnRecord_module.entity.DBXXEntity;
import com.zc.hsxy.R;

import java.util.List;

public class TeacherClasssAdapter extends CommonAdapter<DBXXEntity.DataBean> {
    public TeacherClasssAdapter(Context context, List<DBXXEntity.DataBean> datas) {
        super(context, R.layout.item_class_teacher_adapter,datas);
    }

    @Override
    protected void convert(ViewHolder holder, DBXXEntity.DataBean item, int position) {
        holder.setText(R.id.tv_course_name,item.getCourse_name());
        holder.setText(R.id.tv_class_name,item.getClass_name());
        // The third cell takes getFemale_num + getMale_num through String.valueOf, so setText
        // always receives a String.
        holder.setText(R.id.tv_num,String.valueOf(item.getFemale_num()+item.getMale_num()));
    }
}
