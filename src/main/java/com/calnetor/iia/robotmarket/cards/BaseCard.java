/*
 * Adapts a single card bean into one RecyclerView section. The bean's card type becomes the view
 * type. At bind time the card pushes its lifecycle transformer, market service, header title and
 * icon, and icon click listener into a BaseCardHolder, and only then runs the superclass bind.
 * Callers set these through the setters before binding, and the close button in each created view
 * is wired to a throttled click handler.
 */
package com.calnetor.iia.robotmarket.cards;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.calnetor.common_view.holder.BaseHolder;
import com.calnetor.iia.module_common.base.adapter.vlayout.BaseSingleSubAdapter;
import com.calnetor.iia.module_common.base.holder.BaseRecyclerHolder;
import com.calnetor.iia.robotmarket.R;
import com.calnetor.irr.rrp_api.servicestock.IStockMarketService;
import com.jakewharton.rxbinding2.view.RxView;
import com.trello.rxlifecycle3.LifecycleTransformer;

import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

public abstract class BaseCard<T> extends BaseSingleSubAdapter<BaseCardBean<T>> {

    private LifecycleTransformer mLifecycleTransformer;
    protected IStockMarketService mMarketService;
    private CardBean cardBean;
    private View.OnClickListener listener;
    private OnCancelTopListener clickListener;

    /**
     * bean supplies the header title and icon applied in onBindViewHolder; the two-argument
     * constructor leaves it null until setCardBean is called.
     */
    public BaseCard(Context context, BaseCardBean<T> cardBean, CardBean bean) {
        super(context, cardBean);
        this.cardBean = bean;
    }

    public BaseCard(Context context, BaseCardBean<T> cardBean) {
        super(context, cardBean);
    }

    @Override
    protected void onCreateView(View view) {
        super.onCreateView(view);
        initCancelTopEvent(view);
    }

    private void initCancelTopEvent(View view) {
        if (view == null) {
            return;
        }
        View viewById = view.findViewById(R.id.iv_close);
        // throttleFirst lets only the first click through in any 500 ms window, so a double tap
        // fires the handler once.
        RxView.clicks(viewById)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        onCancelTop(getBean());
                    }
                });
    }


    @Override
    public int getItemViewType(int position) {
        BaseCardBean<T> tBaseCardBean = getBean();
        if (tBaseCardBean != null) {
            // The bean's card type is the view type; with no bean the method returns 0.
            return tBaseCardBean.getCardType();
        }
        return 0;
    }

    private void onCancelTop(BaseCardBean<T> bean) {

    }

    @Override
    public void onBindViewHolder(BaseRecyclerHolder<BaseCardBean<T>> holder, int position) {
        // Only holders extending BaseCardHolder receive the shared lifecycle, service and header
        // settings; other holders go straight to the superclass bind.
        BaseHolder<BaseCardBean<T>> holder1 = holder.getHolder();
        if (holder1 instanceof BaseCardHolder) {
            BaseCardHolder<BaseCardBean<T>> holder2 = (BaseCardHolder<BaseCardBean<T>>) holder1;
            holder2.setLifecycle(mLifecycleTransformer);
            holder2.setMarketService(mMarketService);
            if (cardBean != null) {
                // An empty title or a non-positive icon resource leaves whatever the header
                // already shows.
                if (!TextUtils.isEmpty(cardBean.getTitle())) {
                    holder2.setTitle(cardBean.getTitle());
                }
                if (cardBean.getIconRes() > 0) {
                    holder2.setCircleIcon(cardBean.getIconRes());
                }
            }
            // A null listener is not passed on, so a reused holder keeps any listener it was given
            // earlier.
            if (listener != null) {
                holder2.setOnIconClickListener(listener);
            }
        }
        super.onBindViewHolder(holder, position);
    }

    /**
     * Returns this so that setMarketService and setLifecycle can be chained when the card is
     * built.
     */
    public BaseCard setMarketService(IStockMarketService valueComputeService) {
        mMarketService = valueComputeService;
        return this;
    }

    public BaseCard setLifecycle(LifecycleTransformer lifecycleTransformer) {
        mLifecycleTransformer = lifecycleTransformer;
        return this;
    }

    public void setCardBean(CardBean cardBean) {
        this.cardBean = cardBean;
    }

    public void setIconClickListener(View.OnClickListener listener) {
        this.listener = listener;
    }

    public void setOnCancelTopListener(OnCancelTopListener listener) {
        this.clickListener = listener;
    }

    public interface OnCancelTopListener {
        void onSuccess();
        void onFailed();
    }

}
