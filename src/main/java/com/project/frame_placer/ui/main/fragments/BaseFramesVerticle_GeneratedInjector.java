package com.project.frame_placer.ui.main.fragments;

/** The injector marker of BaseFramesVerticle; the fragment component implements it. */
public interface BaseFramesVerticle_GeneratedInjector {}
