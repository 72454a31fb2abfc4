/*
 * Gives fragments a view built ahead of time and routes their progress dialog and error toasts to
 * the hosting BaseActivity. onAttach stores the host. A subclass then calls setContentView,
 * typically from onCreate, which runs after onAttach. onCreateView hands back that same prebuilt
 * layout.
 */
package com.common.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.common.http.TaskListener;
import com.common.http.TaskType;

/**
 * The base of the app's fragments: setContentView (from onCreate) makes mMainLayout, which
 * becomes the fragment's view. mActivity is the hosting BaseActivity.
 */
public class BaseFragment extends Fragment implements TaskListener {
    protected BaseActivity mActivity;
    protected ViewGroup mMainLayout;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the host is not a BaseActivity; the inflate,
        // dialog and error calls below all go through mActivity.
        mActivity = (BaseActivity) context;
    }

    public void setContentView(int layoutResID) {
        mMainLayout = (ViewGroup) LayoutInflater.from(mActivity).inflate(layoutResID, null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A kept layout may still sit in the container of an earlier view, and detaching it avoids
        // adding a view that already has a parent; if setContentView was never called, null is
        // returned and the fragment has no view.
        if (mMainLayout != null && mMainLayout.getParent() != null) {
            ((ViewGroup) mMainLayout.getParent()).removeView(mMainLayout);
        }
        return mMainLayout;
    }

    public void showDialogCustom() {
        mActivity.showDialogCustom(0);
    }

    public void removeDialogCustom() {
        mActivity.removeDialogCustom();
    }

    @Override
    public void taskStarted(TaskType task) {
    }

    @Override
    public void taskFinished(TaskType task, Object result, boolean cache) {
        mActivity.showError(result);
    }

    @Override
    public void taskIsCanceled(TaskType task) {
    }
}
