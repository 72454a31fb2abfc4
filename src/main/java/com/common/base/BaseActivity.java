package com.common.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import com.common.http.TaskListener;
import com.common.http.TaskType;
import com.umeng.analytics.MobclickAgent;

/**
 * The base of the app's screens: it hears its own requests and shows the progress dialog.
 */
public class BaseActivity extends AppCompatActivity implements TaskListener {
    protected Context context;
    private ProgressDialog mProgressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    public void showDialogCustom(int id) {
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(this);
            mProgressDialog.setMessage("加载中…");
        }
        mProgressDialog.show();
    }

    public void removeDialogCustom() {
        if (mProgressDialog != null) mProgressDialog.dismiss();
    }

    /**
     * Ends a request that showed the progress dialog: hides it and toasts an error answer.
     * True when the answer is an error.
     */
    protected boolean taskFailed(Object result) {
        removeDialogCustom();
        return showError(result);
    }

    /** Toasts the message of an error answer (a refused or failed request). True when it is one. */
    public boolean showError(Object result) {
        if (!(result instanceof Error)) return false;
        Toast.makeText(this, ((Error) result).getMessage(), Toast.LENGTH_SHORT).show();
        return true;
    }

    @Override
    public void taskStarted(TaskType task) {
    }

    @Override
    public void taskFinished(TaskType task, Object result, boolean cache) {
        showError(result);
    }

    @Override
    public void taskIsCanceled(TaskType task) {
    }
}
