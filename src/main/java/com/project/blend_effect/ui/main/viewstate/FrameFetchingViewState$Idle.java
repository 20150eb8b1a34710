/*
 * Provides one shared instance, INSTANCE, built when the class initialises; the class adds no
 * fields or methods of its own.
 */
package com.project.blend_effect.ui.main.viewstate;

import com.airbnb.lottie.L;

import org.jetbrains.annotations.NotNull;

public final class FrameFetchingViewState$Idle extends L {

    @NotNull
    public static final FrameFetchingViewState$Idle INSTANCE;

    static {
        FrameFetchingViewState$Idle instance = new FrameFetchingViewState$Idle();
        INSTANCE = instance;
    }
}
