/*
 * Connects each view field of LearnStudentActivity to its widget in the layout, and later clears
 * those fields. The constructor looks up every id under a root view with findRequiredViewAsType.
 * That call casts to the declared type and throws IllegalStateException naming the field if the
 * view is missing or of another type, so every field is non-null once construction returns.
 * unbind() undoes this by nulling the same fields. It may be called only once per instance,
 * because the first call clears the held target.
 */
package com.module.learnRecord_module;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.module.learnRecord_module.view.MaxHeightRecyclerView;
import com.module.learnRecord_module.view.PieChartView;
import com.zc.hsxy.R;

/**
 * Implements Unbinder, so whoever binds can keep this object and release the activity's view
 * references when they are no longer wanted.
 */
public class LearnStudentActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind(); null afterwards marks the bindings as already
   * cleared.
   */
  private LearnStudentActivity target;

  /**
   * Uses the window's decor view as the search root, so setContentView must already have run on
   * the activity; otherwise the required lookups throw.
   */
  public LearnStudentActivity_ViewBinding(LearnStudentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup passes a description for its failure message; for example, a layout without
   * rv_grades fails with a message about field 'mRvGrades'. The first missing view aborts
   * construction, and the fields looked up before it stay assigned.
   */
  public LearnStudentActivity_ViewBinding(LearnStudentActivity target, View source) {
    this.target = target;

    target.mRvGrades = Utils.findRequiredViewAsType(source, R.id.rv_grades, "field 'mRvGrades'", MaxHeightRecyclerView.class);
    target.mPieHomeworkFinish = Utils.findRequiredViewAsType(source, R.id.pie_homework_finish, "field 'mPieHomeworkFinish'", PieChartView.class);
    target.mPieTutorialsFinish = Utils.findRequiredViewAsType(source, R.id.pie_tutorials_finish, "field 'mPieTutorialsFinish'", PieChartView.class);
    target.mRvCourse = Utils.findRequiredViewAsType(source, R.id.rv_course, "field 'mRvCourse'", MaxHeightRecyclerView.class);
    target.mRvExamArrangement = Utils.findRequiredViewAsType(source, R.id.rv_exam_arrangement, "field 'mRvExamArrangement'", MaxHeightRecyclerView.class);
    target.mRvTodayCourse = Utils.findRequiredViewAsType(source, R.id.rv_today_course, "field 'mRvTodayCourse'", RecyclerView.class);
    target.mRvTodayClass = Utils.findRequiredViewAsType(source, R.id.rv_today_class, "field 'mRvTodayClass'", MaxHeightRecyclerView.class);
    target.mTvTodayCourse = Utils.findRequiredViewAsType(source, R.id.tv_today_course, "field 'mTvTodayCourse'", TextView.class);
    target.mTvTodayClass = Utils.findRequiredViewAsType(source, R.id.tv_today_class, "field 'mTvTodayClass'", TextView.class);
    target.mView23 = Utils.findRequiredViewAsType(source, R.id.view_23, "field 'mView23'", LinearLayout.class);
    // mTvGrades is paired with the id tv_today_grades, which does not follow the field's name;
    // renaming either side must keep this pairing.
    target.mTvGrades = Utils.findRequiredViewAsType(source, R.id.tv_today_grades, "field 'mTvGrades'", TextView.class);
    target.mView3 = Utils.findRequiredViewAsType(source, R.id.view_3, "field 'mView3'", LinearLayout.class);
    target.mTvGradeSemester = Utils.findRequiredViewAsType(source, R.id.tv_grade_semester, "field 'mTvGradeSemester'", TextView.class);
    target.mTvExamArrangement = Utils.findRequiredViewAsType(source, R.id.tv_exam_arrangement, "field 'mTvExamArrangement'", TextView.class);
    target.mView18 = Utils.findRequiredViewAsType(source, R.id.view_18, "field 'mView18'", LinearLayout.class);
    target.mTvExamSemester = Utils.findRequiredViewAsType(source, R.id.tv_exam_semester, "field 'mTvExamSemester'", TextView.class);
    target.mTvCourseAmount = Utils.findRequiredViewAsType(source, R.id.tv_course_amount, "field 'mTvCourseAmount'", TextView.class);
    target.mTvSignIn = Utils.findRequiredViewAsType(source, R.id.tv_sign_in, "field 'mTvSignIn'", TextView.class);
    target.mTvHomeworkAmount = Utils.findRequiredViewAsType(source, R.id.tv_homework_amount, "field 'mTvHomeworkAmount'", TextView.class);
    target.mTvHomeworkDoing = Utils.findRequiredViewAsType(source, R.id.tv_homework_doing, "field 'mTvHomeworkDoing'", TextView.class);
    target.mTvHomeworkComplete = Utils.findRequiredViewAsType(source, R.id.tv_homework_complete, "field 'mTvHomeworkComplete'", TextView.class);
    target.mTvHomeworkUndone = Utils.findRequiredViewAsType(source, R.id.tv_homework_undone, "field 'mTvHomeworkUndone'", TextView.class);
    target.mTvTutorialsAmount = Utils.findRequiredViewAsType(source, R.id.tv_tutorials_amount, "field 'mTvTutorialsAmount'", TextView.class);
    target.mTvTutorialsDoing = Utils.findRequiredViewAsType(source, R.id.tv_tutorials_doing, "field 'mTvTutorialsDoing'", TextView.class);
    target.mTvTutorialsCompleted = Utils.findRequiredViewAsType(source, R.id.tv_tutorials_completed, "field 'mTvTutorialsCompleted'", TextView.class);
    target.mTvTutorialsUndone = Utils.findRequiredViewAsType(source, R.id.tv_tutorials_undone, "field 'mTvTutorialsUndone'", TextView.class);
    target.mTvTodayClassDate = Utils.findRequiredViewAsType(source, R.id.tv_today_class_date, "field 'mTvTodayClassDate'", TextView.class);
    // Like every lookup here, the field type must match what the activity declares and what the
    // layout holds, or the cast inside the lookup throws.
    target.mTvQbpm = Utils.findRequiredViewAsType(source, R.id.tv_qbpm, "field 'mTvQbpm'", TextView.class);
    target.mTvTodayCourseDate = Utils.findRequiredViewAsType(source, R.id.tv_today_course_date, "field 'mTvTodayCourseDate'", TextView.class);
  }

  /**
   * Copies target to a local and clears it before touching the fields, so this instance keeps no
   * reference to the activity once the call returns.
   */
  @Override
  public void unbind() {
    LearnStudentActivity target = this.target;
    // Guards against a second unbind, which would otherwise null fields of an activity that may
    // have been bound again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the same fields the constructor set, in the same order, so the activity stops
    // referencing its views; any later use of these fields throws NullPointerException.
    target.mRvGrades = null;
    target.mPieHomeworkFinish = null;
    target.mPieTutorialsFinish = null;
    target.mRvCourse = null;
    target.mRvExamArrangement = null;
    target.mRvTodayCourse = null;
    target.mRvTodayClass = null;
    target.mTvTodayCourse = null;
    target.mTvTodayClass = null;
    target.mView23 = null;
    target.mTvGrades = null;
    target.mView3 = null;
    target.mTvGradeSemester = null;
    target.mTvExamArrangement = null;
    target.mView18 = null;
    target.mTvExamSemester = null;
    target.mTvCourseAmount = null;
    target.mTvSignIn = null;
    target.mTvHomeworkAmount = null;
    target.mTvHomeworkDoing = null;
    target.mTvHomeworkComplete = null;
    target.mTvHomeworkUndone = null;
    target.mTvTutorialsAmount = null;
    target.mTvTutorialsDoing = null;
    target.mTvTutorialsCompleted = null;
    target.mTvTutorialsUndone = null;
    target.mTvTodayClassDate = null;
    target.mTvQbpm = null;
    target.mTvTodayCourseDate = null;
  }
}
