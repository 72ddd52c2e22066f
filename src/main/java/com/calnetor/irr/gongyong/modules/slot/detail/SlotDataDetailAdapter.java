/*
 * Binds each chart bean in the list to one card row. For each row it finds the indicator in the
 * slot bean with the same ID and fills in the title, latest value, change percentages, high/low
 * range, source and period date. setDataSlotBean has to be called before the list is shown,
 * because getView walks mDataSlotBean's indicators without a null check. Rows without privilege
 * show a lock icon, hide two lines and mask the latest value. Tapping a privileged row opens a web
 * page built from the indicator ID; tapping any other row shows one privilege dialog that all rows
 * share, created on first use.
 */
package com.calnetor.irr.gongyong.modules.slot.detail;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.bdb.rrp.common.pb.bean.DataDetailNewProto;
import com.calnetor.common_utils.Utils;
import com.calnetor.iia.module_common.CommonConfig;
import com.calnetor.irr.gongyong.R;
import com.calnetor.irr.gongyong.comm.adapter.BaseListAdapter;
import com.calnetor.irr.gongyong.comm.view.AutoFontSizeTextView;
import com.calnetor.irr.gongyong.comm.view.mpcharts.DataChartUtils;
import com.calnetor.irr.gongyong.modules.slot.model.bean.DataDetailBean;
import com.calnetor.irr.gongyong.modules.slot.model.bean.DataSlotBean;
import com.calnetor.irr.gongyong.modules.slot.privilege.PrivilegeDialog;
import com.calnetor.irr.gongyong.utils.NumberFormatUtils;
import com.growingio.android.sdk.autoburry.VdsAgent;

public class SlotDataDetailAdapter extends BaseListAdapter<DataChartUtils.DataChartBean,SlotDataDetailAdapter.ViewHolder> {

    /**
     * Holds per-indicator metadata: name, frequency, privilege, source and period date. Rows are
     * matched to it by indicator ID, so it needs an entry for each chart bean, or that row is left
     * unbound.
     */
    private DataSlotBean mDataSlotBean;
    /**
     * Created on the first tap on a locked row and reused for later taps.
     */
    private PrivilegeDialog mPrivilegeDialog;

    public void setDataSlotBean(DataSlotBean dataSlotBean) {
        mDataSlotBean = dataSlotBean;
    }

    public SlotDataDetailAdapter(Context context) {
        super(context);
    }

    @Override
    protected void getView(int position, View convertView, final ViewHolder viewHolder, ViewGroup parent) {
        final DataChartUtils.DataChartBean itemChartBean = mList.get(position);
        DataDetailBean mDataDetailBean = null;
        // Linear search that takes the first indicator whose getIndicID equals the chart bean's
        // getID. A null chart bean never matches.
        for (DataDetailBean indic : mDataSlotBean.getIndics()) {
            if (itemChartBean != null && TextUtils.equals(indic.getIndicID(), itemChartBean.getID())) {
                mDataDetailBean = indic;
                break;
            }
        }
        // With no match it returns before touching any view, so the row keeps whatever content its
        // views already held.
        if (mDataDetailBean == null)
            return;
        viewHolder.mTvLatest.setAutoFitTextSize(true);
        // Only the first row gets the drawable with rounded top corners. Every other header gets
        // the flat H1 color, so the rows read as one card.
        if (position == 0) {
            viewHolder.mHeaderContainer.setBackgroundResource(R.drawable.rectangle_solid_h1_corner_5_top_size);
        } else {
            viewHolder.mHeaderContainer.setBackgroundColor(viewHolder.COLOR_H1);
        }
        // Lines are reset to W1 on every bind because the click handler below paints them H1.
        // Without this, a tapped row whose view is reused would stay highlighted.
        viewHolder.mLine1.setBackgroundColor(viewHolder.COLOR_W1);
        viewHolder.mLine2.setBackgroundColor(viewHolder.COLOR_W1);
        viewHolder.mLine3.setBackgroundColor(viewHolder.COLOR_W1);
        // A non-empty frequency is appended in full-width parentheses. For example, name "GDP"
        // with frequency "Q" gives "GDP（Q）".
        if (TextUtils.isEmpty(mDataDetailBean.getFrequency()))
            viewHolder.mTvTitle.setText(mDataDetailBean.getIndicName());
        else
            viewHolder.mTvTitle.setText(mDataDetailBean.getIndicName() + String.format("（%s）", mDataDetailBean.getFrequency()));

        if (mDataDetailBean.hasPrivilege()) {
            // 有权限
            DataChartUtils.DataChartBean mDataChartBean = mList.get(position);
            // Clears the lock icon that a reused row may still carry from a locked indicator.
            viewHolder.mTvTitle.setCompoundDrawables(null, null, null, null);//data_lock
            viewHolder.mLine2.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(viewHolder.mLine2, View.VISIBLE);
            viewHolder.mLine3.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(viewHolder.mLine3, View.VISIBLE);
            // NaN means no value and shows grey text with the no-data string. Zero is black; a
            // positive value is R1 with an explicit "+" prefix; a negative value is G2 and keeps
            // the minus sign from the formatter.
            if (Double.isNaN(mDataChartBean.getHuanBi())) {
                viewHolder.mTvHuanbi.setTextColor(Utils.getContext().getResources().getColor(R.color.color_H10));
                viewHolder.mTvHuanbi.setText(mContext.getString(R.string.no_data));
            } else if (mDataChartBean.getHuanBi() == 0) {
                viewHolder.mTvHuanbi.setTextColor(Utils.getContext().getResources().getColor(R.color.color_Black));
                viewHolder.mTvHuanbi.setText(NumberFormatUtils.number2StringWithPercent(mDataChartBean.getHuanBi()));
            } else if (mDataChartBean.getHuanBi() > 0) {
                viewHolder.mTvHuanbi.setTextColor(Utils.getContext().getResources().getColor(R.color.color_R1));
                viewHolder.mTvHuanbi.setText("+" + NumberFormatUtils.number2StringWithPercent(mDataChartBean.getHuanBi()));
            } else {
                viewHolder.mTvHuanbi.setTextColor(Utils.getContext().getResources().getColor(R.color.color_G2));
                viewHolder.mTvHuanbi.setText(NumberFormatUtils.number2StringWithPercent(mDataChartBean.getHuanBi()));
            }

            // Applies the same four-way coloring as above to getTongBi.
            if (Double.isNaN(mDataChartBean.getTongBi())) {
                viewHolder.mTvTongbi.setTextColor(Utils.getContext().getResources().getColor(R.color.color_H10));
                viewHolder.mTvTongbi.setText(mContext.getString(R.string.no_data));
            } else if (mDataChartBean.getTongBi() == 0) {
                viewHolder.mTvTongbi.setTextColor(Utils.getContext().getResources().getColor(R.color.color_Black));
                viewHolder.mTvTongbi.setText(NumberFormatUtils.number2StringWithPercent(mDataChartBean.getTongBi()));
            } else if (mDataChartBean.getTongBi() > 0) {
                viewHolder.mTvTongbi.setTextColor(Utils.getContext().getResources().getColor(R.color.color_R1));
                viewHolder.mTvTongbi.setText("+" + NumberFormatUtils.number2StringWithPercent(mDataChartBean.getTongBi()));
            } else {
                viewHolder.mTvTongbi.setTextColor(Utils.getContext().getResources().getColor(R.color.color_G2));
                viewHolder.mTvTongbi.setText(NumberFormatUtils.number2StringWithPercent(mDataChartBean.getTongBi()));
            }

            // For percent units the max and min strings get a "%" suffix; other units show them
            // bare. getDataMaxMin is dereferenced without a check, so it has to be non-null for
            // privileged rows.
            if (TextUtils.equals(mDataChartBean.getDataUnit(), "%")) {
                viewHolder.mTvHigh.setText(mDataChartBean.getDataMaxMin().getTotalMax() + "%");
                viewHolder.mTvLow.setText(mDataChartBean.getDataMaxMin().getTotalMin() + "%");
            } else {
                viewHolder.mTvHigh.setText(mDataChartBean.getDataMaxMin().getTotalMax());
                viewHolder.mTvLow.setText(mDataChartBean.getDataMaxMin().getTotalMin());
            }

            // The latest point of the series. Null means there is no data point, and the row shows
            // the no-data string.
            DataDetailNewProto.DataDetailNew mDataBean = mDataChartBean.getLastData();
            if (mDataBean != null) {
                // The unit picks the suffix. "%" is appended directly, a unit equal to the
                // localized no-data string is dropped, and any other unit follows a space. For
                // example, value 12.3 with unit "t" shows number2Round(12.3) + " t".
                if (TextUtils.equals("%", mDataChartBean.getDataUnit()))
                    viewHolder.mTvLatest.setText(NumberFormatUtils.number2Round(mDataBean.getDataValue()) + mDataChartBean.getDataUnit());
                else if(TextUtils.equals(Utils.getContext().getString(R.string.no_data), mDataChartBean.getDataUnit())) {
                    viewHolder.mTvLatest.setText(NumberFormatUtils.number2Round(mDataBean.getDataValue()));
                } else {
                    viewHolder.mTvLatest.setText(NumberFormatUtils.number2Round(mDataBean.getDataValue()) + " " + mDataChartBean.getDataUnit());
                }
            } else {
                viewHolder.mTvLatest.setText(mContext.getString(R.string.no_data));
            }
        } else {
            // 无权限
            viewHolder.mTvTitle.setCompoundDrawables(viewHolder.mIconDataLock, null, null, null);
            viewHolder.mLine2.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(viewHolder.mLine2, View.GONE);
            viewHolder.mLine3.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(viewHolder.mLine3, View.GONE);
            viewHolder.mTvLatest.setText("***");
        }

        // Source and period date are shown for locked rows too, falling back to the no-data string
        // when empty.
        viewHolder.mTvSource.setText(TextUtils.isEmpty(mDataDetailBean.getDataSource()) ? mContext.getString(R.string.no_data) : mDataDetailBean.getDataSource());
        // Final copy so the anonymous listener can capture the matched indicator.
        DataDetailBean finalMDataDetailBean = mDataDetailBean;
        // Each bind replaces the previous listener, so a reused view always acts on the indicator
        // it currently shows.
        viewHolder.mLlContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // hasPrivilege is called again at tap time. Privileged taps paint all three lines
                // H1, then navigate through ARouter to the web base URL + "/slotindic/" +
                // indicator ID. The next bind resets the lines to W1.
                if (finalMDataDetailBean.hasPrivilege()) {
                    viewHolder.mLine1.setBackgroundColor(viewHolder.COLOR_H1);
                    viewHolder.mLine2.setBackgroundColor(viewHolder.COLOR_H1);
                    viewHolder.mLine3.setBackgroundColor(viewHolder.COLOR_H1);
                    ARouter.getInstance()
                            .build(Uri.parse(CommonConfig.INSTANCE.getReactWebBaseUrl() +
                                    "/slotindic/" + finalMDataDetailBean.getIndicID()))
                            .navigation();
                } else {
                    // The dialog is built once with the adapter's context and shown again on later
                    // taps from any row.
                    if (mPrivilegeDialog == null)
                        mPrivilegeDialog = new PrivilegeDialog(mContext);
                    mPrivilegeDialog.showNoPrivilegeDialog();
                }
            }
        });
        if (TextUtils.isEmpty(mDataDetailBean.getPeriodDate())) {
            viewHolder.mTvTime.setText(mContext.getString(R.string.no_data));
        } else {
            viewHolder.mTvTime.setText(mDataDetailBean.getPeriodDate());
        }
    }

    @Override
    protected View getConvertView() {
        // Inflated with a null root, so the inflater does not apply item_slot_single_data's root
        // layout params.
        return View.inflate(mContext, R.layout.item_slot_single_data, null);
    }

    @Override
    protected ViewHolder holderChildView(View convertView) {
        return new ViewHolder(convertView);
    }

    /**
     * Caches the child views, plus the two colors and the lock drawable that are resolved once per
     * inflated row, so binding does not look those up again.
     */
    static class  ViewHolder {
        Drawable mIconDataLock;
        int COLOR_H1;
        int COLOR_W1;
        TextView mTvTitle;
        TextView mTvSource;
        AutoFontSizeTextView mTvLatest;

        TextView mTvTime;
        TextView mTvHuanbi;
        TextView mTvTongbi;
        TextView mTvHigh;
        TextView mTvLow;
        LinearLayout mLlContainer;
        LinearLayout mHeaderContainer;
        LinearLayout mLine1;
        LinearLayout mLine2;
        LinearLayout mLine3;

        public ViewHolder(View view) {
            mTvTitle = view.findViewById(R.id.tv_data_title);
            mTvSource = view.findViewById(R.id.tv_data_source);
            mTvLatest = view.findViewById(R.id.tv_latest_value);
            mTvTime = view.findViewById(R.id.tv_data_time);
            mTvHuanbi = view.findViewById(R.id.tv_huanbi_value);
            mTvTongbi = view.findViewById(R.id.tv_tongbi_value);
            mTvHigh = view.findViewById(R.id.tv_high_value);
            mTvLow = view.findViewById(R.id.tv_low_value);
            mLlContainer = view.findViewById(R.id.ll_container);
            mHeaderContainer = view.findViewById(R.id.ll_item_header_container);
            mLine1 = view.findViewById(R.id.ll_line_1);
            mLine2 = view.findViewById(R.id.ll_line_2);
            mLine3 = view.findViewById(R.id.ll_line_3);
            COLOR_H1 = ContextCompat.getColor(view.getContext(), R.color.color_H1);
            COLOR_W1 = ContextCompat.getColor(view.getContext(), R.color.color_W1);
            mIconDataLock = ContextCompat.getDrawable(view.getContext(), R.drawable.ic_data_lock_dark);
            // setCompoundDrawables draws a drawable within its bounds, so the bounds are set here
            // to the icon's minimum size; without them the lock icon would not appear.
            mIconDataLock.setBounds(0, 0, mIconDataLock.getMinimumWidth(), mIconDataLock.getMinimumHeight());
        }
    }
}
