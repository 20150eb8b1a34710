package com.elrodex.newflora.ui.fragments.template;

/** The injector marker of TemplatesFragment; the fragment component implements it. */
public interface TemplatesFragment_GeneratedInjector {}
