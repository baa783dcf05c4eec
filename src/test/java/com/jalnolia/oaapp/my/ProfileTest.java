package com.jalnolia.oaapp.my;

import android.app.Dialog;
import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.NumberPicker;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.jalnolia.oaapp.MainActivity;
import com.jalnolia.oaapp.adapter.TanAdapter;
import com.jalnolia.oaapp.server.State;
import org.robolectric.Robolectric;
import java.util.ArrayList;
import java.util.List;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.jalnolia.oaapp.AppTest;
import com.jalnolia.oaapp.EnterpriseActivity;
import com.jalnolia.oaapp.PersonActivity;
import com.jalnolia.oaapp.ProtocolWebActivity;
import com.jalnolia.oaapp.R;
import com.jalnolia.oaapp.UserBusinessRegistrationActivity;
import com.jalnolia.oaapp.login.LoginAty;
import com.jalnolia.oaapp.login.LoginAtyTest;
import com.jalnolia.oaapp.server.OaServer;
import com.kongzue.baseframework.util.Preferences;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The me part: the me tab, the personal centre and details, registration, about and privacy. */
public class ProfileTest extends AppTest {
    static final String PHONE = "13800000001";

    @Test
    public void theFirstStartAsksForConsentAndItsLinksOpenThePolicyAndTheAgreement() throws Exception {
        LoginAty refused = launch(LoginAty.class);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_quxiao).performClick();
        assertTrue(refused.isFinishing());

        LoginAty login = launch(LoginAty.class);
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView tv = dialog.findViewById(R.id.tv);
        Spanned text = (Spanned) tv.getText();
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        String[] titles = {"隐私权政策", "用户协议"};
        String[] pages = {"privacy.html", "agreement.html"};
        for (int i = 0; i < 2; i++) {
            assertEquals("《" + titles[i] + "》", text.subSequence(text.getSpanStart(links[i]), text.getSpanEnd(links[i])).toString());
            links[i].onClick(tv);
            ProtocolWebActivity page = next(login, ProtocolWebActivity.class);
            assertEquals(titles[i], ((TextView) page.findViewById(R.id.tv_title)).getText().toString());
            assertTrue(shadowOf((WebView) page.findViewById(R.id.web)).getLastLoadedUrl().endsWith(pages[i]));
        }
        dialog.findViewById(R.id.tv_queding).performClick();
        int shown = ShadowDialog.getShownDialogs().size();
        launch(LoginAty.class);
        assertEquals(shown, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void aUserOfNoCompanyChoosesCompanyOrEmployeeAndBackSignsOut() throws Exception {
        String phone = "13800000007";
        LoginAty login = LoginAtyTest.start();
        ((EditText) login.findViewById(R.id.et_phone)).setText(phone);
        click(login.getWindow().getDecorView(), R.id.tv_login);
        waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.et) != null);
        Dialog code = ShadowDialog.getLatestDialog();
        ((EditText) code.findViewById(R.id.et)).setText(OaServer.outbox.get(phone));
        code.findViewById(R.id.tv_queding).performClick();
        UserBusinessRegistrationActivity choice = next(login, UserBusinessRegistrationActivity.class);

        click(choice.getWindow().getDecorView(), R.id.my_gongsi);
        next(choice, EnterpriseActivity.class);
        click(choice.getWindow().getDecorView(), R.id.my_yuangong);
        next(choice, PersonActivity.class);
        assertFalse(((android.widget.CheckBox) choice.findViewById(R.id.gongsi_check)).isChecked());

        click(choice.getWindow().getDecorView(), R.id.iv_back);
        next(choice, LoginAty.class);
        assertEquals("", Preferences.getInstance().getString(choice, "token", "token"));
    }

    @Test
    public void theDetailsFormShowsTheSavedDetailsAndItsPickersAndSaveChangeThem() throws Exception {
        MainActivity main = LoginAtyTest.signIn(PHONE);
        PersionMessageAty form = Robolectric.buildActivity(PersionMessageAty.class).setup().get();
        waitFor(() -> text(form, R.id.et_name).equals("张伟"));
        assertEquals("本科", text(form, R.id.tv_xueli));
        assertEquals("北京市北京市", text(form, R.id.tv_shengshi));
        assertEquals("1990-05-12", text(form, R.id.tv_shengri));

        choose(form, R.id.ll_sex, "女");
        choose(form, R.id.ll_nation, "回族");
        choose(form, R.id.ll_xueli, "硕士");
        click(form.getWindow().getDecorView(), R.id.ll_shengri);
        wheels(1991, 3, 15);
        click(form.getWindow().getDecorView(), R.id.tv_shengshi);
        wheels(8, 1);
        assertEquals("女", text(form, R.id.tv_sex));
        assertEquals("回族", text(form, R.id.tv_nation));
        assertEquals("1991-03-15", text(form, R.id.tv_shengri));
        assertEquals("广东省深圳市", text(form, R.id.tv_shengshi));

        click(form.getWindow().getDecorView(), R.id.tv_baocun);
        waitFor(form::isFinishing);
        JsonObject saved = server.state.find("userBasics", "companyUserID", server.state.userByPhone(PHONE).get("companyUserID").getAsString());
        assertEquals("2", server.state.userByPhone(PHONE).get("companyUserSex").getAsString());
        assertEquals("2 7 1991-03-15 440000 440300 海淀区中关村大街1号", String.join(" ", State.str(saved, "companyUserNation"),
                State.str(saved, "companyUserMaxEducation"), State.str(saved, "companyUserBirthday"),
                State.str(saved, "companyUserResidentialAddressProvincesNO"), State.str(saved, "companyUserResidentialAddressCiteNO"),
                State.str(saved, "companyUserResidentialAddress")));
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Opens a PersionTanDialog from its row and picks the choice. */
    static void choose(Activity a, int row, String choice) {
        click(a.getWindow().getDecorView(), row);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView recy = ShadowDialog.getLatestDialog().findViewById(R.id.recy);
        recy.measure(0, 0);
        recy.layout(0, 0, 1000, 2000);
        int position = ((TanAdapter) recy.getAdapter()).getData().indexOf(choice);
        recy.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /** Turns the wheels of the picker on top to the values and confirms. */
    static void wheels(int... values) {
        List<View> found = new ArrayList<>();
        collect(ShadowDialog.getLatestDialog().getWindow().getDecorView(), found);
        int i = 0;
        for (View v : found) {
            if (v instanceof NumberPicker && i < values.length) {
                NumberPicker wheel = (NumberPicker) v;
                int old = wheel.getValue();
                wheel.setValue(values[i++]);
                // As a turn by hand does, which the linked wheels follow.
                if (shadowOf(wheel).getOnValueChangeListener() != null) {
                    shadowOf(wheel).getOnValueChangeListener().onValueChange(wheel, old, wheel.getValue());
                }
            }
        }
        for (View v : found) {
            if (v instanceof Button && ((Button) v).getText().toString().equals("确定")) v.performClick();
        }
    }

    static void collect(View v, List<View> out) {
        out.add(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
        }
    }
}
