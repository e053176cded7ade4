/*
 * Holds one comment's author name, avatar, text, float rate and date, all fixed in the
 * constructor; the date is kept as the string given, with no parsing, and an id is stored
 * alongside the shown values.
 */
package com.fensavio.scanandcheck.main.product.model;

public class CommentModel {
    private int id;
    private String userName;
    private String avatar;
    private String comment;
    private float rate;
    private String date;

    public CommentModel(int id, String userName, String avatar, String comment, float rate, String date) {
        this.id = id;
        this.userName = userName;
        this.avatar = avatar;
        this.comment = comment;
        this.rate = rate;
        this.date = date;
    }

    public String getUserName() {
        return userName;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getComment() {
        return comment;
    }

    public float getRate() {
        return rate;
    }

    public String getDate() {
        return date;
    }
}
