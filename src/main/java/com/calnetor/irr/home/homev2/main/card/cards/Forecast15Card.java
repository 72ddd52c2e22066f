/*
 * Home card that shows the feed item's content as plain summary text, with no parsing, above a
 * footer that carries a fixed nickname. A tap always opens the robot forecast route and, when
 * needTrack is set, records the item's module type.
 */
package com.calnetor.irr.home.homev2.main.card.cards;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.iia.news.common.bean.FeedListBean;
import com.calnetor.irr.home.R;
import com.calnetor.irr.home.homev2.main.card.BaseHomeCard;
import com.calnetor.irr.home.homev2.main.cardV3.footer.FooterModel;
import com.calnetor.irr.home.homev2.main.cardV3.footer.V3Footer;
import com.calnetor.irr.home.utils.HomeTrackUtils;
import com.growingio.android.sdk.autoburry.VdsAgent;

public class Forecast15Card extends BaseHomeCard {

    public Forecast15Card(Context context) {
        super(context);
    }

    public Forecast15Card(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getLayout() {
        return R.layout.home_v2_main_card_forecast15_view;
    }

    private TextView mTvSummary;
    private V3Footer mFooterView;
    private View mContentView;

    @Override
    protected void onViewCreated(View view) {
        // 不要删除
        ARouter.getInstance().inject(this);

        mTvSummary = view.findViewById(R.id.tv_summary);
        mContentView = view.findViewById(R.id.ll_content);

        mFooterView = view.findViewById(R.id.bottom_view);
    }

    public boolean needTrack = false;

    @Override
    public void setBean(FeedListBean.DataBean.ListBean bean) {
        super.setBean(bean);

        // With a null bean the summary and footer are not touched, so they keep the values from
        // the previous bind.
        if (bean != null) {
            bean.setNickName("小A看盘");
            mFooterView.setData(new FooterModel(bean, true));
            mTvSummary.setText(bean.getContent());
        }
        // Installed after super.setBean, so it replaces the base class's detail tap for every
        // item, null included.
        setOnClickListener(view -> {
            VdsAgent.lambdaOnClick(view);
            ARouter.getInstance().build("/robotforecast/main").navigation();
            if (needTrack && bean != null && bean.getModuleType() != null) {
                HomeTrackUtils.clickFeedFuncCardTrack(bean.getModuleType());
            }
        });
    }

}
