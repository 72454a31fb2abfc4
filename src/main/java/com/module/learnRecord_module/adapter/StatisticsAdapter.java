/*
 * Renders StatisticsItem rows from item_learn_statistics: the title, number and unit text come
 * straight from the item, and the item's type picks one of two text styles.
 */
package com.module.learnRecord_module.adapter;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

import com.common.view.recyclerviewAdapter.CommonAdapter;
import com.common.view.recyclerviewAdapter.base.ViewHolder;
import com.zc.hsxy.R;

import java.util.List;

public class StatisticsAdapter extends CommonAdapter<StatisticsItem> {
    /**
     * The list is taken raw, so the caller must fill it with StatisticsItem objects, since convert
     * receives each element as one.
     */
    public StatisticsAdapter(Context context, List datas) {
        super(context, R.layout.item_learn_statistics,datas);
    }

    @Override
    protected void convert(ViewHolder holder, StatisticsItem item, final int position) {
        holder.setText(R.id.tv_title,item.getTitle());
        holder.setText(R.id.tv_number,item.getNumber());
        holder.setText(R.id.tv_unit,item.getUnit());
        // Only type 1 is restyled, with a 20sp number in #F96546 and a grey title and unit. Any
        // other type gets the styles of item_learn_statistics back, also in a reused row.
        if(item.getType()==1){
            ((TextView)holder.getView(R.id.tv_number)).setTextColor(Color.parseColor("#F96546"));
            ((TextView)holder.getView(R.id.tv_number)).setTextSize(20);
            ((TextView)holder.getView(R.id.tv_title)).setTextColor(Color.parseColor("#808080"));
            ((TextView)holder.getView(R.id.tv_unit)).setTextColor(Color.parseColor("#808080"));
        }else{
            // The default colour is read from the text_main resource on each bind, through the
            // Context held by CommonAdapter; the 16 below is in sp, like the 20 above.
            int main = mContext.getResources().getColor(R.color.text_main);
            ((TextView)holder.getView(R.id.tv_number)).setTextColor(main);
            ((TextView)holder.getView(R.id.tv_number)).setTextSize(16);
            ((TextView)holder.getView(R.id.tv_title)).setTextColor(main);
            ((TextView)holder.getView(R.id.tv_unit)).setTextColor(main);
        }
    }
}
