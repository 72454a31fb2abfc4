/*
 * Shows the service home page in a pull-to-refresh list. A refresh calls loadData, which requests
 * the home page task. taskFinished turns the JSON reply into up to three section entries (banner
 * type 0, hot types 1, all items 2), in that order, and hands them to the adapter. Header buttons
 * open the QR scanner and the search screen. An event of type 2 restarts the refresh.
 */
package com.elmevia;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.common.http.DataLoader;
import com.common.http.TaskType;
import com.common.util.JsonUtil;
import com.common.util.Utils;
import com.common.widget.qrcode.QRcodeCaptureActivity;
import com.elmevia.model.EventMessage;
import com.module.service_module.adapter.ServiceHomeAdapter;
import com.module.service_module.entity.ServiceHomeEntity;
import com.module.service_module.entity.ServiceHomeResultEntity;
import com.common.widget.refreshview.SwipeRecyclerView;
import com.zc.hsxy.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class AllServiceFragment extends EventFragment {

	private SwipeRecyclerView srv;

	/**
	 * The adapter holds this same list instance, so taskFinished clears and refills it in place
	 * rather than replacing it, and notifyDataSetChanged then shows the new sections.
	 */
	private List<ServiceHomeEntity> mDataList = new ArrayList<>();
	private ServiceHomeAdapter mAdapter;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_all_service);
		srv = mMainLayout.findViewById(R.id.sw_rv);
		init();
	}

	private void init(){
		srv.setOnLoadListener(new SwipeRecyclerView.OnLoadListener() {
			@Override
			public void onRefresh() {
				loadData();
			}

			@Override
			public void onLoadMore() {
			}
		});
		srv.setRefreshing(true);
		mMainLayout.findViewById(R.id.group_unlinkage_qr).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(mActivity, QRcodeCaptureActivity.class));
			}
		});
		mMainLayout.findViewById(R.id.group_unlinkage_search).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(mActivity, SearchActivity.class));
			}
		});
	}

	private void loadData(){
		DataLoader.getInstance().startTaskForResult(TaskType.TaskOrMethod_CampusGetHomePage,null,this);
	}

	@Override
	public void taskFinished(TaskType taskType, Object data, boolean cache) {
		super.taskFinished(taskType, data, cache);
		switch (taskType) {
			case TaskOrMethod_CampusGetHomePage:
				// Called before the type check so the refresh state ends even when the reply is
				// not a JSONObject.
				srv.stopLoad();
				if (data instanceof JSONObject) {
					if(mDataList.size()>0){
						mDataList.clear();
					}
					// A section is added only when its source list is non-empty, so positions
					// shift. For example, with no banner the list holds two entries and the hot
					// section sits at index 0.
					ServiceHomeResultEntity resultEntity = JsonUtil.GsonToBean(data.toString(),ServiceHomeResultEntity.class);
					if (Utils.isNotEmpty(resultEntity.getBanner())) {
						ServiceHomeEntity bannerEntity = new ServiceHomeEntity(0);
						bannerEntity.setBannerList(resultEntity.getBanner());
						mDataList.add(bannerEntity);
					}
					if (Utils.isNotEmpty(resultEntity.getHotServerType())) {
						ServiceHomeEntity hotEntity = new ServiceHomeEntity(1);
						hotEntity.setServiceTypeList(resultEntity.getHotServerType());
						mDataList.add(hotEntity);
					}
					if (Utils.isNotEmpty(resultEntity.getItems())) {
						ServiceHomeEntity allEntity = new ServiceHomeEntity(2);
						allEntity.setServiceItemList(resultEntity.getItems());
						mDataList.add(allEntity);
					}
					// The adapter is built on the first successful reply and reused after that.
					// Later replies only notify, because the list it wraps was refilled in place.
					if(mAdapter==null){
						mAdapter = new ServiceHomeAdapter(mActivity,mDataList);
						srv.setAdapter(mAdapter);
					}else{
						mAdapter.notifyDataSetChanged();
					}
				}
				break;
		}
	}

	@Override
	protected void eventHandle(EventMessage msg) {
		// Type 2 puts the list back into the refresh state and raises the inherited updataForce
		// flag.
		if (msg.getType() == 2) {
			srv.setRefreshing(true);
			updataForce = true;
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// onResume only resets the flag here and starts no load of its own.
		if (updataForce) {
			updataForce = false;
		}
	}

}
