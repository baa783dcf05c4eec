package com.jalnolia.oaapp.my;

import android.app.Dialog;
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
}
