/*
 * Binds one research-report item to a row view and turns taps on that row into in-app navigation.
 * The constructor looks up the child views once and sends taps on both the stock block and the
 * content block to onClick. setContent copies each field into those views and keeps the item, and
 * onClick reads that stored item to pick a route, so setContent must run before any tap can
 * navigate. The caller drives the timeline lines through the index argument and
 * setBottomLineVisible.
 */
package com.calnetor.irr.gongyong.modules.zhuhu.connection.comment.holder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.common_utils.sys.ScreenUtils;
import com.calnetor.irr.gongyong.R;
import com.calnetor.irr.gongyong.comm.view.inter.IBaseViewHold;
import com.calnetor.irr.gongyong.modules.zhuhu.comment.EInfoType;
import com.calnetor.irr.gongyong.modules.zhuhu.comment.bean.PublishStockBean;
import com.calnetor.irr.gongyong.modules.zhuhu.comment.bean.ZoneReportBean;
import com.calnetor.irr.gongyong.modules.zhuhu.connection.widget.DYRatingBar;
import com.calnetor.irr.gongyong.utils.NumberFormatUtils;

public class ZoneReportViewHolder implements IBaseViewHold<ZoneReportBean> {
  private Context mContext;
  private ZoneReportBean mReportBean;
  private View mRootView;
  TextView mTvUpdateTime;
  ImageView mIvLineTop;
  ImageView mIvLineBottom;
  TextView mTvReportTitle;
  TextView mTvComment;
  TextView mTvTickerName;
  TextView mTvMarketValue;
  TextView mTvPE;
  LinearLayout mLlStockInfoContainer;
  TextView mTvAuthor;
  DYRatingBar mRbRatingBar;
  TextView mTvYear;
  ImageView mIvGrayDot;

  /**
   * When either argument is null, nothing is bound and every view field stays null.
   */
  public ZoneReportViewHolder(Context context, View rootView) {
    if(context != null && rootView != null){
      mContext = context;
      mRootView = rootView;
      mTvUpdateTime = rootView.findViewById(R.id.tv_updateTime);
      mIvLineTop = rootView.findViewById(R.id.iv_line_top);
      mIvLineBottom = rootView.findViewById(R.id.iv_line_bottom);
      mTvReportTitle = rootView.findViewById(R.id.tv_report_title);
      mTvComment = rootView.findViewById(R.id.tv_comment);
      mTvTickerName = rootView.findViewById(R.id.tv_tickerName);
      mTvMarketValue = rootView.findViewById(R.id.tv_marketValue);
      mTvPE = rootView.findViewById(R.id.tv_PE);
      mLlStockInfoContainer = rootView.findViewById(R.id.ll_stockInfo_container);
      mTvAuthor = rootView.findViewById(R.id.tv_author);
      mRbRatingBar = rootView.findViewById(R.id.rb_ratingBar);
      mTvYear = rootView.findViewById(R.id.tv_year);
      mIvGrayDot = rootView.findViewById(R.id.iv_gary_dot);
      // Both containers share one handler, and onClick tells them apart by view id.
      mLlStockInfoContainer.setOnClickListener(this::onClick);
      rootView.findViewById(R.id.ll_content_container).setOnClickListener(this::onClick);
    }
  }

  @Override
  public void setContent(int index, ZoneReportBean bean) {
    if(bean != null){
      mReportBean = bean;
      // The top connector is hidden only for the row at position 0, unless the item marks itself
      // as first. INVISIBLE still reserves its space, so the row layout does not shift.
      if(index == 0 && !bean.isFirstItem()){
        mIvLineTop.setVisibility(View.INVISIBLE);
      }else{
        mIvLineTop.setVisibility(View.VISIBLE);
      }
      // The date is cleared, not hidden, so the text view keeps its place in the layout.
      if(bean.isHideDate()) {
        mTvUpdateTime.setText("");
      } else {
        mTvUpdateTime.setText(bean.getPublishDate());
      }
      if(bean.isShowYear()) {
        mIvGrayDot.setVisibility(View.VISIBLE);
        mTvYear.setVisibility(View.VISIBLE);
        mTvYear.setText(bean.getYear());
        // The cast assumes the date view sits inside a LinearLayout. When the year label is shown
        // it sits directly above the date, so the date's top margin drops to 0. Otherwise the date
        // gets a 12 dp gap.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mTvUpdateTime.getLayoutParams();
        params.topMargin = 0;
        mTvUpdateTime.setLayoutParams(params);
      } else {
        mIvGrayDot.setVisibility(View.GONE);
        mTvYear.setVisibility(View.GONE);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mTvUpdateTime.getLayoutParams();
        params.topMargin = ScreenUtils.dp2px(12);
        mTvUpdateTime.setLayoutParams(params);
      }
      // A null or empty title becomes "" rather than keeping the text of the row this view showed
      // before.
      mTvReportTitle.setText(!TextUtils.isEmpty(bean.getTitle()) ? bean.getTitle() : "");
      mTvComment.setText(TextUtils.isEmpty(bean.getComment()) ?
          getString(R.string.no_comment) : String.format(getString(R.string.format_comment), bean.getComment()));
      PublishStockBean stockInfo = bean.getStockInfo();
      // The stock block appears only when the stock has a name and a security type of exactly "E".
      // onClick repeats the type check and adds a check for a non-empty stock id.
      if(stockInfo != null && !TextUtils.isEmpty(stockInfo.getStockName()) && TextUtils.equals(stockInfo.getSecType(), "E")){
        mLlStockInfoContainer.setVisibility(View.VISIBLE);
        mTvTickerName.setText(stockInfo.getStockName());
        mTvMarketValue.setText(stockInfo.isHasMarketData() ?
            NumberFormatUtils.number2StringWithUnit(stockInfo.getMarketValue()) :
            getString(R.string.no_data));
        // A PE of NaN means there is no value and shows the no-data text. Any other value,
        // including 0, is passed to number2Round.
        mTvPE.setText(Double.isNaN(stockInfo.getPe()) ? getString(R.string.no_data) : NumberFormatUtils.number2Round(stockInfo.getPe()));
      } else {
        mLlStockInfoContainer.setVisibility(View.GONE);
      }
      mTvAuthor.setText(TextUtils.isEmpty(bean.getSource()) ? getString(R.string.no_data) : bean.getSource());
      // A priority of -1 hides the rating bar. Any other value is passed straight through as the
      // star count.
      if(bean.getPriority() == -1) {
        mRbRatingBar.setVisibility(View.GONE);
      } else {
        mRbRatingBar.setVisibility(View.VISIBLE);
        mRbRatingBar.setCheckedStarCount(bean.getPriority());
      }
    }
  }

  /**
   * Both routes need a context and an item stored by setContent, so a tap before the first bind
   * does nothing.
   */
  public void onClick(View view) {
    int viewId = view.getId();
    if(viewId == R.id.ll_stockInfo_container) {
      if(mContext != null && mReportBean != null && mReportBean.getStockInfo() != null
          && TextUtils.equals(mReportBean.getStockInfo().getSecType(), "E")
          && !TextUtils.isEmpty(mReportBean.getStockInfo().getStockId())) {
        // The stock page receives the stock id under the "ticker" key.
        ARouter.getInstance().build("/stock/detail").withString("ticker", mReportBean.getStockInfo().getStockId()).navigation();
      }
    } else if(viewId == R.id.ll_content_container) {
      // The report page receives the item's rid together with the inner-research-report type.
      if(mContext != null && mReportBean != null){
        ARouter.getInstance().build("/morning/report/detail")
            .withString("bundle_info_id", mReportBean.getRid())
            .withSerializable("bundle_info_type", EInfoType.INNER_RESEARCH_REPORT)
            .navigation();
      }
    }
  }

  @Override
  public View getRootView() {
    return mRootView;
  }

  @Override
  public void setBottomLineVisible(int visibility) {
    mIvLineBottom.setVisibility(visibility);
  }

  /**
   * Resolves text through the context passed to the constructor.
   */
  private String getString(int resId){
    return mContext.getString(resId);
  }
}
