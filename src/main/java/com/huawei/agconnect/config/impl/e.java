package com.huawei.agconnect.config.impl;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import com.elrodex.garden.photoframe.R;

/**
 * The app's binding that R8 merged and moved into this package, in two roles: the chip item
 * (tag_chip_item: {@code a} is the root and {@code b_3} the chip's text, the same MaterialTextView)
 * and the frame placer's gallery (fragment_gallery: {@code b_3} is the picker's container).
 */
public final class e {
    public final View a;
    public final View b_3;

    private e(View root, View b_3) {
        this.a = root;
        this.b_3 = b_3;
    }

    public View getRoot() {
        return a;
    }

    public static e inflate(LayoutInflater inflater, ViewGroup parent) {
        View root = inflater.inflate(R.layout.fragment_gallery, parent, false);
        return new e(root, root.findViewById(R.id.fragment_container));
    }

    public static e inflate$2(LayoutInflater inflater, ViewGroup parent) {
        View root = inflater.inflate(R.layout.tag_chip_item, parent, false);
        return new e(root, root);
    }
}
