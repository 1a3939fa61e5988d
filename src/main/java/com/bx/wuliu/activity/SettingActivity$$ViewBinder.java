/*
 * Attaches SettingActivity's five RelativeLayout setting rows and its logout TextView to the views
 * with matching ids in the given source, and releases them on unbind. Both bind and unbind call
 * the BaseActivity binder first, so the base class's fields are handled before these.
 */
package com.bx.wuliu.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.bx.wuliu.R;

public class SettingActivity$$ViewBinder<T extends SettingActivity>
  extends BaseActivity$$ViewBinder<T>
{
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source)
  {
    super.bind(finder, target, source);
    // Each findRequiredView call fails with the quoted field name if the id is absent from the
    // inflated layout, and castView converts the found View to the field's declared type.
    View accountView = finder.findRequiredView(source, R.id.rl_account_setting, "field 'rlAccountSetting'");
    target.rlAccountSetting = finder.castView(accountView, R.id.rl_account_setting, "field 'rlAccountSetting'");
    View userView = finder.findRequiredView(source, R.id.rl_user_setting, "field 'rlUserSetting'");
    target.rlUserSetting = finder.castView(userView, R.id.rl_user_setting, "field 'rlUserSetting'");
    View moneyView = finder.findRequiredView(source, R.id.rl_money_setting, "field 'rlMoneySetting'");
    target.rlMoneySetting = finder.castView(moneyView, R.id.rl_money_setting, "field 'rlMoneySetting'");
    View backIdeaView = finder.findRequiredView(source, R.id.rl_backIdea_setting, "field 'rlBackIdeaSetting'");
    target.rlBackIdeaSetting = finder.castView(backIdeaView, R.id.rl_backIdea_setting, "field 'rlBackIdeaSetting'");
    View aboutMineView = finder.findRequiredView(source, R.id.rl_aboutMIne_setting, "field 'rlAboutMIneSetting'");
    target.rlAboutMIneSetting = finder.castView(aboutMineView, R.id.rl_aboutMIne_setting, "field 'rlAboutMIneSetting'");
    // The logout entry is a TextView, unlike the RelativeLayout rows; changing its layout type
    // needs the field's type to change with it.
    View logoutView = finder.findRequiredView(source, R.id.tv_logout_setting, "field 'tvLogoutSetting'");
    target.tvLogoutSetting = finder.castView(logoutView, R.id.tv_logout_setting, "field 'tvLogoutSetting'");
  }

  @Override
  public void unbind(T target)
  {
    super.unbind(target);
    // All six fields are reset to null so the activity stops holding the views; a field added to
    // bind needs a matching line here.
    target.rlAccountSetting = null;
    target.rlUserSetting = null;
    target.rlMoneySetting = null;
    target.rlBackIdeaSetting = null;
    target.rlAboutMIneSetting = null;
    target.tvLogoutSetting = null;
  }
}
