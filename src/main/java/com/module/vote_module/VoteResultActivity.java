/*
 * Shows read-only results of a vote passed as a JSON string in the intent extra "data".
 * getHeaderView parses it, takes the "items" array into mVoteList and shows the "voteNumber" total
 * in a list header. The adapter reads both fields to draw one row per item, each with a disabled
 * SeekBar scaled to that total.
 */
package com.module.vote_module;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.common.base.ListViewActivity;
import com.common.view.adapter.ContentAdapter;
import com.zc.hsxy.R;

import org.json.JSONArray;
import org.json.JSONObject;

public class VoteResultActivity extends ListViewActivity{

	JSONObject mVoteObj;//投票详情对象
	JSONArray mVoteList;//投票列表
	View mHeaderView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

	}

	@Override
	public void getHeaderView() {
		titleText(R.string.vote_checkresult);
		mMainLayout.setBackgroundColor(Color.WHITE);
		mHeaderView = View.inflate(this, R.layout.listcell_vote_header, null);
		// Passing false makes the header unselectable; ListView still counts it in the positions
		// it reports to click handlers.
		mListView.addHeaderView(mHeaderView,null,false);
		mHeaderView.findViewById(R.id.imageview).setVisibility(View.GONE);
		mHeaderView.findViewById(R.id.textview_content).setVisibility(View.GONE);
		mHeaderView.findViewById(R.id.textview_num).setVisibility(View.VISIBLE);

		// Parse errors are swallowed, leaving mVoteObj null so the method returns before setting
		// the count.
		try {
			mVoteObj = new JSONObject(getIntent().getStringExtra("data"));
			if(mVoteObj.has("items")){
				mVoteList = mVoteObj.optJSONArray("items");
			}
		} catch (Exception e) {
		}
		if (mVoteObj == null) {
			return;
		}
		((TextView)mHeaderView.findViewById(R.id.textview_num)).setText(String.format(getResources().getString(R.string.vote_join_num), mVoteObj.optString("voteNumber")));

		// Refreshes the rows in case the adapter was created before mVoteList was filled.
		if(mListAdapter!=null){
			mListAdapter.notifyDataSetChanged();
		}

	}

	@Override
	public void getFooterView() {

	}

	@Override
	public void getAdapter() {
		mListAdapter = new ContentAdapter() {

			@Override
			public int getCount() {
				// A missing or empty "items" array gives zero rows.
				return (mVoteList!=null&&mVoteList.length()>0)?mVoteList.length():0;
			}

			@Override
			public View getView(int i, View view, ViewGroup viewgroup) {
				if (view == null) {
					view = View.inflate(VoteResultActivity.this, R.layout.listcell_vote, null);
				}
				JSONObject obj = mVoteList.optJSONObject(i);
				if(obj==null){
					return view;
				}


				((TextView)view.findViewById(R.id.textview_name)).setText(obj.optString("titleName"));
				//结果状态隐藏多选以及最大多选数量提示
				view.findViewById(R.id.group_select).setVisibility(View.GONE);
				view.findViewById(R.id.tv_max_number).setVisibility(View.GONE);
				// A missing or zero total falls back to a bar maximum of 100, so an item with 7
				// votes then fills 7% of its bar.
				int votenum = mVoteObj.optInt("voteNumber",0);
				votenum = votenum==0?100:votenum;
				int num = obj.optInt("number",0);
				SeekBar seekbar = view.findViewById(R.id.seekbar);
				seekbar.setMax(votenum);
				seekbar.setProgress(num);
				seekbar.setEnabled(false);//设置为不可点击
				((TextView)view.findViewById(R.id.textview_commit_percent)).setText("已投" + num + "票");

				return view;
			}
		};
	}

	@Override
	public void OnItemClickListener(AdapterView<?> adapterview, View view,
									int i, long l) {

	}

}
