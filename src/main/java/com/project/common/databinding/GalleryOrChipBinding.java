package com.project.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import com.elrodex.garden.photoframe.R;

/**
 * One binding for two layouts: the chip item (tag_chip_item: {@code rootView} is the root and
 * {@code content} the chip's text, the same MaterialTextView) and the frame placer's gallery
 * (fragment_gallery: {@code content} is the picker's container).
 */
public final class GalleryOrChipBinding {
    public final View rootView;
    public final View content;

    private GalleryOrChipBinding(View root, View content) {
        this.rootView = root;
        this.content = content;
    }

    public View getRoot() {
        return rootView;
    }

    public static GalleryOrChipBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        View root = inflater.inflate(R.layout.fragment_gallery, parent, false);
        return new GalleryOrChipBinding(root, root.findViewById(R.id.fragment_container));
    }

    public static GalleryOrChipBinding inflateChip(LayoutInflater inflater, ViewGroup parent) {
        View root = inflater.inflate(R.layout.tag_chip_item, parent, false);
        return new GalleryOrChipBinding(root, root);
    }
}
