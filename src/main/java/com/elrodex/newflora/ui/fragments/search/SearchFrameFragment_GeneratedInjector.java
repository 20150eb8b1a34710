package com.elrodex.newflora.ui.fragments.search;

/** The injector marker of SearchFrameFragment; the fragment component implements it. */
public interface SearchFrameFragment_GeneratedInjector {}
