package com.elrodex.newflora.ui.fragments.styles;

/** The injector marker of StylesFragment; the fragment component implements it. */
public interface StylesFragment_GeneratedInjector {}
