/*
 * Placeholder host text, matching what RouteHelper inserts into host-less links.
 */
package com.calnetor.irr.gongyong.comm.router;

class ARouterHost {
    static final String NO_HOST = "nohost";
}
