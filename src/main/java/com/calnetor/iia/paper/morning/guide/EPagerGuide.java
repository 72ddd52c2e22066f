/*
 * Holds a single guide flag constant, the lone bit 1 << 4 (16).
 */
package com.calnetor.iia.paper.morning.guide;

public interface EPagerGuide {
    long MORNING_PAPER_POSITIVE_GUIDE = 1 << 4;
}
