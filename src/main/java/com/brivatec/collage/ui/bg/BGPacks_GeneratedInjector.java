package com.brivatec.collage.ui.bg;

/** The injector marker of BGPacks; the fragment component implements it. */
public interface BGPacks_GeneratedInjector {}
