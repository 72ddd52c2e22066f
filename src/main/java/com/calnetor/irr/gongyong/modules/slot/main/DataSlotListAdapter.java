/*
 * Builds the rows of a ListView of boards (slots). Each DataSlotBean becomes a card that shows
 * either a placeholder state or its latest values, source and a small chart, all read from
 * DataMonitoringDetailsCache.INSTANCE; nothing is fetched here. getView chooses between
 * setLoadingView and setContentView, and setContentView then shows either a single-indicator
 * summary or a horizontal strip of indicators (showMultiDataView) before setChartData draws the
 * chart. A tap routes through gotoDataDetail. A long press opens DataDetailPopWindow with this
 * adapter as its listener, and onClick handles its actions by view id, reading the row index from
 * the view's tag. Per-indicator privilege decides whether values are shown or masked with "***",
 * and every dialog is created lazily and then reused for all rows.
 */
package com.calnetor.irr.gongyong.modules.slot.main;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.bdb.rrp.common.pb.bean.DataDetailNewProto;
import com.calnetor.common_cloud.user.User;
import com.calnetor.common_utils.Utils;
import com.calnetor.common_utils.sys.ScreenUtils;
import com.calnetor.common_utils.sys.VibrateHelper;
import com.calnetor.common_utils.toast.ToastUtils;
import com.calnetor.iia.module_common.CommonConfig;
import com.calnetor.irr.gongyong.R;
import com.calnetor.irr.gongyong.comm.CallBackListener;
import com.calnetor.irr.gongyong.comm.adapter.ArrayListAdapter;
import com.calnetor.irr.gongyong.comm.view.mpcharts.ChartConstant;
import com.calnetor.irr.gongyong.comm.view.mpcharts.ChartTool;
import com.calnetor.irr.gongyong.comm.view.mpcharts.DataChartUtils;
import com.calnetor.irr.gongyong.comm.view.mpcharts.data.MPBar;
import com.calnetor.irr.gongyong.comm.view.mpcharts.data.MPLine;
import com.calnetor.irr.gongyong.comm.view.mpcharts.extend.DataSlotChart;
import com.calnetor.irr.gongyong.modules.slot.detail.DataDetailPopWindow;
import com.calnetor.irr.gongyong.modules.slot.detail.SlotBaseInfoAdapter;
import com.calnetor.irr.gongyong.modules.slot.model.DataGroupManager;
import com.calnetor.irr.gongyong.modules.slot.model.DataMonitoringDetailsCache;
import com.calnetor.irr.gongyong.modules.slot.model.bean.DataDetailBean;
import com.calnetor.irr.gongyong.modules.slot.model.bean.DataSlotBean;
import com.calnetor.irr.gongyong.modules.slot.model.bean.IndicItemBean;
import com.calnetor.irr.gongyong.modules.slot.privilege.PrivilegeDialog;
import com.calnetor.irr.gongyong.modules.slot.view.SlotDeleteDialog;
import com.calnetor.irr.gongyong.modules.slot.view.SlotGroupModifyDialog;
import com.calnetor.irr.gongyong.utils.ConstantUtils;
import com.calnetor.irr.gongyong.utils.GlobalUtil;
import com.calnetor.irr.gongyong.utils.NumberFormatUtils;
import com.calnetor.irr.gongyong.utils.StringUtil;
import com.calnetor.irr.rrp_api.feedback.IFeedBackService;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * @describe 看板-列表页 Adapter
 */
public class DataSlotListAdapter extends ArrayListAdapter<DataSlotBean, DataSlotListAdapter.ViewHolder>
        implements View.OnLongClickListener, View.OnClickListener, CallBackListener {

    /**
     * Delete confirmation dialog, created on the first delete request and reused after that.
     */
    private SlotDeleteDialog mSlotDeleteDialog;
    /**
     * Group dialog opened by the copy action, created once and reused.
     */
    private SlotGroupModifyDialog mGroupModifyDialog;

    /**
     * Popup menu for row actions, created on the first long press. onClick does nothing until it
     * exists.
     */
    private DataDetailPopWindow mPopWindow;
    /**
     * Set from the parent of the first row that is bound; getView never reassigns it after that.
     */
    private ListView mListView;
    /**
     * Host callback, fired from callbackMethod when a copy reports a non-null result.
     */
    private final IAdapterInterface mSlotListAdapterInterface;
    /**
     * When false, rows never get a long-press listener, so the popup menu can never open.
     */
    private final boolean canLongPressFlag;

    /**
     * Sets the list to null rather than emptying it. This works because getCount reports 0 for a
     * null list, so the ListView asks for no rows and getView, which calls mList.size() without a
     * null check, is not reached.
     */
    public void resetClearData(){
        mList = null;
        notifyDataSetChanged();
    }

    /**
     * The placeholder text is read once here; every "no data" text written by the view setters
     * below uses it.
     */
    public DataSlotListAdapter(Context context, boolean canLongPressFlag, IAdapterInterface slotListAdapterInterface){
        super(context);
        mSlotListAdapterInterface = slotListAdapterInterface;
        this.canLongPressFlag = canLongPressFlag;
        noDataStr = mContext.getString(R.string.no_data);
    }

    @Override
    public int getCount() {
        // A null list counts as empty, which is what resetClearData relies on.
        if (mList != null) {
            return mList.size();
        }
        return 0;
    }

    @Override
    protected void getView(final int pos, View convertView, ViewHolder holder, ViewGroup parent) {
        // Skips positions past the end of the list, for example a stale position after the list
        // shrank, and skips a missing holder.
        if (mList.size() > pos && holder != null) {
            DataSlotBean slotBean = mList.get(pos);

            // A row shows content only when every privileged indicator already has cached data. A
            // slot with several indicators also needs its combined default chart bean, looked up
            // by the slot id as a string, because the multi-series chart reads its labels and
            // entries from that bean. Example: two indicators, both cached, but no slot chart
            // bean, so the loading view is shown.
            if (checkAllDataLoaded(slotBean)) {
                DataChartUtils.DataSlotChartBean slotChartBean = DataMonitoringDetailsCache.INSTANCE.getSlotDefaultChartBean(String.valueOf(slotBean.getSlotId()));
                if (slotBean.getIndics().size() == 1 || (slotBean.getIndics().size() > 1 && slotChartBean != null)) {
                    setContentView(holder, slotBean);
                } else {
                    setLoadingView(holder, slotBean);
                }
            } else {
                setLoadingView(holder, slotBean);
            }

            // The row index is stored on the holder because the listeners receive only the
            // recycled view and must map it back to a list position. They are set again on every
            // bind because convertView may be reused for a different row.
            holder.position = pos;
            if (canLongPressFlag) {
                convertView.setOnLongClickListener(this);
            }
            // One shared listener instance is reused for every row, not created per bind.
            convertView.setOnClickListener(mCellClickListener);

            // Only the first bind captures the parent; the cast requires this adapter to be
            // attached to a ListView.
            if (mListView == null) {
                mListView = (ListView) parent;
            }
        }
    }

    /**
     * Resolves a tap through the view's tag to its ViewHolder and then to holder.position, so the
     * row view's tag must hold its ViewHolder.
     */
    private final View.OnClickListener mCellClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v != null) {
                ViewHolder holder = (ViewHolder) v.getTag();
                if (holder != null) {
                    gotoDataDetail(holder.position);
                }
            }
        }
    };

    /**
     * Indicators without privilege are skipped, since they never get data. Example: A (privileged,
     * cached) and B (no privilege, not cached) gives true; adding C (privileged, not cached) gives
     * false. A null bean, a null list or an empty list gives false.
     */
    public boolean checkAllDataLoaded(DataSlotBean slotBean) {
        boolean allLoadingFlag = false;

        if (slotBean != null && slotBean.getIndics() != null && !slotBean.getIndics().isEmpty()) {
            allLoadingFlag = true;
            for (DataDetailBean indic : slotBean.getIndics()) {
                if (DataMonitoringDetailsCache.INSTANCE.getDataCache(indic.getIndicID()) == null && indic.hasPrivilege()) {
                    allLoadingFlag = false;
                    break;
                }
            }
        }

        return allLoadingFlag;
    }

    /**
     * Returns true as soon as any indicator has privilege, and false only when every indicator
     * lacks it. Example: [no, yes, no] sets false, then true and breaks, so the result is true;
     * [no, no] gives false. A null bean or an empty list gives true. Every caller uses it as "at
     * least one indicator is visible".
     */
    private boolean checkAllDataHasPrivilege(DataSlotBean slotBean) {
        boolean allDataHasPrivilege = true;

        if (slotBean != null && !slotBean.getIndics().isEmpty()) {
            for (DataDetailBean indic : slotBean.getIndics()) {
                if (!indic.hasPrivilege()) {
                    allDataHasPrivilege = false;
                } else {
                    allDataHasPrivilege = true;
                    break;
                }
            }
        }
        return allDataHasPrivilege;
    }

    /**
     * Placeholder text loaded from R.string.no_data in the constructor.
     */
    private String noDataStr;
    /**
     * Puts the row into its placeholder state. All texts get noDataStr, the chart becomes
     * INVISIBLE so the row keeps its height, and the spinner and no-data text are shown. The title
     * drawable is cleared and the single-value block restored because a recycled view may still
     * show the lock icon or the multi-indicator strip. An empty indicator list leaves the row
     * untouched.
     */
    private void setLoadingView(@NonNull final ViewHolder holder, @NonNull DataSlotBean slotBean) {
        if (holder != null && slotBean != null && !slotBean.getIndics().isEmpty()) {
            holder.mTvValue2.setTextColor(ContextCompat.getColor(mContext, R.color.color_H9));
            holder.mTvValue3.setTextColor(ContextCompat.getColor(mContext, R.color.color_H9));

            holder.mTvItemTitle.setText(slotBean.getTitle());
            holder.mTvItemTitle.setCompoundDrawables(null, null, null, null);
            holder.mLlSourceContainer.setVisibility(View.VISIBLE);
            holder.mTvSource.setVisibility(View.VISIBLE);
            holder.singleCompare.setVisibility(View.VISIBLE);
            holder.mRvMultiCompare.setVisibility(View.GONE);
            holder.mTvSource.setText(noDataStr);
            holder.mTvValue1.setText(noDataStr);
            holder.mTvValue2.setText(noDataStr);
            holder.mTvValue3.setText(noDataStr);
            holder.mTvTime.setText(noDataStr);
            holder.mChart.setVisibility(View.INVISIBLE);
            holder.mTvFresh.setVisibility(View.INVISIBLE);
            holder.mNoDataText.setVisibility(View.VISIBLE);
            holder.mIconLoading.setVisibility(View.VISIBLE);
            holder.mTvFrequency.setVisibility(View.VISIBLE);
            holder.mTvFrequency.setText(mContext.getString(R.string.frequency_with_dot) + noDataStr);
        }
    }

    private void setContentView(@NonNull final ViewHolder holder, @NonNull DataSlotBean slotBean) {
        if (holder != null && slotBean != null && !slotBean.getIndics().isEmpty()) {

            // curveCount counts the first indicator always and later ones only if they show a
            // curve. Example: three indicators where only the third shows a curve gives 2, so the
            // strip layout is used; three with no later curves gives 1, so the single layout uses
            // the first indicator.
            ArrayList<DataDetailBean> indicsTemp = slotBean.getIndics();
            int curveCount = 1;
            for (int i = 0; i < indicsTemp.size(); i++) {
                if (i != 0 && indicsTemp.get(i).isShowCurve()) {
                    ++ curveCount;
                }
            }
            if (curveCount <= 1) {
                DataDetailBean item = indicsTemp.get(0);
                // 曲线数据缓存
                DataChartUtils.DataChartBean dataCache = DataMonitoringDetailsCache.INSTANCE.getDataCache(item.getIndicID());
                holder.singleCompare.setVisibility(View.VISIBLE);
                holder.mRvMultiCompare.setVisibility(View.GONE);

                // The refresh marker appears only when a cache entry exists and isUpdate() is
                // false.
                if (dataCache == null || dataCache.isUpdate()) {
                    holder.mTvFresh.setVisibility(View.INVISIBLE);
                } else {
                    holder.mTvFresh.setVisibility(View.VISIBLE);
                }

                boolean hasPrivilege = item.hasPrivilege();
                // With no latest value, the time shows the placeholder and the two change values
                // turn grey. The values read noDataStr when the indicator is privileged and "***"
                // when it is not.
                if (dataCache == null || dataCache.getLastData() == null) {
                    holder.mTvTime.setText(noDataStr);
                    holder.mTvValue2.setTextColor(ContextCompat.getColor(mContext, R.color.color_H9));
                    holder.mTvValue3.setTextColor(ContextCompat.getColor(mContext, R.color.color_H9));
                    if (hasPrivilege) {
                        holder.mTvValue1.setText(noDataStr);
                        holder.mTvValue2.setText(noDataStr);
                        holder.mTvValue3.setText(noDataStr);
                    } else {
                        holder.mTvValue1.setText("***");
                        holder.mTvValue2.setText("***");
                        holder.mTvValue3.setText("***");
                    }
                } else {
                    DataDetailNewProto.DataDetailNew lastData = dataCache.getLastData();
                    if (lastData != null) {

                        if (holder.mTvValue1 != null) {
                            holder.mTvValue1.setText(NumberFormatUtils.number2Round(lastData.getDataValue()));
                        }

                        // The timestamp is formatted as yyyyMMdd digits and parsed to an int,
                        // which ySMDateF then formats according to the cache's frequency.
                        // Integer.parseInt throws NumberFormatException if the formatter ever
                        // returns something that is not digits.
                        int time = Integer.parseInt(GlobalUtil.formatMillionSecond(lastData.getTimestamp(), "yyyyMMdd"));
                        holder.mTvTime.setText(mContext.getString(R.string.update_with_dot) + GlobalUtil.ySMDateF(time, dataCache.getDataFrequency()));
                        // Percent-unit indicators show a highest/lowest range instead of change
                        // rates, in grey text that is not bold.
                        if ("%".equals(dataCache.getDataUnit())) {
                            holder.mTvKey2.setText(mContext.getString(R.string.highest_with_dot_en));
                            holder.mTvKey3.setText(mContext.getString(R.string.lowest_with_dot_en));
                            holder.mTvValue2.getPaint().setFakeBoldText(false);
                            holder.mTvValue3.getPaint().setFakeBoldText(false);

                            holder.mTvValue2.setTextColor(ContextCompat.getColor(mContext, R.color.color_H9));
                            holder.mTvValue3.setTextColor(ContextCompat.getColor(mContext, R.color.color_H9));

                            if (hasPrivilege) {
                                holder.mTvValue1.setText(NumberFormatUtils.number2Round(lastData.getDataValue()) + "%");
                                int visual = dataCache.getDefaultVisual();
                                // Visuals 5 and 6, the multiple-line and stacked-bar defaults
                                // drawn by setSingleChartData, use the overall max and min. Every
                                // other visual uses the default window for the data frequency.
                                if (visual == 5 || visual == 6) {
                                    // 展示全量最大值最小值
                                    holder.mTvValue2.setText(dataCache.getDataMaxMin().getTotalMax() + "%");
                                    holder.mTvValue3.setText(dataCache.getDataMaxMin().getTotalMin() + "%");
                                } else {
                                    holder.mTvValue2.setText(dataCache.getDataMaxMin().getDefaultMax(dataCache.getDataFrequency()) + "%");
                                    holder.mTvValue3.setText(dataCache.getDataMaxMin().getDefaultMin(dataCache.getDataFrequency()) + "%");
                                }
                            } else {
                                holder.mTvValue1.setText("***");
                                holder.mTvValue2.setText("***");
                                holder.mTvValue3.setText("***");
                            }
                        } else {
                            // Indicators with any other unit label the second and third values as
                            // change rates and draw them bold.
                            holder.mTvKey2.setText(mContext.getString(R.string.tongbi_with_dot_en));
                            holder.mTvKey3.setText(mContext.getString(R.string.huanbi_with_dot_en));
                            holder.mTvValue2.getPaint().setFakeBoldText(true);
                            holder.mTvValue3.getPaint().setFakeBoldText(true);

                            if (hasPrivilege) {
                                // NaN means no comparison value, so the placeholder is shown in
                                // grey. Otherwise a positive value gets color_R1 and a leading
                                // "+", a negative one gets color_G1, and zero stays grey.
                                if (Double.isNaN(dataCache.getHuanBi())) {
                                    holder.mTvValue3.setText(noDataStr);
                                    holder.mTvValue3.setTextColor(ContextCompat.getColor(mContext, R.color.color_H9));
                                } else {
                                    String huanBi = NumberFormatUtils.number2StringWithPercent(dataCache.getHuanBi());
                                    if (dataCache.getHuanBi() > 0) {
                                        holder.mTvValue3.setTextColor(ContextCompat.getColor(mContext, R.color.color_R1));
                                        huanBi = "+" + huanBi;
                                    } else if (dataCache.getHuanBi() < 0) {
                                        holder.mTvValue3.setTextColor(ContextCompat.getColor(mContext, R.color.color_G1));
                                    } else {
                                        holder.mTvValue3.setTextColor(ContextCompat.getColor(mContext, R.color.color_H9));
                                    }
                                    holder.mTvValue3.setText(huanBi);
                                }

                                // Same sign and NaN rules as above, applied to the second value.
                                if (Double.isNaN(dataCache.getTongBi())) {
                                    holder.mTvValue2.setText(noDataStr);
                                    holder.mTvValue2.setTextColor(mContext.getResources().getColor(R.color.color_H9));
                                } else {
                                    String tongBi = NumberFormatUtils.number2StringWithPercent(dataCache.getTongBi());
                                    if (dataCache.getTongBi() > 0) {
                                        holder.mTvValue2.setTextColor(ContextCompat.getColor(mContext, R.color.color_R1));
                                        tongBi = "+" + tongBi;
                                    } else if (dataCache.getTongBi() < 0) {
                                        holder.mTvValue2.setTextColor(ContextCompat.getColor(mContext, R.color.color_G1));
                                    } else {
                                        holder.mTvValue2.setTextColor(ContextCompat.getColor(mContext, R.color.color_H9));
                                    }
                                    holder.mTvValue2.setText(tongBi);
                                }

                            } else {
                                holder.mTvValue2.setTextColor(ContextCompat.getColor(mContext, R.color.color_H9));
                                holder.mTvValue3.setTextColor(ContextCompat.getColor(mContext, R.color.color_H9));
                                holder.mTvValue1.setText("***");
                                holder.mTvValue2.setText("***");
                                holder.mTvValue3.setText("***");
                            }
                        }
                    }
                }

                holder.mTvItemTitle.setText(slotBean.getTitle());
                // setCompoundDrawables draws with the drawable's own bounds, so the bounds are set
                // to its minimum size first; without them the icon has empty bounds and does not
                // show.
                if (hasPrivilege) {
                    holder.mTvItemTitle.setCompoundDrawables(null, null, null, null);
                } else {
                    holder.iconDataLock.setBounds(0, 0, holder.iconDataLock.getMinimumWidth(),
                            holder.iconDataLock.getMinimumHeight());
                    holder.mTvItemTitle.setCompoundDrawables(holder.iconDataLock, null, null, null);
                }

                holder.mLlSourceContainer.setVisibility(View.VISIBLE);
                // The cached source takes precedence over the item's own, and an empty result
                // falls back to the placeholder.
                String source = item.getDataSource();
                if (dataCache != null) {
                    source = dataCache.getDataSource();
                }
                source = StringUtil.isEmpty(source) ? noDataStr : source;
                holder.mTvSource.setText(mContext.getString(R.string.data_item_source) + source);
                // This text is replaced just below when the item has a frequency; otherwise the
                // view is hidden there.
                holder.mTvFrequency.setText(dataCache != null ? dataCache.getCurrency() : noDataStr);

                holder.mTvSource.setVisibility(View.VISIBLE);
                holder.mTvFrequency.setVisibility(View.VISIBLE);
                holder.mNoDataText.setVisibility(View.INVISIBLE);
                holder.mChart.setVisibility(View.VISIBLE);
                holder.mIconLoading.setVisibility(View.GONE);
                // The frequency label comes from the indicator item, not the cache, and an empty
                // frequency hides the view.
                if (!item.getFrequency().isEmpty()) {
                    holder.mTvFrequency.setVisibility(View.VISIBLE);
                    holder.mTvFrequency.setText(mContext.getString(R.string.frequency_with_dot) + item.getFrequency());
                } else {
                    holder.mTvFrequency.setVisibility(View.GONE);
                }
            } else {
                // True when at least one indicator has privilege (see checkAllDataHasPrivilege);
                // the Boolean is unboxed in the test below.
                Boolean hasPrivilege = checkAllDataHasPrivilege(slotBean);
                holder.mTvItemTitle.setText(slotBean.getTitle());
                holder.mTvItemTitle.setCompoundDrawables(null, null, null, null);

                // With any visible indicator the source row is hidden. A fully locked slot keeps
                // the row but hides source and frequency, so only the update time can show.
                if (hasPrivilege) {
                    holder.mLlSourceContainer.setVisibility(View.GONE);
                } else {
                    holder.mLlSourceContainer.setVisibility(View.VISIBLE);
                    holder.mTvSource.setVisibility(View.GONE);
                    holder.mTvFrequency.setVisibility(View.GONE);
                    // 获取默认图表的数据
                    DataChartUtils.DataSlotChartBean slotChartBean = DataMonitoringDetailsCache.INSTANCE.getSlotDefaultChartBean(String.valueOf(slotBean.getSlotId()));
                    // A missing slot chart bean or an empty label list hides the whole source row.
                    if (slotChartBean == null || GlobalUtil.checkListEmpty(slotChartBean.getXVals())) {
                        holder.mLlSourceContainer.setVisibility(View.GONE);
                    } else {
                        // The first x label serves as the update time, formatted as yyyy-MM-dd.
                        String time = slotChartBean.getXVals().get(0);
                        holder.mTvTime.setText(mContext.getString(R.string.update_with_dot) + GlobalUtil.formatMillionSecond(time, "yyyy-MM-dd"));
                    }
                }

                holder.mNoDataText.setVisibility(View.INVISIBLE);
                holder.mChart.setVisibility(View.VISIBLE);
                holder.mIconLoading.setVisibility(View.GONE);
                holder.mTvFresh.setVisibility(View.INVISIBLE);
                // Swaps the single-value block for the horizontal indicator strip.
                holder.singleCompare.setVisibility(View.GONE);
                holder.mRvMultiCompare.setVisibility(View.VISIBLE);
                // 展示多条数据的每条子指标信息（如果有）
                showMultiDataView(slotBean, holder.mRvMultiCompare);
            }
            // The chart is filled on both paths. Note that setChartData chooses its path by
            // indicator count, not by curveCount.
            setChartData(holder.mChart, slotBean);
        }
    }

    /**
     * Each drawable is given bounds at its minimum size once per call and shared by every item
     * built in this call. A null bean or an empty indicator list returns without touching the
     * RecyclerView.
     */
    private void showMultiDataView(DataSlotBean slotBean, RecyclerView recyclerView) {
        Drawable upDrawable = ConstantUtils.getDrawable(R.drawable.ic_show_up_red);
        Drawable downDrawable = ConstantUtils.getDrawable(R.drawable.ic_show_down_green);
        Drawable flatDrawable = ConstantUtils.getDrawable(R.drawable.ic_nos);
        Drawable lockDrawable = ConstantUtils.getDrawable(R.drawable.ic_data_lock_dark);
        upDrawable.setBounds(0, 0, upDrawable.getMinimumWidth(), upDrawable.getMinimumHeight());
        downDrawable.setBounds(0, 0, downDrawable.getMinimumWidth(), downDrawable.getMinimumHeight());
        flatDrawable.setBounds(0, 0, flatDrawable.getMinimumWidth(), flatDrawable.getMinimumHeight());
        lockDrawable.setBounds(0, 0, lockDrawable.getMinimumWidth(), lockDrawable.getMinimumHeight());

        if (slotBean != null) {
            List<DataDetailBean> indics = slotBean.getIndics();
            if (GlobalUtil.checkListEmpty(indics)) {
                return;
            }
            List<IndicItemBean> items = new ArrayList<>();
            for (int i = 0; i < indics.size(); i++) {
                DataDetailBean item = indics.get(i);
                // Uses the same filter as curveCount and setMultiChartDataNew: the first indicator
                // always, later ones only if they show a curve. i keeps the original index, so the
                // color square here and the chart series color both use SLOT_COLOR[i % length] and
                // match.
                if (i != 0 && item != null && !item.isShowCurve()) {
                    continue;
                }
                String id = item.getIndicID();
                String indicName = item.getIndicName();
                // 曲线数据缓存
                DataChartUtils.DataChartBean dataCache = DataMonitoringDetailsCache.INSTANCE.getDataCache(id);

                IndicItemBean indicItemBean = new IndicItemBean();
                indicItemBean.setIndicName(indicName);
                // A privileged indicator without a cache entry gets only its name, with no value,
                // color square or change icon.
                if (item.hasPrivilege()) {
                    if (dataCache != null) {
                        ShapeDrawable drawable = new ShapeDrawable(new RectShape());
                        String dataUnit = dataCache.getDataUnit();
                        DataDetailNewProto.DataDetailNew lastData = dataCache.getLastData();
                        // Colors wrap around; with a palette of length n, index n reuses the first
                        // color.
                        int indicColor = ChartConstant.SLOT_COLOR[i % ChartConstant.SLOT_COLOR.length];
                        drawable.getPaint().setColor(indicColor);
                        drawable.setBounds(0, 0, ScreenUtils.dp2px(8), ScreenUtils.dp2px(8));

                        indicItemBean.setTitleDraw(drawable);

                        if (lastData != null) {
                            double dataValue = lastData.getDataValue();
                            // The unit is appended unless it is empty or "--". Example: a unit of
                            // "%" yields number2Round's output followed by "%"; a unit of "--"
                            // yields the bare number.
                            boolean isNullUnit = TextUtils.isEmpty(dataUnit) || TextUtils.equals(dataUnit, "--");
                            indicItemBean.setValue(NumberFormatUtils.number2Round(dataValue) + (isNullUnit ? "" : dataUnit));
                        } else {
                            indicItemBean.setValue("--");
                        }

                        double huanBi = dataCache.getHuanBi();
                        // NaN and zero both show the flat icon, a positive change shows the up
                        // icon and a negative change the down icon.
                        if (Double.isNaN(huanBi)) {
                            indicItemBean.setChangeDraw(flatDrawable);
                        } else if (huanBi == 0) {
                            indicItemBean.setChangeDraw(flatDrawable);
                        } else if (huanBi > 0) {
                            indicItemBean.setChangeDraw(upDrawable);
                        } else {
                            indicItemBean.setChangeDraw(downDrawable);
                        }
                    }
                } else {
                    // A locked indicator shows a masked value, no change icon, and the lock icon
                    // in place of the color square.
                    indicItemBean.setValue("***");
                    indicItemBean.setChangeDraw(null);
                    indicItemBean.setTitleDraw(lockDrawable);
                }
                items.add(indicItemBean);
            }

            // A new strip adapter and layout manager are created on every bind, replacing whatever
            // the recycled row held.
            SlotBaseInfoAdapter infoAdapter = new SlotBaseInfoAdapter(mContext, false);
            LinearLayoutManager lm = new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false) {
                @Override
                public boolean canScrollHorizontally() {
                    return true;
                }
            };
            recyclerView.setLayoutManager(lm);
            recyclerView.setAdapter(infoAdapter);
            // When no items were built, the new adapter stays without data.
            if (!items.isEmpty()) {
                infoAdapter.setDataList(items);
            }
        }
    }

    /**
     * Opens the detail for a row. Out-of-range positions and a null list do nothing.
     */
    private void gotoDataDetail(int pos){
        if (mList != null && mList.size() > pos) {
            DataSlotBean slotBean = mList.get(pos);
            if (slotBean != null) {
                // Requires at least one privileged indicator, then the same "all privileged
                // indicators cached" rule used for showing content; otherwise a short toast is
                // shown.
                if (checkAllDataHasPrivilege(slotBean)) {
                    if (checkAllDataLoaded(slotBean)) {
                        // A negative slot id is routed to the web indicator page for the first
                        // indicator. Zero or positive ids open the native slot detail, with the
                        // bean serialized into the extras and the user flag set to true.
                        if (slotBean.getSlotId() < 0) {
                            // 单指标，跳转到指标详情
                            ARouter.getInstance().build(
                                    Uri.parse(CommonConfig.INSTANCE.getReactWebBaseUrl() +
                                            "/slotindic/" + slotBean.getIndics().get(0).getIndicID()))
                                    .navigation();
                        } else {
                            // 看板详情
                            ARouter.getInstance().build("/datacenter/mine/slot")
                                    .withSerializable("bundle_slot_bean", slotBean)
                                    .withBoolean("bundle_slot_is_user", true)
                                    .navigation();
                        }
                    } else {
                        ToastUtils.showShortToastSafe(mContext, mContext.getString(R.string.default_no_data));
                    }
                } else {
                    // The privilege dialog is created on first use and shared with the copy action
                    // in onClick.
                    if (mPrivilegeDialog == null) {
                        mPrivilegeDialog = new PrivilegeDialog(mContext);
                    }
                    mPrivilegeDialog.showNoPrivilegeDialog();
                }
            } else {
                // A null bean at a valid position also gets the no-data toast.
                ToastUtils.showShortToastSafe(mContext, mContext.getString(R.string.default_no_data));
            }
        }
    }

    @Override
    protected View getConvertView(ViewGroup parent) {
        // Passing the parent with attachToRoot false keeps the layout params of the item's root,
        // while the ListView attaches the returned view itself.
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.item_data_slot, parent, false);
    }

    @Override
    protected ViewHolder holderChildView(View convertView) {
        return new ViewHolder(convertView);
    }

    /**
     * Looks up every row view once per inflated row. Only position changes between binds.
     */
    static class ViewHolder {

        TextView mTvItemTitle, mNoDataText;

        LinearLayout singleCompare;
        TextView mTvKey1, mTvKey2, mTvKey3, mTvValue1, mTvValue2, mTvValue3;

        RecyclerView mRvMultiCompare;

        TextView mTvSource, mTvFrequency, mTvTime;
        ProgressBar mIconLoading;
        TextView mTvFresh;
        DataSlotChart mChart;
        LinearLayout mLlSourceContainer;
        /**
         * The list index of the row most recently bound to this holder, rewritten on each getView.
         */
        int position;
        /**
         * Each holder loads its own lock drawable, so setting its bounds in setContentView does
         * not affect other rows.
         */
        Drawable iconDataLock;

        ViewHolder(View contentView) {
            mTvItemTitle = (TextView) contentView.findViewById(R.id.tv_itemTitle);
            mNoDataText = (TextView) contentView.findViewById(R.id.no_data_text);

            singleCompare = (LinearLayout) contentView.findViewById(R.id.single_compare);
            mTvKey1 = (TextView) contentView.findViewById(R.id.tv_key1);
            mTvKey2 = (TextView) contentView.findViewById(R.id.tv_key2);
            mTvKey3 = (TextView) contentView.findViewById(R.id.tv_key3);
            mTvValue1 = (TextView) contentView.findViewById(R.id.tv_value1);
            mTvValue2 = (TextView) contentView.findViewById(R.id.tv_value2);
            mTvValue3 = (TextView) contentView.findViewById(R.id.tv_value3);

            mRvMultiCompare = (RecyclerView) contentView.findViewById(R.id.rv_multiCompare);

            mTvSource = (TextView) contentView.findViewById(R.id.tv_source);
            mTvFrequency = (TextView) contentView.findViewById(R.id.tv_frequency);
            mTvTime = (TextView) contentView.findViewById(R.id.tv_time);
            mIconLoading = (ProgressBar) contentView.findViewById(R.id.iconLoading);
            mTvFresh = (TextView) contentView.findViewById(R.id.tv_fresh);
            mChart = (DataSlotChart) contentView.findViewById(R.id.data_slot_chart);
            mLlSourceContainer = (LinearLayout) contentView.findViewById(R.id.ll_source_container);
            iconDataLock = ContextCompat.getDrawable(contentView.getContext(), R.drawable.ic_data_lock_dark);
        }
    }

    @Override
    public boolean onLongClick(View v) {
        // mContext must be an Activity, because it is cast for the popup. Nothing happens while
        // that Activity is finishing.
        if (mContext != null && !((Activity) mContext).isFinishing()) {
            // Pixel offset passed to the popup's show call together with the pressed row as
            // anchor.
            int offsetPx = 70;
            // A 50 ms vibration gives feedback for the long press.
            VibrateHelper.simpleVibrate(mContext, 50);
            ViewHolder holder = (ViewHolder) v.getTag();
            // The popup is created once with this adapter as its listener; later long presses only
            // update its row position before showing it again.
            if (mPopWindow == null) {
                mPopWindow = new DataDetailPopWindow(((Activity) mContext), this);
            }
            mPopWindow.setPosition(holder.position);
            mPopWindow.show(((Activity) mContext), v, offsetPx);
        }
        // Returning true consumes the long press, so the framework does not deliver the row click
        // after it.
        return true;
    }

    @Override
    public void onClick(View view) {
        // Runs only once the popup exists and a list is loaded, dismissing the popup before
        // acting.
        if (mPopWindow != null && mList != null) {
            mPopWindow.dismiss();
            // The view stays disabled while the action runs and is re-enabled at the end of the
            // method on every path.
            view.setEnabled(false);
            // A user who is not logged in is sent to the login route instead of performing the
            // action.
            if (!User.INSTANCE.isLogin()){
                ARouter.getInstance().build("/dycloud/mobile/input").navigation();
            } else {
                // The view's tag must be an Integer row index; the cast unboxes it.
                int index = (int) view.getTag();
                if (view.getId() == R.id.tv_top) {

                    // Row 0 is already at the top, so no request is made for it.
                    if (index != 0) {
                        DataSlotBean slotBean = mList.get(index);
                        // Moves the slot by its id string. The callback toasts only for a non-null
                        // result but refreshes the list either way.
                        DataGroupManager.INSTANCE.locationMoveMonitorSlot(new CallBackListener() {
                            @Override
                            public void callbackMethod(Object result) {
                                if (result != null) {
                                    ToastUtils.showShortToastSafe(Utils.getContext(), mContext.getString(R.string.already_to_top));
                                }
                                notifyDataSetChanged();
                            }
                        }, String.valueOf(slotBean.getSlotId()), null);
                    }
                } else if (view.getId() == R.id.tv_delete){
                    deleteStock(index);
                } else if (view.getId() == R.id.tv_create_duplicate) {
                    DataSlotBean slotBean = mList.get(index);
                    if (slotBean != null) {
                        // Copying needs at least one privileged indicator; a fully locked slot
                        // shows the privilege dialog instead.
                        boolean hasPrivilege = checkAllDataHasPrivilege(slotBean);
                        if (hasPrivilege) {
                            DataSlotBean duplicateBean = new DataSlotBean();
                            duplicateBean.setSlotId(-1);
                            duplicateBean.setSupervisorId(-1);
                            duplicateBean.setIndics(slotBean.getIndics());
                            duplicateBean.setTitle(slotBean.getTitle());

                            // The dialog is created once. setList and show run only when it is not
                            // already showing, so a second tap does not reset an open dialog.
                            if (mGroupModifyDialog == null) {
                                mGroupModifyDialog = new SlotGroupModifyDialog(mContext);
                            }
                            if (!mGroupModifyDialog.isShowing()) {
                                mGroupModifyDialog.setList(slotBean, DataGroupManager.INSTANCE.getGroupBeans());
                                mGroupModifyDialog.show();
                            }
                        } else {
                            if (mPrivilegeDialog == null) {
                                mPrivilegeDialog = new PrivilegeDialog(mContext);
                            }
                            mPrivilegeDialog.showNoPrivilegeDialog();
                        }
                    }
                } else if (view.getId() == R.id.tv_feed_back) {
                    // 反馈
                    IFeedBackService feedBackService = ARouter.getInstance().navigation(IFeedBackService.class);
                    // The feedback service is looked up by interface through ARouter, and a null
                    // result means no action is taken.
                    if (feedBackService != null) {
                        feedBackService.openFeedBack();
                    }
                }
            }
        }
        // Re-enables the view, also when the popup was missing and nothing ran.
        view.setEnabled(true);
    }


    /**
     * Opens the delete dialog for the row at pos, creating it on first use.
     */
    private void deleteStock(int pos){
        if (mSlotDeleteDialog == null) {
            mSlotDeleteDialog = new SlotDeleteDialog(mContext);
        }
        // An already open dialog keeps its current bean and is not shown twice.
        if (!mSlotDeleteDialog.isShowing()) {
            mSlotDeleteDialog.setSlotBean(mList.get(pos));
            mSlotDeleteDialog.show();
        }
    }

    /**
     * Privilege dialog created on first use by gotoDataDetail or the copy action.
     */
    private PrivilegeDialog mPrivilegeDialog;
    @Override
    public void callbackMethod(Object result) {
        if (result != null) {
            mSlotListAdapterInterface.onCopyCompleted();
        }
    }

    /**
     * Implemented by the host to react when a copy completes.
     */
    public interface IAdapterInterface {

        void onCopyCompleted();
    }

    /**
     * One indicator uses setSingleChartData and more use setMultiChartDataNew. An empty list
     * leaves the chart unchanged.
     */
    private void setChartData(DataSlotChart mChart, DataSlotBean slotBean) {
        if (slotBean != null && !slotBean.getIndics().isEmpty()) {
            if (slotBean.getIndics().size() <= 1) {
                // 获取单个数据图表的数据
                setSingleChartData(slotBean, mChart);
            } else {
                // 获取多个数据图表的数据
                setMultiChartDataNew(slotBean, mChart);
            }
        }
    }

    /**
     * Draws one indicator from its cache entry; when the entry is missing the chart is not
     * touched.
     */
    private void setSingleChartData(DataSlotBean slotBean, DataSlotChart mChart) {
        DataDetailBean item = slotBean.getIndics().get(0);

        DataChartUtils.DataChartBean dataChartBean = DataMonitoringDetailsCache.INSTANCE.getDataCache(item.getIndicID());
        if (dataChartBean != null) {
            int visual = dataChartBean.getDefaultVisual();
            List<String> xVals = new ArrayList<>();
            List<MPLine> lines = new ArrayList<>();
            List<MPBar> bars = new ArrayList<>();

            DataChartUtils.DataMaxMin maxMin = dataChartBean.getDataMaxMin();

            // The default bound "--" becomes "0.00" so Float.valueOf does not throw. Example: "--"
            // becomes 0.0f and "12.5" becomes 12.5f.
            float max = Float.valueOf("--".equals(maxMin.getDefaultMax(dataChartBean.getDataFrequency())) ? "0.00" : maxMin.getDefaultMax(dataChartBean.getDataFrequency()));
            float min = Float.valueOf("--".equals(maxMin.getDefaultMin(dataChartBean.getDataFrequency())) ? "0.00" : maxMin.getDefaultMin(dataChartBean.getDataFrequency()));

            // Series are built only with privilege. Without it the lists stay empty and the chart
            // is cleared below with the no-privilege text.
            if (dataChartBean.isHasPrivilege()) {

                // Visual codes: 1 line, 3 filled area, 4 single bar, 5 multiple lines, 6 stacked
                // bars. Any other code leaves labels and series empty, yet the chart is still
                // configured and show() is called.
                switch (visual){
                    case 1:
                        DataChartUtils.SingleLine singleLine = dataChartBean.getSingleLine();
                        xVals = singleLine.getSingleDefaultXVals();
                        lines.add(new MPLine.Builder()
                                .setName("line_base")
                                .setColor(ChartConstant.COLOR_BASE)
                                .setValues(singleLine.getSingleDefaultYVals(xVals))
                                .setUnit(dataChartBean.getDataUnit())
                                .setUnitVisible(true)
                                .build());
                        mChart.setForMultiple(false);
                        mChart.setVisibility(View.VISIBLE);
                        break;
                    case 3:
                        DataChartUtils.SingleLine singleArea = dataChartBean.getSingleLine();
                        xVals = singleArea.getSingleDefaultXVals();
                        lines.add(new MPLine.Builder()
                                .setName("line_base")
                                .setColor(ChartConstant.COLOR_BASE)
                                .setValues(singleArea.getSingleDefaultYVals(xVals))
                                .setUnit(dataChartBean.getDataUnit())
                                .setUnitVisible(true)
                                .setFill(true)
                                .build());
                        mChart.setForMultiple(false);
                        mChart.setVisibility(View.VISIBLE);
                        break;
                    case 4:
                        DataChartUtils.SingleLine histogramSingleLine = dataChartBean.getHistogramSingleLine();
                        xVals = histogramSingleLine.getSingleDefaultXVals();
                        bars.add(new MPBar.Builder()
                                .setName("bar_base")
                                .setColor(ChartConstant.COLOR_BAR)
                                .setValues(histogramSingleLine.getSingleDefaultYVals(xVals))
                                .setUnit(dataChartBean.getDataUnit())
                                .setUnitVisible(true)
                                .build());
                        mChart.setForMultiple(false);
                        mChart.setVisibility(View.VISIBLE);
                        break;
                    case 5:
                        DataChartUtils.MultipleLine multipleLine = dataChartBean.getMultipleLine();
                        xVals = multipleLine.getXVals();
                        List<List<Entry>> baseListList = multipleLine.getMultipleDefaultYVals(xVals);
                        if (baseListList != null && !baseListList.isEmpty()) {
                            // 添加曲线
                            for (int i = 0; i < baseListList.size(); i++) {
                                List<Entry> entryList = baseListList.get(i);
                                // Colors cycle every four series; for example line4 reuses the
                                // color of line0.
                                lines.add(new MPLine.Builder()
                                        .setName("line" + i)
                                        .setMode(LineDataSet.Mode.LINEAR)
                                        .setColor(ChartConstant.COLORS_SERIES_5[i % 4])
                                        .setValues(entryList)
                                        .setUnit(dataChartBean.getDataUnit())
                                        .setUnitVisible(true)
                                        .build());
                            }
                            // For multiple lines the axis range comes from the plotted series
                            // instead of the cached default max and min.
                            max = multipleLine.getMultipleMaxMinByRand(baseListList)[0];
                            min = multipleLine.getMultipleMaxMinByRand(baseListList)[1];
                        }

                        mChart.setForMultiple(true);
                        mChart.setVisibility(View.VISIBLE);
                        break;
                    case 6:
                        DataChartUtils.MultipleLine histogramMultipleLine = dataChartBean.getHistogramMultipleLine();
                        xVals = histogramMultipleLine.getXVals();
                        List<BarEntry> barEntryList = histogramMultipleLine.getHistogramMultipleDefaultYVals(xVals);
                        // The number of colors is the stack size of the first entry's y values, so
                        // every entry is expected to have the same number of stacked values.
                        if (barEntryList != null && !barEntryList.isEmpty()) {
                            // 添加柱子
                            int size = barEntryList.get(0).getYVals().length;
                            bars.add(new MPBar.Builder()
                                    .setName("bar1")
                                    .setColors(ChartTool.getColorsBySize(size))
                                    .setValues(barEntryList)
                                    .setUnit(dataChartBean.getDataUnit())
                                    .setUnitVisible(true)
                                    .build());
                            max = histogramMultipleLine.getHistogramMultipleMaxMinByRand(barEntryList)[0];
                            min = histogramMultipleLine.getHistogramMultipleMaxMinByRand(barEntryList)[1];
                        }
                        mChart.setForMultiple(true);
                        mChart.setVisibility(View.VISIBLE);
                        break;
                }
            }

            // Pads the max/min by a factor of 1.2 to get the left axis range, with the cubic-line
            // flag derived from the visual.
            float[] maxmin = ChartTool.getXAxisMaxmin(max, min, 1.2f, ChartTool.isCubicLine(visual));

            // Cell charts ignore touch, so taps on the chart reach the row's click listener.
            mChart.setTouchEnabled(false);
            mChart.setForCell(true);
            mChart.setLeftAxisValue(0, maxmin[0], maxmin[1], null);
            mChart.setLabels(xVals);
            mChart.setLines(lines);
            mChart.setBars(bars);

            // Only the cache entry's own privilege decides between clearing the chart with the
            // no-privilege text and showing it.
            if (!dataChartBean.isHasPrivilege()) {
                mChart.setNoDataText(mContext.getString(R.string.no_privilege_description));
                mChart.clear();
            } else {
                mChart.setNoDataText(mContext.getString(R.string.default_no_data));
                mChart.show();
            }
        }
    }

    /**
     * Precondition: getView reaches this only through setContentView when the slot's default chart
     * bean is cached, so slotChartBean is not null here.
     */
    private void setMultiChartDataNew(DataSlotBean slotBean, DataSlotChart mChart) {

        List<MPLine> lines = new ArrayList<>();
        List<MPBar> bars = new ArrayList<>();
        // 获取默认图表的数据
        DataChartUtils.DataSlotChartBean slotChartBean = DataMonitoringDetailsCache.INSTANCE.getSlotDefaultChartBean(String.valueOf(slotBean.getSlotId()));
        List<String> xVals = slotChartBean.getXVals();

        ArrayList<DataDetailBean> indicsTemp = slotBean.getIndics();
        int size = indicsTemp.size();
        // i indexes both the indicators and the slot chart's entry lists, while indexCount counts
        // series taken, capped at 8. Example: ten indicators that all show curves draw indices 0
        // to 7 and stop at i = 8. If index 2 is hidden it does not count, so indices 0, 1 and 3 to
        // 8 are taken.
        for (int i = 0, indexCount = 0; i < size; i++) {
            DataDetailBean item = indicsTemp.get(i);
            if (i != 0 && item != null && !item.isShowCurve()) {
                continue;
            }
            // 控制最大绘制线条数量
            if (indexCount >= 8) {
                break;
            }
            ++ indexCount;

            // Same element as item above, read again from the bean.
            DataDetailBean indicBean = slotBean.getIndics().get(i);
            DataChartUtils.DataChartBean dataCache = DataMonitoringDetailsCache.INSTANCE.getDataCache(indicBean.getIndicID());
            int visual = indicBean.getChartType();
            // A series is drawn only when the indicator is cached and the slot chart has an entry
            // list at i. A skipped series still counts toward the cap of 8.
            if (dataCache != null && slotChartBean.getEntryList().size() > i) {
                DataChartUtils.DataMaxMin maxMin = dataCache.getDataMaxMin();
                // Each series gets its own range from the slot's default month, padded by 1.2 and
                // carried into the series through setMax and setMin.
                float max = ChartTool.formatValue(maxMin.getMaxByType(DataChartUtils.getSlotDefaultMonth(slotBean)));
                float min = ChartTool.formatValue(maxMin.getMinByType(DataChartUtils.getSlotDefaultMonth(slotBean)));
                float[] maxmin = ChartTool.getXAxisMaxmin(max, min, 1.2f, false);
                if (dataCache.isHasPrivilege()) {
                    // The indicator's own chart type chooses the series kind: 1 line, 3 filled
                    // area, 4 bar taken from the bar entry list. Other types add nothing.
                    switch (visual) {
                        // Only the first series shows its axis and unit label. The axis each
                        // series depends on is chosen by ChartTool from the index.
                        case 1:
                            // 一级坐标轴只展示第一条曲线的单位标签
                            MPLine line = new MPLine.Builder()
                                    .setName(ChartConstant.SLOT_TYPE[i])
                                    .setColor(ChartConstant.SLOT_COLOR[i % ChartConstant.SLOT_COLOR.length])
                                    .setDependency(ChartTool.getDependencyByIndex(i))
                                    .setDependencyIndex(i)
                                    .setUnit(dataCache.getDataUnit())
                                    .setAxisVisible(i == 0)
                                    .setUnitVisible(i == 0)
                                    .setValues(slotChartBean.getEntryList().get(i))
                                    .setMax(maxmin[0])
                                    .setMin(maxmin[1])
                                    .build();
                            lines.add(line);
                            mChart.setForMultiple(false);
                            break;
                        // Same as case 1, with the area under the line filled.
                        case 3:
                            MPLine singleAreaMpLine = new MPLine.Builder()
                                    .setName(ChartConstant.SLOT_TYPE[i])
                                    .setColor(ChartConstant.SLOT_COLOR[i % ChartConstant.SLOT_COLOR.length])
                                    .setUnit(dataCache.getDataUnit())
                                    .setAxisVisible(i == 0)
                                    .setUnitVisible(i == 0)
                                    .setDependency(ChartTool.getDependencyByIndex(i))
                                    .setDependencyIndex(i)
                                    .setValues(slotChartBean.getEntryList().get(i))
                                    .setMax(maxmin[0])
                                    .setMin(maxmin[1])
                                    .setFill(true)
                                    .build();
                            lines.add(singleAreaMpLine);
                            mChart.setForMultiple(false);
                            break;
                        // Bars take their values from the slot chart's bar entry list at the same
                        // index.
                        case 4:
                            MPBar mpBar = new MPBar.Builder()
                                    .setName(ChartConstant.SLOT_TYPE[i])
                                    .setColor(ChartConstant.SLOT_COLOR[i % ChartConstant.SLOT_COLOR.length])
                                    .setUnit(dataCache.getDataUnit())
                                    .setAxisVisible(i == 0)
                                    .setUnitVisible(i == 0)
                                    .setDependency(ChartTool.getDependencyByIndex(i))
                                    .setDependencyIndex(i)
                                    .setValues(slotChartBean.getBarEntryList().get(i))
                                    .setMax(maxmin[0])
                                    .setMin(maxmin[1])
                                    .build();
                            bars.add(mpBar);
                            mChart.setForMultiple(false);
                            break;
                    }
                }
            }
        }

        // Combines the ranges of all series into the chart's axes before labels and series are
        // set.
        ChartTool.setMaxmin(lines, bars, mChart);
        mChart.setTouchEnabled(false);
        mChart.setForCell(true);
        mChart.setLabels(xVals);
        mChart.setLines(lines);
        mChart.setBars(bars);

        // 只要看板中存在有权限的数据
        if (!checkAllDataHasPrivilege(slotBean)) {
            // The chart is cleared only when no indicator has privilege; a single visible
            // indicator is enough to show it.
            mChart.setNoDataText(mContext.getString(R.string.no_privilege_description));
            mChart.clear();
        } else {
            mChart.setNoDataText(mContext.getString(R.string.default_no_data));
            mChart.show();
        }
    }
}
