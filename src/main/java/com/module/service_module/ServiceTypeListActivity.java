/*
 * Lists the services of one type, taking the type id from the "id" extra and the title from the
 * "name" extra, using PullRefreshActivity's refresh and load-more flow. loadData requests
 * CampusListServers. taskFinished replaces the list on page 1 or appends on later pages, redraws,
 * and signals the end of data on a short page. Tapping a row passes that row's JSON to
 * DataLoader.openServer.
 */
package com.module.service_module;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.common.base.PullRefreshActivity;
import com.common.http.DataLoader;
import com.common.http.TaskType;
import com.common.view.recyclerviewAdapter.MultiItemTypeAdapter;
import com.common.view.recyclerviewAdapter.base.ItemViewDelegate;
import com.common.view.recyclerviewAdapter.base.ViewHolder;
import com.common.widget.photo.ImageLoad;
import com.zc.hsxy.R;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class ServiceTypeListActivity extends PullRefreshActivity {
	/**
	 * Backing list handed to the adapter by reference in getAdapter. It is changed in place, and
	 * the adapter sees the changes after notifyDataSetChanged.
	 */
	ArrayList<JSONObject> items = new ArrayList<JSONObject>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		titleText(getIntent().getStringExtra("name"));
		
		addLoadMoreView();
	}

	@Override
	protected void itemClick(View view, RecyclerView.ViewHolder vh, int position) {
		// Position indexes straight into items, which is the same list the adapter renders.
		JSONObject json = items.get(position);
		if (json != null) {
			DataLoader.getInstance().openServer(this, json, false);
		}
	}

	@Override
	protected void loadData() {
		HashMap<String, Object> params = new HashMap<String, Object>();
		// The request asks for up to 1000 rows, while the end-of-data check below compares against
		// the base class's pageSize.
		params.put("pageSize", 1000);
		params.put("typeId", getIntent().getStringExtra("id"));
		params.put("contains", "1");
		DataLoader.getInstance().startTaskForResult(TaskType.TaskOrMethod_CampusListServers, params, this);
	}

	@Override
	public MultiItemTypeAdapter getAdapter() {
		MultiItemTypeAdapter adapter = new MultiItemTypeAdapter(context, items);
		adapter.addItemViewDelegate(new RecyclerCell());
		return adapter;
	}

	@Override
	public void taskFinished(TaskType taskType, Object obj, boolean cache) {
		super.taskFinished(taskType, obj, cache);
		switch (taskType) {
		case TaskOrMethod_CampusListServers:
			// Loading stops before the response is inspected, so the indicator ends even when obj
			// is not a JSONObject.
			stopLoad();
			if (obj instanceof JSONObject) {
				JSONObject object = (JSONObject) obj;
				JSONArray array = object.optJSONArray("items");
				// Page 1 means a refresh, so old rows are dropped. Later pages append.
				if (pageNo == 1) {
					items.clear();
				}
				items.addAll(jsonToList(array));
				mAdapter.notifyDataSetChanged();
				
				// A short page ends paging: for example, with pageSize 20, a response of 7 items
				// calls noMoreData.
				if (array.length() < pageSize) {
					noMoreData();
				}
			}
			break;

		default:
			break;
		}
	}
	
	/**
	 * Single row type: isForViewType accepts every item.
	 */
	private class RecyclerCell implements ItemViewDelegate<JSONObject> {

		@Override
		public boolean isForViewType(JSONObject item, int position) {
			return true;
		}

		@Override
		public int getItemViewLayoutId() {
			return R.layout.item_serivce_typegroup_cell;
		}

		@Override
		public void convert(ViewHolder holder, JSONObject item, int position) {
			ImageLoad.displayImage(context, item.optString("image"), holder.getView(R.id.imageview), ImageLoad.Type.Server);
			holder.setText(R.id.textview_title, item.optString("name"));
			
			String description = item.optString("description");
			holder.setText(R.id.textview_desc, description);
			// optString returns "" for a missing key, so rows without a description hide that
			// line.
			holder.setVisible(R.id.textview_desc, !TextUtils.isEmpty(description));
		}

	}

}
