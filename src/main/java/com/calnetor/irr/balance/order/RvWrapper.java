package com.calnetor.irr.balance.order;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.calnetor.common_utils.sys.ScreenUtils;
import com.calnetor.common_view.holder.BaseClickHolder;
import com.calnetor.common_view.holder.BaseHolder;
import com.calnetor.iia.module_common.base.wrapper.BaseMoreRecyclerWrapper;
import com.calnetor.iia.module_common.utils.NumberFormatUtils;
import com.calnetor.iia.module_common.utils.ShapeUtils;
import com.calnetor.iia.module_common.view.EThemeColor;
import com.calnetor.iia.module_common.view.divider.HorizontalDividerItemDecoration;
import com.calnetor.irr.balance.R;
import com.calnetor.irr.rrp_api.balance.IBalanceService;
import com.calnetor.irr.rrp_api.balance.beans.Goods;
import com.growingio.android.sdk.autoburry.VdsAgent;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class RvWrapper extends BaseMoreRecyclerWrapper<Goods> implements BaseClickHolder.IClickListener<Goods> {

    private static final int CANCEL_ORDER = 0;

    IBalanceService mBalanceService = ARouter.getInstance().navigation(IBalanceService.class);

    private OnCancelListener mListener;

    RvWrapper(Context context, View view) {
        super(context, view, EThemeColor.LIGHT);
        RecyclerView.ItemDecoration divider = new HorizontalDividerItemDecoration.Builder(context)
                .color(ContextCompat.getColor(context, R.color.color_H1))
                .size(ScreenUtils.dp2px(10f))
                .build();
        getRecyclerView().addItemDecoration(divider);
    }

    @Override
    protected int getItemViewType(int position, Goods bean) {
        // Every row uses the same layout and holder, so the single view type is always returned.
        return CANCEL_ORDER;
    }

    @Override
    protected View createItemView(Context context, ViewGroup parent, int viewType) {
        switch (viewType) {
            case CANCEL_ORDER: {
                return LayoutInflater.from(context).inflate(R.layout.balance_order_list_item, parent, false);
            }
        }
        // Only reached for a view type other than CANCEL_ORDER, which getItemViewType never
        // returns.
        return null;
    }

    @Override
    protected BaseHolder<Goods> createItemHolder(Context context, View view, int viewType, RecyclerView.ViewHolder parent) {
        switch (viewType) {
            case CANCEL_ORDER: {
                Holder holder = new Holder(context, view, this);
                // The holder keeps its own cancel listener; this bridge forwards to whatever
                // wrapper listener is current at click time, so setListener on the wrapper may be
                // called after holders exist.
                holder.setListener(id -> {
                    if (mListener != null) {
                        mListener.onCancel(id);
                    }
                });
                return holder;
            }
        }
        return null;
    }

    public void setListener(OnCancelListener listener) {
        mListener = listener;
    }

    @Override
    public void onHolderClicked(BaseHolder<Goods> holder) {
        // Clicking a row opens the goods detail; nothing happens while the holder has no bean or
        // the balance service was not resolved through ARouter.
        if (holder.getBean() != null && mBalanceService != null) {
            Goods goods = holder.getBean();
            mBalanceService.goToGoodsDetail(goods);
        }
    }

    class Holder extends BaseClickHolder<Goods> {

        AppCompatTextView mIvOrderId;
        AppCompatImageView mIvDesc;
        AppCompatTextView mTvTitle;
        AppCompatTextView mTvDesc;
        AppCompatTextView mTvDiscount;
        AppCompatTextView mTvPayHint;
        AppCompatTextView mTvPayMoney;
        AppCompatTextView mTvOrderState;
        AppCompatTextView mTvCancel;
        AppCompatTextView mTvPay;
        Group mBtnGroup;

        private final GradientDrawable mH2Drawable;
        private final GradientDrawable mR3Drawable;

        private OnCancelListener mListener;

        Holder(Context context, View view, BaseClickHolder.IClickListener<Goods> iClickListener) {
            super(context, view, iClickListener);

            mIvOrderId = view.findViewById(R.id.tv_order_id);
            mIvDesc = view.findViewById(R.id.iv_desc);
            mTvTitle = view.findViewById(R.id.tv_title);
            mTvDesc = view.findViewById(R.id.tv_desc);
            mTvDiscount = view.findViewById(R.id.tv_discount);
            mTvPayHint = view.findViewById(R.id.tv_pay_hint);
            mTvPayMoney = view.findViewById(R.id.tv_pay_money);
            mTvOrderState = view.findViewById(R.id.tv_order_state);
            mTvCancel = view.findViewById(R.id.tv_cancel);
            mTvPay = view.findViewById(R.id.tv_pay);
            mBtnGroup = view.findViewById(R.id.btnGroup);

            // Both button backgrounds are built once per holder and reused across rebinds.
            mH2Drawable = ShapeUtils.createRectStrokeRadius(R.color.color_W1, R.color.color_H2, 1, 2);
            mR3Drawable = ShapeUtils.createRectStrokeRadius(R.color.color_W1, R.color.color_R3, 1, 2);
            mTvCancel.setBackgroundDrawable(mH2Drawable);
            mTvPay.setBackgroundDrawable(mR3Drawable);

            mTvPay.setOnClickListener(view1 -> {
                VdsAgent.lambdaOnClick(view1);
                if (mBalanceService != null) {
                    // Pays the bound order through the balance service; skipped when the service
                    // was not found.
                    mBalanceService.payGoodsOldOrder(getBean());
                }
            });

            mTvCancel.setOnClickListener(v -> {
                VdsAgent.lambdaOnClick(v);
                if (mListener != null) {
                    // Sends the order uuid of the currently bound goods, so a recycled holder
                    // cancels the order it shows now, not the one it was created for.
                    mListener.onCancel(getBean().getUuid());
                }
            });
        }

        void setListener(OnCancelListener listener) {
            mListener = listener;
        }

        @Override
        protected void setContent(Context context, Goods goods) {
            if (goods != null) {
                OrderStateEnum state = OrderStateEnum.getStateEnumByState(goods.getStatus());
                // Only pending orders and those handling an existing order show the cancel and pay
                // buttons; every other state hides them.
                switch (state) {
                    case PENDING:
                    case HANDLE_EXISTING_ORDER:
                        mBtnGroup.setVisibility(View.VISIBLE);
                        break;
                    case CLOSED:
                    case PAYED:
                    case DELETED:
                    case ALL:
                    case READ_ASAP:
                    case ORDER_ASAP:
                    case APPOINTMENT:
                    case PENDING_REVIEW:
                    case PAID_PENDING_ASSESSMENT:
                        // Falls through into default, which only breaks, so the outcome is the
                        // same as a break here.
                        mBtnGroup.setVisibility(View.GONE);
                    default:
                        break;
                }
                mIvOrderId.setText("订单编号：" + goods.getUuid());
                mTvTitle.setText(goods.getTradeName());
                mTvDesc.setText(goods.getTradeDesc());
                // The discount line stays INVISIBLE rather than GONE when there is no deduction,
                // so it keeps its space and rows line up.
                if (goods.getCouponDeduction() > 0 || goods.getDepositDeduction() > 0 || goods.getPointDeduction() > 0) {
                    mTvDiscount.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(mTvDiscount, View.VISIBLE);
                } else {
                    mTvDiscount.setVisibility(View.INVISIBLE);
                    VdsAgent.onSetViewVisibility(mTvDiscount, View.INVISIBLE);
                }
                // amounts are in cents
                String coupon = "";
                if (goods.getCouponDeduction() > 0) {
                    // Deductions are joined in the order coupon, points, balance, comma-separated;
                    // a cent value of 250 shows as 2.5 before number2Round formats it.
                    coupon = "优惠券:-￥" + NumberFormatUtils.number2Round(goods.getCouponDeduction() / 100f);
                }
                if (goods.getPointDeduction() > 0) {
                    if (!"".equals(coupon)) {
                        coupon += ",";
                    }
                    coupon += "奖励金:-￥" + NumberFormatUtils.number2Round(goods.getPointDeduction() / 100f);
                }
                if (goods.getDepositDeduction() > 0) {
                    if (!"".equals(coupon)) {
                        coupon += ",";
                    }
                    coupon += "余额:-￥" + NumberFormatUtils.number2Round(goods.getDepositDeduction() / 100f);
                }
                mTvDiscount.setText(coupon);
                // actualPayment is in cents too, so 1999 becomes 19.99.
                mTvPayMoney.setText(NumberFormatUtils.number2Round(goods.getActualPayment() / 100f));
                mTvOrderState.setText(state.getDescription());
                String imageUrl = goods.getImgUrl();
                // An empty or null URL clears any earlier Glide request and shows the default image
                // directly instead of loading through Glide.
                if (TextUtils.isEmpty(imageUrl)) {
                    Glide.with(mIvDesc).clear(mIvDesc);
                    mIvDesc.setImageResource(R.drawable.balance_ic_pay_default);
                } else {
                    // The default image is used both as placeholder and on error, and corners are
                    // rounded by 4dp on all sides.
                    Glide.with(mIvDesc)
                            .asBitmap().load(imageUrl)
                            .error(R.drawable.balance_ic_pay_default)
                            .placeholder(R.drawable.balance_ic_pay_default)
                            .transform(new RoundedCornersTransformation(ScreenUtils.dp2px(4f), 0,
                                    RoundedCornersTransformation.CornerType.ALL))
                            .into(mIvDesc);
                }
            }
        }
    }
}
