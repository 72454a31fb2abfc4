/*
 * Tests two service lists: the type list, opened with a type id and name, and the all-services
 * screen, opened by the "allServices" code. Each test waits for its `RecyclerView` adapter to
 * reach the expected count, then lays out the whole window with `AllServiceFragmentTest.layout` so
 * that child rows exist, and reads texts from them. The type-list test also opens a service and
 * checks the web intent; the all-services test adds an empty type to the stub data first.
 */
package com.module.service_module;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.common.http.DataLoader;
import com.elmevia.WebViewActivity;
import com.google.gson.JsonObject;
import com.zc.hsxy.AppTestSupport;
import com.zc.hsxy.R;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;

import static com.elmevia.AllServiceFragmentTest.layout;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class ServiceListsTest extends AppTestSupport {

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void typeListShowsTheTypesServicesAndOpensOne() {
        Intent intent = new Intent().putExtra("id", "1").putExtra("name", "教务服务");
        ServiceTypeListActivity activity = Robolectric.buildActivity(ServiceTypeListActivity.class, intent).setup().get();
        // `findRecycler` finds the list inside the refresh view.
        RecyclerView list = findRecycler(activity.findViewById(R.id.refreshview));
        waitFor(() -> list.getAdapter().getItemCount() == 4);
        layout(activity.getWindow().getDecorView());
        assertEquals("教务服务", text(activity.getWindow().getDecorView(), R.id.navbar_title));
        assertEquals("学习档案", text(list.getChildAt(0), R.id.textview_title));
        assertEquals("课表、成绩与考试安排", text(list.getChildAt(0), R.id.textview_desc));
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.textview_desc).getVisibility());
        // Row 0 shows its description, while row 1 hides its description view entirely.
        assertEquals(View.GONE, list.getChildAt(1).findViewById(R.id.textview_desc).getVisibility());

        // A tapped service opens `WebViewActivity` with that service's url on the local stub.
        list.getChildAt(2).performClick();
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://localhost:8765/web/calendar.html", web.getStringExtra("url"));
    }

    @Test
    public void allServicesOpensFromItsCodeAndDropsEmptyGroups() throws Exception {
        JsonObject empty = new JsonObject();
        empty.addProperty("id", 9);
        empty.addProperty("name", "其他服务");
        empty.addProperty("hotType", "0");
        // A type with id 9 and no services. The group count below stays 4, so this type gets no
        // group.
        server.data.getAsJsonArray("serviceTypes").add(empty);

        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // The url is empty; the screen is chosen by `nativeCode` alone, and its title is "更多服务"
        // rather than the name passed here.
        DataLoader.getInstance().openServer(host, new JSONObject("{\"name\":\"全部服务\",\"url\":\"\",\"nativeCode\":\"allServices\"}"), false);
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(ServicesListActivity.class.getName(), next.getComponent().getClassName());

        ServicesListActivity activity = Robolectric.buildActivity(ServicesListActivity.class, next).setup().get();
        RecyclerView groups = findRecycler(activity.findViewById(R.id.refreshview_id));
        waitFor(() -> groups.getAdapter().getItemCount() == 4);
        layout(activity.getWindow().getDecorView());
        assertEquals("更多服务", text(activity.getWindow().getDecorView(), R.id.navbar_title));
        assertEquals("办事大厅", text(groups.getChildAt(2), R.id.textview_name));
        RecyclerView grid = groups.getChildAt(2).findViewById(R.id.gridview);
        // The second grid item's name is cut short and ends in "...".
        assertEquals("学生请假申...", text(grid.getChildAt(1), R.id.tv_name));
    }
}
