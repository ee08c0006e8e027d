/*
 * Mirrors the showCategory reply. Both lists start empty, not null, so getCategory and
 * getSubCategory return an empty list when nothing fills them, and the home screen's loop then
 * adds nothing.
 */
package com.garreza.perfectlookz.been;

import java.util.ArrayList;
import java.util.List;

/**
 * The category list of the showCategory reply: {"category":[{"id","name","subCategory":[...]}]}.
 */
public class StyleCategory {

    private List<Category> category = new ArrayList<Category>();

    public List<Category> getCategory() {
        return category;
    }

    public static class Category {
        private String name;
        private List<SubCategory> subCategory = new ArrayList<SubCategory>();

        public String getName() {
            return name;
        }

        public List<SubCategory> getSubCategory() {
            return subCategory;
        }
    }
}
