package com.elrodex.newflora.ui.fragments.home;

/** The injector marker of HomeFragmentFlora; the fragment component implements it. */
public interface HomeFragmentFlora_GeneratedInjector {}
