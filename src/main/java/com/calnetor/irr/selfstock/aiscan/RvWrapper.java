/*
 * Recycler wrapper for the import list that tracks which rows are selected. mSelectedBeans is the
 * selection used for import: it is filled when a list is set and changed by row taps, select-all
 * and unselect-all. Each bound row redraws its check icon from that list and copies the result
 * into the CellBean flag. A row also shows an exists marker when its stock is already in the
 * current self-stock group, and row taps report through OnSelectAllListener whether every row is
 * now selected.
 */
package com.calnetor.irr.selfstock.aiscan;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.common_utils.sys.ScreenUtils;
import com.calnetor.common_view.holder.BaseHolder;
import com.calnetor.iia.module_common.base.wrapper.BaseRecyclerWrapper;
import com.calnetor.iia.module_common.utils.RxJavaUtils;
import com.calnetor.iia.module_common.view.EThemeColor;
import com.calnetor.iia.module_common.view.divider.HorizontalDividerItemDecoration;
import com.calnetor.irr.rrp_api.selfstock.ISelfStockService;
import com.calnetor.irr.rrp_api.servicestock.bean.StockBean;
import com.calnetor.irr.selfstock.R;
import com.growingio.android.sdk.autoburry.VdsAgent;

import java.util.ArrayList;
import java.util.List;

public class RvWrapper extends BaseRecyclerWrapper<CellBean> {

    /**
     * Holds the same CellBean instances as the displayed list; CellBean does not override equals,
     * so contains and remove match by identity.
     */
    private List<CellBean> mSelectedBeans;
    private OnSelectAllListener mListener;
    ISelfStockService mSelfStockService;

    public RvWrapper(Context context, View view) {
        super(context, view, EThemeColor.DARK);
        ARouter.getInstance().inject(this);
        // Layout and dividers are set only when the base class found a RecyclerView in the given
        // view.
        if (mRecyclerView != null) {
            mRecyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
            mRecyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(context)
                    .color(ContextCompat.getColor(context, R.color.color_H15))
                    .size(ScreenUtils.dp2px(0.5f)).build());
        }
        mSelectedBeans = new ArrayList<>();
    }

    @Override
    public void setList(List<CellBean> list) {
        super.setList(list);
        // Every row of a newly set list joins the selection, which is why the activity starts with
        // the deselect-all label.
        mSelectedBeans.addAll(list);

    }

    @Override
    protected BaseHolder<CellBean> createItemHolder(Context context, View itemView, int itemType, RecyclerView.ViewHolder holder) {
        return new Holder(context, itemView);
    }

    @Override
    protected View createItemView(Context context, ViewGroup parent, int i) {
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.selfstock_rrp_item_import, parent, false);
    }

    class Holder extends BaseHolder<CellBean> implements View.OnClickListener {
        TextView mTvName;
        TextView mTvTicker;
        TextView mTvExist;
        ImageView mImgSelect;
        FrameLayout mFlSelect;
        private CellBean mCellBean;

        Holder(Context context, View itemView) {
            super(context, itemView);
            mTvName = itemView.findViewById(R.id.tv_name);
            mTvTicker = itemView.findViewById(R.id.tv_ticker);
            mTvExist = itemView.findViewById(R.id.tv_exist);
            mImgSelect = itemView.findViewById(R.id.img_select);
            mFlSelect = itemView.findViewById(R.id.fl_select);
            RxJavaUtils.viewClick(mFlSelect, this);
        }


        @Override
        protected void setContent(Context context, CellBean item) {
            mCellBean = item;
            StockBean stockBean = item.getStockBean();
            mTvName.setText(stockBean.getName());
            mTvTicker.setText(stockBean.getCode());
            // getCurGroup() may be null here, as Presenter.stockImport also checks.
            if (mSelfStockService.getCurGroup() != null
                    && mSelfStockService.isContainsSelfStock(stockBean.getSecid(), mSelfStockService.getCurGroup().getGroupId())) {
                mTvExist.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(mTvExist, View.VISIBLE);
            } else {
                mTvExist.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(mTvExist, View.GONE);
            }
            // The selection list, not the CellBean flag, decides the icon, so select-all and
            // unselect-all only need to change the list and refresh.
            if (mSelectedBeans.contains(item)) {
                mImgSelect.setImageResource(R.drawable.common_ic_ok_bg_blue);
                item.setSelected(true);
            } else {
                mImgSelect.setImageResource(R.drawable.common_ic_gray_circle);
                item.setSelected(false);
            }
        }

        @Override
        public void onClick(View v) {
           VdsAgent.onClick(this, v);
           if (v.getId() == R.id.fl_select) {
               // Here the CellBean flag decides, and both the flag and the list are updated so the
               // next bind draws the same state.
               if (mCellBean.isSelected()) {
                   mImgSelect.setImageResource(R.drawable.common_ic_gray_circle);
                   mCellBean.setSelected(false);
                   mSelectedBeans.remove(mCellBean);
               } else {
                   mImgSelect.setImageResource(R.drawable.common_ic_ok_bg_blue);
                   mCellBean.setSelected(true);
                   mSelectedBeans.add(mCellBean);
               }
               if (mListener != null) {
                   // With 4 rows all selected, deselecting one leaves 3 of 4 and reports false,
                   // which turns the title button back to select-all.
                   mListener.onSelectAll(isSelectAll());
               }
           }
        }
    }

    public void onSelectAll() {
        if (mSelectedBeans != null) {
            // Clearing before adding keeps a row from being added to the selection twice.
            mSelectedBeans.clear();
            if (getList() != null) {
                mSelectedBeans.addAll(getList());
            }
        }
        // Redraws every row so each rebind reads the new selection.
        notifyDataSetChanged();
    }

    public void onUnSelectAll () {
        if (mSelectedBeans != null) {
            mSelectedBeans.clear();
        }
        notifyDataSetChanged();
    }

    public boolean isSelectAll() {
        // Compares sizes only: 4 selected out of 4 rows counts as all selected.
        if (getList() != null && mSelectedBeans.size() == getList().size()) {
            return true;
        } else {
            return false;
        }
    }

    public List<StockBean> getSelectedBeans() {
        // Returns a new list of the underlying StockBeans in selection order, which the activity
        // passes straight to stockImport.
        List<StockBean> stockBeans = new ArrayList<>();
        if (mSelectedBeans != null) {
            for (CellBean bean : mSelectedBeans) {
                stockBeans.add(bean.getStockBean());
            }
        }
        return stockBeans;
    }

    public interface OnSelectAllListener {
        void onSelectAll(boolean allSelect);
    }

    public void setListener(OnSelectAllListener listener) {
        this.mListener = listener;
    }
}
