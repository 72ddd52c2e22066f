/*
 * Holds one integer guide-type constant, used for global search report data.
 */
package com.calnetor.irr.gongyong.modules.guide;

public interface ESimpleGuideType {
    int GLOBAL_SEARCH_REPORT_DATA = 4096;
}
