/*
 * Shows a stock's latest price, change and change percent from a tick snapshot, and PE, EPS, price
 * range and market values from streamline info, with placeholder text when either is absent. init
 * injects the stock table service, lets the base class inflate the layout, then binds the child
 * views and registers this view as its own click listener. The base class setters then drive
 * refreshBaseView and refreshExtraView. When a snapshot reports suspension, the stock's status
 * from the table service picks the label shown in place of the change fields.
 */
package com.calnetor.irr.gongyong.modules.stock.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.bdb.rrp.common.pb.bean.StockStreamlineInfoProto;
import com.calnetor.bdb.rrp.common.pb.bean.TickRTSnapshotProto;
import com.calnetor.irr.gongyong.R;
import com.calnetor.irr.gongyong.comm.view.AutoFontSizeTextView;
import com.calnetor.irr.gongyong.utils.GlobalUtil;
import com.calnetor.irr.rrp_api.servicestock.IStockTableService;

/**
 * Description:实时股票信息view
 */

public class StockDetailsInformationView  extends BaseStockDetailView implements View.OnClickListener {

    TextView mTvCurPrice;
    AutoFontSizeTextView mTvPriceChangeRate;
    AutoFontSizeTextView mTvPriceChange;
    TextView mTvCurPe;
    TextView mTvHighestPe;
    TextView mTvLowestPe;
    TextView mTvCurEps;
    TextView mTvHighestEps;
    TextView mTvLowestEps;
    TextView mTvSuspended;
    LinearLayout mLlViewContainer;

    /**
     * Filled by ARouter's inject call in init; refreshBaseView uses it only when a snapshot is
     * suspended.
     */
    @Autowired
    IStockTableService mTableService;

    public StockDetailsInformationView(Context context) {
        super(context);
    }

    public StockDetailsInformationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StockDetailsInformationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void init(Context context) {
        // Injection comes first so the service is set before any later refresh; super.init then
        // inflates the layout, so the findViewById calls below must follow it.
        ARouter.getInstance().inject(this);
        super.init(context);

        mTvCurPrice = (TextView) findViewById(R.id.tv_cur_price);
        mTvPriceChange = (AutoFontSizeTextView) findViewById(R.id.tv_price_change);
        mTvPriceChangeRate = (AutoFontSizeTextView) findViewById(R.id.tv_price_change_rate);
        mTvCurPe = (TextView) findViewById(R.id.tv_cur_pe);
        mTvHighestPe = (TextView) findViewById(R.id.tv_highest_pe);
        mTvLowestPe = (TextView) findViewById(R.id.tv_lowest_pe);
        mTvCurEps = (TextView) findViewById(R.id.tv_cur_eps);
        mTvHighestEps = (TextView) findViewById(R.id.tv_highest_eps);
        mTvLowestEps = (TextView) findViewById(R.id.tv_lowest_eps);
        mTvSuspended = (TextView) findViewById(R.id.tv_suspended) ;
        mLlViewContainer = (LinearLayout) findViewById(R.id.ll_view_container);

        setOnClickListener(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_stock_details_information;
    }

    @Override
    public void setExtraViewsParam() {
        // Runs inside super.init, before the field assignments in init, so it looks up the two
        // change views itself instead of relying on those fields.
        mTvPriceChange = (AutoFontSizeTextView) findViewById(R.id.tv_price_change);
        mTvPriceChangeRate = (AutoFontSizeTextView) findViewById(R.id.tv_price_change_rate);
        mTvPriceChange.setAutoFitTextSize(true);
        mTvPriceChangeRate.setAutoFitTextSize(true);
    }

    @Override
    public void refreshBaseView() {
        if (getTickRTSnapshot() != null) {
            TickRTSnapshotProto.TickRTSnapshotList.TickRTSnapshot tickRTSnapshot = getTickRTSnapshot();
            double curPrice = tickRTSnapshot.getLastPrice();
            double changePct = tickRTSnapshot.getChangePct();
            // A non-positive last price falls back to the previous close, e.g. last 0 and previous
            // close 12.3 shows 12.3.
            if(curPrice <= 0) {
                curPrice = tickRTSnapshot.getPrevClosePrice();
            }
            mTvCurPrice.setText("" + GlobalUtil.dF(curPrice));
            // The sign of changePct picks the container color and prefix; only positive values get
            // an explicit "+", while negative ones carry their own minus from the number. The
            // fraction is scaled by 100 before formatting, so 0.0123 becomes 1.23 followed by "%".
            if(changePct > 0){
                mLlViewContainer.setBackgroundColor(getResources().getColor(R.color.color_R1));
                mTvPriceChangeRate.setText("+" + GlobalUtil.dF(changePct * 100) + "%");
                mTvPriceChange.setText("+" + GlobalUtil.dF(tickRTSnapshot.getChange()));
            }else if (changePct < 0){
                mLlViewContainer.setBackgroundColor(getResources().getColor(R.color.color_G2));
                mTvPriceChangeRate.setText(GlobalUtil.dF(changePct * 100) +"%");
                mTvPriceChange.setText("" + GlobalUtil.dF(tickRTSnapshot.getChange()));
            }else{
                mLlViewContainer.setBackgroundColor(getResources().getColor(R.color.color_H10));
                mTvPriceChangeRate.setText(GlobalUtil.dF(changePct * 100) + "%");
                mTvPriceChange.setText("" + GlobalUtil.dF(tickRTSnapshot.getChange()));
            }
            // For a suspended stock the table service is queried by ticker; status "S", "UN" and
            // "DE" choose their own labels, and any other status keeps the generic suspended text.
            if(tickRTSnapshot.getSuspension() == 1) {
                String tickerStatus = mTableService.queryStock(getTickRTSnapshot().getTicker(), null).getStatus();
                String statusStr = mContext.getString(R.string.suspended);
                switch (tickerStatus) {
                    case "S"://暂停上市
                        statusStr = mContext.getString(R.string.pause_market);
                        break;
                    case "UN"://未上市
                        statusStr = mContext.getString(R.string.unlisted_);
                        break;
                    case "DE"://退市
                        statusStr = mContext.getString(R.string.exit_market);
                        break;
                }
                mTvSuspended.setText(statusStr);
            }
            // Suspension 1 shows only the status label, 0 shows only the two change fields, and
            // any other value hides all three.
            mTvSuspended.setVisibility(tickRTSnapshot.getSuspension() == 1 ? VISIBLE : GONE);
            mTvPriceChangeRate.setVisibility(tickRTSnapshot.getSuspension() == 0 ? VISIBLE : GONE);
            mTvPriceChange.setVisibility(tickRTSnapshot.getSuspension() == 0 ? VISIBLE : GONE);
        }else{
            // Without a snapshot the view resets to neutral zeros and the color_H10 background, so
            // values from an earlier snapshot are not left on screen.
            mLlViewContainer.setBackgroundColor(getResources().getColor(R.color.color_H10));
            mTvPriceChangeRate.setText("0.00%");
            mTvPriceChange.setText("0.00");
            mTvCurPrice.setText("0.00");
            mTvSuspended.setVisibility(GONE);
            mTvPriceChangeRate.setVisibility(VISIBLE);
            mTvPriceChange.setVisibility(VISIBLE);
        }
    }

    @Override
    public void refreshExtraView() {
        if (getStockStreamlineInfo() != null) {
            StockStreamlineInfoProto.StockStreamlineInfo streamlineInfo = getStockStreamlineInfo();
            // The views named for highest and lowest PE receive the max and min price, and those
            // named for highest and lowest EPS receive the NegMarketValue and MarketVal figures
            // formatted by getChineseDoubleToString0.
            mTvCurPe.setText("" + GlobalUtil.dF(streamlineInfo.getPe()));
            mTvCurEps.setText("" + GlobalUtil.dF(streamlineInfo.getEps()));
            mTvHighestPe.setText("" + GlobalUtil.dF(streamlineInfo.getMaxPrice()));
            mTvLowestPe.setText("" + GlobalUtil.dF(streamlineInfo.getMinPrice()));
            mTvHighestEps.setText(GlobalUtil.getChineseDoubleToString0(streamlineInfo.getNegMarketValue()));
            mTvLowestEps.setText(GlobalUtil.getChineseDoubleToString0(streamlineInfo.getMarketVal()));
        }else{
            // Without streamline info all six fields show "0.00".
            mTvCurPe.setText("0.00");
            mTvCurEps.setText("0.00");
            mTvHighestPe.setText("0.00");
            mTvLowestPe.setText("0.00");
            mTvHighestEps.setText("0.00");
            mTvLowestEps.setText("0.00");
        }
    }

    /**
     * Receives clicks on the whole view, as registered in init, and performs no action.
     */
    @Override
    public void onClick(View v) {
    }
}
