/*
 * Renders the home list row whose entity type is 1 as a five-column grid of service types, and
 * opens the type list screen for the tapped entry. Each bind copies the entity's types into a
 * shared list, hands that list to a new grid adapter, and registers a click handler that passes
 * the chosen type's id and name on.
 */
package com.module.service_module.adapter;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.common.view.recyclerviewAdapter.MultiItemTypeAdapter;
import com.common.view.recyclerviewAdapter.base.ItemViewDelegate;
import com.common.view.recyclerviewAdapter.base.ViewHolder;
import com.module.service_module.ServiceTypeListActivity;
import com.module.service_module.entity.ServiceHomeEntity;
import com.module.service_module.entity.ServiceHomeResultEntity;
import com.zc.hsxy.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能与服务 - 事物办理 - 类型
 */

public class ServiceHomeTypeDelegate implements ItemViewDelegate<ServiceHomeEntity> {
	/**
	 * Shared by every row this delegate binds. It is cleared and refilled on each convert call, so
	 * it holds only the most recently bound entity's types.
	 */
	private List<ServiceHomeResultEntity.HotServerTypeBean> mServiceTypeList;

	public ServiceHomeTypeDelegate() {
		mServiceTypeList = new ArrayList<>();
	}

	@Override
	public int getItemViewLayoutId() {
		return R.layout.rv_service_home_type;
	}

	@Override
	public boolean isForViewType(ServiceHomeEntity item, int position) {
		return item.getType() == 1;
	}

	@Override
	public void convert(ViewHolder holder, final ServiceHomeEntity serviceHomeEntity, int position) {
		mServiceTypeList.clear();
		mServiceTypeList.addAll(serviceHomeEntity.getServiceTypeList());

		RecyclerView rv = holder.getView(R.id.rv_service_type);
		// Five columns wide, so for example 12 types fill three rows of 5, 5 and 2.
		GridLayoutManager manager = new GridLayoutManager(holder.getContext(), 5, RecyclerView.VERTICAL, false);
		rv.setLayoutManager(manager);
		ServiceHomeTypeAdapter adapter = new ServiceHomeTypeAdapter(holder.getContext(), mServiceTypeList);
		rv.setAdapter(adapter);
		adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
				Intent i = new Intent(view.getContext(), ServiceTypeListActivity.class);
				// Reads from the entity's own list, which is in the same order as the copy shown
				// in the grid, so position maps to the tapped type.
				ServiceHomeResultEntity.HotServerTypeBean hotServerTypeBean = serviceHomeEntity.getServiceTypeList().get(position);
				i.putExtra("id", String.valueOf(hotServerTypeBean.getId()));
				i.putExtra("name", hotServerTypeBean.getName());
				view.getContext().startActivity(i);
			}

			@Override
			public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
				return false;
			}
		});

	}
}
