/*
 * Holds the orders of the ordersByContact reply; the list starts empty, not null, until it is set.
 */
package com.garreza.perfectlookz.been;

import java.util.ArrayList;
import java.util.List;

/**
 * The orders of the ordersByContact reply.
 */
public class OrderListBeen {

    private List<OrderList> orderList = new ArrayList<OrderList>();

    public List<OrderList> getOrderList() {
        return orderList;
    }

    public void setOrderList(List<OrderList> orderList) {
        this.orderList = orderList;
    }
}
