package com.calnetor.iia.stockmarket.stockcompare.common;

/**
 * Posted on the bus when a comparison filter (period, industry level or columns) is saved, so the
 * open comparison tables load again.
 */
public class StockCompareFilterChangeEvent {
}
