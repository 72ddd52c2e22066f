/*
 * Renders the analyst brief card and handles the follow button. When the presenter delivers a
 * bean, setBoxBean fills the text fields and passes the bean's id to the presenter, which must
 * happen before follow actions work. Tapping follow sends users who are not logged in to the route
 * instead; a followed analyst gets a confirmation dialog before the presenter toggles, otherwise
 * the presenter toggles at once.
 */
package com.calnetor.irr.gongyong.modules.globalsearch.blocklist.analyst.brief;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.common_cloud.user.User;
import com.calnetor.common_utils.toast.ToastUtils;
import com.calnetor.irr.gongyong.R;
import com.calnetor.irr.gongyong.comm.view.ExpandableTextView;
import com.calnetor.irr.gongyong.modules.globalsearch.common.view.base.BaseView;
import com.calnetor.irr.gongyong.modules.globalsearch.common.view.base.IBoxViewInterfaces;
import com.growingio.android.sdk.autoburry.VdsAgent;

public class BriefView extends BaseView implements IBoxViewInterfaces.IBoxBeanView<BriefBean>, IContract.IView {

    TextView mTvName;

    TextView mTvPosition;

    ExpandableTextView mTvEducation;

    ExpandableTextView mTvOrganization;

    ExpandableTextView mTvCertification;

    ExpandableTextView mTvEmail;

    TextView mTvFollow;

    private BriefPresenter mPresenter;

    public BriefView(Context context) {
        super(context);
        setContentView(R.layout.item_global_analyst_brief);

        // Views are looked up only when a layout view exists; otherwise every field stays null.
        if (getLayoutView() != null) {
            mTvName = getLayoutView().findViewById(R.id.tv_name);
            mTvPosition = getLayoutView().findViewById(R.id.tv_position);
            mTvEducation = getLayoutView().findViewById(R.id.tv_education);
            mTvOrganization = getLayoutView().findViewById(R.id.tv_organization);
            mTvCertification = getLayoutView().findViewById(R.id.tv_certification);
            mTvEmail = getLayoutView().findViewById(R.id.tv_email);
            mTvFollow = getLayoutView().findViewById(R.id.tv_follow);
            mTvFollow.setOnClickListener(this::onViewClicked);
        }
    }

    @Override
    public void setBoxBean(BriefBean bean) {
        // The presenter is fetched here, not in the constructor, and cast to BriefPresenter, which
        // the click handlers rely on.
        mPresenter = (BriefPresenter) getPresenter();
        // The numeric id goes back as text, e.g. 12345 becomes "12345", for follow lookups.
        mPresenter.setId(String.valueOf(bean.getId()));

        mTvName.setText(bean.getAuthorName());
        mTvPosition.setText(bean.getPosition());
        // Longer fields use expandable text views filled through setValue.
        mTvEducation.setValue(bean.getEducation());
        mTvOrganization.setValue(bean.getOrganization());
        mTvCertification.setValue(bean.getCertificate());
        mTvEmail.setValue(bean.getEmail());
    }

    public void onViewClicked(View view) {
        VdsAgent.lambdaOnClick(view);
        // Only the follow button is wired to this handler, and the id check ignores any other
        // view.
        if (view.getId() == R.id.tv_follow) {
            onFollow();
        }
    }

    private void onFollow() {
        if (!User.INSTANCE.isLogin()) {
            ARouter.getInstance().build("/dycloud/mobile/input").navigation();
            return;
        }

        boolean isFollow = mPresenter.checkFollowState();
        if (isFollow) {
            // Confirming calls the presenter's toggle, which unfollows; the negative button only
            // dismisses, and the dialog cannot be cancelled by back or outside taps.
            new AlertDialog.Builder(mContext, R.style.Irr_Theme_Dialog_Alert)
                    .setMessage("是否确定取消关注？")
                    .setPositiveButton("取消关注", (dialog, which) -> {
                        VdsAgent.lambdaOnDialogClick(dialog, which);
                        mPresenter.onFollow();
                    })
                    .setNegativeButton("继续关注", null)
                    .setCancelable(false)
                    .show();
        } else {
            mPresenter.onFollow();
        }
    }

    @Override
    public void setFollow(boolean isFollow) {
        if (isFollow) {
            // Label switches between the followed and add-follow string resources.
            mTvFollow.setText(R.string.has_attention);
        } else {
            mTvFollow.setText(R.string.add_attention);
        }
    }

    @Override
    public void showMessage(String message) {
        // Always shows the follow-success string as a short toast.
        ToastUtils.showShortToastSafe(mContext, mContext.getString(R.string.follow_success));
    }
}
