/*
 * Asks the server whether the user has push turned on for one reminder category and, when needed,
 * shows a dialog that leads to the reminder settings screen. checkSettingRemind records the
 * category in mRemindType and maps the permission response to a Boolean. showSettingDialog reads
 * the same field to choose its message, so it should follow a checkSettingRemind call; otherwise
 * it uses the stock message. One AlertDialog is created lazily and reused by later calls.
 */
package com.calnetor.irr.gongyong.modules.remind.common;

import android.app.Activity;
import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import com.calnetor.irr.gongyong.R;
import com.calnetor.irr.gongyong.comm.router.RouteHelper;
import com.calnetor.irr.my.notification.common.network.Request;
import com.calnetor.irr.rrp_api.notification.RemindTypeEnum;
import com.calnetor.irr.rrp_api.notification.bean.UserCollectionNetBean;

import io.reactivex.Observable;

/**
 * 描述 : 提醒权限弹窗提示
 */
public class RemindSwitchHelper {
    private Context mContext;
    private Request mRequest;
    /**
     * Category codes for both methods: only these three have a lookup and a message; any other
     * value gives false and no dialog.
     */
    public static final int CONST_STOCK_REMIND = 3;
    public static final int CONST_INDICATOR_REMIND = 4;
    public static final int CONST_CALENDAR_REMIND = 6;

    /**
     * Written by checkSettingRemind and read by showSettingDialog; it stays on the stock category
     * until the first check.
     */
    private int mRemindType = CONST_STOCK_REMIND;

    /**
     * Built on the first showSettingDialog call that reaches a live Activity, then reused.
     */
    private AlertDialog mAlertDialog;

    public RemindSwitchHelper(Context context) {
        this.mContext = context;
        mRequest = new Request();
    }

    /**
     * 功能 : 检测是否有开启绑定类型的权限
     */
    public Observable<Boolean> checkSettingRemind(int remindType) {
        // Stored when the method is called, not when the response arrives, so a later check for
        // another category changes the dialog message even while this result is pending.
        mRemindType = remindType;
        return mRequest.getUserPushPermission()
                .map(bean -> {
                    // code=1代表取到用户权限数据
                    if (bean.getCode() != 1) {
                        // 默认为没有权限
                        return false;
                    }
                    // A missing data object or collection counts as not allowed.
                    if (bean.getData() == null
                            || bean.getData().getCollection() == null) {
                        return false;
                    }

                    // Only the first collection entry whose type equals this category's service
                    // enum decides, and the result is the negation of isIsPush. If no entry
                    // matches, the loops fall through to false.
                    if (remindType == CONST_CALENDAR_REMIND) {
                        for (UserCollectionNetBean collectionNetBean:bean.getData().getCollection()) {
                            if (collectionNetBean.getType().equals(RemindTypeEnum.CALENDAR_REMIND.getServiceEnum())) {
                                return !collectionNetBean.isIsPush(); //IsPush=0开启
                            }
                        }
                    } else if (remindType == CONST_INDICATOR_REMIND) {
                        for (UserCollectionNetBean collectionNetBean:bean.getData().getCollection()) {
                            if (collectionNetBean.getType().equals(RemindTypeEnum.DATA_REMIND.getServiceEnum())) {
                                return !collectionNetBean.isIsPush(); //IsPush=0开启
                            }
                        }
                    } else if (remindType == CONST_STOCK_REMIND) {
                        for (UserCollectionNetBean collectionNetBean:bean.getData().getCollection()) {
                            if (collectionNetBean.getType().equals(RemindTypeEnum.STOCK_STARE.getServiceEnum())) {
                                return !collectionNetBean.isIsPush(); //IsPush=0开启
                            }
                        }
                    }

                    return false;
                });
    }

    /**
     * 功能 : 弹出设置提醒去设置提示框
     */
    public AlertDialog showSettingDialog() {
        // An unknown mRemindType leaves message null, and the method returns null without touching
        // the dialog.
        String message = null;
        switch (mRemindType) {
            case CONST_CALENDAR_REMIND: {
                message = "如果您要开启日历提醒，请在App的“设置”-“提醒设置”中，开启通知提醒";
                break;
            }

            case CONST_INDICATOR_REMIND: {
                message = "如果您要开启数据的变动提醒，请在App的“设置”-“提醒设置”中，开启通知提醒";
                break;
            }
            case CONST_STOCK_REMIND: {
                message = "如果您要开启自选股的股价提醒，请在App的“设置”-“提醒设置”中，开启通知提醒";
                break;
            }
        }

        if (message == null) {
            return null;
        }

        // Only a live Activity gets a dialog; any other Context, or an Activity that is finishing,
        // returns null and shows nothing.
        if (mContext instanceof Activity && !((Activity) mContext).isFinishing()) {
            if (mAlertDialog == null) {
                // The dialog is not cancelable, so it closes only through 去设置, which opens the
                // reminder settings route, or 暂不, whose null listener just dismisses it.
                mAlertDialog = new AlertDialog.Builder(mContext, R.style.Irr_Theme_Dialog_Alert)
                        .setMessage(message)
                        .setCancelable(false)
                        .setPositiveButton("去设置", (dialog, which) ->
                                RouteHelper.launch("/rrpmy/settings/remind"))
                        .setNegativeButton("暂不", null)
                        .create();
            } else {
                // When the dialog is reused, only its message is refreshed for the current
                // category.
                mAlertDialog.setMessage(message);
            }

            // Skipping show when the dialog is already visible keeps a single dialog on screen.
            if (!mAlertDialog.isShowing()) {
                mAlertDialog.show();
            }
            return mAlertDialog;
        } else {
            return null;
        }
    }
}
