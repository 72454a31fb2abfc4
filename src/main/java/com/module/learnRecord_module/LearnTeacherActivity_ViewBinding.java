/*
 * Binds the fifteen view fields of LearnTeacherActivity to widgets by id and clears them again on
 * unbind. Each lookup goes through findRequiredViewAsType, which throws IllegalStateException
 * naming the field when the view is missing or of another type. After construction, every field
 * that LearnTeacherActivity uses in loadView and taskFinished is therefore non-null.
 */
package com.module.learnRecord_module;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.module.learnRecord_module.view.MaxHeightRecyclerView;
import com.zc.hsxy.R;

public class LearnTeacherActivity_ViewBinding implements Unbinder {
  private LearnTeacherActivity target;

  /**
   * Searches the decor view, so it only works once setContentView has run; LearnTeacherActivity
   * binds right after setting its layout.
   */
  public LearnTeacherActivity_ViewBinding(LearnTeacherActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The class passed with each id must match the field's declared type: mRvTodayCourse is a plain
   * RecyclerView, while the other lists are MaxHeightRecyclerView.
   */
  public LearnTeacherActivity_ViewBinding(LearnTeacherActivity target, View source) {
    this.target = target;

    target.mRvTodayCourse = Utils.findRequiredViewAsType(source, R.id.rv_today_course, "field 'mRvTodayCourse'", RecyclerView.class);
    target.mRvTodayClass = Utils.findRequiredViewAsType(source, R.id.rv_today_class, "field 'mRvTodayClass'", MaxHeightRecyclerView.class);
    target.mRvCourse = Utils.findRequiredViewAsType(source, R.id.rv_course, "field 'mRvCourse'", MaxHeightRecyclerView.class);
    target.mRvWork = Utils.findRequiredViewAsType(source, R.id.rv_work, "field 'mRvWork'", MaxHeightRecyclerView.class);
    target.mRvBusiness = Utils.findRequiredViewAsType(source, R.id.rv_business, "field 'mRvBusiness'", MaxHeightRecyclerView.class);
    target.mRvTrain = Utils.findRequiredViewAsType(source, R.id.rv_train, "field 'mRvTrain'", MaxHeightRecyclerView.class);
    target.mTvTodayCourse = Utils.findRequiredViewAsType(source, R.id.tv_today_course, "field 'mTvTodayCourse'", TextView.class);
    target.mTvDaibanCourse = Utils.findRequiredViewAsType(source, R.id.tv_daiban_course, "field 'mTvDaibanCourse'", TextView.class);
    target.mView23 = Utils.findRequiredViewAsType(source, R.id.view_23, "field 'mView23'", LinearLayout.class);
    target.mTvSignIn = Utils.findRequiredViewAsType(source, R.id.tv_sign_in, "field 'mTvSignIn'", TextView.class);
    target.mTvCourseAmount = Utils.findRequiredViewAsType(source, R.id.tv_course_amount, "field 'mTvCourseAmount'", TextView.class);
    target.mTvNumberL = Utils.findRequiredViewAsType(source, R.id.tv_number_l, "field 'mTvNumberL'", TextView.class);
    target.mTvNumberR = Utils.findRequiredViewAsType(source, R.id.tv_number_r, "field 'mTvNumberR'", TextView.class);
    target.mTvDaibanDate = Utils.findRequiredViewAsType(source, R.id.tv_daiban_date, "field 'mTvDaibanDate'", TextView.class);
    target.mTvTodayCourseDate = Utils.findRequiredViewAsType(source, R.id.tv_today_course_date, "field 'mTvTodayCourseDate'", TextView.class);
  }

  @Override
  public void unbind() {
    // A second call throws. The target is dropped first and then each field is nulled, so after
    // this the activity no longer reaches its views through these fields.
    LearnTeacherActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvTodayCourse = null;
    target.mRvTodayClass = null;
    target.mRvCourse = null;
    target.mRvWork = null;
    target.mRvBusiness = null;
    target.mRvTrain = null;
    target.mTvTodayCourse = null;
    target.mTvDaibanCourse = null;
    target.mView23 = null;
    target.mTvSignIn = null;
    target.mTvCourseAmount = null;
    target.mTvNumberL = null;
    target.mTvNumberR = null;
    target.mTvDaibanDate = null;
    target.mTvTodayCourseDate = null;
  }
}
