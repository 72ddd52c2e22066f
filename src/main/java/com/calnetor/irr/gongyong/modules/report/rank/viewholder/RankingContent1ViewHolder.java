/*
 * Binds a five-column ranking row from either an AnalystListBean or an OrgListBean. The columns
 * are index, name, graded ticker count, change rate as a percent, and rating-accuracy count. The
 * VIP image appears only for analysts whose flag equals 1. Tapping the name opens the analyst
 * detail page with name and id, or the institution detail page, depending on the bound type held
 * in mBean.
 */
package com.calnetor.irr.gongyong.modules.report.rank.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.iia.module_common.utils.RxJavaUtils;
import com.calnetor.irr.gongyong.R;
import com.calnetor.irr.gongyong.comm.view.holder.BaseHolder;
import com.calnetor.irr.gongyong.modules.report.common.BaseCellBean;
import com.calnetor.irr.gongyong.modules.report.rank.bean.net.AnalystListBean;
import com.calnetor.irr.gongyong.modules.report.rank.bean.net.OrgListBean;
import com.calnetor.irr.gongyong.utils.NumberFormatUtils;
import com.growingio.android.sdk.autoburry.VdsAgent;

public class RankingContent1ViewHolder extends BaseHolder<BaseCellBean> implements View.OnClickListener {

    TextView mTvContent1;

    TextView mTvContent2;

    ImageView mImgVip;

    TextView mTvContent3;

    TextView mTvContent4;

    TextView mTvContent5;

    /**
     * Typed as BaseCellBean because either list type can be bound. onClick branches on its runtime
     * type, and any other type makes the click do nothing.
     */
    private BaseCellBean mBean;

    public RankingContent1ViewHolder(Context context, View view) {
        super(context, view);
        mTvContent1 = view.findViewById(R.id.tv_content_1);
        mTvContent2 = view.findViewById(R.id.tv_content_2);
        mImgVip = view.findViewById(R.id.img_vip);
        mTvContent3 = view.findViewById(R.id.tv_content_3);
        mTvContent4 = view.findViewById(R.id.tv_content_4);
        mTvContent5 = view.findViewById(R.id.tv_content_5);
        // Only the name column is clickable.
        if (mTvContent2 != null) {
            RxJavaUtils.viewClick(mTvContent2, this);
        }
    }

    @Override
    protected void setContent(Context context, BaseCellBean baseCellBean) {
        mBean = baseCellBean;
        if (baseCellBean instanceof AnalystListBean) {
            AnalystListBean bean = (AnalystListBean) baseCellBean;
            mTvContent1.setText(String.valueOf(bean.getIndex()));
            mTvContent2.setText(bean.getAuthorName());
            mTvContent3.setText(String.valueOf(bean.getGradeTickerCount()));
            // The percent text comes entirely from NumberFormatUtils, and this holder adds no
            // formatting.
            mTvContent4.setText(NumberFormatUtils.anyNumber2StringWithPercent(bean.getChangeRate()));
            mTvContent5.setText(String.valueOf(bean.getRatingAccuracyCount()));
            // Visibility is set on every analyst bind, so a recycled row never keeps the previous
            // row's image state.
            mImgVip.setVisibility(bean.getIsNewFortune() == 1 ? View.VISIBLE : View.GONE);
        } else if (baseCellBean instanceof OrgListBean) {
            OrgListBean bean = (OrgListBean) baseCellBean;
            mTvContent1.setText(String.valueOf(bean.getIndex()));
            mTvContent2.setText(bean.getOrgName());
            mTvContent3.setText(String.valueOf(bean.getGradeTickerCount()));
            mTvContent4.setText(NumberFormatUtils.anyNumber2StringWithPercent(bean.getChangeRate()));
            mTvContent5.setText(String.valueOf(bean.getRatingAccuracyCount()));
            // Organizations never show the VIP image.
            mImgVip.setVisibility(View.GONE);
        } else {
            // Other bean types get fixed literal text in all five columns. The VIP image's
            // visibility is not touched, so it keeps whatever the last bind set.
            mTvContent1.setText("1");
            mTvContent2.setText("曹雪芹");
            mTvContent3.setText("12");
            mTvContent4.setText("23.33%");
            mTvContent5.setText("15");
        }
    }

    @Override
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        if (mBean instanceof AnalystListBean) {
            AnalystListBean bean = (AnalystListBean) mBean;
            ARouter.getInstance().build("/contact/analyst/detail")
                    .withString("authorName", bean.getAuthorName())
                    .withString("authorId", String.valueOf(bean.getAuthorId()))
                    .navigation();
        } else if (mBean instanceof OrgListBean) {
            OrgListBean bean = (OrgListBean) mBean;
            ARouter.getInstance().build("/research/institution/detail").withString("insName", bean.getOrgName()).navigation();
        }
    }
}
