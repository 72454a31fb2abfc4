/*
 * Builds the student learning-record screen from six server requests. onCreate binds the views,
 * then initView attaches an adapter to each empty list and fills in placeholder dates, counts and
 * zero percentages, and initData starts all six tasks with the activity as the listener.
 * taskFinished handles each result by its TaskType: it parses the JSON into the matching entity,
 * adds the rows to the list that adapter holds, notifies the adapter, and switches between the
 * list and its "no data" label. Each case touches only its own section's views, so the results can
 * arrive in any order.
 */
package com.module.learnRecord_module;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.common.base.NavbarActivity;
import com.common.http.DataLoader;
import com.common.http.TaskType;
import com.common.util.JsonUtil;
import com.common.util.Utils;
import com.module.learnRecord_module.adapter.ClassAdapter;
import com.module.learnRecord_module.adapter.CourseAdapter;
import com.module.learnRecord_module.adapter.ExamArrangementAdapter;
import com.module.learnRecord_module.adapter.GradesAdapter;
import com.module.learnRecord_module.adapter.TodayCourseAdapter;
import com.module.learnRecord_module.entity.JRKCEntity;
import com.module.learnRecord_module.entity.JRXKEntity;
import com.module.learnRecord_module.entity.KSAPEntity;
import com.module.learnRecord_module.entity.XSKCEntity;
import com.module.learnRecord_module.entity.XXCJEntity;
import com.module.learnRecord_module.entity.ZYKCWCQKEntity;
import com.module.learnRecord_module.view.MaxHeightRecyclerView;
import com.module.learnRecord_module.view.PieChartView;
import com.zc.hsxy.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;

/**
 * 学习记录(学生端)
 **/
public class LearnStudentActivity extends NavbarActivity {

    @BindView(R.id.tv_today_course_date)
    TextView mTvTodayCourseDate;
    @BindView(R.id.rv_today_course)
    RecyclerView mRvTodayCourse;
    @BindView(R.id.tv_today_course)
    TextView mTvTodayCourse;

    @BindView(R.id.tv_today_class_date)
    TextView mTvTodayClassDate;
    @BindView(R.id.rv_today_class)
    MaxHeightRecyclerView mRvTodayClass;
    @BindView(R.id.tv_today_class)
    TextView mTvTodayClass;

    @BindView(R.id.rv_grades)
    MaxHeightRecyclerView mRvGrades;
    @BindView(R.id.tv_grade_semester)
    TextView mTvGradeSemester;
    @BindView(R.id.tv_qbpm)
    TextView mTvQbpm;
    @BindView(R.id.tv_grades)
    TextView mTvGrades;

    @BindView(R.id.rv_exam_arrangement)
    MaxHeightRecyclerView mRvExamArrangement;
    @BindView(R.id.tv_exam_arrangement)
    TextView mTvExamArrangement;
    @BindView(R.id.tv_exam_semester)
    TextView mTvExamSemester;

    @BindView(R.id.tv_course_amount)
    TextView mTvCourseAmount;
    @BindView(R.id.tv_sign_in)
    TextView mTvSignIn;
    @BindView(R.id.rv_course)
    MaxHeightRecyclerView mRvCourse;

    @BindView(R.id.tv_homework_amount)
    TextView mTvHomeworkAmount;
    @BindView(R.id.pie_homework_finish)
    PieChartView mPieHomeworkFinish;
    @BindView(R.id.tv_homework_doing)
    TextView mTvHomeworkDoing;
    @BindView(R.id.tv_homework_complete)
    TextView mTvHomeworkComplete;
    @BindView(R.id.tv_homework_undone)
    TextView mTvHomeworkUndone;

    @BindView(R.id.tv_tutorials_amount)
    TextView mTvTutorialsAmount;
    @BindView(R.id.pie_tutorials_finish)
    PieChartView mPieTutorialsFinish;
    @BindView(R.id.tv_tutorials_doing)
    TextView mTvTutorialsDoing;
    @BindView(R.id.tv_tutorials_completed)
    TextView mTvTutorialsCompleted;
    @BindView(R.id.tv_tutorials_undone)
    TextView mTvTutorialsUndone;

    @BindView(R.id.view_3)
    LinearLayout mView3;
    @BindView(R.id.view_18)
    LinearLayout mView18;
    @BindView(R.id.view_23)
    LinearLayout mView23;

    /**
     * Each list is handed to its adapter in initView; taskFinished changes its contents in place
     * and then calls that adapter's notifyDataSetChanged instead of building a new adapter.
     */
    private List<JRKCEntity.DataBean> mJrkcData = new ArrayList<>();
    private List<JRXKEntity.DataBean> mJrxkData = new ArrayList<>();
    private List<XXCJEntity.DataBean> mXxcjData = new ArrayList<>();
    private List<KSAPEntity.DataBean> mKsapData = new ArrayList<>();
    /**
     * Filled with the comma-separated course names from the entry for the current year in the xskc
     * result.
     */
    private List<String> mCourseList = new ArrayList<>();

    private TodayCourseAdapter mTodayCourseAdapter;
    private ClassAdapter mClassAdapter;
    private GradesAdapter mGradesAdapter;
    private ExamArrangementAdapter mExamArrangementAdapter;
    private CourseAdapter mCourseAdapter;

    /**
     * ButterKnife.bind must run before initView, which uses the bound fields, and initView must
     * run before initData, so every adapter exists before any result handler notifies it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_learn_student);
        ButterKnife.bind(this);
        titleText(R.string.learn_title);
        initView();
        initData();
    }

    /**
     * Each request passes this activity as the listener, so every response comes back through
     * taskFinished and is told apart only by its TaskType.
     */
    private void initData() {
        DataLoader.getInstance().startTaskForResult(TaskType.TaskOrMethod_Pchome_jrkc, null, this);
        DataLoader.getInstance().startTaskForResult(TaskType.TaskOrMethod_Pchome_jrxk, null, this);
        DataLoader.getInstance().startTaskForResult(TaskType.TaskOrMethod_Pchome_xxcj, null, this);
        DataLoader.getInstance().startTaskForResult(TaskType.TaskOrMethod_Pchome_ksap, null, this);
        DataLoader.getInstance().startTaskForResult(TaskType.TaskOrMethod_Pchome_xskc, null, this);
        DataLoader.getInstance().startTaskForResult(TaskType.TaskOrMethod_Pchome_zy_kc_wcqk, null, this);
    }

    private void initView() {
        // 今日课程
        mTvTodayCourseDate.setText(Utils.getCurrentYMD() + " " + Utils.getWeekDay(0));
        mTodayCourseAdapter = new TodayCourseAdapter(this, mJrkcData);
        mRvTodayCourse.setLayoutManager(new LinearLayoutManager(this));
        mRvTodayCourse.setAdapter(mTodayCourseAdapter);

        // 今日选课
        mTvTodayClassDate.setText(Utils.getCurrentYMD() + " " + Utils.getWeekDay(0));
        mClassAdapter = new ClassAdapter(this, mJrxkData);
        mRvTodayClass.setLayoutManager(new LinearLayoutManager(this));
        mRvTodayClass.setAdapter(mClassAdapter);

        // 学习成绩
        mGradesAdapter = new GradesAdapter(this, mXxcjData);
        mRvGrades.setLayoutManager(new LinearLayoutManager(this));
        mRvGrades.setAdapter(mGradesAdapter);
        // Fixed text; no result handler below writes to this label.
        mTvExamSemester.setText("本学期");

        // 考试安排
        mExamArrangementAdapter = new ExamArrangementAdapter(this, mKsapData);
        mRvExamArrangement.setLayoutManager(new LinearLayoutManager(this));
        mRvExamArrangement.setAdapter(mExamArrangementAdapter);

        // 选修课程
        mTvSignIn.setText(Html.fromHtml("<font color=\"#262626\">签到: </font><font color=\"#39A1FE\">0</font><font color=\"#262626\">次</font>"));
        mCourseAdapter = new CourseAdapter(this, mCourseList);
        mRvCourse.setLayoutManager(new GridLayoutManager(this, 2));
        mRvCourse.setAdapter(mCourseAdapter);
        mRvCourse.setNestedScrollingEnabled(false);

        // 作业完成情况
        mTvHomeworkDoing.setText("进行中: 0%");
        mTvHomeworkComplete.setText("已完成: 0%");
        mTvHomeworkUndone.setText("未完成: 0%");

        // 自主学习完成情况
        mTvTutorialsDoing.setText("进行中: 0%");
        mTvTutorialsCompleted.setText("已完成: 0%");
        mTvTutorialsUndone.setText("未完成: 0%");
    }

    @Override
    public void taskFinished(TaskType taskType, Object responseObj, boolean cache) {
        super.taskFinished(taskType, responseObj, cache);
        // A response that is not a JSONObject, including null, skips every case and leaves all
        // views as they are.
        if (responseObj instanceof JSONObject) {
            String data = responseObj.toString();
            switch (taskType) {
                // 今日课程
                case TaskOrMethod_Pchome_jrkc:
                    // A null entity skips the adapter update, but the label's visibility below is
                    // still set from the list as it stands.
                    JRKCEntity jrkcEntity = JsonUtil.GsonToBean(data, JRKCEntity.class);
                    if (jrkcEntity != null) {
                        if (Utils.isNotEmpty(jrkcEntity.getData())) {
                            // Only this section clears its list before adding, so a repeated
                            // result replaces the earlier rows instead of adding to them.
                            mJrkcData.clear();
                            mJrkcData.addAll(jrkcEntity.getData());
                            String dateStr = jrkcEntity.getCurrentDate() + " " + Utils.getWeek(jrkcEntity.getSqj());
                            // The concatenation always contains a space, so the trim check keeps
                            // the placeholder only when both the date and the weekday text are
                            // empty.
                            if (!TextUtils.isEmpty(dateStr.trim())) {
                                mTvTodayCourseDate.setText(dateStr);
                            }
                        }
                        mTodayCourseAdapter.notifyDataSetChanged();
                    }

                    // INVISIBLE rather than GONE keeps the label's space in the layout; the label
                    // is visible only when there are no rows.
                    mTvTodayCourse.setVisibility(Utils.isNotEmpty(mJrkcData) ? View.INVISIBLE : View.VISIBLE);
                    break;

                // 今日选课
                case TaskOrMethod_Pchome_jrxk:
                    JRXKEntity jrxkEntity = JsonUtil.GsonToBean(data, JRXKEntity.class);
                    if (jrxkEntity != null) {
                        if (Utils.isNotEmpty(jrxkEntity.getData())) {
                            mJrxkData.addAll(jrxkEntity.getData());
                            String dateStr = jrxkEntity.getCurrentDate() + " " + Utils.getWeek(jrxkEntity.getXqj());
                            if (!TextUtils.isEmpty(dateStr.trim())) {
                                mTvTodayClassDate.setText(dateStr);
                            }
                        }
                        mClassAdapter.notifyDataSetChanged();
                    }

                    // The list, mView23 and the label are switched as a group: the list and
                    // mView23 show when there are rows, the label when there are none.
                    if (Utils.isNotEmpty(mJrxkData)) {
                        mRvTodayClass.setVisibility(View.VISIBLE);
                        mView23.setVisibility(View.VISIBLE);
                        mTvTodayClass.setVisibility(View.INVISIBLE);
                    } else {
                        mRvTodayClass.setVisibility(View.INVISIBLE);
                        mView23.setVisibility(View.INVISIBLE);
                        mTvTodayClass.setVisibility(View.VISIBLE);
                    }
                    break;

                // 学习成绩
                case TaskOrMethod_Pchome_xxcj:
                    XXCJEntity xxcjEntity = JsonUtil.GsonToBean(data, XXCJEntity.class);
                    if (xxcjEntity != null) {
                        if (Utils.isNotEmpty(xxcjEntity.getData())) {
                            mXxcjData.addAll(xxcjEntity.getData());
                            // The semester header uses the first entry's year and semester; for
                            // example year Y and semester 2 gives "Y学年第2学期".
                            XXCJEntity.DataBean dataBean = mXxcjData.get(0);
                            mTvGradeSemester.setText(dataBean.getYear() + "学年第" + dataBean.getSemester() + "学期");
                            // The top-level zbpm value is preferred; only when it is null or empty
                            // does the first entry's zbpm go into mTvQbpm.
                            String qbpm = xxcjEntity.getZbpm();
                            if (TextUtils.isEmpty(qbpm)) {
                                qbpm = dataBean.getZbpm();
                            }
                            mTvQbpm.setText(qbpm);
                        }
                        mGradesAdapter.notifyDataSetChanged();
                    }

                    if (Utils.isNotEmpty(mXxcjData)) {
                        mRvGrades.setVisibility(View.VISIBLE);
                        mView3.setVisibility(View.VISIBLE);
                        mTvGrades.setVisibility(View.INVISIBLE);
                    } else {
                        mRvGrades.setVisibility(View.INVISIBLE);
                        mView3.setVisibility(View.INVISIBLE);
                        mTvGrades.setVisibility(View.VISIBLE);
                    }
                    break;

                // 考试安排
                case TaskOrMethod_Pchome_ksap:
                    KSAPEntity ksapEntity = JsonUtil.GsonToBean(data, KSAPEntity.class);
                    if (ksapEntity != null) {
                        if (Utils.isNotEmpty(ksapEntity.getData())) {
                            // Exam rows are added without any date or header update; this
                            // section's only other output is the visibility switch below.
                            mKsapData.addAll(ksapEntity.getData());
                        }
                        mExamArrangementAdapter.notifyDataSetChanged();
                    }

                    if (Utils.isNotEmpty(mKsapData)) {
                        mRvExamArrangement.setVisibility(View.VISIBLE);
                        mView18.setVisibility(View.VISIBLE);
                        mTvExamArrangement.setVisibility(View.INVISIBLE);
                    } else {
                        mRvExamArrangement.setVisibility(View.INVISIBLE);
                        mView18.setVisibility(View.INVISIBLE);
                        mTvExamArrangement.setVisibility(View.VISIBLE);
                    }
                    break;

                // 选修课程
                case TaskOrMethod_Pchome_xskc:
                    XSKCEntity xskcEntity = JsonUtil.GsonToBean(data, XSKCEntity.class);
                    if (xskcEntity != null) {
                        List<XSKCEntity.DataBean> dataBeans = xskcEntity.getData();
                        if (Utils.isNotEmpty(dataBeans)) {
                            String currentYear = Utils.getCurrentYear();
                            // Uses only the first entry whose year equals Utils.getCurrentYear();
                            // the break ends the loop there, and with no match the count, sign-in
                            // text and course list keep their placeholders.
                            for (int i = 0; i < dataBeans.size(); i++) {
                                XSKCEntity.DataBean dataBean = dataBeans.get(i);
                                if (TextUtils.equals(dataBean.getYear(), currentYear)) { // 当前年份
                                    mTvCourseAmount.setText(String.valueOf(dataBean.getCourse_num()));
                                    String htmlStr = "<font color=\"#262626\">签到: </font><font color=\"#39A1FE\">" + dataBean.getQd_num() + "</font><font color=\"#262626\">次</font>";
                                    mTvSignIn.setText(Html.fromHtml(htmlStr));
                                    // Splitting on commas gives one grid cell per name; for
                                    // example "A,B" gives two cells, and an empty string still
                                    // gives one empty element.
                                    List<String> list = Arrays.asList(dataBean.getCourse_names().split(","));
                                    if (Utils.isNotEmpty(list)) {
                                        mCourseList.addAll(list);
                                    }
                                    break;
                                }
                            }
                        }
                    }
                    // Called even when parsing failed, so the grid always redraws from
                    // mCourseList's current contents.
                    mCourseAdapter.notifyDataSetChanged();
                    break;

                // 作业及自主学习完成情况
                case TaskOrMethod_Pchome_zy_kc_wcqk:
                    ZYKCWCQKEntity zykcwcqkEntity = JsonUtil.GsonToBean(data, ZYKCWCQKEntity.class);
                    if (zykcwcqkEntity != null) {
                        List<ZYKCWCQKEntity.DataBean> dataBeans = zykcwcqkEntity.getData();
                        // The loop checks for a null list; each entry describes one category, and
                        // a later entry of the same type overwrites what an earlier one wrote.
                        for (int i = 0; dataBeans != null && i < dataBeans.size(); i++) {
                            ZYKCWCQKEntity.DataBean dataBean = dataBeans.get(i);
                            // The total is the denominator for all three ratios; for example 3
                            // completed, 1 doing and 0 undone gives all = 4, so the ratios are
                            // 3/4, 1/4 and 0/4, each passed to Utils.div with 2 as its third
                            // argument.
                            int all = dataBean.getCompleted_num() + dataBean.getDoing_num() + dataBean.getUndone_num();
                            float undone = (float) Utils.div(dataBean.getUndone_num(), all, 2);
                            float completed = (float) Utils.div(dataBean.getCompleted_num(), all, 2);
                            float doing = (float) Utils.div(dataBean.getDoing_num(), all, 2);

                            // The slices are always added in the order undone, completed, doing,
                            // each with its own colour resource.
                            List<PieChartView.PieData> pieDatas = new ArrayList<>();
                            pieDatas.add(new PieChartView.PieData("unfinish", undone, R.color.yellow_FFBA53));
                            pieDatas.add(new PieChartView.PieData("finish", completed, R.color.red_F96546));
                            pieDatas.add(new PieChartView.PieData("doing", doing, R.color.blue_39A1FE));

                            // Type "2" writes the total to the tutorials label; any other type,
                            // not only "1", writes it to the homework label.
                            String htmlStr = "<font color=\"#262626\">总数: </font><font color=\"#39A1FE\">" + all + "</font>";
                            (TextUtils.equals(dataBean.getType(), "2") ? mTvTutorialsAmount : mTvHomeworkAmount)
                                    .setText(Html.fromHtml(htmlStr));

                            // Percentages and the pie chart change only for type "1" or "2";
                            // Math.round(ratio * 100) turns, for example, 0.25 into "25%".
                            if (TextUtils.equals(dataBean.getType(), "1")) {
                                // 作业
                                mTvHomeworkDoing.setText("进行中: " + Math.round(doing * 100) + "%");
                                mTvHomeworkComplete.setText("已完成: " + Math.round(completed * 100) + "%");
                                mTvHomeworkUndone.setText("未完成: " + Math.round(undone * 100) + "%");
                                mPieHomeworkFinish.setPieDataList(pieDatas);
                            } else if (TextUtils.equals(dataBean.getType(), "2")) {
                                // 自主学习
                                mTvTutorialsDoing.setText("进行中: " + Math.round(doing * 100) + "%");
                                mTvTutorialsCompleted.setText("已完成: " + Math.round(completed * 100) + "%");
                                mTvTutorialsUndone.setText("未完成: " + Math.round(undone * 100) + "%");
                                mPieTutorialsFinish.setPieDataList(pieDatas);
                            }
                        }
                    }
                    break;
            }
        }
    }
}
