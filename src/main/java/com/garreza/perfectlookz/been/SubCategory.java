package com.garreza.perfectlookz.been;

/**
 * One service of a category, as the showCategory reply lists it and as an order sends it.
 */
public class SubCategory {

    private Integer id;
    private String name;
    /**
     * The cart total unboxes this, so every service put in the cart needs a price.
     */
    private Integer price;
    private String disc;
    private String status;

    public String getName() {
        return name;
    }

    public Integer getPrice() {
        return price;
    }

    public String getDisc() {
        return disc;
    }
}
