package com.jalnolia.oaapp.tongxun;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalnolia.oaapp.AppTest;
import com.jalnolia.oaapp.MainActivity;
import com.jalnolia.oaapp.R;
import com.jalnolia.oaapp.login.LoginAtyTest;
import com.jalnolia.oaapp.tongxun.aty.OtherTeamActivity;
import com.jalnolia.oaapp.tongxun.aty.OtherZuzhiAty;
import com.jalnolia.oaapp.tongxun.aty.TongxunluInfoAty;
import com.jalnolia.oaapp.tongxun.aty.ZuzhiAty;
import com.kongzue.baseframework.util.JumpParameter;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class TongxunTest extends AppTest {
    static final String XINGHE = "df19503dd8cc471dafc0b8708b34a801";
    static final String QINGHE = "85c6abc7860a485cad58342c93bacf66";

    /** The rows the list shows, each as its texts joined by spaces. */
    static List<String> rows(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) out.add(String.join(" ", texts(list.getChildAt(i))));
        return out;
    }

    static void tap(RecyclerView list, int position) {
        rows(list);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    static RecyclerView list(Activity a, int id) {
        return a.findViewById(id);
    }

    @Test
    public void organisationDrillsDownAndBackAndOpensACard() throws Exception {
        MainActivity main = LoginAtyTest.signIn("13800000001");
        main.jump(ZuzhiAty.class, new JumpParameter().put("id", "0").put("companyID", XINGHE).put("flag", "1"));
        ZuzhiAty zuzhi = next(main, ZuzhiAty.class);
        settle();
        assertEquals(Arrays.asList("星河科技有限公司"), rows(list(zuzhi, R.id.recy_text)));
        assertEquals(Arrays.asList("总经办 （1）", "研发部 （5）", "行政人事部 （1）"), rows(list(zuzhi, R.id.recy)));
        assertEquals(Arrays.asList("孙丽 孙丽  管理层 行政"), rows(list(zuzhi, R.id.recy1)));

        tap(list(zuzhi, R.id.recy), 1);
        settle();
        assertEquals(Arrays.asList("星河科技有限公司", "研发部"), rows(list(zuzhi, R.id.recy_text)));
        assertEquals(Arrays.asList("前端组 （2）", "后端组 （2）"), rows(list(zuzhi, R.id.recy)));
        tap(list(zuzhi, R.id.recy), 0);
        settle();
        assertEquals(Arrays.asList("星河科技有限公司", "研发部", "前端组"), rows(list(zuzhi, R.id.recy_text)));
        assertEquals(2, rows(list(zuzhi, R.id.recy1)).size());

        tap(list(zuzhi, R.id.recy_text), 0);
        settle();
        assertEquals(3, rows(list(zuzhi, R.id.recy)).size());

        ((EditText) zuzhi.findViewById(R.id.et)).setText("王");
        settle();
        assertEquals(View.GONE, zuzhi.findViewById(R.id.recy).getVisibility());
        List<String> found = rows(list(zuzhi, R.id.recy1));
        assertEquals(1, found.size());
        tap(list(zuzhi, R.id.recy1), 0);
        TongxunluInfoAty card = next(zuzhi, TongxunluInfoAty.class);
        settle();
        assertEquals("王强", ((TextView) card.findViewById(R.id.tv_name)).getText().toString());
    }

    @Test
    public void anotherCompanysOrganisationFromOtherTeams() throws Exception {
        MainActivity main = LoginAtyTest.signIn("13800000001");
        main.jump(OtherTeamActivity.class, new JumpParameter().put("title", "其他团队(2)"));
        OtherTeamActivity teams = next(main, OtherTeamActivity.class);
        settle();
        RecyclerView companies = list(teams, R.id.recy);
        assertEquals(Arrays.asList("星河科技有限公司 组织架构 研发部", "青禾贸易有限公司 组织架构 销售部"), rows(companies));

        companies.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.ll_zuzhi).performClick();
        OtherZuzhiAty org = next(teams, OtherZuzhiAty.class);
        settle();
        assertEquals("青禾贸易有限公司", ((TextView) org.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(Arrays.asList("总经理室 （1）", "销售部 （2）", "财务部 （1）"), rows(list(org, R.id.recy)));
        ((EditText) org.findViewById(R.id.et)).setText("陈");
        settle();
        assertEquals(Arrays.asList("陈静 陈静 财务部 普通员工 财务"), rows(list(org, R.id.recy1)));

        companies.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.ll_bumen).performClick();
        OtherZuzhiAty dept = next(teams, OtherZuzhiAty.class);
        settle();
        assertEquals(Arrays.asList("销售部"), rows(list(dept, R.id.recy_text)));
        assertEquals(Arrays.asList("华东销售组 （1）"), rows(list(dept, R.id.recy)));
        tap(list(dept, R.id.recy1), 0);
        TongxunluInfoAty card = next(dept, TongxunluInfoAty.class);
        settle();
        assertEquals("工号:QH002", ((TextView) card.findViewById(R.id.gonghao_tv)).getText().toString());
    }

    @Test
    public void contactCardShowsThePersonInTheCompanyItWasOpenedFrom() throws Exception {
        MainActivity main = LoginAtyTest.signIn("13800000002");
        TongxunluInfoAty card = Robolectric.buildActivity(TongxunluInfoAty.class, new Intent(main, TongxunluInfoAty.class)
                .putExtra("id", "19f4ead6057541e785eee3dd5901f5e7").putExtra("companyID", QINGHE).putExtra("isWhere", "2")).setup().get();
        settle();
        View root = card.getWindow().getDecorView();
        System.out.println(texts(root));
        assertEquals("138****0001", ((TextView) card.findViewById(R.id.tv_dianhua)).getText().toString());
        click(root, R.id.tv_xianshi);
        assertEquals("13800000001", ((TextView) card.findViewById(R.id.tv_dianhua)).getText().toString());
        click(root, R.id.ll_dianhua);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent call = shadowOf(card).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:13800000001", call.getDataString());
    }
}
