package com.elrodex.newflora.ui.fragments.favourite;

/** The injector marker of FavouriteFragment; the fragment component implements it. */
public interface FavouriteFragment_GeneratedInjector {}
