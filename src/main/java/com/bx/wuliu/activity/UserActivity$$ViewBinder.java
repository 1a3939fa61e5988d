/*
 * Connects each annotated view field of UserActivity to its view in the activity layout, and later
 * clears those fields again. bind first lets the BaseActivity binder handle the inherited
 * bindings. It then takes each id in turn: findRequiredView looks the view up, and castView casts
 * it to the field's declared type. unbind lets the parent clear its fields, then nulls the same
 * fields in the same order. UserActivity.onCreate calls ButterKnife.bind(this), which reaches bind
 * with the activity as both target and source, so these fields hold views only after that call.
 */
package com.bx.wuliu.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.bx.wuliu.R;

/**
 * T is bounded to UserActivity so the binder can assign its fields directly, which requires those
 * fields to be non-private and in this same package.
 */
public class UserActivity$$ViewBinder<T extends com.bx.wuliu.activity.UserActivity> extends com.bx.wuliu.activity.BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The parent binder runs first so inherited bindings are in place before this class's own
    // fields are set.
    super.bind(finder, target, source);

    // One local is reused for every lookup, and each field takes exactly one find step followed by
    // one cast step.
    View view;
    // findRequiredView throws when the id is absent from the layout, so a missing view fails at
    // bind time rather than later as a null field; the quoted text is used only in that error
    // message.
    view = finder.findRequiredView(source, R.id.img_icon_user, "field 'imgIconUser'");
    // castView throws if the found view is not assignable to the field's declared type, here a
    // CircleImageView.
    target.imgIconUser = finder.castView(view, R.id.img_icon_user, "field 'imgIconUser'");
    view = finder.findRequiredView(source, R.id.rl_icon_user, "field 'rlIconUser'");
    target.rlIconUser = finder.castView(view, R.id.rl_icon_user, "field 'rlIconUser'");
    view = finder.findRequiredView(source, R.id.rl_user_user, "field 'rlUserUser'");
    target.rlUserUser = finder.castView(view, R.id.rl_user_user, "field 'rlUserUser'");
    view = finder.findRequiredView(source, R.id.tv_name_user, "field 'tvNameUser'");
    target.tvNameUser = finder.castView(view, R.id.tv_name_user, "field 'tvNameUser'");
    view = finder.findRequiredView(source, R.id.etv_name_user, "field 'etvNameUser'");
    target.etvNameUser = finder.castView(view, R.id.etv_name_user, "field 'etvNameUser'");
    view = finder.findRequiredView(source, R.id.rl_userName_user, "field 'rlUserNameUser'");
    target.rlUserNameUser = finder.castView(view, R.id.rl_userName_user, "field 'rlUserNameUser'");
    view = finder.findRequiredView(source, R.id.tv_sexHint_main, "field 'tvSexHintMain'");
    target.tvSexHintMain = finder.castView(view, R.id.tv_sexHint_main, "field 'tvSexHintMain'");
    view = finder.findRequiredView(source, R.id.tv_sex_user, "field 'tvSexUser'");
    target.tvSexUser = finder.castView(view, R.id.tv_sex_user, "field 'tvSexUser'");
    view = finder.findRequiredView(source, R.id.rl_sex_user, "field 'rlSexUser'");
    target.rlSexUser = finder.castView(view, R.id.rl_sex_user, "field 'rlSexUser'");
    view = finder.findRequiredView(source, R.id.tv_ageHint_main, "field 'tvAgeHintMain'");
    target.tvAgeHintMain = finder.castView(view, R.id.tv_ageHint_main, "field 'tvAgeHintMain'");
    view = finder.findRequiredView(source, R.id.tv_age_user, "field 'tvAgeUser'");
    target.tvAgeUser = finder.castView(view, R.id.tv_age_user, "field 'tvAgeUser'");
    view = finder.findRequiredView(source, R.id.img_toright5_user, "field 'imgToright5User'");
    target.imgToright5User = finder.castView(view, R.id.img_toright5_user, "field 'imgToright5User'");
    view = finder.findRequiredView(source, R.id.rl_age_user, "field 'rlAgeUser'");
    target.rlAgeUser = finder.castView(view, R.id.rl_age_user, "field 'rlAgeUser'");
    // The id and field names are used exactly as declared in the layout and the activity,
    // including this one without a tv_ prefix.
    view = finder.findRequiredView(source, R.id.industryHint_main, "field 'industryHintMain'");
    target.industryHintMain = finder.castView(view, R.id.industryHint_main, "field 'industryHintMain'");
    view = finder.findRequiredView(source, R.id.tv_industry_user, "field 'tvIndustryUser'");
    target.tvIndustryUser = finder.castView(view, R.id.tv_industry_user, "field 'tvIndustryUser'");
    view = finder.findRequiredView(source, R.id.rl_industry_user, "field 'rlIndustryUser'");
    target.rlIndustryUser = finder.castView(view, R.id.rl_industry_user, "field 'rlIndustryUser'");
    view = finder.findRequiredView(source, R.id.tv_company_user, "field 'tvCompanyUser'");
    target.tvCompanyUser = finder.castView(view, R.id.tv_company_user, "field 'tvCompanyUser'");
    view = finder.findRequiredView(source, R.id.etv_company_user, "field 'etvCompanyUser'");
    target.etvCompanyUser = finder.castView(view, R.id.etv_company_user, "field 'etvCompanyUser'");
    view = finder.findRequiredView(source, R.id.rl_company_user, "field 'rlCompanyUser'");
    target.rlCompanyUser = finder.castView(view, R.id.rl_company_user, "field 'rlCompanyUser'");
    view = finder.findRequiredView(source, R.id.tv_occupation_user, "field 'tvOccupationUser'");
    target.tvOccupationUser = finder.castView(view, R.id.tv_occupation_user, "field 'tvOccupationUser'");
    view = finder.findRequiredView(source, R.id.etv_occupation_user, "field 'etvOccupationUser'");
    target.etvOccupationUser = finder.castView(view, R.id.etv_occupation_user, "field 'etvOccupationUser'");
    view = finder.findRequiredView(source, R.id.rl_occupation_user, "field 'rlOccupationUser'");
    target.rlOccupationUser = finder.castView(view, R.id.rl_occupation_user, "field 'rlOccupationUser'");
    // Here the layout id (tv_real_user) and the field name (tvRealNameUser) differ, so renaming
    // either side means changing both the @Bind annotation and this pair of lines.
    view = finder.findRequiredView(source, R.id.tv_real_user, "field 'tvRealNameUser'");
    target.tvRealNameUser = finder.castView(view, R.id.tv_real_user, "field 'tvRealNameUser'");
    view = finder.findRequiredView(source, R.id.etv_real_user, "field 'etvRealNameUser'");
    target.etvRealNameUser = finder.castView(view, R.id.etv_real_user, "field 'etvRealNameUser'");
    view = finder.findRequiredView(source, R.id.rl_userReal_user, "field 'rlUserRealUser'");
    target.rlUserRealUser = finder.castView(view, R.id.rl_userReal_user, "field 'rlUserRealUser'");
    view = finder.findRequiredView(source, R.id.tv_address_user, "field 'tvAddressUser'");
    target.tvAddressUser = finder.castView(view, R.id.tv_address_user, "field 'tvAddressUser'");
    view = finder.findRequiredView(source, R.id.etv_address_user, "field 'etvAddressUser'");
    target.etvAddressUser = finder.castView(view, R.id.etv_address_user, "field 'etvAddressUser'");
    view = finder.findRequiredView(source, R.id.rl_address_user, "field 'rlAddressUser'");
    target.rlAddressUser = finder.castView(view, R.id.rl_address_user, "field 'rlAddressUser'");
  }

  /**
   * Reverses bind so the activity stops holding view references; after this call every listed
   * field is null and must not be dereferenced.
   */
  @Override public void unbind(T target) {
    // Parent fields are cleared first, mirroring the order used in bind.
    super.unbind(target);

    target.imgIconUser = null;
    target.rlIconUser = null;
    target.rlUserUser = null;
    target.tvNameUser = null;
    target.etvNameUser = null;
    target.rlUserNameUser = null;
    target.tvSexHintMain = null;
    target.tvSexUser = null;
    target.rlSexUser = null;
    target.tvAgeHintMain = null;
    target.tvAgeUser = null;
    target.imgToright5User = null;
    target.rlAgeUser = null;
    target.industryHintMain = null;
    target.tvIndustryUser = null;
    target.rlIndustryUser = null;
    target.tvCompanyUser = null;
    target.etvCompanyUser = null;
    target.rlCompanyUser = null;
    target.tvOccupationUser = null;
    target.etvOccupationUser = null;
    target.rlOccupationUser = null;
    target.tvRealNameUser = null;
    target.etvRealNameUser = null;
    target.rlUserRealUser = null;
    target.tvAddressUser = null;
    target.etvAddressUser = null;
    target.rlAddressUser = null;
  }
}
