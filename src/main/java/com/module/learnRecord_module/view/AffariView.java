/*
 * Compound view that inflates item_learn_affari and links a TabLayout to a ScrollViewPager holding
 * three LearnMatterFragment pages. tabbars runs before initViewPager, because the tabs and
 * mTitleList come from the learn_affari_title array and the pager adapter needs that title list.
 * Selecting a tab moves the pager and shows that tab's view_show marker. Swiping the pager selects
 * the matching tab, and the tab listener then hides the old marker. The host Context must be a
 * BaseActivity, whose support FragmentManager holds the pages.
 */
package com.module.learnRecord_module.view;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.common.base.BaseActivity;
import com.zc.hsxy.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

public class AffariView extends LinearLayout {
    private TabLayout mTabLayout;
    private ScrollViewPager mViewPager;
    private List<LearnMatterFragment> mFragmentList = new ArrayList<>();
    private List<String> mTitleList;
    private Context mContext;


    public AffariView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public AffariView(Context context) {
        this(context, null);
    }


    public AffariView(final Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        loadView();
    }
    private void loadView() {
        inflate(mContext, R.layout.item_learn_affari, this);
        mViewPager = findViewById(R.id.vp_view_id);
        mTabLayout = findViewById(R.id.tab_id);
        tabbars();

        initViewPager();

    }
    private void initViewPager() {

        // The pages request types "2", "1" and "4" in that order, so the title at index 0 labels
        // the type 2 page, index 1 type 1 and index 2 type 4.
        mFragmentList.add(LearnMatterFragment.newInstance("2"));
        mFragmentList.add(LearnMatterFragment.newInstance("1"));
        mFragmentList.add(LearnMatterFragment.newInstance("4"));

        ViewPagerAdapter viewPagerAdapter = new ViewPagerAdapter(((BaseActivity)mContext).getSupportFragmentManager(), mFragmentList, mTitleList);
        mViewPager.setAdapter(viewPagerAdapter);
        // With only three pages a limit of 3 keeps every page's view alive, and since
        // LearnMatterFragment starts its request in onCreateView, switching tabs does not reload
        // the lists.
        mViewPager.setOffscreenPageLimit(3);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {

                // This keeps the tab strip in step with swipes; select() fires onTabSelected,
                // which calls setCurrentItem for the page already shown.
                Objects.requireNonNull(mTabLayout.getTabAt(position)).select();

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }
    private void tabbars() {
        mTitleList = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.learn_affari_title)));
        String[] titles = getResources().getStringArray(R.array.learn_affari_title);

        for (int i = 0; i < titles.length; i++) {
            TabLayout.Tab tab = mTabLayout.newTab();
            //加载tab的自定义布局
            tab.setCustomView(R.layout.item_tab_learn);
            // Tab 0 marks itself here because addTab selects the first tab added, and
            // onTabSelected is only registered after this loop, so it never sees that first
            // selection.
            if (i == 0 && tab.getCustomView() != null) {
                tab.getCustomView().findViewById(R.id.view_show).setVisibility(View.VISIBLE);
            }
            if (tab.getCustomView() != null) {
                TextView tv_title = tab.getCustomView().findViewById(R.id.tv_title);
                tv_title.setText(titles[i]);
            }
            mTabLayout.addTab(tab);
        }
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (tab.getCustomView() != null) {
                    tab.getCustomView().findViewById(R.id.view_show).setVisibility(View.VISIBLE);
                }
                mViewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                if (tab.getCustomView() != null) {
                    tab.getCustomView().findViewById(R.id.view_show).setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }
    private static class ViewPagerAdapter extends FragmentPagerAdapter {
        private List<LearnMatterFragment> mFragmentList;
        private List<String> mTitleList;
        public ViewPagerAdapter(FragmentManager fm, List<LearnMatterFragment> fragmentlist, List<String> titleList) {
            super(fm);
            this.mFragmentList = fragmentlist;
            this.mTitleList = titleList;
        }
        @Override
        public CharSequence getPageTitle(int position) {
            // Titles are looked up by page position, so the title array needs at least as many
            // entries as there are fragments.
            return mTitleList.get(position);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }
    }
}
