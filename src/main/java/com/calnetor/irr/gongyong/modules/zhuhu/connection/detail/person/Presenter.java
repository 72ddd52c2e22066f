/*
 * Drives a contact-person detail screen. It builds a header and a list of labelled info rows from
 * a ContactBean and an optional AnalystBean, then picks bottom and title buttons by the person's
 * user type: TONG_SHI, QUAN_SHANG or OTHER. start() is the entry point, and resetBean and the
 * async analyst-info callback both rerun it, so each run rebuilds the header, rows and buttons
 * from the current fields. Button handlers call ContactManager or navigate through ARouter, and
 * the callbacks touch the view only while mView.isReady() is true.
 */
package com.calnetor.irr.gongyong.modules.zhuhu.connection.detail.person;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.common_cloud.user.User;
import com.calnetor.common_utils.toast.ToastUtils;
import com.calnetor.iia.module_common.base.ActivityLifecycle;
import com.calnetor.irr.gongyong.Config;
import com.calnetor.irr.gongyong.R;
import com.calnetor.irr.gongyong.comm.CallBackListener;
import com.calnetor.irr.gongyong.comm.presenter.BasePagePresenter;
import com.calnetor.irr.gongyong.comm.view.holder.bean.StringTagsBean;
import com.calnetor.irr.gongyong.modules.zhuhu.connection.model.ContactManager;
import com.calnetor.irr.gongyong.modules.zhuhu.connection.model.bean.AnalystBean;
import com.calnetor.irr.gongyong.modules.zhuhu.connection.model.bean.ContactBean;
import com.calnetor.irr.gongyong.modules.zhuhu.connection.timeline.analyst.detail.AnalystActivity;
import com.calnetor.irr.gongyong.utils.GlobalUtil;
import com.growingio.android.sdk.autoburry.VdsAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * <pre>
 *     desc   : 通讯录-人详情
 * </pre>
 */

class Presenter extends BasePagePresenter<PersonCellBean> implements IContract.IPresenter{

    /**
     * Kept as the typed IView so the presenter can call screen-specific methods such as setHead,
     * setSingleBtn, setResult and finish.
     */
    protected IContract.IView mView;
    /**
     * The person being shown. Almost every method reads it, and resetBean replaces it only with a
     * non-null bean.
     */
    protected ContactBean mBean;
    /**
     * Optional analyst details. When present, they override the header name, organization and star
     * flag, and the landline and email rows; they are also the only source for the QUAN_SHANG
     * honor, certificate and education rows. start() fills this field lazily when it is null.
     */
    AnalystBean mAnalystBean;

    public Presenter(Context context,
                     IContract.IView view,
                     ContactBean contactBean,
                     AnalystBean analystBean) {
        super(context, view);
        mView = view;
        mBean = contactBean;
        mAnalystBean = analystBean;
        // Registers this presenter so list row taps reach onItemClick below.
        mView.setOnItemClickListener(this);
    }

    @Override
    public void resetBean(ContactBean contactBean) {
        // A null argument keeps the current bean, so start() still redraws the screen with the
        // existing data.
        if (contactBean != null) {
            mBean = contactBean;
        }
        start();
    }

    @Override
    public void start() {
        // The header and rows are built before the buttons. Both helpers do nothing when mBean is
        // null.
        setHead();//头部

        // 设置基本信息List
        setDetailList();

        if (mBean != null) {
            // 底部按钮
            if (mBean.getUserType() == EPersonType.TONG_SHI.getType()) {
                mView.setSingleBtn(getString(R.string.remind_him));
            } else if (EPersonType.getEPersonType(mBean.getUserType()) == EPersonType.QUAN_SHANG){
                // A non-null result means ContactManager already holds this analyst as followed,
                // so the toggle reads cancel-follow instead of follow.
                ContactBean bean = ContactManager.INSTANCE.getAnalyst(mBean.getCid(), String.valueOf(mBean.getUserType()));
                // Only isZuHu users get the extra left button for sharing to TONG_SHI.
                if (User.INSTANCE.isZuHu()) {
                    mView.setDoubleBtn(getString(R.string.share_to_tong_shi), getString(bean != null ? R.string.cancel_follow : R.string.add_attention_2));
                } else {
                    mView.setSingleBtn(getString(bean != null ? R.string.cancel_follow : R.string.add_attention_2));
                }

                //查看活动
                if ((mView instanceof Activity ? ActivityLifecycle.INSTANCE.getActivityCount(AnalystActivity.class) : 0) <= 0) {
                    mView.setRightTitleText(getString(R.string.watch_activity), v -> {
                        VdsAgent.lambdaOnClick(v);
                        if (mBean != null) {
                            // Uses request code 2 and casts mContext to Activity, so this click
                            // needs an Activity context.
                            ARouter.getInstance().build("/contact/analyst/detail")
                                    .withString("authorName", mBean.getName())
                                    .withString("authorId", mBean.getCid())
                                    .navigation((Activity) mContext, 2);
                        }
                    });
                }

                // Fetches analyst info only while none is held. On success it stores the bean and
                // calls start() again, which skips this block, so there is one fetch per null
                // state rather than a loop. A result that is not an AnalystBean, or a view that is
                // no longer ready, is dropped with no retry.
                if (mAnalystBean == null) {
                    ContactManager.INSTANCE.getAnalystInfo(mBean.getCid(), o -> {
                        // The isReady check keeps a late response from redrawing a screen that is
                        // already gone.
                        if (mView.isReady() && (o instanceof AnalystBean)) {
                            mAnalystBean = (AnalystBean) o;
                            start();
                        }
                    });
                }
            } else if (mBean.getUserType() == EPersonType.OTHER.getType()){
                mView.setSingleBtn(getString(R.string.delete_friends));
                // The right button opens the edit screen with request code 100 and passes the
                // whole bean.
                mView.setRightBtn(v -> {
                    VdsAgent.lambdaOnClick(v);
                    //编辑
                    ARouter.getInstance().build("/contact/person/edit")
                            .withParcelable("bundle_contact_bean", mBean)
                            .navigation((Activity)mContext, 100);
                });
            }
        }
    }

    /**
     * 人员头部
     */
    void setHead() {
        if (mBean != null) {
            // TONG_SHI avatars are appended to Config's user-login URL. Every other type's avatar
            // string is used unchanged.
            String avatar = mBean.getUserType() == EPersonType.TONG_SHI.getType() ?
                    Config.INSTANCE.getUserloginUrl() + mBean.getAvatar() : mBean.getAvatar();
            String name = mAnalystBean != null ? mAnalystBean.getAuthorName() : mBean.getName();

            // The description falls back in order: analyst organization, then by raw userType,
            // where 1 gives ContactManager's company and 2 gives the bean's org name, then empty.
            // For example, userType 2 with no analyst bean shows getOrgName().
            String desc = mAnalystBean != null ? mAnalystBean.getOrganization() : "";
            if (TextUtils.isEmpty(desc)) {
                if (mBean.getUserType() == 1) {
                    desc = ContactManager.INSTANCE.getCompany();
                } else if (mBean.getUserType() == 2) {
                    desc = mBean.getOrgName();
                }
            }
            // The star flag needs both an analyst bean and its celebrity flag.
            boolean isStar = mAnalystBean != null && mAnalystBean.isCelebrity();

            mView.setHead(avatar, name, desc, isStar, mBean.getImageUrl());
        }
    }

    /**
     * 单个item点击
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        VdsAgent.onItemClick(this, parent, view, position, id);
        // The position indexes the view's list directly, so the list must line up one-to-one with
        // the adapter rows.
        List<PersonCellBean> cellBeans = mView.getList();
        //电话
        if (cellBeans != null && !cellBeans.isEmpty()) {
            PersonCellBean bean = cellBeans.get(position);
            // Only rows carrying a phone number that is neither empty nor the no_data placeholder
            // start a call. In setDetailList only the mobile and landline rows receive a number
            // through setIsPhone.
            if (!TextUtils.isEmpty(bean.getPhoneNumber()) &&
                    !bean.getPhoneNumber().equals(mContext.getString(R.string.no_data))) {
                Intent intent = new Intent();
                // ACTION_DIAL opens the dialer and needs no permission.
                intent.setAction(Intent.ACTION_DIAL);
                // The number is passed as a tel: URI, so the dialer opens with it filled in.
                intent.setData(Uri.parse("tel:" + bean.getPhoneNumber()));
                mContext.startActivity(intent);
            }
        }
    }

    /**
     * 通知他/删好友
     */
    @Override
    public void onSingleBtnClicked(View view) {
        //通知他
        if (mBean.getUserType() == EPersonType.TONG_SHI.getType()) {
            // TONG_SHI: opens the at-someone screen with the current bean.
            ARouter.getInstance().build("/contact/person/atsomeone")
                    .withParcelable("bundle_contact_bean", mBean)
                    .navigation();
            //删好友
        } else if (mBean.getUserType() == EPersonType.OTHER.getType()) {
            // OTHER: the deletion runs only after the user confirms. A missing cid ends it
            // silently; otherwise the screen shows loading, and when the delete callback returns
            // the screen closes and a success toast appears.
            DialogInterface.OnClickListener listener = (dialogInterface, i) -> {
                VdsAgent.lambdaOnDialogClick(dialogInterface, i);
                if (mBean == null || TextUtils.isEmpty(mBean.getCid())) {
                    return;
                }
                mView.showLoading();
                ContactManager.INSTANCE.sendDeleteContactRequest(mBean.getCid(), o -> {
                    // The result object is not inspected; reaching the callback is treated as
                    // success.
                    if (mView.isReady()) {
                        mView.finish();
                        ToastUtils.showShortToastSafe(mContext, mContext.getString(R.string.delete_friends_sucess));
                    }
                });
            };
            // Not cancelable, so only the two buttons close the dialog. The negative button has a
            // null listener, so it just dismisses.
            new AlertDialog.Builder(mContext, R.style.Irr_Theme_Dialog_Alert)
                    .setMessage(R.string.is_delete_contact)
                    .setPositiveButton(getString(R.string.delete), listener)
                    .setNegativeButton(getString(R.string.cancel), null)
                    .setCancelable(false)
                    .show();
        }  else if (EPersonType.getEPersonType(mBean.getUserType()) == EPersonType.QUAN_SHANG) {
            // For QUAN_SHANG the single button is the follow toggle, so it shares the right
            // button's logic.
            onRightBtnClicked(view);
        }
    }

    /**
     * 分享他
     */
    @Override
    public void onLeftBtnClicked(View view) {
        // Sends the current bean to the share screen; it needs no prior state beyond mBean.
        ARouter.getInstance().build("/contact/remind/person/share")
                .withParcelable("bundle_contact_bean", mBean)
                .navigation();
    }

    /**
     * 关注/取关
     */
    @Override
    public void onRightBtnClicked(View view) {
        // The followed state is read from ContactManager at click time, not from the button label,
        // so a stale label cannot send the opposite request.
        if (ContactManager.INSTANCE.getAnalyst(mBean.getCid(), String.valueOf(mBean.getUserType())) != null) {//取关
            DialogInterface.OnClickListener listener = (dialogInterface, i) -> {
                VdsAgent.lambdaOnDialogClick(dialogInterface, i);
                mView.showLoading();
                if (mBean == null || TextUtils.isEmpty(mBean.getCid())) {
                    return;
                }
                // After unfollowing, result code 1 is set with the analyst bean for the caller,
                // and the toggle is relabelled to follow in the same one- or two-button layout
                // that start() uses.
                ContactManager.INSTANCE.unattentToAAnalyst(mBean.getCid(), result -> {
                    if (mView.isReady()) {
                        mView.hideLoading();
                        Intent intent = new Intent();
                        intent.putExtra("bundle_analyst_bean", mAnalystBean);
                        mView.setResult(1, intent);

                        if (User.INSTANCE.isZuHu()) {
                            mView.setDoubleBtn(getString(R.string.share_to_tong_shi), getString(R.string.add_attention_2));
                        } else {
                            mView.setSingleBtn(getString(R.string.add_attention_2));
                        }
                    }
                });
            };
            // The confirm text offers cancel-attention as positive and continue-attention as
            // negative, and the dialog cannot be dismissed by tapping outside it.
            new AlertDialog.Builder(mContext, R.style.Irr_Theme_Dialog_Alert)
                    .setMessage(getString(R.string.is_cancel_follow))
                    .setPositiveButton(getString(R.string.cancel_attention), listener)
                    .setNegativeButton(getString(R.string.continue_attention), null)
                    .setCancelable(false)
                    .show();
        } else {//关注
            // Follow branch: with no cid there is nothing to send, so it returns before any
            // loading state is shown.
            if (mBean == null || TextUtils.isEmpty(mBean.getCid())) {
                return;
            }
            mView.showLoading();
            // Sends the contact's own fields as the analyst record. The callback ignores msg and,
            // like unfollow, sets result 1 and relabels the toggle to cancel-follow.
            ContactManager.INSTANCE.attentToAAnalyst(mBean.getCid(),
                    mBean.getName(), mBean.getOrgName(), mBean.getPosition(), mBean.getTelephone(), mBean.getAddress(), mBean.getEducation(), new CallBackListener() {
                @Override
                public void callbackMethod(Object msg) {
                    if (mView.isReady()) {
                        mView.hideLoading();
                        Intent intent = new Intent();
                        intent.putExtra("bundle_analyst_bean", mAnalystBean);
                        mView.setResult(1, intent);

                        if (User.INSTANCE.isZuHu()) {
                            mView.setDoubleBtn(getString(R.string.share_to_tong_shi), getString(R.string.cancel_follow));
                        } else {
                            mView.setSingleBtn(getString(R.string.cancel_follow));
                        }
                    }
                }
            });
        }
    }

    /**
     * There is no paging here; all rows are built locally in setDetailList.
     */
    @Override
    protected void startRequest(int pageIndex, int pageSize) {}

    /**
     * 人员基本信息List
     */
    void setDetailList() {
        if (mBean != null) {
            // Rows are assembled in display order: type-specific rows first, then mobile,
            // landline, email, address and summary.
            List<PersonCellBean> list = new ArrayList<>();
            //职业信息
            if (mBean.getUserType() == EPersonType.TONG_SHI.getType()) {
                // TONG_SHI rows show job and education from mBean, and formatStrEmpty handles
                // missing values.
                PersonCellBean job = new PersonCellBean();
                job.add(new StringTagsBean(getString(R.string.job) + "：").setLeftRes(R.drawable.ic_position))
                        .add(new StringTagsBean(GlobalUtil.formatStrEmpty(mBean != null ? mBean.getPosition() : null)));
                list.add(job);

                //学位
                PersonCellBean edu = new PersonCellBean();
                edu.add(new StringTagsBean(getString(R.string.highest_education) + "：").setLeftRes(R.drawable.ic_education))
                        .add(new StringTagsBean(GlobalUtil.formatStrEmpty(mBean != null ? mBean.getEducation() : null)));
                list.add(edu);

                //券商
            } else if (EPersonType.getEPersonType(mBean.getUserType()) == EPersonType.QUAN_SHANG) {
                //获奖
                PersonCellBean prize = new PersonCellBean();
                // QUAN_SHANG rows come only from mAnalystBean. Before the fetch in start()
                // finishes they show formatStrEmpty(null), and they are rebuilt when start()
                // reruns.
                prize.add(new StringTagsBean(getString(R.string.honor_received) + "：").setLeftRes(R.drawable.ic_honor))
                        .add(new StringTagsBean(GlobalUtil.formatStrEmpty(mAnalystBean != null ? mAnalystBean.getHonor() : null)));
                list.add(prize);

                //证书
                PersonCellBean certification = new PersonCellBean();
                certification.add(new StringTagsBean(getString(R.string.report_number) + "：").setLeftRes(R.drawable.ic_certificate_number_blue))
                        .add(new StringTagsBean(GlobalUtil.formatStrEmpty(mAnalystBean != null ? mAnalystBean.getCertificate() : null)));
                list.add(certification);

                //学位
                PersonCellBean edu = new PersonCellBean();
                edu.add(new StringTagsBean(getString(R.string.highest_education) + "：").setLeftRes(R.drawable.ic_education))
                        .add(new StringTagsBean(GlobalUtil.formatStrEmpty(mAnalystBean != null ? mAnalystBean.getEducation() : null)));
                list.add(edu);

                //外部联系人
            } else if (mBean.getUserType() == EPersonType.OTHER.getType()) {
                // OTHER contacts get only the job row before the shared rows.
                PersonCellBean job = new PersonCellBean();
                job.add(new StringTagsBean(getString(R.string.job) + "：").setLeftRes(R.drawable.ic_position))
                        .add(new StringTagsBean(GlobalUtil.formatStrEmpty(mBean != null ? mBean.getPosition() : null)));
                list.add(job);
            }

            //手机号
            String phoneNumberStr = mBean.getPhoneNumber();
            // setIsPhone tags this row with the mobile number so onItemClick can dial it. The
            // value is drawn in color_B1 to mark it as tappable.
            PersonCellBean phoneNumber = new PersonCellBean()
                    .setIsPhone(phoneNumberStr);
            phoneNumber.add(new StringTagsBean(getString(R.string.telephone) + "：").setLeftRes(R.drawable.ic_telephone))
                    .add(new StringTagsBean(GlobalUtil.formatStrEmpty(phoneNumberStr)).setColor(ContextCompat.getColor(mContext, R.color.color_B1)));
            list.add(phoneNumber);

            //座机
            String landLineStr = mAnalystBean != null ? mAnalystBean.getTelephone() : mBean.getTelephone();
            // The landline prefers the analyst's telephone over the contact's, even when the
            // analyst's value is empty.
            PersonCellBean landLine = new PersonCellBean()
                    .setIsPhone(landLineStr);
            landLine.add(new StringTagsBean(getString(R.string.land_line) + "：").setLeftRes(R.drawable.ic_landline))
                    .add(new StringTagsBean(GlobalUtil.formatStrEmpty(landLineStr)).setColor(ContextCompat.getColor(mContext, R.color.color_B1)));
            list.add(landLine);

            //邮箱
            PersonCellBean email = new PersonCellBean();
            email.add(new StringTagsBean(getString(R.string.email) + "：").setLeftRes(R.drawable.ic_mail))
                    .add(new StringTagsBean(GlobalUtil.formatStrEmpty(mAnalystBean != null ? mAnalystBean.getEmail() : mBean.getEmail())));
            list.add(email);

            //地址
            PersonCellBean address = new PersonCellBean();
            address.add(new StringTagsBean(getString(R.string.working_address) + "：").setLeftRes(R.drawable.ic_address))
                    .add(new StringTagsBean(GlobalUtil.formatStrEmpty(mBean != null ? mBean.getAddress() : null)));
            list.add(address);

            // An empty description shows the no_desc string instead of a blank row.
            String brief = TextUtils.isEmpty(mBean.getCdescription()) ? getString(R.string.no_desc) : mBean.getCdescription();
            PersonCellBean cellBean = new PersonCellBean();
            // The summary is the last row, so it turns off the bottom divider.
            cellBean.add(new StringTagsBean(getString(R.string.summary) + "：").setLeftRes(R.drawable.ic_brief))
                    .add(new StringTagsBean(brief)).setBottomLine(false);
            list.add(cellBean);

            // Whenever mBean is non-null, the list already holds at least the five shared rows, so
            // this check only skips an empty list.
            if (!list.isEmpty()) {
                // The new rows pass through the base class onSuccess together with the view's
                // current list and -1, and whatever it returns becomes the view's list.
                mView.setList(onSuccess(mView.getList(), list, -1));
            }
        }
    }

    /**
     * Row taps are handled by onItemClick, so this cell hook is left empty.
     */
    @Override
    public void onCellClicked(PersonCellBean bean) {}

    /**
     * Nothing is released here; the async callbacks guard themselves with mView.isReady().
     */
    @Override
    public void onDestroy() {}
}
