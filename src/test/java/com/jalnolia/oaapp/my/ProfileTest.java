/*
 * End-to-end tests of the "me" part of the app: the consent dialog's policy links, the
 * registration choice for a user with no company, the personal details form, the me tab, the
 * personal centre (avatar, nickname, OA number) and the about screen's update offer. Each test
 * signs in through LoginAtyTest's helpers and then checks both the screens and the test server's
 * in-memory records (server.state, server.files). The static helpers drive the shared UI pieces:
 * meTab selects the tab by its label, choose taps an entry in a list dialog, wheels turns the
 * pickers of the top dialog, and edit goes through the SetRemarActivity edit screen. collect walks
 * the view tree in the order that wheels uses to match values to pickers.
 */
package com.jalnolia.oaapp.my;

import android.app.Dialog;
import android.app.Activity;
import android.Manifest;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import androidx.fragment.app.Fragment;

import com.jalnolia.oaapp.bean.BumenXinxiBean;
import com.jalnolia.oaapp.tongxun.aty.CardAty;
import com.jalnolia.oaapp.tongxun.aty.GuanyuAty;
import com.jalnolia.oaapp.tongxun.aty.NichengAty;
import com.jalnolia.oaapp.tongxun.aty.PersionAty;
import com.jalnolia.oaapp.view.GengxinDialog;
import com.luck.picture.lib.PictureSelectorActivity;
import com.tencent.SetRemarActivity;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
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
import com.kongzue.baseframework.util.Preferences;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The me part: the me tab, the personal centre and details, registration, about and privacy. */
public class ProfileTest extends AppTest {
    static final String PHONE = "13800000001";

    /** Replies still on their way land before the next test (the count of pending requests outlives a test). */
    @After
    public void letRepliesLand() throws Exception {
        settle();
    }

    @Test
    public void theFirstStartAsksForConsentAndItsLinksOpenThePolicyAndTheAgreement() throws Exception {
        LoginAty refused = launch(LoginAty.class);
        // Refusing consent with tv_quxiao finishes the launcher.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_quxiao).performClick();
        assertTrue(refused.isFinishing());

        LoginAty login = launch(LoginAty.class);
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView tv = dialog.findViewById(R.id.tv);
        Spanned text = (Spanned) tv.getText();
        // The links array is indexed in step with titles and pages, so the first span must be the
        // privacy-policy link and the second the agreement link.
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        String[] titles = {"隐私权政策", "用户协议"};
        String[] pages = {"privacy.html", "agreement.html"};
        for (int i = 0; i < 2; i++) {
            // Each span must cover exactly the bracketed title, for example 《用户协议》, and nothing
            // around it.
            assertEquals("《" + titles[i] + "》", text.subSequence(text.getSpanStart(links[i]), text.getSpanEnd(links[i])).toString());
            // Calling the span's onClick directly stands in for a tap on the link; each call opens
            // ProtocolWebActivity on top of the launcher, and next collects it.
            links[i].onClick(tv);
            ProtocolWebActivity page = next(login, ProtocolWebActivity.class);
            assertEquals(titles[i], ((TextView) page.findViewById(R.id.tv_title)).getText().toString());
            // Only the end of the loaded URL is compared, so the host the page is served from does
            // not matter.
            assertTrue(shadowOf((WebView) page.findViewById(R.id.web)).getLastLoadedUrl().endsWith(pages[i]));
        }
        dialog.findViewById(R.id.tv_queding).performClick();
        // Once consent is given, a relaunch must show no further dialog, so the count of shown
        // dialogs is compared before and after the launch.
        int shown = ShadowDialog.getShownDialogs().size();
        launch(LoginAty.class);
        assertEquals(shown, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void aUserOfNoCompanyChoosesCompanyOrEmployeeAndBackSignsOut() throws Exception {
        UserBusinessRegistrationActivity choice = next(LoginAtyTest.enterCode("13800000007"), UserBusinessRegistrationActivity.class);

        click(choice.getWindow().getDecorView(), R.id.my_gongsi);
        next(choice, EnterpriseActivity.class);
        // The choice screen stays open under each screen it starts, so both options are tapped on
        // the same choice screen.
        click(choice.getWindow().getDecorView(), R.id.my_yuangong);
        next(choice, PersonActivity.class);
        assertFalse(((android.widget.CheckBox) choice.findViewById(R.id.gongsi_check)).isChecked());

        click(choice.getWindow().getDecorView(), R.id.iv_back);
        next(choice, LoginAty.class);
        // Going back signs out: the token is stored as "", not left as its default key name.
        assertEquals("", Preferences.getInstance().getString(choice, "token", "token"));
    }

    @Test
    public void theDetailsFormShowsTheSavedDetailsAndItsPickersAndSaveChangeThem() throws Exception {
        MainActivity main = LoginAtyTest.signIn(PHONE);
        click(meTab(main).getView(), R.id.ll_geren);
        PersionMessageAty form = next(main, PersionMessageAty.class);
        // The form fills itself from a server reply, so the name field is polled before the other
        // fields are read.
        waitFor(() -> text(form, R.id.et_name).equals("张伟"));
        assertEquals("本科", text(form, R.id.tv_xueli));
        assertEquals("北京市北京市", text(form, R.id.tv_shengshi));
        assertEquals("1990-05-12", text(form, R.id.tv_shengri));

        // Sex, nation and education each open a list dialog, and choose taps the entry whose text
        // matches.
        choose(form, R.id.ll_sex, "女");
        choose(form, R.id.ll_nation, "回族");
        choose(form, R.id.ll_xueli, "硕士");
        click(form.getWindow().getDecorView(), R.id.ll_shengri);
        // The values go to the date dialog's pickers in tree order: year 1991, month 3, day 15,
        // which the row shows as 1991-03-15.
        wheels(1991, 3, 15);
        click(form.getWindow().getDecorView(), R.id.tv_shengshi);
        // Two wheel values for the region picker; the expected row text further down is what these
        // values show.
        wheels(10, 1);
        assertEquals("女", text(form, R.id.tv_sex));
        assertEquals("回族", text(form, R.id.tv_nation));
        assertEquals("1991-03-15", text(form, R.id.tv_shengri));
        assertEquals("河北省唐山市", text(form, R.id.tv_shengshi));

        click(form.getWindow().getDecorView(), R.id.tv_baocun);
        // The form finishes only after the save has been answered, hence the wait.
        waitFor(form::isFinishing);
        // Apart from sex, which is checked on the user record, the saved fields sit in a separate
        // userBasics record keyed by the user's companyUserID.
        JsonObject saved = server.state.find("userBasics", "companyUserID", server.state.userByPhone(PHONE).get("companyUserID").getAsString());
        assertEquals("2", server.state.userByPhone(PHONE).get("companyUserSex").getAsString());
        // The record holds codes and the province and city numbers, not the texts that were
        // picked; the street address is kept from the seeded record.
        assertEquals("2 7 1991-03-15 130000 130200 海淀区中关村大街1号", String.join(" ", State.str(saved, "companyUserNation"),
                State.str(saved, "companyUserMaxEducation"), State.str(saved, "companyUserBirthday"),
                State.str(saved, "companyUserResidentialAddressProvincesNO"), State.str(saved, "companyUserResidentialAddressCiteNO"),
                State.str(saved, "companyUserResidentialAddress")));
    }

    @Test
    public void theMeTabShowsTheUserAndTheCompanyAndOpensTheCardAndTheAboutScreen() throws Exception {
        MainActivity main = LoginAtyTest.signIn(PHONE);
        View me = meTab(main).getView();
        // The tab fills from replies, so the test polls until all the expected texts appear
        // anywhere in its view tree, in any order.
        waitFor(() -> texts(me).containsAll(Arrays.asList("张伟", "星河科技有限公司", "研发部", "经理", "研发")));
        assertEquals(View.VISIBLE, me.findViewById(R.id.iv).getVisibility());
        click(me, R.id.iv_ma);
        next(main, CardAty.class);
        click(me, R.id.ll_guanyu);
        next(main, GuanyuAty.class);
    }

    @Test
    public void theCentreSetsANewAvatarAndChangesTheNicknameAndTheOaNumber() throws Exception {
        MainActivity main = LoginAtyTest.signIn(PHONE);
        View me = meTab(main).getView();
        JsonObject user = server.state.userByPhone(PHONE);
        // A 1440x1920 PNG is written to the public pictures folder so that the gallery has a photo
        // to return.
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        pictures.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(pictures, "photo.png"))) {
            Bitmap.createBitmap(1440, 1920, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The permissions are granted up front, so the picker does not stop to ask for them.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        click(me, R.id.iv);
        PersionAty centre = next(main, PersionAty.class);
        click(centre.getWindow().getDecorView(), R.id.tv);
        // In the photo-source dialog tv_xiangce is the gallery option, which starts the picker for
        // a result.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_xiangce).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(centre).getNextStartedActivityForResult();
        // Robolectric does not run a started activity by itself, so the test builds the picker
        // from the same intent and then hands its result code and intent back to the centre.
        PictureSelectorActivity gallery = Robolectric.buildActivity(PictureSelectorActivity.class, pick.intent).setup().get();
        shadowOf(centre).receiveResult(pick.intent, shadowOf(gallery).getResultCode(), shadowOf(gallery).getResultIntent());
        // The avatar URL gains a ?fileID= query once the upload has been answered.
        waitFor(() -> State.str(user, "companyUserImg").contains("?fileID="));
        settle();
        // Strips everything up to /files/ and the query, so ".../files/a.png?fileID=3" becomes
        // "a.png", the key under which server.files holds the upload.
        String name = State.str(user, "companyUserImg").replaceAll(".*/files/|\\?.*", "");
        BitmapFactory.Options size = new BitmapFactory.Options();
        size.inJustDecodeBounds = true;
        // inJustDecodeBounds reads only the size of the uploaded image and decodes no pixels.
        BitmapFactory.decodeByteArray(server.files.get(name), 0, server.files.get(name).length, size);
        // The 1440x1920 photo must arrive as 720x960, half its size on each side.
        assertEquals("720x960", size.outWidth + "x" + size.outHeight);
        // After the company event is posted again, the tab is expected to show the image avatar
        // (iv) and hide the tv_tou placeholder.
        company(main);
        waitFor(() -> me.findViewById(R.id.iv).getVisibility() == View.VISIBLE && me.findViewById(R.id.tv_tou).getVisibility() == View.GONE);

        // A successful nickname change updates the server record, the Preferences copy and the
        // row's text.
        edit(centre, R.id.name, "伟哥");
        waitFor(() -> text(centre, R.id.name_content).equals("伟哥"));
        assertEquals("伟哥", State.str(user, "companyUserNickName"));
        assertEquals("伟哥", Preferences.getInstance().getString(centre, "companyUserNickName", "companyUserNickName"));
        click(centre.getWindow().getDecorView(), R.id.tv_name);
        // The nickname screen opens prefilled with the saved nickname.
        assertEquals("伟哥", text(next(centre, NichengAty.class), R.id.et));

        edit(centre, R.id.ll_oa, "9wei2024");
        // An OA number must start with a letter, so "9wei2024" is refused.
        assertEquals("信号必须字母打头", ShadowToast.getTextOfLatestToast());
        edit(centre, R.id.ll_oa, "wei20");
        // "wei20" has 5 characters, one short of the minimum of 6 (the maximum is 20), so it is
        // refused too.
        assertEquals("信号长度不能小于6个长度或大于20个长度", ShadowToast.getTextOfLatestToast());
        // After both refusals the seeded OA number is unchanged.
        assertEquals("zhangwei01", State.str(user, "companyUserOANO"));
        edit(centre, R.id.ll_oa, "wei2024");
        waitFor(() -> text(centre, R.id.oa_content).equals("wei2024"));
        assertEquals("wei2024", State.str(user, "companyUserOANO"));
        assertEquals("wei2024", Preferences.getInstance().getString(centre, "companyUserOANO", "companyUserOANO"));
    }

    @Test
    public void theAboutScreenOffersANewerVersionAndStaysQuietOtherwise() throws Exception {
        MainActivity main = LoginAtyTest.signIn(PHONE);
        View me = meTab(main).getView();
        click(me, R.id.ll_guanyu);
        GuanyuAty about = next(main, GuanyuAty.class);
        // The update offer appears only after the version check has been answered.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof GengxinDialog);
        Dialog offer = ShadowDialog.getLatestDialog();
        assertEquals("发现新版本 （1.1.0）", ((TextView) offer.findViewById(R.id.tv_title)).getText().toString());
        offer.findViewById(R.id.tv_shengji).performClick();
        // Tapping upgrade starts an activity whose data ends with the apk path of the offered
        // version.
        assertTrue(shadowOf(about).getNextStartedActivity().getDataString().endsWith("/files/oa-1.1.0.apk"));

        // Once the 1.1.0 record is removed, no newer version is left; the about screen opened
        // again must show no dialog, so the latest dialog is still the earlier offer.
        server.state.remove("appVersions", "systemAppVersionNO", "1.1.0");
        click(me, R.id.ll_guanyu);
        next(main, GuanyuAty.class);
        settle();
        assertEquals(offer, ShadowDialog.getLatestDialog());
    }

    /** Opens the me tab of the main screen. */
    public static MyFgt meTab(MainActivity main) {
        ViewGroup bar = main.findViewById(R.id.ll_tab);
        for (int i = 0; i < bar.getChildCount(); i++) {
            // Tabs are found by their 我的 label, not by position; every child of ll_tab is cast to
            // TextView.
            if (((TextView) bar.getChildAt(i)).getText().toString().equals("我的")) bar.getChildAt(i).performClick();
        }
        // The fragment is looked up after the tap; if no MyFgt is attached the method throws
        // instead of returning null.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MyFgt) return (MyFgt) f;
        }
        throw new AssertionError("no me tab");
    }

    /** The user's current company, announced again as the work tab does when it loads or switches it. */
    static void company(MainActivity main) {
        Preferences p = Preferences.getInstance();
        // Posted on the default EventBus from the stored company values, so that every subscriber,
        // the me tab among them, receives it as if the work tab had sent it.
        EventBus.getDefault().post(new BumenXinxiBean(p.getString(main, "companyDepartmentName", "companyDepartmentName"), "",
                p.getString(main, "companyName", "companyName"), p.getString(main, "companyID", "companyID")));
    }

    /** Taps the row, types the text on the edit screen it opens and confirms. */
    static void edit(Activity from, int row, String text) throws Exception {
        click(from.getWindow().getDecorView(), row);
        // The row opens the shared SetRemarActivity edit screen, whose et_shouji field and
        // tv_huoqu button are used for every such edit.
        SetRemarActivity edit = next(from, SetRemarActivity.class);
        ((EditText) edit.findViewById(R.id.et_shouji)).setText(text);
        click(edit.getWindow().getDecorView(), R.id.tv_huoqu);
        // settle lets the save request run, so callers can check the result straight away.
        settle();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Opens a PersionTanDialog from its row and picks the choice. */
    static void choose(Activity a, int row, String choice) {
        click(a.getWindow().getDecorView(), row);
        // Idles the main looper so that the list dialog is shown and its adapter is filled before
        // it is read.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView recy = ShadowDialog.getLatestDialog().findViewById(R.id.recy);
        recy.measure(0, 0);
        // The dialog's list is never laid out in these tests, so it is measured and laid out at
        // 1000x2000; without this, findViewHolderForAdapterPosition returns null.
        recy.layout(0, 0, 1000, 2000);
        // If the choice is not in the adapter, indexOf gives -1, no holder is found, and the click
        // fails with a NullPointerException.
        int position = ((TanAdapter) recy.getAdapter()).getData().indexOf(choice);
        recy.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /** Turns the wheels of the picker on top to the values and confirms. */
    static void wheels(int... values) {
        List<View> found = new ArrayList<>();
        collect(ShadowDialog.getLatestDialog().getWindow().getDecorView(), found);
        // Values go to the pickers in the order collect finds them, so wheels(1991, 3, 15) sets
        // the first picker to 1991, the second to 3 and the third to 15; pickers beyond the values
        // are left as they are.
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
            // The dialog's confirm button is found by its 确定 label.
            if (v instanceof Button && ((Button) v).getText().toString().equals("确定")) v.performClick();
        }
    }

    /**
     * Walks the tree depth first, each parent before its children; this order decides which picker
     * gets which value in wheels.
     */
    static void collect(View v, List<View> out) {
        out.add(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
        }
    }
}
