/*
 * Holds one service of a placed order. Its id and status can only be set; name, disc and price can
 * be set and read back.
 */
package com.garreza.perfectlookz.been;

/**
 * One service of a placed order, as the ordersByContact reply lists it.
 */
public class SubCategoryList {

    private Integer id;
    private String name;
    private String disc;
    private String status;
    /**
     * An Integer, so it is null when never set, and a caller that unboxes it must check for that.
     */
    private Integer price;

    public void setId(Integer id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDisc() {
        return disc;
    }

    public void setDisc(String disc) {
        this.disc = disc;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public Integer getPrice() {
        return price;
    }

    public void setPrice(Integer price) {
        this.price = price;
    }
}
