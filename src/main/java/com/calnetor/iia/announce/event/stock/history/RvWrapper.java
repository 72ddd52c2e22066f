/*
 * Builds the rows of a list of company performance history announcements. The wrapper inflates one
 * row layout per item and hands it to an ItemViewHolder, which binds a
 * CompanyPerformanceHistoryBean to a date, a title and three dividers. Tapping the title logs a
 * click and, when the bean has a non-empty S3 URL, opens PdfMainActivity with that URL. Tapping
 * elsewhere on the row only logs a click. The bean's first and last flags decide which dividers a
 * row hides.
 */
package com.calnetor.iia.announce.event.stock.history;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.calnetor.common.tracking.Tracking;
import com.calnetor.common.tracking.bean.ClickTrackInfo;
import com.calnetor.common_utils.Utils;
import com.calnetor.common_view.holder.BaseHolder;
import com.calnetor.iia.announce.R;
import com.calnetor.iia.module_common.base.wrapper.BaseRecyclerWrapper;
import com.calnetor.iia.module_common.view.EThemeColor;
import com.calnetor.irr.rrp_api.announce.bean.event.CompanyPerformanceHistoryBean;
import com.calnetor.pdf.main.PdfMainActivity;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.jakewharton.rxbinding2.view.RxView;

import java.util.concurrent.TimeUnit;

class RvWrapper extends BaseRecyclerWrapper<CompanyPerformanceHistoryBean> {


    RvWrapper(Context context, View parent, EThemeColor themeColor) {
        super(context, parent, themeColor);
    }

    /**
     * Every data type inflates the same row layout; passing false leaves attaching to the
     * RecyclerView, which adds item views itself.
     */
    @Override
    protected View createItemView(Context context, ViewGroup parent, int dataType) {
        return LayoutInflater.from(context).inflate(R.layout.announce_item_company_proformance_history, parent, false);
    }

    @Override
    protected BaseHolder<CompanyPerformanceHistoryBean> createItemHolder(Context context, View itemView, int dataType, RecyclerView.ViewHolder holder) {
        return new ItemViewHolder(context, itemView);
    }


    /**
     * Built once and rebound many times, so the click handlers fetch the bean through getBean() at
     * tap time instead of capturing one in the constructor.
     */
    static class ItemViewHolder extends BaseHolder<CompanyPerformanceHistoryBean> {

        TextView mTvDate;
        TextView mTvTitle;

        View mTopDivider;
        View mBottomDivider;
        View mCellDivider;
        /**
         * One icon instance per holder, taken from the application context and reused on every
         * bind.
         */
        Drawable mPdfDraw = ContextCompat.getDrawable(Utils.getContext(), R.drawable.common_ic_pdf);
        String mNoDataText = Utils.getContext().getString(R.string.no_data);

        ItemViewHolder(Context context, View itemView) {
            super(context, itemView);
            mTvDate = itemView.findViewById(R.id.tv_announce_date);
            mTvTitle = itemView.findViewById(R.id.tv_announce_title);

            mTopDivider = itemView.findViewById(R.id.view_top_divider);
            mBottomDivider = itemView.findViewById(R.id.view_bottom_divider);
            mCellDivider = itemView.findViewById(R.id.view_divider);


            // setCompoundDrawables draws a drawable at its existing bounds, so they are fixed here
            // once; without this the PDF icon would have zero size.
            mPdfDraw.setBounds(0, 0, mPdfDraw.getMinimumWidth(), mPdfDraw.getMinimumHeight());

            // throttleFirst passes only the first tap in each 500 ms window, and doOnNext logs it
            // before subscribe acts. A logged tap can therefore still open nothing if the bean or
            // URL is missing.
            RxView.clicks(mTvTitle).throttleFirst(500, TimeUnit.MILLISECONDS)
                    .doOnNext(o -> Tracking.INSTANCE.getHelper()
                        .clickTrack(new ClickTrackInfo.Builder()
                                .setModuleId(14)
                                .setPageId(7)
                                .setClickId(2)
                                .setName("查看PDF原文")
                                .build()))
                    .subscribe(o -> {
                        CompanyPerformanceHistoryBean data = getBean();
                        // A null bean ends the tap without opening anything.
                        if (data == null) {
                            return;
                        }
                        String url = data.getS3Url();
                        // A null or empty URL opens no viewer, matching setContent, which shows
                        // the PDF icon only when a URL exists.
                        if (!TextUtils.isEmpty(url)) {

                            // The viewer receives the URL under the "url" extra key.
                            Intent i = new Intent(mContext, PdfMainActivity.class);
                            i.putExtra("url", url);
                            mContext.startActivity(i);
                        }
                    });

            // Row taps are only logged. The empty subscribe() is still needed because RxView emits
            // nothing, and doOnNext never runs, until the stream is subscribed.
            RxView.clicks(itemView).throttleFirst(500, TimeUnit.MILLISECONDS)
                    .doOnNext(o -> Tracking.INSTANCE.getHelper()
                        .clickTrack(new ClickTrackInfo.Builder()
                                .setModuleId(14)
                                .setPageId(7)
                                .setClickId(3)
                                .setName("Cell点击")
                                .build()))
                    .subscribe();
        }

        @Override
        protected void setContent(Context context, CompanyPerformanceHistoryBean bean) {
            // A null bean leaves the row showing whatever the previous bind set.
            if (bean == null) {
                return;
            }
            String date = bean.getPublishDate();
            String title = bean.getAnnTitle();
            String url = bean.getS3Url();

            // Only strings of at least 10 characters count as dates and are cut to their first 10
            // characters, e.g. "2020-03-31 00:00:00" shows "2020-03-31"; a shorter string shows
            // the no-data text.
            if (TextUtils.isEmpty(date) || date.length() < 10) {
                mTvDate.setText(mNoDataText);
            } else {
                String showDate = date.substring(0, 10);
                mTvDate.setText(showDate);
            }

            mTvTitle.setText(title);

            // The icon is set or cleared on every bind because holders are reused; without the
            // else branch, a row without a URL would keep a stale icon.
            if (!TextUtils.isEmpty(url)) {
                mTvTitle.setCompoundDrawables(mPdfDraw, null, null, null);
            } else {
                mTvTitle.setCompoundDrawables(null, null, null, null);
            }


            // The first row hides its top divider, and the last row hides its bottom and cell
            // dividers; a row that is both first and last shows none. Each change is reported to
            // VdsAgent right after setVisibility.
            int topVisibility = bean.isFirst() ? View.GONE : View.VISIBLE;
            mTopDivider.setVisibility(topVisibility);
            VdsAgent.onSetViewVisibility(mTopDivider, topVisibility);
            int bottomVisibility = bean.isLast() ? View.GONE : View.VISIBLE;
            mBottomDivider.setVisibility(bottomVisibility);
            VdsAgent.onSetViewVisibility(mBottomDivider, bottomVisibility);
            int cellVisibility = bean.isLast() ? View.GONE : View.VISIBLE;
            mCellDivider.setVisibility(cellVisibility);
            VdsAgent.onSetViewVisibility(mCellDivider, cellVisibility);
        }
    }
}
