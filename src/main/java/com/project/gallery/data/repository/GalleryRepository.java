/*
 * Stores the Context given at construction in a public final field.
 */
package com.project.gallery.data.repository;

import android.content.Context;

public final class GalleryRepository {
    public final Context appContext;

    public GalleryRepository(Context context) {
        appContext = context;
    }
}
