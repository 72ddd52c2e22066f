/*
 * Shows the institutions the user follows, turning InstitutionManager's data list into
 * InstitutionItemBean rows that carry a name, a logo URL and an unfollow click handler. The first
 * visible pass fills the list and subscribes to the manager's event bus, and each later bus event
 * rebuilds the list from the manager's current data. Unfollowing goes through a confirm dialog and
 * then calls InstitutionManager.deleteFollow with the institution name. A null or empty list
 * switches to the no-data state, which hides the RecyclerView.
 */
package com.calnetor.irr.gongyong.modules.report.follow.main;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calnetor.iia.module_common.utils.RxJavaUtils;
import com.calnetor.irr.gongyong.Config;
import com.calnetor.irr.gongyong.R;
import com.calnetor.irr.gongyong.comm.fragment.BaseNetStateFragment;
import com.calnetor.irr.gongyong.modules.report.institution.FollowInstitutionNetBean;
import com.calnetor.irr.gongyong.modules.report.institution.InstitutionItemBean;
import com.calnetor.irr.gongyong.modules.report.institution.InstitutionManager;
import com.calnetor.irr.gongyong.modules.zhuhu.connection.timeline.analyst.detail.BottomPopupDialog;
import com.growingio.android.sdk.autoburry.VdsAgent;

import io.reactivex.observers.DisposableObserver;

import java.util.ArrayList;
import java.util.List;

public class FollowInstitutionListFragment extends BaseNetStateFragment {

    private FollowInstitutionRecyclerWrapper mRecyclerWrapper;
    /**
     * Null until the first visible pass subscribes; the null guard in registerRxBus keeps it to a
     * single subscription, which onDestroy disposes.
     */
    private DisposableObserver<Object> mDisposableObserver;
    /**
     * Set in onCreateView; onNormal and onNoDataFail check it for null.
     */
    RecyclerView mRecyclerView;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_follow_institution_list;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        mRecyclerView = view.findViewById(R.id.recyclerView);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Each new view gets its own layout manager and wrapper; a recreated view is refilled.
        boolean recreated = null != mRecyclerWrapper;
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerWrapper = new FollowInstitutionRecyclerWrapper(mRecyclerView);
        if (recreated) {
            // Only a recreated view is refilled here; the first fill comes from onVisible.
            refreshListView();
        }
    }

    private void registerRxBus() {
        if (null == mDisposableObserver) {
            mDisposableObserver = InstitutionManager.getInstance().getBus().compose(RxJavaUtils.observableIoToMain())
                    .subscribeWith(new DisposableObserver<Object>() {
                        @Override
                        public void onNext(Object o) {
                            // Every event triggers a rebuild, whatever its value. Events arrive on
                            // the main thread through observableIoToMain, and errors are ignored.
                            refreshListView();
                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }
    }

    @Override
    protected void onVisible(boolean isVisible) {
        // Fill and subscribe only when isVisible and isFirstVisible() are both true, so a tab that
        // is never opened neither reads data nor listens to the bus.
        if (isVisible && isFirstVisible()) {
            refreshListView();
            registerRxBus();
        }
        super.onVisible(isVisible);
    }

    private void refreshListView() {
        List<FollowInstitutionNetBean.CommonResultInfoBean.DataListBean> list = InstitutionManager.getInstance().getDataList();
        final List<InstitutionItemBean> institutionList = new ArrayList<>();
        if (null != list) {
            for (final FollowInstitutionNetBean.CommonResultInfoBean.DataListBean itemBean : list) {
                InstitutionItemBean bean = new InstitutionItemBean();
                // The institution's text is both the display name and the key passed to
                // deleteFollow. Example: text "ABC" with login URL base B gives the logo URL B +
                // "rrp/companylogos/ABC.jpg", with the name inserted unchanged.
                bean.setOrgName(itemBean.getText());
                //机构头像拼凑出来的
                bean.setOrgPictureUrl(Config.INSTANCE.getUserloginUrl() + String.format("rrp/companylogos/%s.jpg", itemBean.getText()));
                bean.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        // The top "取消关注" (unfollow) button calls deleteFollow; the bottom "放弃"
                        // button has no listener.
                        BottomPopupDialog dialog = new BottomPopupDialog(getContext())
                                .setMessage(String.format("确定要取消关注\"%s\"吗？", itemBean.getText()))
                                .setTopButtonClickListener("取消关注", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        VdsAgent.onClick(this, v);
                                        // No wait dialog is shown and the list is not changed
                                        // here; the row goes away once the manager's bus emits and
                                        // refreshListView rebuilds from the manager's data.
                                        InstitutionManager.getInstance().deleteFollow(itemBean.getText());
                                    }
                                })
                                .setBottomButtonClickListener("放弃", null);
                        dialog.show();
                        VdsAgent.showDialog((Dialog) dialog);
                    }
                });
                institutionList.add(bean);
            }
        }
        // A null or empty data list ends in the no-data state, which hides the RecyclerView.
        if (!institutionList.isEmpty()) {
            onNormal();
            mRecyclerWrapper.setList(institutionList);
        } else {
            onNoDataFail();
        }
    }

    @Override
    public void onNoDataFail() {
        super.onNoDataFail();
        if (mRecyclerView != null) {
            mRecyclerView.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(mRecyclerView, View.GONE);
        }
    }

    @Override
    public void onNormal() {
        super.onNormal();
        if (mRecyclerView != null) {
            mRecyclerView.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(mRecyclerView, View.VISIBLE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null if the fragment never became visible.
        if (mDisposableObserver != null) {
            mDisposableObserver.dispose();
        }
    }

}
