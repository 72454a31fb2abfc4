/*
 * Shows a work item's description as HTML in a web view and, when the item has attachments, lists
 * their names so that a tap previews the file. setData parses JSON into a CommonWorkEntity and
 * must run before onCreate, because onCreate is where the entity is read; a later call does not
 * redraw. The web view is paused and resumed with the fragment and torn down in onDestroy.
 */
package com.module.service_module.unioffices;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.common.base.BaseFragment;
import com.common.http.DataLoader;
import com.common.http.TaskType;
import com.common.util.JsonUtil;
import com.common.util.Utils;
import com.common.view.CustomWebView;
import com.common.view.recyclerviewAdapter.MultiItemTypeAdapter;
import com.module.service_module.adapter.AppendixAdapter;
import com.zc.hsxy.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 说明
 */

public class InstructionsFragment extends BaseFragment {
	String mimeType = "text/html";
	String encoding = "UTF-8";
	CustomWebView mCustomWebView;

	private CommonWorkEntity mCommonWorkEntity;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.fragment_unioffices_instruction);

		mCustomWebView = mMainLayout.findViewById(R.id.webview_custom);
		// Without parsed data the web view stays blank and no attachment list is built.
		if (mCommonWorkEntity != null) {
			mCustomWebView.loadUrlHtml(mActivity, mCommonWorkEntity.getItem().getDescription());
			if (Utils.isNotEmpty(mCommonWorkEntity.getAppendixes())) {
//		    	附件
				setAppendixRv(mCommonWorkEntity.getAppendixes());
			}
		}
	}

	public void setData(String data){
		// Only stores the parsed entity; the views are filled from it in onCreate.
		mCommonWorkEntity = JsonUtil.GsonToBean(data,CommonWorkEntity.class);
	}

//	附件RecyclerView数据绑定
	private void setAppendixRv(final List<CommonWorkEntity.AppendixesBean> appendixesBeanList) {

		if (appendixesBeanList.size()>0){
			List<String> titles = new ArrayList<>();
			// Titles are added in the same order as the beans, so the adapter position of a tapped
			// row indexes the matching bean in the click handler.
			for (int j=0;j<appendixesBeanList.size();j++){
				titles.add(appendixesBeanList.get(j).getName());
			}
			RecyclerView rv = mMainLayout.findViewById(R.id.rv_infomation_details);
			// Turned off so the list scrolls together with its enclosing layout instead of on its
			// own.
			rv.setNestedScrollingEnabled(false);
			AppendixAdapter adapter=new AppendixAdapter(mActivity,titles);
			rv.setAdapter(adapter);
			rv.setLayoutManager(new LinearLayoutManager(mActivity));
			adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
				@Override
				public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
					CommonWorkEntity.AppendixesBean appendixesBean = appendixesBeanList.get(position);
					String fileName = appendixesBean.getName();
					String suffix = appendixesBean.getSuffix();
					String path = appendixesBean.getUrl();
					// Hands the attachment's name, suffix and URL to the shared loader, which
					// performs the preview.
					DataLoader.previewFile(mActivity,fileName,suffix,path);
				}

				@Override
				public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
					return false;
				}
			});

		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

        // The web view is hidden and detached from the layout before its child views are removed
        // and it is destroyed.
        if (mCustomWebView!=null) {
            mCustomWebView.setVisibility(View.GONE);
            if (mMainLayout != null) {
                mMainLayout.removeView(mCustomWebView);
            }
        	//动态的移除WebView中的所有view
            mCustomWebView.removeAllViews();
            //销毁WebView
    		mCustomWebView.destroy();
        }
	}

	@Override
	public void onResume() {
		super.onResume();
		// Forwards the fragment's resume and pause to the custom web view's own handlers.
		if (mCustomWebView != null)
			mCustomWebView.onCusResume();
	}

	@Override
	public void onPause() {
		super.onPause();
		if (mCustomWebView != null)
			mCustomWebView.onCusPause(mActivity);
	}

	@Override
	public void taskFinished(TaskType taskType, Object result, boolean cache) {
		super.taskFinished(taskType, result, cache);
	}
}
