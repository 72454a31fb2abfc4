/*
 * Checks the home tab feed inside FrameActivity, built with the frame helper from
 * AllServiceFragmentTest. It waits for six adapter items, forces a layout so row views exist, then
 * checks each row's view type, the small and big cell texts, and the WebViewActivity intent that
 * tapping a row starts.
 */
package com.elmevia;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.elmevia.view.HomePageTypeBar;
import com.zc.hsxy.AppTestSupport;
import com.zc.hsxy.R;

import org.junit.Test;

import static com.elmevia.AllServiceFragmentTest.frame;
import static com.elmevia.AllServiceFragmentTest.layout;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class HomePageFragmentTest extends AppTestSupport {

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void homeTabShowsTheFeedInItsCellsAndOpensATappedItem() {
        FrameActivity activity = frame("home");
        RecyclerView list = findRecycler(activity.findViewById(R.id.refreshview));
        waitFor(() -> list.getAdapter().getItemCount() == 6);
        // Without a layout pass the list has no child views, so getChildAt would return null.
        layout(activity.getWindow().getDecorView());

        // Newest first: 9/1, 22, 4/1 in small cells, then 4/2 and 3 in big ones.
        int[] types = {1, 1, 1, 0, 0};
        // View type 1 is the small cell and 0 the big one, matching the three small then two big
        // rows described above.
        for (int i = 0; i < types.length; i++) assertEquals(types[i], list.getAdapter().getItemViewType(i));
        assertEquals("春季运动会报名开始", text(list.getChildAt(0), R.id.tv_name));
        // A date is split into the two-digit day, here "06", and the "yyyy.MM" line, here
        // "2024.03".
        assertEquals("06", text(list.getChildAt(0), R.id.tv_date));
        assertEquals("2024.03", text(list.getChildAt(0), R.id.tv_year_month));
        // The third small cell hides its date block, unlike the first.
        assertEquals(View.GONE, list.getChildAt(2).findViewById(R.id.ll_date).getVisibility());
        HomePageTypeBar bar = list.getChildAt(4).findViewById(R.id.view_typebar);
        // In a big cell the type bar's first child shows the page views in units of 万 and its
        // second child the date as "yyyy-MM-dd".
        assertEquals("1.3万 浏览", ((TextView) bar.getChildAt(0)).getText().toString());
        assertEquals("2024-03-01", ((TextView) bar.getChildAt(1)).getText().toString());

        // Tapping the second row opens its news page with the item's url and title as extras.
        list.getChildAt(1).performClick();
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://localhost:8765/web/news/5.html", web.getStringExtra("url"));
        assertEquals("第二课堂讲座：人工智能与未来", web.getStringExtra("title"));
    }
}
