/*
 * Works out a display size for a bitmap: the longer side is scaled down to at most 400 and a short
 * side under 150 is raised to 150. A null or recycled bitmap gives null.
 */
package com.jalnolia.oaapp.xiaomi.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class BitmapUtil {

    /**
     * 获取图片宽高
     * Bitmap b===传递进来的bitmap。
     * ImageSize===对应的宽和高。
     */
    public static ImageSize getImageSize(Bitmap b) {
        ImageSize size = new ImageSize();
        if (b == null) {
            return null;
        }
        if (b.isRecycled()) {
            return null;
        }
        // Reads the size by compressing to JPEG and decoding only the bounds, so the decode
        // allocates no pixels.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        b.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        byte[] datas = baos.toByteArray();
        try {
            baos.close();
        } catch (IOException e1) {
            e1.printStackTrace();
        }

        BitmapFactory.Options opt = new BitmapFactory.Options();
        opt.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(datas, 0, datas.length, opt);

        int bitmapWidth = opt.outWidth;
        int bitmapHeight = opt.outHeight;

        final int MAX_WIDTH = 400;// 最宽或者最高
        final int MIN_WIDTH_AND_HIGHT = 150;// 最小 宽或者最高

        // Integer division compares quotients, so 390x100 gives 0 > 0, which is false, and takes
        // the portrait branch, ending as 390x100.
        if (bitmapWidth / MAX_WIDTH > bitmapHeight / MAX_WIDTH) {

            if (bitmapWidth >= MAX_WIDTH) {
                size.setWidth(MAX_WIDTH);
                // Example: 1000x300 gives width 400 and height 300*400/1000 = 120, and height 300
                // is not below 150, so the result is 400x120.
                size.setHeight(bitmapHeight * MAX_WIDTH / bitmapWidth);
            } else {
                size.setWidth(bitmapWidth);
                size.setHeight(bitmapHeight);
            }
            // 避免出现这种 11111*40 很长 很窄得图片。 不等比例缩放。
            if (bitmapHeight < MIN_WIDTH_AND_HIGHT) {
                size.setHeight(MIN_WIDTH_AND_HIGHT);
                // Example: 2000x100 first becomes 400x20; then height is forced to 150, temp =
                // 2000*150/100 = 3000 exceeds 400, so the result is 400x150 and the aspect ratio
                // is not kept.
                int temp = bitmapWidth * MIN_WIDTH_AND_HIGHT / bitmapHeight;
                if (temp > MAX_WIDTH) {
                    // 这张图片 貌似真的很特殊。 好长好长好长。最宽或者最高 宽度全 占完。
                    size.setWidth(MAX_WIDTH);
                } else {
                    size.setWidth(temp);
                }

            }

        } else {
            // 竖直的 长方形
            if (bitmapHeight >= MAX_WIDTH) {
                size.setHeight(MAX_WIDTH);
                size.setWidth(bitmapWidth * MAX_WIDTH / bitmapHeight);
            } else {
                size.setHeight(bitmapHeight);
                size.setWidth(bitmapWidth);
            }

            if (bitmapWidth < MIN_WIDTH_AND_HIGHT) {
                size.setWidth(MIN_WIDTH_AND_HIGHT);
                int temp = bitmapHeight * MIN_WIDTH_AND_HIGHT / bitmapWidth;
                if (temp > MAX_WIDTH) {
                    // 这张图片 貌似真的很特殊。 好长好长好长。最宽或者最高 宽度全 占完。
                    size.setHeight(MAX_WIDTH);
                } else {
                    size.setHeight(temp);
                }
            }
        }

        return size;
    }

}
