package com.elrodex.newflora.ui.fragments.feature;

/** The injector marker of FeaturedFragment; the fragment component implements it. */
public interface FeaturedFragment_GeneratedInjector {}
