/*
 * Compact table comparing the current plate's returns with the Hushen 300 over a week, one month,
 * three months and one year. The constructor inflates the layout into this view, finds the eight
 * cells and sets a bordered background. bindData then fills the "Area" row from getCurPlat and the
 * "Hs" row from getHushen300, and each cell shows a percent string colored by its sign.
 */
package com.calnetor.iia.stockmarket.marketv3.index.stare;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.calnetor.iia.module_common.utils.NumberFormatUtils;
import com.calnetor.iia.stockmarket.R;
import com.calnetor.iia.stockmarket.common.bean.response.PlatDetailBean;

public class ProfitTableView extends LinearLayout {

    /**
     * Cells filled from getCurPlat, while the row below is filled from getHushen300.
     */
    TextView mTvAreaWeek, mTvAreaOneMonth, mTvAreaThreeMonth, mTvAreaOneYear;
    TextView mTvHsWeek, mTvHsOneMonth, mTvHsThreeMonth, mTvHsOneYear;
    public ProfitTableView(Context context, AttributeSet attrs) {
        super(context, attrs);
        View rootView = LayoutInflater.from(context).inflate(R.layout.stockmarket_view_profit_table, this, true);
        mTvAreaWeek = rootView.findViewById(R.id.tv_area_week);
        mTvAreaOneMonth = rootView.findViewById(R.id.tv_area_one_month);
        mTvAreaThreeMonth = rootView.findViewById(R.id.tv_area_three_month);
        mTvAreaOneYear = rootView.findViewById(R.id.tv_area_one_year);
        mTvHsWeek = rootView.findViewById(R.id.tv_hs_week);
        mTvHsOneMonth = rootView.findViewById(R.id.tv_hs_one_month);
        mTvHsThreeMonth = rootView.findViewById(R.id.tv_hs_three_month);
        mTvHsOneYear = rootView.findViewById(R.id.tv_hs_one_year);
        setBackgroundResource(R.drawable.common_rect_stroke_h18_conner4);
    }

    public void bindData(PlatDetailBean data) {
        PlatDetailBean.TableBean hs300Bean = data.getHushen300();
        PlatDetailBean.TableBean curPlatBean = data.getCurPlat();
        bindTextView(mTvAreaWeek, mTvAreaOneMonth, mTvAreaThreeMonth, mTvAreaOneYear, curPlatBean);
        bindTextView(mTvHsWeek, mTvHsOneMonth, mTvHsThreeMonth, mTvHsOneYear, hs300Bean);
    }

    /**
     * Zero and positive values take color_R3 and negative ones color_G3. For example, 0.0 gives R3
     * and -0.5 gives G3.
     */
    private int getColor(double number){
        return ContextCompat.getColor(getContext(), number >= 0 ? R.color.color_R3 : R.color.color_G3);
    }

    /**
     * Each cell takes its text and its color from the same getter. The four periods map to
     * lastWeek, lastMonth, threeMonth and year, in that order.
     */
    private void bindTextView(TextView week, TextView oneMonth, TextView threeMonth, TextView oneYear, PlatDetailBean.TableBean bean){
        week.setText(NumberFormatUtils.anyNumber2StringWithPercent(bean.getLastWeek()));
        week.setTextColor(getColor(bean.getLastWeek()));
        oneMonth.setText(NumberFormatUtils.anyNumber2StringWithPercent(bean.getLastMonth()));
        oneMonth.setTextColor(getColor(bean.getLastMonth()));
        threeMonth.setText(NumberFormatUtils.anyNumber2StringWithPercent(bean.getThreeMonth()));
        threeMonth.setTextColor(getColor(bean.getThreeMonth()));
        oneYear.setText(NumberFormatUtils.anyNumber2StringWithPercent(bean.getYear()));
        oneYear.setTextColor(getColor(bean.getYear()));
    }
}
