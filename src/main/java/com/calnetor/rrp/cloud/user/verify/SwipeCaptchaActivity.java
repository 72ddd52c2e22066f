/*
 * Shows a slider puzzle: a background picture with a gap, and a piece that the user drags across
 * it with a SeekBar. loadImage fetches both pictures as base64, decodes them and enables the bar.
 * Releasing the bar sends its progress to the server through checkPosition. An accepted position
 * goes to onPassed, which either returns it to a caller that started this screen for a result or
 * routes on with it, along with the extras this screen received. A rejected position or a failed
 * request loads a fresh picture.
 */
package com.calnetor.rrp.cloud.user.verify;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.common_cloud.user.UserManager;
import com.calnetor.common_cloud.user.bean.BaseContentBean;
import com.calnetor.common_cloud.user.bean.SliderImageBean;
import com.calnetor.common_utils.toast.ToastUtils;
import com.calnetor.iia.module_common.base.BaseActivity;
import com.calnetor.iia.module_common.base.rxjava.observer.NextErrorObserver;
import com.calnetor.iia.module_common.utils.RxJavaUtils;
import com.calnetor.rrp.cloud.R;
import com.calnetor.rrp.cloud.user.EProcessType;
import com.calnetor.rrp.cloud.user.common.view.UserRelativeTopView;
import com.calnetor.rrp.cloud.user.mobile.LoginConstants;

/**
 * The picture captcha before a text message code is sent: the user slides the piece into the gap
 * of the picture. Once the server accepts the place, its offset goes on with the flow: to the
 * code screen (login, binding), to the password screen (new password), or back to the screen that
 * asked for it (its result, extra "offset"). A wrong place loads a new picture.
 */
@Route(path = "/dycloud/verify/picture")
public class SwipeCaptchaActivity extends BaseActivity {

    /**
     * Name of an EProcessType constant; getProcessType turns it into the type that picks the next
     * screen.
     */
    @Autowired(name = "processType")
    String mProcessType;

    @Autowired(name = "phoneNumber")
    String mPhoneNumber;

    @Autowired(name = LoginConstants.UNION_ID)
    String mUnionId;

    private ImageView mIvBack;
    private ImageView mIvSlider;
    private SeekBar mSeekBar;
    private TextView mTvHint;

    @Override
    protected int getContentLayoutRes() {
        return R.layout.cloud_activity_swipe_captcha;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Fills the @Autowired fields from the intent extras before the base class's onCreate
        // runs, so they are set before any view uses them.
        ARouter.getInstance().inject(this);
        super.onCreate(savedInstanceState);
        UserRelativeTopView topView = findViewById(R.id.rl_header);
        topView.setTitle("安全验证");
        topView.setSubtext("拖动下方滑块完成拼图");
        mIvBack = findViewById(R.id.iv_captcha_back);
        mIvSlider = findViewById(R.id.iv_captcha_slider);
        mSeekBar = findViewById(R.id.sb_captcha);
        mTvHint = findViewById(R.id.tv_captcha_hint);
        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The progress is used directly as pixels: at progress 120 the piece sits 120
                // pixels right of its start. This also runs when loadImage sets the progress to 0,
                // which moves the piece back.
                mIvSlider.setTranslationX(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Only the release sends a check, so dragging makes no request; the position sent
                // is the bar's progress at that moment.
                checkPosition(seekBar.getProgress());
            }
        });
        // Refresh reloads the picture at any time. It is the only way on after a load failure,
        // because the bar stays disabled then.
        findViewById(R.id.tv_captcha_refresh).setOnClickListener(v -> loadImage());
        loadImage();
    }

    private EProcessType getProcessType() {
        // An empty or missing type means an SMS login; a name that is not an EProcessType constant
        // makes valueOf throw IllegalArgumentException.
        return TextUtils.isEmpty(mProcessType) ? EProcessType.VERIFY_CODE_LOGIN : EProcessType.valueOf(mProcessType);
    }

    private void loadImage() {
        // Resetting and disabling the bar first keeps the user from dragging or releasing against
        // the old picture while the new one loads.
        mSeekBar.setProgress(0);
        mSeekBar.setEnabled(false);
        mTvHint.setText("拼图加载中");
        UserManager.INSTANCE.requestSliderImageInfo(0)
                .compose(bindToLifecycle())
                .compose(RxJavaUtils.observableIoToMain())
                .subscribe(new NextErrorObserver<BaseContentBean<SliderImageBean>>() {
                    @Override
                    public void onNext(BaseContentBean<SliderImageBean> bean) {
                        SliderImageBean image = bean.getContent();
                        // A non-zero code or missing content counts as a failure, and the bar
                        // stays disabled until a refresh.
                        if (bean.getCode() != 0 || image == null) {
                            mTvHint.setText("拼图加载失败，点击刷新重试");
                            return;
                        }
                        Bitmap back = decode(image.getBackImage());
                        mIvBack.setImageBitmap(back);
                        mIvSlider.setImageBitmap(decode(image.getSliderImage()));
                        // The piece is placed at the height the server gives, so only its
                        // horizontal position is left for the user to find.
                        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) mIvSlider.getLayoutParams();
                        lp.topMargin = image.getYPosition();
                        mIvSlider.setLayoutParams(lp);
                        // The bar's range is the background's width in bitmap pixels, e.g. 0 to
                        // 300 for a picture 300 pixels wide. When the background could not be
                        // decoded, the range falls back to 0 to 100.
                        mSeekBar.setMax(back == null ? 100 : back.getWidth());
                        mSeekBar.setEnabled(true);
                        mTvHint.setText("向右拖动滑块填充拼图");
                    }

                    @Override
                    public void onError(Throwable e) {
                        mTvHint.setText("拼图加载失败，点击刷新重试");
                    }
                });
    }

    /** A picture sent as base64 (with or without its data: prefix). */
    private static Bitmap decode(String base64) {
        if (TextUtils.isEmpty(base64)) {
            return null;
        }
        // Everything up to the first comma is dropped, so "data:image/png;base64,AAAA" decodes
        // only "AAAA", and a string without a comma is decoded whole. Base64.decode throws
        // IllegalArgumentException on bad input, and decodeByteArray returns null for bytes that
        // are not a picture.
        int comma = base64.indexOf(',');
        byte[] bytes = Base64.decode(comma >= 0 ? base64.substring(comma + 1) : base64, Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    private void checkPosition(int position) {
        UserManager.INSTANCE.requestCheckSlider(position)
                .compose(bindToLifecycle())
                .compose(RxJavaUtils.observableIoToMain())
                .subscribe(new NextErrorObserver<BaseContentBean<Boolean>>() {
                    @Override
                    public void onNext(BaseContentBean<Boolean> bean) {
                        // Only code 0 with content TRUE passes. A false or null content, another
                        // code, or a failed request shows the toast and loads a new picture, which
                        // also resets the bar to 0.
                        if (bean.getCode() == 0 && Boolean.TRUE.equals(bean.getContent())) {
                            onPassed(position);
                        } else {
                            ToastUtils.showShortToastSafe(SwipeCaptchaActivity.this, "验证失败，请重试");
                            loadImage();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showShortToastSafe(SwipeCaptchaActivity.this, "验证失败，请重试");
                        loadImage();
                    }
                });
    }

    private void onPassed(int offset) {
        // A caller that started this screen for a result gets the offset back in the "offset"
        // extra, and the flow stops here without looking at the process type.
        if (getCallingActivity() != null) {
            setResult(Activity.RESULT_OK, new Intent().putExtra("offset", offset));
            finish();
            return;
        }
        EProcessType processType = getProcessType();
        // This screen is not finished when it routes on, so it stays below the next screen.
        switch (processType) {
            // Both password types go to the password screen with the offset but without the union
            // id.
            case FORGET_PWD:
            case SET_PWD:
                ARouter.getInstance().build("/dycloud/setting/password")
                        .withString("processType", processType.name())
                        .withString("phoneNumber", mPhoneNumber)
                        .withInt("offset", offset)
                        .navigation();
                break;
            // Every other type, including the SMS login used when no type was given, goes to the
            // code screen with the union id.
            default:
                ARouter.getInstance().build("/dycloud/verify/sms")
                        .withString("processType", processType.name())
                        .withString("phoneNumber", mPhoneNumber)
                        .withString(LoginConstants.UNION_ID, mUnionId)
                        .withInt("offset", offset)
                        .navigation();
                break;
        }
    }
}
