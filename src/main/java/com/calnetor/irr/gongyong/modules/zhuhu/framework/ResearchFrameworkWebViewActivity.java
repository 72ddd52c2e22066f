/*
 * Shows an industry research framework page in a web view and lets the user favorite or share it.
 * analysisUrl builds the page URL from the framework id, with optional sub id and sub name. init
 * creates the collection model, requests the item's favorite state, wires the save and share
 * buttons and installs a JavaScript callback. When the waiting view hides, the page is asked to
 * call back with "industry" share fields, which are stored before sharing is enabled. Favorite
 * replies return through networkFinished, which updates the save button and hides the wait dialog.
 */
package com.calnetor.irr.gongyong.modules.zhuhu.framework;

import android.net.Uri;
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
 * 行业投研框架详情页
 */
public class ResearchFrameworkWebViewActivity extends IntentWebViewActivity {

    /**
     * Framework id from the route: it keys the favorite requests and builds the page and share
     * URLs. Adding a favorite parses it with Integer.valueOf, so it must then be a decimal integer
     * string.
     */
    @Autowired(name = "framework_uid")
    public String mId;

    /**
     * Save button whose selected state stands for "is a favorite" and decides whether a click
     * deletes or adds.
     */
    private View mCollection;
    /**
     * Share button, kept disabled by init until the page has sent its share fields.
     */
    private View mBtnShare;
    private MyCollectionModel mModel;

    @Autowired(name = "framework_sub_uid")
    public String mSubId;
    @Autowired(name = "framework_sub_name")
    public String mSubName;

    /**
     * Share fields hold empty strings until the "industry" JS callback fills them, and the share
     * text is built from them.
     */
    private String mTitle = "";
    private String mCreator = "";
    private String mCompany = "";
    private String mTime = "";

    private View.OnClickListener mCollectionClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            VdsAgent.onClick(this, v);
            // Before the web view has loaded, a click only shows a loading toast. After that,
            // login is checked before isZuHu, and each failed check routes to another page.
            if (mWebviewLoaded) {
                if (User.INSTANCE.isLogin()) {
                    if (User.INSTANCE.isZuHu()) {
                        // An empty id, or the literal text "null", makes the click do nothing, and
                        // no dialog is shown.
                        if (TextUtils.isEmpty(mId) || TextUtils.equals(mId, "null")) {
                            return;
                        }
                        // The wait dialog is closed by networkFinished when the add or delete
                        // reply arrives.
                        showWaitDialog("");
                        if (mCollection.isSelected()) {
                            mModel.deleteCollectionFavorite(ResearchFrameworkWebViewActivity.this, ResearchFrameworkWebViewActivity.this, 3, mId);
                        } else {
                            mModel.addCollectionFavorite(ResearchFrameworkWebViewActivity.this, Integer.valueOf(mId), ResearchFrameworkWebViewActivity.this, 3, "", "");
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
                if (TextUtils.isEmpty(mId) || TextUtils.equals(mId, "null")) {
                    return;
                }
                // Example: creator "A", company "B" and time "T" give three lines: the author
                // label plus A, the belong label plus B, and the create-time label plus T.
                String s = getString(R.string.author) + mCreator + "\n"
                        + getString(R.string.research_data_belong_1) + mCompany + "\n"
                        + getString(R.string.create_time) + mTime;
                // If the lookup returns null, the click does nothing.
                IShareService iShare = ARouter.getInstance().navigation(IShareService.class);
                if (iShare != null) {
                    // The shared link is the framework URL for mId alone, without the subId and
                    // subName that the page URL may carry.
                    iShare.onShareDialog(ResearchFrameworkWebViewActivity.this,
                            ImageUtils.getBitmap(ResearchFrameworkWebViewActivity.this.getBaseContext(), R.drawable.common_ic_share_logo),
                            mTitle, s, Config.INSTANCE.getIndustryFrameworkUrl(mId), true);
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
        // Type code 3 is also used for add and delete. The request goes out before the views are
        // looked up, and its reply sets mCollection in networkFinished.
        mModel.isCollectionFavorite(this, 3, mId, this);

        mCollection = findViewById(R.id.iv_save);
        mCollection.setSelected(false);
        mCollection.setOnClickListener(mCollectionClick);

        mBtnShare = findViewById(R.id.iv_share);
        mBtnShare.setEnabled(false);
        mBtnShare.setOnClickListener(mShareClick);

        if (mStatusWebView.getWebView() != null) {
            mStatusWebView.getWebView().setJsCallBack(new X5MRoboJsCallBack(mStatusWebView) {
                @Override
                public void onJsCall(String function, String paramsJson, String callback) {
                    super.onJsCall(function, paramsJson, callback);
                    // Only "industry" is handled here, after the base callback. json.getString
                    // throws when a key is missing, so fields read before that key keep their new
                    // values while the share button stays disabled.
                    if ("industry".equals(function)) {
                        try {
                            JSONObject json = new JSONObject(paramsJson);
                            mCreator = json.getString("shareUserName");
                            mTime = json.getString("insertTimeStr");
                            mCompany = json.getString("shareOrgName");
                            mTitle = json.getString("cname");

                            // Posting to the title bar runs the view changes on the UI thread.
                            mTitleBar.post(() -> {
                                mBtnShare.setEnabled(true);
                                mTitleBar.setTitleText("行业投研详情");
                            });
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                }
            });
        }
    }

    @Override
    public void onHideWaitingView() {
        if (mStatusWebView.getWebView() != null) {
            // 请求网页通过 "industry" 回传分享信息
            BaseX5WebView webView = mStatusWebView.getWebView();
            // The javascript: URL runs dyjsfunction('industry') in the page, which answers through
            // the JS callback set in init. The same URL is also passed to VdsAgent.
            webView.loadUrl("javascript:dyjsfunction('industry')");
            VdsAgent.loadUrl((View) webView, "javascript:dyjsfunction('industry')");
        }
    }

    @Override
    public void networkFinished(String url, BaseBusinessProcess process, int code, String message) {
        // Add and delete replies match the URL exactly, and the favorite query matches by
        // substring. A negative code counts as failure and leaves the button unchanged, while add
        // and delete successes also set result code 1.
        if ("/add/favorite".equals(url)) {
            if (code >= 0) {
                ToastUtils.showShortToastSafe(this, getString(R.string.collection_sucess));
                mCollection.setSelected(true);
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
        // Runs for every reply, including failures and the favorite query.
        hideWaitDialog();
    }

    @Override
    protected void setInnerContentView(int layoutResID) {
        // The layoutResID argument is ignored, and this layout is always used.
        super.setInnerContentView(R.layout.activity_industy_framework);
    }

    @Override
    protected boolean analysisUrl() {
        mTitleStr = getString(R.string.induscroy_framework);

        // Each routed field left empty falls back to the intent extra of the same key.
        if (TextUtils.isEmpty(mSubId) && getIntent().hasExtra("framework_sub_uid")) {
            mSubId = getIntent().getStringExtra("framework_sub_uid");
        }

        if (TextUtils.isEmpty(mSubName) && getIntent().hasExtra("framework_sub_name")) {
            mSubName = getIntent().getStringExtra("framework_sub_name");
        }


        if (TextUtils.isEmpty(mId) && getIntent().hasExtra("framework_uid")) {
            mId = getIntent().getStringExtra("framework_uid");
        }

        if (!TextUtils.isEmpty(mSubId)) {
            // Example: subId "5" and subName "abc" give framework URL + "?subId=5&subName=abc".
            // subName is URL-encoded and appended only when subId is present.
            url = Config.INSTANCE.getIndustryFrameworkUrl(mId) + "?subId=" + mSubId;
            if (!TextUtils.isEmpty(mSubName)) {
                url = url + "&subName=" + Uri.encode(mSubName);
            }
        } else {
            // Without a sub id, any sub name is dropped.
            url = Config.INSTANCE.getIndustryFrameworkUrl(mId);
        }

        // Always reports success, even when mId is empty.
        return true;
    }
}
