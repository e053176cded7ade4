/*
 * Result of the image create call, reusing the product model's Image type for the saved image.
 */
package com.fensavio.scanandcheck.core.api.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.fensavio.base.services.api.BaseResponse;

public class SaveImageResponse extends BaseResponse {

    @SerializedName("body")
    @Expose
    private GetInfoProductByBarcode.Image image;

    public GetInfoProductByBarcode.Image getImage() {
        return image;
    }

    public void setImage(GetInfoProductByBarcode.Image image) {
        this.image = image;
    }

    @Override
    public String toString() {
        return "SaveImageResponse{" +
                "image=" + image +
                '}';
    }
}
