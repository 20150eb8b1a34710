package com.project.crop.ui.main.fragment;

/** The injector marker of Crop; the fragment component implements it. */
public interface Crop_GeneratedInjector {}
