package com.calnetor.iia.servicestock.service;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * The provider at /servicestock/news. Nothing in the app asks it for more than its start.
 */
public class StockStockImpl implements IProvider {

    @Override
    public void init(Context context) {
    }
}
