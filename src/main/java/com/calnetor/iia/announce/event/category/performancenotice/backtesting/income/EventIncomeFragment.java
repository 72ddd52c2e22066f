/*
 * Hosts the event income page: it binds a summary label and three income cards from its layout,
 * and relays its own visibility and destruction to a LifeContainerWrapper built over the root
 * view. setBriefText is the one entry point that switches the income measure. It picks a hint
 * text, a short key and a display name, then hands the key to all three cards, and the name to the
 * overall card as well. Any call to setBriefText needs onViewCreated to have run first, because
 * the views it touches are bound there.
 */
package com.calnetor.iia.announce.event.category.performancenotice.backtesting.income;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.calnetor.common.tracking.annontations.PageTracking;
import com.calnetor.iia.announce.R;
import com.calnetor.iia.announce.event.category.performancenotice.backtesting.income.influence.EventIncomeInfluenceCardView;
import com.calnetor.iia.announce.event.category.performancenotice.backtesting.income.overallyield.EventOverallYieldCard;
import com.calnetor.iia.announce.event.category.performancenotice.backtesting.income.surprise.EventSurpriseInfluenceCardView;
import com.calnetor.iia.module_common.base.BaseFragment;
import com.calnetor.iia.module_common.base.wrapper.LifeContainerWrapper;

@PageTracking(moduleId = 14, pageId = 10, pageName = "事件收益")
public class EventIncomeFragment extends BaseFragment {

    TextView mTvIncomeBrief;
    EventOverallYieldCard mOverallCardView;
    EventIncomeInfluenceCardView mInfluenceCardView;
    EventSurpriseInfluenceCardView mSurpriseCardView;
    private LifeContainerWrapper mLifeWrapper;
    /**
     * 初始化 EventIncomeFragment
     */

    public static EventIncomeFragment newInstance() {
        // No parameters are passed; the bundle is empty and is set only so the fragment has an
        // arguments object.
        final Bundle bundle = new Bundle();
        final EventIncomeFragment fragment = new EventIncomeFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void onViewCreated(View view) {
        mTvIncomeBrief = (TextView) view.findViewById(R.id.tv_income_brief);
        mOverallCardView = (EventOverallYieldCard) view.findViewById(R.id.overall_income_card);
        mInfluenceCardView = (EventIncomeInfluenceCardView) view.findViewById(R.id.income_influence_card);
        mSurpriseCardView = (EventSurpriseInfluenceCardView) view.findViewById(R.id.surprise_influence_card);
        // The wrapper spans the whole root view and later receives visible, inVisible and destroy
        // from this fragment.
        mLifeWrapper = new LifeContainerWrapper(view);
    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.announce_fragment_event_income;
    }

    @Override
    protected void onVisible(boolean firstVisible) {
        super.onVisible(firstVisible);
        // Only the first appearance is passed on; later returns to view do not call visible again,
        // while every hide still reaches inVisible.
        if(firstVisible){
            mLifeWrapper.visible();
        }
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        mLifeWrapper.inVisible();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mLifeWrapper.destroy();
    }

    /**
     * 设置 收益概览 的标签
     */
    public void setBriefText(int type) {
        String incomeType;
        String incomeTypeName;
        // Codes 0 to 4 each map to one hint string and one key. For example, 2 sets the third hint
        // string and the key "HS300". Any other code falls to the default, which sends the same
        // "spec" key as 0 but leaves the summary label's text unchanged.
        switch (type) {
            case 1:
                mTvIncomeBrief.setText(R.string.announce_module_income_hint_02);
                incomeType = "ABS";
                incomeTypeName = "绝对收益";
                break;
            case 2:
                mTvIncomeBrief.setText(R.string.announce_module_income_hint_03);
                incomeType = "HS300";
                incomeTypeName = "相对沪深300收益";
                break;
            case 3:
                mTvIncomeBrief.setText(R.string.announce_module_income_hint_04);
                incomeType = "ZZ500";
                incomeTypeName = "相对中证500收益";
                break;
            case 4:
                mTvIncomeBrief.setText(R.string.announce_module_income_hint_05);
                incomeType = "industry";
                incomeTypeName = "相对行业收益";
                break;
            case 0:
                mTvIncomeBrief.setText(R.string.announce_module_income_hint_01);
                incomeType = "spec";
                incomeTypeName = "特质性收益率";
                break;
            default:
                incomeType = "spec";
                incomeTypeName = "特质性收益率";
                break;

        }

        // Only the overall card receives the display name; the other two cards receive the key
        // alone.
        mOverallCardView.setIncomeType(incomeType,incomeTypeName);
        mInfluenceCardView.setIncomeType(incomeType);
        mSurpriseCardView.setIncomeType(incomeType);

    }
}
