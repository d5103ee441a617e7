/*
 * Holds a set of categories as two parallel arrays, one of names and one of pictures, plus a
 * single int ID. The two-argument constructor sets only the arrays and leaves the ID at 0, while
 * the empty constructor leaves everything for the setters.
 */
package com.eldelin.panonia2.models;

import android.graphics.drawable.Drawable;

public class CategoriesData {

    private String[] categoryNames;
    private Drawable[] categoryPictures;
    private int categoryID;

    public CategoriesData() {

    }

    /**
     * Both arrays are kept by reference, and nothing compares their lengths.
     */
    public CategoriesData(String[] categoryNames, Drawable[] categoryPictures) {
        this.categoryNames = categoryNames;
        this.categoryPictures = categoryPictures;
    }

    public String[] getCategoryNames() {
        return categoryNames;
    }

    public void setCategoryNames(String[] categoryNames) {
        this.categoryNames = categoryNames;
    }

    public Drawable[] getCategoryPictures() {
        return categoryPictures;
    }

    public void setCategoryPictures(Drawable[] categoryPictures) {
        this.categoryPictures = categoryPictures;
    }

    public int getCategoryID() {
        return categoryID;
    }

    public void setCategoryID(int categoryID) {
        this.categoryID = categoryID;
    }

}
