/*
 * Shows a small popup menu of actions for one stock in a self-selected stock list, and carries out
 * the chosen action through the injected self-stock service. show builds the label list, rebuilds
 * the row of label views with dividers, measures the content and places it above the anchor. A tap
 * on a label dismisses the popup and dispatches on that label's text. Delete first goes through a
 * reusable confirmation dialog before calling the service, while change-group calls it directly.
 * mStockBean, set on each show, is the state every action reads, and results are reported only as
 * toasts.
 */
package com.calnetor.irr.selfstock.main.list.quickmenu;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.common_cloud.user.User;
import com.calnetor.common_utils.sys.ScreenUtils;
import com.calnetor.common_utils.toast.ToastUtils;
import com.calnetor.common_view.widget.popup.PositionFixPopupWindow;
import com.calnetor.iia.module_common.utils.RxJavaUtils;
import com.calnetor.irr.rrp_api.selfstock.ISelfStockService;
import com.calnetor.irr.rrp_api.selfstock.bean.SelfStockGroupBean;
import com.calnetor.irr.rrp_api.servicestock.bean.StockBean;
import com.calnetor.irr.selfstock.R;

import io.reactivex.observers.DisposableObserver;

import java.util.ArrayList;
import java.util.List;

public class QuickMenuPopupWindow extends PositionFixPopupWindow {

    /**
     * Filled by the ARouter inject call in the constructor; if no implementation is found it stays
     * null, which is why both actions return early on null.
     */
    @Autowired
    ISelfStockService mSelfStockService;

    /**
     * Used for building the label views, the dialog and toasts; the layout itself is inflated from
     * the application context.
     */
    private final Context mContext;

    /**
     * Labels currently displayed, in order; setMenuList keeps it at one to five entries.
     */
    private List<String> mMenuList;

    /**
     * Horizontal row holding the label views and dividers; it is cleared and refilled on every
     * show.
     */
    private LinearLayout mMenuContainer;
    //需要删除的股票
    private StockBean mStockBean;
    //删除股票对话框
    private AlertDialog mDeleteStockConfirmDialog;

    public QuickMenuPopupWindow(Context context) {
        ARouter.getInstance().inject(this);

        mContext = context;

        View view = LayoutInflater.from(context.getApplicationContext())
                .inflate(R.layout.selfstock_main_stock_item_quick_menu_pop, null);
        setContentView(view);

        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setTouchable(true);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable());
        setAnimationStyle(R.style.popupAnimation);

        // The interceptor reads mMenuContainer only when a touch arrives, so assigning it below
        // the lambda works. A press inside the container's measured width and laid-out height
        // returns false so the label gets the click; a press anywhere else dismisses the popup and
        // consumes the event. Every other action passes through untouched.
        setTouchInterceptor((v, event) -> {
            int action = event.getAction();
            int x = (int) event.getX();
            int y = (int) event.getY();
            int w = mMenuContainer.getMeasuredWidth();
            int h = mMenuContainer.getHeight();
            if (action == MotionEvent.ACTION_DOWN) {
                if (x > 0 && x < w && y > 0 && y < h) {
                    return false;
                }
                dismiss();
                return true;
            } else {
                return false;
            }
        });

        mMenuContainer = view.findViewById(R.id.menuContainer);
    }

    /**
     * Adds one centered, full-height label view per entry, with a 1dp divider inset 10dp top and
     * bottom between neighbours but not after the last, so two labels give three children: label,
     * divider, label. An empty label throws before anything for it is added.
     */
    private void createMenuView() {
        for (int i = 0; i < mMenuList.size(); i++) {
            String menuStr = mMenuList.get(i);
            if (TextUtils.isEmpty(menuStr)) {
                throw new RuntimeException("find some menu is null or length = 0 !!");
            }
            TextView menuView = new TextView(mContext);
            menuView.setText(menuStr);
            menuView.setTextColor(ContextCompat.getColor(mContext, R.color.color_W1));

            menuView.setPadding(ScreenUtils.dp2px(12), 0,
                    ScreenUtils.dp2px(12), 0);
            menuView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
            menuView.setGravity(Gravity.CENTER);
            // The popup closes before the action runs. The action is chosen by the tapped view's
            // text, so these case strings must match the labels added in show exactly; any other
            // label does nothing.
            menuView.setOnClickListener(v -> {
                dismiss();

                if (v instanceof TextView) {
                    switch (((TextView) v).getText().toString()) {
                        case "删除":
                            showDeleteConfirmDialog();
                            break;
                        case "改分组":
                            changeGroup();
                            break;
                        default:
                            break;
                    }
                }

            });
            mMenuContainer.addView(menuView);

            if (i != mMenuList.size() - 1) {
                View line = new View(mContext);
                line.setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_30W1));
                LinearLayout.LayoutParams lineLp = new LinearLayout.LayoutParams(ScreenUtils.dp2px(1), ViewGroup.LayoutParams.MATCH_PARENT);
                lineLp.topMargin = ScreenUtils.dp2px(10);
                lineLp.bottomMargin = ScreenUtils.dp2px(10);
                line.setLayoutParams(lineLp);
                mMenuContainer.addView(line);
            }
        }
    }

    /**
     * The list is stored before it is validated, so a rejected list still replaces the field. Old
     * views are removed first so repeated shows do not stack earlier labels.
     */
    private void setMenuList(List<String> menuList) {
        this.mMenuList = menuList;
        if (mMenuList == null || mMenuList.isEmpty()) {
            throw new IllegalArgumentException("MenuList not allow empty or null !!");
        }

        if (mMenuList.size() > 5) {
            throw new ArrayIndexOutOfBoundsException("MenuList's size must <= 5");
        }
        mMenuContainer.removeAllViews();

        createMenuView();
    }

    /**
     * 根据指定view展示菜单
     *
     * @param view      菜单依附的view
     * @param stockBean 菜单操作的股票
     */
    public void show(View view, StockBean stockBean) {
        // A call while the popup is already visible is ignored, and the previously chosen stock is
        // kept.
        if (!isShowing()) {
            mStockBean = stockBean;
            List<String> menuList = new ArrayList<>();
            menuList.add("删除");
            // The change-group entry is offered only to a logged-in user; the delete entry is
            // always first.
            if (User.INSTANCE.isLogin()) {
                menuList.add("改分组");
            }
            //可扩展更多按钮
            setMenuList(menuList);

            View contentView = getContentView();
            // Measuring before showing gives the content size needed for the offsets. Example:
            // anchor 200×80 and content 120×50 give an x offset of 100−60=40 and a y offset of
            // −(50+40)=−90, centering the popup horizontally and lifting it so its bottom lines up
            // with the anchor's vertical middle.
            contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            showAsDropDown(view,
                    view.getMeasuredWidth() / 2 - contentView.getMeasuredWidth() / 2,
                    -(contentView.getMeasuredHeight() + view.getMeasuredHeight() / 2));
        }
    }

    private void showDeleteConfirmDialog() {
        // Nothing happens when no stock has been chosen.
        if (mStockBean == null) {
            return;
        }

        // The dialog is built once and reused. It cannot be cancelled by back or outside taps, so
        // the user must pick a button, and only the positive one runs deleteStock.
        if (mDeleteStockConfirmDialog == null) {
            mDeleteStockConfirmDialog = new AlertDialog.Builder(mContext, R.style.Irr_Theme_Dialog_Alert)
                    .setPositiveButton("删除", (dialog, which) -> {
                        dialog.dismiss();
                        deleteStock();
                    }).setNegativeButton("取消", null).setCancelable(false)
                    .create();
        }

        if (!mDeleteStockConfirmDialog.isShowing()) {
            // The message is refreshed on every show so a reused dialog names the current stock.
            // Button colours are applied after show because the dialog's buttons are only
            // available once it has been shown.
            mDeleteStockConfirmDialog.setMessage(String.format("确定删除\"%s\"?", mStockBean.getName()));
            mDeleteStockConfirmDialog.show();
            mDeleteStockConfirmDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(ContextCompat.getColor(mContext, R.color.color_H9));
            mDeleteStockConfirmDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(ContextCompat.getColor(mContext, R.color.color_H9));
        }
    }

    private void deleteStock() {
        // Needs a stock with a non-empty code, the service and a current group; if any is missing,
        // nothing is sent and no toast appears.
        if (mStockBean == null || TextUtils.isEmpty(mStockBean.getCode())
                || mSelfStockService == null) {
            return;
        }
        SelfStockGroupBean group = mSelfStockService.getCurGroup();
        if (group == null) {
            return;
        }
        List<String> list = new ArrayList<>();
        list.add(mStockBean.getSecid());
        // Sends a one-element list holding the stock's secid together with the current group's id;
        // a false result and an error both show the failure toast.
        mSelfStockService.removeSelfStock(mContext, list, group.getGroupId())
                .compose(RxJavaUtils.observableIoToMain()).subscribe(new DisposableObserver<Boolean>() {
            @Override
            public void onNext(Boolean deleteSuccess) {
                ToastUtils.showShortToastSafe(mContext, deleteSuccess ? "删除成功" : "删除失败");
            }

            @Override
            public void onError(Throwable e) {
                ToastUtils.showShortToastSafe(mContext, "删除失败");
            }

            @Override
            public void onComplete() {
            }
        });
    }

    private void changeGroup() {
        if (mSelfStockService == null || mStockBean == null) {
            return;
        }
        List<String> list = new ArrayList<>();
        list.add(mStockBean.getSecid());
        // Sends the stock's secid as a one-element list, with no group id passed from here; a
        // false result and an error both show the failure toast.
        mSelfStockService.changeGroup(mContext, list).compose(RxJavaUtils.observableIoToMain())
                .subscribe(new DisposableObserver<Boolean>() {
                    @Override
                    public void onNext(Boolean changeSuccess) {
                        ToastUtils.showShortToastSafe(mContext, changeSuccess ? "修改成功" : "修改失败");
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showShortToastSafe(mContext, "修改失败");
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
