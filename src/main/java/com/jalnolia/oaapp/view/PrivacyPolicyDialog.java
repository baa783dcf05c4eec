/*
 * Shows a consent dialog whose body text comes from a string resource, with the two bracketed
 * titles in it turned into tappable links, and reports agree or decline through Signer. onCreate
 * loads the text and passes it to matcherSearchTitle2, which adds the link spans and puts the
 * result into tv. It then wires the two buttons, each calling one Signer method before dismiss.
 * The back key is swallowed, so only the buttons close the dialog, while tapping a link opens a
 * page without closing it.
 */
package com.jalnolia.oaapp.view;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.jalnolia.oaapp.ProtocolWebActivity;
import com.jalnolia.oaapp.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PrivacyPolicyDialog extends Dialog {

    /**
     * Receiver of the decision. It must be non-null, since both buttons call it without a check.
     */
    Signer signer;
    /**
     * Body text view. It must be assigned before matcherSearchTitle or matcherSearchTitle2 runs,
     * since both write into it.
     */
    private TextView tv;

    public PrivacyPolicyDialog(Context context, Signer signer) {
        super(context, R.style.share_style);
        this.signer = signer;
    }

    public interface Signer {
        void quxiao();

        void ok();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.privacy_policy_dialog);
        tv = findViewById(R.id.tv);
        TextView tv_quxiao = findViewById(R.id.tv_quxiao);
        TextView tv_queding = findViewById(R.id.tv_queding);

        // Order matters here: a link for index 0 opens the protocol page with flag "1", and one
        // for index 1 uses flag "2".
        String[] strings = new String[2];
        strings[0] = "《隐私权政策》";
        strings[1] = "《用户协议》";

        String policy = getContext().getResources().getString(R.string.provacy_policy);

        matcherSearchTitle2(policy, strings);


        tv_queding.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                signer.ok();
                dismiss();
            }
        });
        tv_quxiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                signer.quxiao();
                dismiss();
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning false skips Dialog's key tracking for back, so the key-up never reaches
        // onBackPressed and the dialog stays open.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Marks each match of des in tv_name as a link that opens ProtocolWebActivity with no extra,
     * and shows the result in tv. des is compiled as a regular expression, so characters such as
     * "." or "(" in it are not literal.
     */
    public SpannableString matcherSearchTitle(String tv_name, String des) {

        SpannableString spannableString = new SpannableString(tv_name);
        Pattern pattern = Pattern.compile(des);
        Matcher matcher = pattern.matcher(spannableString);

        while (matcher.find()) {
            int start = matcher.start();
            int end = matcher.end();
            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(@NonNull View view) {

                Intent intent=new Intent(getContext(), ProtocolWebActivity.class);
                        getContext().startActivity(intent);

                }
            };
            spannableString.setSpan(clickableSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // tv is re-set with the same spannable on each match, so after the loop it shows every
            // span added. If des never matches, tv is left unchanged.
            tv.setText(spannableString);
            tv.setMovementMethod(LinkMovementMethod.getInstance());

            int selectColor = getContext().getResources().getColor(R.color.theme);
            tv.setLinkTextColor(selectColor);//设置超链接文字颜色
            tv.setHighlightColor(Color.TRANSPARENT);//设置背景色为点击时颜色透明
        }
        return spannableString;
    }

    /**
     * Works like matcherSearchTitle but for several patterns in one spannable. Each match of
     * strings[i] becomes a link whose page flag is "1" for i = 0 and "2" for any other index. The
     * returned spannable carries the spans of all patterns.
     */
    public SpannableString matcherSearchTitle2(String tv_name, String[] strings) {

        SpannableString spannableString = new SpannableString(tv_name);

        for (int i = 0; i < strings.length; i++) {
            Pattern pattern = Pattern.compile(strings[i]);
            Matcher matcher = pattern.matcher(spannableString);

            // The effectively final copy of i lets the anonymous span pick the flag later. For
            // example, a match of "《用户协议》" captures 1 and sends "2".
            int finalI = i;
            while (matcher.find()) {
                int start = matcher.start();
                int end = matcher.end();
                ClickableSpan clickableSpan = new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View view) {

                        if (finalI ==0){
                            Intent intent = new Intent(getContext(), ProtocolWebActivity.class);
                            intent.putExtra("flag","1");
                            getContext().startActivity(intent);
                        }else {
                            Intent intent = new Intent(getContext(), ProtocolWebActivity.class);
                            intent.putExtra("flag","2");
                            getContext().startActivity(intent);
                        }

                    }
                };
                spannableString.setSpan(clickableSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                // Reapplied per match, so tv ends up with the spans of both titles. If neither
                // title occurs, tv keeps the text it had from the layout.
                tv.setText(spannableString);
                // LinkMovementMethod is what routes taps on the text to the spans' onClick.
                tv.setMovementMethod(LinkMovementMethod.getInstance());

                int selectColor = getContext().getResources().getColor(R.color.theme);
                tv.setLinkTextColor(selectColor);//设置超链接文字颜色
                tv.setHighlightColor(Color.TRANSPARENT);//设置背景色为点击时颜色透明
            }
        }
        return spannableString;
    }

    /**
     * Clickable span with its own text colour and underline setting. The single-listener
     * constructor keeps the defaults of red text with no underline. A null listener makes clicks
     * do nothing.
     */
    public class MyClickSpan extends ClickableSpan {

        private int mHighLightColor = Color.RED;
        private View.OnClickListener mClickListener;
        private boolean mUnderLine = false;

        public MyClickSpan(int highLightColor, boolean underLine, View.OnClickListener l) {
            mHighLightColor = highLightColor;
            mUnderLine = underLine;
            mClickListener = l;
        }

        public MyClickSpan(View.OnClickListener l) {
            mClickListener = l;
        }

        @Override
        public void onClick(View v) {
            if (mClickListener != null) {
                mClickListener.onClick(v);
            }
        }

        /**
         * This overrides the default link styling, so the colour comes from this span and not from
         * the view's link colour.
         */
        @Override
        public void updateDrawState(TextPaint ds) {

            //设置文字的颜色
            ds.setColor(mHighLightColor);
            //设置是否显示下划线
            ds.setUnderlineText(mUnderLine);
        }
    }


}
