package com.calnetor.iia.stockmarket.marketv3.plate.stock;

import com.calnetor.iia.stockmarket.marketv3.index.stock.Presenter;
import com.calnetor.iia.stockmarket.marketv3.index.stock.RvWrapper;
import com.calnetor.iia.stockmarket.marketv3.index.stock.StockFragment;

/**
 * Constituent-stock tab of a plate detail page: the index tab's list, loaded from the plate
 * service by the plate's id and type.
 */
public class AreaStockFragment extends StockFragment {

    public static AreaStockFragment newInstance(String plateId, String plateType) {
        AreaStockFragment fragment = new AreaStockFragment();
        fragment.setArguments(createArguments(plateId, plateType));
        return fragment;
    }

    @Override
    protected Presenter createPresenter(RvWrapper rvWrapper, String secId, String type) {
        return new AreaPresenter(getContext(), rvWrapper, bindToLifecycle(), secId, type);
    }
}
