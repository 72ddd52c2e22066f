/*
 * Puts the stock box's views into the view's fields by id, and reads its text and background
 * colours and its up and down arrow drawables once, from the source view's context. unbind clears
 * only the view fields. The colour ints and drawables set in the constructor stay on the target
 * after unbinding. The target is dropped on the first unbind, so that call can be made only once.
 */
package com.calnetor.iia.search.main.typecast.blocklist.stockInfo.market;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnetor.iia.search.R;

/**
 * Binds the stock box's views, its rise/fall/flat colours and its arrows.
 */
public class CompanyMarketInfoView_ViewBinding implements Unbinder {
  private CompanyMarketInfoView target;

  public CompanyMarketInfoView_ViewBinding(CompanyMarketInfoView target, View source) {
    this.target = target;

    // Each of these seventeen lookups throws if its id is missing from the inflated layout or has
    // another view type, with the field name in the message. A layout change must keep every id
    // and its type.
    target.mLlAddClick = Utils.findRequiredViewAsType(source, R.id.ll_add_click, "field 'mLlAddClick'", LinearLayout.class);
    target.mColorContainer = Utils.findRequiredViewAsType(source, R.id.ll_color_container, "field 'mColorContainer'", LinearLayout.class);
    target.mLlStockDetailContainer = Utils.findRequiredViewAsType(source, R.id.ll_stock_detail_container, "field 'mLlStockDetailContainer'", LinearLayout.class);
    target.mTvStockName = Utils.findRequiredViewAsType(source, R.id.tv_stock_name, "field 'mTvStockName'", TextView.class);
    target.mTvStockTicker = Utils.findRequiredViewAsType(source, R.id.tv_stock_ticker, "field 'mTvStockTicker'", TextView.class);
    target.mTvStockPrice = Utils.findRequiredViewAsType(source, R.id.tv_stock_price, "field 'mTvStockPrice'", TextView.class);
    target.mTvStockChange = Utils.findRequiredViewAsType(source, R.id.tv_stock_change, "field 'mTvStockChange'", TextView.class);
    target.mTvStockChangePac = Utils.findRequiredViewAsType(source, R.id.tv_stock_changePac, "field 'mTvStockChangePac'", TextView.class);
    target.mTvTodayOpenPrice = Utils.findRequiredViewAsType(source, R.id.tv_today_open_price, "field 'mTvTodayOpenPrice'", TextView.class);
    target.mTvYesterdayClosePrice = Utils.findRequiredViewAsType(source, R.id.tv_yesterday_close_price, "field 'mTvYesterdayClosePrice'", TextView.class);
    target.mTvHighestPrice = Utils.findRequiredViewAsType(source, R.id.tv_highest_price, "field 'mTvHighestPrice'", TextView.class);
    target.mTvLowestPrice = Utils.findRequiredViewAsType(source, R.id.tv_lowest_price, "field 'mTvLowestPrice'", TextView.class);
    target.mTvStopPlate = Utils.findRequiredViewAsType(source, R.id.tv_stop_plate, "field 'mTvStopPlate'", TextView.class);
    // Both arrow fields are bound as ImageView, and the type is checked by the lookup.
    target.mTvPriceArrow = Utils.findRequiredViewAsType(source, R.id.iv_tv_price_arrow, "field 'mTvPriceArrow'", ImageView.class);
    target.mTvRiseArrow = Utils.findRequiredViewAsType(source, R.id.iv_tv_rise_arrow, "field 'mTvRiseArrow'", ImageView.class);
    target.mMarketBackGround = Utils.findRequiredViewAsType(source, R.id.ll_market_background, "field 'mMarketBackGround'", LinearLayout.class);
    target.mTvAddText = Utils.findRequiredViewAsType(source, R.id.tv_add_text, "field 'mTvAddText'", TextView.class);

    // Colours and drawables are resolved through the source view's context, so they follow its
    // resources and theme.
    Context context = source.getContext();
    // The values pair up as text and background: color_S2 with color_S2_4 for red, color_S3 with
    // color_S3_4 for green, and color_S4 with color_S4_1 for the normal state.
    target.mRedColor = ContextCompat.getColor(context, R.color.color_S2);
    target.mGreenColor = ContextCompat.getColor(context, R.color.color_S3);
    target.mGreenBackgroundColor = ContextCompat.getColor(context, R.color.color_S3_4);
    target.mRedBackgroundColor = ContextCompat.getColor(context, R.color.color_S2_4);
    target.mNormalColor = ContextCompat.getColor(context, R.color.color_S4);
    target.mNormalBackgroundColor = ContextCompat.getColor(context, R.color.color_S4_1);
    target.mDownPic = ContextCompat.getDrawable(context, R.drawable.down_arrow);
    target.mUpPic = ContextCompat.getDrawable(context, R.drawable.up_arrow);
  }

  @Override
  public void unbind() {
    CompanyMarketInfoView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before its fields, so a second unbind throws at the null check above.
    this.target = null;

    // Only view references are nulled; the colour and drawable fields keep their values.
    target.mLlAddClick = null;
    target.mColorContainer = null;
    target.mLlStockDetailContainer = null;
    target.mTvStockName = null;
    target.mTvStockTicker = null;
    target.mTvStockPrice = null;
    target.mTvStockChange = null;
    target.mTvStockChangePac = null;
    target.mTvTodayOpenPrice = null;
    target.mTvYesterdayClosePrice = null;
    target.mTvHighestPrice = null;
    target.mTvLowestPrice = null;
    target.mTvStopPlate = null;
    target.mTvPriceArrow = null;
    target.mTvRiseArrow = null;
    target.mMarketBackGround = null;
    target.mTvAddText = null;
  }
}
