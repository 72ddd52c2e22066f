package com.calnetor.iia.stockmarket.marketv3.stock.financedetail;

/**
 * The finance pages' requests: the finance summary and detail calls stand in the stock market's
 * common Request, which this one is.
 */
public class Request extends com.calnetor.iia.stockmarket.common.Request {
}
