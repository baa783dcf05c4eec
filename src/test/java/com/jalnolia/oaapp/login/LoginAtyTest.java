/*
 * Drives the login launcher under Robolectric the way a user would: it agrees to the first-start
 * privacy dialog, types a phone number, taps login, waits for the code dialog and types the code
 * that the test server keeps in OaServer.outbox under that phone. The static helpers build on one
 * another (start, then enterCode, then signIn), and other test classes reuse them to reach a
 * signed-in screen. The tests check what sign-in stores in Preferences, where a relaunch leads,
 * that a wrong code stores nothing, and that a newer token issued for the same user sends this
 * session back to the launcher with its token emptied.
 */
package com.jalnolia.oaapp.login;

import android.app.Dialog;
import android.widget.EditText;

import com.jalnolia.oaapp.AppTest;
import com.jalnolia.oaapp.MainActivity;
import com.jalnolia.oaapp.R;
import com.jalnolia.oaapp.UserBusinessRegistrationActivity;
import com.jalnolia.oaapp.net.HttpUtils;
import com.jalnolia.oaapp.server.OaServer;
import com.kongzue.baseframework.util.Preferences;
import com.kongzue.baseokhttp.HttpRequest;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class LoginAtyTest extends AppTest {
    static final String PHONE = "13800000001";

    /** The launcher as a new user meets it, with the first start's privacy dialog agreed to. */
    public static LoginAty start() {
        LoginAty login = launch(LoginAty.class);
        // Right after launch the latest dialog is the consent dialog, and tapping its tv_queding
        // button agrees to it.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_queding).performClick();
        return login;
    }

    /** Signs in through the launcher as a user does, up to the code sent by SMS; returns the launcher. */
    public static LoginAty enterCode(String phone) throws Exception {
        LoginAty login = start();
        ((EditText) login.findViewById(R.id.et_phone)).setText(phone);
        click(login.getWindow().getDecorView(), R.id.tv_login);
        // The code dialog appears only after the send-code request has been answered, so the test
        // polls for a showing dialog instead of reading it straight away.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et)).setText(OaServer.outbox.get(phone));
        dialog.findViewById(R.id.tv_queding).performClick();
        return login;
    }

    /** Signs in through the launcher as a user does and returns the main screen. */
    public static MainActivity signIn(String phone) throws Exception {
        // next hands back the activity that the launcher started, typed as the main screen.
        return next(enterCode(phone), MainActivity.class);
    }

    @Test
    public void signInStoresTheUserAndOpensTheMainScreen() throws Exception {
        LoginAty login = start();
        ((EditText) login.findViewById(R.id.et_phone)).setText(PHONE);
        click(login.getWindow().getDecorView(), R.id.tv_login);
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Confirming with the code field still empty must give the 请输入验证码 toast and leave the
        // dialog open, so the same dialog is used for the real code below.
        dialog.findViewById(R.id.tv_queding).performClick();
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        ((EditText) dialog.findViewById(R.id.et)).setText(OaServer.outbox.get(PHONE));
        dialog.findViewById(R.id.tv_queding).performClick();
        next(login, MainActivity.class);

        Preferences p = Preferences.getInstance();
        // Each Preferences read passes its own key as the default, so a value that was never
        // stored reads back as the key name; here a missing token would read back as "token" (5
        // characters) and fail the length check of 32.
        assertEquals(32, p.getString(login, "token", "token").length());
        assertEquals("df19503dd8cc471dafc0b8708b34a801", p.getString(login, "companyID", "companyID"));
        assertEquals("张伟", p.getString(login, "companyUserName", "companyUserName"));

        // With a token now stored, a second launch finishes at once and forwards to the main
        // screen, with no consent or code dialog in between.
        LoginAty again = launch(LoginAty.class);
        assertTrue(again.isFinishing());
        next(again, MainActivity.class);
    }

    @Test
    public void aUserOfNoCompanyRelaunchingGetsTheRegistrationChoiceAgain() throws Exception {
        // This phone signs in to the registration choice instead of the main screen, as the test
        // name says it belongs to a user of no company.
        next(enterCode("13800000007"), UserBusinessRegistrationActivity.class);

        // The relaunch keeps the stored sign-in and again routes to the registration choice.
        next(launch(LoginAty.class), UserBusinessRegistrationActivity.class);
    }

    @Test
    public void aWrongCodeIsRefused() throws Exception {
        LoginAty login = start();
        ((EditText) login.findViewById(R.id.et_phone)).setText(PHONE);
        click(login.getWindow().getDecorView(), R.id.tv_login);
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et)).setText("000000".equals(OaServer.outbox.get(PHONE)) ? "111111" : "000000");
        dialog.findViewById(R.id.tv_queding).performClick();
        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // The token still reads back as its default key name, so the refused code stored nothing.
        assertEquals("token", Preferences.getInstance().getString(login, "token", "token"));
    }

    @Test
    public void aNewerSignInElsewhereLogsOut() throws Exception {
        MainActivity main = signIn(PHONE);
        String token = Preferences.getInstance().getString(main, "token", "token");
        // The server issues another token for the same companyUserID, as a sign-in on another
        // device would, so the token held here is no longer the newest.
        server.issueToken(Preferences.getInstance().getString(main, "companyUserID", "companyUserID"), "1");
        // The reply handler is empty because the check is on what the app does with the rejected
        // token: it opens the launcher, finishes the main screen and stores an empty token.
        HttpRequest.JSONPOST(main, HttpUtils.GetMeCompanyUser + "?token=" + token, "", (response, error) -> {
        });
        next(main, LoginAty.class);
        assertTrue(main.isFinishing());
        // The token is stored as the empty string instead of being removed, since a removed key
        // would read back as "token".
        assertEquals("", Preferences.getInstance().getString(main, "token", "token"));
    }
}
