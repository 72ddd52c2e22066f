/*
 * Route path constants for the account-opening screen and its declaration screen, both under the
 * rrpmy prefix.
 */
package com.calnetor.irr.my;

public interface RouterPath {
    /**
     * 开户
     */
    String HK_ACCOUNT_OPEN = "/rrpmy/hk/account/open";

    /**
     * 开户声明
     */
    String HK_DECLARATION = "/rrpmy/hk/declaration";

}
