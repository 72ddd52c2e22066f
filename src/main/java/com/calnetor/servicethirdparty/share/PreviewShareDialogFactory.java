/*
 * Builds a bottom-sheet share dialog that previews text, image or link content and hands it to
 * WeChat friends or moments, WeiXinCompany, Sina, SMS, or saves the image to the album. A
 * constructor fixes the content kind in mode, and optional chained setters add mini-program data,
 * listeners and styling. getShareDialog inflates the sheet and calls onViewCreated, which shows
 * buttons based on ServiceThirdParty flags and mode. Each button dismisses the dialog and calls a
 * platform handler that funnels into sharedMessage. The factory owns bitmap and
 * miniProgramPreviewImg and recycles them on dismiss, so content handed to share apis is a clone.
 */
package com.calnetor.servicethirdparty.share;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.calnetor.common_utils.Utils;
import com.calnetor.common_utils.string.StringUtil;
import com.calnetor.common_utils.toast.ToastUtils;
import com.calnetor.irr.rrp_api.login.EPlatform;
import com.calnetor.servicethirdparty.R;
import com.calnetor.servicethirdparty.ServiceThirdParty;
import com.calnetor.servicethirdparty.sina.Sina;
import com.calnetor.servicethirdparty.weixin.WeiXin;
import com.calnetor.servicethirdparty.weixin.WeiXinCompany;
import com.calnetor.servicethirdparty.weixin.WxShare;

public class PreviewShareDialogFactory {
    /**
     * Values for mode; each constructor stores one, and both onViewCreated and sharedMessage
     * branch on it.
     */
    protected static final int SHARE_TEXT = 0;
    protected static final int SHARE_IMAGE = 1;
    protected static final int SHARE_LINK = 2;
    protected int mode = PreviewShareDialogFactory.SHARE_TEXT;
    protected String title;
    protected String contentText;
    //下载路径
    protected String filePathName;
    protected String url;
    /**
     * Zero means no preview is inflated into the container, even when a render listener is set.
     */
    protected int previewLayoutId;
    /**
     * Only consulted in text and link modes; image mode always hides the SMS button.
     */
    protected boolean hasSms = true;
    protected boolean isWhite = false;
    // 微信好友使用小程序分享
    protected boolean isMiniProgram;
    protected String miniProgramPath;
    protected Bitmap bitmap;
    /**
     * Zero leaves the layout's own background untouched.
     */
    protected int colorRes;
    protected Activity activity;
    protected IShareClickListener shareClickListener;
    private IShareResultListener shareResultListener;
    private IPreviewLayoutRender mPreviewRenderListener;

    /**
     * When set, the mini-program share uses this image in preference to bitmap; it is recycled on
     * dismiss like bitmap.
     */
    private Bitmap miniProgramPreviewImg;

    /**
     * Starts true so any plain dismiss (cancel button, outside touch) reports "cancel"; every
     * share or save button clears it before dismissing so that dismissal is silent.
     */
    private boolean canDialogDismissPostEvent = true;

    private static final String SCREENSHOTS_FILE_PATH = "/calnetor/screenshots/";

    public PreviewShareDialogFactory(final String title, final String contentText, int previewLayoutId,Activity activity) {
        this.title = title;
        this.contentText = contentText;
        this.activity = activity;
        mode = PreviewShareDialogFactory.SHARE_TEXT;
        this.previewLayoutId = previewLayoutId;
    }

    public PreviewShareDialogFactory(final String title, final String contentText, final Bitmap bitmap, int previewLayoutId,Activity activity) {
        this.title = title;
        this.contentText = contentText;
        this.bitmap = bitmap;
        this.activity = activity;
        mode = PreviewShareDialogFactory.SHARE_IMAGE;
        this.previewLayoutId = previewLayoutId;
    }


    public PreviewShareDialogFactory(final String title, final String contentText, final Bitmap bitmap, final String url, int previewLayoutId,Activity activity) {
        this.title = title;
        this.contentText = contentText;
        this.bitmap = bitmap;
        this.url = url;
        this.activity = activity;
        mode = PreviewShareDialogFactory.SHARE_LINK;
        this.previewLayoutId = previewLayoutId;
    }

    /**
     * Image mode without a bitmap: sharedMessage falls back to the local path, and the non-empty
     * path also hides the save-to-album button.
     */
    public PreviewShareDialogFactory(final String title, final String contentText,final String filePathName, int previewLayoutId,Activity activity) {
        this.title = title;
        this.contentText = contentText;
        this.filePathName = filePathName;
        this.activity = activity;
        mode = PreviewShareDialogFactory.SHARE_IMAGE;
        this.previewLayoutId = previewLayoutId;
    }

    public void setShareBitmap(Bitmap shareBitmap) {
        this.bitmap = shareBitmap;
    }

    public void setShareFilePath(String filePathName) {
        this.filePathName = filePathName; }

    /**
     * Allocates a bitmap of the same size and config and draws the source onto it with an identity
     * matrix, giving an independent copy; share calls use it so the original can be recycled when
     * the dialog closes.
     */
    public static Bitmap cloneBitmap(final Bitmap bitmap) {
        Bitmap newBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), bitmap.getConfig());
        Canvas canvas = new Canvas(newBitmap);
        Paint paint = new Paint();
        canvas.drawBitmap(bitmap, new Matrix(), paint);
        return newBitmap;
    }

    public PreviewShareDialogFactory setMiniProgram(String miniProgramPath) {
        this.isMiniProgram = true;
        this.miniProgramPath = miniProgramPath;
        wechatFriend(true);
        return this;
    }

    /**
     * Like the single-argument form, but also supplies a preview image that onWechatFriendClick
     * picks over bitmap.
     */
    public PreviewShareDialogFactory setMiniProgram(String miniProgramPath, Bitmap miniProgramPreviewImg) {
        this.isMiniProgram = true;
        this.miniProgramPath = miniProgramPath;
        this.miniProgramPreviewImg = miniProgramPreviewImg;
        wechatFriend(true);
        return this;
    }

    public void setShareClickListener(IShareClickListener listener) {
        shareClickListener = listener;
    }

    public PreviewShareDialogFactory setShareResultListener(IShareResultListener resultListener){
        this.shareResultListener = resultListener;
        return this;
    }

    public PreviewShareDialogFactory setPreviewRenderListener(IPreviewLayoutRender previewRenderListener){
        this.mPreviewRenderListener = previewRenderListener;
        return this;
    }



    public PreviewShareDialogFactory wechatCircle(boolean hasWechatCircle) {
        return this;
    }

    public PreviewShareDialogFactory wechatFriend(boolean hasWechatFriend) {
        return this;
    }

    public PreviewShareDialogFactory qq(boolean hasQQ) {
        return this;
    }

    public PreviewShareDialogFactory weibo(boolean hasWeibo) {
        return this;
    }

    public PreviewShareDialogFactory sms(boolean hasSms) {
        this.hasSms = hasSms;
        return this;
    }


    public PreviewShareDialogFactory bgColor(int bgColorRes) {
        this.colorRes = bgColorRes;
        return this;
    }


    public PreviewShareDialogFactory isWhite(boolean isWhite) {
        this.isWhite = isWhite;
        return this;
    }

    public Dialog getShareDialog(final Context context) {
        // Uses the BottomDialog style together with the bottom gravity and animation set below to
        // show as a sheet at the screen bottom.
        final Dialog dialog = new Dialog(context, R.style.BottomDialog);
        final View contentView = LayoutInflater.from(context).inflate(this.getLayout(), null);
        dialog.setContentView(contentView);
        Window dialogWindow = dialog.getWindow();

        // Read after setContentView has attached the view, then widened to the display width in
        // pixels so the sheet spans the whole screen.
        ViewGroup.LayoutParams params = contentView.getLayoutParams();
        params.width = context.getResources().getDisplayMetrics().widthPixels;
        contentView.setLayoutParams(params);

        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setWindowAnimations(R.style.BottomDialog_Animation);
        dialog.setCanceledOnTouchOutside(true);

        if (colorRes != 0) {
            contentView.setBackgroundResource(colorRes);
        }

        // Registered before the buttons are wired; it is the one place the factory's bitmaps are
        // released, so a factory should not be reused after its dialog closes.
        dialog.setOnDismissListener(dialogInterface -> {
            if(canDialogDismissPostEvent) {
                if (shareResultListener != null) {
                    shareResultListener.onShareResult("cancel");
                }
            }
            // The isRecycled check matters because onImageDownLoad may already have recycled
            // bitmap without clearing the field.
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
            bitmap = null;

            if (miniProgramPreviewImg != null && !miniProgramPreviewImg.isRecycled()) {
                miniProgramPreviewImg.recycle();
            }
            miniProgramPreviewImg = null;
        });

        onViewCreated(contentView, dialog);
        return dialog;
    }

    /**
     * isWhite selects the white variant; both layouts must contain every view id onViewCreated
     * looks up.
     */
    protected int getLayout() {
        return isWhite ? R.layout.servicethirdparty_dialog_preview_share_white : R.layout.servicethirdparty_dialog_preview_share;
    }

    protected void onViewCreated(final View dialogView, final Dialog dialog) {
        FrameLayout flContainer = dialogView.findViewById(R.id.fl_container);
        // With a non-null root, inflate attaches the preview layout to flContainer and returns
        // that root, so previewView is the container itself; the render callback fills in the
        // preview content.
        if (mPreviewRenderListener != null && flContainer != null && previewLayoutId != 0) {
            View view = LayoutInflater.from(flContainer.getContext()).inflate(previewLayoutId, flContainer);
            mPreviewRenderListener.onRender(this, flContainer, view);
        }
        LinearLayout wechatFriendShare = dialogView.findViewById(R.id.ll_wechat_friend);
        LinearLayout wechatCircleShare = dialogView.findViewById(R.id.ll_wechat_circle);
        LinearLayout wexinCompanyShare = dialogView.findViewById(R.id.ll_wx_company);
        LinearLayout sinaShare = dialogView.findViewById(R.id.ll_sina);
        LinearLayout smsShare = dialogView.findViewById(R.id.ll_sms);
        LinearLayout imgShare = dialogView.findViewById(R.id.ll_img);
        Button cancelBtn = dialogView.findViewById(R.id.btn_cancel);



        // Friend and moments buttons share the same enable flag.
        wechatFriendShare.setVisibility(ServiceThirdParty.INSTANCE.isWeixinEnable() ? View.VISIBLE : View.GONE);
        wechatCircleShare.setVisibility(ServiceThirdParty.INSTANCE.isWeixinEnable() ? View.VISIBLE : View.GONE);

        boolean isWeiXinCompanyEnable = ServiceThirdParty.INSTANCE.isWeixinCompanyEnable();
        WeiXinCompany weiXinAgent = ServiceThirdParty.INSTANCE.getWeiXinCompany();
        // The company button needs all three: an agent instance, its own share capability check,
        // and the global enable flag.
        if (weiXinAgent != null && weiXinAgent.canWeiXinCompanyShare() && isWeiXinCompanyEnable) {
            wexinCompanyShare.setVisibility(View.VISIBLE);
        } else {
            wexinCompanyShare.setVisibility(View.GONE);
        }
        sinaShare.setVisibility(ServiceThirdParty.INSTANCE.isSinaEnable() ? View.VISIBLE : View.GONE);

        // Link mode falls to default and behaves like text mode: SMS shown if enabled and
        // requested, save hidden.
        switch (mode) {
            case PreviewShareDialogFactory.SHARE_TEXT:
                smsShare.setVisibility((ServiceThirdParty.INSTANCE.isSmsEnable() && hasSms) ? View.VISIBLE : View.GONE);
                imgShare.setVisibility(View.GONE);
                break;
            case PreviewShareDialogFactory.SHARE_IMAGE:
                smsShare.setVisibility(View.GONE);
                // The save button appears only for a bitmap-based image share with downloads
                // enabled; for example, a factory built from a file path has a non-empty
                // filePathName, so the button stays hidden.
                if(!TextUtils.isEmpty(filePathName)||!ServiceThirdParty.INSTANCE.isDownLoadImgEnable()){
                    imgShare.setVisibility(View.GONE);
                }else{
                    imgShare.setVisibility(View.VISIBLE);
                }
                break;
            default:
                smsShare.setVisibility((ServiceThirdParty.INSTANCE.isSmsEnable() && hasSms) ? View.VISIBLE : View.GONE);
                imgShare.setVisibility(View.GONE);
                break;
        }


        // Leaves canDialogDismissPostEvent true, so the dismiss listener reports "cancel".
        cancelBtn.setOnClickListener(view -> dialog.dismiss());
        // The order is fixed: report "start", clear the flag so dismissal does not also report
        // "cancel", dismiss, then share; the same pattern repeats for the other platform buttons.
        wechatFriendShare.setOnClickListener(view -> {
            if (shareResultListener != null) {
                shareResultListener.onShareResult("start");
            }
            canDialogDismissPostEvent = false;
            dialog.dismiss();
            onWechatFriendClick();
        });

        wechatCircleShare.setOnClickListener(view -> {
            if (shareResultListener != null) {
                shareResultListener.onShareResult("start");
            }
            canDialogDismissPostEvent = false;
            dialog.dismiss();
            onWechatCircleClick();
        });

        wexinCompanyShare.setOnClickListener(view -> {
            if (shareResultListener != null) {
                shareResultListener.onShareResult("start");
            }
            canDialogDismissPostEvent = false;
            dialog.dismiss();
            onWeiXinCompanyClick();
        });

        sinaShare.setOnClickListener(view -> {
            if (shareResultListener != null) {
                shareResultListener.onShareResult("start");
            }
            canDialogDismissPostEvent = false;
            dialog.dismiss();
            onWeiboClick();
        });

        // SMS and save skip the "start" report but still clear the flag, so the result listener
        // hears nothing from them.
        smsShare.setOnClickListener(view -> {
            canDialogDismissPostEvent = false;
            dialog.dismiss();
            onSmsClick();
        });

        imgShare.setOnClickListener(view -> {
            canDialogDismissPostEvent = false;
            dialog.dismiss();
            onImageDownLoad();
        });
    }

    /**
     * A null api or missing content makes this a no-op. Text needs non-empty contentText. Image
     * prefers a clone of bitmap and falls back to filePathName. Link needs both bitmap and url.
     */
    protected void sharedMessage(IShareApi api) {
        switch (mode) {
            case PreviewShareDialogFactory.SHARE_TEXT:
                if (api != null && !TextUtils.isEmpty(contentText)) {
                    api.text(activity, contentText);
                }
                break;
            case PreviewShareDialogFactory.SHARE_IMAGE:
                // If bitmap was set through setShareBitmap on a path-built factory, the bitmap
                // wins and the path is ignored.
                if (api != null && this.bitmap != null) {
                    api.image(activity, cloneBitmap(this.bitmap));
                }else if(api != null&& !StringUtil.isEmpty(filePathName)){
                    api.imageWithLocalPath(activity,filePathName);
                }
                break;
            case PreviewShareDialogFactory.SHARE_LINK:
                // A link share with no bitmap sends nothing, since the thumbnail is required here.
                if (api != null && this.bitmap != null && !TextUtils.isEmpty(url)) {
                    api.web(activity, url, cloneBitmap(this.bitmap), title, contentText);
                }
                break;
        }
    }

    /**
     * The click listener is notified whenever a Sina instance exists, even if sharedMessage sent
     * nothing for lack of content.
     */
    protected void onWeiboClick() {
        Sina sina = ServiceThirdParty.INSTANCE.getSina();
        if (sina != null) {
            sharedMessage(sina.getShareApi());
            if (shareClickListener != null) {
                shareClickListener.onShareClick(EPlatform.SINA);
            }
        }
    }

    protected void onWechatCircleClick() {
        WeiXin api = ServiceThirdParty.INSTANCE.getWeiXin();
        if (api != null) {
            // The circle button asks for the WEIXIN_FRIENDS (moments) share api and reports the
            // same platform to the click listener. The friend button pairs WEIXIN the same way.
            sharedMessage(api.getShareApi(EPlatform.WEIXIN_FRIENDS));
            if (shareClickListener != null) {
                shareClickListener.onShareClick(EPlatform.WEIXIN_FRIENDS);
            }
        }
    }

    protected void onWechatFriendClick() {
        WeiXin api = ServiceThirdParty.INSTANCE.getWeiXin();
        if (api != null) {
            if (isMiniProgram) {
                // The mini-program api is cast to WxShare, so getShareApi must return that type
                // for this platform.
                WxShare wxShare = (WxShare) api.getShareApi(EPlatform.WEIXIN_MIN_PROGRAM);
                if (wxShare != null && !TextUtils.isEmpty(url)) {
                    // Needs a non-empty url and at least one image; otherwise nothing is shared
                    // and the click listener is not notified.
                    if (bitmap != null || miniProgramPreviewImg != null) {
                        Bitmap bitmap;
                        if (miniProgramPreviewImg != null) {
                            bitmap = cloneBitmap(miniProgramPreviewImg);
                        } else {
                            bitmap = cloneBitmap(this.bitmap);
                        }
                        wxShare.miniProgram(activity, bitmap, miniProgramPath, title, contentText, url, api.getMiniProgramId());
                        if (shareClickListener != null) {
                            shareClickListener.onShareClick(EPlatform.WEIXIN_MIN_PROGRAM);
                        }
                    }
                }
            } else {
                sharedMessage(api.getShareApi(EPlatform.WEIXIN));
                if (shareClickListener != null) {
                    shareClickListener.onShareClick(EPlatform.WEIXIN);
                }
            }
        }
    }

    protected void onSmsClick() {
        // The SMS api goes straight to sharedMessage, which absorbs a null.
        sharedMessage(ServiceThirdParty.INSTANCE.getSms());
        if (shareClickListener != null) {
            shareClickListener.onShareClick(EPlatform.SMS);
        }
    }

    protected void onWeiXinCompanyClick() {
        sharedMessage(ServiceThirdParty.INSTANCE.getWeiXinCompany());
        if (shareClickListener != null) {
            shareClickListener.onShareClick(EPlatform.WEIXIN_COMPANY);
        }

    }
    /**
     * Saves only from bitmap; a path-only image factory has nothing to save here.
     */
    protected void onImageDownLoad(){
        if(this.bitmap!=null){
            //需要动态申请存储权限
            if(this.activity==null){
                return;
            }
            // Without WRITE_EXTERNAL_STORAGE this only requests it with request code 3 and
            // returns; the image is written only on a call made once the permission is granted.
            if (ContextCompat.checkSelfPermission(this.activity,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this.activity,
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 3);
            }
            else{
                // Writes bitmap to the album as PNG through ShareUtils and toasts the outcome:
                // "保存成功" on success, "保存失败" on failure.
                if(ShareUtils.INSTANCE.addBitmapToAlbum(Utils.getContext(),this.bitmap,"image/png",Bitmap.CompressFormat.PNG)){
                    ToastUtils.showShortToastSafe(Utils.getContext(),"保存成功");
                }else{
                    ToastUtils.showShortToastSafe(Utils.getContext(),"保存失败");
                }
                // Recycles but does not null the field; the dismiss listener's isRecycled check
                // then prevents a second recycle.
                if (bitmap != null && !bitmap.isRecycled()) {
                    bitmap.recycle();
                }
            }
        }
    }



    /**
     * Told which platform was used after a handler passes content to its share api.
     */
    public interface IShareClickListener {
        void onShareClick(EPlatform platform);
    }

    /**
     * This class sends "start" when a platform button is tapped and "cancel" when the dialog
     * closes without a share or save tap.
     */
    public interface IShareResultListener{
         void onShareResult(String status);
    }
    /**
     * Called once while the sheet is built, letting the caller fill the inflated preview area.
     */
    public interface IPreviewLayoutRender{
         void onRender(PreviewShareDialogFactory dialogFactory, View parentView, View previewView);
    }


}
