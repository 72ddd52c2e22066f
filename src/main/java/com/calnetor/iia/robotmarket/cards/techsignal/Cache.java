package com.calnetor.iia.robotmarket.cards.techsignal;

import android.util.LruCache;

import com.calnetor.iia.robotmarket.cards.BaseCardBean;

/**
 * The technical signal cards' charts already built, by the card, so a card scrolled back into view
 * shows its chart without loading it again.
 */
enum Cache {
    INSTANCE;

    private final LruCache<BaseCardBean<TechSignalBean.DataBean>, TechSignalCardBean> mCache = new LruCache<>(20);

    TechSignalCardBean get(BaseCardBean<TechSignalBean.DataBean> cardBean) {
        return cardBean == null ? null : mCache.get(cardBean);
    }

    void put(BaseCardBean<TechSignalBean.DataBean> cardBean, TechSignalCardBean bean) {
        if (cardBean != null && bean != null) {
            mCache.put(cardBean, bean);
        }
    }
}
