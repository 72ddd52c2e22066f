/*
 * Renders one block of monthly operating data as a header row plus data rows, each laid out in
 * three text columns. The outer holder extends BaseHeaderHolder and supplies its two row holders:
 * HeaderHolder for the column titles and ItemHolder for each MonthOperateItemBean. Both follow one
 * column convention. The first column shows the label. When only one value exists, the middle
 * column is made INVISIBLE, so it keeps its space, and the value goes into the third column. This
 * keeps headers and rows aligned. Every visibility change is paired with a
 * VdsAgent.onSetViewVisibility call.
 */
package com.calnetor.iia.search.main.typecast.blocklist.monthoperate.simple;

import android.content.Context;
import android.text.TextPaint;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.calnetor.common_view.holder.BaseHolder;
import com.calnetor.iia.module_common.utils.NumberFormatUtils;
import com.calnetor.iia.search.R;
import com.calnetor.iia.search.R2;
import com.calnetor.iia.search.main.typecast.common.holder.base.BaseHeaderHolder;
import com.calnetor.iia.search.main.typecast.common.model.HeaderCellBean;
import com.growingio.android.sdk.autoburry.VdsAgent;

import java.util.List;

import net.lucode.hackware.magicindicator.buildins.UIUtil;

public class Holder extends BaseHeaderHolder<MonthOperateItemBean> {

    public Holder(Context context, View itemView) {
        super(context, itemView);
    }

    @Override
    protected BaseHolder<HeaderCellBean.HeaderBean> createHeaderHolder() {
        // Header and item holders inflate the same row layout, so the header lines up column for
        // column with the data rows below it.
        return new HeaderHolder(mContext, LayoutInflater.from(mContext).inflate(R.layout.global_search_item_month_operate, null));
    }

    @Override
    protected BaseHolder<MonthOperateItemBean> createItemHolder() {
        return new ItemHolder(mContext, LayoutInflater.from(mContext).inflate(R.layout.global_search_item_month_operate, null));
    }

    /**
     * Binds one indicator row: indentation grows with the model's depth, and depth-0 rows act as
     * section labels without values.
     */
    static class ItemHolder extends BaseHolder<MonthOperateItemBean> {

        @BindView(R2.id.tv_value_01)
        TextView mTvValue01;
        @BindView(R2.id.tv_value_02)
        TextView mTvValue02;
        @BindView(R2.id.tv_value_03)
        TextView mTvValue03;

        /**
         * Left indent per depth level, converted once from 6dp to pixels in the constructor; for
         * example, depth 2 gives 12dp of start padding and depth 0 gives none.
         */
        private int perPaddingValue;

        ItemHolder(Context context, View convertView) {
            super(context, convertView);
            ButterKnife.bind(this, convertView);
            perPaddingValue = UIUtil.dip2px(mContext, 6);
        }

        @Override
        protected void setContent(Context context, MonthOperateItemBean model) {
            if (null != model){
                int depth = model.getDepth();
                //需要根据父子章节的深度绘制左边的填充
                mTvValue01.setPadding(perPaddingValue * model.getDepth(), 0, 0, 0);
                // Depth-0 rows show only the menu text; the value columns are hidden with
                // INVISIBLE rather than GONE, so the label column keeps the same width as in other
                // rows.
                if (0 == depth) {
                    mTvValue02.setVisibility(View.INVISIBLE);
                    VdsAgent.onSetViewVisibility(mTvValue02, View.INVISIBLE);
                    mTvValue03.setVisibility(View.INVISIBLE);
                    VdsAgent.onSetViewVisibility(mTvValue03, View.INVISIBLE);
                    mTvValue01.setText(model.getMenu());
                } else {
                    // The middle column appears only when the row has at least two values; with a
                    // single value it stays hidden and that value goes to the third column,
                    // matching HeaderHolder's two-title case.
                    int value02Visibility = model.getDataList().size() >= 2 ? View.VISIBLE : View.INVISIBLE;
                    mTvValue02.setVisibility(value02Visibility);
                    VdsAgent.onSetViewVisibility(mTvValue02, value02Visibility);
                    mTvValue03.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(mTvValue03, View.VISIBLE);

                    TextPaint mTvValue01TextPaint = mTvValue01.getPaint();
                    TextPaint mTvValue02TextPaint = mTvValue02.getPaint();
                    TextPaint mTvValue03TextPaint = mTvValue03.getPaint();
                    // Rows at the deepest level are drawn in normal weight and every shallower row
                    // in fake bold; both branches set the flag explicitly, so a repeated
                    // setContent call never keeps the previous row's weight.
                    boolean isTextBold = !model.isMaxDepth();
                    if (isTextBold) {//是否加粗
                        mTvValue01TextPaint.setFakeBoldText(true);
                        mTvValue02TextPaint.setFakeBoldText(true);
                        mTvValue03TextPaint.setFakeBoldText(true);
                    } else {
                        mTvValue01TextPaint.setFakeBoldText(false);
                        mTvValue02TextPaint.setFakeBoldText(false);
                        mTvValue03TextPaint.setFakeBoldText(false);
                    }
                    mTvValue01.setText(model.getMenu());
                    List<Double> dataList = model.getDataList();
                    //展示数据
                    if (mTvValue02.getVisibility() == View.VISIBLE) {
                        Double value01 = dataList.get(0);
                        String result;
                        // Any value below this threshold is shown as "--" instead of a number;
                        // other values go through number2Round with its flag set to true.
                        if (value01 < -8.988465674311579E307) {
                            result = "--";
                        } else {
                            result = NumberFormatUtils.number2Round(value01, true);
                        }
                        mTvValue02.setText(result);

                        Double value02 = dataList.get(1);
                        if (value02 < -8.988465674311579E307) {
                            result = "--";
                        } else {
                            result = NumberFormatUtils.number2Round(value02, true);
                        }
                        mTvValue03.setText(result);
                    } else {
                        // Single-value case: dataList.get(0) is written to the third column, and
                        // the hidden middle column keeps whatever text it had.
                        Double value02 = dataList.get(0);
                        String result01;
                        if (value02 < -8.988465674311579E307) {
                            result01 = "--";
                        } else {
                            result01 = NumberFormatUtils.number2Round(value02, true);
                        }

                        mTvValue03.setText(result01);
                    }
                }
            }
        }
    }

    /**
     * Binds the column-title row; at construction it paints the background with the bound h1 color
     * and hides the divider line.
     */
    static class HeaderHolder extends BaseHolder<HeaderCellBean.HeaderBean>{

        @BindView(R2.id.tv_value_01)
        TextView mTvValue01;
        @BindView(R2.id.tv_value_02)
        TextView mTvValue02;
        @BindView(R2.id.tv_value_03)
        TextView mTvValue03;
        @BindColor(R2.color.dn_global_search_h1_bg)
        int mH1Color;

        @BindView(R2.id.v_line)
        View mLineView;


        HeaderHolder(Context context, View convertView) {
            super(context, convertView);
            ButterKnife.bind(this, convertView);
            convertView.setBackgroundColor(mH1Color);
            mLineView.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(mLineView, View.GONE);
        }

        @Override
        protected void setContent(Context context, HeaderCellBean.HeaderBean model) {
            if (null != model) {
                List<String> columnList = model.getColumnList();
                // A null or empty column list leaves all three views untouched.
                if (columnList == null || columnList.isEmpty()){
                    return;
                }
                mTvValue01.setText(columnList.get(0));
                // Three or more titles fill all three columns, and titles after the third are
                // ignored; for example, [name, Jan, Feb, Mar] shows name, Jan, Feb. Exactly two
                // titles hide the middle column and put the second title in the third, and a
                // single title sets only the first column.
                if (columnList.size() >= 3){
                    mTvValue02.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(mTvValue02, View.VISIBLE);
                    mTvValue02.setText(columnList.get(1));
                    mTvValue03.setText(columnList.get(2));
                }else if (columnList.size() >= 2){
                    mTvValue02.setVisibility(View.INVISIBLE);
                    VdsAgent.onSetViewVisibility(mTvValue02, View.INVISIBLE);
                    mTvValue03.setText(columnList.get(1));
                }
            }
        }
    }
}
