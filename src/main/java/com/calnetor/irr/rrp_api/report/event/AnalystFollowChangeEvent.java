/*
 * Declares an empty class with no fields; its type is its only content.
 */
package com.calnetor.irr.rrp_api.report.event;

public class AnalystFollowChangeEvent {
}
