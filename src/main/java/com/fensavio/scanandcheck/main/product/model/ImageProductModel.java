/*
 * Holds an id, a url and a type for one image cell; all three are fixed at construction and read
 * through getters, with the url kept as given.
 */
package com.fensavio.scanandcheck.main.product.model;

/** type 0 is an image, 1 the "add image" cell. */
public class ImageProductModel {
    private int id;
    private String url;
    private int type;

    public ImageProductModel(int id, String url, int type) {
        this.id = id;
        this.url = url;
        this.type = type;
    }

    public int getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }

    public int getType() {
        return type;
    }
}
