/*
 * Shows one tab of the order list: the orders in a single state, loaded page by page through a
 * Presenter into an RvWrapper list. newInstance stores the state name and the store flag in the
 * arguments, and onCreate reads them back. View setup then builds the wrapper and the presenter.
 * The presenter requests data each time the fragment becomes visible. When the wrapper's listener
 * hands over an order uuid, a confirmation dialog opens before the presenter cancels that order.
 */
package com.calnetor.irr.balance.order;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.calnetor.common.tracking.annontations.PageTracking;
import com.calnetor.iia.module_common.base.BaseFragment;
import com.calnetor.irr.balance.R;
import com.growingio.android.sdk.autoburry.VdsAgent;

import java.util.Objects;

/**
 * 订单列表逻辑
 */
@PageTracking(moduleId = 13, pageId = 3, pageName = "付费内容:我的订单页面")
public class OrderListFragment extends BaseFragment {

    /**
     * Argument keys: the state travels as its enum name, and the store flag as a boolean.
     */
    private static final String ORDER_STATE_PARAM = "order_state_param";
    private static final String ORDER_SOURCE = "order_source";

    /**
     * Stays PENDING when no arguments or no state name are given.
     */
    private OrderStateEnum mStateEnum = OrderStateEnum.PENDING;
    private boolean mIsIrr;

    public static OrderListFragment newInstance(OrderStateEnum state) {
        // Sets the store flag to true.
        return newInstance(state, true);
    }

    public static OrderListFragment newInstance(OrderStateEnum state, boolean isIrr) {
        Bundle bundle = new Bundle();
        bundle.putString(ORDER_STATE_PARAM, state.name());
        bundle.putBoolean(ORDER_SOURCE, isIrr);
        OrderListFragment fragment = new OrderListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            String state = bundle.getString(ORDER_STATE_PARAM);
            // A missing flag reads as false.
            mIsIrr = bundle.getBoolean(ORDER_SOURCE);
            if (state != null) {
                // valueOf throws on a name that is not an OrderStateEnum constant, so only names
                // written by newInstance are expected here.
                mStateEnum = OrderStateEnum.valueOf(state);
            }
        }
    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.balance_merge_recycler_and_pay_status_view;
    }

    @Override
    protected void onViewCreated(@NonNull View rootView) {
        init();
    }

    /**
     * Created in init when the view is built and null before that, so visibility changes before
     * then start nothing.
     */
    private Presenter mPresenter;

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            // Lets the presenter leave the event bus it joined in its constructor.
            mPresenter.onDestroy();
        }
    }

    @Override
    protected void onVisible(boolean visible) {
        if (mPresenter != null && visible) {
            // Each time the tab becomes visible, the current page is requested again.
            mPresenter.start();
        }
        super.onVisible(visible);
    }

    private void init() {
        // requireNonNull fails at once if the fragment has no context when its view is created.
        RvWrapper wrapper = new RvWrapper(Objects.requireNonNull(getContext()), mRootView);
        wrapper.setPresenter(mPresenter = new Presenter(getContext(), wrapper, mStateEnum, mIsIrr, bindToLifecycle()));
        wrapper.setCanRefresh(true);
        wrapper.setMoreEnable(true);
        wrapper.setListener(uuid -> {
            // setCancelable(false) means back and outside touches do not close the dialog; only
            // the OK button cancels the order, through the presenter.
            AlertDialog alertDialog = new AlertDialog.Builder(getContext()).setTitle(R.string.balance_dialog_sure_to_cancel)
                    .setMessage(R.string.balance_dialog_cancel_description).setCancelable(false).setPositiveButton(R.string.balance_dialog_ok, (dialogInterface, i) -> {
                        VdsAgent.lambdaOnDialogClick(dialogInterface, i);
                        mPresenter.onCancel(uuid);
                    }).setNegativeButton(R.string.balance_dialog_cancel, (dialogInterface, i) -> {
                        VdsAgent.lambdaOnDialogClick(dialogInterface, i);
                        dialogInterface.dismiss();
                    }).create();
            alertDialog.show();
            VdsAgent.showDialog((Dialog) alertDialog);
        });
    }

}
