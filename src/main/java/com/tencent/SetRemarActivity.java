/*
 * Provides a single-field edit screen for a group name, group notice, nickname, 信号 or personal
 * signature, chosen by the "title" string in the "content" bundle. Callers launch it through
 * startTextSelection, which stores their callback in a static field and starts the activity;
 * onCreate then reads title and init_content, and the title picks the subtitle, hint and maximum
 * length. On confirm, empty input only shows a prompt, while non-empty input goes to the stored
 * callback and closes the screen. Back closes it with no callback.
 */
package com.tencent;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.gyf.immersionbar.ImmersionBar;
import com.tencent.qcloud.tim.uikit.R;

public class SetRemarActivity extends AppCompatActivity {

    private TextView title;//标题
    private TextView beizhu;//副标题

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_remar);

        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.colorWhite)
                .init();
        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS|
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.setNavigationBarColor(Color.parseColor("#FFFFFF"));//底部导航栏
        }

        final EditText editText=findViewById(R.id.et_shouji);//输入框
        final TextView textView=findViewById(R.id.tv_huoqu);//确认按钮
        ImageView iv_back=findViewById(R.id.iv_back);//返回键
        //返回键
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        //确认按钮
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                 // Prompt text depends on the title's current text, which onCreate may have
                 // replaced; if no branch matches, nothing is shown and the screen stays open.
                 if(editText.getText().toString().equals("")){//判断editText的内容是否为空
                     if(title.getText().toString().equals(getResources().getString(R.string.modify_group_name)))//修改群名称
                    {
                        Toast.makeText(SetRemarActivity.this,"请输入群名称",Toast.LENGTH_SHORT).show();
                    }else if(title.getText().toString().equals(getResources().getString(R.string.modify_group_notice)))//修改群公告
                    {
                        Toast.makeText(SetRemarActivity.this,"请输入公告",Toast.LENGTH_SHORT).show();
                    }else if(title.getText().toString().equals("昵称"))//修改昵称
                    {
                        Toast.makeText(SetRemarActivity.this,"请输入昵称",Toast.LENGTH_SHORT).show();
                    }else if(title.getText().toString().equals("信号"))//修改信号
                    {
                        Toast.makeText(SetRemarActivity.this,"请输入信号",Toast.LENGTH_SHORT).show();
                    }else if(title.getText().toString().equals("个性签名"))//修改个性签名
                    {
                        Toast.makeText(SetRemarActivity.this,"请输入个性签名",Toast.LENGTH_SHORT).show();
                    }

                }else{
                     // Without a registered callback, non-empty input is dropped and the screen
                     // stays open.
                     if (sOnResultReturnListener != null) {
                     sOnResultReturnListener.onReturn(editText.getText().toString());
                     finish();
                     }

                 }
            }
        });
        //输入框改变监听事件
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {



            }
        });

        // These fields are assigned only here, after the click listener was attached; that works
        // because the listener reads title only when tapped, once onCreate has returned.
        title=findViewById(R.id.tv_title);
        beizhu=findViewById(R.id.beizhu);

        Intent intent = getIntent();
        // The "content" bundle is required: without it bundle is null and the getString call
        // throws.
        Bundle bundle = intent.getBundleExtra("content");
        String str = bundle.getString("title");
        String  init_content=bundle.getString("init_content");
        title.setText(str);
        // Initial text is set before the length filters below are installed, which limit later
        // edits.
        editText.setText(init_content);

        // Each branch matches the title from the bundle and rewrites the labels; for example, a
        // title equal to the modify_group_name string becomes "群名称", and the 10-character
        // LengthFilter drops any typed character beyond the tenth.
        if(title.getText().toString().equals(getResources().getString(R.string.modify_group_name)))//修改群名称
        {
            title.setText("群名称");
            beizhu.setText("修改群名称");
            editText.setHint("请输入群名称(长度只能为10个字符)");
            editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
        }else if(title.getText().toString().equals(getResources().getString(R.string.modify_group_notice))) {//修改群公告

            beizhu.setText("修改群公告");
            title.setText("群公告");
            editText.setHint("请输入群公告");
            editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(255)});

        }else if(title.getText().toString().equals("昵称"))//修改昵称
        {


            beizhu.setText("修改昵称");
            editText.setHint("请输入昵称");
            editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
        }else if(title.getText().toString().equals("信号"))//修改信号
        {


            // This branch sets only subtitle and hint; no length filter is installed.
            beizhu.setText("修改我的信号");
            editText.setHint("请输入信号(6-20个小写字母、数字组成，必须字母打头，设置后不可修改)");

        }else if(title.getText().toString().equals("个性签名"))//修改个性签名
        {

            editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(50)});

            beizhu.setText("修改我的个性签名");
            editText.setHint("请输入个性签名");

        }

    }

    public static void startTextSelection(Context context, Bundle bundle, OnResultReturnListener onResultReturnListener) {
        // Tags the bundle with type 1; the same bundle object becomes the "content" extra read in
        // onCreate.
        bundle.putInt(TYPE, TYPE_TEXT);
        startSelection(context, bundle, onResultReturnListener);
    }

    /**
     * Receives the confirmed text, passed as a String from the confirm handler.
     */
    public interface OnResultReturnListener {
        void onReturn(Object res);
    }

    /**
     * Static, so it holds one callback at a time: each launch replaces the previous one, and the
     * reference outlives the finished activity.
     */
    private static OnResultReturnListener sOnResultReturnListener;

    private static final String TYPE = "type";
    private static final int TYPE_TEXT = 1;

    private static void startSelection(Context context, Bundle bundle, OnResultReturnListener onResultReturnListener) {
        Intent intent = new Intent(context, SetRemarActivity.class);
        intent.putExtra("content", bundle);
        // Lets a non-Activity context such as an application context start the screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        // Stored after startActivity returns; the confirm handler reads it only on a tap, which
        // comes after launch.
        sOnResultReturnListener = onResultReturnListener;
    }

}
