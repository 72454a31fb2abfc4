/*
 * Unit tests of the two home-list cell delegates, run without an activity. They check which
 * ownerResource and styleCode pairs each delegate claims through isForViewType, and how the small
 * cell picks between its date block and its image from the logos list. item builds a
 * HomeListEntity.ItemsBean from JSON with a fixed id, name, page views and date.
 */
package com.elmevia.delegate;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.common.entity.HomeListEntity;
import com.common.util.JsonUtil;
import com.common.view.recyclerviewAdapter.base.ViewHolder;
import com.zc.hsxy.AppTestSupport;
import com.zc.hsxy.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class DelegatesTest extends AppTestSupport {

    /**
     * logos is inserted as raw JSON, so a case can pass "[]", "null" or an array of strings.
     */
    private static HomeListEntity.ItemsBean item(int ownerResource, int styleCode, String logos) {
        return JsonUtil.GsonToBean("{\"id\":7,\"name\":\"通知\",\"ownerResource\":" + ownerResource + ",\"styleCode\":" + styleCode
                + ",\"logos\":" + logos + ",\"pageView\":\"35\",\"createDate\":\"2024-11-09 08:00:00\"}", HomeListEntity.ItemsBean.class);
    }

    @Test
    public void eachDelegateClaimsItsKindsOfItem() {
        OwnerResourceTypeOnePicBig big = new OwnerResourceTypeOnePicBig();
        OwnerResourceTypeOnePicSmall small = new OwnerResourceTypeOnePicSmall();
        // Each listed pair is claimed by exactly one delegate; the pair (9, 3) is claimed by
        // neither, and a null item only by the small delegate.
        int[][] bigKinds = {{3, 0}, {19, 5}, {4, 2}};
        int[][] smallKinds = {{4, 1}, {9, 0}, {9, 2}, {22, 0}, {23, 0}, {0, 0}};
        for (int[] k : bigKinds) {
            assertTrue(big.isForViewType(item(k[0], k[1], "[]"), 0));
            assertFalse(small.isForViewType(item(k[0], k[1], "[]"), 0));
        }
        for (int[] k : smallKinds) {
            assertTrue(small.isForViewType(item(k[0], k[1], "[]"), 0));
            assertFalse(big.isForViewType(item(k[0], k[1], "[]"), 0));
        }
        assertFalse(big.isForViewType(item(9, 3, "[]"), 0));
        assertFalse(small.isForViewType(item(9, 3, "[]"), 0));
        assertFalse(big.isForViewType(null, 0));
        assertTrue(small.isForViewType(null, 0));
    }

    @Test
    public void smallCellShowsTheDateWithoutAnImageUrl() {
        Context context = RuntimeEnvironment.getApplication();
        OwnerResourceTypeOnePicSmall small = new OwnerResourceTypeOnePicSmall();
        // These logos all keep the date: an empty or null list, an empty string, a url ending in
        // upper-case ".PNG", and a ".jpg" url followed by a query.
        String[] dateCases = {"[]", "null", "[\"\"]", "[\"http://localhost:8765/a.PNG\"]", "[\"http://localhost:8765/a.jpg?w=1\"]"};
        for (String logos : dateCases) {
            // A new holder per case means no visibility set by an earlier case carries over.
            ViewHolder holder = ViewHolder.createViewHolder(context, new FrameLayout(context), small.getItemViewLayoutId());
            small.convert(holder, item(4, 1, logos), 0);
            assertEquals(logos, View.VISIBLE, holder.getView(R.id.ll_date).getVisibility());
            assertEquals(logos, View.GONE, holder.getView(R.id.img).getVisibility());
            // The date "2024-11-09 08:00:00" shows as day "09" and "2024.11".
            assertEquals("09", ((TextView) holder.getView(R.id.tv_date)).getText().toString());
            assertEquals("2024.11", ((TextView) holder.getView(R.id.tv_year_month)).getText().toString());
        }
        // A ".jpeg" url, or a list whose first entry is "b.png", hides the date and shows the
        // image.
        for (String logos : new String[]{"[\"http://localhost:8765/a.jpeg\"]", "[\"b.png\", \"c.doc\"]"}) {
            ViewHolder holder = ViewHolder.createViewHolder(context, new FrameLayout(context), small.getItemViewLayoutId());
            small.convert(holder, item(4, 1, logos), 0);
            assertEquals(logos, View.GONE, holder.getView(R.id.ll_date).getVisibility());
            assertEquals(logos, View.VISIBLE, holder.getView(R.id.img).getVisibility());
        }
    }
}
