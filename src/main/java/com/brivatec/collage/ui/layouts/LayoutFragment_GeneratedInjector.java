package com.brivatec.collage.ui.layouts;

/** The injector marker of LayoutFragment; the fragment component implements it. */
public interface LayoutFragment_GeneratedInjector {}
