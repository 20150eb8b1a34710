package com.project.sticker.ui.fragment;

/** The injector marker of StickerPacks; the fragment component implements it. */
public interface StickerPacks_GeneratedInjector {}
