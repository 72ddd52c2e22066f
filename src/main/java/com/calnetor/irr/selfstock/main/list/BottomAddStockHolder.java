/*
 * Binds a list row that offers two ways to add stocks, by search or by camera scan, plus a login
 * prompt for logged-out users. The two add handlers are set once in the constructor. setContent
 * refreshes the login prompt from the user's login state on each bind, and the StockBean it
 * receives is never read.
 */
package com.calnetor.irr.selfstock.main.list;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.core.text.HtmlCompat;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.baidu.ocr.BaiduOcr;
import com.calnetor.common_cloud.user.User;
import com.calnetor.common_utils.toast.ToastUtils;
import com.calnetor.common_view.holder.BaseHolder;
import com.calnetor.iia.module_common.utils.PermissionManager;
import com.calnetor.iia.module_common.view.EThemeColor;
import com.calnetor.irr.rrp_api.servicestock.bean.StockBean;
import com.calnetor.irr.selfstock.R;
import com.growingio.android.sdk.autoburry.VdsAgent;

class BottomAddStockHolder extends BaseHolder<StockBean> {

    private final TextView mBtnQuickLogin;

    BottomAddStockHolder(Context context, View itemView) {
        super(context, itemView);
        mBtnQuickLogin = itemView.findViewById(R.id.btnQuickLogin);
        itemView.findViewById(R.id.tv_bottom_add_stock).setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            // The theme travels as the enum constant's name string, so the receiving page has to
            // parse it by name.
            ARouter.getInstance().build("/selfstock/search")
                    .withString("themeColor", EThemeColor.DARK.name())
                    .withBoolean("hasAiScan", true)
                    .navigation();
        });
        itemView.findViewById(R.id.tv_bottom_ai_scan).setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            // prefer the parent activity when there is one
            Activity current = (Activity) mContext;
            // The casts here and below need mContext to be an Activity and the chosen activity to
            // be a FragmentActivity; otherwise they throw ClassCastException.
            if (current.getParent() != null) {
                current = current.getParent();
            }
            // Copied into a final local so the permission callback lambda can capture it.
            final Activity activity = current;
            PermissionManager.INSTANCE.request((FragmentActivity) activity, "我们需要访问您的摄像头或相册来获取包含股票名称或代码的图片", () -> {
                // If the OCR singleton is not available yet, the user gets a retry toast instead
                // of a scanner.
                if (BaiduOcr.getInstance() != null) {
                    BaiduOcr.getInstance().open(activity);
                } else {
                    ToastUtils.showShortToastSafe(activity, "机器图片识别初始化中,请几秒后重试！");
                }
                return null;
            }, new String[]{Manifest.permission.CAMERA});
        });
    }

    @Override
    protected void setContent(Context context, StockBean bean) {
        // Null when the row layout has no btnQuickLogin view, and then the row skips all login
        // prompt handling.
        if (null != mBtnQuickLogin) {
            // Login state is read on each bind, so rebinding the row after login hides the prompt.
            if (User.INSTANCE.isLogin()) {
                mBtnQuickLogin.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(mBtnQuickLogin, View.GONE);
            } else {
                mBtnQuickLogin.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(mBtnQuickLogin, View.VISIBLE);
                mBtnQuickLogin.setText(HtmlCompat.fromHtml(" <strong><font color=#3d7dff>[一键登录]</font></strong> 获得自选异动提醒", HtmlCompat.FROM_HTML_MODE_COMPACT));
                mBtnQuickLogin.setOnClickListener(v -> {
                    VdsAgent.lambdaOnClick(v);
                    // Login is checked again at tap time, since the user may have logged in after
                    // this row was bound.
                    if (!User.INSTANCE.isLogin()) {
                        ARouter.getInstance().build("/dycloud/mobile/input").navigation();
                    }
                });
            }
        }
    }
}
