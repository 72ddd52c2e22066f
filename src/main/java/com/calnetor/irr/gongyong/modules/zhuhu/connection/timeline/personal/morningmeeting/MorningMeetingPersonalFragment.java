/*
 * Shows an account's morning meetings as a paged list with pull-to-refresh and load-more turned on
 * once the base view exists. The fragment provides the page layout, inflates the meeting row
 * layout for each ZoneMeetingViewHolder and creates a MorningMeetingPersonalPresenter, which it
 * stores in mPresenter. start(account) passes the account to that presenter and starts the first
 * request.
 */
package com.calnetor.irr.gongyong.modules.zhuhu.connection.timeline.personal.morningmeeting;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calnetor.irr.gongyong.R;
import com.calnetor.irr.gongyong.comm.contract.IPageContract;
import com.calnetor.irr.gongyong.modules.zhuhu.comment.bean.ZoneMeetingBean;
import com.calnetor.irr.gongyong.modules.zhuhu.connection.comment.holder.ZoneMeetingViewHolder;
import com.calnetor.irr.gongyong.modules.zhuhu.connection.timeline.personal.base.BasePersonalFragment;

public class MorningMeetingPersonalFragment extends BasePersonalFragment<ZoneMeetingBean, ZoneMeetingViewHolder> implements IContract.IView {

    /**
     * Needs createPagePresenter to have assigned mPresenter first, because the cast and the
     * setAccount call act on that field. The account must be in place before start sends the
     * request.
     */
    public void start(String account) {
        ((MorningMeetingPersonalPresenter) mPresenter).setAccount(account);
        mPresenter.start();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        setRefreshEnable(true);
        setMoreEnable(true);
        return view;
    }

    @Override
    protected View createHolderView() {
        return View.inflate(mContext, R.layout.item_personal_morning_meeting, null);
    }

    @Override
    protected ZoneMeetingViewHolder createHolder(View view) {
        return new ZoneMeetingViewHolder(getContext(), view);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_personal_morning_meeting;
    }

    @Override
    protected IPageContract.IPagePresenter<ZoneMeetingBean> createPagePresenter() {
        mPresenter = new MorningMeetingPersonalPresenter(getContext(), this);
        return mPresenter;
    }
}
