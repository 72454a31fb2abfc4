/*
 * Fragment whose onCreate sets fragment_my_message_3 as content through BaseFragment and then
 * looks up its tb_id TabLayout and vp_id ViewPager in mMainLayout.
 */
package com.module.learnRecord_module.view;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import com.common.base.BaseFragment;
import com.zc.hsxy.R;

public class LearnPlanFragement extends BaseFragment {

    TabLayout tabLayout;
    ViewPager viewPager;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_my_message_3);
        tabLayout=mMainLayout.findViewById(R.id.tb_id);
        viewPager=mMainLayout.findViewById(R.id.vp_id);

    }

}
