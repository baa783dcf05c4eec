package com.jalnolia.oaapp.xiaomi.utils;

import android.app.Activity;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.jalnolia.oaapp.R;

/**
 * Each method opens PictureSelector for mContext. The selection comes back in mContext's
 * onActivityResult under the given code.
 */
public class PictureFileUtil {
    /**
     * 打开相册
     */
    public static void openGalleryPic(Activity mContext, int code) {
        // Up to six images, picked without cropping. Files under 100 KB skip compression.
        PictureSelector.create(mContext)
                .openGallery(PictureMimeType.ofImage())//.ofAll()全部.ofImage()图片.ofVideo()视频.ofAudio()音频
                .theme(R.style.picture_my_style)//主题样式
                .maxSelectNum(6)// 最大图片选择数量
                .minSelectNum(1)// 最小选择数量
                .imageSpanCount(3)// 每行显示个数
                .selectionMode(PictureConfig.MULTIPLE)// 多选 or 单选PictureConfig.MULTIPLE or PictureConfig.SINGLE
                .previewImage(true)// 是否可预览图片
                .previewVideo(true)// 是否可预览视频
                .enablePreviewAudio(true) // 是否可播放音频
                .isCamera(false)// 是否显示拍照按钮
                .isZoomAnim(true)// 图片列表点击 缩放效果
                .enableCrop(false)// 是否裁剪
                .compress(true)// 是否压缩
                .synOrAsy(true)// 同步true或异步false 压缩
                .glideOverride(160, 160)// glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                .hideBottomControls(true)// 是否显示uCrop工具栏
                .isGif(true)// 是否显示gif图片
                .freeStyleCropEnabled(true)// 裁剪框是否可拖拽
                .previewEggs(true)//预览图片时 是否增强左右滑动图片体验(图片滑动一半即可看到上一张是否选中)
                .minimumCompressSize(100)// 小于多少kb的图片不压缩
                .forResult(code);//结果回调onActivityResult code
    }
    /**
     * Exactly one image is allowed even in MULTIPLE mode, because maxSelectNum is 1. Cropping is
     * turned on, with a free-style frame that can be dragged and scaled.
     */
    public static void openGalleryPic1(Activity mContext, int code) {
        PictureSelector.create(mContext)
                .openGallery(PictureMimeType.ofImage())//.ofAll()全部.ofImage()图片.ofVideo()视频.ofAudio()音频
                .theme(R.style.picture_my_style)//主题样式
                .maxSelectNum(1)// 最大图片选择数量
                .minSelectNum(1)// 最小选择数量
                .imageSpanCount(3)// 每行显示个数
                .selectionMode(PictureConfig.MULTIPLE)// 多选 or 单选PictureConfig.MULTIPLE or PictureConfig.SINGLE
                .previewImage(true)// 是否可预览图片
                .previewVideo(true)// 是否可预览视频
                .enablePreviewAudio(true) // 是否可播放音频
                .isCamera(false)// 是否显示拍照按钮
                .isZoomAnim(true)// 图片列表点击 缩放效果
                .enableCrop(true)// 是否裁剪
                .showCropFrame(true)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                .showCropGrid(true)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                .compress(true)// 是否压缩
                .synOrAsy(true)// 同步true或异步false 压缩
                .glideOverride(160, 160)// glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                .hideBottomControls(true)// 是否显示uCrop工具栏
                .isGif(true)// 是否显示gif图片
                .freeStyleCropEnabled(true)// 裁剪框是否可拖拽
                .previewEggs(true)//预览图片时 是否增强左右滑动图片体验(图片滑动一半即可看到上一张是否选中)
                .minimumCompressSize(100)// 小于多少kb的图片不压缩
                .scaleEnabled(true)// 裁剪是否可放大缩小图片
                .forResult(code);//结果回调onActivityResult code
    }
    /**
     * 打开视频
     */
    public static void openGalleryAudio1(Activity mContext, int code) {
        // Opens videos only, allowing one to three selections with no cropping.
        PictureSelector.create(mContext)
                .openGallery(PictureMimeType.ofVideo())
                .theme(R.style.picture_my_style)//主题样式
                .maxSelectNum(3)// 最大图片选择数量
                .minSelectNum(1)// 最小选择数量
                .imageSpanCount(3)// 每行显示个数
                .previewImage(true)// 是否可预览图片
                .previewVideo(true)// 是否可预览视频
                .enablePreviewAudio(true) // 是否可播放音频
                .isCamera(false)// 是否显示拍照按钮
                .isZoomAnim(true)// 图片列表点击 缩放效果
                .enableCrop(false)// 是否裁剪
                .compress(true)// 是否压缩
                .synOrAsy(true)// 同步true或异步false 压缩
                .glideOverride(160, 160)// glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                .hideBottomControls(true)// 是否显示uCrop工具栏
                .isGif(true)// 是否显示gif图片
                .freeStyleCropEnabled(true)// 裁剪框是否可拖拽
                .previewEggs(true)//预览图片时 是否增强左右滑动图片体验(图片滑动一半即可看到上一张是否选中)
                .minimumCompressSize(100)// 小于多少kb的图片不压缩
                .forResult(code);//结果回调onActivityResult code
    }
    /**
     * 打开视频
     */
    public static void openGalleryAudio(Activity mContext, int code) {
        // No maxSelectNum is set here, so PictureSelector's own default limit applies.
        PictureSelector.create(mContext)
                .openGallery(PictureMimeType.ofVideo())
                .theme(R.style.picture_my_style)//主题样式
                .minSelectNum(1)// 最小选择数量
                .imageSpanCount(3)// 每行显示个数
                .previewImage(true)// 是否可预览图片
                .previewVideo(true)// 是否可预览视频
                .enablePreviewAudio(true) // 是否可播放音频
                .isCamera(false)// 是否显示拍照按钮
                .isZoomAnim(true)// 图片列表点击 缩放效果
                .enableCrop(false)// 是否裁剪
                .compress(true)// 是否压缩
                .synOrAsy(true)// 同步true或异步false 压缩
                .glideOverride(160, 160)// glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                .hideBottomControls(true)// 是否显示uCrop工具栏
                .isGif(true)// 是否显示gif图片
                .freeStyleCropEnabled(true)// 裁剪框是否可拖拽
                .previewEggs(true)//预览图片时 是否增强左右滑动图片体验(图片滑动一半即可看到上一张是否选中)
                .minimumCompressSize(100)// 小于多少kb的图片不压缩
                .forResult(code);//结果回调onActivityResult code
    }
    /**
     * 打开文件
     */
    public static void openFile(Activity mContext, int code) {
    }
}
