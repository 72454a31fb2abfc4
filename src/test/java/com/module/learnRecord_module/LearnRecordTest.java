/*
 * Robolectric tests of the learning-record dashboards for students and teachers, run against a
 * stub server whose JSON the tests edit before a screen is built. `open` launches a screen through
 * `DataLoader.openServer` as a service tile would. The `Student` and `Teacher` subclasses record
 * each request type that comes back, so `student()` and `teacher()` can wait until every request
 * has returned before anything is asserted. The remaining helpers read texts, adapter counts and
 * laid-out list cells. Each screen requests its data during `setup()`, so any change to
 * `server.data` must be made before the activity is built.
 */
package com.module.learnRecord_module;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.common.http.DataLoader;
import com.common.http.TaskType;
import com.common.util.Utils;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zc.hsxy.AppTestSupport;
import com.zc.hsxy.R;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.LocalDate;
import java.util.HashSet;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class LearnRecordTest extends AppTestSupport {

    /** Opens the learning records as a service tile would. */
    private static <T extends Activity> T open(Class<T> screen) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The same `learnRecord` code opens a different screen for the student login and the
        // teacher login in the tests below. The assertion fails if the started screen is not the
        // one the caller expects.
        DataLoader.getInstance().openServer(app, new JSONObject("{\"nativeCode\":\"learnRecord\"}"), false);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // The activity is built from the started intent so that it receives the launch extras;
        // `setup()` runs through resume, which is when the requests go out.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** The screens, counting the requests that have come back. */
    public static class Student extends LearnStudentActivity {
        /**
         * Because this is a set, a type that finishes twice counts once; `student()` waits for six
         * distinct types.
         */
        final Set<TaskType> done = new HashSet<>();

        @Override
        public void taskFinished(TaskType taskType, Object responseObj, boolean isSucess) {
            // The super call runs first, so once a type appears in `done`, the screen has already
            // applied that response.
            super.taskFinished(taskType, responseObj, isSucess);
            done.add(taskType);
        }
    }

    public static class Teacher extends LearnTeacherActivity {
        /**
         * `teacher()` waits until five distinct types are in this set.
         */
        final Set<TaskType> done = new HashSet<>();

        @Override
        public void taskFinished(TaskType taskType, Object result, boolean failure) {
            super.taskFinished(taskType, result, failure);
            done.add(taskType);
        }
    }

    /**
     * Builds the subclass directly instead of going through `open`. A failed request also counts
     * here, because `taskFinished` still runs; the stopped-server case below depends on this.
     */
    private static Student student() {
        Student a = Robolectric.buildActivity(Student.class).setup().get();
        waitFor(() -> a.done.size() == 6);
        return a;
    }

    private static Teacher teacher() {
        Teacher a = Robolectric.buildActivity(Teacher.class).setup().get();
        waitFor(() -> a.done.size() == 5);
        return a;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Uses the adapter's item count, not the laid-out children, so rows outside the visible area
     * are counted too.
     */
    private static int count(Activity a, int id) {
        return ((RecyclerView) a.findViewById(id)).getAdapter().getItemCount();
    }

    /** The text of a view in row i of a list, laid out as on a screen. */
    private static TextView cell(Activity a, int list, int i, int id) {
        RecyclerView rv = a.findViewById(list);
        // Scrolling before measure and layout makes row i bound. Without that step,
        // `findViewHolderForAdapterPosition` returns null and the next line throws. The list is
        // laid out 1080 wide and at most 5000 tall.
        rv.scrollToPosition(i);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 1080, rv.getMeasuredHeight());
        return rv.findViewHolderForAdapterPosition(i).itemView.findViewById(id);
    }

    private static int year(int offset) {
        // For example, in 2025 `year(-1) + "-" + year(0)` gives "2024-2025", the school-year
        // prefix of the semester labels.
        return LocalDate.now().getYear() + offset;
    }

    @Test
    public void studentSeesTheirDay() throws Exception {
        login("20230001", "123456", "1");
        LearnStudentActivity a = open(LearnStudentActivity.class);
        // Each list and the self-study total come from separate requests, so all of them are
        // awaited together; asserting earlier could read a section that has not loaded yet.
        waitFor(() -> count(a, R.id.rv_exam_arrangement) == 3 && count(a, R.id.rv_course) == 3
                && count(a, R.id.rv_grades) == 4 && count(a, R.id.rv_today_class) == 1
                && count(a, R.id.rv_today_course) == 3 && text(a, R.id.tv_tutorials_amount).equals("总数: 5"));
        assertEquals(Utils.getCurrentYMD() + " " + Utils.getWeekDay(0), text(a, R.id.tv_today_course_date));
        // Today's courses exist, so their empty text is hidden and the `view_23` view is shown.
        assertEquals(View.INVISIBLE, a.findViewById(R.id.tv_today_course).getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.view_23).getVisibility());
        assertEquals(year(-1) + "-" + year(0) + "学年第2学期", text(a, R.id.tv_grade_semester));
        assertEquals("5/42", text(a, R.id.tv_qbpm));
        // The stub exam is two days from today. Its cell shows the date, the weekday from
        // `Utils.getWeek` of the ISO day number (1 is Monday), a newline and the time range.
        LocalDate exam = LocalDate.now().plusDays(2);
        assertEquals(exam + " " + Utils.getWeek(String.valueOf(exam.getDayOfWeek().getValue())) + "\n09:00-11:00",
                cell(a, R.id.rv_exam_arrangement, 0, R.id.tv_time).getText().toString());
        assertEquals("3", text(a, R.id.tv_course_amount));
        assertEquals("签到: 9次", text(a, R.id.tv_sign_in));
        // Today's courses cycle yellow, red, blue.
        assertEquals(Color.parseColor("#F96546"), cell(a, R.id.rv_today_course, 1, R.id.tv_today_class_time).getCurrentTextColor());
        assertEquals(Color.parseColor("#39A1FE"), cell(a, R.id.rv_today_course, 2, R.id.tv_today_class_time).getCurrentTextColor());
        // Homework 8 completed, 4 doing, 3 undone; self-study 3, 1, 1: shares rounded to whole percents.
        assertEquals("总数: 15", text(a, R.id.tv_homework_amount));
        // Homework total is 15: doing is 4/15 = 26.7, rounded to 27%; complete is 8/15 = 53.3,
        // rounded to 53%; undone is 3/15 = 20%. Self-study: 3/5 = 60% and 1/5 = 20%.
        assertEquals("进行中: 27%", text(a, R.id.tv_homework_doing));
        assertEquals("已完成: 53%", text(a, R.id.tv_homework_complete));
        assertEquals("未完成: 20%", text(a, R.id.tv_homework_undone));
        assertEquals("已完成: 60%", text(a, R.id.tv_tutorials_completed));
        assertEquals("进行中: 20%", text(a, R.id.tv_tutorials_doing));
    }

    @Test
    public void teacherSeesTheirClassesAndRecords() throws Exception {
        login("t1001", "123456", "2");
        LearnTeacherActivity a = open(LearnTeacherActivity.class);
        // The first work cell reads "80" only after the corrections answer has replaced the zero
        // rows, so that value marks the corrections request as done.
        waitFor(() -> count(a, R.id.rv_today_class) == 3 && count(a, R.id.rv_course) == 4 && count(a, R.id.rv_train) == 3
                && count(a, R.id.rv_today_course) > 0 && cell(a, R.id.rv_work, 0, R.id.tv_number).getText().toString().equals("80"));
        assertEquals(Utils.getCurrentYMD() + " " + Utils.getWeekDay(0), text(a, R.id.tv_today_course_date));
        // The teacher's semester label uses the same "previous-current" school-year format as the
        // student's grade label.
        assertEquals(year(-1) + "-" + year(0) + "学年第2学期", text(a, R.id.tv_daiban_date));
        assertEquals(View.INVISIBLE, a.findViewById(R.id.tv_daiban_course).getVisibility());
        assertEquals("42", cell(a, R.id.rv_today_class, 0, R.id.tv_num).getText().toString());
        assertEquals("签到: 50次", text(a, R.id.tv_sign_in));
        assertEquals("3", text(a, R.id.tv_number_l));
        assertEquals("1260", text(a, R.id.tv_number_r));
        // The correction rows replace the zero rows: 80 papers, 71 corrected, 9 to correct.
        assertEquals(3, count(a, R.id.rv_work));
        assertEquals("71", cell(a, R.id.rv_work, 1, R.id.tv_number).getText().toString());
        assertEquals("9", cell(a, R.id.rv_work, 2, R.id.tv_number).getText().toString());
        // Meetings: 8 attended, 1 on leave, 1 absent; the business and training rows are highlighted.
        TextView attended = cell(a, R.id.rv_business, 0, R.id.tv_number);
        assertEquals("8", attended.getText().toString());
        assertEquals(Color.parseColor("#F96546"), attended.getCurrentTextColor());
        // Work rows keep the `text_main` colour, unlike the highlighted business row above.
        assertEquals(a.getResources().getColor(R.color.text_main), cell(a, R.id.rv_work, 0, R.id.tv_number).getCurrentTextColor());
        assertEquals("1", cell(a, R.id.rv_business, 2, R.id.tv_number).getText().toString());
        assertEquals("92", cell(a, R.id.rv_train, 1, R.id.tv_number).getText().toString());
        assertEquals("优秀", cell(a, R.id.rv_train, 2, R.id.tv_number).getText().toString());
    }

    private JsonObject records(String userId) {
        // Returns the live Gson object, not a copy, so edits made through it change what the stub
        // serves for the rest of the test. The entries are keyed "1" and "2".
        return server.data.getAsJsonObject("learnRecords").getAsJsonObject(userId);
    }

    private static JsonObject row(String json) {
        // Gson's `parseString` reads leniently, so the single-quoted, unquoted-key rows below
        // parse.
        return JsonParser.parseString(json).getAsJsonObject();
    }

    @Test
    public void onlyThisYearsRowsCount() throws Exception {
        // Next year's rows come first from the server; the screen skips them.
        records("2").getAsJsonArray("courses").add(row("{year:'{Y+1}',name:'人工智能导论',signIns:1}"));
        records("2").getAsJsonArray("corrections").add(row("{year:'{Y+1}',title:'',submitted:5,corrected:1}"));
        // The teacher has 4 courses to begin with; 9 more this-year courses make the 13 shown, and
        // the next-year course is not counted.
        for (int i = 0; i < 9; i++) {
            records("2").getAsJsonArray("courses").add(row("{year:'{Y}',name:'专题" + i + "',signIns:0}"));
        }
        login("t1001", "123456", "2");
        Teacher a = teacher();
        // Still "80": the next-year correction row with 5 submitted is ignored.
        assertEquals("80", cell(a, R.id.rv_work, 0, R.id.tv_number).getText().toString());
        assertEquals(3, count(a, R.id.rv_business));
        assertEquals("13", text(a, R.id.tv_course_amount));
        // The twelfth course shows as "......"; the thirteenth shows its name.
        assertEquals("......", cell(a, R.id.rv_course, 11, R.id.tv_item_course_name).getText().toString());
        // Index 12 is the last row: 4 original courses plus 9 added, the final one being 专题8.
        assertEquals("专题8", cell(a, R.id.rv_course, 12, R.id.tv_item_course_name).getText().toString());

        // No row of this year: the zero rows, no business rows, no courses.
        for (String key : new String[]{"courses", "corrections", "assessments"}) {
            JsonArray rows = records("2").getAsJsonArray(key);
            // Walking backwards keeps the indices of rows not yet visited valid while `remove(i)`
            // shifts the rows after it.
            for (int i = rows.size() - 1; i >= 0; i--) {
                if (rows.get(i).getAsJsonObject().get("year").getAsString().equals("{Y}")) rows.remove(i);
            }
        }
        // A new screen with the same login fetches the edited data, in which only next-year rows
        // are left.
        Teacher b = teacher();
        assertEquals(3, count(b, R.id.rv_work));
        assertEquals("0", cell(b, R.id.rv_work, 0, R.id.tv_number).getText().toString());
        assertEquals(0, count(b, R.id.rv_business));
        assertEquals(0, count(b, R.id.rv_course));
        assertEquals("签到: 0次", text(b, R.id.tv_sign_in));
    }

    @Test
    public void sectionsWithoutDataKeepTheirEmptyText() throws Exception {
        // Dropping entry "1" leaves the student with no learning records at all.
        server.data.getAsJsonObject("learnRecords").remove("1");
        login("20230001", "123456", "1");
        Student a = student();
        assertEquals("总数: 0", text(a, R.id.tv_tutorials_amount));
        // Empty-state texts are shown, and the lists and divider views that go with them are
        // hidden.
        for (int id : new int[]{R.id.tv_today_course, R.id.tv_today_class, R.id.tv_today_grades, R.id.tv_exam_arrangement}) {
            assertEquals(View.VISIBLE, a.findViewById(id).getVisibility());
        }
        for (int id : new int[]{R.id.rv_today_class, R.id.view_23, R.id.rv_grades, R.id.view_3, R.id.rv_exam_arrangement, R.id.view_18}) {
            assertEquals(View.INVISIBLE, a.findViewById(id).getVisibility());
        }
        // Nothing to share: every share is 0%.
        assertEquals("已完成: 0%", text(a, R.id.tv_homework_complete));
        assertEquals("未完成: 0%", text(a, R.id.tv_tutorials_undone));

        // Answers without a data array leave those sections as they were.
        for (String method : new String[]{"Pchome_zy_kc_wcqk", "Pchome_zybzpgqk", "Pchome_dsgc"}) {
            // These handlers replace the stub's answers for the rest of the test, the teacher
            // screens below included.
            server.register(method, (srv, p, user) -> new JsonObject());
        }
        // A freshly built student screen keeps an empty homework total, because the answer has no
        // data array to count.
        assertEquals("", text(student(), R.id.tv_homework_amount));
        login("t1001", "123456", "2");
        // The teacher's first work row stays at the zero value, because no correction rows arrive.
        assertEquals("0", cell(teacher(), R.id.rv_work, 0, R.id.tv_number).getText().toString());

        // A teacher whose requests fail keeps the empty texts too.
        login("t1001", "123456", "2");
        // With the stub stopped, all five teacher requests fail. `teacher()` still returns because
        // failures reach `taskFinished`.
        server.stop();
        Teacher b = teacher();
        assertEquals(View.VISIBLE, b.findViewById(R.id.tv_daiban_course).getVisibility());
        assertEquals(View.INVISIBLE, b.findViewById(R.id.rv_today_class).getVisibility());
        assertEquals(View.VISIBLE, b.findViewById(R.id.tv_today_course).getVisibility());
        // Starts a new stub and stores it in `server`, since the old one was stopped.
        server = stubserver.StubServer.start();
    }
}
