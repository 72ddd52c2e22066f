/*
 * A morning-page card that, when shown, loads the feed list for the card's date and displays it
 * through InvestmentTrailAdapter. onViewCreated injects the jump-out service through ARouter and
 * wires the bottom jump view. Each visible() call leads to request, which fetches only while no
 * bean is cached. The fetch runs on IO, delivers on the main thread and is bound to the card's
 * lifecycle. Both the success and the error path end in bindViewData, which shows the no-data
 * state and hides the jump view when the list is null or empty.
 */
package com.calnetor.iia.paper.morning.main.investtrail;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.common.net.rx.BaseNetObserver;
import com.calnetor.iia.module_common.utils.RxJavaUtils;
import com.calnetor.iia.module_common.view.linearlayout.LinearLayoutListView;
import com.calnetor.iia.paper.R;
import com.calnetor.iia.paper.common.Request;
import com.calnetor.iia.paper.common.beans.response.PaperFeedBean;
import com.calnetor.iia.paper.morning.main.BaseMorningCard;
import com.calnetor.iia.paper.morning.main.common.BottomJumpView;
import com.calnetor.irr.rrp_api.base.BaseRoboBean;
import com.calnetor.irr.rrp_api.paper.IPaperJumpOutService;

import java.util.List;

public class InvestmentTrailCard extends BaseMorningCard {
    private PaperFeedBean mBean;
    private LinearLayoutListView mLlContent;
    private InvestmentTrailAdapter mAdapter;
    private Request mRequest;
    private BottomJumpView mBottomJumpView;

    @Autowired
    IPaperJumpOutService mJumpOutService;

    public InvestmentTrailCard(Context context) {
        super(context);
    }

    public InvestmentTrailCard(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getLayout() {
        return R.layout.paper_item_investment_trail_card;
    }

    @Override
    protected void onViewCreated(View parentLayout) {
        // Injection has to run before any tap on the jump view reads mJumpOutService. If no
        // service is registered, the field stays null and the tap is ignored.
        ARouter.getInstance().inject(this);
        mBottomJumpView = parentLayout.findViewById(R.id.jump_view);
        mBottomJumpView.setInfo(R.string.paper_all_market_trail, R.string.paper_invest_trail);
        mBottomJumpView.clickJump().subscribe(v->{
            if (mJumpOutService != null){
                mJumpOutService.onJumpOuter(IPaperJumpOutService.EJumpOuterType.JUMP_HOME_FEED);
            }
        });
        mLlContent = parentLayout.findViewById(R.id.ll_content);
    }

    @Override
    public void visible() {
        super.visible();
        request(getCardDate());
    }

    private void request(String date){
        // mBean is set only when the code is 1. After such a response, later visible() calls skip
        // the fetch. An error, a code other than 1, or a null data field leaves mBean null, so the
        // next visible() fetches again.
        if (mBean == null){
            getRequest().getFeedList(date)
                    .compose(bindToLifecycle())
                    .compose(RxJavaUtils.observableIoToMain())
                    .subscribe(new BaseNetObserver<BaseRoboBean<PaperFeedBean>>() {
                        @Override
                        public void doNext(BaseRoboBean<PaperFeedBean> bean) {
                            List<PaperFeedBean.FeedItemBean> list = null;
                            // Any code other than 1 leaves the list null, which is handled the
                            // same way as a network error.
                            if (bean.getCode() == 1){
                                PaperFeedBean paperFeedBean = bean.getData();
                                mBean = paperFeedBean;
                                if (paperFeedBean != null){
                                    list = paperFeedBean.getFeedList();
                                }
                            }
                            bindViewData(list);
                        }

                        @Override
                        public void doComplete() {
                        }

                        @Override
                        public void doError(Throwable e) {
                            bindViewData(null);
                        }
                    });
        }
    }

    private void bindViewData(List<PaperFeedBean.FeedItemBean> list ) {
        // The jump view is hidden here so it never appears under the no-data state.
        if (list == null || list.isEmpty()){
            onNoDataFail();
            mBottomJumpView.setVisibility(View.GONE);
            return;
        }
        hideLoading();
        mBottomJumpView.setVisibility(View.VISIBLE);
        // The adapter is created once and reused. Setting the list and then reassigning the
        // adapter rebuilds the rows from the new data.
        if (mAdapter == null) {
            mAdapter = new InvestmentTrailAdapter(getContext());
        }
        mAdapter.setList(list);
        mLlContent.setAdapter(mAdapter);
    }

    @Override
    public void destroy() {
    }

    /**
     * The Request is created lazily on the first fetch and reused for later fetches.
     */
    private Request getRequest() {
        if (mRequest == null) {
            mRequest = new Request();
        }
        return mRequest;
    }
}
