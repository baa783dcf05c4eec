/*
 * Shows a bottom-anchored selection sheet whose option list depends on a type code, and reports
 * the outcome through the Sigliner callback. onCreate sets up the window, sizes the list, wires
 * the cancel controls and attaches an empty adapter, then calls fuzhi, which fills the adapter for
 * the type and installs the item click handler. Each of the four close paths wired here calls
 * exactly one callback method before dismiss: sign for a tapped item, quxiao for the cancel text,
 * the top view or the back key.
 */
package com.jalnolia.oaapp.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalnolia.oaapp.R;
import com.jalnolia.oaapp.adapter.TanAdapter;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class PersionTanDialog extends Dialog {

    Context context;
    /**
     * Type code chosen by the caller. It selects both the option list in fuzhi and, for "2", "4"
     * and "6", a fixed list height. It must be non-null because equals is called on it in
     * onCreate.
     */
    String type;
    private TanAdapter tanAdapter;
    /**
     * Receiver of the result. It must be non-null, since every close path calls it without a
     * check.
     */
    Sigliner sigliner;

    /**
     * The caller's context is kept for the list's layout manager, and the dialog theme comes from
     * R.style.share_style.
     */
    public PersionTanDialog(Context context,String type,Sigliner sigliner) {
        super(context, R.style.share_style);
        this.context = context;
        this.type = type;
        this.sigliner = sigliner;
    }

    public interface Sigliner{
        /**
         * text is the chosen option string and index its 1-based position as a string, so the
         * third entry gives "3".
         */
        void sign(String text,String index);
        /**
         * Called when the sheet closes without a choice.
         */
        void quxiao();
    }

    @Override
    public void onBackPressed() {
        // super applies the normal back handling, then the caller is told of the cancel and
        // dismiss is called explicitly.
        super.onBackPressed();
        sigliner.quxiao();
        dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.persion_tan_dialog);
        Window window = this.getWindow();
        window.setGravity(Gravity.BOTTOM);
        //设置打开和关闭的动画
        window.setWindowAnimations(R.style.dialogWindowAnim);
        //获得window窗口的属性
        window.getAttributes();

        // From API 21 the window takes over drawing the system bar background and sets the status
        // bar colour to transparent.
        if (Build.VERSION.SDK_INT >= 21) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(Color.TRANSPARENT);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // 去掉系统状态栏的半透明遮罩
                try {
                    // On API 24 and later this reflects into a private framework field of the
                    // decor view to set its semi-transparent status bar colour to transparent. Any
                    // failure, such as the class or field being absent on a given build, is
                    // swallowed and leaves the default tint.
                    Class decorViewClazz = Class.forName("com.android.internal.policy.DecorView");
                    Field field = decorViewClazz.getDeclaredField("mSemiTransparentStatusBarColor");
                    field.setAccessible(true);
                    field.setInt(getWindow().getDecorView(), Color.TRANSPARENT);
                } catch (Exception e) {
                }
            }
        }


        RecyclerView recyclerView = findViewById(R.id.recy);
        if (type.equals("2")||type.equals("4")||type.equals("6")){
            // The three long lists (types "2", "4" and "6", with 56, 34 and 9 entries) get a fixed
            // height of 1000 pixels and wrap their width. The other types keep the height from the
            // layout.
            recyclerView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, 1000));
        }
        // Tapping this view cancels in the same way as the cancel text.
        View top = findViewById(R.id.view);

        TextView tv_quxiao = findViewById(R.id.tv_quxiao);

        tv_quxiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sigliner.quxiao();
                dismiss();
            }
        });

        top.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sigliner.quxiao();
                dismiss();
            }
        });

        // Turns off the overscroll edge effect on the list.
        recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        // The adapter starts empty. fuzhi must run after it is created, since fuzhi fills it and
        // hooks the click listener onto it.
        tanAdapter = new TanAdapter(R.layout.item_tan);
        recyclerView.setAdapter(tanAdapter);

        fuzhi();
    }

    /**
     * Builds the option list for the current type and hands it to the adapter. An unknown type
     * leaves the list empty, so only the cancel paths can close the sheet.
     */
    private void fuzhi() {
        List<String> names = new ArrayList<>();
        if (type.equals("1")){
            names.add("男");
            names.add("女");
        }else if (type.equals("2")){
            names.add("汉族");
            names.add("回族");
            names.add("蒙古族");
            names.add("藏族");
            names.add("维吾尔族");
            names.add("苗族");
            names.add("彝族");
            names.add("壮族");
            names.add("布依族");
            names.add("朝鲜族");
            names.add("满族");
            names.add("侗族");
            names.add("瑶族");
            names.add("白族");
            names.add("土家族");
            names.add("哈尼族");
            names.add("哈萨克族");
            names.add("傣族");
            names.add("黎族");
            names.add("傈僳族");
            names.add("佤族");
            names.add("畲族");
            names.add("高山族");
            names.add("拉祜族");
            names.add("水族");
            names.add("东乡族");
            names.add("纳西族");
            names.add("景颇族");
            names.add("柯尔克孜族");
            names.add("土族");
            names.add("达斡尔族");
            names.add("仫佬族");
            names.add("羌族");
            names.add("布朗族");
            names.add("撒拉族");
            names.add("毛南族");
            names.add("仡佬族");
            names.add("锡伯族");
            names.add("阿昌族");
            names.add("普米族");
            names.add("塔吉克族");
            names.add("怒族");
            names.add("乌孜别克族");
            names.add("俄罗斯族");
            names.add("鄂温克族");
            names.add("德昂族");
            names.add("保安族");
            names.add("裕固族");
            names.add("京族");
            names.add("塔塔尔族");
            names.add("独龙族");
            names.add("鄂伦春族");
            names.add("赫哲族");
            names.add("门巴族");
            names.add("珞巴族");
            names.add("基诺族");
        }else if (type.equals("3")){
            names.add("未婚");
            names.add("已婚");
        }else if (type.equals("4")){
            names.add("北京市");
            names.add("天津市");
            names.add("上海市");
            names.add("重庆市");
            names.add("河北省");
            names.add("山西省");
            names.add("辽宁省");
            names.add("吉林省");
            names.add("黑龙江省");
            names.add("江苏省");
            names.add("浙江省");
            names.add("安徽省");
            names.add("福建省");
            names.add("江西省");
            names.add("山东省");
            names.add("河南省");
            names.add("湖北省");
            names.add("湖南省");
            names.add("广东省");
            names.add("海南省");
            names.add("四川省");
            names.add("贵州省");
            names.add("云南省");
            names.add("陕西省");
            names.add("甘肃省");
            names.add("青海省");
            names.add("台湾省");
            names.add("内蒙古自治区");
            names.add("广西壮族自治区");
            names.add("西藏自治区");
            names.add("宁夏回族自治区");
            names.add("新疆维吾尔自治区");
            names.add("香港特别行政区");
            names.add("澳门特别行政区");
        }else if (type.equals("5")){
            names.add("党员");
            names.add("团员");
            names.add("群众 ");
            names.add("其他 ");
        }else if (type.equals("6")){
            names.add("小学");
            names.add("初中");
            names.add("高中");
            names.add("中专");
            names.add("大专");
            names.add("本科");
            names.add("硕士");
            names.add("博士");
            names.add("其他");
        }else if (type.equals("7")){
            names.add("健康");
            names.add("一般");
            names.add("较差");
        }

        // setNewData replaces whatever the adapter held. The click handler reads back from the
        // adapter's own data, so the text passed to sign is the entry shown at that row.
        tanAdapter.setNewData(names);
        tanAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position is 0-based, and the int addition happens before the string
                // concatenation. For example, position 1 ("女" for type "1") gives 1+1, and then
                // "2".
                sigliner.sign(tanAdapter.getData().get(position),position+1+"");
                // The sheet closes right after the choice is reported, so only one sign call
                // happens per opening.
                dismiss();
            }
        });
    }

}
