/*
 * Shows a full-screen dropdown popup listing category strings in a single-select list, reports the
 * tapped row's index to a caller callback and then closes. The constructor sets size, background,
 * focus and layout, and then initView wraps each string in a bean for the list's adapter. initView
 * also selects the first row and caps the list height at six rows. A tap on the background layout
 * also closes the popup.
 */
package com.calnetor.irr.gongyong.modules.news.news.view;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.calnetor.common_view.widget.popup.PositionFixPopupWindow;
import com.calnetor.irr.gongyong.R;
import com.calnetor.irr.gongyong.comm.model.bean.SimpleStringListViewBean;
import com.calnetor.irr.gongyong.comm.view.SimpleStringListView_2;
import com.calnetor.irr.gongyong.utils.GlobalUtil;
import com.growingio.android.sdk.autoburry.VdsAgent;

import java.util.ArrayList;
import java.util.List;

/** 相关新闻分类选择弹窗*/
public class RelateNewsPopWindow extends PositionFixPopupWindow implements AdapterView.OnItemClickListener, View.OnClickListener {

    private Context mContext;
    private List<String> mStringList;
    private DataPopShowCall mShowCall;

    public RelateNewsPopWindow(Context context, List<String> list, DataPopShowCall showcall) {
        super(context);
        mContext = context;
        mStringList = list;
        mShowCall = showcall;
        setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setBackgroundDrawable(ContextCompat.getDrawable(context, R.color.black_transparent));
        View view = LayoutInflater.from(context).inflate(R.layout.view_pop_relate_news_choose, null);
        // Focus plus the background drawable set above let the back key and touches outside the
        // content close the popup.
        setFocusable(true);
        setOutsideTouchable(true);
        setContentView(view);
        setAnimationStyle(R.style.popupAnimation);
        // Must run after setContentView, because initView finds its views through getContentView.
        initView();
    }

    private void initView() {
        View view = getContentView();
        LinearLayout linearLayout = view.findViewById(R.id.ll_bgview);//点击外部消失
        linearLayout.setOnClickListener(this);
        SimpleStringListView_2 simpleStringListView = view.findViewById(R.id.lv_relate_news_class);
        List<SimpleStringListViewBean> datas = new ArrayList<>();
        // A null or empty list leaves the adapter with no rows, but row 0 is still marked selected
        // below.
        if (!GlobalUtil.checkListEmpty(mStringList)) {
            for (String s : mStringList) {
                SimpleStringListViewBean bean = new SimpleStringListViewBean();
                bean.setContent(s);
                datas.add(bean);
            }
        }
        ((SimpleStringListView_2.SimpleStringListViewAdapter_2) simpleStringListView.getSingleSelectAdapter()).setList(datas);
        simpleStringListView.setOnItemClickListener(this);
        // The first row is preselected each time a popup is built, whatever the caller chose
        // before.
        simpleStringListView.getSingleSelectAdapter().setCurSelect(0);
        // Each row is counted as 40dp, so with 8 strings the list is fixed at 6 * 40dp = 240dp and
        // scrolls; with 6 or fewer it keeps its layout height.
        if (mStringList != null && mStringList.size() > 6) {
            int height = dip2px(40);
            ViewGroup.LayoutParams layoutParams = simpleStringListView.getLayoutParams();;
            layoutParams.height = height * 6;
            simpleStringListView.setLayoutParams(layoutParams);
        }
    }

    public void show(View parent) {
        showAsDropDown(parent);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        VdsAgent.onItemClick(this, adapterView, view, i, l);
        if (mShowCall != null) {
            // The position matches the index in the constructor's string list, since beans were
            // added in the same order; with no callback the popup just closes.
            mShowCall.relateNewsClickCall(i);
        }

        dismiss();
    }

    @Override
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        dismiss();
    }

    /**
     * Converts dp to pixels with the display density and truncates, e.g. 40dp at density 3.0 gives
     * 120px.
     */
    private int dip2px(float dpValue) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, mContext.getResources().getDisplayMetrics());
    }

    public interface DataPopShowCall {
        void relateNewsClickCall(int postion);
    }
}
