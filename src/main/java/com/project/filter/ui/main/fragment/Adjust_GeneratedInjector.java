package com.project.filter.ui.main.fragment;

/** The injector marker of Adjust; the fragment component implements it. */
public interface Adjust_GeneratedInjector {}
