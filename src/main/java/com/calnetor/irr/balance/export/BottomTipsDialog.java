/*
 * A bottom-sheet dialog that reuses one layout for four tip states. setType sets the top image,
 * the description and the button text for the chosen state, and shows the nickname view only for
 * EXPORT_BALANCE. setWeChatInfo then puts the nickname in place and loads the avatar over the top
 * image, so it has to run after setType or setType's drawable would replace the avatar. clickOkBtn
 * only reports button taps; the caller decides what a tap means from its own state.
 */
package com.calnetor.irr.balance.export;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.calnetor.common_utils.sys.ScreenUtils;
import com.calnetor.irr.balance.R;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.Observable;

import java.util.concurrent.TimeUnit;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

class BottomTipsDialog extends BottomSheetDialog {

    /**
     * Starts as BIND_WECHAT. It is only stored, and setType overwrites it before it is read.
     */
    private ETipsType mType = ETipsType.BIND_WECHAT;

    private ImageView mIvTopImage;
    private TextView mTvDialogDesc;
    private TextView mTvBtn;
    private TextView mTvWeChatName;

    BottomTipsDialog(Context context) {
        super(context);

        // The content view must be set before initView, or every findViewById lookup there returns
        // null.
        setContentView(R.layout.balance_dialog_layout);
        initView();
    }

    private void initView() {
        mIvTopImage = findViewById(R.id.iv_top_image);
        mTvDialogDesc = findViewById(R.id.tv_dialog_desc);
        mTvBtn = findViewById(R.id.tv_btn);
        mTvWeChatName = findViewById(R.id.tv_wechat_name);
    }

    void setType(ETipsType type) {
        mType = type;
        // The name view is hidden first, so only the one case that needs it has to show it again.
        // Without this, a switch away from EXPORT_BALANCE would keep the old nickname on screen.
        mTvWeChatName.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(mTvWeChatName, View.GONE);

        // Switching on a null type throws NullPointerException. With four constants and four
        // cases, the default branch is never reached.
        switch (mType) {
            case ON_EXPORTING:
                mIvTopImage.setImageResource(R.drawable.balance_ic_exporting);
                mTvDialogDesc.setText(R.string.balance_exporting_hint);
                mTvBtn.setText(R.string.balance_known);
                break;
            case EXPORT_BALANCE:
                mIvTopImage.setImageResource(R.drawable.balance_ic_wechat_header);
                mTvDialogDesc.setText(R.string.balance_export_ensure_hint);
                mTvBtn.setText(R.string.balance_ok);
                mTvWeChatName.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(mTvWeChatName, View.VISIBLE);
                break;
            case BIND_WECHAT:
                mIvTopImage.setImageResource(R.drawable.balance_ic_bind_wechat);
                mTvDialogDesc.setText(R.string.balance_unbind_wechat_hint);
                mTvBtn.setText(R.string.balance_bind);
                break;
            case CHANGE_WECHAT:
                mIvTopImage.setImageResource(R.drawable.balance_ic_bind_wechat);
                mTvDialogDesc.setText(R.string.balance_change_wechat_hint);
                mTvBtn.setText(R.string.balance_change_account);
                break;
            default:
                break;
        }
    }

    /**
     * The avatar gets 8dp rounded corners on all sides, and the WeChat header drawable serves as
     * both placeholder and error image. If the URL fails to load, the top image therefore looks as
     * it does after setType(EXPORT_BALANCE). dontAnimate swaps the image without a fade.
     */
    void setWeChatInfo(String avatar, String nickName) {
        mTvWeChatName.setText(nickName);
        ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) Glide.with(getContext())
                .load(avatar)
                .transform(new RoundedCornersTransformation(ScreenUtils.dp2px(8.0F), 0, RoundedCornersTransformation.CornerType.ALL)))
                .error(R.drawable.balance_ic_wechat_header))
                .placeholder(R.drawable.balance_ic_wechat_header))
                .dontAnimate())
                .into(mIvTopImage);
    }

    /**
     * throttleFirst passes the first tap and drops any further taps in the next 500 ms. A quick
     * double tap therefore fires the caller's action only once.
     */
    Observable<Object> clickOkBtn() {
        return RxView.clicks(mTvBtn)
                .throttleFirst(500L, TimeUnit.MILLISECONDS);
    }

    public enum ETipsType {
        BIND_WECHAT, CHANGE_WECHAT, ON_EXPORTING, EXPORT_BALANCE
    }

}
