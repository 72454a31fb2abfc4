/*
 * Builds a list screen inside the navbar frame. onCreate calls the subclass hooks in a fixed
 * order, then wires the adapter and the tap listener.
 */
package com.common.base;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.common.view.adapter.ContentAdapter;

/**
 * A titled screen with one ListView: subclasses add its header and footer, make mListAdapter and
 * hear its taps.
 */
public abstract class ListViewActivity extends NavbarActivity {
    protected ListView mListView;
    protected ContentAdapter mListAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mListView = new ListView(this);
        setContentView(mListView);
        // Headers and footers are added before setAdapter, which ListView requires before API 19;
        // getAdapter has to assign mListAdapter, or the list gets a null adapter.
        getHeaderView();
        getFooterView();
        getAdapter();
        mListView.setAdapter(mListAdapter);
        mListView.setOnItemClickListener(this::OnItemClickListener);
    }

    public abstract void getHeaderView();

    public abstract void getFooterView();

    public abstract void getAdapter();

    public abstract void OnItemClickListener(AdapterView<?> adapterview, View view, int i, long l);
}
