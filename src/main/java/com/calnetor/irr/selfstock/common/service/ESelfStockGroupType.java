/*
 * Holds the group id, -1, given to the placeholder group when logged out.
 */
package com.calnetor.irr.selfstock.common.service;

class ESelfStockGroupType {
    static int NO_LOGIN = -1;
}
