package com.project.frame_placer.ui.main.fragments;

/** The injector marker of FrameEditor; the fragment component implements it. */
public interface FrameEditor_GeneratedInjector {}
