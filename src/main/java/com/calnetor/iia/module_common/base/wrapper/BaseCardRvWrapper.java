/*
 * The class fits cards into BaseMoreRecyclerWrapper's row hooks. getItemViewType asks getCardType,
 * createItemView asks createCardView and sizes the card, and createItemHolder gives each row a
 * BaseHolder whose setContent passes the bean to setCardContent. A scroll listener, added in each
 * constructor after super, relays the list's scroll callbacks to two hooks that do nothing by
 * default.
 */
package com.calnetor.iia.module_common.base.wrapper;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.calnetor.common_view.holder.BaseHolder;
import com.calnetor.iia.module_common.base.card.BaseCardView;
import com.calnetor.iia.module_common.base.viewmodel.BasePageViewModel;
import com.calnetor.iia.module_common.view.EThemeColor;

/**
 * A paged list whose rows are cards: createCardView makes the card of a row type (getCardType),
 * setCardContent fills it with the row's bean. Cards are told when they come into sight and leave
 * it as they are attached to and detached from the list; scrolling reaches onScrollStateChanged
 * and onScrolled.
 */
public abstract class BaseCardRvWrapper<T> extends BaseMoreRecyclerWrapper<T> {

    public BaseCardRvWrapper(Context context, View rootView, EThemeColor themeColor) {
        super(context, rootView, themeColor);
        addScrollListener();
    }

    public BaseCardRvWrapper(Context context, View rootView, EThemeColor themeColor, BasePageViewModel<T> viewModel) {
        super(context, rootView, themeColor, viewModel);
        addScrollListener();
    }

    private void addScrollListener() {
        // A listener is added only if mRecyclerView is set when the super constructor returns;
        // otherwise the scroll hooks are never called.
        if (mRecyclerView != null) {
            mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    BaseCardRvWrapper.this.onScrollStateChanged(recyclerView, newState);
                }

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    BaseCardRvWrapper.this.onScrolled(recyclerView, dx, dy);
                }
            });
        }
    }

    /**
     * The card must not be null, since createItemView sets its layout params straight away.
     */
    protected abstract BaseCardView createCardView(Context context, ViewGroup parent, int viewType);

    protected abstract void setCardContent(Context context, BaseCardView cardView, T bean);

    /**
     * The default 0 gives every row one type, so a single card class serves the whole list.
     */
    protected int getCardType(int position, T bean) {
        return 0;
    }

    protected void onScrollStateChanged(RecyclerView recyclerView, int newState) {
    }

    protected void onScrolled(RecyclerView recyclerView, int dx, int dy) {
    }

    @Override
    protected int getItemViewType(int position, T bean) {
        return getCardType(position, bean);
    }

    @Override
    protected View createItemView(Context context, ViewGroup parent, int viewType) {
        BaseCardView card = createCardView(context, parent, viewType);
        // The card fills the list's width and takes its own height, replacing any layout params
        // createCardView gave it.
        card.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return card;
    }

    @Override
    protected BaseHolder<T> createItemHolder(Context context, View convertView, int type, RecyclerView.ViewHolder holder) {
        return new BaseHolder<T>(context, convertView) {
            @Override
            protected void setContent(Context context, T bean) {
                // The row view is cast to BaseCardView, so it must be the card that createItemView
                // returned.
                setCardContent(context, (BaseCardView) convertView, bean);
            }
        };
    }
}
