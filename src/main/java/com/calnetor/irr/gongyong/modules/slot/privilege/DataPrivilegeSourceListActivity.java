/*
 * Fills a string-cell list screen with the user's indicator sources. The base activity gets a
 * SourcePresenter from createPagePresenter; its start shows the loading state and sends one
 * request through MonitorRequestManager. The request's result is read from the
 * PrivilegeSourceService that initService hands out, and networkFinished turns each source into a
 * row of two texts. A shared click listener expects the source as the tapped view's tag and passes
 * it to openDetail. openDetail forwards the source's name, description and rights to the detail
 * screen through the extras that screen reads.
 */
package com.calnetor.irr.gongyong.modules.slot.privilege;

import android.content.Context;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.bdb.rrp.common.pb.bean.PersonalDataCenterProto;
import com.calnetor.irr.gongyong.R;
import com.calnetor.irr.gongyong.comm.activity.BaseStringBeanListActivity;
import com.calnetor.irr.gongyong.comm.contract.IPageContract;
import com.calnetor.irr.gongyong.comm.model.network.BaseBusinessProcess;
import com.calnetor.irr.gongyong.comm.model.network.NetCallBack;
import com.calnetor.irr.gongyong.comm.presenter.BasePagePresenter;
import com.calnetor.irr.gongyong.modules.slot.model.MonitorRequestManager;

import java.util.ArrayList;
import java.util.List;

/**
 * The data sources of the indicators (route /rrphome/data/privilege/source/list): each source's
 * name and whether the user has rights to it (GET .../mobile/indicatorSource); a tap on a source
 * opens its detail (/rrphome/data/privilege/source/detail).
 */
public class DataPrivilegeSourceListActivity extends BaseStringBeanListActivity<PrivilegeCellBean, ViewHolder> {

    @Override
    protected IPageContract.IPagePresenter<PrivilegeCellBean> createPagePresenter() {
        if (mTitleBar != null) {
            mTitleBar.setTitleText(getString(R.string.privilege_source_title));
        }
        // The activity is passed twice, once as the context and once as the view the presenter
        // drives.
        return new SourcePresenter(this, this);
    }

    @Override
    protected View createHolderView() {
        return View.inflate(this, R.layout.item_privilege_source, null);
    }

    @Override
    protected ViewHolder createHolder(View convertView) {
        return new ViewHolder(this, convertView);
    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_privilege_source_list;
    }

    /**
     * Opens a source's detail with its name, description and rights.
     */
    static void openDetail(PersonalDataCenterProto.UserIndicatorSource source) {
        // A null source opens nothing.
        if (source == null) {
            return;
        }
        ARouter.getInstance().build("/rrphome/data/privilege/source/detail")
                .withString(DataPrivilegeSourceDetailActivity.BUNDLE_SOURCE_NAME, source.getSourceName())
                .withString(DataPrivilegeSourceDetailActivity.BUNDLE_SOURCE_DESCRIPTION, source.getDescription())
                .withBoolean(DataPrivilegeSourceDetailActivity.BUNDLE_HAS_PRIVILEGE, source.getHasPrivilege())
                .navigation();
    }

    /**
     * Acts both as the network callback and as the provider of the service object the request
     * fills.
     */
    private static class SourcePresenter extends BasePagePresenter<PrivilegeCellBean> implements NetCallBack, NetCallBack.InitService {
        private final DataPrivilegeSourceListActivity mActivity;
        private final MonitorRequestManager mRequestManager = new MonitorRequestManager();
        /**
         * Created lazily by initService and read by networkFinished. If initService was never
         * called it stays null, and networkFinished shows an empty list.
         */
        private PrivilegeSourceService mService;

        SourcePresenter(Context context, DataPrivilegeSourceListActivity activity) {
            super(context, activity);
            mActivity = activity;
        }

        @Override
        public void start() {
            mActivity.showLoading();
            // Page 1 with the base page size, though startRequest does not use either value.
            startRequest(1, getPageSize());
        }

        @Override
        protected void startRequest(int page, int pageSize) {
            // page and pageSize are ignored, so every call makes the same request for the whole
            // source list.
            mRequestManager.getIndicatorSource(this, this, mActivity);
        }

        @Override
        public BaseBusinessProcess initService() {
            // Once created, the same service object is returned on every call.
            if (mService == null) {
                mService = new PrivilegeSourceService();
            }
            return mService;
        }

        @Override
        public void networkFinished(String requestType, BaseBusinessProcess businessProcess, int code, String message) {
            mActivity.hideLoading();
            List<PrivilegeCellBean> rows = new ArrayList<>();
            // A negative code, a missing service or a missing list all leave the row list empty,
            // and it is still passed to onSuccess.
            if (code >= 0 && mService != null && mService.getUserIndicatorSourceList() != null) {
                // One listener serves every row. It acts only when the tapped view's tag is a
                // UserIndicatorSource, so a view without that tag does nothing.
                View.OnClickListener open = v -> {
                    if (v.getTag() instanceof PersonalDataCenterProto.UserIndicatorSource) {
                        openDetail((PersonalDataCenterProto.UserIndicatorSource) v.getTag());
                    }
                };
                for (PersonalDataCenterProto.UserIndicatorSource source : mService.getUserIndicatorSourceList().getListList()) {
                    PrivilegeCellBean cell = new PrivilegeCellBean(source, open);
                    // First text: the source name, with no source or listener attached.
                    cell.add(new PrivilegeStringBean(source.getSourceName(), null, null));
                    // Second text: the owned or not-owned wording, carrying the source and the
                    // shared listener.
                    cell.add(new PrivilegeStringBean(getString(source.getHasPrivilege()
                            ? R.string.privilege_source_owned : R.string.privilege_source_not_owned), source, open));
                    rows.add(cell);
                }
            }
            // Hands the current list, the new rows and their count to the base presenter's
            // onSuccess and shows the list it returns; for example, 5 sources give 5 rows and a
            // count of 5.
            mActivity.setList(onSuccess(mActivity.getList(), rows, rows.size()));
        }

        @Override
        public void onErrorResponse(String requestType, String errMsg, String errCode, Throwable t) {
            mActivity.hideLoading();
            // Only the throwable is passed on; the error code and message go unused.
            onFail(t);
        }

        @Override
        public void onDestroy() {
        }
    }
}
