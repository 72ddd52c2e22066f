/*
 * Binds theme beans into RecyclerView rows and handles their clicks. Each row shows the theme
 * name, its event text, a scaled heat value, the market change coloured by sign, up to three stock
 * names and a rank badge for the first three positions. Tapping a row opens the theme detail route
 * with the theme id and the interval the presenter stored on the bean. Tapping a stock name opens
 * the stock detail route. Both kinds of tap send a tracking event whose page id comes from the tab
 * position given at construction.
 */
package com.calnetor.iia.theme.main;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.common.tracking.Tracking;
import com.calnetor.common.tracking.bean.ClickTrackInfo;
import com.calnetor.common_view.holder.BaseHolder;
import com.calnetor.iia.module_common.base.wrapper.BaseRecyclerWrapper;
import com.calnetor.iia.module_common.utils.NumberFormatUtils;
import com.calnetor.iia.module_common.view.EThemeColor;
import com.calnetor.irr.rrp_api.servicestock.type.EStockMarket;
import com.calnetor.iia.theme.R;
import com.calnetor.irr.rrp_api.theme.bean.ThemedNewsBean;
import com.jakewharton.rxbinding2.view.RxView;

import java.util.List;
import java.util.concurrent.TimeUnit;

class RvWrapper extends BaseRecyclerWrapper<ThemedNewsBean> {
    /**
     * The default of 2 equals the tab 0 value; tracking reads it at click time, after initTrack
     * has set it.
     */
    private int mPageId = 2;
    private final int mTabPosition;

    RvWrapper(Context context, View rootView, int tabPosition) {
        super(context, rootView, EThemeColor.LIGHT);
        mTabPosition = tabPosition;
        initTrack();
    }

    /**
     * Maps tabs 0 to 3 onto page ids 2 to 5; for example, tab 1 gives 3. Any other tab keeps the
     * default 2.
     */
    private void initTrack() {
        switch (mTabPosition) {
            case 0:
                mPageId = 2;
                break;
            case 1:
                mPageId = 3 ;
                break;
            case 2:
                mPageId = 4;
                break;
            case 3:
                mPageId = 5;
                break;
            default:
        }
    }

    @Override
    protected BaseHolder<ThemedNewsBean> createItemHolder(Context context, View view, int viewType, RecyclerView.ViewHolder viewHolder) {
        // Every view type gets the same holder and layout.
        return new ViewHolder(context, view);
    }

    @Override
    protected View createItemView(Context context, ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches item views itself.
        return LayoutInflater.from(context).inflate(R.layout.theme_item_themed_news_list, parent, false);
    }

    public class ViewHolder extends BaseHolder<ThemedNewsBean> {

        View mItemContainer;

        TextView mTvThemeNumber;
        TextView mTvThemeName;
        TextView mTvEventType;
        TextView mTvHotDegree;
        TextView mTvChangePac;
        TextView mTvStock0;
        TextView mTvStock1;
        TextView mTvStock2;
        /**
         * These colours are resolved once per holder in initView. setContent uses them for
         * positive, zero and negative change.
         */
        int mR1Color;
        int mG2Color;
        int mH9Color;


        /**
         * Replaced on each setContent so that stock taps index into the stocks of the bound bean.
         */
        private List<ThemedNewsBean.ThemeStockListBean> mStockList;

        ViewHolder(Context context, View v) {
            super(context, v);
            setLayoutView(v);

            initView(v);

            // throttleFirst drops any tap within 500 ms of the last accepted one, so a double tap
            // opens detail once. Tracking in doOnNext fires only for taps that pass the throttle,
            // and it fires before the basic info check.
            RxView.clicks(mItemContainer)
                    .throttleFirst(500, TimeUnit.MILLISECONDS)
                    .doOnNext(o -> Tracking.INSTANCE.getHelper()
                            .clickTrack(new ClickTrackInfo.Builder()
                                    .setModuleId(11L)
                                    .setPageId(mPageId)
                                    .setName("cell点击")
                                    .setClickId(1L).build()))
                    .subscribe(o -> {
                        ThemedNewsBean.BasicInfoBean basicInfoBean = getBean().getBasicInfo();
                        // Without basic info the tap is still tracked, but nothing opens.
                        if (basicInfoBean != null){
                            long themeId = basicInfoBean.getThemeId();
                            int interval = getBean().getInterval();
                            // The theme id and interval travel to the detail route as strings, for
                            // example id "42" and interval "168".
                            ARouter.getInstance().build("/theme/news/detail")
                                    .withString("id", String.valueOf(themeId))
                                    .withString("interval", String.valueOf(interval))
                                    .navigation();
                        }
                    });
        }

        private void initView(View v) {
            mItemContainer = v.findViewById(R.id.itemContainer);
            mTvThemeNumber = v.findViewById(R.id.tv_themeNumber);
            mTvThemeName = v.findViewById(R.id.tv_themeName);
            mTvEventType = v.findViewById(R.id.tv_eventType);
            mTvHotDegree = v.findViewById(R.id.tv_hotDegree);
            mTvChangePac = v.findViewById(R.id.tv_changePac);

            mTvStock0 = v.findViewById(R.id.tv_stock_0);
            mTvStock1 = v.findViewById(R.id.tv_stock_1);
            mTvStock2 = v.findViewById(R.id.tv_stock_2);

            mR1Color = ContextCompat.getColor(v.getContext(), R.color.color_R3);
            mG2Color = ContextCompat.getColor(v.getContext(), R.color.color_G3);
            mH9Color = ContextCompat.getColor(v.getContext(), R.color.color_90W1);

            // All three stock views share one handler, which dispatches by view id.
            mTvStock0.setOnClickListener(this::onViewClick);
            mTvStock1.setOnClickListener(this::onViewClick);
            mTvStock2.setOnClickListener(this::onViewClick);
        }

        @Override
        protected void setContent(Context context, ThemedNewsBean bean) {
            ThemedNewsBean.BasicInfoBean info = bean.getBasicInfo();
            mStockList = bean.getThemeStockList();

            mTvThemeName.setText(info.getThemeName());
            // A null or empty event shows "--"; otherwise the event is trimmed.
            mTvEventType.setText("事件驱动："
                    + (TextUtils.isEmpty(info.getEvent()) ? "--" : info.getEvent().trim()));

            // The heat index is scaled by 10000 before rounding; for example, 0.0123 becomes 123.0
            // before number2Round formats it.
            mTvHotDegree.setText(NumberFormatUtils.number2Round((10000.0 * info.getCurHotIndex()), true));

            double change = info.getCurMktDelta();
            // Only positive values get an explicit "+" prefix. Zero uses the neutral colour, and
            // negative values get no prefix added here.
            if (change > 0) {
                mTvChangePac.setTextColor(mR1Color);
                mTvChangePac.setText("+" + NumberFormatUtils.number2StringWithPercent(change));
            } else if (change == 0) {
                mTvChangePac.setTextColor(mH9Color);
                mTvChangePac.setText(NumberFormatUtils.number2StringWithPercent(change));
            } else {
                mTvChangePac.setTextColor(mG2Color);
                mTvChangePac.setText(NumberFormatUtils.number2StringWithPercent(change));
            }

            // All three are hidden first so a recycled row never keeps stock names from its
            // previous item. Each stock then shows one view. With two stocks, tv_stock_2 stays
            // hidden, and stocks past the third are ignored.
            mTvStock0.setVisibility(View.GONE);
            mTvStock1.setVisibility(View.GONE);
            mTvStock2.setVisibility(View.GONE);
            if (mStockList != null && !mStockList.isEmpty()) {
                for (int i = 0; i < mStockList.size(); i++) {
                    ThemedNewsBean.ThemeStockListBean stockListBean = mStockList.get(i);
                    switch (i) {
                        case 0:
                            mTvStock0.setVisibility(View.VISIBLE);
                            mTvStock0.setText(stockListBean.getSecShortName());
                            break;
                        case 1:
                            mTvStock1.setVisibility(View.VISIBLE);
                            mTvStock1.setText(stockListBean.getSecShortName());
                            break;
                        case 2:
                            mTvStock2.setVisibility(View.VISIBLE);
                            mTvStock2.setText(stockListBean.getSecShortName());
                            break;
                        default:
                            break;
                    }
                }
            }

            // Visibility is reset on every bind because recycled rows may have had the badge
            // hidden. Positions 0 to 2 show 1 to 3, and any later position hides it.
            mTvThemeNumber.setVisibility(View.VISIBLE);
            int position = bean.getPosition();
            switch (position) {
                case 0:
                    mTvThemeNumber.setText("1");
                    break;
                case 1:
                    mTvThemeNumber.setText("2");
                    break;
                case 2:
                    mTvThemeNumber.setText("3");
                    break;
                default:
                    mTvThemeNumber.setVisibility(View.GONE);
                    break;
            }

        }


        /**
         * A stock view is visible only when mStockList has an entry at its index, so the get calls
         * stay in range for visible views. The tracking event is sent after any navigation, for
         * whichever view was clicked.
         */
        private void onViewClick(View v) {
            int id = v.getId();
            if (id == R.id.tv_stock_0) {
                setPostcard(mStockList.get(0).getTickerSymbol()).navigation();
            } else if (id == R.id.tv_stock_1) {
                setPostcard(mStockList.get(1).getTickerSymbol()).navigation();
            } else if (id == R.id.tv_stock_2) {
                setPostcard(mStockList.get(2).getTickerSymbol()).navigation();
            }

            Tracking.INSTANCE.getHelper()
                    .clickTrack(new ClickTrackInfo.Builder()
                            .setModuleId(11L)
                            .setPageId(mPageId)
                            .setName("股票点击")
                            .setClickId(2L).build());

        }

        /**
         * The market argument is always the constant EStockMarket.XSHE_XSHG, whatever the ticker.
         */
        private Postcard setPostcard(String stockId) {
            Postcard postcard = ARouter.getInstance()
                    .build("/stock/detail");
            postcard.withString("ticker", stockId);
            postcard.withString("market", EStockMarket.XSHE_XSHG.toString());
            return postcard;
        }
    }
}
