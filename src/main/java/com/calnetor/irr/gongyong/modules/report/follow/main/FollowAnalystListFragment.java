/*
 * Shows the analysts the user follows as a list, built from the contact group data that
 * ContactManager holds and rebuilt when its event bus reports a contact change. On the first
 * visible pass the list is filled and the bus subscription is made, and onDestroy disposes that
 * subscription. Each row pairs the analyst's name with a clickable "已关注" (followed) label. The
 * label opens a confirm dialog, and confirming asks ContactManager to unfollow that contact id
 * while a wait dialog shows. Empty data hides the list and shows the base class's no-data state.
 */
package com.calnetor.irr.gongyong.modules.report.follow.main;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calnetor.common_utils.toast.ToastUtils;
import com.calnetor.iia.module_common.utils.RxJavaUtils;
import com.calnetor.irr.gongyong.R;
import com.calnetor.irr.gongyong.comm.CallBackListener;
import com.calnetor.irr.gongyong.comm.fragment.BaseNetStateFragment;
import com.calnetor.irr.gongyong.comm.view.OnItemClickListener;
import com.calnetor.irr.gongyong.comm.view.holder.bean.StringBean;
import com.calnetor.irr.gongyong.modules.report.common.MultiTextBean;
import com.calnetor.irr.gongyong.modules.report.common.StringClickBean;
import com.calnetor.irr.gongyong.modules.zhuhu.connection.model.ContactManager;
import com.calnetor.irr.gongyong.modules.zhuhu.connection.model.bean.ContactBean;
import com.calnetor.irr.gongyong.modules.zhuhu.connection.timeline.analyst.detail.BottomPopupDialog;
import com.calnetor.irr.gongyong.utils.ConstantUtils;
import com.growingio.android.sdk.autoburry.VdsAgent;

import io.reactivex.observers.DisposableObserver;

import java.util.ArrayList;
import java.util.List;

public class FollowAnalystListFragment extends BaseNetStateFragment {
    /**
     * Looked up in onCreateView from the inflated base layout, so it is null until the view
     * exists; onNormal and onNoDataFail check for that.
     */
    RecyclerView mRecyclerView;
    private FollowAnalystRecyclerWrapper mRecyclerWrapper;
    /**
     * Subscription to the contact bus; it stays null until the fragment first becomes visible,
     * hence the null check in onDestroy.
     */
    private DisposableObserver<Object> mDisposableObserver;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_follow_analyst_list;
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

        // Each new view gets its own layout manager and wrapper; a recreated view is refilled
        // from the current group data.
        if (null == mRecyclerWrapper) {
            mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            mRecyclerWrapper = new FollowAnalystRecyclerWrapper(mRecyclerView);
        } else {
            mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            mRecyclerWrapper = new FollowAnalystRecyclerWrapper(mRecyclerView);
            // Only a recreated view needs this call; on first creation the list is filled later by
            // onVisible.
            refreshAnalystList();
        }

    }


    private void registerRxBus() {
        // Events are delivered on the main thread through observableIoToMain, so
        // refreshAnalystList can touch views directly. Call this once per fragment: a second call
        // overwrites the field, and onDestroy disposes only the newest subscription.
        mDisposableObserver = ContactManager.INSTANCE.getBus().compose(RxJavaUtils.observableIoToMain())
                .subscribeWith(new DisposableObserver<Object>() {
                    @Override
                    public void onNext(Object s) {
                        //刷新联系人
                        if ("contactDataChanged".equals(s)) {
                            refreshAnalystList();
                        } else {
                            // Any value other than "contactDataChanged" leaves the list untouched
                            // and shows the operate_failed toast through onError.
                            onError(null);
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        ToastUtils.showShortToastSafe(getContext(), R.string.operate_failed);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    protected void onVisible(boolean isVisible) {
        // Both the first fill and the bus subscription wait until isVisible and isFirstVisible()
        // are both true, so a fragment that is never shown reads no data and never subscribes.
        if (isVisible && isFirstVisible()) {
            refreshAnalystList();
            registerRxBus();
        }
        super.onVisible(isVisible);
    }

    private void refreshAnalystList() {
        // Reads the group with id "4" from ContactManager; a null result is handled the same as an
        // empty one.
        List<ContactBean> analystDataList = ContactManager.INSTANCE.getGroupData("4");
        List<MultiTextBean> list = new ArrayList<>();
        if (null != analystDataList) {
            for (final ContactBean itemBean : analystDataList) {
                MultiTextBean multiTextBean = new MultiTextBean();
                // The ContactBean is kept on the row so the wrapper's click handler can route to
                // that analyst's detail page.
                multiTextBean.setOriginalBean(itemBean);
                ArrayList<StringBean> textList = new ArrayList<>();
                multiTextBean.setContentList(textList);
                //姓名
                textList.add(new StringBean(itemBean.getName(), ConstantUtils.getColor(R.color.color_H9)));
                //状态
                textList.add(new StringClickBean("已关注",
                        ConstantUtils.getColor(R.color.color_H5),
                        new OnItemClickListener<StringBean>() {
                            @Override
                            public void onItemClicked(View view, StringBean data, int position) {
                                // The top "取消关注" (unfollow) button sends the request; the bottom
                                // "放弃" button has no listener.
                                BottomPopupDialog dialog = new BottomPopupDialog(getContext())
                                        .setMessage(String.format("确定要取消关注\"%s\"吗？",
                                                itemBean.getName()))
                                        .setTopButtonClickListener("取消关注", new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                VdsAgent.onClick(this, v);
                                                // The callback hides the wait dialog whatever result
                                                // it carries. The row disappears only when the bus
                                                // later emits "contactDataChanged" and
                                                // refreshAnalystList runs again.
                                                showWaitDialog();
                                                ContactManager.INSTANCE.unattentToAAnalyst(itemBean.getCid(), new CallBackListener() {
                                                    @Override
                                                    public void callbackMethod(Object o) {
                                                        hideWaitDialog();
                                                    }
                                                });
                                            }
                                        })
                                        .setBottomButtonClickListener("放弃", null);
                                dialog.show();
                                VdsAgent.showDialog((Dialog) dialog);
                            }
                        }));
                list.add(multiTextBean);
            }
        }
        // With rows, the wrapper gets the new list and the normal state shows the RecyclerView;
        // with none, for example a null or empty group, the no-data state hides it.
        if (!list.isEmpty()) {
            mRecyclerWrapper.setList(list);
            onNormal();
        } else {
            onNoDataFail();
        }
        // Runs on every refresh, so a refresh triggered by the bus also clears a wait dialog left
        // open by an unfollow.
        hideWaitDialog();
    }

    @Override
    public void onNoDataFail() {
        super.onNoDataFail();
        // The field is only set once onCreateView has run, so the list is hidden only when it
        // exists.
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
        // Null when the fragment never became visible, because the bus subscription is only made
        // on the first visible pass.
        if (mDisposableObserver != null) {
            mDisposableObserver.dispose();
        }
    }
}
