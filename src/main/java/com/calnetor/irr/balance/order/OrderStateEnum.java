package com.calnetor.irr.balance.order;

/**
 * The states of an order: state is the name the order-list query takes (empty for every order),
 * status the number an order carries.
 */
public enum OrderStateEnum {
    ALL(-1, ""),
    PENDING(0, "PENDING"),
    PAYED(1, "PAYED"),
    CLOSED(2, "CLOSED"),
    DELETED(3, "DELETED"),
    HANDLE_EXISTING_ORDER(4, "HANDLE_EXISTING_ORDER"),
    READ_ASAP(5, "READ_ASAP"),
    ORDER_ASAP(6, "ORDER_ASAP"),
    APPOINTMENT(7, "APPOINTMENT"),
    PENDING_REVIEW(8, "PENDING_REVIEW"),
    PAID_PENDING_ASSESSMENT(9, "PAID_PENDING_ASSESSMENT");

    private final int status;
    private final String state;

    OrderStateEnum(int status, String state) {
        this.status = status;
        this.state = state;
    }

    public int getStatus() {
        return status;
    }

    public String getState() {
        return state;
    }

    /** The state of an order's status number; an unknown number counts as ALL. */
    public static OrderStateEnum getStateEnumByState(int status) {
        for (OrderStateEnum value : values()) {
            if (value.status == status) {
                return value;
            }
        }
        return ALL;
    }
}
