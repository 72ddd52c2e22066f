/*
 * Loads and lists a company's shareholders for the party shown by the host CompanyInfoActivity.
 * The party ID and a fixed query map are set up once. A request for the company-holder cell is
 * sent whenever the fragment becomes visible while it holds no rows. networkFinished turns the
 * reply's holder and float-holder lists into one list of header and row beans for
 * ShareHolderAdapter. mDataList is shared by the reply handler and the visibility check, so rows
 * already loaded stop later requests. Failed and empty replies hide the list and show the no-data
 * view.
 */
package com.calnetor.irr.gongyong.modules.globalsearch.blocklist.company;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.calnetor.bdb.rrp.common.pb.bean.KMapCompanyInfoProto;
import com.calnetor.irr.gongyong.R;
import com.calnetor.irr.gongyong.comm.fragment.BaseFragment;
import com.calnetor.irr.gongyong.comm.model.network.BaseBusinessProcess;
import com.calnetor.irr.gongyong.comm.view.NetworkAbnormalStateView;
import com.calnetor.irr.gongyong.modules.globalsearch.blocklist.media.ECellType;
import com.calnetor.irr.gongyong.modules.globalsearch.blocklist.media.ShareHolderAdapter;
import com.calnetor.irr.gongyong.modules.globalsearch.model.GlobalSearchRequestManager;
import com.calnetor.irr.gongyong.modules.globalsearch.model.GlobalSearchService;
import com.calnetor.irr.gongyong.utils.GlobalUtil;
import com.growingio.android.sdk.autoburry.VdsAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;

public class ShareHolderFragment extends BaseFragment implements Observer {

    ListView mListView;
    NetworkAbnormalStateView mNoDataView;

    private Map<String, String> mQueryMap = new HashMap<>();
    private GlobalSearchService mService;
    private List<CompanyHolderViewHolder.CompanyHolderBean> mDataList;
    private ShareHolderAdapter mAdapter;
    private GlobalSearchRequestManager mRequestManager;
    private String mPartyID;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Casts the host to CompanyInfoActivity, so this fragment only works inside that activity.
        // The ID feeds the query map built in onActivityCreated.
        mPartyID = ((CompanyInfoActivity) mContext).getPartyID();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        mListView = view.findViewById(R.id.lv_listView);
        mNoDataView = view.findViewById(R.id.view_no_data);
        return view;
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Runs once per fragment instance; a recreated view reuses the adapter and data list, and
        // the new ListView is given the adapter again below.
        if(mAdapter == null) {
            mAdapter = new ShareHolderAdapter(mContext);
            mDataList = new ArrayList<>();

            if (mQueryMap.isEmpty()) {
                mQueryMap.put("partyID", mPartyID);
                mQueryMap.put("shType", "3");
            }
        }
        mListView.setAdapter(mAdapter);
    }

    @Override
    protected void onVisible(boolean visible) {
        super.onVisible(visible);
        // 加载页面
        if (visible && GlobalUtil.checkListEmpty(mDataList)) {
            showWaitDialog();
            sendRequest();
        }
    }

    @Override
    public void networkFinished(String url, BaseBusinessProcess service, int code, String msg) {
        hideWaitDialog();
        // A non-positive code or a missing service counts as failure and shows the no-search-data
        // state instead of the list.
        if (code <= 0 || service == null) {
            mListView.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(mListView, View.GONE);
            mNoDataView.setCurState(NetworkAbnormalStateView.ENetWorkAbnormalState.NO_SEARCH_DATA);
            return;
        }

        // Keeps the text after the last slash, e.g. "a/b/c" gives "c", and compares it with the
        // same cell extra that sendRequest used.
        String action = url.substring(url.lastIndexOf("/") + 1);
        if (ECellType.COMPANY_HOLDER_CELL.getExtra().equals(action)) {
            // The result is read from mService, the instance created by initService.
            KMapCompanyInfoProto.KMapCompanyShareHoldersInfo shareHoldersInfos = mService.getShareHolders();
            List<KMapCompanyInfoProto.KMapCompanyShareHoldersInfo.KMapCompanyShareHolderInfo> shList = shareHoldersInfos.getShareHoldersList();
            List<KMapCompanyInfoProto.KMapCompanyShareHoldersInfo.KMapCompanyShareHolderInfo> floatShList = shareHoldersInfos.getFloatShareHoldersList();

            // 股东
            if (!GlobalUtil.checkListEmpty(shList)) {
                CompanyHolderViewHolder.CompanyHolderBean shareHolder = new CompanyHolderViewHolder.CompanyHolderBean();
                shareHolder.setHeader(true);
                shareHolder.setHeaderType(CompanyHolderViewHolder.CompanyHolderBean.EHeaderType.SHARE_HOLDER);
                mDataList.add(shareHolder);
                mDataList.addAll(parseSHData(shList));
            }

            if (!GlobalUtil.checkListEmpty(floatShList)) {
                CompanyHolderViewHolder.CompanyHolderBean floatShareHolder = new CompanyHolderViewHolder.CompanyHolderBean();
                floatShareHolder.setHeader(true);
                floatShareHolder.setHeaderType(CompanyHolderViewHolder.CompanyHolderBean.EHeaderType.FLOAT_SHARE_HOLDER);
                mDataList.add(floatShareHolder);
                mDataList.addAll(parseSHData(floatShList));
            }

            // When both groups are empty the data list stays empty, which also leaves onVisible
            // free to request again.
            if (GlobalUtil.checkListEmpty(mDataList)) {
                mListView.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(mListView, View.GONE);
                mNoDataView.setCurState(NetworkAbnormalStateView.ENetWorkAbnormalState.NO_SEARCH_DATA);
            } else {
                // The no-data view is hidden explicitly here, since an earlier failed reply may
                // have put it into its no-data state.
                mNoDataView.setVisibility(View.GONE);
                mListView.setVisibility(View.VISIBLE);
                if (mAdapter != null) {
                    mAdapter.setList(mDataList);
                }
            }

        }
    }

    /**
     * Maps each proto holder to a non-header bean carrying its holder name list and held sum. An
     * empty input returns a new empty list rather than reusing anything.
     */
    private List<CompanyHolderViewHolder.CompanyHolderBean> parseSHData(List<KMapCompanyInfoProto.KMapCompanyShareHoldersInfo.KMapCompanyShareHolderInfo> shList) {
        List<CompanyHolderViewHolder.CompanyHolderBean> dataList = new ArrayList<>();
        if (GlobalUtil.checkListEmpty(shList)) {
            return dataList;
        }

        CompanyHolderViewHolder.CompanyHolderBean bean;
        for (KMapCompanyInfoProto.KMapCompanyShareHoldersInfo.KMapCompanyShareHolderInfo holder : shList) {
            bean = new CompanyHolderViewHolder.CompanyHolderBean();
            bean.setStockHolder(holder.getShList());
            bean.setStockNum(holder.getHoldSum());
            bean.setHeader(false);
            dataList.add(bean);
        }

        return dataList;
    }

    @Override
    public void update(Observable o, Object arg) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_share_holder;
    }

    @Override
    public BaseBusinessProcess initService() {
        // Created lazily and reused, so networkFinished reads shareholder data from the same
        // service object on each call.
        if (mService == null) {
            mService = new GlobalSearchService();
        }
        return mService;
    }

    private GlobalSearchRequestManager getRequestManager() {
        // Created on the first request and kept for the fragment's lifetime.
        if (mRequestManager == null) {
            mRequestManager = new GlobalSearchRequestManager();
        }
        return mRequestManager;
    }

    private void sendRequest() {
        // The reply comes back through networkFinished, and the query map carries the party ID and
        // shType.
        getRequestManager().getCompanyCommonInfo(this, this, ECellType.COMPANY_HOLDER_CELL.getExtra(), mQueryMap, this);
    }
}
