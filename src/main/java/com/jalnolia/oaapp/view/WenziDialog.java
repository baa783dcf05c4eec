/*
 * Shows a text message in a dialog themed with share_style, and turns each face marker in the text
 * into an inline image. onCreate either sets the text as is or passes it through handler. handler
 * scans the text with a regex and lays an animated gif from assets over each marker. When the gif
 * cannot be loaded, it uses a static png from assets instead. Tapping either the text or the
 * surrounding layout dismisses the dialog.
 */
package com.jalnolia.oaapp.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalnolia.oaapp.R;
import com.jalnolia.oaapp.gif.AnimatedGifDrawable;
import com.jalnolia.oaapp.gif.AnimatedImageSpan;

import java.io.IOException;
import java.io.InputStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 查看文字信息的dialog
 * */
public class WenziDialog extends Dialog {

    private Context context;
    /**
     * Raw message to show; it must be non-null because onCreate calls contains on it.
     */
    private String text;

    public WenziDialog(Context context,String text) {
        super(context, R.style.share_style);//自定义dialog样式的主题
        this.context=context;
        this.text=text;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wenzi_dialog);//设置布局


        TextView tv=findViewById(R.id.tv);
        LinearLayout ll=findViewById(R.id.ll);

        // This cheap contains test skips the whole regex pass when no marker prefix appears
        // anywhere in the text.
        if (text.contains("#[face/png/")) {

            tv.setText(handler(tv,text));

        }else{

            tv.setText(text);

        }

        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dismiss();

            }
        });

        ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dismiss();

            }
        });


    }



    /**
     * Returns the content with image spans laid over the markers. The characters themselves stay
     * in place, so any marker whose images fail to load still shows as raw text.
     */
    private SpannableStringBuilder handler(TextView textView, String content) {
        SpannableStringBuilder sb = new SpannableStringBuilder(content);
        // Requires exactly three digits between the prefix and the suffix, as in
        // "#[face/png/f_static_123.png]#".
        String regex = "(\\#\\[face/png/f_static_)\\d{3}(.png\\]\\#)";
        Pattern sinaPatten = Pattern.compile(regex);
        Matcher matcher = sinaPatten.matcher(content);
        while (matcher.find()) {
            String faceName = matcher.group();
            try {

                // 表情编号对应 assets 中的 gif 文件名
                String gifName ="face/gif/f"+faceName.substring(20, faceName.length() - 6) + ".gif";

                // The 20-character prefix and the 6-character suffix are cut off, so
                // "#[face/png/f_static_123.png]#" yields "123" and the asset "face/gif/f123.gif".
                InputStream inputStream= context.getAssets().open(gifName);
                AnimatedGifDrawable drawable = new AnimatedGifDrawable(inputStream, new AnimatedGifDrawable.UpdateListener() {
                    @Override
                    public void update() {

                        // The drawable calls update as its frames change. postInvalidate can be
                        // called from any thread, so the TextView redraws with the new frame
                        // whichever thread the drawable updates on.
                        textView.postInvalidate();

                    }
                });

                // The offsets come from a matcher over the same string the builder was made from.
                // setSpan does not change the text, so the offsets stay valid for later matches.
                sb.setSpan(new AnimatedImageSpan(drawable), matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                inputStream.close();

            } catch (Exception e) {

                // gif 加载失败时改用 assets 中的静态 png
                String pngName=faceName.substring(2,faceName.length()-2);
                try {

                    // Any failure in the gif path lands here, including a missing gif asset.
                    // Cutting the two-character "#[" and "]#" leaves "face/png/f_static_123.png"
                    // as the asset path.
                    InputStream inputStream= context.getAssets().open(pngName);
                    Bitmap bmp = BitmapFactory.decodeStream(inputStream);//这种方式图片大小是按照原图片去显示

                    ImageSpan imageSpan = new ImageSpan(context,bmp);
                    // If the png also fails to open, no span is set and the marker stays visible
                    // as plain text.
                    sb.setSpan(imageSpan, matcher.start(), matcher.end(),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);


                } catch (IOException e1) {
                    e1.printStackTrace();
                }
                e.printStackTrace();
            }
        }
        return sb;
    }
}
