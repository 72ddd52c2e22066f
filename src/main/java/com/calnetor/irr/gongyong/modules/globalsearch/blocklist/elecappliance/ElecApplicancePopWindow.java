/*
 * Shows a top-anchored popup of five single-choice filter grids (kind, brand, current, area,
 * frequency) built from a household-appliances info message, and asks the model for fresh data as
 * choices change. setDataList turns each filter list into check-box beans and hides empty
 * sections. Each grid click may send a request, and every successful reply is fed back into
 * setDataList, so the grids show the returned state. The OK button sends the whole selection once;
 * mOkClickFlag, reset by showPopupWindow, decides whether a reply is passed to the callback
 * listener and closes the popup.
 */
package com.calnetor.irr.gongyong.modules.globalsearch.blocklist.elecappliance;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calnetor.bdb.rrp.common.pb.bean.KMapHouseholdAppliancesInfoProto;
import com.calnetor.irr.gongyong.R;
import com.calnetor.irr.gongyong.comm.CallBackListener;
import com.calnetor.irr.gongyong.comm.model.bean.CheckBoxBean;
import com.calnetor.irr.gongyong.comm.model.network.BaseBusinessProcess;
import com.calnetor.irr.gongyong.comm.model.network.NetCallBack;
import com.calnetor.irr.gongyong.utils.GlobalUtil;

import java.util.ArrayList;
import java.util.List;

class ElecApplicancePopWindow extends PopupWindow implements View.OnClickListener, NetCallBack {
    private Context mContext;
    /**
     * The five section containers are hidden by setDataList when their list is empty; bgView is
     * looked up only for the landscape layout and stays null otherwise.
     */
    private View mContentView, mKindView, mBrandView, mCurrentView, mAreaView, mFrequencyView, bgView;
    private RecyclerView mKindRcView, mBrandRcView, mCurrentRcView, mAreaRcView, mFrequencyRcView;
    private TextView mBtnOk, mBtnClose;
    private ButtonCheckBoxAdapter mKindRcAdapter, mBrandRcAdapter, mCurrentRcAdapter, mAreaRcAdapter, mFrequencyRcAdapter;
    private List<CheckBoxBean> mKindRcList, mBrandRcList, mCurrentRcList, mAreaRcList, mFrequencyRcList;
    private CallBackListener mCallBackListener;
    private ElecApplianceModel mModel;
    /**
     * Set from the info message on each setDataList call and sent with every request; it stays
     * empty until the first call.
     */
    private String entityId = "";
    /**
     * True once OK has sent its request; it blocks a second OK request and makes the network
     * callbacks close the popup.
     */
    private boolean mOkClickFlag;

    /**
     * isLand picks between the landscape and portrait layouts; both must contain the ids looked up
     * in initContentView.
     */
    ElecApplicancePopWindow(Context context, boolean isLand) {
        this.mContext = context;
        mModel = new ElecApplianceModel(mContext);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        if (isLand) {
            mContentView = View.inflate(context, R.layout.popwindow_elec_house_land, null);
        } else {
            mContentView = View.inflate(context, R.layout.pop_elec_house, null);
        }
        setContentView(mContentView);
        setAnimationStyle(R.style.popupAnimation);
        // A non-null background is set alongside focusable and outside-touchable, which
        // PopupWindow needs for outside touches and back presses to dismiss it.
        setBackgroundDrawable(new BitmapDrawable());
        setFocusable(true);
        setOutsideTouchable(true);

        // Only the landscape layout has a full-size background view; clicking it is routed to
        // onClick, which dismisses the popup.
        if (isLand) {
            bgView = mContentView.findViewById(R.id.ll_bgview);
            bgView.setOnClickListener(this);
        }

        // This must run here because setDataList uses the adapters and section views it creates.
        initContentView();
    }

    /**
     * Rebuilds all five lists from scratch on each call, so earlier selections are replaced by the
     * message's isHit flags.
     */
    void setDataList(KMapHouseholdAppliancesInfoProto.KMapHouseholdAppliancesInfos infos) {
        entityId = String.valueOf(infos.getIndic().getEntityID());
        mKindRcList = new ArrayList<>();
        mBrandRcList = new ArrayList<>();
        mCurrentRcList = new ArrayList<>();
        mAreaRcList = new ArrayList<>();
        mFrequencyRcList = new ArrayList<>();
        KMapHouseholdAppliancesInfoProto.KMapHouseholdAppliancesFilterItem item;
        CheckBoxBean bean;
        // Each loop copies a filter item's name into the title and its isHit flag into the checked
        // state, keeping the message order.
        for (int i = 0; i < infos.getIndicTypeFilterCount(); i++) {
            item = infos.getIndicTypeFilter(i);
            bean = new CheckBoxBean();
            bean.setTitle(item.getName());
            bean.setChecked(item.getIsHit());
            mKindRcList.add(bean);
        }
        for (int i = 0; i < infos.getBrandFilterCount(); i++) {
            item = infos.getBrandFilter(i);
            bean = new CheckBoxBean();
            bean.setTitle(item.getName());
            bean.setChecked(item.getIsHit());
            mBrandRcList.add(bean);
        }
        for (int i = 0; i < infos.getStatTypeFilterCount(); i++) {
            item = infos.getStatTypeFilter(i);
            bean = new CheckBoxBean();
            bean.setTitle(item.getName());
            bean.setChecked(item.getIsHit());
            mCurrentRcList.add(bean);
        }
        for (int i = 0; i < infos.getExportFilterCount(); i++) {
            item = infos.getExportFilter(i);
            bean = new CheckBoxBean();
            bean.setTitle(item.getName());
            bean.setChecked(item.getIsHit());
            mAreaRcList.add(bean);
        }
        for (int i = 0; i < infos.getIndicFreqFilterCount(); i++) {
            item = infos.getIndicFreqFilter(i);
            bean = new CheckBoxBean();
            bean.setTitle(item.getName());
            bean.setChecked(item.getIsHit());
            mFrequencyRcList.add(bean);
        }

        // Each adapter takes the new list and refreshes its grid; getSelectedStr then reads from
        // these lists.
        mKindRcAdapter.setDataList(mKindRcList);
        mBrandRcAdapter.setDataList(mBrandRcList);
        mCurrentRcAdapter.setDataList(mCurrentRcList);
        mAreaRcAdapter.setDataList(mAreaRcList);
        mFrequencyRcAdapter.setDataList(mFrequencyRcList);
        // A section with no items is hidden; for example an empty brand filter hides the whole
        // brand row.
        mKindView.setVisibility(GlobalUtil.checkListEmpty(mKindRcList) ? View.GONE : View.VISIBLE);
        mBrandView.setVisibility(GlobalUtil.checkListEmpty(mBrandRcList) ? View.GONE : View.VISIBLE);
        mCurrentView.setVisibility(GlobalUtil.checkListEmpty(mCurrentRcList) ? View.GONE : View.VISIBLE);
        mAreaView.setVisibility(GlobalUtil.checkListEmpty(mAreaRcList) ? View.GONE : View.VISIBLE);
        mFrequencyView.setVisibility(GlobalUtil.checkListEmpty(mFrequencyRcList) ? View.GONE : View.VISIBLE);

        // With the production kind selected, the current-value and area rows are hidden
        for (CheckBoxBean checkBoxBean : mKindRcList) {
            // This check runs after the empty-list checks, so a checked "产量" kind hides the
            // current and area rows even when they have items; the title must match exactly.
            if ("产量".equals(checkBoxBean.getTitle())) {
                if (checkBoxBean.isChecked()) {
                    mCurrentView.setVisibility(View.GONE);
                    mAreaView.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Clearing the flag means replies to grid-click requests only refresh the grids until OK is
     * pressed again.
     */
    void showPopupWindow(View anchor){
        mOkClickFlag = false;
        showAtLocation(anchor, Gravity.TOP, 0, 0);
    }

    public void setCallBackListener(CallBackListener callBackListener) {
        this.mCallBackListener = callBackListener;
    }

    /**
     * Binds the views, gives each grid a single-choice adapter and wires the click handlers that
     * send requests to the model.
     */
    private void initContentView() {
        mKindView = mContentView.findViewById(R.id.ll_data_kind);
        mBrandView = mContentView.findViewById(R.id.ll_brand);
        mCurrentView = mContentView.findViewById(R.id.ll_current);
        mAreaView = mContentView.findViewById(R.id.ll_area);
        mFrequencyView = mContentView.findViewById(R.id.ll_frequency);

        mKindRcView = mContentView.findViewById(R.id.rv_data_kind);
        mBrandRcView = mContentView.findViewById(R.id.rv_brand);
        mCurrentRcView = mContentView.findViewById(R.id.rv_current);
        mAreaRcView = mContentView.findViewById(R.id.rv_area);
        mFrequencyRcView = mContentView.findViewById(R.id.rv_frequency);

        mBtnOk = mContentView.findViewById(R.id.tv_sure);
        mBtnClose = mContentView.findViewById(R.id.btn_close);

        mBtnOk.setOnClickListener(this);
        mBtnClose.setOnClickListener(this);

        // Adapters are created only when absent, so existing instances and their data are kept.
        if (mKindRcAdapter == null) {
            mKindRcAdapter = new ButtonCheckBoxAdapter();
        }
        if (mBrandRcAdapter == null) {
            mBrandRcAdapter = new ButtonCheckBoxAdapter();
        }
        if (mCurrentRcAdapter == null) {
            mCurrentRcAdapter = new ButtonCheckBoxAdapter();
        }
        if (mAreaRcAdapter == null) {
            mAreaRcAdapter = new ButtonCheckBoxAdapter();
        }
        if (mFrequencyRcAdapter == null) {
            mFrequencyRcAdapter = new ButtonCheckBoxAdapter();
        }

        // Every grid lays out its check boxes four to a row.
        mKindRcView.setLayoutManager(new GridLayoutManager(mContext, 4));
        mBrandRcView.setLayoutManager(new GridLayoutManager(mContext, 4));
        mCurrentRcView.setLayoutManager(new GridLayoutManager(mContext, 4));
        mAreaRcView.setLayoutManager(new GridLayoutManager(mContext, 4));
        mFrequencyRcView.setLayoutManager(new GridLayoutManager(mContext, 4));

        mKindRcView.setAdapter(mKindRcAdapter);
        mBrandRcView.setAdapter(mBrandRcAdapter);
        mCurrentRcView.setAdapter(mCurrentRcAdapter);
        mAreaRcView.setAdapter(mAreaRcAdapter);
        mFrequencyRcView.setAdapter(mFrequencyRcAdapter);

        // A kind click sends only the new kind with every other filter empty, so the reply decides
        // the brand, area, frequency and current lists.
        mKindRcAdapter.setItemLister(new ElecApplicancePopWindow.OnRecyclerViewItemLister() {
            @Override
            public void onItemClick(int position, CheckBoxBean bean) {
                mModel.requestDataDetail(
                        ElecApplicancePopWindow.this,
                        entityId,
                        bean.getTitle(),
                        "",
                        "",
                        "",
                        ""
                );
            }
        });
        // Brand, current and area clicks send a request only while the selected kind is "出口"; for
        // any other kind the choice stays local until OK or a frequency click.
        mBrandRcAdapter.setItemLister(new ElecApplicancePopWindow.OnRecyclerViewItemLister() {
            @Override
            public void onItemClick(int position, CheckBoxBean bean) {
                if ("出口".equals(mKindRcAdapter.getSelectedStr())){
                    mModel.requestDataDetail(
                            ElecApplicancePopWindow.this,
                            entityId,
                            mKindRcAdapter.getSelectedStr(),
                            bean.getTitle(),
                            "",
                            "",
                            ""
                    );
                }
            }
        });
        // The title "当前值" is sent as an empty string, matching how OK and frequency clicks send
        // the current filter.
        mCurrentRcAdapter.setItemLister(new ElecApplicancePopWindow.OnRecyclerViewItemLister() {
            @Override
            public void onItemClick(int position, CheckBoxBean bean) {
                if ("出口".equals(mKindRcAdapter.getSelectedStr())){
                    mModel.requestDataDetail(
                            ElecApplicancePopWindow.this,
                            entityId,
                            mKindRcAdapter.getSelectedStr(),
                            "",
                            "",
                            "",
                            "当前值".equals(bean.getTitle()) ? "" : bean.getTitle()
                    );
                }
            }
        });
        mAreaRcAdapter.setItemLister(new ElecApplicancePopWindow.OnRecyclerViewItemLister() {
            @Override
            public void onItemClick(int position, CheckBoxBean bean) {
                if ("出口".equals(mKindRcAdapter.getSelectedStr())){
                    mModel.requestDataDetail(
                            ElecApplicancePopWindow.this,
                            entityId,
                            mKindRcAdapter.getSelectedStr(),
                            "",
                            bean.getTitle(),
                            "",
                            ""
                    );
                }
            }
        });
        // A frequency click sends the full selection from every grid, not just the frequency.
        mFrequencyRcAdapter.setItemLister(new ElecApplicancePopWindow.OnRecyclerViewItemLister() {
            @Override
            public void onItemClick(int position, CheckBoxBean bean) {
                mModel.requestDataDetail(
                        ElecApplicancePopWindow.this,
                        entityId,
                        mKindRcAdapter.getSelectedStr(),
                        mBrandRcAdapter.getSelectedStr(),
                        mAreaRcAdapter.getSelectedStr(),
                        bean.getTitle(),
                        "当前值".equals(mCurrentRcAdapter.getSelectedStr()) ? "" : mCurrentRcAdapter.getSelectedStr()
                );
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // While mOkClickFlag is set, repeated OK taps send nothing until showPopupWindow clears
        // it.
        if (id == R.id.tv_sure) {
            if (!mOkClickFlag) {
                mModel.requestDataDetail(
                        this,
                        entityId,
                        mKindRcAdapter.getSelectedStr(),
                        mBrandRcAdapter.getSelectedStr(),
                        mAreaRcAdapter.getSelectedStr(),
                        mFrequencyRcAdapter.getSelectedStr(),
                        "当前值".equals(mCurrentRcAdapter.getSelectedStr()) ? "" : mCurrentRcAdapter.getSelectedStr()
                );
                mOkClickFlag = true;
            }
        } else if (id == R.id.btn_close || id == R.id.ll_bgview) {
            dismiss();
        }
    }

    /**
     * Reached for replies to both grid-click and OK requests; a non-negative errCode is taken as
     * success.
     */
    @Override
    public void networkFinished(String request, BaseBusinessProcess proc, int errCode, String errMsg) {
        if (errCode >= 0) {
            // The grids are rebuilt from the model's latest message, so their check states follow
            // the reply rather than the local clicks.
            setDataList(mModel.getAppliancesInfos());
            // The listener gets the message and the popup closes only for an OK request; with no
            // listener set, the popup stays open.
            if (mCallBackListener != null && mOkClickFlag) {
                mCallBackListener.callbackMethod(mModel.getAppliancesInfos());
                dismiss();
            }
        } else {
            // A failed OK request closes the popup without calling the listener; a failed
            // grid-click request leaves it open.
            if (mOkClickFlag) {
                dismiss();
            }
        }
    }

    @Override
    public void onErrorResponse(String request, String errMsg, String errCode, Throwable e) {
        // Same rule as a failed networkFinished: the popup closes only for an OK request.
        if (mOkClickFlag) {
            dismiss();
        }
    }

    /**
     * Check-box grid that allows one choice: a click checks that bean, unchecks the rest and
     * reports it to the item listener.
     */
    class ButtonCheckBoxAdapter extends RecyclerView.Adapter<ButtonCheckBoxAdapter.CheckBoxViewHolder> {
        private List<CheckBoxBean> mDataList;
        private OnRecyclerViewItemLister mItemLister;

        void setItemLister(OnRecyclerViewItemLister itemLister) {
            this.mItemLister = itemLister;
        }

        /**
         * The list is held as given, not copied, so the click handler's check-state changes write
         * straight into the popup's list fields.
         */
        void setDataList(List<CheckBoxBean> dataList) {
            this.mDataList = dataList;
            this.notifyDataSetChanged();
        }

        /**
         * Returns the title of the first checked bean, or an empty string when none is checked;
         * for example [A off, B on] gives "B".
         */
        String getSelectedStr() {
            for (CheckBoxBean bean : mDataList) {
                if (bean.isChecked()) return bean.getTitle();
            }
            return "";
        }

        @Override
        public CheckBoxViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflates with a null parent, so the item's root layout parameters are not taken from
            // the grid.
            return new CheckBoxViewHolder(View.inflate(mContext, R.layout.item_check_box_view, null));
        }

        @Override
        public void onBindViewHolder(final CheckBoxViewHolder holder, int position) {

            final CheckBoxBean bean = mDataList.get(position);
            holder.mCheckBox.setText(bean.getTitle());
            holder.mCheckBox.setChecked(bean.isChecked());
            holder.mCheckBox.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Reads the holder's current adapter position instead of the bound position,
                    // which may be stale after data changes.
                    int pos = holder.getAdapterPosition();
                    CheckBoxBean clickedBean = mDataList.get(pos);
                    CheckBoxBean checkBoxBean;
                    // For [A checked, B, C], clicking C leaves only C checked and reports position
                    // 2 with C; clicking a checked box keeps it checked, so a grid cannot be left
                    // with none selected.
                    clickedBean.setChecked(true);
                    for (int i = 0; i < mDataList.size(); i++) {
                        checkBoxBean = mDataList.get(i);
                        if (i != pos) {
                            checkBoxBean.setChecked(false);
                        }
                    }
                    // The whole grid is refreshed because any other box may have been unchecked.
                    notifyDataSetChanged();
                    // The listener must be set before a click; initContentView sets one on each of
                    // the five adapters.
                    mItemLister.onItemClick(pos, clickedBean);
                }
            });
        }

        @Override
        public int getItemCount() {
            // Reports zero items before setDataList has given a list.
            return null == mDataList ? 0 : mDataList.size();
        }

        class CheckBoxViewHolder extends RecyclerView.ViewHolder {

            AppCompatCheckBox mCheckBox;

            private CheckBoxViewHolder(View itemView) {
                super(itemView);
                mCheckBox = itemView.findViewById(R.id.cb_checkBox);
            }
        }
    }

    /**
     * Callback the adapter uses to report the clicked position and bean to the popup.
     */
    interface OnRecyclerViewItemLister {
        void onItemClick(int position, CheckBoxBean bean);
    }
}
