/*
 * Has no fields; its type alone is the signal.
 */
package com.calnetor.irr.rrp_api.news.event;

public class NewsSubscribeChangeEvent {
}
