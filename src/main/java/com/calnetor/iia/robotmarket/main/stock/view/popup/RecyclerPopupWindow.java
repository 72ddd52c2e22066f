/*
 * A popup that shows checkable cells in a two-column grid and, on confirm, sends either a
 * stock-range filter or an industry list to the injected IRobotMarketSetService. Each bean's type
 * picks one of two holders for its cell. Taps toggle a bean's check state, and resetPreItem then
 * keeps track of a single "preselect" item whenever the single-select flag is on. That preselect
 * item is state shared by the holders, setStockFilter and onClickConfirm. The constructor's inject
 * call must run before confirm, because confirm is the only place mService is used.
 */
package com.calnetor.iia.robotmarket.main.stock.view.popup;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.common_utils.sys.ScreenUtils;
import com.calnetor.common_view.holder.BaseHolder;
import com.calnetor.iia.module_common.base.wrapper.BaseMoreRecyclerWrapper;
import com.calnetor.iia.module_common.view.EThemeColor;
import com.calnetor.iia.robotmarket.R;
import com.calnetor.iia.robotmarket.main.stock.bean.CategoryCellBean;
import com.calnetor.iia.robotmarket.main.stock.bean.DialogCellBean;
import com.calnetor.iia.robotmarket.main.stock.bean.StockTypeCellBean;
import com.calnetor.iia.robotmarket.main.stock.view.CheckBtn;
import com.calnetor.iia.robotmarket.main.stock.view.TwoTextCheckView;
import com.calnetor.irr.rrp_api.robotmarket.IRobotMarketSetService;
import com.growingio.android.sdk.autoburry.VdsAgent;

public class RecyclerPopupWindow<T extends DialogCellBean> extends BaseRecyclerPopupWindow {
    /**
     * Padding kinds used by setPaddingByType: the grid's top row gets extra top padding, its last
     * row gets extra bottom padding, and a lone row gets both.
     */
    private static final int NORMAL_TYPE = -1;
    private static final int TOP_TYPE = 1;
    private static final int TOP_BOTTOM_TYPE = 2;
    private static final int BOTTOM_TYPE = 3;

    @Autowired
    IRobotMarketSetService mService;
    /**
     * 判断是否为选股范围
     */
    private final boolean mIsStockType;

    public RecyclerPopupWindow(Context context, boolean keepWeight, boolean isStockType) {
        super(context);
        // Fills mService. onClickConfirm uses it without a null check.
        ARouter.getInstance().inject(this);
        mIsStockType = isStockType;
        // Dropping the weight and using WRAP_CONTENT lets the grid's height follow its rows
        // instead of taking a weighted share of the parent. The cast assumes the RecyclerView sits
        // in a LinearLayout.
        if (!keepWeight) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mRecyclerWrapper.getRecyclerView().getLayoutParams();
            layoutParams.weight = 0;
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        mRecyclerWrapper.getRecyclerView().setPadding(ScreenUtils.dp2px(22), 0, ScreenUtils.dp2px(22), 0);
    }

    /**
     * Checks every StockTypeCellBean whose stock type equals stockFilter and unchecks the rest,
     * then refreshes the grid. If several beans match, the last one ends up as the preselect item.
     * If none match, the preselect item is left as it was. The list is assumed to hold
     * StockTypeCellBean only.
     */
    public void setStockFilter(int stockFilter) {
        for (StockTypeCellBean bean : (java.util.List<StockTypeCellBean>) getList()) {
            if (bean.getStockType() == stockFilter) {
                bean.setCheck(true);
                setPreselectItem((T) bean);
            } else {
                bean.setCheck(false);
            }
        }
        mRecyclerWrapper.notifyDataSetChanged();
    }

    @Override
    protected void onClickConfirm() {
        super.onClickConfirm();
        // 判断是否为选股范围
        if (mIsStockType) {
            // Sends 0 when there is no preselect item or it has been unchecked. Otherwise it sends
            // that item's stock type.
            mService.setStockFilter(getPreselectItem() == null || !getPreselectItem().isCheck()
                    ? 0 : ((StockTypeCellBean) getPreselectItem()).getStockType());
        } else {
            // In industry mode, the whole list is handed to CategoryCellBean.getIndustryList
            // instead of using the preselect item.
            mService.setIndustryList(CategoryCellBean.getIndustryList(mRecyclerWrapper.getList()));
        }
    }

    @Override
    public RecyclerWrapper initRecyclerWrapper() {
        // Two columns per row. Holder's padding rules rely on this: indices 0 and 1 form the first
        // row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2);
        return new RecyclerWrapper(getContext(), getRootView(), gridLayoutManager);
    }

    /**
     * In multi-select mode this returns at once. In single-select mode it unchecks the old
     * preselect item and makes bean the new one. For example, with A preselected, tapping B checks
     * B, unchecks A, refreshes the grid and sets preselect to B.
     */
    private void resetPreItem(T bean) {
        //不是单选，不管preItem
        if (!mIsSingleSelect) {
            return;
        }
        if (getPreselectItem() != null) {
            getPreselectItem().setCheck(false);
            mRecyclerWrapper.notifyDataSetChanged();
        }
        if (bean != getPreselectItem()) {
            setPreselectItem(bean);
        }
    }

    private class RecyclerWrapper extends BaseMoreRecyclerWrapper<T> {
        public RecyclerWrapper(Context context, View root, RecyclerView.LayoutManager layoutManager) {
            super(context, root, layoutManager, EThemeColor.LIGHT);
        }

        @Override
        protected View createItemView(Context context, ViewGroup parent, int viewType) {
            // View type 0 uses the single-text check layout and Holder. Every other type uses the
            // two-text layout and TwoTextHolder.
            if (viewType == 0) {
                return LayoutInflater.from(context).inflate(R.layout.robotmarket_view_check_item, parent, false);
            }
            return LayoutInflater.from(context).inflate(R.layout.robotmarket_view_two_text_check_item, parent, false);
        }

        @Override
        protected BaseHolder<T> createItemHolder(Context context, View itemView, int viewType, RecyclerView.ViewHolder holder) {
            holder.getOldPosition();
            if (viewType == 0) {
                return new Holder(context, itemView);
            }
            return new TwoTextHolder(context, itemView);
        }

        @Override
        protected int getItemViewType(int position, T bean) {
            return bean.getType();
        }
    }
    class Holder extends BaseHolder<T> {
        private View mView;
        private CheckBtn mCheckBtn;


        public Holder(Context context, View rootView) {
            super(context, rootView);
            mView = rootView;
            mCheckBtn = rootView.findViewById(R.id.check_btn);
            mCheckBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    // In single-select mode, tapping the already chosen item is ignored, so the
                    // only choice cannot be cleared this way.
                    if (mIsSingleSelect && getPreselectItem() == getBean()) {
                        return;
                    }
                    // The button's selected state is set from the toggled bean before resetPreItem
                    // runs, which may uncheck the previous item and refresh the grid.
                    getBean().setCheck(!getBean().isCheck());
                    mCheckBtn.setSelected(getBean().isCheck());
                    resetPreItem(getBean());
                }
            });
        }

        @Override
        protected void setContent(Context context, T bean) {
            setPaddingByType(bean);
            mCheckBtn.setText(bean.getTitle());
            mCheckBtn.setSelected(bean.isCheck());
        }

        /**
         * Beans are matched by identity against list positions. With size 5, indices 0 and 1 get
         * TOP, only index 4 gets BOTTOM (odd count, one cell in the last row), and 2 and 3 get
         * NORMAL. With size 6, indices 4 and 5 get BOTTOM. Sizes 1 and 2 form a single row, so
         * both edges get TOP_BOTTOM.
         */
        private void setPaddingByType(T bean) {
            int size = mRecyclerWrapper.getList().size();
            if (size == 1 || size == 2) {
                setPadding(mView, TOP_BOTTOM_TYPE);
                return;
            }
            if (size > 2) {
                if (bean == mRecyclerWrapper.getList().get(0) || bean == mRecyclerWrapper.getList().get(1)) {
                    setPadding(mView, TOP_TYPE);
                    return;
                }
                if (size % 2 == 0) {
                    if (bean == mRecyclerWrapper.getList().get(size - 1) || bean == mRecyclerWrapper.getList().get(size - 2)) {
                        setPadding(mView, BOTTOM_TYPE);
                        return;
                    }
                } else {
                    if (bean == mRecyclerWrapper.getList().get(size - 1)) {
                        setPadding(mView, BOTTOM_TYPE);
                        return;
                    }
                }
                setPadding(mView, NORMAL_TYPE);
            }
        }

        /**
         * Every side gets 7dp, and an outer edge of the grid gets 20dp. NORMAL_TYPE, or any
         * unknown value, falls through to plain 7dp on all sides.
         */
        private void setPadding(View view, int type) {
            if (type == TOP_TYPE) {
                view.setPadding(dpValue(7), dpValue(20), dpValue(7), dpValue(7));
            } else if (type == BOTTOM_TYPE) {
                view.setPadding(dpValue(7), dpValue(7), dpValue(7), dpValue(20));
            } else if (type == TOP_BOTTOM_TYPE) {
                view.setPadding(dpValue(7), dpValue(20), dpValue(7), dpValue(20));
            } else {
                view.setPadding(dpValue(7), dpValue(7), dpValue(7), dpValue(7));
            }
        }

        private int dpValue(int value) {
            return ScreenUtils.dp2px(value);
        }
    }

    private class TwoTextHolder extends BaseHolder<T> {
        private View mView;
        private TwoTextCheckView mTwoTextCheckView;

        public TwoTextHolder(Context context, View rootView) {
            super(context, rootView);
            mView = rootView;
            mTwoTextCheckView = rootView.findViewById(R.id.ttv_view);
            mTwoTextCheckView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    // Unlike Holder, this skips taps on the preselect item whether or not
                    // single-select is on.
                    if (getPreselectItem() == getBean()) {
                        return;
                    }
                    getBean().setCheck(!getBean().isCheck());
                    mTwoTextCheckView.setSelected(getBean().isCheck());
                    resetPreItem(getBean());
                }
            });
        }

        @Override
        protected void setContent(Context context, T bean) {
            // Padding here is fixed at 20dp on top regardless of the item's position in the grid.
            mView.setPadding(dpValue(7), dpValue(20), dpValue(7), dpValue(7));
            mTwoTextCheckView.setSelected(bean.isCheck());
        }

        private int dpValue(int value) {
            return ScreenUtils.dp2px(value);
        }
    }
}
