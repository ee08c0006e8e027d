package com.garreza.perfectlookz.been;

/**
 * One home screen tile: a category name and the drawable shown for it.
 */
public class HomeStyleBeen {

    private String name;
    /**
     * A drawable resource id, taken from the home screen's icon array.
     */
    private int image;

    public HomeStyleBeen(String name, int image) {
        this.name = name;
        this.image = image;
    }

    public String getName() {
        return name;
    }

    public int getImage() {
        return image;
    }
}
