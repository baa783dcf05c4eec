/*
 * Signs a user in with a phone number and an SMS code. The session fields from the reply are
 * stored in Preferences, where other screens read them. With a stored token the activity starts
 * the IM sign-in and moves straight on, skipping the form. That path leaves etPhone null, which
 * makes setEvents skip its listeners. In the normal flow the login tap first requests an SMS code.
 * A dialog then collects the code and calls login. login stores the reply, starts IM sign-in, and
 * routes the user to company registration or the main screen depending on companyID.
 */
package com.jalnolia.oaapp.login;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.google.gson.Gson;
import com.kongzue.baseframework.interfaces.Layout;
import com.kongzue.baseframework.util.Preferences;
import com.kongzue.baseokhttp.HttpRequest;
import com.kongzue.baseokhttp.listener.ResponseListener;
import com.jalnolia.oaapp.MainActivity;
import com.jalnolia.oaapp.R;
import com.jalnolia.oaapp.UserBusinessRegistrationActivity;
import com.jalnolia.oaapp.base.BaseAty;
import com.jalnolia.oaapp.bean.LoginBean;
import com.jalnolia.oaapp.bean.SendLoginSSMBean;
import com.jalnolia.oaapp.utils.JSONUtils;
import com.jalnolia.oaapp.view.PrivacyPolicyDialog;
import com.jalnolia.oaapp.view.YanzhengmaDialog;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;

import java.util.Map;

/**
 * Sign-in with a phone number and an SMS code. A stored token skips it.
 */
@Layout(R.layout.aty_login)
public class LoginAty extends BaseAty {
    /** The Preferences keys the rest of the app reads, each filled from the same field of the Login reply. */
    private static final String[] KEYS = {"token", "companyUserID", "companyUserName", "companyUserNickName",
            "companyUserImg", "companyUserPhone", "companyUserOANO", "companyID", "companyName", "companyDepartmentName"};
    /**
     * Stays null when a stored token skips the form; setEvents checks this.
     */
    private EditText etPhone;
    /**
     * Created only once the SMS code request succeeds; login dismisses it, so login runs only from
     * its callback.
     */
    private YanzhengmaDialog dialog;

    @Override
    public void initViews() {
        super.initViews();
        // An unset token reads back as its key; the logout stores "".
        if (!token.equals("") && !token.equals("token")) {
            // Fire-and-forget; the next screen opens without waiting for the IM result.
            imLogin();
            // As after sign-in, a user of no company yet goes to the registration choice.
            if (Preferences.getInstance().getString(me, "companyID", "companyID").equals("")) {
                startActivity(new Intent(me, UserBusinessRegistrationActivity.class).putExtra("index", 2));
            } else {
                jump(MainActivity.class);
            }
            // finish and return keep the form and the consent dialog from appearing on this path.
            finish();
            return;
        }
        etPhone = findViewById(R.id.et_phone);
        // The first start asks for consent to the privacy policy and the user agreement.
        if (!Preferences.getInstance().getString(me, "privacy", "privacy").equals("1")) {
            // Cancelling closes the screen. Accepting stores "1", so the dialog does not show
            // again.
            new PrivacyPolicyDialog(me, new PrivacyPolicyDialog.Signer() {
                @Override
                public void quxiao() {
                    finish();
                }

                @Override
                public void ok() {
                    Preferences.getInstance().set(me, "privacy", "privacy", "1");
                }
            }).show();
        }
    }

    @Override
    public void setEvents() {
        super.setEvents();
        // The skip path in initViews never bound the form, so there is nothing to listen to.
        if (etPhone == null) return;
        findViewById(R.id.tv_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final String phone = etPhone.getText().toString().trim();
                if (phone.equals("")) {
                    Toast.makeText(me, "请输入手机号", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The code dialog opens only after the server answers code 0; otherwise its
                // message is toasted.
                HttpRequest.JSONPOST(me, SendLoginSMS, new Gson().toJson(new SendLoginSSMBean(phone)), new ResponseListener() {
                    @Override
                    public void onResponse(String response, Exception error) {
                        // Network failures are ignored here, so the user can simply tap again.
                        if (error != null) return;
                        Map<String, String> map = JSONUtils.parseKeyAndValueToMap(response);
                        if (!map.get("code").equals("0")) {
                            Toast.makeText(me, map.get("message"), Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // The code entered in the dialog is sent with the phone captured at tap
                        // time.
                        dialog = new YanzhengmaDialog(me, new YanzhengmaDialog.Signler() {
                            @Override
                            public void sign(String sign) {
                                login(phone, sign);
                            }
                        });
                        dialog.show();
                    }
                });
            }
        });
    }

    private void login(String phone, String code) {
        HttpRequest.JSONPOST(me, Login, new Gson().toJson(new LoginBean(phone, code, 1)), new ResponseListener() {
            @Override
            public void onResponse(String response, Exception error) {
                if (error != null) return;
                Map<String, String> map = JSONUtils.parseKeyAndValueToMap(response);
                if (!map.get("code").equals("0")) {
                    Toast.makeText(me, map.get("message"), Toast.LENGTH_SHORT).show();
                    return;
                }
                // Session fields sit under data, not at the top level of the reply.
                Map<String, String> data = JSONUtils.parseKeyAndValueToMap(map.get("data"));
                for (String key : KEYS) {
                    // Every key is written, using "" for a field the reply lacks, so no value from
                    // a previous user remains.
                    Preferences.getInstance().set(me, key, key, data.containsKey(key) ? data.get(key) : "");
                }
                // Closed only after the session is stored; on an error reply the dialog stays open
                // for another code.
                dialog.dismiss();
                // Reads companyUserID, so it must come after the loop has stored it.
                imLogin();
                // A user of no company yet chooses how to register; back there signs out.
                if (data.get("companyID").equals("")) {
                    startActivity(new Intent(me, UserBusinessRegistrationActivity.class).putExtra("index", 2));
                    finish();
                    return;
                }
                jump(MainActivity.class);
                finish();
            }
        });
    }

    /** Signs the stored user in to the IM cloud (TUIKit). */
    private void imLogin() {
        // Uses the companyUserID just stored; both outcomes are ignored.
        TUIKit.login(Preferences.getInstance().getString(me, "companyUserID", "companyUserID"), "", new IUIKitCallBack() {
            @Override
            public void onSuccess(Object data) {
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
            }
        });
    }
}
