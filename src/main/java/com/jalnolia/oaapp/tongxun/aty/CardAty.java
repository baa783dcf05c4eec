/*
 * Draws the user's card: the name and company come from stored preferences, and a QR code of
 * CARD_CODE is rendered pixel by pixel into a bitmap. The same text is encoded on every card.
 */
package com.jalnolia.oaapp.tongxun.aty;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.kongzue.baseframework.interfaces.Layout;
import com.kongzue.baseframework.util.Preferences;
import com.jalnolia.oaapp.R;
import com.jalnolia.oaapp.base.BaseAty;

/**
 * The user's card (parameter id = companyUserID): name, company and the QR code that the app's scanners take as
 * "open my card".
 */
@Layout(R.layout.aty_card)
public class CardAty extends BaseAty {
    /** The text that HomeFgt, ShenpiFgt and TongxunFgt read back from a scanned card. */
    public static final String CARD_CODE = "12345";

    @Override
    public void initViews() {
        // Preferences are read with the same string as both path and key.
        super.initViews();
        ((TextView) findViewById(R.id.tv_title)).setText("我的二维码");
        ((TextView) findViewById(R.id.tv_name)).setText(Preferences.getInstance().getString(me, "companyUserName", "companyUserName"));
        ((TextView) findViewById(R.id.tv_company)).setText(Preferences.getInstance().getString(me, "companyName", "companyName"));
        try {
            // The matrix is at least 400 by 400, and the bitmap takes its exact size.
            BitMatrix matrix = new QRCodeWriter().encode(CARD_CODE, BarcodeFormat.QR_CODE, 400, 400);
            Bitmap bitmap = Bitmap.createBitmap(matrix.getWidth(), matrix.getHeight(), Bitmap.Config.ARGB_8888);
            // Each dark module becomes a black pixel and each light one a white pixel.
            for (int x = 0; x < matrix.getWidth(); x++) {
                for (int y = 0; y < matrix.getHeight(); y++) {
                    bitmap.setPixel(x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
                }
            }
            ((ImageView) findViewById(R.id.iv_erweima)).setImageBitmap(bitmap);
        } catch (WriterException e) {
            // If encoding fails, the image view keeps its layout content.
            e.printStackTrace();
        }
    }

    @Override
    public void setEvents() {
        super.setEvents();
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
