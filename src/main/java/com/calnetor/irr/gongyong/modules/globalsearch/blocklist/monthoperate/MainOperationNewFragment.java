/*
 * Shows a company's main-business breakdown as two aligned columns: business names on the left,
 * and income, cost and their shares on the right. The company id comes from the host activity and
 * is sent as the partyID query. Loading starts when the fragment becomes visible with no data: a
 * wait dialog opens and a mainOperation request is sent. networkFinished then closes the dialog,
 * turns the protobuf reply into MainOperateBean objects through parseMOData and rebuilds both
 * columns row by row. initService and getRequestManager create their objects lazily and reuse them
 * afterwards.
 */
package com.calnetor.irr.gongyong.modules.globalsearch.blocklist.monthoperate;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.calnetor.bdb.rrp.common.pb.bean.KMapCompanyInfoProto;
import com.calnetor.irr.gongyong.R;
import com.calnetor.irr.gongyong.comm.fragment.BaseFragment;
import com.calnetor.irr.gongyong.comm.model.network.BaseBusinessProcess;
import com.calnetor.irr.gongyong.modules.globalsearch.blocklist.company.CompanyInfoActivity;
import com.calnetor.irr.gongyong.modules.globalsearch.model.GlobalSearchRequestManager;
import com.calnetor.irr.gongyong.modules.globalsearch.model.GlobalSearchService;
import com.calnetor.irr.gongyong.utils.GlobalUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * <pre>
 *     desc   : 主营业务界面
 * </pre>
 */

public class MainOperationNewFragment extends BaseFragment {

    LinearLayout mLlLeftContainer;
    LinearLayout mLlContent;

    private String mPartyID;
    private List<MainOperateViewHolder.MainOperateBean> mDataList;
    private Map<String, String> mQueryMap;
    private GlobalSearchRequestManager mRequestManager;
    private GlobalSearchService mService;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mContext must be a CompanyInfoActivity, otherwise this cast throws ClassCastException.
        mPartyID = ((CompanyInfoActivity) mContext).getPartyID();
        mQueryMap = new HashMap<>();
        // Built once here and reused by every sendRequest call.
        mQueryMap.put("partyID", mPartyID);
        // Starts empty so the first visible call triggers a load.
        mDataList = new ArrayList<>();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        mLlContent = (LinearLayout) view.findViewById(R.id.ll_list_content);
        mLlLeftContainer = (LinearLayout) view.findViewById(R.id.ll_left_container);

        return view;
    }

    @Override
    protected void onVisible(boolean isVisiable) {
        super.onVisible(isVisiable);
        if (isVisiable) {
            // Fetches only while the list is empty, so returning to a loaded tab does not reload.
            // A reply with no rows leaves the list empty, and the next visible call asks again.
            if (GlobalUtil.checkListEmpty(mDataList)) {
                showWaitDialog();
                sendRequest();
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_main_operation_new;
    }

    @Override
    public void networkFinished(String url, BaseBusinessProcess service, int code, String errMsg) {
        // Closed first so the dialog also goes away on failures.
        hideWaitDialog();
        // Continues only for a positive code, a non-null service and a non-empty url, and only
        // while the fragment is attached, so views are not touched after detach.
        if (code > 0 && null != service && isAdded() && !TextUtils.isEmpty(url)) {
            // The method name is the last path segment; for a url ending in ".../mainOperation" it
            // is mainOperation.
            String methodName = url.substring(url.lastIndexOf("/") + 1);
            if ("mainOperation".equals(methodName)) {
                // The reply is read from mService, the instance initService created, not from the
                // service argument.
                mDataList = parseMOData(mService.getMainOperations());
            }
            // The containers are cleared before rows are added, so each successful callback shows
            // one copy.
            if (!GlobalUtil.checkListEmpty(mDataList)) {
                mLlLeftContainer.removeAllViews();
                mLlContent.removeAllViews();
                // Each bean adds one view to each column in the same order, so left names and
                // right cells line up by index. A null bean is skipped in both columns, which
                // keeps them aligned.
                for (int i = 0; i < mDataList.size(); i++) {
                    MainOperateViewHolder.MainOperateBean bean = mDataList.get(i);
                    if (null == bean) {
                        continue;
                    }
                    View view = View.inflate(mContext, R.layout.item_left_textview, null);
                    MainOperateLeftViewHolder leftHolder = new MainOperateLeftViewHolder(view);
                    leftHolder.setLeftValue(bean.getMainService());
                    if (null != leftHolder.getContentView()) {
                        mLlLeftContainer.addView(leftHolder.getContentView());
                    }
                    View contentView = View.inflate(mContext, R.layout.item_main_oper_cell, null);
                    MainOperateViewHolder holder = new MainOperateViewHolder(contentView);
                    holder.bindData(bean);
                    if (null != holder.getContentView()) {
                        mLlContent.addView(holder.getContentView());
                    }
                }
            }
        }
    }

    /**
     * 主营业务接口整合，转换成统一bean对象
     */
    private List<MainOperateViewHolder.MainOperateBean> parseMOData(KMapCompanyInfoProto.KMapCompanyMainOperationsInfo bean) {
        List<MainOperateViewHolder.MainOperateBean> list = new ArrayList<>();
        // A null reply or an empty operation list yields an empty list, never null.
        if (null == bean) return list;
        List<KMapCompanyInfoProto.KMapCompanyMainOperationsInfo.KMapCompanyMainOperationInfo> operationInfoList = bean.getMainOperationsList();
        if (GlobalUtil.checkListEmpty(operationInfoList)) return list;
        MainOperateViewHolder.MainOperateBean mainOperateBean;
        // One bean per entry, in server order; the entry's project becomes the business name.
        for (KMapCompanyInfoProto.KMapCompanyMainOperationsInfo.KMapCompanyMainOperationInfo info : operationInfoList) {
            mainOperateBean = new MainOperateViewHolder.MainOperateBean();
            mainOperateBean.setMainService(info.getProject());
            mainOperateBean.setMainOperIncome(info.getMainOperIncome());
            mainOperateBean.setMainOperProfitPct(info.getMainOperProfitPct());
            mainOperateBean.setMainOperCost(info.getMainOperCost());
            mainOperateBean.setMainOperCostPac(info.getMainOperCostPct());
            list.add(mainOperateBean);
        }
        return list;
    }

    @Override
    public BaseBusinessProcess initService() {
        // Created on first call and reused after.
        if (null == mService) {
            mService = new GlobalSearchService();
        }
        return mService;
    }

    private GlobalSearchRequestManager getRequestManager() {
        if (mRequestManager == null) {
            mRequestManager = new GlobalSearchRequestManager();
        }
        return mRequestManager;
    }

    public void sendRequest() {
        // The mainOperation name here must match the one networkFinished compares against, or the
        // reply is not parsed.
        getRequestManager().getCompanyCommonInfo(this, this, "mainOperation", mQueryMap, this);
    }
}
