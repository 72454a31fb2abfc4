/*
 * Grid adapter for the services inside one group. setItems swaps in the list and redraws. Each
 * cell shows an icon and a name cut to 5 characters. A tap turns the bean into JSON with Gson and
 * opens it through DataLoader.openServer.
 */
package com.module.service_module.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.common.entity.ServiceItemEntity;
import com.common.http.DataLoader;
import com.common.util.Utils;
import com.common.view.recyclerviewAdapter.base.ViewHolder;
import com.common.widget.photo.ImageLoad;
import com.google.gson.Gson;
import com.zc.hsxy.R;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ServiceChildItemAdapter extends RecyclerView.Adapter<ViewHolder> {
    private Context context;
    /**
     * Stays null until setItems is called, and getItemCount reports 0 meanwhile.
     */
    private List<ServiceItemEntity.CampusServerBean> items;


    public ServiceChildItemAdapter(Context context) {
        this.context = context;
    }

    public void setItems(List<ServiceItemEntity.CampusServerBean> items) {
        // Keeps the caller's list itself and redraws all cells.
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return ViewHolder.createViewHolder(context, parent, R.layout.item_service_icon);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final ServiceItemEntity.CampusServerBean item = items.get(position);
        String name = item.getName();
        // Names longer than 5 characters are cut: "ABCDEFG" shows as "ABCDE...", while a
        // 5-character name is unchanged.
        if (!Utils.isTextEmpty(name) && name.length() > 5) {
            name = name.substring(0, 5) + "...";
        }
        holder.setText(R.id.tv_name, name);
        ImageLoad.displayImage(context, item.getImage(), holder.getView(R.id.imageview_icon), ImageLoad.Type.Server);
        // A new listener is attached on each bind and captures that position's item, so a recycled
        // cell opens the service it currently shows.
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // The JSON keys come from the bean's Gson-serialized fields. On a
                    // JSONException the stack trace is printed and the tap does nothing.
                    JSONObject json = new JSONObject(new Gson().toJson(item));
                    DataLoader.getInstance().openServer(context, json, false);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

    }

}
