package com.project.frame_placer.ui.main.fragments;

/** The injector marker of Gallery; the fragment component implements it. */
public interface Gallery_GeneratedInjector {}
