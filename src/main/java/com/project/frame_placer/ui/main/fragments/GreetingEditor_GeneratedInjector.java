package com.project.frame_placer.ui.main.fragments;

/** The injector marker of GreetingEditor; the fragment component implements it. */
public interface GreetingEditor_GeneratedInjector {}
