package com.elrodex.newflora.ui.fragments.frames;

/** The injector marker of FramesFragment; the fragment component implements it. */
public interface FramesFragment_GeneratedInjector {}
