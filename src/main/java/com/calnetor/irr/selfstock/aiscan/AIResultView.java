/*
 * A result panel that inflates its own layout, shows either an import-success or a
 * recognition-failure state, and passes taps on its return button to a listener. setResultView and
 * setFailedView each fill the icon, headline, description and button text, and record in
 * mIsSucceed which state is showing. onClick reads that flag to choose between onResult and
 * onFailed, so whichever setter ran last decides the callback.
 */
package com.calnetor.irr.selfstock.aiscan;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.calnetor.iia.module_common.utils.RxJavaUtils;
import com.calnetor.irr.selfstock.R;
import com.growingio.android.sdk.autoburry.VdsAgent;

public class AIResultView extends LinearLayout implements View.OnClickListener{

    ImageView  mImgImportResult;
    TextView   mTvImportResult;
    TextView   mTvImportDesc;
    TextView   mTvReturn;
    /**
     * True after setResultView and false after setFailedView; it starts false, so a tap before
     * either setter reports onFailed.
     */
    boolean    mIsSucceed;
    private OnButtonClickListener mListener;

    public AIResultView(Context context) {
        this(context, null);
    }

    public AIResultView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AIResultView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }



    private void initView(Context context) {
        // The inflated layout is attached directly to this LinearLayout, so the lookups below
        // search this view's children.
        View view = LayoutInflater.from(context).inflate(R.layout.selfstock_rrp_view_ai_result, this, true);
        mImgImportResult = view.findViewById(R.id.img_import_result);
        mTvImportResult = view.findViewById(R.id.tv_import_result);
        mTvImportDesc = view.findViewById(R.id.tv_import_desc);
        mTvReturn = view.findViewById(R.id.tv_return);
        // Only the return text is wired for clicks through RxJavaUtils; the rest of the panel just
        // displays results.
        RxJavaUtils.viewClick(mTvReturn, this);

    }

    @Override
    public void onClick(View v) {
      VdsAgent.onClick(this, v);
      // With no listener set, taps are ignored.
      if (mListener != null) {
          if (mIsSucceed) {
              mListener.onResult();
          } else {
              mListener.onFailed();
          }
      }
    }

    public void setResultView(int importCount, int existCount) {
        mImgImportResult.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.selfstock_ic_ai_success));
        // The exist count appears only when it is positive: 3 imported and 2 existing uses the
        // longer two-number text, while 3 and 0 uses the short one.
        if (existCount > 0) {
            mTvImportResult.setText(String.format("成功导入%d只股票，%d只已存在自选股中", importCount, existCount));
        } else {
            mTvImportResult.setText(String.format("成功导入%d只股票", importCount));
        }
        mTvImportDesc.setText(getResources().getString(R.string.selfstock_import_desc_succeed));
        mTvReturn.setText("返回自选首页");
        mIsSucceed = true;
    }

    public void setFailedView() {
        mImgImportResult.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.selfstock_ic_ai_fail));
        mTvImportResult.setText("什么都没识别到…");
        mTvImportDesc.setText(getResources().getString(R.string.selfstock_import_desc_failed));
        mTvReturn.setText("重新选择图片");
        mIsSucceed = false;
    }

    public void setListener(OnButtonClickListener listener) {
        this.mListener = listener;
    }

    public interface OnButtonClickListener {
        void onResult();
        void onFailed();
    }
}
