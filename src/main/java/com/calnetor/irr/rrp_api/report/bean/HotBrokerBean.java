/*
 * Declares an empty report bean class with no fields or methods.
 */
package com.calnetor.irr.rrp_api.report.bean;

public class HotBrokerBean {
}
