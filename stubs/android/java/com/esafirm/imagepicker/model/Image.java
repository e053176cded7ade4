// Stands in for esafirm's Android Image Picker model Image (com.github.esafirm:android-image-picker):
// the picked file's name and path.
package com.esafirm.imagepicker.model;

public class Image {
    private final String name;
    private final String path;

    public Image(String name, String path) {
        this.name = name;
        this.path = path;
    }

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }
}
