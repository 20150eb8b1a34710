package com.project.crop.ui.main.fragment;

/** The injector marker of RotatePhotoEditor; the fragment component implements it. */
public interface RotatePhotoEditor_GeneratedInjector {}
