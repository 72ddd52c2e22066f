/*
 * Builds a share sheet dialog and sends the tapped option to a platform share API. A constructor
 * fixes the content and the share mode: text, an image from a bitmap or a file path, or a link.
 * Chained setters can change the layout, background, SMS option and mini-program settings before
 * getShareDialog inflates the sheet, places its window and wires its options in onViewCreated.
 * Each option handler gets a platform API from ServiceThirdParty.INSTANCE and passes it to
 * sharedMessage, which picks the API call by mode, and then tells the click listener which
 * platform was used. The result listener hears "start" on platform taps and "cancel" when the
 * sheet closes before any option is tapped.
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

public class ShareDialogFactory {

    protected static final int SHARE_TEXT = 0;

    protected static final int SHARE_IMAGE = 1;

    protected static final int SHARE_LINK = 2;

    private static final String SCREENSHOTS_FILE_PATH = "/calnetor/screenshots/";

    /**
     * Set only by the constructor that was used. sharedMessage switches on it, and onViewCreated
     * hides SMS and may show the save-image option only when it is SHARE_IMAGE.
     */
    protected int mode = SHARE_TEXT;

    protected boolean isMiniProgram;

    protected String miniProgramPath;

    protected boolean isHorizontal = false;

    /**
     * The SMS option shows only when this and ServiceThirdParty's SMS switch are both true, and
     * never in image mode.
     */
    protected boolean hasSms = true;

    /**
     * 0 keeps the layout's own background; any other value is applied as a background resource to
     * the inflated sheet.
     */
    protected int colorRes;

    protected boolean isWhite = false;

    /**
     * Every option tap clears this before dismissing, so the dismiss listener does not report
     * "cancel". Nothing sets it back, so once an option is tapped, later dismissals of dialogs
     * from this factory report nothing.
     */
    private boolean canDialogDismissPostEvent = true;

    protected String title;
    protected String contentText;
    protected String filePathName;
    protected Activity activity;
    protected Bitmap bitmap;
    protected String url;

    /**
     * Thumbnail for mini-program shares, preferred over bitmap when both are set; the dismiss
     * listener recycles it.
     */
    private Bitmap miniProgramPreviewImg;


    public ShareDialogFactory(String title, String contentText, Activity activity) {
        this.title = title;
        this.contentText = contentText;
        this.activity = activity;
        this.mode = SHARE_TEXT;
    }

    public ShareDialogFactory(String title, String contentText,
                              Bitmap bitmap, Activity activity) {
        this.title = title;
        this.contentText = contentText;
        this.bitmap = bitmap;
        this.activity = activity;
        this.mode = SHARE_IMAGE;
    }

    public ShareDialogFactory(String title, String contentText,
                              Bitmap bitmap, String url, Activity activity) {
        this.title = title;
        this.contentText = contentText;
        this.bitmap = bitmap;
        this.url = url;
        this.activity = activity;
        this.mode = SHARE_LINK;
    }

    /**
     * With no bitmap, image mode falls back to imageWithLocalPath. A non-empty path also hides the
     * save-image option.
     */
    public ShareDialogFactory(String title, String contentText,
                              String filePathName, Activity activity) {
        this.title = title;
        this.contentText = contentText;
        this.filePathName = filePathName;
        this.activity = activity;
        this.mode = SHARE_IMAGE;
    }

    /**
     * Draws the source into a new bitmap of the same size and config, so the share API gets its
     * own copy while the dismiss listener recycles the original.
     */
    public static Bitmap cloneBitmap(Bitmap bitmap) {
        Bitmap clone = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), bitmap.getConfig());
        Canvas canvas = new Canvas(clone);
        Paint paint = new Paint();
        canvas.drawBitmap(bitmap, new Matrix(), paint);
        return clone;
    }

    public ShareDialogFactory wechatFriend(boolean wechatFriend) {
        return this;
    }

    public ShareDialogFactory wechatCircle(boolean wechatCircle) {
        return this;
    }

    public ShareDialogFactory qq(boolean qq) {
        return this;
    }

    public ShareDialogFactory weibo(boolean weibo) {
        return this;
    }

    /**
     * Routes the WeChat friend option to mini-program sharing, which then also needs url and
     * either bitmap or a preview image, or it sends nothing.
     */
    public ShareDialogFactory setMiniProgram(String miniProgramPath) {
        this.isMiniProgram = true;
        this.miniProgramPath = miniProgramPath;
        wechatFriend(true);
        return this;
    }

    public ShareDialogFactory setMiniProgram(String miniProgramPath, Bitmap miniProgramPreviewImg) {
        this.isMiniProgram = true;
        this.miniProgramPath = miniProgramPath;
        this.miniProgramPreviewImg = miniProgramPreviewImg;
        wechatFriend(true);
        return this;
    }

    public void setShareClickListener(IShareClickListener l) {
        this.shareClickListener = l;
    }

    public ShareDialogFactory setShareResultListener(IShareResultListener l) {
        this.shareResultListener = l;
        return this;
    }

    public ShareDialogFactory sms(boolean sms) {
        this.hasSms = sms;
        return this;
    }

    public ShareDialogFactory bgColor(int res) {
        this.colorRes = res;
        return this;
    }

    public ShareDialogFactory isWhite(boolean white) {
        this.isWhite = white;
        return this;
    }


    protected IShareClickListener shareClickListener;

    private IShareResultListener shareResultListener;

    public interface IShareClickListener {
        void onShareClick(EPlatform from);
    }

    public interface IShareResultListener {
        void onShareResult(String result);
    }

    public ShareDialogFactory setHorizontal(boolean isHorizontal) {
        this.isHorizontal = isHorizontal;
        return this;
    }

    /**
     * Every dialog built here shares this factory's bitmaps and flags. The first dismissal
     * recycles and nulls the bitmaps, so a later dialog from the same factory has no bitmap left
     * for image or link shares.
     */
    public Dialog getShareDialog(Context ctx) {

        final Dialog bottomDialog = new Dialog(ctx, R.style.BottomDialog);

        final View contentView = LayoutInflater.from(ctx).inflate(getLayout(), null);
        bottomDialog.setContentView(contentView);
        Window dialogWindow = bottomDialog.getWindow();
        ViewGroup.LayoutParams lp = contentView.getLayoutParams();
        // Horizontal sheets fill the screen height and slide in from the right; otherwise the
        // sheet fills the screen width and rises from the bottom.
        if (isHorizontal) {
            lp.height = ctx.getResources().getDisplayMetrics().heightPixels;
            contentView.setLayoutParams(lp);
            dialogWindow.setGravity(Gravity.RIGHT);

            dialogWindow.setWindowAnimations(R.style.RightDialog_Animation);  // 添加动画
        } else {
            lp.width = ctx.getResources().getDisplayMetrics().widthPixels;
            contentView.setLayoutParams(lp);
            dialogWindow.setGravity(Gravity.BOTTOM);

            dialogWindow.setWindowAnimations(R.style.BottomDialog_Animation);  // 添加动画
        }
        bottomDialog.setCanceledOnTouchOutside(true);

        if (colorRes != 0) {
            contentView.setBackgroundResource(colorRes);
        }

        // Runs on every close: cancel button, outside tap or option tap. Option handlers read
        // bitmap after calling dismiss and send a cloned copy, not this original.
        bottomDialog.setOnDismissListener(dialog -> {
            if (canDialogDismissPostEvent) {
                if (shareResultListener != null) {
                    shareResultListener.onShareResult("cancel");
                }
            }

            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
            bitmap = null;
            if (miniProgramPreviewImg != null && !miniProgramPreviewImg.isRecycled()) {
                miniProgramPreviewImg.recycle();
            }
            miniProgramPreviewImg = null;
        });
        onViewCreated(contentView, bottomDialog);

        return bottomDialog;
    }

    /**
     * Horizontal layout wins over isWhite; isWhite picks between the two bottom layouts only.
     */
    protected int getLayout() {
        if (isHorizontal) {
            return R.layout.servicethirdparty_dialog_share_horizontal;
        } else {
            if (isWhite) {
                return R.layout.servicethirdparty_dialog_share_white;
            } else {
                return R.layout.servicethirdparty_dialog_share;
            }
        }
    }

    protected void onViewCreated(View contentView, Dialog dialog) {
        LinearLayout llWechatFriend = contentView.findViewById(R.id.ll_wechat_friend);
        LinearLayout llWechatCircle = contentView.findViewById(R.id.ll_wechat_circle);
        LinearLayout llWxCompany = contentView.findViewById(R.id.ll_wx_company);
        LinearLayout llSina = contentView.findViewById(R.id.ll_sina);
        LinearLayout llSms = contentView.findViewById(R.id.ll_sms);
        LinearLayout llImg = contentView.findViewById(R.id.ll_img);
        Button btnCancel = contentView.findViewById(R.id.btn_cancel);

        // 能不能分享全在此控制
        llWechatFriend.setVisibility(ServiceThirdParty.INSTANCE.isWeixinEnable() ? View.VISIBLE : View.GONE);
        llWechatCircle.setVisibility(ServiceThirdParty.INSTANCE.isWeixinEnable() ? View.VISIBLE : View.GONE);

        WeiXinCompany weiXinCompany = ServiceThirdParty.INSTANCE.getWeiXinCompany();
        // Needs the enable switch, a WeiXinCompany instance and that instance's
        // canWeiXinCompanyShare; failing any one hides the option.
        if (ServiceThirdParty.INSTANCE.isWeixinCompanyEnable()
                && weiXinCompany != null
                && weiXinCompany.canWeiXinCompanyShare()) {
            llWxCompany.setVisibility(View.VISIBLE);
        } else {
            llWxCompany.setVisibility(View.GONE);
        }
        llSina.setVisibility(ServiceThirdParty.INSTANCE.isSinaEnable() ? View.VISIBLE : View.GONE);
        // The save option appears only for an in-memory image, because onImageDownLoad saves
        // bitmap and ignores filePathName.
        if (mode == SHARE_IMAGE) {
            llSms.setVisibility(View.GONE);
            if (TextUtils.isEmpty(filePathName) && ServiceThirdParty.INSTANCE.isDownLoadImgEnable()) {
                llImg.setVisibility(View.VISIBLE);
            } else {
                llImg.setVisibility(View.GONE);
            }
        } else {
            llSms.setVisibility(ServiceThirdParty.INSTANCE.isSmsEnable() && hasSms ? View.VISIBLE : View.GONE);
            llImg.setVisibility(View.GONE);
        }

        btnCancel.setOnClickListener(v -> {
            dialog.dismiss();
        });
        // Platform taps report "start", then clear the flag before dismiss, so the listener gets
        // "start" instead of "cancel".
        llWechatFriend.setOnClickListener(v -> {
            if (shareResultListener != null) {
                shareResultListener.onShareResult("start");
            }
            canDialogDismissPostEvent = false;
            dialog.dismiss();
            onWechatFriendClick();
        });
        llWechatCircle.setOnClickListener(v -> {
            if (shareResultListener != null) {
                shareResultListener.onShareResult("start");
            }
            canDialogDismissPostEvent = false;
            dialog.dismiss();
            onWechatCircleClick();
        });
        llWxCompany.setOnClickListener(v -> {
            if (shareResultListener != null) {
                shareResultListener.onShareResult("start");
            }
            canDialogDismissPostEvent = false;
            dialog.dismiss();
            onWeiXinCompanyClick();
        });
        llSina.setOnClickListener(v -> {
            if (shareResultListener != null) {
                shareResultListener.onShareResult("start");
            }
            canDialogDismissPostEvent = false;
            dialog.dismiss();
            onWeiboClick();
        });

        // SMS and save taps clear the flag but send no "start", so the result listener hears
        // nothing for them.
        llSms.setOnClickListener(v -> {
            canDialogDismissPostEvent = false;
            dialog.dismiss();
            onSmsClick();
        });
        llImg.setOnClickListener(v -> {
            canDialogDismissPostEvent = false;
            dialog.dismiss();
            onImageDownLoad();
        });
    }

    /**
     * A null api or missing content makes a case end without sharing; text mode with empty
     * contentText sends nothing. Image mode prefers bitmap over filePathName. Link mode needs
     * bitmap as the thumbnail and a non-empty url. Callers still notify the click listener after
     * such a silent return.
     */
    protected void sharedMessage(IShareApi api) {
        switch (mode) {
            case SHARE_TEXT:
                if (api == null || TextUtils.isEmpty(contentText)) return;
                api.text(activity, contentText);
                break;
            case SHARE_IMAGE:
                if (api != null && bitmap != null) {
                    api.image(activity, cloneBitmap(bitmap));
                } else {
                    if (api != null && !StringUtil.isEmpty(filePathName)) {
                        api.imageWithLocalPath(activity, filePathName);
                    }
                }
                break;
            case SHARE_LINK:
                if (api == null || bitmap == null || TextUtils.isEmpty(url)) return;
                api.web(activity, url, cloneBitmap(bitmap), title, contentText);
                break;
        }
    }


    /**
     * The click listener is told SINA whenever a Sina instance exists, even when sharedMessage
     * sent nothing.
     */
    protected void onWeiboClick() {
        Sina sina = ServiceThirdParty.INSTANCE.getSina();
        if (sina != null) {
            sharedMessage(sina.getShareApi());
            if (shareClickListener != null) shareClickListener.onShareClick(EPlatform.SINA);
        }
    }

    /**
     * WEIXIN_FRIENDS is the moments (timeline) platform: the API is requested with it and the
     * listener is told it. onWechatFriendClick pairs WEIXIN the same way.
     */
    protected void onWechatCircleClick() {
        WeiXin weiXin = ServiceThirdParty.INSTANCE.getWeiXin();
        if (weiXin != null) {
            sharedMessage(weiXin.getShareApi(EPlatform.WEIXIN_FRIENDS));
            if (shareClickListener != null) shareClickListener.onShareClick(EPlatform.WEIXIN_FRIENDS);
        }
    }

    protected void onWechatFriendClick() {
        WeiXin weiXin = ServiceThirdParty.INSTANCE.getWeiXin();
        if (weiXin != null) {
            // The mini-program API is cast to WxShare to reach miniProgram. The share carries
            // title, contentText, url and the mini-program id, and the image is a clone of the
            // preview when set, else of bitmap.
            if (isMiniProgram) {
                WxShare wxShare = (WxShare) weiXin.getShareApi(EPlatform.WEIXIN_MIN_PROGRAM);
                if (wxShare == null || TextUtils.isEmpty(url)) return;

                if (bitmap == null && miniProgramPreviewImg == null) return;
                Bitmap bitmap1;
                if (miniProgramPreviewImg != null) {
                    bitmap1 = cloneBitmap(miniProgramPreviewImg);
                } else {
                    bitmap1 = cloneBitmap(bitmap);
                }
                wxShare.miniProgram(activity, bitmap1, miniProgramPath, title
                        , contentText, url, weiXin.getMiniProgramId());
                if (shareClickListener != null) shareClickListener.onShareClick(EPlatform.WEIXIN_MIN_PROGRAM);
            } else {
                sharedMessage(weiXin.getShareApi(EPlatform.WEIXIN));
                if (shareClickListener != null) shareClickListener.onShareClick(EPlatform.WEIXIN);
            }
        }
    }

    /**
     * No null check here: sharedMessage returns when getSms gives null, yet the listener is still
     * told SMS.
     */
    protected void onSmsClick() {
        sharedMessage(ServiceThirdParty.INSTANCE.getSms());
        if (shareClickListener != null) shareClickListener.onShareClick(EPlatform.SMS);
    }

    protected void onWeiXinCompanyClick() {
        sharedMessage(ServiceThirdParty.INSTANCE.getWeiXinCompany());
        if (shareClickListener != null) shareClickListener.onShareClick(EPlatform.WEIXIN_COMPANY);
    }

    /**
     * Without write-storage permission this only requests it, with request code 3, and saves
     * nothing, so the user must tap again after granting. When permission is granted it saves
     * bitmap as PNG, shows a toast with the outcome, then recycles bitmap.
     */
    protected void onImageDownLoad() {
        if (null != bitmap && null != activity) {
            int perWriteStorage = ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (perWriteStorage != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 3);
            } else {
                boolean isSuccess = ShareUtils.INSTANCE.addBitmapToAlbum(Utils.getContext(), bitmap, "image/png", Bitmap.CompressFormat.PNG);
                if (isSuccess) {
                    ToastUtils.showShortToastSafe(Utils.getContext(), "保存成功");
                } else {
                    ToastUtils.showShortToastSafe(Utils.getContext(), "保存失败");
                }
                if (null != bitmap && !bitmap.isRecycled()) {
                    bitmap.recycle();
                }
            }
        }
    }
}
