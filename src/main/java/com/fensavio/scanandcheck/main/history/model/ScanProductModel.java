/*
 * Holds a product's gtin, name, image link and time as strings fixed in the constructor; there are
 * no setters, so changing an entry means building a new instance.
 */
package com.fensavio.scanandcheck.main.history.model;

/** A scanned or favourite product, stored as JSON by PreferenceManager. */
public class ScanProductModel {
    private String gtin;
    private String name;
    private String imgLink;
    private String time;

    public ScanProductModel(String gtin, String name, String imgLink, String time) {
        this.gtin = gtin;
        this.name = name;
        this.imgLink = imgLink;
        this.time = time;
    }

    public String getGtin() {
        return gtin;
    }

    public String getName() {
        return name;
    }

    public String getImgLink() {
        return imgLink;
    }

    public String getTime() {
        return time;
    }
}
