/*
 * Lists a company's management team as one tab of the company detail screen. The party ID comes
 * from the hosting CompanyInfoActivity and goes into a query map once. Whenever the tab becomes
 * visible with no rows yet, a leaders request is sent through GlobalSearchRequestManager.
 * networkFinished then reads the leaders from the GlobalSearchService built in initService, turns
 * them into SeniorManagerBean rows, and either feeds them to the adapter or switches to the
 * no-data view.
 */
package com.calnetor.irr.gongyong.modules.globalsearch.blocklist.company;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.calnetor.bdb.rrp.common.pb.bean.KMapCompanyInfoProto.KMapCompanyLeadersInfo;
import com.calnetor.bdb.rrp.common.pb.bean.KMapCompanyInfoProto.KMapCompanyLeadersInfo.KMapCompanyLeaderInfo;
import com.calnetor.common_utils.Utils;
import com.calnetor.common_utils.toast.ToastUtils;
import com.calnetor.irr.gongyong.R;
import com.calnetor.irr.gongyong.comm.fragment.BaseFragment;
import com.calnetor.irr.gongyong.comm.model.network.BaseBusinessProcess;
import com.calnetor.irr.gongyong.comm.view.CListView;
import com.calnetor.irr.gongyong.comm.view.NetworkAbnormalStateView;
import com.calnetor.irr.gongyong.comm.view.NetworkAbnormalStateView.ENetWorkAbnormalState;
import com.calnetor.irr.gongyong.modules.globalsearch.blocklist.company.ManagerViewHolder.SeniorManagerBean;
import com.calnetor.irr.gongyong.modules.globalsearch.model.GlobalSearchRequestManager;
import com.calnetor.irr.gongyong.modules.globalsearch.model.GlobalSearchService;
import com.calnetor.irr.gongyong.utils.GlobalUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 公司详情 - 管理层列表
 */
public class LeaderInfoFragment extends BaseFragment {
    CListView mListView;
    LinearLayout mLlContent;
    NetworkAbnormalStateView mNoDataView;

    private GlobalSearchService mService;
    private LeaderInfoListAdapter mAdapter;
    private List<SeniorManagerBean> mDataList;

    private GlobalSearchRequestManager mRequestManager;
    private Map<String, String> mQueryMap;
    private String mPartyID;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The host must be a CompanyInfoActivity; any other context makes this cast throw
        // ClassCastException.
        mPartyID = ((CompanyInfoActivity) mContext).getPartyID();

        mQueryMap = new HashMap<>();
        // Built once and reused for every request, since mPartyID is only set here in onCreate.
        mQueryMap.put("partyID", mPartyID);

        mDataList = new ArrayList<>();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = super.onCreateView(inflater, container, savedInstanceState);
        mListView = contentView.findViewById(R.id.lv_listView);
        mLlContent = contentView.findViewById(R.id.ll_content);
        mNoDataView = contentView.findViewById(R.id.view_no_data);

        return contentView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The adapter is created only once and attached to each new list view, so the list keeps
        // its data when the fragment's view is rebuilt.
        if (mAdapter == null) {
            mAdapter = new LeaderInfoListAdapter(mContext);
        }
        mListView.setRefreshEnable(false);
        mListView.setAdapter(mAdapter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_leader_info;
    }

    @Override
    protected void onVisible(boolean isVisibleToUser) {
        super.onVisible(isVisibleToUser);
        // Loading only while the list is empty means a tab that already shows leaders is not
        // fetched again. An empty or failed result leaves the list empty, so it is retried on the
        // next show.
        if (isVisibleToUser && GlobalUtil.checkListEmpty(mDataList)) {
            showWaitDialog();
            sendRequest();
        }
    }


    @Override
    public void networkFinished(String interfaceName, BaseBusinessProcess service, int result, String msg) {
        hideWaitDialog();
        // A positive result with a non-null service counts as success; anything else takes the
        // toast-and-no-data branch below.
        if (result > 0 && service != null) {
            if (!TextUtils.isEmpty(interfaceName)) {
                // Keeps the text after the last slash. For example, "company/leaders" gives 7 + 1
                // = 8 and "leaders", while a name without a slash gives -1 + 1 = 0 and is kept
                // whole.
                int start = interfaceName.lastIndexOf("/") + 1;
                String api = interfaceName.substring(start);
                // Only the leaders reply replaces mDataList; any other name falls through to the
                // visibility check with the current list.
                if ("leaders".equals(api)) {
                    KMapCompanyLeadersInfo leaderData = mService.getCompanyLeaders();
                    mDataList = parseLeaderData(leaderData);
                }

                // The content and no-data views are toggled as a pair, so only one of them is
                // visible at a time.
                if (GlobalUtil.checkListEmpty(mDataList)) {
                    mLlContent.setVisibility(View.GONE);
                    mNoDataView.setVisibility(View.VISIBLE);
                    mNoDataView.setCurState(ENetWorkAbnormalState.NO_SEARCH_DATA);
                } else {
                    mNoDataView.setVisibility(View.GONE);
                    mLlContent.setVisibility(View.VISIBLE);
                    mAdapter.setList(mDataList);
                }
            }
        } else {//访问接口地址失败时提示
            ToastUtils.showShortToastSafe(Utils.getContext(), R.string.operate_failed);
            mLlContent.setVisibility(View.GONE);
            mNoDataView.setVisibility(View.VISIBLE);
            mNoDataView.setCurState(ENetWorkAbnormalState.NO_SEARCH_DATA);
        }
    }

    /**
     * Never returns null: null data or an empty leaders list gives an empty list, which
     * networkFinished shows as no data. Each leader becomes one bean, in server order, copying
     * name, position, beginning date, holdings after the change and background text.
     */
    private List<SeniorManagerBean> parseLeaderData(KMapCompanyLeadersInfo data) {
        List<SeniorManagerBean> list = new ArrayList<>();
        if (data != null) {
            List<KMapCompanyLeaderInfo> leaderInfoList = data.getLeadersList();
            if (!GlobalUtil.checkListEmpty(leaderInfoList)) {
                for (KMapCompanyLeaderInfo leaderInfo : leaderInfoList) {
                    SeniorManagerBean seniorManagerBean = new SeniorManagerBean();
                    seniorManagerBean.setName(leaderInfo.getLeaderName());
                    seniorManagerBean.setJob(leaderInfo.getPosition());
                    seniorManagerBean.setDate(leaderInfo.getBeginningDate());
                    seniorManagerBean.setStockNum(leaderInfo.getHoldSumAfterAlter());
                    seniorManagerBean.setBackground(leaderInfo.getBackground());
                    list.add(seniorManagerBean);
                }
            }
        }
        return list;
    }

    @Override
    public BaseBusinessProcess initService() {
        // Created once, so networkFinished reads the leaders from the same instance this method
        // returns.
        if (mService == null){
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
        // Names the leaders interface, the same last path segment networkFinished checks for, and
        // sends the party query.
        getRequestManager().getCompanyCommonInfo(this, this, "leaders", mQueryMap, this);
    }
}
