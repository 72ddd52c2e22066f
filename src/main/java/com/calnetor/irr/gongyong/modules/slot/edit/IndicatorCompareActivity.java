/*
 * Screen for editing a slot: its title and its ordered list of indicators. It works on a copy of
 * the slot passed in the intent. Indicators are added on a search screen that returns an updated
 * slot, and removed through a confirm dialog that SlotEditChartAdapter's observable triggers.
 * Saving trims and checks the title, shows a wait dialog, and hands the slot to DataGroupManager.
 * callbackMethod then hides the dialog and closes the page on a non-null result. Leaving with
 * unsaved changes prompts to save or discard. A snapshot copy taken at startup is used to detect
 * changes.
 */
package com.calnetor.irr.gongyong.modules.slot.edit;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.common_utils.Utils;
import com.calnetor.common_utils.toast.ToastUtils;
import com.calnetor.iia.module_common.CommonConfig;
import com.calnetor.irr.gongyong.R;
import com.calnetor.irr.gongyong.comm.CallBackListener;
import com.calnetor.irr.gongyong.comm.activity.base.BaseActivity;
import com.calnetor.irr.gongyong.comm.view.CEditText;
import com.calnetor.irr.gongyong.comm.view.DYTitleBar;
import com.calnetor.irr.gongyong.modules.slot.model.DataGroupManager;
import com.calnetor.irr.gongyong.modules.slot.model.bean.DataDetailBean;
import com.calnetor.irr.gongyong.modules.slot.model.bean.DataSlotBean;
import com.growingio.android.sdk.autoburry.VdsAgent;

import java.util.ArrayList;
import java.util.Observable;
import java.util.Observer;

/**
 * 对比大盘指标时，编辑槽位弹层下的页面
 *
 */
public class IndicatorCompareActivity extends BaseActivity implements Observer, CallBackListener, TextWatcher {

    /**
     * Passed with the search navigation. onActivityResult does not compare it, so any returned
     * intent carrying a slot refreshes the page.
     */
    private static final int REQUEST_CODE_SEARCH = 100;//请求码

    //页面类型，由路由参数注入；102为新增对比
    int mPageType = 101;

    CEditText mCEditText;

    ListView mLvTargets;
    private DataSlotBean mDataSlotBean;
    private SlotEditChartAdapter mAdapter;//数据适配器
    private DataGroupManager mDataGroupManager;
    /**
     * Snapshot taken once in init and never replaced, so checkSlotIsChanged compares against the
     * slot as it was on entry, even after refreshPage swaps in a new mDataSlotBean.
     */
    private DataSlotBean mOriginalSlot;//原始对象
    private AlertDialog mPromptDialog;//提示框
    DYTitleBar mTitleBar;
    /**
     * Built on the first delete request and reused. Only its message is reset for each deletion.
     */
    private AlertDialog.Builder mBuilder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setInnerContentView(R.layout.activity_indicator_compare);

        mCEditText = (CEditText) findViewById(R.id.cet_data_title);
        mLvTargets = findViewById(R.id.lv_targets);
        mTitleBar = findViewById(R.id.titleBar);
        findViewById(R.id.tv_add_target).setOnClickListener(v -> onViewClick(v));

        init();
    }

    /**
     * 初始化数据
     */
    private void init() {
        // If the "slotBean" extra is missing, nothing below runs. The manager stays null, so
        // saving does nothing, and the title bar listeners are never attached.
        DataSlotBean slotObj = (DataSlotBean) getIntent().getSerializableExtra("slotBean");
        mDataSlotBean = slotObj;
        if (slotObj != null) {
            // The copy must be taken before any edits so that later changes can be detected.
            mOriginalSlot = mDataSlotBean.copy();
            mDataGroupManager = DataGroupManager.INSTANCE;

            initEvent();
            // The adapter registers this activity as its observer, so it has to be built with the
            // activity itself as context.
            mAdapter = new SlotEditChartAdapter(this);
            mLvTargets.setAdapter(mAdapter);
            if (mDataSlotBean != null) {
                mCEditText.setText(mDataSlotBean.getTitle());
                if (mDataSlotBean.getIndics() != null) {
                    mAdapter.setList(mDataSlotBean.getIndics());
                }
            }
        }


    }

    /**
     * 给页面相应的View添加相应的事件监听器
     */
    private void initEvent() {
        mTitleBar.setLeftButtonClickListener(v -> {
                    VdsAgent.lambdaOnClick(v);
                    //判断信息是否有变更，如果有变更提示用户，提示用户是否进行保存，没有变更直接关闭页面
                    if (checkSlotIsChanged()) {

                        // The dialog is created lazily once. It is not cancelable, so the user
                        // must choose to save or discard.
                        if (mPromptDialog == null) {
                            //提示框
                            mPromptDialog = new AlertDialog.Builder(this, R.style.Irr_Theme_Dialog_Alert)
                                    .setMessage(R.string.is_save_indicator_compare)
                                    .setPositiveButton(R.string.save, (dialog, which) -> {
                                        VdsAgent.lambdaOnDialogClick(dialog, which);
                                        //保存
                                        saveSlotInfo();
                                    }).setNegativeButton(R.string.cancel, (dialog, which) -> {
                                        VdsAgent.lambdaOnDialogClick(dialog, which);
                                        //不保存
                                        //关闭当前页面
                                        finish();
                                    }).setCancelable(false)
                                    .create();
                        }
                        if (!mPromptDialog.isShowing()) {
                            mPromptDialog.show();
                            VdsAgent.showDialog((Dialog) mPromptDialog);
                        }
                    } else {
                        //关闭当前页面
                        finish();
                    }

                }
        );
        mTitleBar.getRightTextView().setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            saveSlotInfo();
        });
        mCEditText.setRightBtnClick(v -> {
            VdsAgent.lambdaOnClick(v);
            mCEditText.clearText();
        });
        // Routes every text change through afterTextChanged, which enforces the 32-character
        // limit.
        mCEditText.addWatcher(this);
    }

    /**
     * 判断当前槽位对象信息是否发生变更
     *
     * @return 如果发生变更返回true，反之返回false
     */
    private boolean checkSlotIsChanged() {

        // Without a snapshot (no slot was passed in), leaving never prompts.
        if (mOriginalSlot == null) {
            return false;
        } else {
            // The trimmed title is compared, so adding only leading or trailing spaces does not
            // count as a change.
            String title = mCEditText.getText().trim();
            if (!TextUtils.equals(mOriginalSlot.getTitle(), title)) {
                return true;
            } else {
                ArrayList<DataDetailBean> originalList = mOriginalSlot.getIndics();
                ArrayList<DataDetailBean> newList = mDataSlotBean.getIndics();
                // A null list is treated as size 0, so null versus empty is not a change.
                int originalSize = originalList == null ? 0 : originalList.size();
                int newSize = newList == null ? 0 : newList.size();
                if (originalSize != newSize) {
                    return true;
                } else if (newSize == 0) {
                    return false;
                } else {
                    // The check is by position and ID only. For example, original [A, B] against
                    // new [B, A] differs at i = 0 and returns true, while editing other fields of
                    // the same IDs returns false.
                    for (int i = 0; i < newList.size(); i++) {
                        DataDetailBean newBean = newList.get(i);
                        DataDetailBean oldBean = originalList.get(i);
                        if (!TextUtils.equals(newBean.getIndicID(), oldBean.getIndicID())) {
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * 保存当前所有的信息，并网络请更新数据
     */
    private void saveSlotInfo() {
        //首先判断标题是否为空，标题不能为空

        if (mDataGroupManager != null) {
            // The same trim is applied here, so a title of only spaces is rejected with a toast
            // before any request is made.
            String title = mCEditText.getText().trim();
            if (TextUtils.isEmpty(title)) {
                ToastUtils.showShortToastSafe(Utils.getContext(), getString(R.string.title_is_not_null));
                return;
            }
            showWaitDialog("");
            //更新标题数据
            mDataSlotBean.setTitle(title);
            //更新槽位信息
            if (mPageType == 102) {
                // Both paths pass this activity as the CallBackListener, and callbackMethod
                // receives the result.
                mDataGroupManager.addMonitorNewSlot(this, mDataSlotBean);
            } else {
                mDataGroupManager.saveSlotBeanRequest(this, mDataSlotBean, true);
            }
        }
    }

    @Override
    public void callbackMethod(Object msg) {
        // The wait dialog is always hidden. The page only closes on a non-null result, so a null
        // result leaves the user on the page to retry.
        hideWaitDialog();
        if (msg != null) {
            finish();
        }
    }

    /**
     * View的点击事件回调方法
     *
     * @param v 当前被点中的View
     */
    public void onViewClick(View v) {
        VdsAgent.lambdaOnClick(v);
        if (v.getId() == R.id.tv_add_target) {
            //跳转到搜索页面，搜索相关指标
            ARouter.getInstance().build("/rrphome/data/indicator/search")
                    .withSerializable("bundle_slot_bean", mDataSlotBean)
                    .navigation(this, REQUEST_CODE_SEARCH);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (data != null) {
            // The search screen returns the whole updated slot under the same key it was sent
            // with.
            refreshPage((DataSlotBean) data.getSerializableExtra("bundle_slot_bean"));
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 刷新页面
     *
     * @param dataSlotBean 新的槽位对象
     */
    private void refreshPage(DataSlotBean dataSlotBean) {
        if (dataSlotBean != null) {
            // The returned slot replaces the working object, so later saves and deletions act on
            // it.
            mDataSlotBean = dataSlotBean;
            mAdapter.setList(dataSlotBean.getIndics());
        }

    }

    @Override
    public void update(Observable o, Object arg) {
        // The only observable registered is the adapter's SlotObservable, so the cast holds.
        if (o != null) {
            //被观察者被点击的位置和类型；TYPE_TITLE：点击跳转，TYPE_BUTTON：点击删除按钮
            final SlotEditChartAdapter.SlotObservable slotObservable = (SlotEditChartAdapter.SlotObservable) o;
            int position = slotObservable.getPosition();
            SlotEditChartAdapter.EClickType type = slotObservable.getType();

            switch (type) {
                case TYPE_TITLE:
                    // Opens the indicator detail by URI: the configured web base URL plus
                    // "/slotindic/" plus the indicator ID at the clicked position.
                    ARouter.getInstance()
                            .build(Uri.parse(CommonConfig.INSTANCE.getReactWebBaseUrl() + "/slotindic/" + mDataSlotBean.getIndics().get(position).getIndicID()))
                            .navigation();
                    break;
                case TYPE_BUTTON:
                    if (mBuilder == null) {
                        mBuilder = new AlertDialog.Builder(this, R.style.Irr_Theme_Dialog_Alert)
                                .setCancelable(false).setPositiveButton(R.string.delete, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        VdsAgent.onClick(this, dialog, which);
                                        // At click time this reads the observable's last recorded
                                        // position, which is still the row whose delete icon
                                        // opened the dialog.
                                        mDataSlotBean.getIndics().remove(slotObservable.getPosition());
                                        // The list is reset on the adapter because refreshPage may
                                        // have swapped in a different list object.
                                        mAdapter.setList(mDataSlotBean.getIndics());
                                    }
                                }).setNegativeButton(R.string.cancel, null);
                    }
                    String message = String.format(getString(R.string.sure_delete_data),
                            mDataSlotBean.getIndics().get(position).getIndicName());
                    mBuilder.setMessage(message);
                    mBuilder.show();
                    break;
                default:
                    break;
            }

        }
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // This trims the excess rather than rejecting the edit. For example, pasting 40 characters
        // keeps the first 32 and shows a toast. The delete triggers this method again with length
        // 32, which passes.
        if (s.length() > 32) {
            s.delete(32, s.length());
            ToastUtils.showShortToastSafe(Utils.getContext(), getString(R.string.limit_32_char));
        }
    }
}
