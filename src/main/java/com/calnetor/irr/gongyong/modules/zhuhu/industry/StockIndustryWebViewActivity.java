/*
 * Shows a stock industry-chain page in a web view with favorite and share buttons, keyed by a
 * chain id and favorite type code 8. analysisUrl takes the id from the "id" route field or the
 * "bundle_framework_chain_id" extra, and builds the URL only when an id is found. The JavaScript
 * callback hands each call to callWithTypeAndParameterAndExtraParameter, which stores share fields
 * from an "industry" call and enables sharing. Favorite replies arrive in networkFinished, which
 * updates the save button and hides the wait dialog.
 */
package com.calnetor.irr.gongyong.modules.zhuhu.industry;

import android.text.TextUtils;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.common_cloud.user.User;
import com.calnetor.common_utils.Utils;
import com.calnetor.common_utils.image.ImageUtils;
import com.calnetor.common_utils.toast.ToastUtils;
import com.calnetor.iia.module_common.base.x5webview.X5MRoboJsCallBack;
import com.calnetor.iia.module_common.base.x5webview.base.BaseX5WebView;
import com.calnetor.irr.gongyong.Config;
import com.calnetor.irr.gongyong.R;
import com.calnetor.irr.gongyong.comm.activity.IntentWebViewActivity;
import com.calnetor.irr.gongyong.comm.model.network.BaseBusinessProcess;
import com.calnetor.irr.gongyong.modules.user.collection.MyCollectionModel;
import com.calnetor.irr.rrp_api.share.IShareService;
import com.growingio.android.sdk.autoburry.VdsAgent;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 个股产业链详情页
 */
public class StockIndustryWebViewActivity extends IntentWebViewActivity {

    /**
     * The chain id is routed under "id", but the fallback reads a differently named extra. Adding
     * a favorite parses it with Integer.valueOf.
     */
    @Autowired(name = "id")
    public String mChainId;

    /**
     * Selected state marks the chain as a favorite and picks delete or add on click.
     */
    private View mCollection;
    private View mBtnShare;
    private MyCollectionModel mModel;


    /**
     * Empty until an "industry" JS call fills them.
     */
    private String mTitle = "";
    private String mCreator = "";
    private String mCompany = "";
    private String mTime = "";

    private View.OnClickListener mCollectionClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            VdsAgent.onClick(this, v);
            // Checks run in order: page loaded, logged in, isZuHu, then an id that is neither
            // empty nor "null". The first three toast or route on failure, while the id check
            // returns silently.
            if (mWebviewLoaded) {
                if (User.INSTANCE.isLogin()) {
                    if (User.INSTANCE.isZuHu()) {
                        if (TextUtils.isEmpty(mChainId) || TextUtils.equals(mChainId, "null")) {
                            return;
                        }
                        // Closed again in networkFinished.
                        showWaitDialog("");
                        if (mCollection.isSelected()) {
                            mModel.deleteCollectionFavorite(StockIndustryWebViewActivity.this, StockIndustryWebViewActivity.this, 8, mChainId);
                        } else {
                            mModel.addCollectionFavorite(StockIndustryWebViewActivity.this, Integer.valueOf(mChainId), StockIndustryWebViewActivity.this, 8, "", "");
                        }
                    } else {
                        ARouter.getInstance().build("/rrpuser/enterprise/guide").navigation();
                    }
                } else {
                    ARouter.getInstance().build("/dycloud/mobile/input").navigation();
                }
            } else {
                ToastUtils.showShortToastSafe(Utils.getContext(), getString(R.string.loading));
            }
        }
    };

    private View.OnClickListener mShareClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            VdsAgent.onClick(this, v);
            if (mWebviewLoaded) {
                if (TextUtils.isEmpty(mChainId) || TextUtils.equals(mChainId, "null")) {
                    return;
                }
                // Three labelled lines (author, organisation, create time) joined by "\n".
                String s = getString(R.string.author) + mCreator + "\n"
                        + getString(R.string.research_data_belong_1) + mCompany + "\n"
                        + getString(R.string.create_time) + mTime;
                IShareService iShare = ARouter.getInstance().navigation(IShareService.class);
                if (iShare != null) {
                    // Shares the stock industry URL for the chain id with the share logo bitmap.
                    // Nothing happens if no share service is found.
                    iShare.onShareDialog(StockIndustryWebViewActivity.this,
                            ImageUtils.getBitmap(StockIndustryWebViewActivity.this.getBaseContext(), R.drawable.common_ic_share_logo),
                            mTitle, s, Config.INSTANCE.getStockIndustryUrl(mChainId), true);
                }
            } else {
                ToastUtils.showShortToastSafe(Utils.getContext(), getString(R.string.loading));
            }
        }
    };

    @Override
    protected void init() {
        super.init();
        mModel = new MyCollectionModel();
        // Favorite-state request with type code 8, sent before the views are found;
        // networkFinished applies its reply to mCollection.
        mModel.isCollectionFavorite(this, 8, mChainId, this);

        mCollection = findViewById(R.id.iv_save);
        mCollection.setSelected(false);
        mCollection.setOnClickListener(mCollectionClick);

        mBtnShare = findViewById(R.id.iv_share);
        // Stays disabled until callWithTypeAndParameterAndExtraParameter enables it.
        mBtnShare.setEnabled(false);
        mBtnShare.setOnClickListener(mShareClick);

        if (mStatusWebView.getWebView() != null) {
            mStatusWebView.getWebView().setJsCallBack(new X5MRoboJsCallBack(mStatusWebView) {
                @Override
                public void onJsCall(String function, String paramsJson, String callback) {
                    super.onJsCall(function, paramsJson, callback);
                    // Every call, not only "industry", is forwarded after the base handler runs.
                    StockIndustryWebViewActivity.this.callWithTypeAndParameterAndExtraParameter(function, paramsJson, callback);
                }
            });
        }
    }


    /**
     * Ignores callbackId and any function other than "industry". A missing key throws
     * JSONException, which keeps the fields already read and leaves sharing disabled.
     */
    public void callWithTypeAndParameterAndExtraParameter(String function, String paramsJson, String callbackId) {
        if ("industry".equals(function)) {
            try {
                JSONObject json = new JSONObject(paramsJson);
                mCreator = json.getString("shareUserName");
                mTime = json.getString("insertTimeStr");
                mCompany = json.getString("shareOrgName");
                mTitle = json.getString("cname");

                // Posted so that the button change runs on the UI thread.
                mTitleBar.post(() -> {
                    mBtnShare.setEnabled(true);
                });
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onHideWaitingView() {
        if (mStatusWebView.getWebView() != null) {
            // 请求网页通过 "industry" 回传分享信息
            BaseX5WebView webView = mStatusWebView.getWebView();
            // Asks the page to call back with "industry" once the waiting view hides. The same
            // javascript: URL is also handed to VdsAgent.
            webView.loadUrl("javascript:dyjsfunction('industry')");
            VdsAgent.loadUrl((View) webView, "javascript:dyjsfunction('industry')");
        }
    }

    @Override
    public void networkFinished(String url, BaseBusinessProcess process, int code, String message) {
        // Negative codes are failures and leave the button as it was. Add and delete match the URL
        // exactly, and the query matches by substring.
        if ("/add/favorite".equals(url)) {
            if (code >= 0) {
                ToastUtils.showShortToastSafe(this, getString(R.string.collection_sucess));
                mCollection.setSelected(true);
                // Result code 1 follows each successful add or delete.
                setResult(1);
            }
        } else if (url.contains("isFavorite")) {
            if (code >= 0) {
                mCollection.setEnabled(true);
                mCollection.setSelected(mModel.isCollectionFavorite());
            }
        } else if ("/delete/favorite".equals(url)) {
            if (code >= 0) {
                mCollection.setSelected(false);
                ToastUtils.showShortToastSafe(this, getString(R.string.uncollection_sucess));
                setResult(1);
            }
        }
        // Hides the dialog after any reply, failed ones included.
        hideWaitDialog();
    }

    @Override
    protected void setInnerContentView(int layoutResID) {
        // Reuses the framework page layout whatever layoutResID is passed.
        super.setInnerContentView(R.layout.activity_industy_framework);
    }

    @Override
    protected boolean analysisUrl() {
        mTitleStr = "个股产业链详情";

        // The fallback extra key differs from the routed key "id".
        if (TextUtils.isEmpty(mChainId) && getIntent().hasExtra("bundle_framework_chain_id")) {
            mChainId = getIntent().getStringExtra("bundle_framework_chain_id");
        }

        // With no chain id, url is not assigned here and the method still returns true.
        if (!TextUtils.isEmpty(mChainId)) {
            url = Config.INSTANCE.getStockIndustryUrl(mChainId);
        }
        return true;
    }
}
