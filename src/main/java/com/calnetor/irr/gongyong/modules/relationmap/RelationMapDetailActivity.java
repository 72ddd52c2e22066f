/*
 * Shows one company's relation map in a React web view and connects the page's toolbar messages to
 * native favoriting, sharing and full-screen handling. onCreate finishes at once without a company
 * id. Once the page reports completion, the toolbar items are sent and, for a logged-in user, the
 * favorite status is queried. networkFinished records that status and mirrors it to the page with
 * saveTree or cancleSave. Save clicks act only after the status is known, and a login started from
 * here re-queries the status when it returns. The right title icon switches the page between chart
 * and list views.
 */
package com.calnetor.irr.gongyong.modules.relationmap;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.common_cloud.user.User;
import com.calnetor.common_utils.image.ImageUtils;
import com.calnetor.common_utils.toast.ToastUtils;
import com.calnetor.irr.gongyong.Config;
import com.calnetor.irr.gongyong.R;
import com.calnetor.irr.gongyong.comm.activity.ReactWebViewActivity;
import com.calnetor.irr.gongyong.comm.model.network.BaseBusinessProcess;
import com.calnetor.irr.gongyong.modules.user.collection.MyCollectionModel;
import com.calnetor.irr.rrp_api.share.IShareService;
import com.growingio.android.sdk.autoburry.VdsAgent;

import org.json.JSONException;
import org.json.JSONObject;

public class RelationMapDetailActivity extends ReactWebViewActivity implements View.OnClickListener{

    // Filled from the "id" extra by the ARouter injector
    String mCompanyId;

    /**
     * Request code for the login route; onActivityResult matches it to know when to re-query the
     * favorite status.
     */
    private final int LOGIN_SUCESS_RESULT_CODE = 11;
    /**
     * Collection type sent with every query, add and delete call, so all three act on the same
     * kind of favorite.
     */
    private final int RELATION_FAVORITE_TYPE = 9;
    /**
     * 0 means the chart is shown with the tree icon, 1 means the list is shown with the chart
     * icon.
     */
    private int mViewType = 0;
    /**
     * Set only by a successful isFavorite response; until then save clicks are ignored, so add
     * versus delete is always chosen from a known state.
     */
    private boolean isFavoriteGotten = false;
    private boolean isFavorited = false;
    private MyCollectionModel mModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getString(R.string.relation_map));
        // The model is created only when the injected id is non-empty; with no id the activity
        // closes instead.
        if(!TextUtils.isEmpty(mCompanyId)){
            mModel = new MyCollectionModel();
        }else{
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resent on every resume so the toolbar matches the user's current isZuHu state each time
        // the screen returns to the front.
        setToolItemsView();
    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_base_react_webview;
    }

    @Override
    protected void onWebViewCompleted(JSONObject data) {
        setToolItemsView();
        if (User.INSTANCE.isLogin()) {
            // Passing this as the callback routes the answer to networkFinished, which sets
            // isFavorited and isFavoriteGotten.
            mModel.isCollectionFavorite(this, RELATION_FAVORITE_TYPE, mCompanyId, this);
        }
        setIconRight(R.drawable.ic_relation_tree_dark);
        setIconRightClickListener(this);
    }

    private void setToolItemsView(){
        try {
            JSONObject messageBody = new JSONObject();
            messageBody.put("type", "app/Relation/treeChart/SET_TOOLBAR_ITEMS");
            // isZuHu users get the item list that includes 2; all other users get the same list
            // without it.
            if(User.INSTANCE.isZuHu()) {
                messageBody.put("toolItems", "1,2,3,4,5,6");
            }else{
                messageBody.put("toolItems", "1,3,4,5,6");
            }

            getWebView().callWebViewAction(messageBody);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * true hides the title bar and false shows it; the VdsAgent call reports the same visibility
     * value.
     */
    private void setTitleBarStatus(boolean i) {
        mTitleBar.setVisibility(i ? View.GONE : View.VISIBLE);
        VdsAgent.onSetViewVisibility(mTitleBar, i ? View.GONE : View.VISIBLE);
    }

    @Override
    protected String getUrl() {
        // The company id is appended directly after the relation sub-path; the share dialog reuses
        // this same URL.
        return Config.INSTANCE.getReactWebBaseUrl() + Config.EReactSubUrl.RELATION.getUrl() + mCompanyId;
    }

    @Override
    public void callWithTypeAndParameterAndExtraParameter(String type, JSONObject param, JSONObject extra) {
        super.callWithTypeAndParameterAndExtraParameter(type, param, extra);
        // super always runs first; after it, any null argument stops native handling, even for
        // types that never read extra.
        if(type == null || param == null || extra == null) {
            return;
        }

        JSONObject data = getWebViewData();
        switch (type){
            case "saveBtnClicked":
                if(User.INSTANCE.isLogin()){
                    if (User.INSTANCE.isZuHu()) {
                        // Ignored until the favorite status has arrived, when the page has no
                        // data, or when the id is empty or the literal text "null".
                        if(!isFavoriteGotten || data ==null ||TextUtils.isEmpty(mCompanyId) || TextUtils.equals(mCompanyId, "null")){
                            return;
                        }

                        // The dialog is hidden by networkFinished after the add or delete
                        // response, or just below when the page data has no companyName.
                        showWaitDialog("");
                        if(isFavorited){
                            mModel.deleteCollectionFavorite(this,this, RELATION_FAVORITE_TYPE,mCompanyId);
                        }else {
                            if(data.has("companyName")){
                                try {
                                    // Integer.valueOf throws NumberFormatException for a
                                    // non-numeric id, and only JSONException is caught here.
                                    mModel.addCollectionFavorite(this,Integer.valueOf(mCompanyId),this,RELATION_FAVORITE_TYPE,"",data.getString("companyName"));
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            } else {
                                hideWaitDialog();
                            }
                        }

                    } else {
                        // Logged-in users who are not isZuHu are sent to the enterprise guide
                        // rather than saving.
                        ARouter.getInstance().build("/rrpuser/enterprise/guide").navigation();
                    }

                }else{
                    // Login is started for a result; on RESULT_OK the status is queried again, but
                    // the save itself is not repeated, so the user must tap again.
                    ARouter.getInstance().build("/dycloud/mobile/input").navigation(this, LOGIN_SUCESS_RESULT_CODE);
                }
                break;
            case "shareBtnClicked":
                if(data !=null && data.has("companyName")){
                    try {
                        IShareService shareService = ARouter.getInstance().navigation(IShareService.class);
                        if(shareService != null){
                            // The shared title is the relation map string and the text is the
                            // company name taken from the page data.
                            shareService.onShareDialog(this, ImageUtils.getBitmap(getBaseContext(), R.drawable.common_ic_share_logo), getString(R.string.relation_map),data.getString("companyName"),getUrl(), true);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                break;
            case "fullScreen":
                boolean isFullScreen = false;
                try {
                    // If fullScreen is missing or not a boolean, the exception is thrown before
                    // setTitleBarStatus, so the title bar stays as it was.
                    isFullScreen = param.getBoolean("fullScreen");
                    setTitleBarStatus(isFullScreen);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }

    }

    @Override
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        if (getWebView() == null) {
            return;
        }
        // Toggles the view: from 0 it becomes 1, shows the chart icon and asks the page for
        // showList; from 1 it goes back to 0 with showChart.
        if (mViewType == 0) {
            mViewType = 1;
            setIconRight(R.drawable.ic_relation_chart_dark);
            getWebView().callActionByKey("showList");
        } else if (mViewType == 1) {
            mViewType = 0;
            setIconRight(R.drawable.ic_relation_tree_dark);
            getWebView().callActionByKey("showChart");
        }
        // Briefly disables the right icon via the base class so quick repeated taps don't toggle
        // the view twice.
        iconRightDisableDelay(500);
    }

    @Override
    public void networkFinished(String function, BaseBusinessProcess process, int respCode, String respMessage) {
        // Add and delete are matched by exact path, the status query by containing "isFavorite".
        if("/add/favorite".equals(function)){
            if (respCode >= 0) {
                ToastUtils.showShortToastSafe(this, getString(R.string.collection_sucess));
                if (getWebView() != null) {
                    getWebView().callActionByKey("saveTree");
                }
                // Result 1 is set after a successful add or delete to mark that the favorite
                // changed during this visit.
                setResult(1);
                isFavorited = true;
            }
        }else  if(function.contains("isFavorite")){
            if (respCode >= 0) {
                // The no-argument call reads the status the model stored from this response.
                isFavorited = mModel.isCollectionFavorite();
                isFavoriteGotten = true;
                if (getWebView() != null) {
                    if (isFavorited) {
                        getWebView().callActionByKey("saveTree");
                    } else {
                        getWebView().callActionByKey("cancleSave");
                    }
                }
            }
        }else if("/delete/favorite".equals(function)){
            if (respCode >= 0) {
                if (getWebView() != null) {
                    getWebView().callActionByKey("cancleSave");
                }
                ToastUtils.showShortToastSafe(this, getString(R.string.uncollection_sucess));
                setResult(1);
                isFavorited = false;
            }
        }
        // Runs for every response, including failures and unrelated functions, so the wait dialog
        // never stays open.
        hideWaitDialog();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent resultData) {
        if (requestCode == LOGIN_SUCESS_RESULT_CODE && resultCode == RESULT_OK) {
            if (User.INSTANCE.isLogin()) {
                mModel.isCollectionFavorite(this, RELATION_FAVORITE_TYPE, mCompanyId, this);
            }
        }
        super.onActivityResult(requestCode, resultCode, resultData);
    }
}
