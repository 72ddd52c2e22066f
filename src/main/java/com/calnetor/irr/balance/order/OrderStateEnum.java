package com.calnetor.irr.balance.order;

/**
 * The states of an order: state is the name the order-list query takes (empty for every order),
 * status the number an order carries, description the words an order of it shows.
 */
public enum OrderStateEnum {
    ALL(-1, "", "全部"),
    PENDING(0, "PENDING", "待支付"),
    PAYED(1, "PAYED", "已支付"),
    CLOSED(2, "CLOSED", "已关闭"),
    DELETED(3, "DELETED", "已删除"),
    HANDLE_EXISTING_ORDER(4, "HANDLE_EXISTING_ORDER", "待处理"),
    READ_ASAP(5, "READ_ASAP", "待阅读"),
    ORDER_ASAP(6, "ORDER_ASAP", "待下单"),
    APPOINTMENT(7, "APPOINTMENT", "已预约"),
    PENDING_REVIEW(8, "PENDING_REVIEW", "待审核"),
    PAID_PENDING_ASSESSMENT(9, "PAID_PENDING_ASSESSMENT", "待评估");

    private final int status;
    private final String state;
    private final String description;

    OrderStateEnum(int status, String state, String description) {
        this.status = status;
        this.state = state;
        this.description = description;
    }

    public int getStatus() {
        return status;
    }

    public String getState() {
        return state;
    }

    /** What an order of this state shows as its state. */
    public String getDescription() {
        return description;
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
