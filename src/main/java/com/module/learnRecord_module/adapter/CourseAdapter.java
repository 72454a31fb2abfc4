/*
 * Shows a list of course name strings in item_course rows, one text view per row.
 */
package com.module.learnRecord_module.adapter;

import android.content.Context;

import com.common.view.recyclerviewAdapter.CommonAdapter;
import com.common.view.recyclerviewAdapter.base.ViewHolder;
import com.zc.hsxy.R;

import java.util.List;

public class CourseAdapter extends CommonAdapter<String> {
    public CourseAdapter(Context context, List<String> datas) {
        super(context, R.layout.item_course,datas);
    }

    @Override
    protected void convert(ViewHolder holder, final String item, final int position) {
        // Position 11, the twelfth row, shows "......" in place of its item; every other row shows
        // the string as given.
        if(position == 11) {
            holder.setText(R.id.tv_item_course_name, "......");
        } else {
            holder.setText(R.id.tv_item_course_name, item);
        }
    }
}
