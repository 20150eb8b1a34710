package com.project.frame_placer.ui.main.fragments;

/** The injector marker of Base; the fragment component implements it. */
public interface Base_GeneratedInjector {}
