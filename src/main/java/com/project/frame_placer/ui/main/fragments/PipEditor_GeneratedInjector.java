package com.project.frame_placer.ui.main.fragments;

/** The injector marker of PipEditor; the fragment component implements it. */
public interface PipEditor_GeneratedInjector {}
