/*
 * Shows one work loaded by its id and lets the user act on it from the bottom button row. onCreate
 * makes this activity the row's listener and asks for the work. Every answer arrives in
 * taskFinished: a failed one stops there, an answer to any other task sends a new get, and a get
 * answer fills the instruction fragment, the opinion view and the button row. The pay button
 * leaves for the pay list without sending a request.
 */
package com.module.service_module.unioffices;

import android.content.Intent;
import android.os.Bundle;

import com.common.base.NavbarActivity;
import com.common.http.DataLoader;
import com.common.http.TaskType;
import com.module.pay_module.WaitPayCenterNewList;
import com.zc.hsxy.R;

import org.json.JSONObject;

import java.util.HashMap;

/**
 * 办事详情: the work of the "id" extra, with its instructions, the approval opinions and the
 * bottom button row. A cancel or a submit reloads the work.
 */
public class UniOfficesActivity extends NavbarActivity implements TransactBottomBtnView.OnBtnListener {
    private OpinionView mOpinionView;
    private TransactBottomBtnView mBottomBtnView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        titleText(R.string.title_unioffices);
        setContentView(R.layout.activity_unioffices);
        mOpinionView = findViewById(R.id.unioffices_opinion);
        mBottomBtnView = findViewById(R.id.unioffices_bottom_btn);
        mBottomBtnView.setBtnListener(this);
        request(TaskType.TaskOrMethod_UniofficesGetWork);
    }

    /**
     * Every task of this page goes out with the same single param, the "id" string extra, which is
     * null if the starter set none.
     */
    private void request(TaskType taskType) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("id", getIntent().getStringExtra("id"));
        DataLoader.getInstance().startTaskForResult(taskType, params, this);
    }

    @Override
    public void onClick(int type) {
        switch (type) {
            case TransactBottomBtnView.Trs_Cancle:
                request(TaskType.TaskOrMethod_UniofficesCancelWork);
                break;
            case TransactBottomBtnView.Trs_Commit:
            // Commit and redo both send the submit task with the same params, so the server gets
            // the same request for either.
            case TransactBottomBtnView.Trs_Redo:
                request(TaskType.TaskOrMethod_UniofficesSubmitWork);
                break;
            case TransactBottomBtnView.Trs_Pay:
                startActivity(new Intent(this, WaitPayCenterNewList.class));
                break;
        }
    }

    @Override
    public void taskStarted(TaskType task) {
        showDialogCustom(0);
    }

    @Override
    public void taskFinished(TaskType task, Object result, boolean cache) {
        if (taskFailed(result)) return;
        if (task != TaskType.TaskOrMethod_UniofficesGetWork) {
            request(TaskType.TaskOrMethod_UniofficesGetWork);
            return;
        }
        JSONObject work = (JSONObject) result;
        // The fragment reads its data once, when it is created: each load adds a new one.
        InstructionsFragment fragment = new InstructionsFragment();
        fragment.setData(work.toString());
        // commitAllowingStateLoss lets an answer that arrives after the state was saved still be
        // shown; that change may be lost if the activity is then rebuilt.
        getSupportFragmentManager().beginTransaction().replace(R.id.unioffices_instruction, fragment).commitAllowingStateLoss();
        mOpinionView.setData(this, work);
        // optInt gives 0 when the answer has no auditStatus, so the row then gets status 0.
        mBottomBtnView.setData(this, work.optInt("auditStatus"), work);
    }
}
