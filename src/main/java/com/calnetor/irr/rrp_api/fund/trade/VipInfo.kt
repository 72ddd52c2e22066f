package com.calnetor.irr.rrp_api.fund.trade

/**
 * The DG membership state sent with a fund's trade check. No caller reads its fields yet.
 */
class VipInfo
