/*
 * An empty class with no fields, so getSixIndexInfo's result carries no readable data.
 */
package com.calnetor.irr.rrp_api.servicestock.bean;

public class SixIndexBean {
}
