/*
 * Shows each string of the list in tv_name of a row inflated from item_appendix. CommonAdapter
 * provides the holder and hands convert the row's string.
 */
package com.module.service_module.adapter;

import android.content.Context;

import com.common.view.recyclerviewAdapter.CommonAdapter;
import com.common.view.recyclerviewAdapter.base.ViewHolder;
import com.zc.hsxy.R;

import java.util.List;

/**
 * The attachments of a matter, one name per row.
 */
public class AppendixAdapter extends CommonAdapter<String> {
    public AppendixAdapter(Context context, List<String> titles) {
        super(context, R.layout.item_appendix, titles);
    }

    @Override
    protected void convert(ViewHolder holder, String title, int position) {
        holder.setText(R.id.tv_name, title);
    }
}
