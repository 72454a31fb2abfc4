/*
 * Feeds VoteResultActivity a vote result as its "data" JSON extra and reads rows straight from the
 * list's adapter. Row 0 holds the total, and each later row holds one option with a read-only seek
 * bar scaled to the total.
 */
package com.module.vote_module;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.zc.hsxy.AppTestSupport;
import com.zc.hsxy.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.*;

public class VoteResultActivityTest extends AppTestSupport {

    private View row(String data, int position) {
        VoteResultActivity a = Robolectric.buildActivity(VoteResultActivity.class, new Intent().putExtra("data", data)).setup().get();
        ListView list = (ListView) ((ViewGroup) a.findViewById(R.id.navbar_content)).getChildAt(0);
        // getView builds the row without layout or scrolling; each call to row starts a fresh
        // activity.
        return list.getAdapter().getView(position, null, list);
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    @Test
    public void rowsShowTheirShareOfTheVotes() {
        String data = "{\"voteNumber\":200,\"items\":[{\"titleName\":\"增设自习室\",\"number\":40},{\"titleName\":\"延长开放\",\"number\":160}]}";
        assertEquals("共200人参与投票", text(row(data, 0), R.id.textview_num));
        View row = row(data, 1);
        assertEquals("增设自习室", text(row, R.id.textview_name));
        assertEquals("已投40票", text(row, R.id.textview_commit_percent));
        SeekBar bar = row.findViewById(R.id.seekbar);
        // The max is voteNumber 200 and the progress is this option's 40, so the bar shows 40/200,
        // a fifth.
        assertEquals(200, bar.getMax());
        assertEquals(40, bar.getProgress());
        assertFalse(bar.isEnabled());
    }

    @Test
    public void noVotesYet() {
        String data = "{\"voteNumber\":0,\"items\":[{\"titleName\":\"增设自习室\",\"number\":3}]}";
        assertEquals("共0人参与投票", text(row(data, 0), R.id.textview_num));
        SeekBar bar = row(data, 1).findViewById(R.id.seekbar);
        // With voteNumber 0 the max falls back to 100, and the progress stays at the option's 3
        // even though that exceeds the zero total.
        assertEquals(100, bar.getMax());
        assertEquals(3, bar.getProgress());
    }
}
