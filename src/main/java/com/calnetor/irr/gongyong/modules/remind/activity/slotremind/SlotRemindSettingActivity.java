/*
 * Shows and edits alert thresholds for the indicators of one slot, then sends them back to the
 * server. On start, init reads the slot from the intent and fills the list from cached chart data
 * with every cell unchecked. It then asks for the saved reminders; networkFinished stores them in
 * mRemindInfoMap and rebuilds the list so that saved thresholds show as checked cells. A tap on
 * the title bar's right text runs saveRemindSettings, which turns each block into an
 * IndicRemindParamInfo and posts them all; the success reply closes the screen. getSettingData and
 * saveRemindSettings both rely on the same fixed cell order within a block.
 */
package com.calnetor.irr.gongyong.modules.remind.activity.slotremind;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calnetor.bdb.rrp.common.pb.bean.DataDetailNewProto;
import com.calnetor.common_cloud.user.User;
import com.calnetor.common_utils.toast.ToastUtils;
import com.calnetor.irr.gongyong.R;
import com.calnetor.irr.gongyong.comm.activity.BaseTitleActivity;
import com.calnetor.irr.gongyong.comm.model.network.BaseBusinessProcess;
import com.calnetor.irr.gongyong.comm.view.mpcharts.DataChartUtils;
import com.calnetor.irr.gongyong.modules.remind.adapter.RemindSettingBlockAdapter;
import com.calnetor.irr.gongyong.modules.remind.common.IndicRemindParamInfo;
import com.calnetor.irr.gongyong.modules.remind.common.RemindRequestManager;
import com.calnetor.irr.gongyong.modules.remind.model.RemindInfoService;
import com.calnetor.irr.gongyong.modules.remind.model.RemindSettingBlockBean;
import com.calnetor.irr.gongyong.modules.remind.model.RemindSettingCellBean;
import com.calnetor.irr.gongyong.modules.remind.model.SlotItemRemindBean;
import com.calnetor.irr.gongyong.modules.slot.model.DataMonitoringDetailsCache;
import com.calnetor.irr.gongyong.modules.slot.model.bean.DataDetailBean;
import com.calnetor.irr.gongyong.modules.slot.model.bean.DataSlotBean;
import com.calnetor.irr.gongyong.utils.NumberFormatUtils;
import com.growingio.android.sdk.autoburry.VdsAgent;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SlotRemindSettingActivity extends BaseTitleActivity implements View.OnClickListener {
    RecyclerView mRecyclerView;
    private RemindSettingBlockAdapter mAdapter;
    private DataSlotBean mDataSlotBean;
    private RemindInfoService mInfoService;
    /**
     * Stays null until the first fetch succeeds with items. It maps an indicator id to the
     * conditions of that indicator; entries are added or overwritten but never removed.
     */
    private HashMap<String, List<SlotItemRemindBean>> mRemindInfoMap;
    /**
     * Created on first use by getRequestManager, so the fetch and the save share one manager.
     */
    private RemindRequestManager mRequestManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    private void init() {
        mRecyclerView = findViewById(R.id.recyclerView);
        // May be null if the extra is missing; getSettingData then returns an empty list and
        // sendGetRemindInfoRequest skips the fetch.
        mDataSlotBean = (DataSlotBean) getIntent().getSerializableExtra("bundle_slot_bean");
        mAdapter = new RemindSettingBlockAdapter();
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The first build runs before any reply, with mRemindInfoMap still null, so every cell
        // starts unchecked with no input text.
        mAdapter.setDataList(getSettingData());

        // The right text of the title bar routes to onClick, which saves.
        mTitleBar.setRightTextClickListener(this);
        sendGetRemindInfoRequest();
    }

    private void sendGetRemindInfoRequest() {
        if (mDataSlotBean != null) {
            // The reply to this request is handled in the fetch branch of networkFinished.
            getRequestManager().sendGetSlotRemindInfoRequest(String.valueOf(mDataSlotBean.getSlotId()),
                    this, this, this);
        }

    }

    /**
     * Builds one block per indicator that has cached chart data. Each block holds two or four
     * cells, prefilled from mRemindInfoMap when it has been loaded.
     */
    private List<RemindSettingBlockBean> getSettingData() {
        List<RemindSettingBlockBean> resultList = new ArrayList<>();
        if (mDataSlotBean == null || mDataSlotBean.getIndics() == null || mDataSlotBean.getIndics().isEmpty()) {
            return resultList;
        }
        List<DataDetailBean> indicList = mDataSlotBean.getIndics();
        for (int i = 0; i < indicList.size(); i++) {
            // Users for whom isZuHu is false get only the first indicator. For example, with three
            // indicators such a user sees one block at most.
            if (i > 0 && !User.INSTANCE.isZuHu()) {
                break;
            }
            DataDetailBean indicBean = indicList.get(i);

            SlotItemRemindBean lastValueBean = null; //最新值为 x 以上
            SlotItemRemindBean lowerBean = null;  //最新值为 y 以下
            SlotItemRemindBean upperHuanBi = null;  //月环比或日环比上升 a%以上
            SlotItemRemindBean lowerHuanbi = null;  //月环比或日环比下降 b%以下

            if (mRemindInfoMap != null) {
                List<SlotItemRemindBean> beanList = mRemindInfoMap.get(indicBean.getIndicID());
                if (beanList != null && !beanList.isEmpty()) {
                    for (SlotItemRemindBean remindBean : beanList) {
                        // Each operation code maps to a fixed cell: 2 goes to cell 0, 4 to cell 1,
                        // 1 to cell 2 and 3 to cell 3. Other codes are ignored, and if a code
                        // repeats, the last condition wins.
                        switch (remindBean.operateType) {
                            case 1:
                                upperHuanBi = remindBean;
                                break;
                            case 2:
                                lastValueBean = remindBean;
                                break;
                            case 3:
                                lowerHuanbi = remindBean;
                                break;
                            case 4:
                                lowerBean = remindBean;
                                break;
                        }
                    }
                }
            }
            RemindSettingBlockBean remindBlockBean = new RemindSettingBlockBean();
            remindBlockBean.setIndicId(indicBean.getIndicID());
            DataChartUtils.DataChartBean dataChartBean = DataMonitoringDetailsCache.INSTANCE.getDataCache(indicBean.getIndicID());
            // Without cached chart data the block is dropped, so that indicator is also left out
            // of the save request.
            if (dataChartBean == null) {
                continue;
            }
            String unit = dataChartBean.getDataUnit();
            int cellCount = 4;
            // A unit of "%" keeps only cells 0 and 1, which are the absolute upper and lower
            // values. Any saved conditions with codes 1 or 3 are then not shown.
            if (TextUtils.equals("%", unit)) {
                cellCount = 2;
            }
            remindBlockBean.setBlockTitle(indicBean.getIndicName());
            remindBlockBean.setRightValueLabel(getString(R.string.latest_value));
            if (dataChartBean.getLastData() != null) {
                // The right value is left unset when there is no latest data point.
                remindBlockBean.setRightValue(NumberFormatUtils.number2Round(dataChartBean.getLastData().getDataValue()) + unit);
            }
            List<RemindSettingCellBean> itemList = new ArrayList<>();
            for (int j = 0; j < cellCount; j++) {
                RemindSettingCellBean cellBean = new RemindSettingCellBean();
                cellBean.setChecked(false);
                // The index order here (0 upper value, 1 lower value, 2 upper ratio, 3 lower
                // ratio) is the order saveRemindSettings reads back by position. Both switches
                // must change together.
                switch (j) {
                    case 0: {
                        cellBean.setLabel(getString(R.string.upper_value));
                        cellBean.setUnit(unit);
                        cellBean.setHintText(getString(R.string.upper_value_hint));
                        cellBean.setHasHint(true);
                        if (dataChartBean.getLastData() != null) {
                            cellBean.setCurValue(dataChartBean.getLastData().getDataValue());
                        }
                        // Only an active condition checks the cell and fills its text. An inactive
                        // one leaves the cell unchecked and empty even though the condition was
                        // fetched.
                        if (lastValueBean != null && lastValueBean.isActive) {
                            cellBean.setChecked(true);
                            cellBean.setInputText(String.valueOf(new BigDecimal(lastValueBean.changeValue)));
                        }
                        break;
                    }
                    case 1: {
                        cellBean.setLabel(getString(R.string.lower_value));
                        cellBean.setUnit(unit);
                        cellBean.setHintText(getString(R.string.lower_value_hint));
                        cellBean.setHasHint(true);
                        if (dataChartBean.getLastData() != null) {
                            cellBean.setCurValue(dataChartBean.getLastData().getDataValue());
                        }
                        if (lowerBean != null && lowerBean.isActive) {
                            cellBean.setChecked(true);
                            cellBean.setInputText(String.valueOf(new BigDecimal(lowerBean.changeValue)));
                        }
                        break;
                    }
                    case 2: {
                        cellBean.setLabel(getString(R.string.upper_huanbi));
                        // The ratio cells always use "%" instead of the indicator's unit, and they
                        // show no hint.
                        cellBean.setUnit("%");
                        cellBean.setHasHint(false);
                        if (upperHuanBi != null && upperHuanBi.isActive) {
                            cellBean.setChecked(true);
                            cellBean.setInputText(String.valueOf(new BigDecimal(upperHuanBi.changeValue)));
                        }
                        break;
                    }
                    case 3: {
                        cellBean.setLabel(getString(R.string.lower_huanbi));
                        cellBean.setUnit("%");
                        cellBean.setHasHint(false);
                        if (lowerHuanbi != null && lowerHuanbi.isActive) {
                            cellBean.setChecked(true);
                            cellBean.setInputText(String.valueOf(new BigDecimal(lowerHuanbi.changeValue)));
                        }
                        break;
                    }
                }

                itemList.add(cellBean);
            }

            remindBlockBean.setItemDataList(itemList);

            resultList.add(remindBlockBean);
        }


        return resultList;
    }

    @Override
    public void networkFinished(String url, BaseBusinessProcess process, int result, String msg) {
        // Replies with a non-positive result or no process are ignored, so a failed fetch or save
        // gives no feedback here.
        if (result > 0 && process != null) {
            if (!TextUtils.isEmpty(url)) {
                if (url.equals("/slot/dataReminds/FETCH")) {
                    // mInfoService is the object created in initService and holds the parsed fetch
                    // reply.
                    DataDetailNewProto.IndicatorInSlotRemindInfo remindInfo = mInfoService.getSlotRemindInfo();
                    if (remindInfo == null) {
                        return;
                    }
                    List<DataDetailNewProto.IndicatorInSlotRemindItem> itemRemindList = remindInfo.getRemindItemsList();
                    // A reply with no items returns before the refresh, so the list keeps whatever
                    // it showed before.
                    if (itemRemindList == null || itemRemindList.isEmpty()) {
                        return;
                    }
                    if (mRemindInfoMap == null) {
                        mRemindInfoMap = new HashMap<>();
                    }
                    for (DataDetailNewProto.IndicatorInSlotRemindItem item : itemRemindList) {
                        // Items not marked active (value 1) are skipped, so their indicator gets
                        // no new entry and any earlier entry stays.
                        if (item.getIsActive() == 1) {
                            List<SlotItemRemindBean> beanList = new ArrayList<>();
                            List<DataDetailNewProto.IndicatorInSlotRemindConditionItem> conditionList = item.getConditionItemsList();
                            if (conditionList != null && !conditionList.isEmpty()) {
                                for (DataDetailNewProto.IndicatorInSlotRemindConditionItem conditionItem : conditionList) {
                                    SlotItemRemindBean remindBean = new SlotItemRemindBean();
                                    remindBean.operateType = conditionItem.getOperation();
                                    remindBean.changeValue = conditionItem.getThreshold();
                                    // A condition counts as active only when the field is present
                                    // and equals 1. A missing field gives false.
                                    remindBean.isActive = conditionItem.hasIsActive() && conditionItem.getIsActive() == 1;
                                    beanList.add(remindBean);
                                }
                            }
                            mRemindInfoMap.put(item.getIndicId(), beanList);
                        }
                    }
                    // Rebuilding here replaces the adapter's data, so any edits the user made
                    // before the reply arrived are lost.
                    refreshRemindView();

                } else if ("/slot/dataReminds/POST".equals(url)) {
                    // The save reply only shows a toast and closes the screen; it does not refresh
                    // the list.
                    ToastUtils.showShortToastSafe(this, "设置成功");
                    finish();
                }
            }
        }
    }

    private void refreshRemindView() {
        mAdapter.setDataList(getSettingData());
    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_slot_remind_setting;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Hides the soft keyboard that a threshold input may have left open.
        hideInputMethod();
    }

    @Override
    public void onClick(View v) {
        // Reports the click to the GrowingIO SDK before saving. Every click routed to this
        // listener saves.
        VdsAgent.onClick(this, v);
        saveRemindSettings();
    }

    /**
     * Builds one parameter object per shown block from its cells and sends them all in one
     * request. Any checked cell with empty text aborts the whole save.
     */
    private void saveRemindSettings() {
        List<IndicRemindParamInfo> remindInfoList = new ArrayList<>();
        for (RemindSettingBlockBean blockBean : mAdapter.getDataList()) {
            IndicRemindParamInfo paramBean = new IndicRemindParamInfo();
            // Blocks exist only when mDataSlotBean was non-null in getSettingData, so this
            // dereference runs only in that case.
            paramBean.mSlotId = String.valueOf(mDataSlotBean.getSlotId());
            paramBean.mIndicId = blockBean.getIndicId();
            DataChartUtils.DataChartBean dataChartBean = DataMonitoringDetailsCache.INSTANCE.getDataCache(blockBean.getIndicId());
            if (dataChartBean != null) {
                paramBean.mIndicName = dataChartBean.getName();
                paramBean.mFrequency = dataChartBean.getDataFrequency();
                paramBean.mUnit = dataChartBean.getDataUnit();
                if (dataChartBean.getLastData() != null) {
                    paramBean.mOldValue = dataChartBean.getLastData().getDataValue();
                }
            }
            List<RemindSettingCellBean> itemBeanList = blockBean.getItemDataList();
            // active when at least one cell is checked
            boolean isChecked = false;
            for (int i = 0; i < itemBeanList.size(); i++) {
                RemindSettingCellBean itemBean = itemBeanList.get(i);
                if (itemBean.isChecked()) {
                    // A checked cell with no text stops the save with a toast, and nothing is
                    // sent. For example, if cell 2 of the second block is checked but empty, the
                    // first block is also not sent.
                    if (TextUtils.isEmpty(itemBean.getInputText())) {
                        ToastUtils.showShortToastSafe(SlotRemindSettingActivity.this, getString(R.string.remind_toast_hint));
                        return;
                    }
                    isChecked = true;
                }
                // The position selects the field, matching the cell order from getSettingData. In
                // two-cell "%" blocks, cases 2 and 3 never run, so mUpperChange and mLowerChange
                // keep whatever defaults IndicRemindParamInfo gives them.
                switch (i) {
                    case 0: {
                        if (itemBean.isChecked()) {
                            paramBean.mUpperValue = itemBean.getInputText();
                        } else {
                            // An unchecked cell sends an empty string instead of its typed text,
                            // so text left in an unchecked cell is discarded.
                            paramBean.mUpperValue = "";
                        }
                        break;
                    }
                    case 1: {
                        if (itemBean.isChecked()) {
                            paramBean.mLowerValue = itemBean.getInputText();
                        } else {
                            paramBean.mLowerValue = "";
                        }
                        break;
                    }
                    case 2: {
                        if (itemBean.isChecked()) {
                            paramBean.mUpperChange = itemBean.getInputText();
                        } else {
                            paramBean.mUpperChange = "";
                        }
                        break;
                    }
                    case 3: {
                        if (itemBean.isChecked()) {
                            paramBean.mLowerChange = itemBean.getInputText();
                        } else {
                            paramBean.mLowerChange = "";
                        }
                        break;
                    }
                }
            }
            // A block with no checked cell is still sent, with mIsActive false, rather than left
            // out.
            paramBean.mIsActive = isChecked;
            remindInfoList.add(paramBean);
        }
        // The reply comes back through the POST branch of networkFinished.
        getRequestManager().sendAddSlotRemindRequest(remindInfoList, this, this, this);
    }


    private RemindRequestManager getRequestManager() {
        if (mRequestManager == null) {
            mRequestManager = new RemindRequestManager();
        }
        return mRequestManager;
    }


    @Override
    public BaseBusinessProcess initService() {
        // Created once and reused, so networkFinished reads the same service that handled the
        // request.
        if (mInfoService == null) {
            mInfoService = new RemindInfoService();
        }
        return mInfoService;
    }
}
