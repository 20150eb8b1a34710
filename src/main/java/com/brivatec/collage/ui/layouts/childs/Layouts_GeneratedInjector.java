package com.brivatec.collage.ui.layouts.childs;

/** The injector marker of Layouts; the fragment component implements it. */
public interface Layouts_GeneratedInjector {}
