/*
 * Shows a list of images full screen in a ViewPager, one page per address from the "imageData"
 * argument, opened on the "currentPostion" index. MyPagerAdapter reports a tap on any page through
 * its callback, and that tap dismisses the dialog.
 */
package com.jalnolia.oaapp.xiaomi.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.viewpager.widget.ViewPager;

import com.jalnolia.oaapp.R;
import com.jalnolia.oaapp.xiaomi.adapter.MyPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Full-screen image viewer: the "imageData" addresses in a pager (MyPagerAdapter), opened at "currentPostion";
 * a tap closes it.
 */
public class PhotoDialog extends DialogFragment {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The black no-title fullscreen theme makes the dialog cover the whole screen rather than
        // sit as a small window.
        setStyle(STYLE_NO_TITLE, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_photo, container, false);
        ViewPager pager = view.findViewById(R.id.vp_photo);
        // A missing list becomes an empty one, so the pager just has no pages.
        List<String> images = getArguments().getStringArrayList("imageData");
        MyPagerAdapter adapter = new MyPagerAdapter(getContext(), images == null ? new ArrayList<String>() : images);
        adapter.setCallBack(new MyPagerAdapter.onCallBack() {
            @Override
            public void onItemClick() {
                dismiss();
            }
        });
        pager.setAdapter(adapter);
        // Bundle.getInt gives 0 when the key is absent, so the viewer then opens on the first
        // image; ViewPager keeps the index inside the page range.
        pager.setCurrentItem(getArguments().getInt("currentPostion"));
        return view;
    }
}
