/*
 * Shows service groups of one hot type (the "hotType" extra), each group drawn by
 * ServiceGroupAdapter as a title over a grid of services. A refresh requests CampusGetListTypes
 * with that type. The response is parsed with Gson into MoreServiceEntity, and only groups that
 * contain services are kept. All groups come from that one request, and onLoadMore does nothing.
 */
package com.module.service_module;

import android.os.Bundle;

import com.common.base.NavbarActivity;
import com.common.entity.ServiceItemEntity;
import com.common.http.DataLoader;
import com.common.http.TaskType;
import com.common.util.JsonUtil;
import com.common.util.Utils;
import com.common.widget.refreshview.SwipeRecyclerView;
import com.module.service_module.adapter.ServiceGroupAdapter;
import com.module.service_module.entity.MoreServiceEntity;
import com.zc.hsxy.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class ServicesListActivity extends NavbarActivity {
    private SwipeRecyclerView refreshView;
    private ServiceGroupAdapter itemAdapter;
    private List<ServiceItemEntity> itemList = new ArrayList<>();
    /**
     * Stays null when the extra is absent, and is still sent as "type".
     */
    private String mType;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getIntent() != null && getIntent().hasExtra("hotType")) {
            mType = getIntent().getStringExtra("hotType");
        }
        // Only the presence of "title" matters, choosing between two fixed titles; its value is
        // never read.
        if (getIntent() != null && getIntent().hasExtra("title")) {
            titleText(R.string.unlinkage_homeservice_all);
        } else {
            titleText(R.string.column_hall_services_more);
        }
        setContentView(R.layout.activity_services_list);
        refreshView = findViewById(R.id.refreshview_id);
        // The adapter holds the same itemList object, so clearing and refilling it in taskFinished
        // is what it renders.
        refreshView.setAdapter(itemAdapter = new ServiceGroupAdapter(this, itemList));
        refreshView.setOnLoadListener(new SwipeRecyclerView.OnLoadListener() {
            @Override
            public void onRefresh() {
                HashMap<String, Object> params = new HashMap<>();
                params.put("type", mType);
                DataLoader.getInstance().startTaskForResult(TaskType.TaskOrMethod_CampusGetListTypes, params, ServicesListActivity.this);
            }

            @Override
            public void onLoadMore() {

            }
        });
        // Starts the first load right away, after the listener has been attached.
        refreshView.onRefresh();
    }

    @Override
    public void taskFinished(TaskType taskType, Object obj, boolean cache) {
        super.taskFinished(taskType, obj, cache);
        // The refresh indicator stops for any finished task.
        refreshView.stopLoad();
        switch (taskType) {
            case TaskOrMethod_CampusGetListTypes:
                if (obj instanceof JSONObject) {
                    // The list is cleared before parsing, so each refresh replaces the groups
                    // rather than appending.
                    itemList.clear();
                    MoreServiceEntity moreServiceEntity = JsonUtil.GsonToBean(obj.toString(), MoreServiceEntity.class);
                    for (ServiceItemEntity serviceItemEntity : moreServiceEntity.getItems()) {
                        // Groups whose service list is empty are dropped: a group with no campus
                        // servers never appears.
                        if (Utils.isNotEmpty(serviceItemEntity.getCampusServer())) {
                            itemList.add(serviceItemEntity);
                        }
                    }
                }
                // The redraw runs even when obj was not a JSONObject.
                if (itemAdapter != null) {
                    itemAdapter.notifyDataSetChanged();
                }
                break;
            default:
                break;
        }
    }
}
