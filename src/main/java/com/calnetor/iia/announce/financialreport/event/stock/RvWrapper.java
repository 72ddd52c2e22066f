/*
 * Wraps a horizontally scrolling list of CellBean rows, rendering each row as a CellHolder over an
 * inflated item layout, and also acts as the IContract.IView for a row of filters above it. It
 * manages a self-stock toggle, a single-choice time popup, two multi-check filters and an industry
 * picker sheet. Each control writes the user's choice into the presenter cast in setPresenter,
 * then reads presenter state back to build its label. Every listener dereferences that presenter,
 * so setPresenter must run before the user can tap any filter.
 */
package com.calnetor.iia.announce.financialreport.event.stock;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.common_cloud.user.User;
import com.calnetor.common_view.holder.BaseHolder;
import com.calnetor.common_view.inter.contract.IPageContract;
import com.calnetor.iia.announce.R;
import com.calnetor.iia.announce.financialreport.event.stock.industyfilter.IndustyFilterFragment;
import com.calnetor.iia.module_common.base.wrapper.BaseHorizontalScrollRecyclerWrapper;
import com.calnetor.iia.module_common.view.EThemeColor;
import com.calnetor.iia.module_common.view.checkfilter.CheckBoxBean;
import com.calnetor.iia.module_common.view.checkfilter.CheckBoxPopupWindow;
import com.calnetor.iia.module_common.view.filter.FilterTextWrapper;
import com.calnetor.iia.module_common.view.filter.multicheckfilter.MultiCheckFilterWrapper;

import java.util.ArrayList;
import java.util.List;

class RvWrapper extends BaseHorizontalScrollRecyclerWrapper<CellBean> implements IContract.IView {

    /**
     * Same object as the base class presenter, cast to IContract.IPresenter; it holds all filter
     * and toggle state, and this wrapper only renders it.
     */
    private IContract.IPresenter mWrapperPresenter;
    private FilterTextWrapper mTimeFilter;
    private MultiCheckFilterWrapper mReleaseFilter;
    private MultiCheckFilterWrapper mYeJiFilter;
    private FilterTextWrapper mFenBuFilter;
    /**
     * Created lazily on the first open of the time filter and then reused, so its listeners are
     * attached only once.
     */
    private CheckBoxPopupWindow mTimeFilterPopupWindow;
    private TextView mIsSelfStock;
    private FragmentManager mFragmentManager;

    RvWrapper(Context context, View rootView, final FragmentManager fragmentManager, EThemeColor theme) {
        super(context, rootView, theme);
        mFragmentManager = fragmentManager;
        mIsSelfStock = rootView.findViewById(R.id.tv_selfstock);
        // Logged-out users are routed to another screen and the flag is left unchanged; only
        // logged-in users flip it.
        mIsSelfStock.setOnClickListener(v -> {
            if (!User.INSTANCE.isLogin()) {
                ARouter.getInstance().build("/dycloud/mobile/input").navigation();
            } else {
                // The new state comes from the presenter, not from the view, so the icon always
                // follows the presenter's flag.
                boolean isSelfStock = !mWrapperPresenter.isSelfStock();
                mWrapperPresenter.setIsSelfStock(isSelfStock);
                Drawable drawable = ContextCompat.getDrawable(getContext(), isSelfStock?R.drawable.home_ic_checked:R.drawable.home_ic_unchecked);
                if (drawable != null) {
                    // setCompoundDrawables draws with the drawable's current bounds, so the bounds
                    // must be set first or the icon can show with zero size.
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    mIsSelfStock.setCompoundDrawables(drawable,null,null,null);
                }
            }

        });
        // Both the working list and the reset list come from the same presenter call; doRefresh
        // asks the presenter to reload once the user applies a choice.
        mReleaseFilter = new MultiCheckFilterWrapper(context, rootView.findViewById(R.id.rl_filter_0))
                .setFilterData(new MultiCheckFilterWrapper.IMultiCheckFilterData() {
                    @Override
                    public List<CheckBoxBean> getDataList() {
                        return mWrapperPresenter.getReleaseFilterData();
                    }

                    @Override
                    public List<CheckBoxBean> getResetList() {
                        return mWrapperPresenter.getReleaseFilterData();
                    }

                    @Override
                    public void doRefresh() {
                        mWrapperPresenter.onRefresh();
                    }
                });
        mTimeFilter = new FilterTextWrapper(context, rootView.findViewById(R.id.rl_filter_3))
                .setListener(isOpen -> {
                    // Closing the tab only hides a popup that is showing; a popup that was never
                    // created is skipped by the null check.
                    if (!isOpen) {
                        if (mTimeFilterPopupWindow != null && mTimeFilterPopupWindow.isShowing()) {
                            mTimeFilterPopupWindow.dismiss();
                        }
                        return;
                    }
                    if (mTimeFilterPopupWindow == null) {
                        mTimeFilterPopupWindow = new CheckBoxPopupWindow(getContext());
                        // Every dismissal, whether from an item tap or an outside touch, marks the
                        // tab closed and redraws its title from presenter data.
                        mTimeFilterPopupWindow.setOnDismissListener(() -> {
                            mTimeFilter.setOpen(false);
                            onTimeResponse();
                        });
                        // The popup is dismissed before the position is stored; the title is also
                        // redrawn when the presenter calls back through onTimeResponse.
                        mTimeFilterPopupWindow.setOnItemClickListener((parent, view, position, id) -> {
                            mTimeFilterPopupWindow.dismiss();
                            mWrapperPresenter.setTimeFilterPostion(position);
                        });
                    }
                    // Each open passes a new list copied from the presenter's current data.
                    mTimeFilterPopupWindow.setList(new ArrayList<>(mWrapperPresenter.getTimeFilterData()));
                    // getX is relative to the tab's parent, so the negative offset moves the popup
                    // back to the parent's left edge; for a tab at x=240 the offset is -240.
                    mTimeFilterPopupWindow.showAsDropDown(mTimeFilter.getRootView(), -(int) mTimeFilter.getRootView().getX(), 0, Gravity.BOTTOM);
                });
        // Overrides the title so that an empty result from the base class falls back to a fixed
        // placeholder label.
        mYeJiFilter = new MultiCheckFilterWrapper(context, rootView.findViewById(R.id.rl_filter_1)){

            @Override
            protected String getFilterStrByCheckBox(List<CheckBoxBean> checkBoxBeans) {
                String title = super.getFilterStrByCheckBox(checkBoxBeans);

                return TextUtils.isEmpty(title)?"业绩表现":title;
            }
        }
                        .setFilterData(new MultiCheckFilterWrapper.IMultiCheckFilterData() {
                            @Override
                            public List<CheckBoxBean> getDataList() {
                                return mWrapperPresenter.getYeJiFilterData();
                            }

                            @Override
                            public List<CheckBoxBean> getResetList() {
                                return mWrapperPresenter.getYeJiFilterData();
                            }

                            @Override
                            public void doRefresh() {
                                mWrapperPresenter.onRefresh();
                            }
                        });
        mFenBuFilter = new FilterTextWrapper(context, rootView.findViewById(R.id.rl_filter_2))
                .setListener(isOpen -> {
                    // Each open builds a new sheet and seeds it with the presenter's current
                    // industry list; the close event is ignored here because the sheet reports its
                    // own dismissal.
                    if (isOpen) {
                        IndustyFilterFragment industyFilterFragment = new IndustyFilterFragment();
                        industyFilterFragment.setFilterCallBack(new IndustyFilterFragment.IFilterCallBack() {
                            @Override
                            public void onOkClicked(List<String> datas) {
                                // For none the placeholder is shown, for one its name, and for
                                // more only the first two joined by a comma, e.g. [A, B, C] gives
                                // "A,B"; the full list still goes to the presenter.
                                if (datas.size() <= 0) {
                                    mFenBuFilter.setText("行业分布");
                                } else if (datas.size() == 1) {
                                    mFenBuFilter.setText(datas.get(0));
                                } else {
                                    mFenBuFilter.setText(datas.get(0) + "," + datas.get(1));
                                }
                                mWrapperPresenter.setIndustryFilterdata(datas);
                            }

                            @Override
                            public void onDismiss() {
                                // Keeps the tab's open state in step when the sheet closes through
                                // its back or OK button.
                                mFenBuFilter.setOpen(false);
                            }
                        });
                        List<String> selectData = mWrapperPresenter.getIndustryFilterdata();
                        industyFilterFragment.setSelectData(selectData);
                        industyFilterFragment.show(mFragmentManager, IndustyFilterFragment.class.getSimpleName());
                    }
                });
        // Starting label, the same text used when the sheet returns an empty list.
        mFenBuFilter.setText("行业分布");
    }

    /**
     * Casts the page presenter, which must implement IContract.IPresenter or the cast throws; the
     * two multi-check titles are then redrawn from the presenter's defaults.
     */
    @Override
    public void setPresenter(IPageContract.IPagePresenter<CellBean> presenter) {
        super.setPresenter(presenter);
        mWrapperPresenter = (IContract.IPresenter) presenter;
        if (mWrapperPresenter != null) {
            mReleaseFilter.refreshText();
            mYeJiFilter.refreshText();
        }
    }

    @Override
    public void onTimeResponse() {
        String timeFilterStr = getTimeFilterStr();
        mTimeFilter.setText(timeFilterStr);
    }



    /**
     * Returns the title of the first checked item, or the no-data string when the list is null,
     * empty or has nothing checked.
     */
    private String getTimeFilterStr() {
        if (mWrapperPresenter.getTimeFilterData() != null) {
            for (CheckBoxBean checkBoxBean : mWrapperPresenter.getTimeFilterData()) {
                if (checkBoxBean.isChecked()) {
                    return checkBoxBean.getTitle();
                }
            }
        }
        return mContext.getString(R.string.no_data);
    }

    @Override
    protected BaseHolder<CellBean> createScrollitemHolder(Context context, View view, int viewType, RecyclerView.ViewHolder viewHolder) {
        return new CellHolder(context, view);
    }

    @Override
    protected View createItemView(Context context, ViewGroup viewGroup, int viewType) {
        return LayoutInflater.from(context).inflate(R.layout.announce_event_finance_stock_item, viewGroup, false);
    }
}
