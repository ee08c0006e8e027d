package com.garreza.perfectlookz.been;

/**
 * One row of the flat order history list: a service with its order id and date.
 */
public class OrderHistoryListItem {

    /**
     * No setters: these fields are filled only by deserialization. A key missing from the reply
     * leaves its field null.
     */
    private String name;
    private Integer price;
    private Integer orderId;
    private String serviceDate;

    public String getName() {
        return name;
    }

    public Integer getPrice() {
        return price;
    }

    public Integer getOrderId() {
        return orderId;
    }

    public String getServiceDate() {
        return serviceDate;
    }
}
