/*
 * Shows the user's profile, lets the user change the nickname, and opens the account security
 * route. On every resume the bound number is read from UserInfoManager and the profile is fetched
 * again. A successful fetch is kept in mProfile, which both the nickname dialog and the save
 * request depend on. After a save, the account is refreshed and the profile is loaded again, so
 * the new nickname shows.
 */
package com.calnetor.rrp.cloud.user.info;

import android.app.AlertDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.common_cloud.user.UserInfoManager;
import com.calnetor.common_cloud.user.UserManager;
import com.calnetor.common_cloud.user.bean.CloudBaseBean;
import com.calnetor.common_cloud.user.bean.ProfileV2Bean;
import com.calnetor.common_utils.toast.ToastUtils;
import com.calnetor.iia.module_common.base.BaseTitleActivity;
import com.calnetor.iia.module_common.base.rxjava.observer.NextErrorObserver;
import com.calnetor.iia.module_common.utils.RxJavaUtils;
import com.calnetor.rrp.cloud.R;

/**
 * The user's profile: nickname (editable), gender and bound phone number, with the way to the
 * account security screen.
 */
@Route(path = "/dycloud/info/edit/v2")
public class UserInfoActivity extends BaseTitleActivity {

    private TextView mTvNickname;
    private TextView mTvGender;
    private TextView mTvMobile;
    /**
     * This stays null until the first successful load and is never set back to null. Before that,
     * nickname edits are ignored.
     */
    private ProfileV2Bean mProfile;

    @Override
    protected int getContentLayoutRes() {
        return R.layout.cloud_activity_user_info;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleStr("个人资料");
        mTvNickname = findViewById(R.id.tv_nickname);
        mTvGender = findViewById(R.id.tv_gender);
        mTvMobile = findViewById(R.id.tv_mobile);
        findViewById(R.id.ll_nickname).setOnClickListener(v -> editNickname());
        findViewById(R.id.ll_account_security).setOnClickListener(v ->
                ARouter.getInstance().build("/dycloud/account/security").navigation());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The number comes from UserInfoManager, not from the profile, and is shown unmasked. When
        // no number is bound, "未绑定" is shown.
        mTvMobile.setText(UserInfoManager.INSTANCE.hasBindMobile() ? UserInfoManager.INSTANCE.getBindMobile() : "未绑定");
        // Loading again on each resume picks up changes made on the security screen.
        loadProfile();
    }

    private void loadProfile() {
        UserManager.INSTANCE.requestProfile("nrrp", "")
                .compose(bindToLifecycle())
                .compose(RxJavaUtils.observableIoToMain())
                .subscribe(new NextErrorObserver<CloudBaseBean<ProfileV2Bean>>() {
                    @Override
                    public void onNext(CloudBaseBean<ProfileV2Bean> bean) {
                        // A non-zero code or missing data leaves the shown values and mProfile
                        // unchanged, with no message. Only a failed request shows the toast.
                        if (bean.getCode() == 0 && bean.getData() != null) {
                            mProfile = bean.getData();
                            mTvNickname.setText(text(mProfile.getNickName()));
                            mTvGender.setText(gender(mProfile.getSex()));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showShortToastSafe(UserInfoActivity.this, "资料加载失败");
                    }
                });
    }

    private void editNickname() {
        // This guard also makes the later save safe to read mProfile, because the dialog only
        // opens once a profile is loaded.
        if (mProfile == null) {
            return;
        }
        EditText input = new EditText(this);
        input.setText(mProfile.getNickName());
        new AlertDialog.Builder(this)
                .setTitle("修改昵称")
                .setView(input)
                .setNegativeButton("取消", null)
                .setPositiveButton("保存", (dialog, which) -> saveNickname(input.getText().toString().trim()))
                .show();
    }

    private void saveNickname(String nickname) {
        if (TextUtils.isEmpty(nickname)) {
            ToastUtils.showShortToastSafe(this, "昵称不能为空");
            return;
        }
        ProfileV2Bean p = mProfile;
        // The update sends every profile field, so all but the nickname are copied from the last
        // loaded profile to keep them unchanged.
        UserManager.INSTANCE.requestUpdateProfile(nickname, p.getName(), p.getFamous(), p.getSex(), p.getMobile(), p.getMail())
                .compose(bindToLifecycle())
                .compose(RxJavaUtils.observableIoToMain())
                .subscribe(new NextErrorObserver<String>() {
                    @Override
                    public void onNext(String result) {
                        ToastUtils.showShortToastSafe(UserInfoActivity.this, "保存成功");
                        // The account is refreshed first, then the profile is fetched again to
                        // show the saved nickname.
                        UserInfoManager.INSTANCE.refreshAccount();
                        loadProfile();
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showShortToastSafe(UserInfoActivity.this, "保存失败");
                    }
                });
    }

    private static String text(String value) {
        return TextUtils.isEmpty(value) ? "未设置" : value;
    }

    /** The profile keeps the gender as "M" or "F". */
    private static String gender(String sex) {
        // The match ignores case, so "m" also shows 男. Null or any other value shows 未设置.
        if ("M".equalsIgnoreCase(sex)) {
            return "男";
        } else if ("F".equalsIgnoreCase(sex)) {
            return "女";
        }
        return "未设置";
    }
}
