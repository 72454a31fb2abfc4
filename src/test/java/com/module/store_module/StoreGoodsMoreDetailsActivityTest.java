/*
 * Tests the goods-detail screen, opened with a `shopId` extra. For id 12 it checks the loaded
 * name, prices, stock and the HTML description in the `WebView`, that the back button finishes the
 * screen, and that destroying it clears the view fields. An unknown id 99 shows a toast. The tests
 * build the screen and then wait on the fields filled by the response.
 */
package com.module.store_module;

import android.content.Intent;

import com.zc.hsxy.AppTestSupport;
import com.zc.hsxy.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class StoreGoodsMoreDetailsActivityTest extends AppTestSupport {

    private static ActivityController<StoreGoodsMoreDetailsActivity> open(int shopId) {
        return Robolectric.buildActivity(StoreGoodsMoreDetailsActivity.class, new Intent().putExtra("shopId", shopId)).setup();
    }

    @Test
    public void showsTheGoodsAndGoesBack() {
        ActivityController<StoreGoodsMoreDetailsActivity> controller = open(12);
        StoreGoodsMoreDetailsActivity a = controller.get();
        // The name is filled only when the goods request answers, so its length marks that the
        // load is done.
        waitFor(() -> a.mTvGoodsDetailsName.getText().length() > 0);
        assertEquals("定制保温杯", a.mTvGoodsDetailsName.getText().toString());
        assertEquals("¥39.90", a.mTvGoodsDetailsPrice.getText().toString());
        assertEquals("原价：¥59.00", a.mTvGoodsDetailsMarkPrice.getText().toString());
        assertEquals("库存：120件", a.mTvGoodsDetailsStock.getText().toString());
        // The description is loaded into the `WebView` as data, not from a URL.
        assertTrue(shadowOf(a.mWvGoodsDetailsShow).getLastLoadDataWithBaseURL().data.contains("保温12小时"));

        a.findViewById(R.id.iv_goods_details_back).performClick();
        assertTrue(a.isFinishing());
        // The screen is driven through to destroy, after which the test expects its view fields to
        // be null.
        controller.pause().stop().destroy();
        assertNull(a.mTvGoodsDetailsName);
    }

    @Test
    public void unknownGoodsIsRefused() {
        open(99);
        waitFor(() -> "商品不存在或已下架".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
    }
}
