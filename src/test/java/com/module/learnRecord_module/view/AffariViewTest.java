/*
 * Tests `AffariView`, a tab bar over a pager of three fragment pages, each listing the teacher's
 * matters of one type from the stub server. The view is placed in a plain `BaseActivity` so that
 * its fragment manager hosts the pages. The test waits until all three pages are attached and
 * loaded, then checks row text and empty views, the reload after a page's view is recreated, and
 * tab selection.
 */
package com.module.learnRecord_module.view;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.common.base.BaseActivity;
import com.zc.hsxy.AppTestSupport;
import com.zc.hsxy.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;

import static org.junit.Assert.assertEquals;

public class AffariViewTest extends AppTestSupport {

    private static RecyclerView list(Fragment page) {
        // `getView()` is null until the fragment has created its view, so this is only called
        // after the pages exist.
        return page.getView().findViewById(R.id.rv_list);
    }

    @Test
    public void pagesShowTheMattersOfTheirTypes() {
        login("t1001", "123456", "2");
        BaseActivity activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
        AffariView view = new AffariView(activity);
        activity.setContentView(view);
        // The pager adds its pages after the content view is set, so the test waits for all three
        // fragments.
        waitFor(() -> activity.getSupportFragmentManager().getFragments().size() == 3);
        List<Fragment> pages = activity.getSupportFragmentManager().getFragments();
        waitFor(() -> list(pages.get(0)).getAdapter().getItemCount() == 2 && list(pages.get(1)).getAdapter().getItemCount() == 3
                && pages.get(2).getView().findViewById(R.id.tv_empty).getVisibility() == View.VISIBLE);
        // Type "2" newest first; type "4" has none.
        RecyclerView todo = list(pages.get(0));
        // Measuring and laying out the list binds its first row; without this the view holder
        // lookup returns null.
        todo.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
        todo.layout(0, 0, 1080, todo.getMeasuredHeight());
        View first = todo.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("批改数据结构第2次作业", ((TextView) first.findViewById(R.id.title_tv_id)).getText().toString());
        assertEquals("30分钟前", ((TextView) first.findViewById(R.id.time_tv_id)).getText().toString());
        assertEquals(View.GONE, pages.get(0).getView().findViewById(R.id.tv_empty).getVisibility());

        // A page whose view is made again shows the rows of its new answer, once each.
        server.data.getAsJsonObject("learnRecords").getAsJsonObject("2").getAsJsonArray("matters").remove(0);
        activity.getSupportFragmentManager().beginTransaction().detach(pages.get(0)).commitNow();
        activity.getSupportFragmentManager().beginTransaction().attach(pages.get(0)).commitNow();
        waitFor(() -> list(pages.get(0)).getAdapter().getItemCount() == 1);

        // A tab picks its page and moves the mark.
        TabLayout tabs = view.findViewById(R.id.tab_id);
        // Selecting tab 2 moves the pager to page 2 and shows only that tab's `view_show` mark.
        tabs.getTabAt(2).select();
        assertEquals(2, ((ScrollViewPager) view.findViewById(R.id.vp_view_id)).getCurrentItem());
        assertEquals(View.VISIBLE, tabs.getTabAt(2).getCustomView().findViewById(R.id.view_show).getVisibility());
        assertEquals(View.INVISIBLE, tabs.getTabAt(0).getCustomView().findViewById(R.id.view_show).getVisibility());
    }
}
