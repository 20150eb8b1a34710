package com.project.filter.ui.main.fragment;

/** The injector marker of Filter; the fragment component implements it. */
public interface Filter_GeneratedInjector {}
