/*
 * Binds one report row in a list. Its text views are found by tag strings; the report service is
 * injected through ARouter. A click on the whole row opens the report detail, marks the report
 * read and rebinds the row so the title changes colour. The organisation and analyst fields have
 * their own clicks, which open the institution or analyst pages and send tracking events. Each
 * bind also shows or hides the VIP free tag.
 */
package com.calnetor.iia.stockmarket.marketv3.stock.report;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.common_view.utils.SkinColorUtils;
import com.calnetor.iia.module_common.utils.RxJavaUtils;
import com.calnetor.iia.module_common.view.holder.string.StringHolder;
import com.calnetor.iia.stockmarket.R;
import com.calnetor.iia.stockmarket.utils.StockMarketTrackUtils;
import com.calnetor.irr.rrp_api.report.IReportService;

class Holder extends StringHolder<CellBean> {
    IReportService mReportService;
    private View mVipFreeTag;

    Holder(Context context, View itemView) {
        super(context, itemView, null);
        mVipFreeTag = itemView.findViewById(R.id.tv_free_read);
        // Must run before any click or setContent call, because both use mReportService.
        ARouter.getInstance().inject(Holder.this);
        itemView.setOnClickListener(v -> {
            // Assumes a bean is already bound; getBean() is dereferenced without a null check.
            ARouter.getInstance().build("/outreport/detail").withLong("id", getBean().getReportId()).navigation();
            //更新研报状态到已读
            mReportService.setOutReportReaded(String.valueOf(getBean().getReportId()));
            //刷新列表
            setBean(getBean());
        });
        // The inherited text fields are found by tag strings, so the item layout must carry views
        // tagged with these exact resource strings.
        second = itemView.findViewWithTag(context.getString(R.string.holder_bottom_left_1));
        third = itemView.findViewWithTag(context.getString(R.string.holder_bottom_left_2));
        fourth = itemView.findViewWithTag(context.getString(R.string.holder_bottom_right_1));
        fifth = itemView.findViewWithTag(context.getString(R.string.holder_bottom_right_2));
        first = itemView.findViewWithTag(context.getString(R.string.holder_title));

        if (third != null) {
            RxJavaUtils.viewClick(third, v -> {
                CellBean data = getBean();
                if (data != null) {
                    ARouter.getInstance().build("/research/institution/detail")
                            .withString("insName", data.getOrgName())
                            .navigation();
                    StockMarketTrackUtils.clickReportOrg(data.getReportId(), data.getOrgName(), data.getFirstStr().toString());
                }
            });
        }
        // six is not assigned in this constructor; the analyst click is wired only if it is
        // already non-null at this point.
        if (six != null) {
            RxJavaUtils.viewClick(six, v -> {
                CellBean data = getBean();
                if (data != null) {
                    ARouter.getInstance().build("/contact/analyst/detail")
                            .withString("authorName", data.getAuthorName())
                            .withString("authorId", String.valueOf(data.getAuthorId()))
                            .navigation();
                    StockMarketTrackUtils.clickReportAnalyst(data.getReportId(), data.getAuthorName(), data.getFirstStr().toString());
                }
            });
        }
    }

    @Override
    protected void setContent(Context context, CellBean bean) {
        super.setContent(context, bean);

        // Both branches run on every bind, so a recycled row loses a VIP tag left over from an
        // earlier bean.
        if (bean.isVip() && mVipFreeTag != null) {
            mVipFreeTag.setVisibility(View.VISIBLE);
        } else if (mVipFreeTag != null) {
            mVipFreeTag.setVisibility(View.GONE);
        }

        // Read state is looked up by report id as a string; read titles get the tc_cell_bottom
        // colour, and unread ones get tc_cell_title.
        boolean readed = mReportService.isOutReportReaded(String.valueOf(bean.getReportId()));
        first.setTextColor(SkinColorUtils.getSkinColor(mContext, readed ? "tc_cell_bottom" : "tc_cell_title"));
    }
}
