/*
 * Full-screen dropdown with two rows, all announcements and important only, which map to
 * importantParam "" and "1". The constructor inflates the layout and preselects the row matching
 * AnnounceDataManager's saved value. Tapping a row reports its text and value to
 * IImportChooseLister, then dismisses. Tapping the background dismisses without a callback.
 */
package com.calnetor.irr.gongyong.modules.news.announcement;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.calnetor.common_view.widget.popup.PositionFixPopupWindow;
import com.calnetor.irr.gongyong.R;
import com.calnetor.irr.gongyong.comm.model.bean.SimpleStringListViewBean;
import com.calnetor.irr.gongyong.comm.view.SimpleStringListView_0;
import com.growingio.android.sdk.autoburry.VdsAgent;

import java.util.ArrayList;
import java.util.List;

class ImportantPopupWindow extends PositionFixPopupWindow implements View.OnClickListener, AdapterView.OnItemClickListener  {
    private SimpleStringListView_0 allListView;
    private IImportChooseLister mImportChooseLister;
    private String mImportantParam;

    public ImportantPopupWindow(Context context) {
        super(context);
        announceAllPopWindow(context);
    }

    /**
     * Shared window setup: a full-screen, dimmed, focusable, outside-touchable window whose
     * content is inflated from the given layout resource.
     */
    private void comparyPopWindow(Context context, int resource){
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        //背景
        setBackgroundDrawable(ContextCompat.getDrawable(context, R.color.black_transparent));
        //引入窗口布局
        View view = LayoutInflater.from(context).inflate(resource, null);
        setFocusable(true);
        setOutsideTouchable(true);
        // 设置View
        setContentView(view);

        setAnimationStyle(R.style.popupAnimation);
    }

    private void announceAllPopWindow(Context context) {
        comparyPopWindow(context, R.layout.popwindow_annouce_all);

        View contentView = getContentView();
        // Array order fixes the mapping used in onItemClick: row 0 is "" and row 1 is "1".
        String[] dataArr = new String[2];
        dataArr[0] = context.getString(R.string.announce_all);
        dataArr[1] = context.getString(R.string.announce_import);
        List<SimpleStringListViewBean> dataList = new ArrayList<>();
        for (int i = 0; i < dataArr.length; i++) {
            SimpleStringListViewBean cellBean = new SimpleStringListViewBean();
            cellBean.setContent(dataArr[i]);
            dataList.add(cellBean);
        }

        allListView = (SimpleStringListView_0) contentView.findViewById(R.id.lv_page1_all);
        LinearLayout viewBg = contentView.findViewById(R.id.ll_bgview);
        viewBg.setOnClickListener(this);

        ((SimpleStringListView_0.SimpleStringListViewAdapter_0) allListView.getSingleSelectAdapter()).setList(dataList, 0);
        // Only an empty saved value selects row 0; any other value selects row 1.
        if ("".equals(AnnounceDataManager.INSTANCE.getImportantParam())) {
            allListView.getSingleSelectAdapter().setCurSelect(0);
        } else {
            allListView.getSingleSelectAdapter().setCurSelect(1);
        }

        allListView.setOnItemClickListener(this);

    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        VdsAgent.onItemClick(this, adapterView, view, i, l);
        // Any row other than 0 maps to "1".
        if (i == 0) {
            mImportantParam = "";
        } else {
            mImportantParam = "1";
        }
        // The bean is read from the adapter at the same index, so the title and the value always
        // come from one row.
        SimpleStringListViewBean cellBean = (SimpleStringListViewBean) allListView.getSingleSelectAdapter().getItem(i);
        if (mImportChooseLister != null) {
            mImportChooseLister.importCallBack(cellBean.getContent(), mImportantParam);
        }
        dismiss();
    }

    @Override
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        dismiss();
    }

    void setImportChooseLister(IImportChooseLister importChooseLister) {
        mImportChooseLister = importChooseLister;
    }

    /**
     * The given value is stored, but the highlighted row is still the one chosen at construction.
     * The stored value is replaced on the next row tap.
     */
    public void show(View anchor, String importantParam) {
        mImportantParam = importantParam;
        showAsDropDown(anchor);

    }

    /**
     * title is the tapped row's text.
     */
    interface IImportChooseLister{
        void importCallBack(String title, String importantParam);
    }
}
