/*
 * Loads pages of executive events through PartEventModel and pushes them into the list view. start
 * shows the loading state, requests the current page and registers this presenter as the item
 * click listener. networkFinished merges the new page into the rows already shown, or reports a
 * failure. Tapping a row whose fifth column holds an announcement id opens that announcement in
 * the information detail screen.
 */
package com.calnetor.irr.gongyong.modules.globalsearch.blocklist.executive.partevent;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.irr.gongyong.comm.model.bean.BaseTitleListViewHoldBean;
import com.calnetor.irr.gongyong.comm.model.network.BaseBusinessProcess;
import com.calnetor.irr.gongyong.comm.model.network.NetCallBack;
import com.calnetor.irr.gongyong.comm.presenter.BasePagePresenter;
import com.calnetor.irr.gongyong.modules.news.news.model.InformationBean;
import com.calnetor.irr.gongyong.modules.user.notify.EFromType;
import com.calnetor.irr.gongyong.modules.zhuhu.comment.EInfoType;
import com.calnetor.irr.gongyong.utils.GlobalUtil;
import com.calnetor.irr.gongyong.utils.StringUtil;
import com.growingio.android.sdk.autoburry.VdsAgent;

import java.util.List;

class PartEventDetailPresenter extends BasePagePresenter<BaseTitleListViewHoldBean.Info[]> implements IContact.IPartEventListPresenter, NetCallBack, AdapterView.OnItemClickListener {
    private IContact.IPartEventListView mListView;
    private IContact.IModel mModel;
    private String mTicker;
    private String mName;

    PartEventDetailPresenter(Context context, IContact.IPartEventListView listView, String ticker, String name) {
        super(context, listView);
        this.mListView = listView;
        // The presenter creates and owns its model; nothing outside this class reaches it.
        this.mModel = new PartEventModel(mContext);
        this.mTicker = ticker;
        this.mName = name;
    }

    @Override
    protected void startRequest(int curPage, int pageSize) {
        // The base pager's current page and page size are used as the request's from and size.
        mModel.sendProductInfoRequest(this, mTicker, mName, curPage, pageSize);
    }

    @Override
    public void start() {
        // The loading state shown here is hidden in networkFinished.
        mListView.showLoading("");
        startRequest(getCurPage(), getPageSize());
        mListView.setOnItemClickListener(this);
    }

    @Override
    public void networkFinished(String uniqueMessageId, BaseBusinessProcess businessProcess, int state, String errorMsg) {
        mListView.hideLoading();
        // A negative state counts as failure and reaches onFail with no throwable.
        if (state >= 0) {
            // Passes the rows already shown, the new page and the server total to onSuccess. The
            // list it returns replaces the view's list.
            List<BaseTitleListViewHoldBean.Info[]> list = onSuccess(mListView.getList(), mModel.getPartSellDetailList(), mModel.getTotalCount());
            mListView.setList(list);
        } else {
            onFail(null);
        }
    }

    @Override
    public void onErrorResponse(String uniqueMessageId, String errMsg, String errCode, Throwable e) {
        // Transport errors go to onFail together with their throwable.
        onFail(e);
    }

    @Override
    public void onCellClicked(BaseTitleListViewHoldBean.Info[] item) {

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Reports the click to the GrowingIO agent before handling it.
        VdsAgent.onItemClick(this, parent, view, position, id);
        // Position 0 is ignored and later positions are shifted down by one, so the list view
        // counts one leading row before the data. For example, position 3 reads list index 2.
        if (position > 0){
            BaseTitleListViewHoldBean.Info[] item = mListView.getList().get(position - 1);
            // Column 4 holds the announcement id. PartEventModel leaves it empty when an event has
            // no positive id, so tapping such a row does nothing.
            if (item.length > 4 && !GlobalUtil.checkStringEmpty(item[4].getContent())) {
                //跳转到资讯详情
                InformationBean informationBean = new InformationBean();
                informationBean.infoId = StringUtil.checkString(item[4].getContent());
                informationBean.infoType = 1;
                //跳转到资讯详情
                ARouter.getInstance().build("/information/detail")
                        .withSerializable("bundle_info_type", EInfoType.ANNOUNCEMENT)
                        .withParcelable("bundle_information_bean", informationBean)
                        .withSerializable("bundle_inquiry_form_type", EFromType.SEARCH)
                        .navigation();
            }
        }

    }

    @Override
    public void onDestroy() {

    }
}
