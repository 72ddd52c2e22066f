/*
 * A full-width popup where the user picks an indicator type and a market from two radio groups, in
 * a landscape or portrait layout. setIndustryType preselects the buttons from the current strings,
 * and checking the index-type button hides the market row. On confirm, the checked ids are mapped
 * to enum values and passed to the CallBackListener, then the popup closes. The close button, or
 * the background view in the landscape layout, only closes it. A VdsAgent call accompanies each
 * click, check, visibility change and show.
 */
package com.calnetor.irr.gongyong.modules.globalsearch.blocklist.expressindustry1;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.calnetor.irr.gongyong.R;
import com.calnetor.irr.gongyong.utils.ConstantUtils;
import com.growingio.android.sdk.autoburry.VdsAgent;

class ExpressIndustryPopWindow extends PopupWindow implements View.OnClickListener, RadioGroup.OnCheckedChangeListener{

    private Context mContext;

    private View mContentView;
    private TextView mBtnOk;
    private TextView mBtnClose;
    private RadioGroup mDataGroup;
    private RadioGroup mBusinessGroup;

    /**
     * Optional; without a listener, confirm just dismisses the popup.
     */
    private CallBackListener mCallBackListener;

    private View marketView;

    private int mDataIndex;
    private int mBussinessIndex;
    /**
     * Present only in the landscape layout, where a tap on it dismisses the popup; it stays null
     * otherwise.
     */
    private View bgView;





    public void setCallBackListener(CallBackListener callBackListener) {
        mCallBackListener = callBackListener;
    }

    ExpressIndustryPopWindow(Context context, boolean isLand) {
        mContext = context;
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT.
        setWidth(-1);
        setHeight(-2);
        if(isLand){
            mContentView = View.inflate(mContext, R.layout.pop_express_industry_land, null);
        }else{
            mContentView = View.inflate(mContext, R.layout.pop_express_industry, null);
        }
        setContentView(mContentView);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setAnimationStyle(R.style.popupAnimation);
        // A background together with focusable and outside-touchable lets a tap outside close the
        // popup.
        setBackgroundDrawable(new BitmapDrawable());
        setFocusable(true);
        setOutsideTouchable(true);

        if(isLand){
            bgView = mContentView.findViewById(R.id.ll_bgview);
            bgView.setOnClickListener(this);
        }

        initContentView();
    }

    private void initContentView() {
        mBtnOk = (TextView) mContentView.findViewById(R.id.tv_sure);
        mBtnClose = (TextView) mContentView.findViewById(R.id.btn_close);
        mBtnOk.setOnClickListener(this);
        mBtnClose.setOnClickListener(this);

        // Market row, hidden whenever the index type is checked.
        marketView = mContentView.findViewById(R.id.ll_frequency);


        mDataGroup = (RadioGroup) mContentView.findViewById(R.id.radio_group_data);
        // Only the data group listens, because only it changes the market row's visibility.
        mDataGroup.setOnCheckedChangeListener(this);

        mBusinessGroup = (RadioGroup) mContentView.findViewById(R.id.radio_group_business);
    }

    @Override
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        int id = v.getId();
        if (id == R.id.tv_sure) {
            // An unchecked or unknown data id falls back to BusinessIncome, while an unmatched
            // market id stays BusinessUnKnow.
            int index = mDataGroup.getCheckedRadioButtonId();
            ConstantUtils.EExpressIndicType indicType;

            if (index == R.id.btn_data_1) {
                indicType = ConstantUtils.EExpressIndicType.BusinessIncome;
            } else if (index == R.id.btn_data_2) {
                indicType = ConstantUtils.EExpressIndicType.BusinessCount;
            } else if (index == R.id.btn_data_3) {
                indicType = ConstantUtils.EExpressIndicType.BusinessZhiShu;
            } else {
                indicType = ConstantUtils.EExpressIndicType.BusinessIncome;
            }

            int bussinessIndex = mBusinessGroup.getCheckedRadioButtonId();
            ConstantUtils.EExpressMarketType marketType = ConstantUtils.EExpressMarketType.BusinessUnKnow;
            if (bussinessIndex == R.id.btn_business_1) {
                marketType = ConstantUtils.EExpressMarketType.BusinessLocal;
            } else if (bussinessIndex == R.id.btn_business_2) {
                marketType = ConstantUtils.EExpressMarketType.BusinessNoLocal;
            } else if (bussinessIndex == R.id.btn_business_3) {
                marketType = ConstantUtils.EExpressMarketType.BusinessNations;
            }

            if(mCallBackListener != null){
                // The index type ignores the market, so any checked market is replaced by
                // BusinessUnKnow before the callback.
                if(indicType == ConstantUtils.EExpressIndicType.BusinessZhiShu){ //指数类型不区分市场类型
                    marketType = ConstantUtils.EExpressMarketType.BusinessUnKnow;
                }
                mCallBackListener.callbackMethod(indicType, marketType);
            }

            // Dismisses whether or not a listener is set.
            dismiss();
        } else if (id == R.id.btn_close || id == R.id.ll_bgview) {
            dismiss();
        }
    }

    /**
     * Call this before showing so the buttons reflect the current choice. Null strings count as
     * empty, which selects the first indic button and the first market button.
     */
    void setIndustryType(String indicType, String marketType) {
        if (indicType == null) {
            indicType = "";
        }
        if (marketType == null) {
            marketType = "";
        }

        int index = R.id.btn_data_1;
        if (indicType.equals(ConstantUtils.EExpressIndicType.BusinessZhiShu.getContent())) {
            index = R.id.btn_data_3;
            // Hidden here too; check below fires onCheckedChanged only when the selection changes.
            marketView.setVisibility(View.INVISIBLE);
            VdsAgent.onSetViewVisibility(marketView, View.INVISIBLE);
        }else if(indicType.equals(ConstantUtils.EExpressIndicType.BusinessCount.getContent())){
            index = R.id.btn_data_2;
        }

        mDataGroup.check(index);

        int bussinessIndex = R.id.btn_business_1;
        // Unmatched markets, including the empty string used for the index type, select the first
        // market button.
        if (marketType.equals(ConstantUtils.EExpressMarketType.BusinessNoLocal.getContent())) {
            bussinessIndex = R.id.btn_business_2;
        }else if (marketType.equals(ConstantUtils.EExpressMarketType.BusinessNations.getContent())) {
            bussinessIndex = R.id.btn_business_3;
        }

        mBusinessGroup.check(bussinessIndex);
    }

    void showPopupWindow(View parent) {
        // Anchored at the top of the parent's window with no offset.
        showAtLocation(parent, Gravity.TOP, 0, 0);
        VdsAgent.showAtLocation((PopupWindow) this, parent, Gravity.TOP, 0, 0);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        VdsAgent.onCheckedChanged(this, group, checkedId);
        // Only the third data button hides the market row; INVISIBLE keeps its space in the
        // layout.
        int visibility = checkedId == R.id.btn_data_3 ? View.INVISIBLE : View.VISIBLE;
        marketView.setVisibility(visibility);
        VdsAgent.onSetViewVisibility(marketView, visibility);
    }


    /**
     * Receives the confirmed pair; the market is BusinessUnKnow for the index type or when no
     * market is checked.
     */
    interface CallBackListener{
        void callbackMethod(ConstantUtils.EExpressIndicType indicType, ConstantUtils.EExpressMarketType marketType);
    }
}
