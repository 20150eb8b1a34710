package com.elrodex.newflora.ui.fragments.mywork.pager.childs;

/** The injector marker of DraftFragment; the fragment component implements it. */
public interface DraftFragment_GeneratedInjector {}
