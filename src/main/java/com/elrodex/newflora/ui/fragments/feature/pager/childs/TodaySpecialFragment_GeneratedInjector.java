package com.elrodex.newflora.ui.fragments.feature.pager.childs;

/** The injector marker of TodaySpecialFragment; the fragment component implements it. */
public interface TodaySpecialFragment_GeneratedInjector {}
