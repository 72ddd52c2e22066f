/*
 * Shows the positive strength card: a title label, a dismissable hint and a two-page pager
 * switched by a radio group. onViewCreated builds the Presenter with the card's lifecycle
 * transformer and wires the views. visible calls start with the card date, and the Presenter calls
 * back through IContract.IView to fill the hint, title and pages. Closing the hint stores today's
 * server date under the Presenter's preference key, which the Presenter compares against to keep
 * the hint hidden for the rest of that day.
 */
package com.calnetor.iia.paper.morning.main.positivestrength;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.common_storage.SPUtils;
import com.calnetor.iia.module_common.guide.SimpleGuideManager;
import com.calnetor.iia.module_common.manager.time.IiaTimeManager;
import com.calnetor.iia.module_common.utils.RxJavaUtils;
import com.calnetor.iia.paper.Paper;
import com.calnetor.iia.paper.R;
import com.calnetor.iia.paper.morning.guide.PaperPositiveGuide;
import com.calnetor.iia.paper.morning.main.BaseMorningCard;
import com.calnetor.iia.paper.morning.main.common.PaperHintView;

import java.util.Locale;

public class PositiveStrengthCard extends BaseMorningCard implements IContract.IView {

    private PaperHintView mHintView;
    private TextView mTvLabel01;
    private PositiveStrengthViewPager mViewPager;

    private Presenter mPresenter;

    public PositiveStrengthCard(Context context) {
        super(context);
    }

    public PositiveStrengthCard(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getLayout() {
        return R.layout.paper_item_positive_strength_card;
    }

    @Override
    protected void onViewCreated(View view) {
        // Created here, so visible relies on onViewCreated having run first or mPresenter is null.
        mPresenter = new Presenter(getContext(), this, bindToLifecycle());

        mHintView = view.findViewById(R.id.view_hint);
        mTvLabel01 = view.findViewById(R.id.tv_label_01);
        mViewPager = view.findViewById(R.id.vp_content);

        mHintView.setDesc("您的关注很聚焦，但多关注些股票可以增加投资机会");
        mHintView.setOnAddClickListener(v -> ARouter.getInstance().build("/rrphome/stock/search").navigation());
        mHintView.setOnCloseClickListener(v -> {
            // Same Locale.CHINA yyyyMMdd server-time format as the Presenter's today string; equal
            // strings compare as not greater there, so the hint stays hidden until the server date
            // moves on.
            String date = IiaTimeManager.INSTANCE.format(Locale.CHINA, "yyyyMMdd",
                    IiaTimeManager.INSTANCE.getServerTimeStamp());
            SPUtils.getInstance().put(getContext(), Presenter.SP_LAST_SHOWING_DATE, date, Paper.INSTANCE);
            mHintView.setVisibility(GONE);
        });

        RxJavaUtils.viewClick(view.findViewById(R.id.ll_title), view1 -> ARouter.getInstance().build("/paper/morning/emotion").navigation());

        RadioGroup radioGroup = view.findViewById(R.id.rg_group);
        // Any checked id other than rb_button_01 selects page 1, the table page.
        radioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            if (checkedId == R.id.rb_button_01) {
                mViewPager.setCurrentItem(0);
            } else {
                mViewPager.setCurrentItem(1);
            }
        });
    }

    @Override
    public void destroy() {

    }

    @Override
    public void visible() {
        super.visible();
        mPresenter.start(getCardDate());
    }

    @Override
    public void inVisible() {
        super.inVisible();
    }

    @Override
    public void showHintView(boolean visible) {
        mHintView.setVisibility(visible ? VISIBLE : GONE);
    }

    @Override
    public void setCardTitle(String label01) {
        mTvLabel01.setText(label01);
    }

    @Override
    public void setPagerData(int position, PositiveStrengthBean positiveStrengthBean) {
        if (mViewPager != null) {
            mViewPager.setPagerData(position, positiveStrengthBean);

            // The guide starts only when page 0 arrives and the guide manager reports id 16 not
            // yet handled; getContext must be an Activity or the cast fails.
            if (position == 0 && !SimpleGuideManager.INSTANCE.checkGuideHandler(Paper.INSTANCE, 16L)) {
                PaperPositiveGuide guide = new PaperPositiveGuide((Activity) getContext(), mViewPager);
                SimpleGuideManager.INSTANCE.startGuide(Paper.INSTANCE, 16L, guide);
            }
        }
    }

}
