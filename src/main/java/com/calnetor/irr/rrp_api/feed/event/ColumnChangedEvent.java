/*
 * An empty marker class that carries no data, only its type.
 */
package com.calnetor.irr.rrp_api.feed.event;

public class ColumnChangedEvent {
}
