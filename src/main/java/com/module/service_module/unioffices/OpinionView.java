/*
 * Builds a text block of approval records from a JSON object, one record per entry of its
 * approvalItems array. Each setData call clears the view, inflates the opinion layout into it and
 * writes the combined text into that layout's single text view.
 */
package com.module.service_module.unioffices;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.zc.hsxy.R;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 意见自定义
 */

public class OpinionView extends FrameLayout{
    ViewGroup mGroupView;

    public OpinionView(Context context) {
        super(context);
    }

    public OpinionView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private void initView(Context context){
        // Inflates the opinion layout straight into this view, so the lookup in setData searches
        // inside it.
        mGroupView = (ViewGroup) View.inflate(context, R.layout.group_opinion_view, this);
    }

    /**
     * Rebuilds from scratch on each call. Null data leaves the view empty, and data without
     * approvalItems shows no opinion.
     */
    public void setData(Context context, JSONObject data){
        removeAllViews();
        if (data == null) {
            return;
        }
        initView(context);

        StringBuffer opinionSb = new StringBuffer();
        JSONArray approvalItems = data.optJSONArray("approvalItems");
        // Each record gives two lines: status and date, then the opinion. A newline is added only
        // between records, so two items give four lines with no trailing break.
        for (int i = 0; approvalItems != null && i < approvalItems.length(); i++) {
            JSONObject item = approvalItems.optJSONObject(i);
            String date = item.optString("date");
            String auditStatus = item.optString("auditStatus");
            String opinion = item.optString("opinion");
            opinionSb.append(auditStatus).append(": ").append(date).append("\n");
            opinionSb.append("审批意见: ").append(opinion);
            if (i < approvalItems.length() - 1) {
                opinionSb.append("\n");
            }
        }
        TextView tv = mGroupView.findViewById(R.id.tv_opinion);
        tv.setText(opinionSb);

    }
}
