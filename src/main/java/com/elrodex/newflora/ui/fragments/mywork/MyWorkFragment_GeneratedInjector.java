package com.elrodex.newflora.ui.fragments.mywork;

/** The injector marker of MyWorkFragment; the fragment component implements it. */
public interface MyWorkFragment_GeneratedInjector {}
