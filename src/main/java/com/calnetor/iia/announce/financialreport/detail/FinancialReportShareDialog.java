/*
 * Share dialog that first captures the web view as one image and only then runs the base class
 * share action. Each click handler throttles repeat clicks, stores a callback that runs the
 * action, and starts a capture. The header (logo over a snapshot of the title bar), an optional
 * footer and a watermark are drawn around the capture. Capture status events hide and restore the
 * title bar buttons and drive the progress display. On success the image path is recorded and the
 * stored callback is run.
 */
package com.calnetor.iia.announce.financialreport.detail;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.calnetor.common_utils.image.ImageUtils;
import com.calnetor.common_utils.toast.ToastUtils;
import com.calnetor.iia.module_common.base.BaseActivity;
import com.calnetor.common_view.widget.DYTitleBar;
import com.calnetor.iia.announce.R;
import com.calnetor.iia.module_common.base.webview.WebViewCapture;
import com.calnetor.iia.module_common.base.webview.WebViewCaptureDrawMore;
import com.calnetor.iia.module_common.utils.RxJavaUtils;
import com.calnetor.servicethirdparty.share.ShareDialogFactory;

import io.reactivex.observers.DisposableObserver;

public class FinancialReportShareDialog extends ShareDialogFactory
{
    private WebView mWebView;
    /**
     * Time in milliseconds of the last accepted click; it starts at 0, so the first click always
     * passes.
     */
    private long mLastShareClickTime;
    private BaseActivity mActivity;
    private WebViewCapture mWebViewCapture;
    private IWebViewCaptureCallBack mWebViewCaptureCallBack;
    private DYTitleBar mTitle;
    private boolean mTitleHidden;
    private int mRightVisibility = View.VISIBLE;
    private int mRightTvVisibility = View.VISIBLE;

    FinancialReportShareDialog(BaseActivity activity, WebView webView, DYTitleBar title)
    {
        // Empty strings go to the base constructor; the captured file path is later written into
        // the inherited filePathName.
        super("", "", "", activity);
        this.mActivity = activity;
        this.mWebView = webView;
        mTitle = title;
    }

    private boolean canShareClick(){
        // Only an accepted click updates the timestamp. For example, clicks at 1000 and 1300 ms
        // give the second a gap of 300, which is rejected, and a click at 1600 gives 600 > 500 and
        // is accepted.
        if (System.currentTimeMillis() - mLastShareClickTime > 500L) {
            mLastShareClickTime = System.currentTimeMillis();
            return true;
        } else {
            return false;
        }
    }

    private void createCapture()
    {
        // A new capture object replaces the previous one on every call, so setEx and startCapture
        // must come after this method.
        mWebViewCapture = new WebViewCapture(mActivity, mWebView);
        mWebViewCapture.initCapture()
                .compose(RxJavaUtils.<WebViewCapture.CaptureInfoBean>observableIoToMain())
                .subscribe(new DisposableObserver<WebViewCapture.CaptureInfoBean>()
                {
                    @Override
                    public void onNext(WebViewCapture.CaptureInfoBean captureInfoBean) {
                        switch (captureInfoBean.getmCaptureStatus()) {
                            case eCapturingWebView:
                                startLoading();
                                break;
                            case eCaptureWebViewCanceledOrFailed:
                                ToastUtils.showLongToast(mActivity, "截图取消或失败");
                                stopLoading();
                                break;
                            case eNeedPermission:
                                ToastUtils.showLongToast(mActivity, "当前没有写磁盘权限");
                                break;
                            case eCaptureWebViewSuccessed:
                                stopLoading();
                                String fileName = captureInfoBean.getmFilePathName();
                                if (!TextUtils.isEmpty(fileName) && mWebViewCaptureCallBack != null){
                                    // The path is stored before the callback runs, so it is
                                    // already set when the base share action executes.
                                    filePathName = fileName;
                                    mWebViewCaptureCallBack.onWebViewCaptured(fileName);
                                }
                                break;
                            default:
                                break;
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A stream error is handled the same way as a cancelled or failed capture.
                        ToastUtils.showLongToast(mActivity, "截图取消或失败");
                        stopLoading();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    private void startLoading(){
        TextView leftButton = mTitle.getLeftButton();
        leftButton.setVisibility(View.INVISIBLE);

        TextView right = mTitle.getRightButton();
        TextView rightTv = mTitle.getRightTextView();
        // Visibilities are saved only on the first hide, so repeated capturing events do not
        // overwrite them with INVISIBLE.
        if (!mTitleHidden) {
            mRightVisibility = right.getVisibility();
            mRightTvVisibility = rightTv.getVisibility();
            mTitleHidden = true;
        }
        right.setVisibility(View.INVISIBLE);

        rightTv.setVisibility(View.INVISIBLE);
        mActivity.showProgress(false, "海报生成中...");

    }

    private void stopLoading(){
        TextView leftButton = mTitle.getLeftButton();
        leftButton.setVisibility(View.VISIBLE);

        // The saved right-side visibilities are restored only if they were saved; the left button
        // is made visible in either case.
        if (mTitleHidden) {
            TextView right = mTitle.getRightButton();
            right.setVisibility(mRightVisibility);

            TextView rightTv = mTitle.getRightTextView();
            rightTv.setVisibility(mRightTvVisibility);
            mTitleHidden = false;
        }

        mActivity.hideProgress();
    }

    //加水印
    @Override
    protected void onImageDownLoad()
    {
        // Saving uses the same throttle and capture, but without a footer, and success only shows
        // a toast.
        if (canShareClick()){
            mWebViewCaptureCallBack = new IWebViewCaptureCallBack()
            {
                @Override
                public void onWebViewCaptured(String filePathName) {
                    ToastUtils.showLongToast(mActivity, "保存成功！");
                }
            };
            shareNoBottom();
        }
    }

    //加水印
    @Override
    protected void onWechatCircleClick()
    {
        // The callback calls the base implementation through the outer class's super, so the real
        // share runs only after a successful capture.
        if (canShareClick()){
            mWebViewCaptureCallBack = new IWebViewCaptureCallBack()
            {
                @Override
                public void onWebViewCaptured(String filePathName) {
                    FinancialReportShareDialog.super.onWechatCircleClick();
                }
            };
            shareWithBottom();
        }
    }

    //加水印
    @Override
    protected void onWechatFriendClick()
    {
        // Same throttle, capture with footer, then the base action, here for the friend share.
        if (canShareClick()){
            mWebViewCaptureCallBack = new IWebViewCaptureCallBack()
            {
                @Override
                public void onWebViewCaptured(String filePathName) {
                    FinancialReportShareDialog.super.onWechatFriendClick();
                }
            };
            shareWithBottom();
        }
    }

    //加水印
    @Override
    protected void onWeiboClick()
    {
        // Same sequence, ending in the base onWeiboClick.
        if (canShareClick()){
            mWebViewCaptureCallBack = new IWebViewCaptureCallBack()
            {
                @Override
                public void onWebViewCaptured(String filePathName) {
                    FinancialReportShareDialog.super.onWeiboClick();
                }
            };
            shareWithBottom();
        }
    }

    //加水印
    @Override
    protected void onWeiXinCompanyClick()
    {
        // Same sequence, ending in the base onWeiXinCompanyClick.
        if (canShareClick()){
            mWebViewCaptureCallBack = new IWebViewCaptureCallBack()
            {
                @Override
                public void onWebViewCaptured(String filePathName) {
                    FinancialReportShareDialog.super.onWeiXinCompanyClick();
                }
            };
            shareWithBottom();
        }
    }

    /**
     * 加底部
     */
    private void shareWithBottom() {
        // createCapture must run first because it creates the mWebViewCapture that setEx and
        // startCapture act on. Each bitmap callback receives the capture width w.
        createCapture();
        mWebViewCapture.setEx(new WebViewCaptureDrawMore(mActivity, new WebViewCaptureDrawMore.IDrawMoreInfo(){

            @Override
            public Bitmap headerBitmapWithWidth(int w) {
                return getHeaderBitmapWithWdith(w);
            }

            @Override
            public Bitmap footerBitmapWithWidth(int w) {
                return getBottomBitmapWithWdith(w);
            }

            @Override
            public Bitmap watermarkBtimapWithWidth(int w) {
                return getwatermarkBtimap(w);
            }

        }));
        mWebViewCapture.startCapture();
    }

    /**
     * 不加底部
     */
    private void shareNoBottom() {
        // Same as shareWithBottom, except that the footer callback returns null.
        createCapture();
        mWebViewCapture.setEx(new WebViewCaptureDrawMore(mActivity, new WebViewCaptureDrawMore.IDrawMoreInfo(){

            @Override
            public Bitmap headerBitmapWithWidth(int w) {
                return getHeaderBitmapWithWdith(w);
            }

            @Override
            public Bitmap footerBitmapWithWidth(int w) {
                return null;
            }

            @Override
            public Bitmap watermarkBtimapWithWidth(int w) {
                return getwatermarkBtimap(w);
            }

        }));
        mWebViewCapture.startCapture();
    }


    /**
     * Run by the capture success branch with the saved image path.
     */
    interface IWebViewCaptureCallBack
    {
        void onWebViewCaptured(String filePathName);
    }

    private Bitmap getHeaderBitmapWithWdith(int width)
    {
        Bitmap logoBmp = ImageUtils.getBitmap(mActivity, R.drawable.announce_report_detail_share_logo);
        Bitmap titleBmp = ImageUtils.view2Bitmap(mTitle);

        int logoHeight = logoBmp.getHeight();

        // For example, a 60 px logo and a 120 px title bar give a 200 px header. The logo is drawn
        // at (20,20) and the title bar at y=80, over the same blue used for the status bar.
        int height = 20 + logoHeight + titleBmp.getHeight();

        Bitmap bitmapHeader = Bitmap.createBitmap(width,height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmapHeader);
        canvas.drawColor(0xff4675EF);

        canvas.drawBitmap(logoBmp, 20,20,null);
        canvas.drawBitmap(titleBmp, 0,20+logoHeight,null);

        return bitmapHeader;
    }

    private Bitmap getBottomBitmapWithWdith(int width)
    {
        Bitmap btimap = ImageUtils.getBitmap(mActivity, R.drawable.announce_report_detail_share_bottom);
        int bitmapWidth = btimap.getWidth();
        int bitmapHeight = btimap.getHeight();
        if (bitmapWidth > width) {

            // The footer is scaled uniformly to fit the width. For example, 1080x300 into width
            // 720 gives a scale of about 0.667 and a result of 720x200.
            float scaleX = width * 1.0f / bitmapWidth;
            float scaleY = scaleX;

            Bitmap result = Bitmap.createBitmap(width, (int) (bitmapHeight * scaleY), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(result);

            canvas.scale(scaleX, scaleY);

            canvas.drawBitmap(btimap, 0, 0, null);

            return result;
        }

        // A footer no wider than the target is centred on white. For example, 600 px in 720 px is
        // drawn at x=60.
        Bitmap result = Bitmap.createBitmap(width,bitmapHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawColor(0xffffffff);
        canvas.drawBitmap(btimap, (width-bitmapWidth)/2, 0,null);
        return result;
    }

    private Bitmap getwatermarkBtimap(int width)
    {
        Bitmap btimap = ImageUtils.getBitmap(mActivity, R.drawable.announce_report_detail_sharewatermark);
        int bitmapWidth = btimap.getWidth();
        int bitmapHeight = btimap.getHeight();
        Bitmap result = Bitmap.createBitmap(bitmapWidth,bitmapHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        // Alpha 0 clears the canvas to full transparency, so only the watermark drawable's own
        // pixels show. The result keeps the drawable's size, whatever width is passed.
        canvas.drawARGB(0,255,255,255);
        canvas.drawBitmap(btimap, 0, 0,null);
        return result;
    }
}
