/*
 * Declares no members, so an instance holds no values.
 */
package com.calnetor.irr.rrp_api.forecast.bean;

public class TurnoverBean {
}
