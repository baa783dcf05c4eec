// Stand-in for yzq zxinglibrary's CaptureActivity, the camera's QR scan: it decodes the code in the image file that the
// Java system property "oa.scan.image" names (with zxing core; bar codes too unless the "zxingConfig" extra turns them
// off) and finishes at once: RESULT_OK with the text as the extra "codedContent", or RESULT_CANCELED when no code is
// read.
package com.yzq.zxinglibrary.android;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.yzq.zxinglibrary.bean.ZxingConfig;

import java.util.Collections;
import java.util.EnumMap;
import java.util.Map;

public class CaptureActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ZxingConfig config = (ZxingConfig) getIntent().getSerializableExtra("zxingConfig");
        String text = decode(System.getProperty("oa.scan.image"), config == null || config.isDecodeBarCode());
        if (text == null) {
            setResult(RESULT_CANCELED);
        } else {
            setResult(RESULT_OK, new Intent().putExtra("codedContent", text));
        }
        finish();
    }

    private static String decode(String path, boolean barCodes) {
        Bitmap bitmap = path == null ? null : BitmapFactory.decodeFile(path);
        if (bitmap == null) {
            return null;
        }
        int width = bitmap.getWidth(), height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        if (!barCodes) {
            hints.put(DecodeHintType.POSSIBLE_FORMATS, Collections.singletonList(BarcodeFormat.QR_CODE));
        }
        try {
            return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(
                    new RGBLuminanceSource(width, height, pixels))), hints).getText();
        } catch (Exception e) {
            return null;
        }
    }
}
