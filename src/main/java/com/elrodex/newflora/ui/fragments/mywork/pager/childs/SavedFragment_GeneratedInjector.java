package com.elrodex.newflora.ui.fragments.mywork.pager.childs;

/** The injector marker of SavedFragment; the fragment component implements it. */
public interface SavedFragment_GeneratedInjector {}
