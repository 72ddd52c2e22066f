/*
 * Scheme values DegradeServiceImpl compares against, including the placeholder RouteHelper adds to
 * scheme-less links.
 */
package com.calnetor.irr.gongyong.comm.router;

class ARouterScheme {
    static final String NO_SCHEME = "noscheme";
    static final String HTTP = "http";
    static final String HTTPS = "https";
    static final String CALNETOR_RRP_APP = "datayesrrpapp";
}
