/*
 * Tests the service tab of FrameActivity against data held by the test server. The first answer
 * gives four rows counted with the footer, and taps on the hot types, group grids and search bar
 * open the expected screens. The banner gallery steps by itself and folds its large positions onto
 * three guide dots, and a refresh rebuilds the rows from changed data. frame writes the static
 * Configs tab arrays before starting the activity, so each test that calls it changes state that
 * later code also reads.
 */
package com.elmevia;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.common.view.AutoGallery;
import com.common.view.PageGuide;
import com.common.widget.refreshview.SwipeRecyclerView;
import com.elmevia.model.Configs;
import com.google.gson.JsonArray;
import com.module.service_module.ServiceTypeListActivity;
import com.zc.hsxy.AppTestSupport;
import com.zc.hsxy.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AllServiceFragmentTest extends AppTestSupport {

    /** FrameActivity with the tabs the settings would give. */
    public static FrameActivity frame(String... codes) {
        // The codes double as tab names, and the image arrays hold only nulls, one per tab.
        Configs.mTabCode = codes;
        Configs.mTabNames = codes;
        Configs.mTabImgs = new String[codes.length];
        Configs.mTabImgsSeleted = new String[codes.length];
        return Robolectric.buildActivity(FrameActivity.class).setup().get();
    }

    /** Measures and lays out the view tree, as a frame would. */
    public static void layout(View root) {
        // Exact 480 x 4000 specs make the rows fit on screen, so getChildAt reaches each row.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 4000);
    }

    /** The rows and the footer; the tab sets its adapter on the first answer. */
    private static int count(RecyclerView rows) {
        // Gives 0 while no adapter is set, so waitFor can poll before the first answer.
        return rows.getAdapter() == null ? 0 : rows.getAdapter().getItemCount();
    }

    private static RecyclerView rows(FrameActivity activity) {
        return findRecycler(activity.findViewById(R.id.sw_rv));
    }

    @Test
    public void serviceTabShowsRowsAndOpensWhatIsTapped() {
        FrameActivity activity = frame("service");
        RecyclerView rows = rows(activity);
        // Four is the banner, hot types and groups rows plus the footer.
        waitFor(() -> count(rows) == 4);
        View root = activity.getWindow().getDecorView();
        layout(root);

        AutoGallery gallery = rows.getChildAt(0).findViewById(R.id.gallery);
        PageGuide guide = rows.getChildAt(0).findViewById(R.id.pageguide);
        // The guide has one dot per banner page, three here.
        assertEquals(3, guide.getChildCount());
        // The start position 3000000 is a multiple of 3, so it maps to the first dot and leaves
        // room to scroll far either way.
        assertEquals(3000000, gallery.getSelectedItemPosition());

        RecyclerView hot = rows.getChildAt(1).findViewById(R.id.rv_service_type);
        assertEquals(2, hot.getAdapter().getItemCount());
        // A hot type opens its type list with the type's id as a string and its name.
        hot.getChildAt(1).performClick();
        Intent type = shadowOf(activity).getNextStartedActivity();
        assertEquals(ServiceTypeListActivity.class.getName(), type.getComponent().getClassName());
        assertEquals("2", type.getStringExtra("id"));
        assertEquals("生活服务", type.getStringExtra("name"));

        RecyclerView groups = rows.getChildAt(2).findViewById(R.id.rv_service_type);
        assertEquals(3, groups.getAdapter().getItemCount());
        // Each group row holds its own grid; the second service of the second group opens a web
        // page with its url and title.
        RecyclerView grid = groups.getChildAt(1).findViewById(R.id.gridview);
        assertEquals("生活服务", ((TextView) groups.getChildAt(1).findViewById(R.id.textview_name)).getText().toString());
        grid.getChildAt(1).performClick();
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://localhost:8765/web/lost.html", web.getStringExtra("url"));
        assertEquals("失物招领", web.getStringExtra("title"));

        activity.findViewById(R.id.group_unlinkage_search).performClick();
        assertEquals(SearchActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void bannerFoldsGalleryPositionsAndScrollsByItself() {
        FrameActivity activity = frame("service");
        RecyclerView rows = rows(activity);
        waitFor(() -> count(rows) == 4);
        layout(activity.getWindow().getDecorView());
        AutoGallery gallery = rows.getChildAt(0).findViewById(R.id.gallery);
        PageGuide guide = rows.getChildAt(0).findViewById(R.id.pageguide);

        // Just over 4 s of clock time moves the gallery exactly one step, from 3000000 to 3000001,
        // and 3000001 mod 3 is 1, which selects dot 1.
        elapse(4100);
        layout(activity.getWindow().getDecorView());
        assertEquals(3000001, gallery.getSelectedItemPosition());
        assertTrue(guide.getChildAt(1).isSelected());

        // Calling the listener directly with 3000005 selects dot 2, since 3000005 mod 3 is 2, and
        // clears dot 1.
        gallery.getOnItemSelectedListener().onItemSelected(gallery, null, 3000005, 0);
        assertTrue(guide.getChildAt(2).isSelected());
        assertFalse(guide.getChildAt(1).isSelected());
        // 3000004 mod 3 is 1, so the click opens the second banner's page.
        gallery.getOnItemClickListener().onItemClick(gallery, null, 3000004, 0);
        Intent banner = shadowOf(activity).getNextStartedActivity();
        assertEquals("http://localhost:8765/web/news/2.html", banner.getStringExtra("url"));
        assertEquals("校园文化艺术节", banner.getStringExtra("title"));
    }

    @Test
    public void refreshReplacesRowsAndSkipsEmptySections() {
        FrameActivity activity = frame("service");
        RecyclerView rows = rows(activity);
        waitFor(() -> count(rows) == 4);
        // Marking every type with hotType "0" empties the hot section, so after the refresh only
        // the banner, groups and footer remain: 3.
        for (com.google.gson.JsonElement type : server.data.getAsJsonArray("serviceTypes")) {
            type.getAsJsonObject().addProperty("hotType", "0");
        }
        ((SwipeRecyclerView) activity.findViewById(R.id.sw_rv)).setRefreshing(true);
        waitFor(() -> count(rows) == 3);
        layout(activity.getWindow().getDecorView());
        // The first row still holds the gallery after the refresh.
        assertTrue(rows.getChildAt(0).findViewById(R.id.gallery) != null);
        RecyclerView groups = rows.getChildAt(1).findViewById(R.id.rv_service_type);
        assertEquals(3, groups.getAdapter().getItemCount());

        // An empty services array leaves the group list as it was, while each grid gets no items,
        // so the count stays 3.
        server.data.add("services", new JsonArray());
        ((SwipeRecyclerView) activity.findViewById(R.id.sw_rv)).setRefreshing(true);
        // Groups stay, each with no service.
        waitFor(() -> {
            // Layout is redone on each poll so the rebuilt group row has children to read.
            layout(activity.getWindow().getDecorView());
            RecyclerView grid = ((RecyclerView) rows.getChildAt(1).findViewById(R.id.rv_service_type)).getChildAt(0).findViewById(R.id.gridview);
            return count(rows) == 3 && grid.getAdapter().getItemCount() == 0;
        });
    }
}
