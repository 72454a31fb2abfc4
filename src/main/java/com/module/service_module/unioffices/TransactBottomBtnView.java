/*
 * Builds the bottom row of action buttons for a transaction detail screen from its overall status
 * and audit status, and reports taps to one listener as one of the four Trs_ codes. Each setData
 * call removes all children, inflates a fresh container and adds to it either a disabled status
 * label or red clickable buttons. The listener is read only when a button is tapped, so
 * setBtnListener may be called before or after setData. With no listener set, taps do nothing.
 */
package com.module.service_module.unioffices;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.common.util.Utils;
import com.zc.hsxy.R;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 办事详情底部一排按钮自定义
 */

public class TransactBottomBtnView extends FrameLayout{
    /**
     * Codes passed to OnBtnListener.onClick to say which button was tapped: commit, cancel, pay or
     * redo.
     */
    public static final int Trs_Commit = 0;
    public static final int Trs_Cancle = 1;
    public static final int Trs_Pay = 2;
    public static final int Trs_Redo = 3;

    /**
     * Container that receives the generated buttons; initView replaces it on each setData call.
     */
    LinearLayout mGroupView;
    OnBtnListener mOnBtnListener;

    public TransactBottomBtnView(Context context) {
        super(context);
    }

    public TransactBottomBtnView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TransactBottomBtnView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void initView(Context context){
        // Inflated without a parent and then added as this view's only child, since setData
        // removed all children first.
        mGroupView = (LinearLayout) View.inflate(context, R.layout.group_transact_bottom_btn, null);
        addView(mGroupView);
    }

    public void setData(Context context, JSONObject data){
        removeAllViews();
        if (data == null) {
            return;
        }
        initView(context);

        JSONArray items = data.optJSONArray("items");
        if (items != null && items.length() != 0) {
            for (int i = 0; i < items.length(); i++) {
                items.optJSONObject(i);
            }
        }

    }

    /**
     * @param context
     * @param auditStatus 工单状态
     * @param data        工单详情数据
     */
    public void setData(Context context, final int auditStatus, JSONObject data) {
        //先移除
        removeAllViews();

        // Rebuilt on every call, so buttons from an earlier status do not pile up.
        initView(context);

        // Shared by every branch that adds a lone label or button. Only one such branch runs per
        // call, so its margins are set once.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, Utils.dipToPixels(context, 35));
        //根据审核状态变换文字和按钮
        int commonStatus = data.optInt("commonStatus", 1);
        // commonStatus defaults to 1 when absent. Values 1 and 3 show only a disabled label, 2
        // defers to auditStatus, and any other value leaves the container empty.
        switch (commonStatus) {
            case 1:
                TextView tvCommon1 = new TextView(context);
                tvCommon1.setText(R.string.unioffices_commonStatus_1);
                tvCommon1.setGravity(Gravity.CENTER);
                tvCommon1.setEnabled(false);
                tvCommon1.setTextColor(Color.parseColor("#ffffff"));
                tvCommon1.setBackgroundResource(R.drawable.bg_transact_btn_n);
                tvCommon1.setTextSize(16);
                lp.topMargin = Utils.dipToPixels(context, 15);
                lp.bottomMargin = Utils.dipToPixels(context, 15);
                mGroupView.addView(tvCommon1, lp);
                break;
            case 2:

                // auditStatus 4, and any value not matched below, leave the container empty.
                switch (auditStatus) {
                    case 0:
                        TextView tv4 = new TextView(context);
                        tv4.setText(R.string.unioffices_auditStatus_4);
                        tv4.setGravity(Gravity.CENTER);
                        tv4.setEnabled(false);
                        tv4.setTextColor(Color.parseColor("#ffffff"));
                        tv4.setBackgroundResource(R.drawable.bg_transact_btn_n);
                        tv4.setTextSize(16);
                        lp.topMargin = Utils.dipToPixels(context, 15);
                        lp.bottomMargin = Utils.dipToPixels(context, 15);
                        mGroupView.addView(tv4, lp);

                        // The cancel button goes below the label, and the label's 15dp bottom
                        // margin spaces the two.
                        addCancleBtn(context);

                        break;
                    case 1:
                    case 101:
                        // Status 1 shows a disabled label above the button, while 101 shows the
                        // button alone. For example, 101 gives one red button with a 10dp top
                        // margin that sends Trs_Commit. Status 1 gives the label plus a button
                        // that sends Trs_Redo.
                        if (auditStatus == 1) {
                            TextView tv1 = new TextView(context);
                            tv1.setText(R.string.unioffices_auditStatus_1);
                            tv1.setGravity(Gravity.CENTER);
                            tv1.setEnabled(false);
                            tv1.setTextColor(Color.parseColor("#ffffff"));
                            tv1.setBackgroundResource(R.drawable.bg_transact_btn_n);
                            tv1.setTextSize(16);
                            lp.topMargin = Utils.dipToPixels(context, 15);
                            lp.bottomMargin = Utils.dipToPixels(context, 15);
                            mGroupView.addView(tv1, lp);
                        }
                        LinearLayout.LayoutParams submitLp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, Utils.dipToPixels(context, 35));
                        TextView tvSubmit = new TextView(context);
                        tvSubmit.setText(auditStatus == 101 ? R.string.unioffices_auditStatus_0 : R.string.unioffices_auditStatus_2);
                        tvSubmit.setGravity(Gravity.CENTER);
                        tvSubmit.setEnabled(true);
                        tvSubmit.setTextColor(Color.parseColor("#ffffff"));
                        tvSubmit.setBackgroundResource(R.drawable.btn_red_button_selector);
                        tvSubmit.setTextSize(16);
                        submitLp.bottomMargin = Utils.dipToPixels(context, 15);
                        if (auditStatus == 101) {
                            submitLp.topMargin = Utils.dipToPixels(context, 10);
                        }
                        mGroupView.addView(tvSubmit, submitLp);

                        tvSubmit.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (mOnBtnListener != null) {
                                    // auditStatus is final and captured, so the code sent matches
                                    // the status this button was built for.
                                    if (auditStatus == 101) {
                                        mOnBtnListener.onClick(Trs_Commit);
                                    } else {
                                        mOnBtnListener.onClick(Trs_Redo);
                                    }
                                }
                            }
                        });
                        // canSubmit defaults to true. When it is false, the button stays in the
                        // container but is hidden and takes no space.
                        tvSubmit.setVisibility(data.optBoolean("canSubmit", true) ? View.VISIBLE : View.GONE);

                        break;
                    case 2:
                        // 待缴费
                        TextView tv3 = new TextView(context);
                        // The cost string from the data fills the placeholder in the pay label
                        // text.
                        tv3.setText(String.format(context.getResources().getString(R.string.unioffices_auditStatus_3), data.optString("cost")));
                        tv3.setGravity(Gravity.CENTER);
                        tv3.setTextColor(Color.parseColor("#ffffff"));
                        tv3.setBackgroundResource(R.drawable.btn_red_button_selector);
                        tv3.setTextSize(16);
                        lp.topMargin = Utils.dipToPixels(context, 15);
                        lp.bottomMargin = Utils.dipToPixels(context, 15);
                        mGroupView.addView(tv3, lp);
                        // Unlike the status labels, this view is left enabled and clickable; a tap
                        // sends Trs_Pay.
                        tv3.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (mOnBtnListener != null) {
                                    mOnBtnListener.onClick(Trs_Pay);
                                }
                            }
                        });

                        // A cancel button follows the pay button, as for status 0.
                        addCancleBtn(context);

                        break;
                    case 3:
                        TextView tv6 = new TextView(context);
                        tv6.setText(R.string.unioffices_auditStatus_6);
                        tv6.setGravity(Gravity.CENTER);
                        tv6.setEnabled(false);
                        tv6.setTextColor(Color.parseColor("#ffffff"));
                        tv6.setBackgroundResource(R.drawable.bg_transact_btn_n);
                        tv6.setTextSize(16);
                        lp.topMargin = Utils.dipToPixels(context, 15);
                        lp.bottomMargin = Utils.dipToPixels(context, 15);
                        mGroupView.addView(tv6, lp);
                        break;
                    case 4:
                        // Returns right after the fresh empty container was added, so no label or
                        // button is shown.
                        return;
                    case 5:
                        // Status 5 gives one red button that sends Trs_Commit, with no cancel
                        // button.
                        TextView tv0 = new TextView(context);
                        tv0.setText(R.string.unioffices_auditStatus_0);
                        tv0.setGravity(Gravity.CENTER);
                        tv0.setTextColor(Color.parseColor("#ffffff"));
                        tv0.setBackgroundResource(R.drawable.btn_red_button_selector);
                        tv0.setTextSize(16);
                        lp.topMargin = Utils.dipToPixels(context, 15);
                        lp.bottomMargin = Utils.dipToPixels(context, 15);
                        mGroupView.addView(tv0, lp);
                        tv0.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (mOnBtnListener!=null){
                                    mOnBtnListener.onClick(Trs_Commit);
                                }
                            }
                        });

                        break;
                }
                break;
            case 3:
                TextView tvCommon3 = new TextView(context);
                tvCommon3.setText(R.string.unioffices_commonStatus_3);
                tvCommon3.setGravity(Gravity.CENTER);
                tvCommon3.setEnabled(false);
                tvCommon3.setTextColor(Color.parseColor("#ffffff"));
                tvCommon3.setBackgroundResource(R.drawable.bg_transact_btn_n);
                tvCommon3.setTextSize(16);
                lp.topMargin = Utils.dipToPixels(context, 15);
                lp.bottomMargin = Utils.dipToPixels(context, 15);
                mGroupView.addView(tvCommon3, lp);
                break;
        }
    }

    /**
     * 动态添加按钮
     */
    private void addCancleBtn(Context context) {
        // Uses its own params with only a 15dp bottom margin, so the space above comes from the
        // previous view's bottom margin.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, Utils.dipToPixels(context, 35));
        TextView tv = new TextView(context);
        tv.setText(R.string.unioffices_auditStatus_5);
        tv.setGravity(Gravity.CENTER);
        tv.setEnabled(true);
        tv.setTextColor(Color.parseColor("#ffffff"));
        tv.setBackgroundResource(R.drawable.btn_red_button_selector);
        tv.setTextSize(16);
        lp.bottomMargin = Utils.dipToPixels(context, 15);
        mGroupView.addView(tv, lp);
        // Sends Trs_Cancle to the listener when tapped.
        tv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnBtnListener != null) {
                    mOnBtnListener.onClick(Trs_Cancle);
                }
            }
        });
    }

    /**
     * Stored and read at tap time, so it also applies to buttons already built; passing null
     * silences taps.
     */
    public void setBtnListener(OnBtnListener onBtnListener) {
        mOnBtnListener = onBtnListener;
    }

    /**
     * Receives one of the Trs_ codes for each tap on a clickable button.
     */
    public interface OnBtnListener {
        void onClick(int type);
    }
}
