/*
 * Shows RadioGroupButtonAdapter in a popup that fills the screen height. In landscape it takes
 * half the width on the right; in portrait it takes the full width at the top. The constructor
 * sizes and styles the window, then setDataMap supplies the groups and getCheckedMap reads the
 * choices. The close button dismisses the popup, and the bottom button runs the caller's listener
 * or dismisses when none is set.
 */
package com.calnetor.irr.gongyong.modules.globalsearch.common.view.base;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calnetor.common_utils.sys.ScreenUtils;
import com.calnetor.irr.gongyong.R;
import com.calnetor.irr.gongyong.comm.model.bean.CheckBoxBean;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class RadioGroupPopupWindow extends PopupWindow{

    protected Context mContext;
    private boolean mIsLand;
    private RecyclerView mRecyclerView;
    private View.OnClickListener mBottomClickListener;
    private RadioGroupButtonAdapter mAdapter;

    public RadioGroupPopupWindow(Context context, boolean isLand) {

        mContext = context;
        mIsLand = isLand;
        // The ScreenUtils width is cast to int before halving; a landscape screen 1080 pixels wide
        // gives 540.
        int width = isLand ? (int)ScreenUtils.getScreenWidth(mContext) / 2 :  ViewGroup.LayoutParams.MATCH_PARENT;
        setWidth(width);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // mOnClickListener is already assigned at this point, because field initializers run
        // before the constructor body.
        setContentView(initContentView());
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setAnimationStyle(R.style.popupAnimation);
        // Focusable together with outside-touchable lets a touch outside the popup dismiss it.
        setFocusable(true);
        setOutsideTouchable(true);
    }

    private View initContentView(){
        View rootView = View.inflate(mContext, R.layout.popup_radio_group, null);
        rootView.findViewById(R.id.closeBtn).setOnClickListener(mOnClickListener);
        rootView.findViewById(R.id.bottomBtn).setOnClickListener(mOnClickListener);

        mRecyclerView = rootView.findViewById(R.id.recyclerView);
        return rootView;
    }


    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            int id = view.getId();
            if(id == R.id.closeBtn){
                dismiss();
            }else if(id == R.id.bottomBtn){
                if(mBottomClickListener != null){
                    mBottomClickListener.onClick(view);
                }else{
                    dismiss();
                }
            }
        }
    };

    public void setBottomButtonClickListener(View.OnClickListener bottomClickListener) {
        mBottomClickListener = bottomClickListener;
    }


    public void show(View view) {
        int gravity = mIsLand ? Gravity.RIGHT : Gravity.TOP;
        showAtLocation(view, gravity, 0, 0);
    }

    public void setDataMap(LinkedHashMap<String, List<CheckBoxBean>> map){
        // The adapter and its column count are fixed on the first call: 3 columns in landscape, 4
        // in portrait.
        if(mAdapter == null){
            int spanCount = mIsLand ? 3 : 4;
            mAdapter = new RadioGroupButtonAdapter(mContext, spanCount);
            mRecyclerView.setAdapter(mAdapter);
            mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        }
        if(map != null && !map.isEmpty()){
            mAdapter.setDataMap(map);
        }
    }

    public Map<String, String> getCheckedMap() {
        // setDataMap must have been called first, because mAdapter is only created there.
        return mAdapter.getCheckedMap();
    }
}
