// Stand-in for kongzue BaseFramework's BaseFragment (on androidx Fragment): @Layout into rootView, me = host
// activity, initViews/initDatas/setEvents, jump, runOnMain.
package com.kongzue.baseframework;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.kongzue.baseframework.util.JumpParameter;

// Not generic: subclasses extend it raw, and a raw supertype would erase findViewById's <T extends View>.
public abstract class BaseFragment extends Fragment {
    public Activity me;
    public View rootView;

    public abstract void initViews();

    public abstract void initDatas();

    public abstract void setEvents();

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        me = getActivity();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        me = getActivity();
        int layout = BaseActivity.layoutOf(getClass());
        rootView = layout == 0 ? null : inflater.inflate(layout, container, false);
        initViews();
        initDatas();
        setEvents();
        return rootView;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T findViewById(int id) {
        return (T) rootView.findViewById(id);
    }

    public void jump(Class<?> cls) {
        jump(cls, null);
    }

    public void jump(Class<?> cls, JumpParameter parameter) {
        me.startActivity(BaseActivity.jumpIntent(me, cls, parameter, null));
    }

    public void runOnMain(Runnable runnable) {
        BaseActivity.runOnMainThread(runnable);
    }
}
