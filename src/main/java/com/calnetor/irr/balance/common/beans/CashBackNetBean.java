/*
 * Holds the cash-back account reply: a message plus a Content object with three cent amounts.
 * Every field has a getter and no setter. An amount of 1250 stands for 12.50 yuan.
 */
package com.calnetor.irr.balance.common.beans;

/**
 * The cash-back account (pay2 account/balance): message SUCCESS on success, amounts in cents in content.
 */
public class CashBackNetBean {
    private String message;
    private CashBackNetBean.Content content;

    public String getMessage() {
        return message;
    }

    public CashBackNetBean.Content getContent() {
        return content;
    }

    /**
     * Content is a nested object and is read only through getContent().
     */
    public static class Content {
        private long totalWithdrawal;
        private long available;
        private long balance;

        public long getTotalWithdrawal() {
            return totalWithdrawal;
        }

        public long getAvailable() {
            return available;
        }

        public long getBalance() {
            return balance;
        }
    }
}
