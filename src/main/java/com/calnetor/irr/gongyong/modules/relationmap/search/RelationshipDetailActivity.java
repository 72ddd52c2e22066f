/*
 * Shows a relationship map for the nodes in mRelationship inside a React web view, and lets the
 * user edit the nodes, share the map, and save or remove it as a favorite. onCreate closes the
 * screen at once when no nodes were passed; otherwise it creates the selection list and the
 * collection model, and getUrl adds the nodes to the page address. onWebViewCompleted asks the
 * model, for a logged-in user, whether the map is already a favorite, and networkFinished stores
 * the answer in isFavorite and hasFavoriteStatus and mirrors it back to the page. Page events
 * arrive through callWithTypeAndParameterAndExtraParameter, and replies from the login and edit
 * screens come back through onActivityResult.
 */
package com.calnetor.irr.gongyong.modules.relationmap.search;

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
import com.calnetor.irr.gongyong.modules.relationmap.sqlite.RelationMapHintEntry;
import com.calnetor.irr.gongyong.modules.user.collection.MyCollectionModel;
import com.calnetor.irr.rrp_api.share.IShareService;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 关联示意图 详情
 */

public class RelationshipDetailActivity extends ReactWebViewActivity implements View.OnClickListener {

    // injected from the "nodes" extra by RelationshipDetailActivity$$ARouter$$Autowired
    String mRelationship;

    /**
     * Created in onCreate only when nodes are present. The favorite check, add and delete requests
     * all go through it, and networkFinished tells their replies apart by request URL.
     */
    private MyCollectionModel mModel;

    /**
     * Request code used to open the login screen; onActivityResult matches it against requestCode.
     */
    private final int LOGIN_SUCCESS_RESULT_CODE = 11;
    /**
     * Request code used to open the node edit list; onActivityResult matches it against
     * requestCode.
     */
    private final int EDIT_SUCCESS_REQUEST_CODE = 12;
    /**
     * Collection type passed to every favorite check, add and delete call made for this map.
     */
    private final int RELATION_FAVORITE_TYPE = 9;
    /**
     * Becomes true only after a successful isFavorite reply. Until then the save button does
     * nothing, so isFavorite is never acted on before it is known.
     */
    private boolean hasFavoriteStatus = false;
    /**
     * Chooses whether the save button deletes or adds the favorite. It is updated by successful
     * check, add and delete replies.
     */
    private boolean isFavorite = false;
    /**
     * Names of the current selections, joined by RelationMapUtils.contentResult and used as the
     * share description. It stays empty until the page sends onReactPageCompleted.
     */
    String mNameString = "";
    /**
     * Selections taken from the page's data array, skipping any entry already matched, and handed
     * to the edit screen in onClick.
     */
    private ArrayList<RelationMapHintEntry> mSelections;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getString(R.string.relationship_search));
        // The map cannot be built without nodes, so an empty or null value finishes the activity,
        // and mModel and mSelections stay null.
        if(!TextUtils.isEmpty(mRelationship)){
            mSelections = new ArrayList<>();
            mModel = new MyCollectionModel();
        }else{
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Toolbar items are sent on every resume and again in onWebViewCompleted.
        setToolItemsView();
    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_base_react_webview;
    }

    @Override
    protected void onWebViewCompleted(JSONObject success) {
        setToolItemsView();
        // Favorites exist only for a logged-in user, so the check runs here only then. Otherwise
        // it runs later, in onActivityResult, once login returns RESULT_OK.
        if(User.INSTANCE.isLogin()){
            mModel.isCollectionFavorite(this, RELATION_FAVORITE_TYPE, mRelationship, this);
        }
        // The right button gives way to an edit text button, whose tap reaches onClick.
        mTitleBar.setRightButtonVisible(false);
        mTitleBar.setRightTextVisible(true);
        mTitleBar.setRightBorder(View.GONE);
        mTitleBar.setRightText("编辑");
        mTitleBar.setRightTextClickListener(this);
    }

    /**
     * Builds an action object with a type and a comma-separated list of tool item ids and hands it
     * to the page. A JSONException from put is only printed, and nothing is sent.
     */
    private void setToolItemsView() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("type", "app/RelationMap/map/SET_TOOLBAR_ITEMS");
            if(User.INSTANCE.isZuHu()){
                jsonObject.put("toolItems", "1,4,6");
            }else {
                jsonObject.put("toolItems", "1,4,6");
            }
            getWebView().callWebViewAction(jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Passing true hides the title bar for full-screen mode; passing false shows it again.
     */
    private void setTitleBarStatus(boolean isFull){
        mTitleBar.setVisibility(isFull?View.GONE:View.VISIBLE);
    }

    @Override
    protected String getUrl() {
        // For example, nodes "123" give the React base URL plus the relationship sub path plus
        // "?nodes=123". The value is appended exactly as stored.
        return Config.INSTANCE.getReactWebBaseUrl() + Config.EReactSubUrl.RELATIONSHIP.getUrl() + "?nodes=" + mRelationship;
    }

    @Override
    public void callWithTypeAndParameterAndExtraParameter(String type, JSONObject parameter, JSONObject extraParameter) {
        super.callWithTypeAndParameterAndExtraParameter(type, parameter, extraParameter);
        // The base class has already seen the event; if any of the three arguments is null, this
        // class ignores it.
        if (type == null || parameter == null || extraParameter == null) {
            return;
        }
        // Read once before the switch; only the save branch uses it.
        JSONObject dataObject = getWebViewData();
        switch (type) {
            // Rebuilds the selection list from the "data" array. An item with personId becomes a
            // person entry, and one with companyId becomes a company entry; an item with neither
            // is still added, with no type set.
            case "onReactPageCompleted":
                try {
                    JSONArray dataArray = parameter.getJSONArray("data");
                    // A fresh list replaces the old one, so repeated completions do not pile up
                    // entries.
                    mSelections = new ArrayList<>();
                    for(int i = 0; i < dataArray.length(); i++){
                        RelationMapHintEntry entry = new RelationMapHintEntry();
                        JSONObject itemObject = dataArray.getJSONObject(i);
                        if(itemObject.has("personId")){
                            entry.setType("person");
                            entry.setPersonId(itemObject.get("personId").toString());
                            entry.setPersonName(itemObject.get("personName").toString());
                        }else if(itemObject.has("companyId")){
                            entry.setType("company");
                            entry.setCompanyId(itemObject.get("companyId").toString());
                            entry.setCompanyFullName(itemObject.get("companyName").toString());
                            entry.setCompanyType(itemObject.get("companyMarketType").toString());
                        }
                        // An entry is added only when RelationMapUtils.isExist finds no match for
                        // it in the list built so far.
                        RelationMapHintEntry existing = RelationMapUtils.isExist(mSelections, entry);
                        if(existing == null){
                            mSelections.add(entry);
                        }
                    }
                    // A missing name key makes get throw. The loop then stops with mSelections
                    // partly filled, and mNameString keeps its previous value.
                    mNameString = RelationMapUtils.contentResult(mSelections);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            // A user who is not logged in is sent to login. A logged-in user for whom isZuHu is
            // false goes to the guide route. Only the remaining case toggles the favorite.
            case "saveBtnClicked":
                if(User.INSTANCE.isLogin()){
                    if(User.INSTANCE.isZuHu()){
                        // Needs a known favorite state, page data, and nodes that are neither
                        // empty nor the text "null". If any is missing, nothing happens and no
                        // dialog appears.
                        if(hasFavoriteStatus && dataObject != null && !TextUtils.isEmpty(mRelationship) && !TextUtils.equals(mRelationship, "null")){
                            // The dialog is closed by networkFinished, or by the failure branches
                            // below when no request is sent.
                            showWaitDialog("");
                            if(isFavorite){
                                mModel.deleteCollectionFavorite(RelationshipDetailActivity.this, this, RELATION_FAVORITE_TYPE, mRelationship);
                            }else{
                                if(dataObject.has("companyName")){
                                    try {
                                        // Adding parses the nodes as an integer, so a multi-node
                                        // or non-numeric value is not saved and the dialog is
                                        // closed; the same happens when the page data lacks companyName.
                                        mModel.addCollectionFavorite(this, Integer.valueOf(mRelationship), this, RELATION_FAVORITE_TYPE, "", dataObject.getString("companyName"));
                                    } catch (JSONException | NumberFormatException e) {
                                        e.printStackTrace();
                                        hideWaitDialog();
                                    }
                                }else{
                                    hideWaitDialog();
                                }
                            }
                        }
                    }else{
                        ARouter.getInstance().build("/rrpuser/enterprise/guide").navigation();
                    }
                }else{
                    // When login returns, onActivityResult repeats the favorite check so that a
                    // later save can proceed.
                    ARouter.getInstance().build("/dycloud/mobile/input").navigation(this, LOGIN_SUCCESS_RESULT_CODE);
                }
                break;
            case "shareBtnClicked":
                // The share service is looked up by interface; if none is found, the tap does
                // nothing. The share uses the page title, mNameString and the current URL.
                IShareService shareService = ARouter.getInstance().navigation(IShareService.class);
                if(shareService != null){
                    shareService.onShareDialog(this, ImageUtils.getBitmap(getBaseContext(), R.drawable.common_ic_share_logo), getString(R.string.relationship_search), mNameString, getUrl(), true);
                }
                break;
            case "fullScreen":
                try {
                    // If the boolean is missing, the exception is printed and the title bar keeps
                    // its current state.
                    setTitleBarStatus(parameter.getBoolean("fullScreen"));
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
        // Opens the edit list with the current selections and a "from" marker. The new nodes come
        // back through onActivityResult under EDIT_SUCCESS_REQUEST_CODE.
        if(getWebView() != null){
            ARouter.getInstance().build("/relationmap/search/list")
                    .withParcelableArrayList("selections", mSelections)
                    .withString("from", "RelationshipDetailActivity")
                    .navigation(this, EDIT_SUCCESS_REQUEST_CODE);
            iconRightDisableDelay(500);
        }
    }

    @Override
    public void networkFinished(String requestUrl, BaseBusinessProcess model, int code, String msg) {
        if("/add/favorite".equals(requestUrl)){
            if(code >= 0){
                ToastUtils.showShortToastSafe(this, getString(R.string.collection_sucess));
                if(getWebView() != null){
                    // Tells the page to show the saved state, as "cancleSave" shows the unsaved
                    // one.
                    getWebView().callActionByKey("saveTree");
                }
                // Result code 1, which is Activity.RESULT_FIRST_USER, lets the caller know that
                // favorites changed.
                setResult(1);
                isFavorite = true;
            }
        }else if(requestUrl.contains("isFavorite")){
            if(code >= 0){
                // Reads the answer the model kept from this reply.
                isFavorite = mModel.isCollectionFavorite();
                hasFavoriteStatus = true;
                if(getWebView() != null){
                    if(isFavorite){
                        getWebView().callActionByKey("saveTree");
                    }else{
                        getWebView().callActionByKey("cancleSave");
                    }
                }
            }
        }else if("/delete/favorite".equals(requestUrl)){
            if(code >= 0){
                if(getWebView() != null){
                    getWebView().callActionByKey("cancleSave");
                }
                ToastUtils.showShortToastSafe(this, getString(R.string.uncollection_sucess));
                setResult(1);
                isFavorite = false;
            }
        }
        // Runs for every reply, success or not, including the check that opened no dialog.
        hideWaitDialog();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A successful login repeats the favorite check, since saving waits on hasFavoriteStatus.
        if(requestCode == LOGIN_SUCCESS_RESULT_CODE){
            if(resultCode == RESULT_OK && User.INSTANCE.isLogin()){
                mModel.isCollectionFavorite(this, RELATION_FAVORITE_TYPE, mRelationship, this);
            }
        }else if(requestCode == EDIT_SUCCESS_REQUEST_CODE){
            // The page reloads only when the returned nodes differ. For example, "1" changing to
            // "1,2" reloads with "?nodes=1,2", while an unchanged value does nothing.
            if(resultCode == RESULT_OK && data != null && !data.getStringExtra("nodes").equals(mRelationship)){
                mRelationship = data.getStringExtra("nodes");
                getWebView().loadUrl(getUrl());
            }
        }
        // The base class receives every result after this class has handled it.
        super.onActivityResult(requestCode, resultCode, data);
    }
}
