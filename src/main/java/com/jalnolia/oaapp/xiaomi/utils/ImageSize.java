package com.jalnolia.oaapp.xiaomi.utils;

/** Width and height of a chat image, as BitmapUtil scales it. */
public class ImageSize {
    private int width;
    private int height;

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }
}
