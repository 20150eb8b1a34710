package com.elrodex.newflora.ui.fragments.mywork.pager.childs;

/** The injector marker of RecentlyUsedFragment; the fragment component implements it. */
public interface RecentlyUsedFragment_GeneratedInjector {}
