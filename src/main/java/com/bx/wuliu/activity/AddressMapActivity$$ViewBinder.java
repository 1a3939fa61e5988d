/*
 * Wires the address-map screen's views into an AddressMapActivity: bind looks each one up by
 * resource id in source and stores it, cast to the field's declared type, into its field, and
 * unbind sets those same fifteen fields back to null. The superclass binder runs first in both
 * methods, so fields inherited from BaseActivity are handled before the ones listed here.
 */
package com.bx.wuliu.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.baidu.mapapi.map.MapView;
import com.bx.wuliu.R;

/**
 * Declared over T rather than AddressMapActivity itself so the same binder can fill the fields of
 * any subclass of the activity.
 */
public class AddressMapActivity$$ViewBinder<T extends AddressMapActivity>
    extends BaseActivity$$ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Binds the inherited BaseActivity fields before this screen's own; without this call those
    // fields would stay null.
    super.bind(finder, target, source);
    // One local is reused for every lookup; each value is only held until it is cast into its
    // field.
    View view;
    // findRequiredView fails with an exception quoting the given field description when source
    // lacks the id, and castView fails the same way when the view is not of the field's type, so a
    // layout missing any of these fifteen ids cannot bind.
    view = finder.findRequiredView(source, R.id.ll_include, "field 'llInclude'");
    target.llInclude = finder.castView(view, R.id.ll_include, "field 'llInclude'");
    view = finder.findRequiredView(source, R.id.map_address, "field 'mapAddress'");
    target.mapAddress = finder.castView(view, R.id.map_address, "field 'mapAddress'");
    view = finder.findRequiredView(source, R.id.img_market_address, "field 'imgMarketAddress'");
    target.imgMarketAddress = finder.castView(view, R.id.img_market_address, "field 'imgMarketAddress'");
    view = finder.findRequiredView(source, R.id.tv_address_address, "field 'tvAddressAddress'");
    target.tvAddressAddress = finder.castView(view, R.id.tv_address_address, "field 'tvAddressAddress'");
    view = finder.findRequiredView(source, R.id.img_back_address, "field 'imgBackAddress'");
    target.imgBackAddress = finder.castView(view, R.id.img_back_address, "field 'imgBackAddress'");
    view = finder.findRequiredView(source, R.id.etv_search_address, "field 'etvSearchAddress'");
    target.etvSearchAddress = finder.castView(view, R.id.etv_search_address, "field 'etvSearchAddress'");
    view = finder.findRequiredView(source, R.id.rl_topSearch_address, "field 'rlTopSearchAddress'");
    target.rlTopSearchAddress = finder.castView(view, R.id.rl_topSearch_address, "field 'rlTopSearchAddress'");
    view = finder.findRequiredView(source, R.id.lv_result_address, "field 'lvResultAddress'");
    target.lvResultAddress = finder.castView(view, R.id.lv_result_address, "field 'lvResultAddress'");
    view = finder.findRequiredView(source, R.id.tv_ok_address, "field 'tvOkAddress'");
    target.tvOkAddress = finder.castView(view, R.id.tv_ok_address, "field 'tvOkAddress'");
    view = finder.findRequiredView(source, R.id.tv_detail_address, "field 'tvDetailAddress'");
    target.tvDetailAddress = finder.castView(view, R.id.tv_detail_address, "field 'tvDetailAddress'");
    view = finder.findRequiredView(source, R.id.ll_overlay_address, "field 'llOverlayAddress'");
    target.llOverlayAddress = finder.castView(view, R.id.ll_overlay_address, "field 'llOverlayAddress'");
    view = finder.findRequiredView(source, R.id.ll_topSystem_address, "field 'llTopSystemAddress'");
    target.llTopSystemAddress = finder.castView(view, R.id.ll_topSystem_address, "field 'llTopSystemAddress'");
    view = finder.findRequiredView(source, R.id.tv_search_address, "field 'tvSearchAddress'");
    target.tvSearchAddress = finder.castView(view, R.id.tv_search_address, "field 'tvSearchAddress'");
    view = finder.findRequiredView(source, R.id.img_regression_address, "field 'imgRegressionAddress'");
    target.imgRegressionAddress = finder.castView(view, R.id.img_regression_address, "field 'imgRegressionAddress'");
    view = finder.findRequiredView(source, R.id.img_delete_address, "field 'imgDeleteAddress'");
    target.imgDeleteAddress = finder.castView(view, R.id.img_delete_address, "field 'imgDeleteAddress'");
  }

  @Override
  public void unbind(T target) {
    // Clears the inherited fields through the superclass first, in the same order bind uses.
    super.unbind(target);
    // After these assignments the activity holds none of the bound views, and any access to these
    // fields sees null.
    target.llInclude = null;
    target.mapAddress = null;
    target.imgMarketAddress = null;
    target.tvAddressAddress = null;
    target.imgBackAddress = null;
    target.etvSearchAddress = null;
    target.rlTopSearchAddress = null;
    target.lvResultAddress = null;
    target.tvOkAddress = null;
    target.tvDetailAddress = null;
    target.llOverlayAddress = null;
    target.llTopSystemAddress = null;
    target.tvSearchAddress = null;
    target.imgRegressionAddress = null;
    target.imgDeleteAddress = null;
  }
}
