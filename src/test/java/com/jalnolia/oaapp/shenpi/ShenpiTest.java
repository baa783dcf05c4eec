package com.jalnolia.oaapp.shenpi;

import android.app.Dialog;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.jalnolia.oaapp.AppTest;
import com.jalnolia.oaapp.R;
import com.jalnolia.oaapp.login.LoginAtyTest;
import com.jalnolia.oaapp.shenpi.aty.CommissionActivity;
import com.jalnolia.oaapp.shenpi.fgt.CommissionFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class ShenpiTest extends AppTest {

    /** The rows' titles of a list (each row's first text after the avatar initials). */
    static List<String> titles(RecyclerView recy) {
        recy.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100000, View.MeasureSpec.AT_MOST));
        recy.layout(0, 0, 1080, recy.getMeasuredHeight());
        List<String> out = new ArrayList<>();
        for (int i = 0; i < recy.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder h = recy.findViewHolderForAdapterPosition(i);
            if (h != null && h.itemView.findViewById(R.id.tv_title) != null) out.add(texts(h.itemView.findViewById(R.id.tv_title)).get(0));
        }
        return out;
    }

    static void tapRow(RecyclerView recy, int position) {
        titles(recy);
        recy.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /** Picks the chips with these labels in the open filter dialog and confirms. */
    static void filter(String... labels) throws Exception {
        Dialog d = ShadowDialog.getLatestDialog();
        waitFor(() -> ((RecyclerView) d.findViewById(R.id.recy1)).getAdapter().getItemCount() > 1);
        for (int id : new int[]{R.id.recy, R.id.recy1}) {
            RecyclerView recy = d.findViewById(id);
            for (int i = 0; i < recy.getAdapter().getItemCount(); i++) {
                titles(recy);
                View item = recy.findViewHolderForAdapterPosition(i).itemView;
                if (Arrays.asList(labels).contains(texts(item).get(0))) item.performClick();
            }
        }
        d.findViewById(R.id.tv_sure).performClick();
        settle();
    }

    /** A drag on the refresh layout: down pulls to refresh, up (at the list's end) loads more. */
    static void drag(View layout, boolean up) throws Exception {
        long t = SystemClock.uptimeMillis();
        float from = 300, to = up ? 100 : 500;
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, from, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 100, to, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 100, to, 0));
        settle();
    }

    static RecyclerView list(CommissionActivity a, int type) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f instanceof CommissionFragment && f.getArguments().getInt("type") == type) {
                return f.getView().findViewById(R.id.recy);
            }
        }
        throw new AssertionError("no tab of type " + type);
    }

    @Test
    public void enterpriseApprovalsHaveThreeTabsAndTheFilterAppliesToTheCurrentOne() throws Exception {
        LoginAtyTest.signIn("13800000001");
        CommissionActivity a = launch(CommissionActivity.class);
        settle();
        assertEquals(Arrays.asList("我处理的", "我发起的", "抄送我的"), texts(a.findViewById(R.id.commission_tablayout)));
        assertEquals(Arrays.asList("王强的加班申请", "李娜的年假申请", "王强的差旅报销"), titles(list(a, 2)));
        assertEquals(10, titles(list(a, 1)).size());
        assertEquals(Arrays.asList("王强的事假申请", "李娜的招聘会报销"), titles(list(a, 3)));

        ((ViewPager) a.findViewById(R.id.commission_vp)).setCurrentItem(2);
        click(a.getWindow().getDecorView(), R.id.tv_shaixuan);
        filter("已驳回");
        assertEquals(Arrays.asList("李娜的招聘会报销"), titles(list(a, 3)));
        assertEquals(3, titles(list(a, 2)).size());

        ((ViewPager) a.findViewById(R.id.commission_vp)).setCurrentItem(0);
        click(a.getWindow().getDecorView(), R.id.tv_shaixuan);
        filter("未处理", "加班");
        assertEquals(Arrays.asList("王强的加班申请"), titles(list(a, 2)));
        assertTrue(texts(list(a, 2)).contains("未处理"));
    }
}
