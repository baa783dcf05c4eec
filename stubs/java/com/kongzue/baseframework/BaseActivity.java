// Stand-in for kongzue BaseFramework's BaseActivity (on androidx AppCompatActivity): @Layout content view,
// initViews/initDatas/setEvents, jump with JumpParameter and response, permissions, toast, runOnMain.
package com.kongzue.baseframework;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.kongzue.baseframework.interfaces.Layout;
import com.kongzue.baseframework.util.AppManager;
import com.kongzue.baseframework.util.JumpParameter;
import com.kongzue.baseframework.util.OnJumpResponseListener;
import com.kongzue.baseframework.util.OnPermissionResponseListener;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public abstract class BaseActivity extends AppCompatActivity {
    private static final String EXTRA_JUMP_ID = "com.kongzue.baseframework.jumpId";
    private static final int PERMISSION_REQUEST = 0x0BF1;
    /** Parameters and response listeners of started screens, keyed by the id their Intent carries. */
    private static final Map<String, JumpParameter> PARAMETERS = new HashMap<>();
    private static final Map<String, OnJumpResponseListener> RESPONSE_LISTENERS = new HashMap<>();

    public BaseActivity me = this;
    private String jumpId;
    private JumpParameter parameter;
    private JumpParameter response;
    private OnPermissionResponseListener permissionListener;

    public abstract void initViews();

    public abstract void initDatas(JumpParameter parameter);

    public abstract void setEvents();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        me = this;
        AppManager.getInstance().pushActivity(this);
        jumpId = getIntent().getStringExtra(EXTRA_JUMP_ID);
        parameter = jumpId == null ? null : PARAMETERS.get(jumpId);
        int layout = layoutOf(getClass());
        if (layout != 0) setContentView(layout);
        initViews();
        initDatas(getParameter());
        setEvents();
    }

    /** The @Layout value of the class or of its nearest annotated superclass; 0 if none. */
    static int layoutOf(Class<?> cls) {
        for (Class<?> c = cls; c != null; c = c.getSuperclass()) {
            Layout layout = c.getAnnotation(Layout.class);
            if (layout != null) return layout.value();
        }
        return 0;
    }

    static Intent jumpIntent(Context from, Class<?> cls, JumpParameter parameter, OnJumpResponseListener listener) {
        Intent intent = new Intent(from, cls);
        if (parameter != null || listener != null) {
            String id = UUID.randomUUID().toString();
            intent.putExtra(EXTRA_JUMP_ID, id);
            if (parameter != null) PARAMETERS.put(id, parameter);
            if (listener != null) RESPONSE_LISTENERS.put(id, listener);
        }
        return intent;
    }

    /** null when the screen was started without a JumpParameter. */
    public JumpParameter getParameter() {
        return parameter;
    }

    public void jump(Class<?> cls) {
        jump(cls, null, null);
    }

    public void jump(Class<?> cls, JumpParameter parameter) {
        jump(cls, parameter, null);
    }

    public void jump(Class<?> cls, JumpParameter parameter, OnJumpResponseListener listener) {
        startActivity(jumpIntent(this, cls, parameter, listener));
    }

    /** Handed to the caller's OnJumpResponseListener when this screen finishes; without it the caller hears nothing. */
    public void setResponse(JumpParameter response) {
        this.response = response;
    }

    @Override
    public void finish() {
        super.finish();
        OnJumpResponseListener listener = jumpId == null ? null : RESPONSE_LISTENERS.remove(jumpId);
        if (listener != null && response != null) listener.OnResponse(response);
    }

    @Override
    protected void onDestroy() {
        AppManager.getInstance().deleteActivity(this);
        if (isFinishing() && jumpId != null) PARAMETERS.remove(jumpId);
        super.onDestroy();
    }

    public void toast(Object message) {
        Toast.makeText(this, String.valueOf(message), Toast.LENGTH_SHORT).show();
    }

    public void runOnMain(Runnable runnable) {
        runOnMainThread(runnable);
    }

    static void runOnMainThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) runnable.run();
        else new Handler(Looper.getMainLooper()).post(runnable);
    }

    /** onSuccess at once when all are granted; otherwise asks and answers in onRequestPermissionsResult. */
    public void requestPermission(String[] permissions, OnPermissionResponseListener listener) {
        boolean granted = true;
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) granted = false;
        }
        if (granted) {
            if (listener != null) listener.onSuccess(permissions);
            return;
        }
        permissionListener = listener;
        ActivityCompat.requestPermissions(this, permissions, PERMISSION_REQUEST);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != PERMISSION_REQUEST || permissionListener == null) return;
        OnPermissionResponseListener listener = permissionListener;
        permissionListener = null;
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) granted = false;
        }
        if (granted) listener.onSuccess(permissions);
        else listener.onFail();
    }
}
