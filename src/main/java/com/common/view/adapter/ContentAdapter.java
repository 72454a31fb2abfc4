package com.common.view.adapter;

import android.widget.BaseAdapter;

/**
 * A BaseAdapter whose subclasses give only the count and the rows.
 */
public abstract class ContentAdapter extends BaseAdapter {
    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
