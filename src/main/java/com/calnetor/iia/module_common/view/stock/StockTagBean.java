package com.calnetor.iia.module_common.view.stock;

/**
 * One stock tag: its name (key), its change (value, null when unknown) and the object it stands for.
 */
public class StockTagBean {

    private final String key;
    private final Double value;
    private final Object object;

    public StockTagBean(String key, Double value, Object object) {
        this.key = key;
        this.value = value;
        this.object = object;
    }

    public String getKey() {
        return key;
    }

    public Double getValue() {
        return value;
    }

    public Object getObject() {
        return object;
    }
}
