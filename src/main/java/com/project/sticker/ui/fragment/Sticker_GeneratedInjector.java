package com.project.sticker.ui.fragment;

/** The injector marker of Sticker; the fragment component implements it. */
public interface Sticker_GeneratedInjector {}
