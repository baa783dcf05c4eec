/*
 * A TextView that re-breaks its text character by character to fit the view's inner width, writing
 * explicit line breaks into the text instead of leaving wrapping to the view. setAdaptiveText
 * stores the raw text, then replaces it with the output of adaptiveText, which measures each
 * character with the view's own paint.
 */
package com.jalnolia.oaapp.view;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

import io.reactivex.annotations.Nullable;

public class SDAdaptiveTextView extends TextView {
    public SDAdaptiveTextView(Context context) {
        super(context);
    }

    public SDAdaptiveTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public SDAdaptiveTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 按控件可用宽度逐字符自适应换行
     */
    public void setAdaptiveText(String content) {
        // adaptiveText reads the text back from the view, so the raw content must be set first.
        setText(content);
        setText(adaptiveText(this));
    }

    /**
     * Needs the view to be laid out already. With a width of 0, allWidth is negative and every
     * paragraph comes out one character per line. The result is the processed paragraphs joined by
     * "\n".
     */
    private String adaptiveText(TextView v) {
        //原内容
        String oldText = v.getText().toString();
        //控件的画笔
        Paint textPaint = v.getPaint();
        //控件的可用宽度
        float allWidth = v.getWidth() - v.getPaddingLeft() - v.getPaddingRight();

        //通过\n来获取原来的段落
        oldText = oldText.replaceAll("\r", "");
        // Removing "\r" first turns CRLF breaks into plain "\n". split drops trailing empty
        // strings, so blank lines at the end of the text are lost.
        String[] contentParagraphs = oldText.split("\n");
        //处理后的内容
        StringBuilder newContent = new StringBuilder();
        //累加字符宽度，用于换行
        float textCharWidth = 0;
        //遍历所有的段落，处理后添加到newContent中
        for (String contentParagraph : contentParagraphs) {
            textCharWidth = 0;
            //段落内容长度小于容器宽度时，不作处理
            if (textPaint.measureText(contentParagraph) <= allWidth) {
                newContent.append(contentParagraph);
            } else {
                //遍历整个段落的每个字符
                for (int i = 0; i != contentParagraph.length(); i++) {
                    char charItem = contentParagraph.charAt(i);
                    //获取字符的宽度
                    float charWidth = textPaint.measureText(String.valueOf(charItem));
                    // Worked example: allWidth is 100 and each character is 30 wide. The sums 30,
                    // 60 and 90 fit, but the fourth reaches 120. A break is written, the counter
                    // resets, and the same character is retried to start the new line at 30.
                    textCharWidth = textCharWidth + charWidth;
                    //行首字符即使超宽也直接添加，避免无限换行
                    if (textCharWidth <= allWidth || textCharWidth == charWidth) {
                        newContent.append(charItem);
                    } else {
                        newContent.append("\n");
                        //一定要先后换行，再添加字符
                        i--;
                        textCharWidth = 0;
                    }
                }
            }
            //保留原来段落之间的换行
            newContent.append("\n");
        }
        //去掉最后一个段落后多出的换行
        if (newContent.length() > 0) {
            // Each paragraph got a trailing "\n", so only the last one is removed here. An empty
            // result is left as it is.
            newContent.setLength(newContent.length() - 1);
        }
        return newContent.toString();
    }
}
