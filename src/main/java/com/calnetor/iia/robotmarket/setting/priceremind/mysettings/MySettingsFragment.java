/*
 * Hosts the price-reminder settings list: the view wrapper renders rows and the presenter loads
 * rules into it, and once built the presenter reloads each time the page becomes visible. The host
 * activity must implement the listener interface, which receives the rule a user chose to edit.
 */
package com.calnetor.iia.robotmarket.setting.priceremind.mysettings;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.calnetor.common.tracking.annontations.PageTracking;
import com.calnetor.iia.module_common.base.BaseFragment;
import com.calnetor.iia.robotmarket.R;
import com.calnetor.irr.rrp_api.robotmarket.bean.PriceRuleBean;

@PageTracking(moduleId = 6, pageId = 6, pageName = "到价提醒我的设置")
public class MySettingsFragment extends BaseFragment {

    private Presenter mPresenter;
    private RecyclerViewWrapper mListWrapper;
    private OnFragmentInteractionListener mListener;

    public MySettingsFragment() {}

    public static MySettingsFragment newInstance() {
        Bundle args = new Bundle();
        MySettingsFragment fragment = new MySettingsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.robotmarket_fragment_price_remind_my;
    }

    @Override
    protected void onViewCreated(View view) {
        // Wrapper and presenter are built once and kept across view re-creation; the wrapper is
        // built first because the presenter takes it as its page view.
        if(mListWrapper == null) {
            mListWrapper = new RecyclerViewWrapper(getContext(), view, bindToLifecycle(), mListener);
        }

        if(mPresenter == null) {
            mPresenter = new Presenter(getContext(), mListWrapper, bindToLifecycle());
        }

        mListWrapper.setPresenter(mPresenter);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Failing fast here ensures mListener is set before onViewCreated passes it to the
        // wrapper.
        if(context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + "必须实现OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    @Override
    protected void onVisible(boolean isVisible) {
        // If this fires before onViewCreated the presenter is still null and nothing is requested.
        if(mPresenter != null && isVisible) {
            mPresenter.start();
        }
        super.onVisible(isVisible);
    }

    /**
     * Receives the rule of a row whose edit icon was tapped; the wrapper forwards only rules whose
     * getS() is 0.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(PriceRuleBean.DataBean data);
    }

}
