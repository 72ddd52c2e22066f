/*
 * Drives the sortable column headers of a stock watch list and produces the list the wrapper
 * displays. Six header labels each select a snapshot field to sort by, and a cancel label clears
 * the sort. The state lives in two ints: mSortType (0 none, 1 to 6 a column) and mSortDesType (0
 * none, 2 ascending, 1 descending). Each click changes that state and calls refresh. refresh
 * redraws the header arrows, reloads the current group's stocks, sorts them by cached market
 * snapshots, appends a placeholder row and passes the list to the wrapper.
 */
package com.calnetor.irr.selfstock.main.list;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.common_utils.Utils;
import com.calnetor.common_utils.sys.ScreenUtils;
import com.calnetor.common_view.utils.SkinColorUtils;
import com.calnetor.iia.module_common.base.wrapper.BaseRecyclerWrapper;
import com.calnetor.iia.module_common.utils.RxJavaUtils;
import com.calnetor.irr.rrp_api.selfstock.ISelfStockService;
import com.calnetor.irr.rrp_api.selfstock.bean.SelfStockGroupBean;
import com.calnetor.irr.rrp_api.servicestock.bean.StockBean;
import com.calnetor.irr.selfstock.R;
import com.calnetor.irr.selfstock.common.manager.bean.StockMarketSnapshotBean;
import com.calnetor.irr.selfstock.main.list.service.IStockMarketSocketService;
import com.growingio.android.sdk.autoburry.VdsAgent;

import java.util.Collections;
import java.util.List;

class SortHelper {

    /**
     * Stock code given to the extra row that addBottomAddStockCell appends after the real stocks.
     */
    public static final String BOTTOM_ADD_STOCK_CELL = "BOTTOM_ADD_STOCK_CELL";

    private TextView mTvCurPrice;
    private TextView mTvChangePct;
    private TextView mTvStockScore;
    private TextView mTvChange;
    private TextView mTvValue;
    private TextView mTvTurnoverRate;
    private TextView mTvCanelSort;

    /**
     * Column being sorted: 1 current price, 2 change percent, 3 change, 4 value, 5 turnover rate,
     * 6 score, 0 none; the same numbers key the clicks and refreshSortUi.
     */
    private int mSortType = 0;
    /**
     * 2 sorts ascending (smaller first), 1 descending, 0 none; it is cleared to 0 together with
     * mSortType.
     */
    private int mSortDesType = 0;

    /**
     * Set by the generated injector during the constructor's inject call; the comparator reads
     * per-code snapshots from it.
     */
    @Autowired
    IStockMarketSocketService mMarketSocketService;

    /**
     * Supplies the current group and its stock list to getDeaultList.
     */
    @Autowired
    ISelfStockService mSelfStockService;

    private BaseRecyclerWrapper<StockBean> mWrapper;

    /**
     * Header arrow icons, reloaded by applySkin; any of them may be null, and applySkin then skips
     * setting its bounds.
     */
    private Drawable mNormalDrawable;
    private Drawable mUpDrawable;
    private Drawable mDownDrawable;

    SortHelper(BaseRecyclerWrapper<StockBean> wrapper, View containView) {
        // Fills the two @Autowired services, which refresh reads later when a header is clicked.
        ARouter.getInstance().inject(this);
        mWrapper = wrapper;
        mTvCurPrice = (TextView) containView.findViewById(R.id.tv_sort_cur_price);
        mTvChangePct = (TextView) containView.findViewById(R.id.tv_sort_change_pct);
        mTvStockScore = (TextView) containView.findViewById(R.id.tv_sort_score);
        mTvChange = (TextView) containView.findViewById(R.id.tv_sort_change);
        mTvValue = (TextView) containView.findViewById(R.id.tv_sort_value);
        mTvTurnoverRate = (TextView) containView.findViewById(R.id.tv_sort_turnover_rate);
        mTvCanelSort = (TextView) containView.findViewById(R.id.tv_cancel_sort);
        // Width is (screen width minus 160dp in pixels) / 2, truncated; e.g. a 1080 px screen at
        // density 3 gives (1080 - 480) / 2 = 300 px for each of the price and change-percent
        // labels.
        int tvWidth = (ScreenUtils.getScreenWidth(containView.getContext()) - ScreenUtils.dp2px(160)) / 2;
        mTvCurPrice.getLayoutParams().width = tvWidth;
        // Passing the edited params back through setLayoutParams makes the view request a new
        // layout with the changed width.
        mTvCurPrice.setLayoutParams(mTvCurPrice.getLayoutParams());

        mTvChangePct.getLayoutParams().width = tvWidth;
        mTvChangePct.setLayoutParams(mTvChangePct.getLayoutParams());

        // Loads the arrow drawables before any click can lead to refreshSortUi using them.
        applySkin();
        RxJavaUtils.viewClick(mTvCurPrice, v -> {
            VdsAgent.lambdaOnClick(v);
            doSortHandler(1);
        });
        RxJavaUtils.viewClick(mTvChangePct, v -> {
            VdsAgent.lambdaOnClick(v);
            doSortHandler(2);
        });
        RxJavaUtils.viewClick(mTvChange, v -> {
            VdsAgent.lambdaOnClick(v);
            doSortHandler(3);
        });
        RxJavaUtils.viewClick(mTvValue, v -> {
            VdsAgent.lambdaOnClick(v);
            doSortHandler(4);
        });
        RxJavaUtils.viewClick(mTvTurnoverRate, v -> {
            VdsAgent.lambdaOnClick(v);
            doSortHandler(5);
        });
        RxJavaUtils.viewClick(mTvStockScore, v -> {
            VdsAgent.lambdaOnClick(v);
            doSortHandler(6);
        });

        // Clearing both fields hides this cancel label and makes refresh skip sorting, so the
        // service's own order is shown.
        RxJavaUtils.viewClick(mTvCanelSort, v -> {
            VdsAgent.lambdaOnClick(v);
            mSortType = 0;
            mSortDesType = 0;
            refresh();
        });
    }

    /**
     * Clicking the header already being sorted steps 2 to 1 to off; clicking any other header
     * starts that column at 2. Example: three taps on price give (1,2), then (1,1), then (0,0).
     */
    private void doSortHandler(int type) {
        if (mSortType == type) {
            if (mSortDesType == 0) {
                mSortDesType = 2;
            } else if (mSortDesType == 2) {
                mSortDesType = 1;
            } else {
                mSortType = 0;
                mSortDesType = 0;
            }
        } else {
            mSortType = type;
            mSortDesType = 2;//升序
        }
        refresh();
    }

    /**
     * With no current group, -1 is passed as the group id. refresh sorts the returned list in
     * place and appends to it, so it must be mutable.
     */
    List<StockBean> getDeaultList() {
        SelfStockGroupBean currentGroup = mSelfStockService.getCurGroup();
        long currentGroupId = -1L;
        if(currentGroup!= null){
            currentGroupId = currentGroup.getGroupId();
        }
        return mSelfStockService.getSelfStockBeans(currentGroupId);
    }

    /**
     * For the active column, 1 shows the down icon, 2 the up icon and any other value the normal
     * icon; inactive columns always get the normal icon. A null view is skipped.
     */
    private void refreshSortUi(TextView textView, int sortType) {
        if (textView != null) {
            if (mSortType == sortType) {
                if (mSortDesType == 1) {
                    textView.setCompoundDrawables(null, null, mDownDrawable, null);
                } else if (mSortDesType == 2) {
                    textView.setCompoundDrawables(null, null, mUpDrawable, null);
                } else {
                    textView.setCompoundDrawables(null, null, mNormalDrawable, null);
                }
            } else {
                textView.setCompoundDrawables(null, null, mNormalDrawable, null);
            }
        }
    }

    /**
     * The cancel label is visible whenever either sort field is nonzero.
     */
    private void refreshSortBtns() {
        if (mSortType == 0 && mSortDesType == 0) {
            mTvCanelSort.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(mTvCanelSort, View.GONE);
        } else {
            mTvCanelSort.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(mTvCanelSort, View.VISIBLE);
        }
        refreshSortUi(mTvCurPrice, 1);
        refreshSortUi(mTvChangePct, 2);
        refreshSortUi(mTvChange, 3);
        refreshSortUi(mTvValue, 4);
        refreshSortUi(mTvTurnoverRate, 5);
        refreshSortUi(mTvStockScore, 6);
    }

    /**
     * Returns the same list object it gives the wrapper, already including the placeholder row
     * when the list is not empty.
     */
    public List<StockBean> refresh() {
        refreshSortBtns();
        List<StockBean> list = getDeaultList();
        if (mSortType != 0) {
            // Any exception thrown by the comparator or the sort is printed, and the list is still
            // passed on to the wrapper.
            try {
                // Rows are ranked by tiers before any value is compared: rows with no snapshot go
                // last, then rows missing any of price, change percent, change, value or turnover
                // rate, then suspended rows. When both rows fall in the same tier they compare as
                // equal, so the sort keeps their existing order.
                Collections.sort(list, (stock1, stock2) -> {
                    // A null from the cache means no market data for that code; such rows form the
                    // last tier.
                    StockMarketSnapshotBean.SnapshotListBean snapshot1 = mMarketSocketService.getCache(stock1.getCode());
                    StockMarketSnapshotBean.SnapshotListBean snapshot2 = mMarketSocketService.getCache(stock2.getCode());
                    if (null == snapshot1 && null == snapshot2) {
                        return 0;
                    }
                    if (null == snapshot1) {
                        return 1;
                    }//没有服务器数据放在后面
                    if (null == snapshot2) {
                        return -1;
                    }//没有服务器数据放在后面
                    if (null == snapshot1.getLastPrice() || null == snapshot1.getChangePct() || null == snapshot1.getChange() || null == snapshot1.getValue() || null == snapshot1.getTurnoverRate()) {
                        return (null == snapshot2.getLastPrice() || null == snapshot2.getChangePct() || null == snapshot2.getChange() || null == snapshot2.getValue() || null == snapshot2.getTurnoverRate()) ? 0 : 1;
                    }
                    if (null == snapshot2.getLastPrice() || null == snapshot2.getChangePct() || null == snapshot2.getChange() || null == snapshot2.getValue() || null == snapshot2.getTurnoverRate()) {
                        return -1;
                    }

                    // Suspension is checked only after both snapshots have all five fields, so
                    // suspended rows sit above the incomplete and missing ones.
                    if (snapshot1.getSuspension() == 1) {
                        return snapshot2.getSuspension() == 1 ? 0 : 1;
                    }
                    if (snapshot2.getSuspension() == 1) {
                        return -1;
                    }
                    // Only pairs that are complete and not suspended reach here, so the field null
                    // checks in branches 1 to 5 always pass. Example: ascending prices 10.5 and
                    // 9.8 give compare = 1, so 9.8 sorts first.
                    if (mSortType == 1) {
                        if (mSortDesType == 2) {
                            if (null != snapshot1.getLastPrice() && null != snapshot2.getLastPrice()) {
                                return Double.compare(snapshot1.getLastPrice(), snapshot2.getLastPrice());
                            }
                        } else if (mSortDesType == 1) {
                            if (null != snapshot1.getLastPrice() && null != snapshot2.getLastPrice()) {
                                return Double.compare(snapshot2.getLastPrice(), snapshot1.getLastPrice());
                            }
                        }
                    } else if (mSortType == 2) {
                        if (mSortDesType == 2) {
                            if (null != snapshot1.getChangePct() && null != snapshot2.getChangePct()) {
                                return Double.compare(snapshot1.getChangePct(), snapshot2.getChangePct());
                            }
                        } else if (mSortDesType == 1) {
                            if (null != snapshot1.getChangePct() && null != snapshot2.getChangePct()) {
                                return Double.compare(snapshot2.getChangePct(), snapshot1.getChangePct());
                            }
                        }
                    } else if (mSortType == 3) {
                        if (mSortDesType == 2) {
                            if (null != snapshot1.getChange() && null != snapshot2.getChange()) {
                                return Double.compare(snapshot1.getChange(), snapshot2.getChange());
                            }
                        } else if (mSortDesType == 1) {
                            if (null != snapshot1.getChange() && null != snapshot2.getChange()) {
                                return Double.compare(snapshot2.getChange(), snapshot1.getChange());
                            }
                        }
                    } else if (mSortType == 4) {
                        if (mSortDesType == 2) {
                            if (null != snapshot1.getValue() && null != snapshot2.getValue()) {
                                return Double.compare(snapshot1.getValue(), snapshot2.getValue());
                            }
                        } else if (mSortDesType == 1) {
                            if (null != snapshot1.getValue() && null != snapshot2.getValue()) {
                                return Double.compare(snapshot2.getValue(), snapshot1.getValue());
                            }
                        }
                    } else if (mSortType == 5) {
                        if (mSortDesType == 2) {
                            if (null != snapshot1.getTurnoverRate() && null != snapshot2.getTurnoverRate()) {
                                return Double.compare(snapshot1.getTurnoverRate(), snapshot2.getTurnoverRate());
                            }
                        } else if (mSortDesType == 1) {
                            if (null != snapshot1.getTurnoverRate() && null != snapshot2.getTurnoverRate()) {
                                return Double.compare(snapshot2.getTurnoverRate(), snapshot1.getTurnoverRate());
                            }
                        }
                    } else if (mSortType == 6) {
                        if (mSortDesType == 2) {
                            if (null != snapshot1.getScore() && null != snapshot2.getScore()) {
                                return Double.compare(snapshot1.getScore(), snapshot2.getScore());
                            }
                        } else if (mSortDesType == 1) {
                            if (null != snapshot1.getScore() && null != snapshot2.getScore()) {
                                return Double.compare(snapshot2.getScore(), snapshot1.getScore());
                            }
                        }
                    }

                    // Also reached when mSortDesType is neither 1 nor 2, which leaves the pair's
                    // order as it was.
                    return 0;
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        addBottomAddStockCell(list);
        mWrapper.setList(list);
        return list;
    }

    /**
     * The row is appended after sorting, so it always ends up last; an empty list gets no
     * placeholder.
     */
    private void addBottomAddStockCell(List<StockBean> list) {
        //自选股列表不为空 在尾部加一行添加自选股的cell
        if (!list.isEmpty()) {
            StockBean stockBean = new StockBean();
            stockBean.setCode(BOTTOM_ADD_STOCK_CELL);
            list.add(stockBean);
        }
    }


    /**
     * Each drawable gets bounds equal to its minimum size, because setCompoundDrawables draws
     * using the bounds already set. New icons show only once refreshSortUi runs again through
     * refresh.
     */
    void applySkin() {
        mNormalDrawable = SkinColorUtils.getSkinDrawable(Utils.getContext(), "common_ic_sort_normal");
        if (mNormalDrawable != null) {
            mNormalDrawable.setBounds(0, 0, mNormalDrawable.getMinimumWidth(), mNormalDrawable.getMinimumHeight());
        }
        mUpDrawable = SkinColorUtils.getSkinDrawable(Utils.getContext(), "common_ic_sort_up");
        if (mUpDrawable != null) {
            mUpDrawable.setBounds(0, 0, mUpDrawable.getMinimumWidth(), mUpDrawable.getMinimumHeight());
        }
        mDownDrawable = SkinColorUtils.getSkinDrawable(Utils.getContext(), "common_ic_sort_down");
        if (mDownDrawable != null) {
            mDownDrawable.setBounds(0, 0, mDownDrawable.getMinimumWidth(), mDownDrawable.getMinimumHeight());
        }
    }
}
