package com.elmevia;

import android.os.Bundle;

import com.common.base.BaseFragment;
import com.elmevia.model.EventManager;
import com.elmevia.model.EventMessage;

/**
 * A fragment that hears the app's events while it lives. updataForce asks for a reload on the
 * next resume.
 */
public abstract class EventFragment extends BaseFragment implements EventManager.OnEventListener {
    protected boolean updataForce;
    protected int mPageNo = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventManager.getInstance().register(this);
    }

    @Override
    public void onDestroy() {
        EventManager.getInstance().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onEvent(EventMessage msg) {
        eventHandle(msg);
    }

    protected abstract void eventHandle(EventMessage msg);
}
