/*
 * Binds economic-calendar indicators to list rows and opens an indicator's detail page when a row
 * is tapped. getView hands each indicator to the row's ViewHolder and hides the divider on the
 * last row. setIndicator writes the previous, forecast and published values and the year-on-year
 * and period-on-period rates, all with two decimals. It colours the rates and puts an arrow icon
 * on them. The holder keeps the indicator it last bound so that onViewClicked can build the route
 * from it.
 */
package com.calnetor.irr.gongyong.modules.calendar.newcalendar2.data;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.bdb.rrp.common.pb.bean.CalendarEventProto.ECOCalendarEvent;
import com.calnetor.common_utils.Utils;
import com.calnetor.iia.module_common.CommonConfig;
import com.calnetor.irr.gongyong.R;
import com.calnetor.irr.gongyong.comm.adapter.ArrayListAdapter;
import com.calnetor.irr.gongyong.comm.view.ExpandableTextView;
import com.calnetor.irr.gongyong.modules.slot.model.bean.DataDetailBean;
import com.calnetor.irr.gongyong.modules.slot.model.bean.DataSlotBean;
import com.growingio.android.sdk.autoburry.VdsAgent;

import java.math.RoundingMode;
import java.text.NumberFormat;
import java.util.ArrayList;

public class EconomicDataDetailListAdapter extends ArrayListAdapter<ECOCalendarEvent.ECOCalendarEventIndicator, EconomicDataDetailListAdapter.ViewHolder> {

    public EconomicDataDetailListAdapter(Context context) {
        super(context);
    }

    @Override
    protected void getView(int position, View convertView, ViewHolder holder, ViewGroup parent) {

        // Binds only when the position is inside the list; otherwise the holder keeps showing
        // whatever it held before.
        if (mList.size() > position) {
            holder.setIndicator(mList.get(position));
        }
        //是否显示分割线
        if (position == mList.size() - 1) {
            // Only the final row hides its divider: with 3 items, position 2 hides it while
            // positions 0 and 1 show it.
            holder.setDividerVisible(false);
        } else {
            holder.setDividerVisible(true);
        }
    }

    @Override
    protected View getConvertView(ViewGroup parent) {
        // Inflated with no parent, so no layout parameters from a parent are applied to the row
        // root.
        return View.inflate(mContext, R.layout.economic_data_item , null);
    }

    @Override
    protected ViewHolder holderChildView(View convertView) {
        return new ViewHolder(convertView, mContext);
    }

    /**
     * Holds one row's views, colours and icons resolved once from the context, a shared number
     * formatter and the indicator currently shown.
     */
    public static class ViewHolder {

        ExpandableTextView tvDataTitle;
        ExpandableTextView tvValueBefore;
        ExpandableTextView tvValueForecast;
        ExpandableTextView tvValuePublish;
        ExpandableTextView tvYoy;
        ExpandableTextView tvMom;
        View divider;

        String nodata;
        int RED, GREEN, DARK;
        Drawable riseIcon, dropIcon;
        /**
         * Formats with exactly two fraction digits, rounding half-up and no grouping: 1234.567
         * gives "1234.57" and 3 gives "3.00". The decimal separator follows the default locale.
         */
        private NumberFormat mNumberFormat;

        /**
         * Set on every setIndicator call and read by onViewClicked.
         */
        private ECOCalendarEvent.ECOCalendarEventIndicator mIndicator;

        @SuppressLint("CutPasteId")
        ViewHolder(View view, Context mContext) {
            tvDataTitle = view.findViewById(R.id.tv_data_title);
            tvValueBefore = view.findViewById(R.id.tv_value_before);
            tvValueForecast = view.findViewById(R.id.tv_value_forecast);
            tvValuePublish = view.findViewById(R.id.tv_value_publish);
            tvYoy = view.findViewById(R.id.tv_yoy);
            tvMom = view.findViewById(R.id.tv_mom);
            divider = view.findViewById(R.id.dv_divider);

            nodata = mContext.getString(R.string.no_data);
            RED = ContextCompat.getColor(mContext, R.color.color_R1);
            GREEN = ContextCompat.getColor(mContext, R.color.color_G1);
            DARK = ContextCompat.getColor(mContext, R.color.color_H9);

            riseIcon = ContextCompat.getDrawable(mContext, R.drawable.ic_show_up_red);
            dropIcon = ContextCompat.getDrawable(mContext, R.drawable.ic_show_down_green);

            // The whole cell_content area sends taps to onViewClicked.
            view.findViewById(R.id.cell_content).setOnClickListener(this::onViewClicked);

            mNumberFormat = NumberFormat.getInstance();
            mNumberFormat.setMaximumFractionDigits(2);
            mNumberFormat.setMinimumFractionDigits(2);
            mNumberFormat.setRoundingMode(RoundingMode.HALF_UP);
            mNumberFormat.setGroupingUsed(false);
        }

        /**
         * A null indicator is stored, but all views are left as they were.
         */
        public void setIndicator(ECOCalendarEvent.ECOCalendarEventIndicator indicator) {
            mIndicator = indicator;
            if (mIndicator != null) {
                String unit = mIndicator.getUnit();

                // 数据名
                tvDataTitle.setText(mIndicator.getEcoName());

                // 前值：数据,保留两位小数
                if (mIndicator.hasPreValue()) {
                    // The unit is appended with no space: 5.1 with unit "%" shows "5.10%".
                    tvValueBefore.setKeyAndValue("前值", mNumberFormat.format(mIndicator.getPreValue()) + unit);
                } else {
                    tvValueBefore.setKeyAndValue("前值", nodata);
                }

                // 预测
                if (mIndicator.hasForecastValue()) {
                    tvValueForecast.setKeyAndValue("预测", mNumberFormat.format(mIndicator.getForecastValue()) + unit);
                } else {
                    tvValueForecast.setKeyAndValue("预测", nodata);
                }

                // 同比率
                if (mIndicator.hasYearOnYear()) {
                    // The rate is held as a fraction and multiplied by 100, so 0.0345 shows
                    // "3.45%". The key colour stays DARK, and the value is GREEN below zero, DARK
                    // at zero and RED above.
                    tvYoy.setKeyAndValue("同比", mNumberFormat.format(mIndicator.getYearOnYear() * 100) + "%",
                            DARK, mIndicator.getYearOnYear() < 0 ? GREEN : (mIndicator.getYearOnYear() == 0 ? DARK : RED));
                } else {
                    // A missing rate shows the no-data text with both key and value in DARK.
                    tvYoy.setKeyAndValue("同比", nodata, DARK, DARK);
                }

                // 环比率
                if (mIndicator.hasQuaterOnQuater()) {
                    tvMom.setKeyAndValue("环比", mNumberFormat.format(mIndicator.getQuaterOnQuater() * 100) + "%",
                            DARK, mIndicator.getQuaterOnQuater() < 0 ? GREEN : (mIndicator.getQuaterOnQuater() == 0 ? DARK : RED));
                } else {
                    tvMom.setKeyAndValue("环比", nodata, DARK, DARK);
                }

                // Icons are set from the getters whether or not the has-checks passed, so each
                // icon follows whatever value the getter returns.
                setIcon(tvYoy, mIndicator.getYearOnYear());
                setIcon(tvMom, mIndicator.getQuaterOnQuater());

                // With no published value, the publish slot shows the waiting text and both rate
                // views are hidden. Each setVisibility call is paired with a VdsAgent call that
                // reports the same change to the GrowingIO SDK.
                if (!mIndicator.hasActValue()) {
                    tvValuePublish.setKeyAndValue("公布", Utils.getContext().getString(R.string.wait_publish));
                    tvYoy.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(tvYoy, View.GONE);
                    tvMom.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(tvMom, View.GONE);
                } else {
                    // 公布值
                    if (Double.isNaN(mIndicator.getActValue())) {
                        tvValuePublish.setKeyAndValue("公布", nodata);
                    } else {
                        tvValuePublish.setKeyAndValue("公布", mNumberFormat.format(mIndicator.getActValue()) + unit);
                    }
                    tvYoy.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(tvYoy, View.VISIBLE);
                    tvMom.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(tvMom, View.VISIBLE);

                }
            }
        }

        void setDividerVisible(boolean isVisible) {
            // INVISIBLE keeps the divider's space, so every row keeps the same height.
            int visibility = isVisible ? View.VISIBLE : View.INVISIBLE;
            divider.setVisibility(visibility);
            VdsAgent.onSetViewVisibility(divider, visibility);
        }

        @SuppressLint("ResourceAsColor")
        private void setIcon(TextView textView, double value) {
            if (Double.isNaN(value)) {
                textView.setCompoundDrawables(null, null, null, null);
            } else {
                if (value == 0) {
                    textView.setCompoundDrawables(null, null, null, null);
                } else {
                    if (value > 0) {
                        riseIcon.setBounds(0, 0, riseIcon.getMinimumWidth(), riseIcon.getMinimumHeight());
                        textView.setCompoundDrawables(null, null, riseIcon, null);
                    } else {
                        dropIcon.setBounds(0, 0, dropIcon.getMinimumWidth(), dropIcon.getMinimumHeight());
                        textView.setCompoundDrawables(null, null, dropIcon, null);
                    }
                }
            }
        }


        /**
         * Wraps the bound indicator in a DataSlotBean with slot and supervisor IDs of -1 and a
         * single DataDetailBean copied from the indicator's fields.
         */
        public void onViewClicked(View view) {
            VdsAgent.lambdaOnClick(view);
            DataSlotBean slot = new DataSlotBean();
            slot.setSlotId(-1);
            slot.setSupervisorId(-1);
            slot.setTitle(mIndicator.getEcoName());

            DataDetailBean bean = new DataDetailBean();
            bean.setIndicID(mIndicator.getEcoIndicID());
            bean.setIndicName(mIndicator.getEcoName());
            bean.setFrequency(mIndicator.getFreq());
            bean.setBeginDate(mIndicator.getBeginDate());
            bean.setPeriodDate(mIndicator.getPeriodDate());
            bean.setDataSource(mIndicator.getSrcName());
            // Privilege is true when the field is absent or when it is present and true. It is
            // false only when the field is present and false.
            bean.setHasPrivilege(!mIndicator.hasHasPrivilege() || mIndicator.getHasPrivilege());

            ArrayList<DataDetailBean> indicList = new ArrayList<>();
            indicList.add(bean);
            slot.setIndics(indicList);

            // The route is the web base URL plus "/slotindic/" plus the ID of the slot's only
            // indicator, e.g. base + "/slotindic/42".
            Uri uri = Uri.parse(CommonConfig.INSTANCE.getReactWebBaseUrl() + "/slotindic/" + slot.getIndics().get(0).getIndicID());
            ARouter.getInstance().build(uri).navigation();
        }
    }


}
