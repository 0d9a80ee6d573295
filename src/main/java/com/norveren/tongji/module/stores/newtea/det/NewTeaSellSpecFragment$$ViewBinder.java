/*
 * Binds the nine text views of the specification tab into the fragment's fields: brand, name,
 * place, type, date, spec, sczl, price and sale time. Each is found by its own layout id. Every
 * lookup is required, so a missing id stops binding with an error naming the field. Unbind nulls
 * all nine, which fillData depends on, since it checks mTvBrand before writing to any of them.
 */
package com.norveren.tongji.module.stores.newtea.det;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.norveren.tongji.R;

public class NewTeaSellSpecFragment$$ViewBinder<T extends NewTeaSellSpecFragment> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_brand, "field 'mTvBrand'");
    target.mTvBrand = finder.castView(view, R.id.tv_brand, "field 'mTvBrand'");
    // tv_name, tv_spec and tv_price also appear in the activity's binder, but here they are looked
    // up in the source passed to this binder.
    view = finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'");
    target.mTvName = finder.castView(view, R.id.tv_name, "field 'mTvName'");
    view = finder.findRequiredView(source, R.id.tv_place, "field 'mTvPlace'");
    target.mTvPlace = finder.castView(view, R.id.tv_place, "field 'mTvPlace'");
    view = finder.findRequiredView(source, R.id.tv_type, "field 'mTvType'");
    target.mTvType = finder.castView(view, R.id.tv_type, "field 'mTvType'");
    view = finder.findRequiredView(source, R.id.tv_date, "field 'mTvDate'");
    target.mTvDate = finder.castView(view, R.id.tv_date, "field 'mTvDate'");
    view = finder.findRequiredView(source, R.id.tv_spec, "field 'mTvSpec'");
    target.mTvSpec = finder.castView(view, R.id.tv_spec, "field 'mTvSpec'");
    view = finder.findRequiredView(source, R.id.tv_sczl, "field 'mTvSczl'");
    target.mTvSczl = finder.castView(view, R.id.tv_sczl, "field 'mTvSczl'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'mTvPrice'");
    target.mTvPrice = finder.castView(view, R.id.tv_price, "field 'mTvPrice'");
    view = finder.findRequiredView(source, R.id.tv_sell_time, "field 'mTvSellTime'");
    target.mTvSellTime = finder.castView(view, R.id.tv_sell_time, "field 'mTvSellTime'");
  }

  /**
   * After this runs, fillData still stores the entity it receives but writes nothing, because
   * mTvBrand is null.
   */
  @Override public void unbind(T target) {
    target.mTvBrand = null;
    target.mTvName = null;
    target.mTvPlace = null;
    target.mTvType = null;
    target.mTvDate = null;
    target.mTvSpec = null;
    target.mTvSczl = null;
    target.mTvPrice = null;
    target.mTvSellTime = null;
  }
}
