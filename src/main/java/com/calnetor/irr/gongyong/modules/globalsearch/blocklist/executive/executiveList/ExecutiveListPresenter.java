/*
 * Loads pages of listed companies for an executive name into the activity's list through the
 * paging base class. start sets the four column titles and the heading, registers itself as item
 * listener, fires the first page request and shows loading. The model's reply comes back through
 * networkFinished or onErrorResponse, and both paths hide loading. Tapping a row opens the person
 * detail screen with the model's bytes for that item.
 */
package com.calnetor.irr.gongyong.modules.globalsearch.blocklist.executive.executiveList;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.common_utils.Utils;
import com.calnetor.irr.gongyong.R;
import com.calnetor.irr.gongyong.comm.model.network.BaseBusinessProcess;
import com.calnetor.irr.gongyong.comm.model.network.NetCallBack;
import com.calnetor.irr.gongyong.comm.presenter.BasePagePresenter;
import com.calnetor.irr.gongyong.modules.globalsearch.blocklist.executive.executiveblock.ExecutiveModel;
import com.calnetor.irr.gongyong.modules.globalsearch.blocklist.executive.executiveblock.ExecutivePresenter;
import com.calnetor.irr.gongyong.modules.globalsearch.common.view.beans.newbean.StringTagClickBeans;
import com.growingio.android.sdk.autoburry.VdsAgent;

import java.util.List;

public class ExecutiveListPresenter extends BasePagePresenter<StringTagClickBeans>
        implements Icontract.IExecutiveListPresenter ,NetCallBack,AdapterView.OnItemClickListener{

    private ExecutivePresenter.IModel mModel;
    private Icontract.IExecutiveListView mView;
    private String mName;

    ExecutiveListPresenter(Context context, Icontract.IExecutiveListView view, String name) {
        super(context, view);
        mView = view;
        // The model is built from mContext, which the super constructor has already set.
        mModel = new ExecutiveModel(mContext);
        mName = name;
    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        VdsAgent.onItemClick(this, parent, view, position, id);
        // Position 0 maps to no model item, and later positions shift down by one. Tapping
        // position 3 sends the bytes of item index 2.
        if (position > 0)
            ARouter.getInstance().build("/search/executive/person/info/detail")
                    .withByteArray("bundle_info_type", mModel.getProductItemBytes(position - 1))
                    .navigation();    }


    @Override
    public void onCellClicked(StringTagClickBeans data) {
    }

    @Override
    protected void startRequest(int pageNum, int pageSize) {
        // Once a null name is replaced with "", every later page request reuses that empty name.
        if (mName == null)
            mName = "";
        mModel.sendProductInfoRequest(this,"", mName, pageNum, pageSize);
    }

    @Override
    public void start() {
        mView.setTitle(Utils.getContext().getString(R.string.belong_company),
                Utils.getContext().getString(R.string.sex),Utils.getContext().getString(R.string.birthday_person),
                Utils.getContext().getString(R.string.education));
        // The title is built with mName before any request, so a null name shows as empty here.
        mView.setTitleStr("包含\""+(mName == null ? "" : mName)+"\"的上市公司");
        mView.setOnItemClickListener(this);
        startRequest(getCurPage(), getPageSize());
        mView.showLoading();
    }

    @Override
    public void networkFinished(String tag, BaseBusinessProcess process, int businessCode, String businessMsg) {
        // A business code of zero or more counts as success. onSuccess receives the list on
        // screen, the model's latest items and its total count, and the list it returns replaces
        // the view's list.
        if (businessCode >= 0) {
            final List<StringTagClickBeans> list = onSuccess(
                    mView.getList(), mModel.getInfoList(), mModel.getTotalCount());
            mView.setList(list);
        } else {
            // A negative code fails the page with no throwable.
            onFail(null);
        }
        mView.hideLoading();
    }

    @Override
    public void onErrorResponse(String tag, String errMsg, String errCode, Throwable error) {
        // Transport errors pass their throwable to onFail. Loading is hidden here as well as in
        // networkFinished.
        onFail(error);
        mView.hideLoading();
    }
}
