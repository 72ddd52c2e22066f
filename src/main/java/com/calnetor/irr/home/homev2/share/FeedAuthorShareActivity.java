/*
 * Shows an author's profile card for a principal name passed in the launching intent, and lets the
 * user share a picture of it. onCreate binds the views, then either loads the profile or finishes
 * at once when the extra is absent; the share button is wired only in the first case. initView
 * requests the profile, binds the request to the activity lifecycle and fills the views when the
 * response succeeds. The share click snapshots the container view as it looks at that moment and
 * hands the bitmap to a share service looked up through the router.
 */
package com.calnetor.irr.home.homev2.share;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.calnetor.common.net.rx.BaseNetObserver;
import com.calnetor.common_cloud.Cloud;
import com.calnetor.common_cloud.user.UserManager;
import com.calnetor.common_cloud.user.bean.CloudBaseBean;
import com.calnetor.common_cloud.user.bean.ProfileV2Bean;
import com.calnetor.common_utils.image.ImageUtils;
import com.calnetor.common_utils.view.statusbar.StatusBarUtils;
import com.calnetor.iia.module_common.base.BaseTitleActivity;
import com.calnetor.iia.module_common.utils.RxJavaUtils;
import com.calnetor.irr.home.R;
import com.calnetor.irr.rrp_api.share.IShareService;
import com.growingio.android.sdk.autoburry.VdsAgent;

import de.hdodenhof.circleimageview.CircleImageView;

public class FeedAuthorShareActivity extends BaseTitleActivity {
    /**
     * Intent extra key. Its presence, not its value, decides whether the screen stays open, so an
     * empty string still keeps it open and only skips the request in initView.
     */
    public static final String KEY_PRINCIPLE_NAME = "KEY_PRINCIPLE_NAME";

    private String mPrincipleName;
    TextView mTvNickName;
    TextView mTvFans;
    TextView mTvGoodAt;
    TextView mTvRegisterDate;
    CircleImageView mIvProfilePicture;


    @Override
    protected int getContentLayoutRes() {
        return R.layout.home_v2_share_author_activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.translucentStatusBar(this, true);
        mTvNickName = findViewById(R.id.tv_nick_name);
        mTvFans = findViewById(R.id.tv_fans);
        mTvGoodAt = findViewById(R.id.tv_good_at);
        mTvRegisterDate = findViewById(R.id.tv_register_date);
        mIvProfilePicture = findViewById(R.id.iv_profile_picture);
        if (getIntent().hasExtra(KEY_PRINCIPLE_NAME)) {
            mPrincipleName = getIntent().getStringExtra(KEY_PRINCIPLE_NAME);
            initView();
            // The snapshot is taken at click time, so a click before the profile response arrives
            // captures the layout's default texts and placeholder image.
            mTitleBar.getRightButton().setOnClickListener(v -> {
                VdsAgent.lambdaOnClick(v);
                // The share service is looked up on every click, and when none is registered the
                // click does nothing.
                IShareService shareService = ARouter.getInstance().navigation(IShareService.class);
                if (shareService != null) {
                    shareService.onShareDialog(this, "", "", ImageUtils.view2Bitmap(findViewById(R.id.rl_share_container)), true);
                }
            });
        } else {
            finish();
        }
    }

    private void initView () {
        if (!TextUtils.isEmpty(mPrincipleName)) {
            // The fixed first argument is passed as it stands together with the principal name,
            // and the result is bound to the activity lifecycle before it is subscribed.
            UserManager.INSTANCE.requestProfile("nrrp", mPrincipleName)
                    .compose(bindToLifecycle())
                    .compose(RxJavaUtils.observableIoToMain())
                    .subscribe(new BaseNetObserver<CloudBaseBean<ProfileV2Bean>>() {
                        @Override
                        public void doNext(CloudBaseBean<ProfileV2Bean> profileV2BeanCloudBaseBean) {
                            // Only a code of 0 counts as success, and any other code leaves every
                            // view as laid out. Each text is set only when non-empty, so blank
                            // fields keep the layout defaults.
                            if (profileV2BeanCloudBaseBean.getCode() == 0) {
                                ProfileV2Bean profileV2Bean = profileV2BeanCloudBaseBean.getData();
                                if (!TextUtils.isEmpty(profileV2Bean.getNickName())) {
                                    mTvNickName.setText(profileV2Bean.getNickName());
                                }
                                // The unbraced if covers the whole Glide chain. Loading with the
                                // application context keeps the request from being tied to this
                                // activity's lifecycle, and the same drawable serves as both
                                // placeholder and error image.
                                if (!TextUtils.isEmpty(profileV2Bean.getPortrait()))
                                    Glide.with(getApplicationContext())
                                            .load(Cloud.INSTANCE.getUserHeader(profileV2Bean.getPortrait()))
                                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                            .placeholder(R.drawable.home_ic_person_header)
                                            .error(R.drawable.home_ic_person_header)
                                            .dontAnimate()
                                            .into(mIvProfilePicture);

                                if (!TextUtils.isEmpty(profileV2Bean.getFamous())) {
                                    mTvGoodAt.setText(profileV2Bean.getFamous());
                                }

                                // The registration date is treated as epoch milliseconds. Dividing
                                // by 86,400,000 truncates to whole days: 2 days and 20 hours since
                                // registering gives 2, and anything under a day gives 0.
                                long timeInterval = System.currentTimeMillis() - profileV2Bean.getRegistDate();
                                long dateInterval = timeInterval / (1000 * 3600 * 24);
                                mTvRegisterDate.setText(String.format("已加入Datayes投研%d天", dateInterval));
                            }
                        }

                        @Override
                        public void doError(Throwable e) {
                        }

                        @Override
                        public void doComplete() {

                        }
                    });
        }
    }
}
