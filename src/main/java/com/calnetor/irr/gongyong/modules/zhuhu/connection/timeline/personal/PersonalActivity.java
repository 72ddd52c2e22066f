/*
 * Shows one contact's personal page as a header plus three tabs for research reports, morning
 * meetings and comments. The account, name and avatar come from intent extras, and the
 * organization starts as the logged-in user's company. A PersonalPresenter built from the account
 * loads the contact, then calls setHeader to overwrite those defaults and setFragment to hand the
 * account to the tab fragments. Header icon clicks go back through the presenter to open the
 * contact detail page.
 */
package com.calnetor.irr.gongyong.modules.zhuhu.connection.timeline.personal;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.calnetor.common_cloud.user.User;
import com.calnetor.common_cloud.user.bean.AccountBean;
import com.calnetor.irr.gongyong.Config;
import com.calnetor.irr.gongyong.R;
import com.calnetor.irr.gongyong.comm.activity.tab.BaseMagicTabActivity;
import com.calnetor.irr.gongyong.modules.zhuhu.connection.common.HeaderView;
import com.calnetor.irr.gongyong.modules.zhuhu.connection.model.bean.ContactBean;
import com.calnetor.irr.gongyong.modules.zhuhu.connection.timeline.personal.comment.CommentPersonalFragment;
import com.calnetor.irr.gongyong.modules.zhuhu.connection.timeline.personal.morningmeeting.MorningMeetingPersonalFragment;
import com.calnetor.irr.gongyong.modules.zhuhu.connection.timeline.personal.researchreport.ResearchReportPersonalFragment;

import java.util.ArrayList;
import java.util.List;

public class PersonalActivity extends BaseMagicTabActivity implements IPersonalContract.IView, HeaderView.IconClickListener {
    private MorningMeetingPersonalFragment mMorningMeetingPersonalFragment;
    // 个人研报
    private ResearchReportPersonalFragment mResearchReportPersonalFragment;
    // 个人观点
    private CommentPersonalFragment mCommentPersonalFragment;
    private PersonalPresenter mPresenter;


    private HeaderView mHeader;

    private String mAccount;
    private String mName;
    private String mOrganization = "";
    private String mUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mHeader = findViewById(R.id.v_header);
        setStatusBarFontColor(R.color.color_B1);
        handleIntent();
        createFragment();
        createPresenter();
    }

    @Override
    protected List<String> getTitleList() {
        List<String> results = new ArrayList<>();
        results.add(getString(R.string.personal_research_report));
        results.add(getString(R.string.personal_morning_meeting));
        results.add(getString(R.string.personal_comment));
        return results;
    }

    /**
     * Each extra is read only when present, so a missing one leaves its field null; mOrganization
     * keeps its empty default unless an account bean exists.
     */
    private void handleIntent() {
        Intent intent = getIntent();
        if (intent.hasExtra("bundle_account")) {
            mAccount = intent.getStringExtra("bundle_account");
        }
        if (intent.hasExtra("bundle_comment_username")) {
            mName = intent.getStringExtra("bundle_comment_username");
        }
        if (intent.hasExtra("bundle_user_avatar")) {
            mUrl = intent.getStringExtra("bundle_user_avatar");
        }
        AccountBean mAccountBean = User.INSTANCE.getAccountBean();
        if (mAccountBean != null) {
            mOrganization = mAccountBean.getCompanyName();
        }
    }

    private void createPresenter() {
        // With an empty or missing account no presenter is made, so the header and tab fragments
        // are never filled.
        if (!TextUtils.isEmpty(mAccount)) {
            if (mPresenter == null) {
                mPresenter = new PersonalPresenter(this, this, mAccount);
            }
            mPresenter.start();
        }
    }

    private void createFragment() {
        mMorningMeetingPersonalFragment = new MorningMeetingPersonalFragment();
        mResearchReportPersonalFragment = new ResearchReportPersonalFragment();
        mCommentPersonalFragment = new CommentPersonalFragment();
    }

    @Override
    public void setFragment() {
        // Runs after a 100 ms delay and starts only the fragments the support fragment manager
        // holds at that moment; a tab fragment attached later is not started by this call.
        new Handler().postDelayed(()->{
            List<Fragment> fragmentList = getSupportFragmentManager().getFragments();
            for (Fragment fragment : fragmentList) {
                if (fragment instanceof ResearchReportPersonalFragment) {
                    ((ResearchReportPersonalFragment) fragment).start(mAccount);
                } else if (fragment instanceof MorningMeetingPersonalFragment) {
                    ((MorningMeetingPersonalFragment) fragment).start(mAccount);
                } else if (fragment instanceof CommentPersonalFragment) {
                    ((CommentPersonalFragment) fragment).start(mAccount);
                }
            }
        }, 100);
    }

    @Override
    public void setHeader(ContactBean bean) {
        // A null bean keeps the intent and account values and still fills the header with them.
        if (bean != null) {
            // For user type 1 the avatar is a path joined to the configured login URL, so avatar
            // "a.png" becomes that URL followed by "a.png"; other types use the avatar as given,
            // replacing the intent avatar even when it is empty.
            if (bean.getUserType() == 1) {
                mUrl = Config.INSTANCE.getUserloginUrl() + bean.getAvatar();
            } else {
                mUrl = bean.getAvatar();
            }
            // Name and organization replace the defaults only when the bean's value is non-empty.
            if (!TextUtils.isEmpty(bean.getName())) {
                mName = bean.getName();
            }
            if (!TextUtils.isEmpty(bean.getOrgName())) {
                mOrganization = bean.getOrgName();
            }
        }

        mHeader.setIcon(mUrl)
                .setName(mName)
                .setOrganization(mOrganization)
                .setCelebrity(false)
                .setBean(bean)
                .setOnIconClickHandler(this);

    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_personal;
    }

    @Override
    protected Fragment getFragment(int index) {
        // Index 0 is research reports, 1 morning meetings and 2 comments; any other index gets
        // null.
        if (index == 0) {
            return mResearchReportPersonalFragment;
        } else if (index == 1) {
            return mMorningMeetingPersonalFragment;
        } else if (index == 2) {
            return mCommentPersonalFragment;
        }
        return null;
    }

    @Override
    public void onIconClick(ContactBean bean) {
        mPresenter.openDetail(bean);
    }
}
