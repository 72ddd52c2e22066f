/*
 * Popup for stock alert settings, with a master switch plus one NoticeMenuItem per alert category,
 * each seeded with that category's default NoticeSettingBean. Before it is shown, it asks
 * IRobotMarketSetService for the saved rules and sets each item's switch and sub-options from
 * them. Confirm builds one GeneralRuleBean per item and writes the list back through the same
 * service. mNoticeMenuItemList fixes the order for both loading and saving; in Robo mode it leaves
 * out the hidden price item, so that category is neither loaded nor sent.
 */
package com.calnetor.iia.robotmarket.main.stock.view.popup;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.PopupWindow;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.iia.module_common.view.button.SwitchButton;
import com.calnetor.iia.module_common.view.checkfilter.BasePopupWindow;
import com.calnetor.iia.robotmarket.R;
import com.calnetor.iia.robotmarket.RobotMarket;
import com.calnetor.iia.robotmarket.main.stock.bean.NoticeSettingBean;
import com.calnetor.iia.robotmarket.main.stock.view.NoticeMenuItem;
import com.calnetor.irr.rrp_api.robotmarket.IRobotMarketSetService;
import com.calnetor.irr.rrp_api.robotmarket.bean.GeneralRuleBean;
import com.calnetor.irr.rrp_api.robotmarket.constant.ESct;
import com.growingio.android.sdk.autoburry.VdsAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 个股通提醒设置
 * 1：开启，0：关闭
 */
public class NoticeTypePopupWindow extends BasePopupWindow {
    /**
     * Filled by the ARouter injector inside the constructor.
     */
    @Autowired
    IRobotMarketSetService mService;
    /**
     * Master switch; initList turns it on when any listed category has an enabled saved rule.
     */
    SwitchButton mTotalSwitchBtn;
    NoticeMenuItem mNmiPriceRemind;
    NoticeMenuItem mNmiPriceChange;
    NoticeMenuItem mNmiBigOrder;
    NoticeMenuItem mNmiTechnologySignal;
    NoticeMenuItem mNmiUpDownStop;
    NoticeMenuItem mNmiLikeKline;
    NoticeMenuItem mNmiDiscMonitor;
    NoticeMenuItem mNmiImportAnnounce;

    private List<NoticeMenuItem> mNoticeMenuItemList = new ArrayList<>();
    /**
     * Starts true, and checkAll and reset set it true again; while it is true, showAsDropDown
     * reloads rules from the service first.
     */
    private boolean mIsNeedInitData = true;

    public NoticeTypePopupWindow(Context context) {
        super(context);
        // Injects mService before any show or confirm can use it.
        ARouter.getInstance().inject(this);
        initItemView();
    }

    private void initItemView() {
        mTotalSwitchBtn = mRootView.findViewById(R.id.swt_btn);
        mNmiPriceRemind = mRootView.findViewById(R.id.nmi_price_remind);
        mNmiPriceChange = mRootView.findViewById(R.id.nmi_price_change);
        mNmiBigOrder = mRootView.findViewById(R.id.nmi_big_order);
        mNmiTechnologySignal = mRootView.findViewById(R.id.nmi_technology_signal);
        mNmiUpDownStop = mRootView.findViewById(R.id.nmi_up_down_stop);
        mNmiLikeKline = mRootView.findViewById(R.id.nmi_like_kline);
        mNmiDiscMonitor = mRootView.findViewById(R.id.nmi_disc_monitor);
        mNmiImportAnnounce = mRootView.findViewById(R.id.nmi_import_announce);
        mRootView.findViewById(R.id.btn_reset).setOnClickListener(this::onViewClicked);
        mRootView.findViewById(R.id.btn_confirm).setOnClickListener(this::onViewClicked);
        // 用于 Robo 时不显示价格提醒
        if (RobotMarket.INSTANCE.isUsedForRobo()) {
            mNmiPriceRemind.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(mNmiPriceRemind, View.GONE);
        } else {
            mNmiPriceRemind.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(mNmiPriceRemind, View.VISIBLE);
            // The price item takes part in loading and saving only in this branch, where it is
            // shown.
            mNmiPriceRemind.setNoticeBean(NoticeSettingBean.getDefaultNoticeBean(getContext(), ESct.PRICE_RULE.getSCtValue()));
            mNoticeMenuItemList.add(mNmiPriceRemind);
        }

        mNmiPriceChange.setNoticeBean(NoticeSettingBean.getDefaultNoticeBean(getContext(), ESct.PRICE_SHAKE.getSCtValue()));
        mNmiBigOrder.setNoticeBean(NoticeSettingBean.getDefaultNoticeBean(getContext(), ESct.BIG_DEAL.getSCtValue()));
        mNmiTechnologySignal.setNoticeBean(NoticeSettingBean.getDefaultNoticeBean(getContext(), ESct.TECH_SIGNAL.getSCtValue()));
        mNmiUpDownStop.setNoticeBean(NoticeSettingBean.getDefaultNoticeBean(getContext(), ESct.UP_DOWN_STOP.getSCtValue()));
        mNmiLikeKline.setNoticeBean(NoticeSettingBean.getDefaultNoticeBean(getContext(), ESct.SIMILAR_K.getSCtValue()));
        mNmiDiscMonitor.setNoticeBean(NoticeSettingBean.getDefaultNoticeBean(getContext(), ESct.MULTI_DAYS.getSCtValue()));
        mNmiImportAnnounce.setNoticeBean(NoticeSettingBean.getDefaultNoticeBean(getContext(), ESct.IMPORTANT_ANN.getSCtValue()));

        mNoticeMenuItemList.add(mNmiPriceChange);
        mNoticeMenuItemList.add(mNmiBigOrder);
        mNoticeMenuItemList.add(mNmiTechnologySignal);
        mNoticeMenuItemList.add(mNmiUpDownStop);
        mNoticeMenuItemList.add(mNmiLikeKline);
        mNoticeMenuItemList.add(mNmiDiscMonitor);
        mNoticeMenuItemList.add(mNmiImportAnnounce);

        // Reads the switch state before flipping it: off means check every item, on means reset
        // them all.
        mTotalSwitchBtn.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            if (!mTotalSwitchBtn.isChecked()) {
                checkAll();
            } else {
                reset();
            }
            mTotalSwitchBtn.setChecked(!mTotalSwitchBtn.isChecked());
        });
    }

    /**
     * 消息推送设置
     * BT首位之后的每一位对应一个子选项开关
     */
    private void initData() {
        // initList ignores a null result and keeps the current state.
        List<GeneralRuleBean> list = mService.getMsgTypeRules();
        initList(list);
    }

    /**
     * 初始化每个类别的提醒设置
     */
    private void initList(List<GeneralRuleBean> list) {
        if (list == null) {
            return;
        }
        // Clears every item and the master switch first, so categories with no matching enabled
        // rule end up off.
        reset();
        mTotalSwitchBtn.setChecked(false);
        for (NoticeMenuItem noticeMenuItem : mNoticeMenuItemList) {
            for (GeneralRuleBean item : list) {
                // A rule applies only when its sct matches the item's, its bt has more than one
                // character and s is 1.
                if (item.getSct() == noticeMenuItem.getNoticeBean().getSct()
                        && !TextUtils.isEmpty(item.getBt()) && item.getBt().length() > 1 && item.getS() == 1) {
                    noticeMenuItem.checkSwtBtn(true);
                    mTotalSwitchBtn.setChecked(true);
                    // bt position 0 is skipped and position i sets child i-1; bt 1101 on an item
                    // with 3 children selects children 0 and 2 and deselects child 1, and
                    // characters past getCount are ignored.
                    for (int i = 1; i < item.getBt().length(); i++) {
                        if (i <= noticeMenuItem.getCount()) {
                            noticeMenuItem.getFlowLayout().setChildViewSelected(i - 1, item.getBt().charAt(i) == '1');
                        } else {
                            break;
                        }
                    }
                    // Only the first matching rule per item is used.
                    break;
                }
            }
        }
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.robotmarket_popup_window_notice_type;
    }

    public void onViewClicked(View view) {
        VdsAgent.lambdaOnClick(view);
        int id = view.getId();
        // The reset button turns everything on, the same as switching the master switch on.
        if (id == R.id.btn_reset) {
            mTotalSwitchBtn.setChecked(true);
            checkAll();
        } else if (id == R.id.btn_confirm) {
            List<GeneralRuleBean> list = new ArrayList<>();
            // One rule per listed item, in list order.
            for (NoticeMenuItem item : mNoticeMenuItemList) {
                list.add(item.getGeneralRule());
            }
            mService.setMsgTypeRules(list);
            dismiss();
        }
    }

    /**
     * 需要时从服务获取提醒规则设置并刷新开关，再展示popupwindow
     */
    @Override
    public void showAsDropDown(View anchor) {
        if (mIsNeedInitData) {
            initData();
        }
        super.showAsDropDown(anchor);
        VdsAgent.showAsDropDown((PopupWindow) this, anchor);
    }

    /**
     * 全部开关统一操作
     */
    private void checkAll() {
        // In Robo mode the hidden price item is reset rather than checked.
        if (RobotMarket.INSTANCE.isUsedForRobo()) {
            mNmiPriceRemind.resetStatus();
        } else {
            mNmiPriceRemind.checkAllStatus();
        }
        mNmiPriceChange.checkAllStatus();
        mNmiBigOrder.checkAllStatus();
        mNmiTechnologySignal.checkAllStatus();
        mNmiUpDownStop.checkAllStatus();
        mNmiLikeKline.checkAllStatus();
        mNmiDiscMonitor.checkAllStatus();
        mNmiImportAnnounce.checkAllStatus();
        mIsNeedInitData = true;
    }

    private void reset() {
        // Resets the price item too, even when it is hidden and not in the list.
        mNmiPriceRemind.resetStatus();
        mNmiPriceChange.resetStatus();
        mNmiBigOrder.resetStatus();
        mNmiTechnologySignal.resetStatus();
        mNmiUpDownStop.resetStatus();
        mNmiLikeKline.resetStatus();
        mNmiDiscMonitor.resetStatus();
        mNmiImportAnnounce.resetStatus();
        mIsNeedInitData = true;
    }

}
