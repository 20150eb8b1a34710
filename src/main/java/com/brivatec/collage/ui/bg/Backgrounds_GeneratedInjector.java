package com.brivatec.collage.ui.bg;

/** The injector marker of Backgrounds; the fragment component implements it. */
public interface Backgrounds_GeneratedInjector {}
