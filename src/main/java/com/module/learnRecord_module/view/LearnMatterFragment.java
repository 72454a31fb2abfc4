/*
 * Fragment that loads the items of the TaskOrMethod_PersonMessageCentre task for one type and
 * lists them. newInstance stores the type in the arguments. onCreateView inflates the layout,
 * wires MatterAdapter to mDataList and starts the request through DataLoader, with this fragment
 * as the callback. taskFinished parses the JSON answer into PersonMessageCentreEntity, refills
 * mDataList and shows or hides the empty text.
 */
package com.module.learnRecord_module.view;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.common.base.BaseFragment;
import com.common.http.DataLoader;
import com.common.http.TaskType;
import com.common.util.JsonUtil;
import com.common.util.Utils;
import com.common.view.recyclerviewAdapter.CommonAdapter;
import com.common.view.recyclerviewAdapter.base.ViewHolder;
import com.module.learnRecord_module.entity.PersonMessageCentreEntity;
import com.zc.hsxy.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class LearnMatterFragment extends BaseFragment{
    private Context mContext;
    private MaxHeightRecyclerView mRecyclerView;
    private MatterAdapter mMatterAdapter;
    private TextView mTvEmpty;
    private List<PersonMessageCentreEntity. ItemBean> mDataList = new ArrayList<>();
    public LearnMatterFragment() {
    }

    /**
     * initData reads "type" from the arguments, so the fragment needs the Bundle set here; the
     * framework keeps arguments when it recreates a fragment, which a constructor parameter would
     * not survive.
     */
    public static LearnMatterFragment newInstance(String str) {
        LearnMatterFragment fragment = new LearnMatterFragment();
        Bundle args = new Bundle();
        args.putString("type", str);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_learn_matter, container, false);
        init(view);
        return view;
    }

    private void init(View view) {
        mRecyclerView = view.findViewById(R.id.rv_list);
        mTvEmpty = view.findViewById(R.id.tv_empty);
        // mContext comes from getActivity here, before the adapter and the layout manager are
        // built with it.
        mContext = getActivity();
        mMatterAdapter = new MatterAdapter(mContext, mDataList);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(mMatterAdapter);
        initData();
    }


    /**
     * The request asks for page 1 with pageSize "1000", so one call covers up to 1000 items and no
     * further page is ever requested.
     */
    private void initData() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("type", getArguments().getString("type"));
        params.put("page",1);
        params.put("pageSize","1000");
        // Passing this makes the fragment the receiver, and the answer comes back through
        // taskFinished.
        DataLoader.getInstance().startTaskForResult(TaskType.TaskOrMethod_PersonMessageCentre, params,this);
    }

    private static class MatterAdapter extends CommonAdapter<PersonMessageCentreEntity.ItemBean> {

        public MatterAdapter(Context context, List<PersonMessageCentreEntity.ItemBean> datas) {
            super(context, R.layout.listcell_learn_matter,datas);
        }

        @Override
        protected void convert(ViewHolder holder, final PersonMessageCentreEntity.ItemBean item, final int position) {
            holder.setText(R.id.title_tv_id,item.getTitle());
            // Rows whose createTime is 0 or less hide the time view; the text is still set from
            // Utils.friendlyTime, so a reused row gets new text either way.
            holder.setVisible(R.id.time_tv_id,item.getCreateTime()>0);
            holder.setText(R.id.time_tv_id, Utils.friendlyTime(mContext,item.getCreateTime()));
        }
    }

    @Override
    public void taskFinished(TaskType taskType, Object valueObj, boolean cache) {
        super.taskFinished(taskType, valueObj, cache);
        // Only JSONObject results are handled; any other value, null included, leaves the list and
        // the empty text as they were.
        if (valueObj instanceof JSONObject) {
            switch (taskType) {
                case TaskOrMethod_PersonMessageCentre:
                    PersonMessageCentreEntity personMessageCentreEntity = JsonUtil.GsonToBean(valueObj.toString(), PersonMessageCentreEntity.class);
                    // A null parse result also leaves the list and the empty text unchanged.
                    if (personMessageCentreEntity != null) {
                        List<PersonMessageCentreEntity.ItemBean> item = personMessageCentreEntity.getItem();
                        // Each answer holds the whole list, also when a new view loads it again.
                        mDataList.clear();
                        if (Utils.isNotEmpty(item)) {
                            // mDataList is the adapter's own list, so filling it here and calling
                            // notifyDataSetChanged is enough to show the rows.
                            mDataList.addAll(item);
                        }
                        mMatterAdapter.notifyDataSetChanged();
                        mTvEmpty.setVisibility(mDataList.size()>0? View.GONE:View.VISIBLE);
                    }
                    break;

            }
       }
    }
}
