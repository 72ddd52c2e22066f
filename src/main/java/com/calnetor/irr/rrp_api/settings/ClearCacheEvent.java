/*
 * An empty class with no fields or methods, so its instances carry no data.
 */
package com.calnetor.irr.rrp_api.settings;

public class ClearCacheEvent {
}
