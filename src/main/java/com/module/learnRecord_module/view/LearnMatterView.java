/*
 * Compound view that inflates item_learn_matter and fills its RecyclerView with the fixed strings
 * of the learn_temp array, one listcell_learn_matter row per string.
 */
package com.module.learnRecord_module.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.common.view.recyclerviewAdapter.CommonAdapter;
import com.common.view.recyclerviewAdapter.base.ViewHolder;
import com.zc.hsxy.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class LearnMatterView extends LinearLayout {

    RecyclerView mRecyclerView;
    Context mContext;

    /**
     * Only this constructor sets mContext and calls loadView, after the chained constructors have
     * run; the attribute constructors stop at super.
     */
    public LearnMatterView(Context context) {
        this(context, null);
        this.mContext = context;
        loadView();
    }
    public LearnMatterView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LearnMatterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    private void loadView() {
        inflate(mContext, R.layout.item_learn_matter, this);
        mRecyclerView = findViewById(R.id.rv_list);
        String[] temps = getResources().getStringArray(R.array.learn_temp);
        // Copying into an ArrayList gives the adapter a list of its own instead of the fixed-size
        // Arrays.asList view.
        List<String> temp = new ArrayList<>(Arrays.asList(temps));
        MatterAdapter matterAdapter = new MatterAdapter(mContext, temp);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(matterAdapter);
    }

    private static class MatterAdapter extends CommonAdapter<String> {

        public MatterAdapter(Context context, List<String> datas) {
            super(context, R.layout.listcell_learn_matter,datas);
        }

        @Override
        protected void convert(ViewHolder holder,  String item, final int position) {

                    // Each row's title is the string itself; the other views of
                    // listcell_learn_matter, such as time_tv_id, stay as the layout defines them.
                    holder.setText(R.id.title_tv_id, item);

        }
    }
}
