package com.huawei.agconnect.config.impl;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import com.elrodex.garden.photoframe.R;

/**
 * The app's binding of the chip item (tag_chip_item) that R8 merged and moved into this package:
 * {@code a} is the root and {@code b_3} the chip's text, the same MaterialTextView.
 */
public final class e {
    public final View a;
    public final View b_3;

    private e(View root) {
        this.a = root;
        this.b_3 = root;
    }

    public static e inflate$2(LayoutInflater inflater, ViewGroup parent) {
        return new e(inflater.inflate(R.layout.tag_chip_item, parent, false));
    }
}
