package com.project.frame_placer.ui.main.fragments;

/** The injector marker of GalleryForFrames; the fragment component implements it. */
public interface GalleryForFrames_GeneratedInjector {}
