/*
 * Shows the follow page as tabs for followed analysts and followed institutions, or shows an
 * empty-state prompt when there is nothing followed or the user is logged out. In onCreate it
 * subscribes to the institution and contact buses, and every event from either bus re-runs
 * refreshPageView. onResume also re-runs refreshPageView. refreshPageView picks either the tab
 * container or the empty-state view. The empty-state text holds two clickable tags that ask the
 * hosting activity, when it implements ITabHost, to switch to tab 0 or tab 1. Both subscriptions
 * are disposed in onDestroy.
 */
package com.calnetor.irr.gongyong.modules.report.follow.temp;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.calnetor.common_cloud.user.User;
import com.calnetor.iia.module_common.utils.RxJavaUtils;
import com.calnetor.irr.gongyong.R;
import com.calnetor.irr.gongyong.comm.activity.tab.BaseMagicTabFragment;
import com.calnetor.irr.gongyong.comm.view.NetworkAbnormalStateView;
import com.calnetor.irr.gongyong.comm.view.TagsTextView;
import com.calnetor.irr.gongyong.modules.report.common.ITabHost;
import com.calnetor.irr.gongyong.modules.report.follow.main.FollowAnalystListFragment;
import com.calnetor.irr.gongyong.modules.report.follow.main.FollowInstitutionListFragment;
import com.calnetor.irr.gongyong.modules.report.institution.FollowInstitutionNetBean;
import com.calnetor.irr.gongyong.modules.report.institution.InstitutionManager;
import com.calnetor.irr.gongyong.modules.zhuhu.connection.model.ContactManager;
import com.calnetor.irr.gongyong.modules.zhuhu.connection.model.bean.ContactBean;
import com.calnetor.irr.gongyong.utils.ConstantUtils;
import com.growingio.android.sdk.autoburry.VdsAgent;

import io.reactivex.observers.DisposableObserver;

import java.util.List;

public class ResReportFollowTempFragment extends BaseMagicTabFragment {
    /**
     * Subscription to the institution bus. It is created in onCreate and disposed in onDestroy.
     */
    private DisposableObserver<Object> mDisposableObserver;
    /**
     * Subscription to the contact bus, with the same lifetime as mDisposableObserver.
     */
    private DisposableObserver<Object> mContactDisposableObserver;
    LinearLayout mLlContainer;
    NetworkAbnormalStateView mNetState;
    /**
     * Hosting activity when it implements ITabHost, otherwise null. Only the empty-state tag
     * clicks use it.
     */
    private ITabHost mTabHost;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast happens only when the activity implements the interface. With any other
        // activity the tag clicks do nothing.
        if (getActivity() instanceof ITabHost) {
            mTabHost = (ITabHost) getActivity();
        }
        // Subscribing here rather than in onCreateView keeps one subscription for the whole
        // fragment lifetime, across view recreation.
        registerRxBus();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Both views come from the layout that the base class inflates from getLayoutId.
        mLlContainer = view.findViewById(R.id.ll_container);
        mNetState = view.findViewById(R.id.net_state);
        return view;
    }

    private void registerRxBus() {
        // The emitted value is ignored, so any event on this bus just re-checks whether there is
        // followed data.
        mDisposableObserver = InstitutionManager.getInstance().getBus()
                .compose(RxJavaUtils.observableIoToMain())
                .subscribeWith(new DisposableObserver<Object>() {
                    @Override
                    public void onNext(Object o) {
                        refreshPageView();
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });

        // Contact changes matter too, because refreshPageView counts followed contacts as content.
        mContactDisposableObserver = ContactManager.INSTANCE.getBus()
                .compose(RxJavaUtils.observableIoToMain())
                .subscribeWith(new DisposableObserver<Object>() {
                    @Override
                    public void onNext(Object o) {
                        refreshPageView();
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Shows content when the user is logged in and either list is non-empty. For example, logged
     * in with no institutions but two contacts in group "4" shows the tabs. A null or empty list
     * counts as nothing.
     */
    private void refreshPageView() {
        if (User.INSTANCE.isLogin()) {
            List<FollowInstitutionNetBean.CommonResultInfoBean.DataListBean> institutionList = InstitutionManager.getInstance().getDataList();
            List<ContactBean> contactBeanList = ContactManager.INSTANCE.getGroupData("4");
            if ((institutionList != null && !institutionList.isEmpty()) ||//机构
                    (contactBeanList != null && !contactBeanList.isEmpty())) {//联系人
                showContentView();
            } else {
                showEmptyView();
            }
        } else {
            showEmptyView();
        }
    }

    /**
     * Each setVisibility is paired with a VdsAgent call reporting the same visibility. Unlike
     * showEmptyView, it uses both view fields with no null check, so it needs onCreateView to have
     * run.
     */
    private void showContentView() {
        mLlContainer.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(mLlContainer, View.VISIBLE);
        mNetState.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(mNetState, View.GONE);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_res_report_follow_temp;
    }

    /**
     * Re-checks on every resume as well as on bus events, so the choice between content and empty
     * state is recomputed each time the page returns to the foreground.
     */
    @Override
    public void onResume() {
        super.onResume();
        refreshPageView();
    }

    /**
     * Hides the tab container, then configures and shows the state view only when it exists.
     */
    private void showEmptyView() {
        mLlContainer.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(mLlContainer, View.GONE);
        if (mNetState != null) {
            mNetState.setCurState(NetworkAbnormalStateView.ENetWorkAbnormalState.NO_FOLLOW_AND_GOTO_ADDED);
            mNetState.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(mNetState, View.VISIBLE);
            TextView contentView = mNetState.getContentView();
            // The prompt text and tag clicks are set only when the state view's content is a
            // TagsTextView. Otherwise only the preset state is shown.
            if (contentView instanceof TagsTextView) {
                TagsTextView textView = (TagsTextView) contentView;
                // The bracketed words in this text are the same strings bound as tags below, which
                // is what makes them clickable.
                textView.setSpannableText("暂无关注的分析师和机构\n可以去  [推荐]  或  [排行]  发现");
                contentView.setLineSpacing(0, 1.2f);
                contentView.setGravity(Gravity.CENTER_HORIZONTAL);
                // "[推荐]" switches the host to tab 0 and "[排行]" switches it to tab 1.
                textView.setClickableTags(new TagsTextView.TagBinder("[推荐]", new TagsTextView.OnTagClickListener() {
                    @Override
                    public void onTagClick(String tagName) {
                        if (mTabHost != null) {
                            mTabHost.onTabChange(0);
                        }
                    }
                }), new TagsTextView.TagBinder("[排行]", new TagsTextView.OnTagClickListener() {
                    @Override
                    public void onTagClick(String tagName) {
                        if (mTabHost != null) {
                            mTabHost.onTabChange(1);
                        }
                    }
                }));
            }
        }
    }

    @Override
    protected List<String> getTitleList() {
        // The order of the titles must match the positions handled by getFragment.
        return ConstantUtils.getResArrayList(R.array.followTabTitles);
    }

    @Override
    protected Fragment getFragment(int position) {
        // Position 0 is the analyst list and position 1 is the institution list. Any other
        // position returns null.
        switch (position) {
            case 0:
                return new FollowAnalystListFragment();
            case 1:
                return new FollowInstitutionListFragment();
            default:
                break;
        }
        return null;
    }

    @Override
    protected int getCachePageSize() {
        return 1;
    }

    /**
     * Disposing both subscriptions stops bus events from calling refreshPageView once the fragment
     * is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mDisposableObserver != null) {
            mDisposableObserver.dispose();
        }
        if (mContactDisposableObserver != null) {
            mContactDisposableObserver.dispose();
        }
    }
}
