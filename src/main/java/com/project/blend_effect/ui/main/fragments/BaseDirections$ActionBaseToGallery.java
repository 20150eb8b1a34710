/*
 * Navigation directions for one fixed action that always carry replace false and for_blend true,
 * since the only constructor sets both and the fields are final. getArguments puts them in a new
 * Bundle under those keys each time it is called.
 */
package com.project.blend_effect.ui.main.fragments;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.elrodex.garden.photoframe.R;

public final class BaseDirections$ActionBaseToGallery implements NavDirections {

    public final boolean forBlend;
    public final boolean replace;

    public BaseDirections$ActionBaseToGallery() {
        this.replace = false;
        this.forBlend = true;
    }

    @Override // androidx.navigation.NavDirections
    @NonNull
    public final Bundle getArguments() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("replace", this.replace);
        bundle.putBoolean("for_blend", this.forBlend);
        return bundle;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BaseDirections$ActionBaseToGallery)) {
            return false;
        }
        BaseDirections$ActionBaseToGallery other = (BaseDirections$ActionBaseToGallery) obj;
        // Compares both flags; every instance built here has the same values, so any two instances
        // are equal.
        return this.replace == other.replace && this.forBlend == other.forBlend;
    }

    @Override // androidx.navigation.NavDirections
    public final int getActionId() {
        return R.id.action_base_to_gallery;
    }

    public final int hashCode() {
        // Example: forBlend true gives 1231 and replace false gives 1237 times 31, or 38347, for a
        // total of 39578.
        return Boolean.hashCode(this.forBlend) + (Boolean.hashCode(this.replace) * 31);
    }

    public final String toString() {
        return "ActionBaseToGallery(replace=" + this.replace + ", forBlend=" + this.forBlend + ")";
    }
}
