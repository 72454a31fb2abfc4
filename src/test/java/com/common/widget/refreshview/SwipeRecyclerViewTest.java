/*
 * Checks how SwipeRecyclerView reports refresh and load-more to its listener, inside a 400 px high
 * activity holding 30 rows. The test asserts this sequence: a refresh call reports once, and a
 * scroll to the end during the refresh adds nothing. After stopLoad, a scroll to the end reports
 * one load-more. After noMoreData, further scrolls report nothing, and the footer shows its
 * no-more text.
 */
package com.common.widget.refreshview;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zc.hsxy.AppTestSupport;
import com.zc.hsxy.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;

public class SwipeRecyclerViewTest extends AppTestSupport {

    @Test
    public void refreshAndLoadMoreUntilNoMoreData() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SwipeRecyclerView view = new SwipeRecyclerView(activity);
        activity.setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 400));
        List<String> calls = new ArrayList<>();
        view.setOnLoadListener(new SwipeRecyclerView.OnLoadListener() {
            @Override
            public void onRefresh() {
                calls.add("refresh");
            }

            @Override
            public void onLoadMore() {
                calls.add("more");
            }
        });
        // Thirty rows, so the list has room to scroll past its end.
        List<String> rows = new ArrayList<>(Collections.nCopies(30, "行"));
        view.setAdapter(new com.common.view.recyclerviewAdapter.CommonAdapter<String>(activity, android.R.layout.simple_list_item_1, rows) {
            @Override
            protected void convert(com.common.view.recyclerviewAdapter.base.ViewHolder holder, String s, int position) {
                holder.setText(android.R.id.text1, s);
            }
        });
        // setRefreshing(true) calls onRefresh at once, before any row is laid out.
        view.setRefreshing(true);
        assertEquals(Collections.singletonList("refresh"), calls);
        RecyclerView list = findRecycler(view);
        // Waits until rows are laid out, so the scrolls below have content to move.
        waitFor(() -> list.getChildCount() > 0);
        // The end is not reached while refreshing.
        list.scrollBy(0, 10000);
        assertEquals(1, calls.size());

        view.stopLoad();
        // Scrolling back up first makes the following scroll reach the end anew.
        list.scrollBy(0, -200);
        list.scrollBy(0, 10000);
        assertEquals("more", calls.get(1));
        view.stopLoad();
        // The load-more is ended with stopLoad before noMoreData is set.
        view.noMoreData();
        list.scrollBy(0, -200);
        list.scrollBy(0, 10000);
        assertEquals(2, calls.size());
        // After a scroll to the end, the last child is the footer, which holds show_text_id.
        TextView footerText = (TextView) ((ViewGroup) list.getChildAt(list.getChildCount() - 1)).findViewById(R.id.show_text_id);
        assertEquals("没有更多啦···", footerText.getText().toString());
    }
}
