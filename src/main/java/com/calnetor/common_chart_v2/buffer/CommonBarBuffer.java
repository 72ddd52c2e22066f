/*
 * Declares an empty bar buffer class in the v2 chart package.
 */
package com.calnetor.common_chart_v2.buffer;

public class CommonBarBuffer {
}
