/*
 * Shows a top-anchored popup of linked filter dimensions and lets the user pick one option per
 * level, refreshing the grid from the server after each tap. The constructor builds the window and
 * calls addContentView, which walks mDataFilterInfo and lays out each top-level dimension and its
 * nested child filters as rows of four buttons. Tapping an option rebuilds the dimensions string
 * through getDimensions, sends it with the company dimension code, and sets isLoading. When the
 * response arrives, networkFinished replaces mDataFilterInfo and redraws the grid. Confirming sets
 * isSure, and only then does dismissing hand the latest filter info to the registered listener.
 */
package com.calnetor.irr.gongyong.modules.globalsearch.blocklist.monthoperate;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.calnetor.bdb.rrp.common.pb.bean.OperatingDataInfosProto;
import com.calnetor.common_utils.Utils;
import com.calnetor.irr.gongyong.R;
import com.calnetor.irr.gongyong.comm.model.network.BaseBusinessProcess;
import com.calnetor.irr.gongyong.comm.model.network.NetCallBack;
import com.calnetor.irr.gongyong.modules.globalsearch.model.GlobalSearchRequestManager;
import com.calnetor.irr.gongyong.modules.globalsearch.model.GlobalSearchService;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.trello.rxlifecycle3.LifecycleProvider;

import java.util.ArrayList;
import java.util.List;

/**
 *  联动的筛选框
 */
public class OperateLandChoosePopupWindow extends PopupWindow implements View.OnClickListener, NetCallBack, NetCallBack.InitService{
    private Context mContext;
    private LinearLayout mLlContentView;
    private OnDismissListener mOnDismissListener;
    /**
     * Width of each option button, set to a quarter of 60% of the display height minus 60 px. For
     * example, a 2000 px tall display gives (2000 * 0.6 - 60) / 4 = 285 px.
     */
    private float btnWidth;//按钮的宽度
    /**
     * Filter tree that is currently on screen; a successful dimFilter response replaces it, and it
     * is what the listener receives on a confirmed dismiss.
     */
    private OperatingDataInfosProto.OperatingDataFilterInfo mDataFilterInfo;
    /**
     * Set only by the confirm button; without it, dismissing the window does not call the
     * listener.
     */
    private boolean isSure;

    private GlobalSearchService mService;
    private GlobalSearchRequestManager mRequestManager;
    /**
     * True from the moment a filter request is sent until the success or error callback runs, so
     * taps in between are ignored.
     */
    private boolean isLoading;
    /**
     * Comma-separated "filterId-optionCD" pairs that getDimensions rebuilds from scratch on each
     * option tap.
     */
    private String dimensions =  "";


    private LifecycleProvider mLifecycleProvider;

    public interface OnDismissListener {
        void onChooseDismiss(OperatingDataInfosProto.OperatingDataFilterInfo newInfo);
    }

    public OperateLandChoosePopupWindow(Context context, OperatingDataInfosProto.OperatingDataFilterInfo filterInfo) {
        super(context);
        this.mContext = context;
        // Stays null when the context does not implement LifecycleProvider; either way the value
        // is passed on to the filter request.
        if(context instanceof LifecycleProvider){
            mLifecycleProvider = (LifecycleProvider) context;
        }
        this.mDataFilterInfo = filterInfo;
        // 设置弹出窗体的宽高
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        View mMenuView = View.inflate(context, R.layout.pop_operate_land_choose,null);
        mLlContentView = mMenuView.findViewById(R.id.ll_contentView);
        // Uses the system display metrics, so the value is in raw pixels and ignores any scaling
        // by the given context.
        btnWidth = (Resources.getSystem().getDisplayMetrics().heightPixels * 0.6f -60)/4f;
        LinearLayout ll_bgview =  mMenuView.findViewById(R.id.ll_bgview);
        Button btClose  = mMenuView.findViewById(R.id.btn_close);
        TextView tvSure  = mMenuView.findViewById(R.id.tv_sure);
        // 设置弹出窗体的视图
        this.setContentView(mMenuView);



        // 设置点击事件
        ll_bgview.setOnClickListener(this);
        btClose.setOnClickListener(this);
        tvSure.setOnClickListener(this);

        // A non-null background together with outside-touchable and focusable lets a touch outside
        // the window or the back key dismiss it.
        this.setBackgroundDrawable(new BitmapDrawable());
        this.setOutsideTouchable(true);
        this.setFocusable(true);
        this.setAnimationStyle(R.style.popupAnimation);
        // Every dismissal path runs through here, but the new filter info is delivered only after
        // the confirm button was pressed.
        setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if(mOnDismissListener != null && isSure){
                    mOnDismissListener.onChooseDismiss(mDataFilterInfo);
                }

            }
        });
        addContentView();

    }

    /**
     * Clears the container before rebuilding, so calling it again after a response replaces the
     * old grid instead of adding to it. Each top-level item gets its position as its section
     * number and starts at depth 0; every item except the last is followed by a thick divider.
     */
    private void addContentView() {
        mLlContentView.removeAllViews();
        int i = 0;
        for (OperatingDataInfosProto.OperatingFilterItem item :
                mDataFilterInfo.getDimFilterListList()) {
            addsectionView(item, i,0, i != mDataFilterInfo.getDimFilterListCount() - 1);
            i++;
        }
    }

    /**
     * Lays out one filter level. section is the top-level position, index is the nesting depth,
     * and isDivider adds the thick separator after the section. Only depth 0 gets a title, so
     * child levels appear under their parent's title, separated by a thin line.
     */
    private void addsectionView(OperatingDataInfosProto.OperatingFilterItem item, int section, int index, boolean isDivider){
        if(index == 0) {
            TextView dimensionName = new TextView(mContext);
            dimensionName.setText(item.getFilterName());
            dimensionName.getPaint().setFakeBoldText(true);
            dimensionName.setTextSize(16);
            dimensionName.setTextColor(dimensionName.getResources().getColor(R.color.color_H13));
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, -2);
            layoutParams.setMargins(15, 5, 15, 5);
            dimensionName.setLayoutParams(layoutParams);
            mLlContentView.addView(dimensionName);
        }
        // An unlimited filter takes one extra slot for its "unlimited" button, placed before the
        // options. For example, 5 options plus unlimited give 6 slots and 2 rows.
        int childCount = item.getIsUnlimited() ? item.getOptsCount()+1 : item.getOptsCount();
        // Rows are count/4 rounded up. For example, 8 slots give 2 rows.
        int layoutCount = (childCount + 3)/4;
        List<LinearLayout> layoutList = new ArrayList<>();
        for (int i = 0; i < layoutCount; i++) {
            LinearLayout.LayoutParams layoutParamsLine = new LinearLayout.LayoutParams(-1, 120);
            layoutParamsLine.setMargins(15, 15, 15, 15);
            LinearLayout linearLayout = new LinearLayout(mContext);
            linearLayout.setOrientation(LinearLayout.HORIZONTAL);
            linearLayout.setLayoutParams(layoutParamsLine);
            mLlContentView.addView(linearLayout);
            layoutList.add(linearLayout);
        }

        // The unlimited button's bean has no option ID and carries isUnlimited so getDimensions
        // can leave this level out of the request.
        if(item.getIsUnlimited()){
            MonthOperateChooseBean optBean = new MonthOperateChooseBean();
            optBean.setOptionName(Utils.getContext().getString(R.string.month_operate_unlimited));
            optBean.setSection(section);
            optBean.setIndex(index);
            optBean.setUnlimited(true);
            TextView btnUnlimit = new TextView(mContext);
            btnUnlimit.setTag(optBean);
            btnUnlimit.setText(Utils.getContext().getString(R.string.month_operate_unlimited));
            btnUnlimit.setGravity(Gravity.CENTER);
            btnUnlimit.setTextSize(13);
            btnUnlimit.setOnClickListener(this);
            // The unlimited button looks selected only when the level has no selected code, that
            // is, when the code is null or empty.
            if(item.getSelectedCD() != null && item.getSelectedCD().length() > 0){
                btnUnlimit.setBackground(btnUnlimit.getResources().getDrawable(R.drawable.rectangle_solid_w1_stroke_h2_corner_4));
                btnUnlimit.setTextColor(btnUnlimit.getResources().getColor(R.color.color_H8));
            }else{
                btnUnlimit.setBackground(btnUnlimit.getResources().getDrawable(R.drawable.rectangle_solid_b14_corner_4));
                btnUnlimit.setTextColor(btnUnlimit.getResources().getColor(R.color.color_W1));
            }

            layoutList.get(0).addView(btnUnlimit);
            LinearLayout.LayoutParams layoutParamsbtn = new LinearLayout.LayoutParams((int)btnWidth, 120);
            layoutParamsbtn.setMargins(0, 5, 10, 5);
            btnUnlimit.setLayoutParams(layoutParamsbtn);
        }
        for (int j = 0; j < item.getOptsCount(); j++) {
            OperatingDataInfosProto.OperatingFilterOption option = item.getOpts(j);

            MonthOperateChooseBean optBean = new MonthOperateChooseBean();
            optBean.setOptionName(option.getOptionName());
            optBean.setOptionID(option.getOptionCD());
            optBean.setSection(section);
            optBean.setIndex(index);
            TextView btnUnlimit = new TextView(mContext);
            btnUnlimit.setTag(optBean);
            btnUnlimit.setOnClickListener(this);
            btnUnlimit.setText(option.getOptionName());
            btnUnlimit.setLines(2);
            btnUnlimit.setEllipsize(TextUtils.TruncateAt.END);
            btnUnlimit.setGravity(Gravity.CENTER);
            btnUnlimit.setTextSize(13);
            // An option looks selected when its code equals the level's selected code, so at most
            // one option per level is highlighted unless codes repeat.
            if(option.getOptionCD().equals(item.getSelectedCD())){
                btnUnlimit.setBackground(btnUnlimit.getResources().getDrawable(R.drawable.rectangle_solid_b14_corner_4));
                btnUnlimit.setTextColor(btnUnlimit.getResources().getColor(R.color.color_W1));
            }else{
                btnUnlimit.setBackground(btnUnlimit.getResources().getDrawable(R.drawable.rectangle_solid_w1_stroke_h2_corner_4));
                btnUnlimit.setTextColor(btnUnlimit.getResources().getColor(R.color.color_H8));
            }


            // Row index for option j, shifted by one slot when the unlimited button takes the
            // first cell. For example, with unlimited, j = 3 goes to (3+1)/4 = row 1; without it,
            // j = 3 stays in row 0.
            int scoll = item.getIsUnlimited() ? (j+1)/4 : j/4;
            layoutList.get(scoll).addView(btnUnlimit);
            LinearLayout.LayoutParams layoutParamsbtn = new LinearLayout.LayoutParams((int)btnWidth, -1);
            layoutParamsbtn.setMargins(0, 5, 10, 5);
            btnUnlimit.setLayoutParams(layoutParamsbtn);
        }
        // Recurses into the child filter one level deeper with the same section number. Child
        // levels never get the thick divider; only the top-level call decides that.
        if(item.getChildFilter() != null && item.getChildFilter().hasFilterId()){
            View view = new View(mContext);
            LinearLayout.LayoutParams layoutParamsLine = new LinearLayout.LayoutParams(-1, 2);
            view.setBackgroundColor(view.getResources().getColor(R.color.color_H2));
            layoutParamsLine.setMargins(15, 5, 15, 5);
            view.setLayoutParams(layoutParamsLine);
            mLlContentView.addView(view);
            addsectionView(item.getChildFilter(),section, index+1, false);
        }
        // Thick separator between top-level sections; addContentView passes false for the last
        // one.
        if(isDivider){
            View divider = new View(mContext);
            LinearLayout.LayoutParams layoutParamsLine = new LinearLayout.LayoutParams(-1, 10);
            divider.setBackgroundColor(divider.getResources().getColor(R.color.color_H1));
            layoutParamsLine.setMargins(0, 10, 0, 10);
            divider.setLayoutParams(layoutParamsLine);
            mLlContentView.addView(divider);
        }
    }


    /**
     * Shows the window at the top of the view's window; the VdsAgent call repeats the same show
     * parameters for that SDK.
     */
    public void showPopupWindow(View view) {
        this.showAtLocation(view, Gravity.TOP, 0, 0);
        VdsAgent.showAtLocation((PopupWindow) this, view, Gravity.TOP, 0, 0);
    }

    @Override
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        // The close button and the background dismiss without confirming; the confirm button sets
        // isSure first so the dismiss listener fires.
        int id = view.getId();
        //隐藏弹出窗口
        if (id == R.id.btn_close || id == R.id.ll_bgview) {
            dismiss();
        } else if (id == R.id.tv_sure) {
            isSure = true;
            dismiss();
        }


        // Only the generated option and unlimited buttons are given a MonthOperateChooseBean tag;
        // a click on a view with no tag stops here.
        MonthOperateChooseBean optBean = (MonthOperateChooseBean)view.getTag();
        if(optBean == null){
            return;
        }
        // Ignores option taps while a request is pending, so requests never overlap and the grid
        // is not rebuilt twice.
        if(isLoading){
            return;
        }
        // Rebuilt from the whole tree on every tap: each top-level item uses its position as its
        // section and starts at depth 0, matching the numbers addsectionView stored in the tags.
        dimensions = "";
        int i=0;
        for (OperatingDataInfosProto.OperatingFilterItem item : mDataFilterInfo.getDimFilterListList()) {
            getDimensions(item, i, 0, optBean, i==0);
            i++;
        }
        // The popup acts as both the callback and the InitService, so the response comes back
        // through networkFinished or onErrorResponse.
        getRequestManager().getMonthOperateDimFilterData(this, this, mDataFilterInfo.getCompanyDimCD(),
                dimensions, mLifecycleProvider);
        isLoading = true;
    }
    /**
     * Appends this level's pair and, unless this is the tapped level, recurses into its child.
     * Below the tapped level, no child pairs are sent. Example: top filter A (selected a1) has
     * child B (unlimited, selected b1). Tapping a2 in A gives "A-a2"; tapping b3 in B gives
     * "A-a1,B-b3"; tapping B's unlimited button gives "A-a1".
     */
    private void getDimensions(OperatingDataInfosProto.OperatingFilterItem item, int section, int index, MonthOperateChooseBean beanItem, boolean isFirst) {
        if(!item.getIsUnlimited()){
            // A comma is added only when an earlier pair is already present.
            if(dimensions.length() > 0){
                dimensions += ",";
            }
            dimensions += item.getFilterId();
            // The tapped option matches this level when both depth and section agree; its option
            // ID replaces the level's saved selection.
            if(beanItem.getIndex()==index && beanItem.getSection()==section){
                dimensions += "-"+beanItem.getOptionID();
            }else{
                dimensions += "-"+item.getSelectedCD();
                if(item.getChildFilter() != null && item.getChildFilter().hasFilterId()){
                    getDimensions(item.getChildFilter(), section, index+1, beanItem, false);
                }
            }
        }else{
            //无限制
            if(beanItem.getIndex()==index && beanItem.getSection()==section) {
                //点击的是当前层级
                if(!beanItem.isUnlimited()){
                    //不是无限制
                    if(dimensions.length() > 0){
                        dimensions += ",";
                    }
                    dimensions += item.getFilterId();
                    dimensions += "-" + beanItem.getOptionID();
                }
            }else{
                // On an unlimited level that was not tapped, a pair is added only if something is
                // selected; an empty or null selection means unlimited and is left out.
                if(item.getSelectedCD() != null && item.getSelectedCD().length() > 0){
                    if(dimensions.length() > 0){
                        dimensions += ",";
                    }
                    dimensions += item.getFilterId() + "-" + item.getSelectedCD();
                }
                //有子分类
                if (item.getChildFilter() != null && item.getChildFilter().hasFilterId()) {
                    getDimensions(item.getChildFilter(), section, index + 1, beanItem, false);
                }
            }
        }
    }


    private GlobalSearchRequestManager getRequestManager() {
        if (mRequestManager == null) {
            mRequestManager = new GlobalSearchRequestManager();
        }
        return mRequestManager;
    }

    @Override
    public BaseBusinessProcess initService() {
        if (mService == null) {
            mService = new GlobalSearchService();
        }
        return mService;
    }

    @Override
    public void networkFinished(String url, BaseBusinessProcess service, int status, String msg) {
        // Cleared before the status check, so a failed status still allows the next tap.
        isLoading = false;
        if(status <= 0){
            return;
        }
        // Only the dimFilter endpoint's result replaces the tree; the data is read from mService,
        // the service object that initService creates.
        if("/whitelist/operatingData/dimFilter/indic".equals(url)){
            mDataFilterInfo = mService.getDataFilterInfo();
            addContentView();
        }
    }

    @Override
    public void onErrorResponse(String url, String errMsg, String errCode, Throwable errorBody) {
        // Errors only re-enable taps; the grid and the current selections stay as they were.
        isLoading = false;
    }

    public void setOnDismissListener(OnDismissListener listener){
        this.mOnDismissListener = listener;
    }
}
