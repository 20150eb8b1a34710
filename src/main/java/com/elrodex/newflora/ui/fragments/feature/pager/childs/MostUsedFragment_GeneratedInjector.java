package com.elrodex.newflora.ui.fragments.feature.pager.childs;

/** The injector marker of MostUsedFragment; the fragment component implements it. */
public interface MostUsedFragment_GeneratedInjector {}
