/*
 * A popup for filtering self-stock events, showing CheckBoxBean options in a list with OK and
 * Cancel buttons and an outside area. setList copies the caller's options into a working list.
 * Item taps toggle entries in that list and keep the "全部" entry in step with the others. fetchData
 * copies the working state back into a caller's list. Any of the three views closes the popup,
 * after passing OK or Cancel to the listener set for it.
 */
package com.calnetor.irr.gongyong.modules.selfstock.view.event.filter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.calnetor.iia.module_common.view.checkfilter.BasePopupWindow;
import com.calnetor.irr.gongyong.R;
import com.calnetor.irr.gongyong.comm.model.bean.CheckBoxBean;
import com.calnetor.irr.gongyong.utils.GlobalUtil;
import com.growingio.android.sdk.autoburry.VdsAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 这个是用于自信股事件筛选功能
 *
 */
public class CheckBoxPopupWindow extends BasePopupWindow implements
        View.OnClickListener, AdapterView.OnItemClickListener {
    private Context  mContext;
    private TextView  mBtnCancel;
    private TextView  mBtnOk;
    private View     mOutsideView;
    private ListView mListView;

    private CheckBoxListAdapter mAdapter;
    private View.OnClickListener mOkClickListener;
    private View.OnClickListener mCancelClickListener;

    /**
     * Working copy of the options. A toggled entry is replaced by a new bean, so the bean objects
     * passed to setList are left unchanged.
     */
    private List<CheckBoxBean> mDataList;

    public CheckBoxPopupWindow(Context context) {
        super(context);
        this.mContext = context;
        mDataList = new ArrayList<>();
        initContentView();
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.pop_self_stock_filter_layout;
    }

    /**
     * 初始化contentView
     */
    private void initContentView() {
        mListView = mRootView.findViewById(R.id.lv_content_listView);
        mBtnCancel = mRootView.findViewById(R.id.btn_cancel);
        mBtnOk = mRootView.findViewById(R.id.btn_ok);
        mOutsideView = (View) mRootView.findViewById(R.id.view_outside);

        mBtnOk.setOnClickListener(this);
        mBtnCancel.setOnClickListener(this);
        mOutsideView.setOnClickListener(this);

        mListView.setOnItemClickListener(this);

        if (mAdapter == null) {
            mAdapter = new CheckBoxListAdapter(mContext);
            mListView.setAdapter(mAdapter);
        }
    }

    public void setList(List<CheckBoxBean> list) {
        // A null or empty list is ignored, and the previous options stay.
        if (GlobalUtil.checkListEmpty(list)) {
            return;
        }
        mDataList.clear();
        mDataList.addAll(list);
        mAdapter.setList(mDataList);
    }


    public void setOnOkClickListener(View.OnClickListener l) {
        mOkClickListener = l;
    }

    public void setOnCancelClickListener(View.OnClickListener l) {
        mCancelClickListener = l;
    }

    @Override
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.btn_ok:
                if (mOkClickListener != null) {
                    mOkClickListener.onClick(v);
                }
                break;
            case R.id.btn_cancel:
                if (mCancelClickListener != null) {
                    mCancelClickListener.onClick(v);
                }
                break;
            case R.id.view_outside:
            default:
                break;
        }
        // Reached on every click, so OK, Cancel and the outside view all close the popup.
        dismiss();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        VdsAgent.onItemClick(this, parent, view, position, id);
        CheckBoxBean bean = mDataList.get(position);
        if (bean == null) {
            return;
        }
        // A new bean replaces the tapped one instead of changing it in place.
        CheckBoxBean setBean = new CheckBoxBean();
        setBean.setTitle(bean.getTitle());
        setBean.setChecked(!bean.isChecked());
        mDataList.set(position, setBean);
        mAdapter.updateItem(position, mListView);

        // The new state of "全部" is !bean.isChecked(), and every other item gets that same state.
        // For example, with all items unchecked, tapping it checks them all.
        if (TextUtils.equals("全部", bean.getTitle())) {
            // 点击全部，反选其他选项
            for (int i = 0; i < mDataList.size(); i++) {
                CheckBoxBean item = mDataList.get(i);
                if (TextUtils.equals("全部", item.getTitle())) {
                    continue;
                }
                setBean = new CheckBoxBean();
                setBean.setTitle(item.getTitle());
                //全选--反选当前状态
                setBean.setChecked(!bean.isChecked());
                mDataList.set(i, setBean);
            }
            mAdapter.notifyDataSetChanged();
        } else {
            //号选，需要将全选去掉
            for (int i = 1; i < mDataList.size(); i++) {
                CheckBoxBean item = mDataList.get(i);
                if (item.isChecked()) {
                    continue;
                }
                CheckBoxBean stockId = mDataList.get(0);
                setBean = new CheckBoxBean();
                setBean.setTitle(stockId.getTitle());
                setBean.setChecked(false);
                mDataList.set(0, setBean);
                mAdapter.updateItem(0, mListView);
                return;
            }
            CheckBoxBean stockId = mDataList.get(0);
            setBean = new CheckBoxBean();
            setBean.setTitle(stockId.getTitle());
            setBean.setChecked(true);
            mDataList.set(0, setBean);
            mAdapter.updateItem(0, mListView);
        }
    }

    private void checkAllItem() {

    }

    /**
     * 将mDataList的数据重新赋值给传入的数据源（仅当两者大小一致时）
     */
    public void fetchData(List<CheckBoxBean> selfStockEventFilterBeanList) {
        // Copies only when both lists are non-empty and the same size; otherwise the target list
        // is left as it was.
        if (!GlobalUtil.checkListEmpty(selfStockEventFilterBeanList) && !GlobalUtil.checkListEmpty(mDataList)) {
            if (mDataList.size() == selfStockEventFilterBeanList.size()) {
                selfStockEventFilterBeanList.clear();
                selfStockEventFilterBeanList.addAll(mDataList);
            }
        }
    }
}
