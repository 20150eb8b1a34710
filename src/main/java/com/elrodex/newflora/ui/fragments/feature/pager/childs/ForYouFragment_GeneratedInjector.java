package com.elrodex.newflora.ui.fragments.feature.pager.childs;

/** The injector marker of ForYouFragment; the fragment component implements it. */
public interface ForYouFragment_GeneratedInjector {}
