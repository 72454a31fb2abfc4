/*
 * Drives a teacher dashboard screen that fills several lists and counters from five server
 * requests. onCreate sets the layout and binds the views, then loadView attaches each RecyclerView
 * to an adapter built over a list field and shows zero placeholders, and initData starts the five
 * DataLoader tasks with this activity as callback. taskFinished switches on the TaskType, parses
 * the JSON result with GsonToBean, changes the matching list in place and calls
 * notifyDataSetChanged. The lists are never reassigned, only appended to or cleared, which keeps
 * them tied to the adapters created in loadView. Each response touches its own lists and views, so
 * the order in which they arrive does not matter.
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

import butterknife.ButterKnife;

import com.common.base.NavbarActivity;
import com.common.http.DataLoader;
import com.common.http.TaskType;
import com.common.util.JsonUtil;
import com.common.util.Utils;
import com.module.learnRecord_module.adapter.CourseAdapter;
import com.module.learnRecord_module.adapter.StatisticsAdapter;
import com.module.learnRecord_module.adapter.StatisticsItem;
import com.module.learnRecord_module.adapter.TeacherClasssAdapter;
import com.module.learnRecord_module.adapter.TodayCourseAdapter;
import com.module.learnRecord_module.entity.DBXXEntity;
import com.module.learnRecord_module.entity.DSGCEntity;
import com.module.learnRecord_module.entity.JRKCEntity;
import com.module.learnRecord_module.entity.XSKCEntity;
import com.module.learnRecord_module.entity.ZYBZPGQKEntity;
import com.module.learnRecord_module.view.MaxHeightRecyclerView;
import com.zc.hsxy.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Subclasses NavbarActivity, which supplies titleText and the taskFinished callback that this
 * class overrides after delegating to super.
 */
public class LearnTeacherActivity extends NavbarActivity {

    /**
     * These view fields are assigned by the view binding in onCreate and stay null before it.
     */
    RecyclerView mRvTodayCourse;
    MaxHeightRecyclerView mRvTodayClass;
    MaxHeightRecyclerView mRvCourse;
    MaxHeightRecyclerView mRvWork;
    MaxHeightRecyclerView mRvBusiness;
    MaxHeightRecyclerView mRvTrain;
    TextView mTvTodayCourse;
    TextView mTvDaibanCourse;
    LinearLayout mView23;
    TextView mTvSignIn;
    TextView mTvCourseAmount;
    TextView mTvNumberL;
    TextView mTvNumberR;
    TextView mTvDaibanDate;
    TextView mTvTodayCourseDate;

    /**
     * Each list backs one adapter from loadView and is only ever mutated in place, never replaced.
     */
    private List<JRKCEntity.DataBean> mJrkcData = new ArrayList<>();
    private List<DBXXEntity.DataBean> mDbxxData = new ArrayList<>();
    private List<String> mCourseList = new ArrayList<>();
    private List<StatisticsItem> mWorkList = new ArrayList<>();
    private List<StatisticsItem> mBusinessList = new ArrayList<>();
    private List<StatisticsItem> mTrainList = new ArrayList<>();

    /**
     * Created once in loadView; taskFinished calls notifyDataSetChanged on them after changing
     * their lists.
     */
    private TodayCourseAdapter mTodayCourseAdapter;
    private TeacherClasssAdapter mTeacherClasssAdapter;
    private CourseAdapter mCourseAdapter;
    private StatisticsAdapter mWorkAdapter;
    private StatisticsAdapter mBusinessAdapter;
    private StatisticsAdapter mTrainAdapter;


    /**
     * The order matters: binding needs the layout set first, and loadView must run before initData
     * because taskFinished uses the adapters it creates.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_learn_teacher);
        titleText(R.string.learn_title);
        ButterKnife.bind(this);

        loadView();
        initData();
    }

    /**
     * Passes null parameters and this activity as the receiver; each response comes back through
     * taskFinished under its TaskType, and no branch depends on another's result.
     */
    private void initData() {
        DataLoader.getInstance().startTaskForResult(TaskType.TaskOrMethod_Pchome_jrkc, null, this);
        DataLoader.getInstance().startTaskForResult(TaskType.TaskOrMethod_Pchome_dbxx, null, this);
        DataLoader.getInstance().startTaskForResult(TaskType.TaskOrMethod_Pchome_xskc, null, this);
        DataLoader.getInstance().startTaskForResult(TaskType.TaskOrMethod_Pchome_zybzpgqk, null, this);
        DataLoader.getInstance().startTaskForResult(TaskType.TaskOrMethod_Pchome_dsgc, null, this);
    }

    private void loadView() {
        // Device date placeholder, replaced by the server's date when the today's-course response
        // carries data.
        mTvTodayCourseDate.setText(Utils.getCurrentYMD() + " " + Utils.getWeekDay(0));

//        今日课程
        mTodayCourseAdapter = new TodayCourseAdapter(this, mJrkcData);
        mRvTodayCourse.setLayoutManager(new LinearLayoutManager(this));
        mRvTodayCourse.setAdapter(mTodayCourseAdapter);
//        今日班级
        mTeacherClasssAdapter = new TeacherClasssAdapter(this, mDbxxData);
        mRvTodayClass.setLayoutManager(new LinearLayoutManager(this));
        mRvTodayClass.setAdapter(mTeacherClasssAdapter);
//        授课课程
        mCourseAdapter = new CourseAdapter(this, mCourseList);
        // Two columns, so course names fill the grid pairwise; for example, five names take three
        // rows.
        mRvCourse.setLayoutManager(new GridLayoutManager(this, 2));
        mRvCourse.setAdapter(mCourseAdapter);
        mRvCourse.setNestedScrollingEnabled(false);

        // Shows a sign-in count of 0 until the course-statistics response supplies the real count
        // in the same markup.
        String format = "<font color=\"#262626\">签到: </font><font color=\"#39A1FE\">0</font><font color=\"#262626\">次</font>";
        mTvSignIn.setText(Html.fromHtml(format));
        // The array must hold at least three entries, since indexes 0 to 2 are read here and again
        // in the homework branch.
        String[] workItem = getResources().getStringArray(R.array.learn_work_item);
//        作业批改
        mWorkList.add(new StatisticsItem(workItem[0], String.valueOf(0), "份", 0));
        mWorkList.add(new StatisticsItem(workItem[1], String.valueOf(0), "份", 0));
        mWorkList.add(new StatisticsItem(workItem[2], String.valueOf(0), "份", 0));

        mWorkAdapter = new StatisticsAdapter(this, mWorkList);
        // A span count of 1 lays the grid out as a single column.
        mRvWork.setLayoutManager(new GridLayoutManager(this, 1));
        mRvWork.setAdapter(mWorkAdapter);
        mRvWork.setNestedScrollingEnabled(false);
//        业务数量
        mBusinessAdapter = new StatisticsAdapter(this, mBusinessList);
        mRvBusiness.setLayoutManager(new GridLayoutManager(this, 1));
        mRvBusiness.setAdapter(mBusinessAdapter);
        mRvBusiness.setNestedScrollingEnabled(false);
//        培训等级
        mTrainAdapter = new StatisticsAdapter(this, mTrainList);
        mRvTrain.setLayoutManager(new GridLayoutManager(this, 1));
        mRvTrain.setAdapter(mTrainAdapter);
        mRvTrain.setNestedScrollingEnabled(false);
    }


    /**
     * Runs once per finished task; a result that fails to parse gives a null entity, which each
     * branch skips so the placeholders stay.
     */
    @Override
    public void taskFinished(TaskType taskType, Object result, boolean cache) {
        super.taskFinished(taskType, result, cache);
        switch (taskType) {
            case TaskOrMethod_Pchome_jrkc:
                JRKCEntity entity = JsonUtil.GsonToBean(result.toString(), JRKCEntity.class);
                if (entity != null) {

                    // Appends rather than replaces, so a repeated response would list its courses
                    // twice.
                    if (Utils.isNotEmpty(entity.getData())) {
                        mJrkcData.addAll(entity.getData());
                        // Takes the date and weekday from the response instead of the device
                        // clock.
                        mTvTodayCourseDate.setText(entity.getCurrentDate() + " " + Utils.getWeek(entity.getSqj()));
                    }
                    mTodayCourseAdapter.notifyDataSetChanged();
                }

                // Checks the list, not the response, so the empty-state label also shows when
                // parsing failed; INVISIBLE keeps the label's space in the layout.
                mTvTodayCourse.setVisibility(Utils.isNotEmpty(mJrkcData) ? View.INVISIBLE : View.VISIBLE);
                break;
            case TaskOrMethod_Pchome_dbxx:
                DBXXEntity dbxxEntity = JsonUtil.GsonToBean(result.toString(), DBXXEntity.class);
                if (dbxxEntity != null) {
                    if (Utils.isNotEmpty(dbxxEntity.getData())) {
                        mDbxxData.addAll(dbxxEntity.getData());
                        // The semester header comes from the first entry only; for example, year Y
                        // with semester 2 reads "Y学年第2学期".
                        DBXXEntity.DataBean dataBean = mDbxxData.get(0);
                        mTvDaibanDate.setText(dataBean.getYear() + "学年" + "第" + dataBean.getSemester() + "学期");
                    }
                    mTeacherClasssAdapter.notifyDataSetChanged();
                }

                // Runs even when parsing failed, so either the class list with its header or the
                // empty label is always shown.
                if (Utils.isNotEmpty(mDbxxData)) {
                    mRvTodayClass.setVisibility(View.VISIBLE);
                    mView23.setVisibility(View.VISIBLE);
                    mTvDaibanCourse.setVisibility(View.INVISIBLE);
                } else {
                    mRvTodayClass.setVisibility(View.INVISIBLE);
                    mView23.setVisibility(View.INVISIBLE);
                    mTvDaibanCourse.setVisibility(View.VISIBLE);
                }

                break;
            case TaskOrMethod_Pchome_xskc:
                XSKCEntity xskcEntity = JsonUtil.GsonToBean(result.toString(), XSKCEntity.class);
                if (xskcEntity != null) {
                    List<XSKCEntity.DataBean> data = xskcEntity.getData();
                    if (Utils.isNotEmpty(data)) {
                        String currentYear = Utils.getCurrentYear();
                        for (int i = 0; i < data.size(); i++) {
                            XSKCEntity.DataBean dataBean = data.get(i);
                            // Matches the year as a string, and the first entry for the current
                            // year wins.
                            if (TextUtils.equals(dataBean.getYear(), currentYear)) {

                                mTvCourseAmount.setText(String.valueOf(dataBean.getCourse_num()));
                                String format = "<font color=\"#262626\">签到: </font><font color=\"#39A1FE\">" + dataBean.getQd_num() + "</font><font color=\"#262626\">次</font>";
                                mTvSignIn.setText(Html.fromHtml(format));
                                // Splitting "A,B,C" gives three grid cells; an empty string still
                                // yields one empty element, so one blank cell would be added.
                                List<String> course_names = Arrays.asList(dataBean.getCourse_names().split(","));
                                if (Utils.isNotEmpty(course_names)) {
                                    mCourseList.addAll(course_names);
                                }
                                // This break leaves only the for loop; the break after
                                // notifyDataSetChanged is the one that leaves the switch.
                                break;
                            }
                        }
                    }
                }
                // Called even when nothing matched, which is harmless because the list is then
                // unchanged.
                mCourseAdapter.notifyDataSetChanged();
                break;
            case TaskOrMethod_Pchome_zybzpgqk:
                ZYBZPGQKEntity zybzpgqkEntity = JsonUtil.GsonToBean(result.toString(), ZYBZPGQKEntity.class);
                if (zybzpgqkEntity != null) {
                    List<ZYBZPGQKEntity.DataBean> data = zybzpgqkEntity.getData();
                    String currentYear = Utils.getCurrentYear();
                    // A missing or empty list, or one with no current-year entry, leaves the zero
                    // rows from loadView.
                    for (int i = 0; data != null && i < data.size(); i++) {
                        ZYBZPGQKEntity.DataBean dataBean = data.get(i);
                        if (TextUtils.equals(dataBean.getYear(), currentYear)) {
                            // The total row is the sum of the other two; for example, 12 completed
                            // and 3 undone give rows of 15, 12 and 3.
                            int completed_num = dataBean.getCompleted_num();
                            int undone_num = dataBean.getUndone_num();

                            String[] zybzpgqkItem = getResources().getStringArray(R.array.learn_work_item);
                            // Clearing first replaces the three placeholder rows instead of
                            // appending three more.
                            mWorkList.clear();
                            mWorkList.add(new StatisticsItem(zybzpgqkItem[0], String.valueOf(completed_num + undone_num), "份", 0));
                            mWorkList.add(new StatisticsItem(zybzpgqkItem[1], String.valueOf(completed_num), "份", 0));
                            mWorkList.add(new StatisticsItem(zybzpgqkItem[2], String.valueOf(undone_num), "份", 0));
                            mWorkAdapter.notifyDataSetChanged();
                            break;
                        }
                    }
                }
                break;
            case TaskOrMethod_Pchome_dsgc:
                DSGCEntity dsgcEntity = JsonUtil.GsonToBean(result.toString(), DSGCEntity.class);
                if (dsgcEntity != null) {
                    List<DSGCEntity.DataBean> data = dsgcEntity.getData();
                    String currentYear = Utils.getCurrentYear();
                    // Same rule as above: only the first current-year entry is used.
                    for (int i = 0; data != null && i < data.size(); i++) {
                        DSGCEntity.DataBean dataBean = data.get(i);
                        if (TextUtils.equals(dataBean.getYear(), currentYear)) {
                            // The two header numbers come straight from pm and xxqgjf of the
                            // matching entry.
                            mTvNumberL.setText(String.valueOf(dataBean.getPm()));
                            mTvNumberR.setText(String.valueOf(dataBean.getXxqgjf()));

                            /*业务数量*/
                            String[] businessItem = getResources().getStringArray(R.array.learn_business_item);
                            // These rows are appended without clearing, so a second dsgc response
                            // would add another three rows to each list.
                            mBusinessList.add(new StatisticsItem(businessItem[0], String.valueOf(dataBean.getCjcs()), "次", 1));
                            mBusinessList.add(new StatisticsItem(businessItem[1], String.valueOf(dataBean.getQjcs()), "次", 1));
                            mBusinessList.add(new StatisticsItem(businessItem[2], String.valueOf(dataBean.getQqcs()), "次", 1));
                            mBusinessAdapter.notifyDataSetChanged();
                            /*培训等级*/
                            String[] trainItem = getResources().getStringArray(R.array.learn_train_item);
                            // dsxxqk is already a string and goes in unconverted; the first and
                            // third training rows carry an empty unit.
                            mTrainList.add(new StatisticsItem(trainItem[0], dataBean.getDsxxqk(), "", 1));
                            mTrainList.add(new StatisticsItem(trainItem[1], String.valueOf(dataBean.getKhzf()), "分", 1));
                            mTrainList.add(new StatisticsItem(trainItem[2], String.valueOf(dataBean.getKhdc()), "", 1));
                            mTrainAdapter.notifyDataSetChanged();

                            break;
                        }
                    }
                }
                break;
            default:
                break;
        }
    }
}
