/*
 * Dialog-styled activity that lists the chart beans for one slot. It reads the slot bean passed in
 * the intent under "slotBean" and keeps only the first indicator plus those marked to show a
 * curve. It looks each one up in DataMonitoringDetailsCache and hands both the slot bean and the
 * list to SlotDataDetailAdapter. A result with request code 103 replaces the slot bean and
 * rebuilds the list the same way.
 */
package com.calnetor.irr.gongyong.modules.slot.detail;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ListView;

import com.calnetor.common_utils.sys.ScreenUtils;
import com.calnetor.irr.gongyong.R;
import com.calnetor.irr.gongyong.comm.activity.BaseDialogActivity;
import com.calnetor.irr.gongyong.comm.view.mpcharts.DataChartUtils;
import com.calnetor.irr.gongyong.modules.slot.model.DataMonitoringDetailsCache;
import com.calnetor.irr.gongyong.modules.slot.model.bean.DataDetailBean;
import com.calnetor.irr.gongyong.modules.slot.model.bean.DataSlotBean;
import com.growingio.android.sdk.autoburry.VdsAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 指标项目 Dialog
 */

public class SlotDetailDialogActivity extends BaseDialogActivity {

    ListView mLvSlotDetail;
    private SlotDataDetailAdapter mAdapter;
    private DataSlotBean mDataSlotBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_slot_detail_dialog);
        Window window=getWindow();
        // Width is the screen width minus 20dp on each side, and height is 70% of the screen
        // height. For example, a 1080×2000 px screen at 3x density gives 960×1400.
        window.setLayout(ScreenUtils.getScreenWidth(this) - ScreenUtils.dp2px(20) * 2,
                (int) (ScreenUtils.getScreenHeight(this) * 0.7));
        mLvSlotDetail = findViewById(R.id.lv_slot_detail);
        findViewById(R.id.tv_close_dialog).setOnClickListener(this::onClick);
        init();
    }

    private void init() {
        // Null when the extra is absent; refreshUI then sets nothing on the adapter.
        mDataSlotBean = (DataSlotBean) getIntent().getSerializableExtra("slotBean");
        // The adapter is created once and reused by later refreshes.
        if (mAdapter == null) {
            mAdapter = new SlotDataDetailAdapter(this);
            mLvSlotDetail.setAdapter(mAdapter);
        }
        refreshUI();
    }

    private void refreshUI() {
        if (mDataSlotBean != null) {
            int mDataSlotBeanIndicsSize = 0;
            List<DataDetailBean> mDataSlotBeanIndics = mDataSlotBean.getIndics();
            List<DataChartUtils.DataChartBean> mDataDetailBeanList = new ArrayList<>();
            if (mDataSlotBeanIndics != null && !mDataSlotBeanIndics.isEmpty()) {
                mDataSlotBeanIndicsSize = mDataSlotBeanIndics.size();
                for (int i = 0; i < mDataSlotBeanIndicsSize; i++) {
                    DataDetailBean mDataDetailBean = mDataSlotBeanIndics.get(i);
                    // Index 0 is always kept as the main indicator; later indicators only when
                    // isShowCurve is true. Whatever getDataCache returns is added, null included,
                    // and the adapter leaves a null entry's row unbound.
                    if (i == 0 || mDataDetailBean.isShowCurve()) {
                        //主指标及显示曲线的指标
                        DataChartUtils.DataChartBean mDataChartBean =
                                DataMonitoringDetailsCache.INSTANCE.getDataCache(mDataDetailBean.getIndicID());
                        mDataDetailBeanList.add(mDataChartBean);
                    }
                }
            }
            // The slot bean is set before the list so getView can match IDs as soon as the list is
            // applied.
            mAdapter.setDataSlotBean(mDataSlotBean);
            mAdapter.setList(mDataDetailBeanList);
        }
    }

    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        VdsAgent.lambdaOnClick(v);
        // Only the close button is wired to this method; any other id does nothing.
        if (v.getId() == R.id.tv_close_dialog) {
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results without data are ignored whatever the request code, and the superclass is still
        // called afterwards.
        if (data != null) {
            if (requestCode == 103) {
                mDataSlotBean = (DataSlotBean) data.getSerializableExtra("bundle_slot_bean");
                refreshUI();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
