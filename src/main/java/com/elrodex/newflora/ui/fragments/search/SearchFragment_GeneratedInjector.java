package com.elrodex.newflora.ui.fragments.search;

/** The injector marker of SearchFragment; the fragment component implements it. */
public interface SearchFragment_GeneratedInjector {}
