/*
 * Shows one analyst's detail screen: a header with name, follow count, résumé and portrait, above
 * tab pages supplied through the BaseMagicTabActivity base. onCreate binds the header views and
 * calls init, which creates the AnalystNewViewModel and AnalystPresenter and then requests the
 * analyst info. Each LiveData result goes to refreshNewUserInfo. It hands the bean to the
 * presenter, fills the header and pushes the WeChat id and name to each attached tab that
 * implements ITabChild. Follow taps, from the header button or the title bar's right button, go to
 * the presenter, which calls back updateAttentionBtn and showMessage.
 */
package com.calnetor.irr.gongyong.modules.zhuhu.connection.timeline.analyst.detail;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.bumptech.glide.Glide;
import com.calnetor.common_utils.toast.ToastUtils;
import com.calnetor.irr.gongyong.R;
import com.calnetor.irr.gongyong.comm.activity.tab.BaseMagicTabActivity;
import com.calnetor.irr.gongyong.comm.view.UnableTouchViewPage;
import com.calnetor.irr.gongyong.modules.zhuhu.connection.timeline.analyst.detail.v2.AnalystNewBean;
import com.calnetor.irr.gongyong.modules.zhuhu.connection.timeline.analyst.detail.v2.AnalystNewViewModel;
import com.calnetor.irr.gongyong.modules.zhuhu.connection.timeline.analyst.news.NewsAnalystFragment;
import com.calnetor.irr.gongyong.modules.zhuhu.connection.timeline.analyst.officialaccount.OfficialAccountFragment;
import com.calnetor.irr.gongyong.modules.zhuhu.connection.timeline.analyst.profile.AnalystProfileFragment;
import com.calnetor.irr.gongyong.modules.zhuhu.connection.timeline.analyst.researchreport.AnalystReportFragment;
import com.calnetor.irr.gongyong.modules.zhuhu.connection.timeline.analyst.viewpoint.ViewpointFragment;
import com.calnetor.irr.gongyong.utils.ConstantUtils;
import com.calnetor.irr.gongyong.utils.GongyongTrackUtils;
import com.growingio.android.sdk.autoburry.VdsAgent;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class AnalystActivity extends BaseMagicTabActivity implements IAnalystContract.IView {

    /**
     * Filled from the "authorId" intent extra. It goes to the presenter, the exposure tracking
     * call, the info request and the first three tab fragments.
     */
    public String mAuthorID;
    public String mAuthorName = "";
    TextView mTvAuthorName;
    TextView mTvFollowCount;
    TextView mTvAttentionBtn;
    Drawable mAuthorDraw;

    private AnalystPresenter mPresenter;
    private AnalystNewViewModel viewModel;

    /**
     * Stays "" until refreshNewUserInfo sets it. A tab created by getFragment(3) before the data
     * arrives receives "".
     */
    private String mWechatId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mTvAuthorName = findViewById(R.id.tv_authorName);
        mTvFollowCount = findViewById(R.id.tv_follow_count);
        mTvAttentionBtn = findViewById(R.id.tv_attention);
        mAuthorDraw = ContextCompat.getDrawable(this, R.drawable.ic_vip_user);
        mTvAttentionBtn.setOnClickListener(this::onViewClick);
        init();
    }


    public void init() {
        // The observer is bound to this activity as lifecycle owner, so results are delivered only
        // while it is started.
        viewModel = new ViewModelProvider(this).get(AnalystNewViewModel.class);
        viewModel.getAnalystData().observe(this, this::refreshNewUserInfo);
        // bindToLifecycle() gives the presenter a transformer, which it composes onto its follow
        // and unfollow requests.
        mPresenter = new AnalystPresenter(this, mAuthorID, bindToLifecycle());
        mDYTabLayout.getLayoutParams().height = dip2px(44);
        setTabIndex(1, false);

        mTitleBar.setRightButtonClickListener((View.OnClickListener) view -> {
            VdsAgent.lambdaOnClick(view);
            mPresenter.onFollow();
        });
        // setCompoundDrawables uses the drawable's existing bounds, so without this line the VIP
        // badge would have zero size.
        mAuthorDraw.setBounds(0, 0, mAuthorDraw.getMinimumWidth(), mAuthorDraw.getMinimumHeight());
        if (mViewPager instanceof UnableTouchViewPage) {
            ((UnableTouchViewPage) mViewPager).setTouchEnabled(true);
        }
        mPresenter.start();
        GongyongTrackUtils.exposureAnalystPage(mAuthorName, mAuthorID);
        // This request runs after mPresenter is created, because refreshNewUserInfo dereferences
        // mPresenter on every result.
        viewModel.getAnalystInfo(mAuthorID);
    }

    @Override
    protected List<String> getTitleList() {
        return ConstantUtils.getResArrayList(R.array.analystTabTitles);
    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_analyst;
    }

    /**
     * A null bean is ignored and the header stays as it was. A non-null bean is given to the
     * presenter first, so follow taps only take effect once data has arrived. For example,
     * getFollowNum() of 12 gives the label "关注：12".
     */
    private void refreshNewUserInfo(AnalystNewBean bean) {
        if (bean != null) {
            mPresenter.setAuthorInfo(bean);
            mAuthorName = bean.getAuthorName();
            mWechatId = bean.getWechatID();
            mTvAuthorName.setText(mAuthorName);
            String followStr = "关注：" + bean.getFollowNum();
            mTvFollowCount.setText(followStr);
            if (bean.isNewFortune()) {
                mTvAuthorName.setCompoundDrawables(null, null, mAuthorDraw, null);
            } else {
                mTvAuthorName.setCompoundDrawables(null, null, null, null);
            }
            // The tabs are told about the new name and WeChat id before the rest of the header is
            // updated.
            updateAllPages(bean);

            TextView userDesc = findViewById(R.id.tv_user_desc);
            // TextUtils.isEmpty treats null and "" alike, so either one hides the résumé line.
            if (!TextUtils.isEmpty(bean.getAuthorResume())) {
                userDesc.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(userDesc, View.VISIBLE);
                userDesc.setText(bean.getAuthorResume());
            } else {
                userDesc.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(userDesc, View.GONE);
            }
            // An empty portrait URL leaves whatever image the view already shows.
            if (!TextUtils.isEmpty(bean.getPortraitUrl())) {
                CircleImageView userIcon = findViewById(R.id.iv_icon_head);
                Glide.with(AnalystActivity.this).asBitmap().load(bean.getPortraitUrl()).into(userIcon);
            }
            updateAttentionBtn(bean.getFollow());
        }
    }


    /**
     * Only fragments already attached to the fragment manager get this bundle, and each gets its
     * own. Tabs created later get only the value passed to newInstance in getFragment.
     */
    private void updateAllPages(AnalystNewBean data) {
        List<Fragment> fragmentList = getSupportFragmentManager().getFragments();
        for (Fragment fragment : fragmentList) {
            if (fragment instanceof ITabChild) {
                Bundle bundle = new Bundle();
                bundle.putString("bundle_author_wechatid", data.getWechatID());
                bundle.putString("authorName", data.getAuthorName());
                ((ITabChild) fragment).shouldRefreshPager(bundle);
            }
        }
    }

    /**
     * Returns null until the first non-null info result has reached refreshNewUserInfo.
     */
    public AnalystNewBean getAuthorBean() {
        return mPresenter.getAuthorInfo();
    }

    /**
     * Shows the follow_success string whatever msg holds. The presenter calls this only after a
     * follow succeeds.
     */
    @Override
    public void showMessage(String msg) {
        ToastUtils.showShortToastSafe(this, getString(R.string.follow_success));
    }

    /**
     * Switches the button's text, colour and background between the followed and not-followed
     * styles.
     */
    @Override
    public void updateAttentionBtn(boolean isFollow) {
        if (isFollow) {
            mTvAttentionBtn.setText(R.string.has_attention);
            mTvAttentionBtn.setTextColor(ConstantUtils.getColor(R.color.color_H5));
            mTvAttentionBtn.setBackgroundResource(R.drawable.rectangle_solid_transparent_stroke_h2_1px_corner_2_size);
        } else {
            mTvAttentionBtn.setText(R.string.add_attention);
            mTvAttentionBtn.setTextColor(ConstantUtils.getColor(R.color.color_B1));
            mTvAttentionBtn.setBackgroundResource(R.drawable.rectangle_stroke_b14_1px_corner_2_size);
        }
    }

    @Override
    public void updateUserInfo(String authorName, boolean isFollow, String orgName, String authorId) {

    }

    /**
     * Positions 0 to 4 map to profile, report, viewpoint, official account and news. Any other
     * position returns null. Tabs 3 and 4 read mWechatId and mAuthorName when they are created, so
     * they may get the "" defaults if the data has not arrived yet.
     */
    @Override
    protected Fragment getFragment(int position) {
        Fragment fragment;
        switch (position) {
            case 0:
                fragment = AnalystProfileFragment.newInstance(mAuthorID);
                break;
            case 1:
                fragment = AnalystReportFragment.newInstance(mAuthorID);
                break;
            case 2:
                fragment = ViewpointFragment.newInstance(mAuthorID);
                break;
            case 3:
                fragment = OfficialAccountFragment.newInstance(mWechatId);
                break;
            case 4:
                fragment = NewsAnalystFragment.newInstance(mAuthorName);
                break;
            default:
                fragment = null;
                break;
        }
        return fragment;
    }

    /**
     * Wired to the header follow button in onCreate. It takes the same path as the title bar's
     * right button.
     */
    public void onViewClick(View view) {
        VdsAgent.lambdaOnClick(view);
        mPresenter.onFollow();
    }
}
