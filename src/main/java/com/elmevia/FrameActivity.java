/*
 * Builds the main screen's tabs from the parallel Configs arrays, making one fragment per known
 * menu code and keeping all of them added while showing only the selected one. Selecting a tab
 * shows and hides fragments and swaps each tab's image between its normal and selected URL. The
 * activity also listens for app events to keep the message tab's unread dot in step with
 * DefineHandler's settings.
 */
package com.elmevia;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.common.base.BaseActivity;
import com.common.widget.photo.ImageLoad;
import com.elmevia.model.Configs;
import com.elmevia.model.DefineHandler;
import com.elmevia.model.EventManager;
import com.elmevia.model.EventMessage;
import com.zc.hsxy.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The main screen: one tab per Configs entry, whose menuCode chooses the tab's fragment.
 */
public class FrameActivity extends BaseActivity implements EventManager.OnEventListener {
    private final List<Fragment> fragments = new ArrayList<>();
    /**
     * Maps a tab position to its index in the Configs arrays. Codes that createFragment does not
     * know get no tab, so with codes home, x, message the tabs are 0 and 1 and this list holds 0
     * and 2.
     */
    private final List<Integer> tabIndexes = new ArrayList<>();
    private FragmentPersonPage personPage;
    private View messageDot;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_frame);
        TabLayout tabLayout = findViewById(R.id.tab_layout);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < Configs.mTabCode.length; i++) {
            Fragment fragment = createFragment(Configs.mTabCode[i]);
            if (fragment == null) continue;
            fragments.add(fragment);
            tabIndexes.add(i);
            // Every fragment is added but hidden, so switching tabs only shows and hides fragments
            // and each keeps its state.
            transaction.add(R.id.frame_content, fragment).hide(fragment);
            View tab = getLayoutInflater().inflate(R.layout.item_frame_tab, tabLayout, false);
            ((TextView) tab.findViewById(R.id.tab_text)).setText(Configs.mTabNames[i]);
            if ("message".equals(Configs.mTabCode[i])) messageDot = tab.findViewById(R.id.tab_dot);
            tabLayout.addTab(tabLayout.newTab().setCustomView(tab));
        }
        if (!fragments.isEmpty()) transaction.show(fragments.get(0));
        transaction.commitNow();
        // The first added tab is already selected before the listener is added, so the first
        // images are set here by hand.
        for (int i = 0; i < tabLayout.getTabCount(); i++) showTabImage(tabLayout.getTabAt(i), i, i == 0);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Fragments and tabs were added in step, so a tab's position is also its
                // fragment's index.
                getSupportFragmentManager().beginTransaction().show(fragments.get(tab.getPosition())).commit();
                showTabImage(tab, tab.getPosition(), true);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                getSupportFragmentManager().beginTransaction().hide(fragments.get(tab.getPosition())).commit();
                showTabImage(tab, tab.getPosition(), false);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        EventManager.getInstance().register(this);
        showMessageDot();
    }

    @Override
    protected void onDestroy() {
        EventManager.getInstance().unregister(this);
        super.onDestroy();
    }

    /** Event 9: the unread counts changed. */
    @Override
    public void onEvent(EventMessage msg) {
        if (msg.getType() == 9) showMessageDot();
    }

    /** The message tab's dot follows the personal center's rule for its message dot. */
    private void showMessageDot() {
        if (messageDot == null) return;
        // The dot shows only when the "msg" notify type is non-zero and red points are turned on.
        boolean unread = DefineHandler.getMsgNotifyType(this, "msg") != 0 && DefineHandler.isShowRedPoint(this);
        messageDot.setVisibility(unread ? View.VISIBLE : View.GONE);
    }

    private Fragment createFragment(String menuCode) {
        switch (menuCode) {
            case "home":
                return new HomePageFragment();
            case "service":
                return new AllServiceFragment();
            case "message":
                return new MyMessageFragment2();
            case "mycenter":
                // Kept so that onPersonPageClick can pass view clicks on to it.
                return personPage = new FragmentPersonPage();
            default:
                return null;
        }
    }

    private void showTabImage(TabLayout.Tab tab, int position, boolean selected) {
        // Images come from the config index, not the tab position, because skipped codes shift the
        // positions.
        int i = tabIndexes.get(position);
        ImageLoad.displayImage(this, selected ? Configs.mTabImgsSeleted[i] : Configs.mTabImgs[i],
                (ImageView) tab.getCustomView().findViewById(R.id.tab_image), ImageLoad.Type.Server);
        tab.getCustomView().findViewById(R.id.tab_text).setSelected(selected);
    }

    /** The personal center's rows call this through android:onClick. */
    public void onPersonPageClick(View view) {
        // personPage is set only when a "mycenter" tab exists.
        personPage.onPersonPageClick(view);
    }
}
