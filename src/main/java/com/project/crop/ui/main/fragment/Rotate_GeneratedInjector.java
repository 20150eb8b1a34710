package com.project.crop.ui.main.fragment;

/** The injector marker of Rotate; the fragment component implements it. */
public interface Rotate_GeneratedInjector {}
