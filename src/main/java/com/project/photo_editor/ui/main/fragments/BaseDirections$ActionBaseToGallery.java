/*
 * Carries three boolean flags for the navigation action whose id is action_base_to_gallery.
 * getArguments packs the flags into a new Bundle under fixed keys each time it is called. equals
 * and hashCode both use all three flags, so two instances with the same flags are interchangeable.
 */
package com.project.photo_editor.ui.main.fragments;


import android.os.Bundle;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.elrodex.garden.photoframe.R;

/**
 * Navigation action from the base screen to the gallery.
 */
public final class BaseDirections$ActionBaseToGallery implements NavDirections {
  public final boolean replace;

  public final boolean forBg;

  public final boolean forGreeting;

  public BaseDirections$ActionBaseToGallery(boolean replace, boolean forBg, boolean forGreeting) {
    this.replace = replace;
    this.forBg = forBg;
    this.forGreeting = forGreeting;
  }

  @Override
  @NonNull
  public final Bundle getArguments() {
    Bundle bundle = new Bundle();
    // The Bundle keys are fixed strings, so renaming a field here leaves the keys that readers
    // look up unchanged.
    bundle.putBoolean("replace", replace);
    bundle.putBoolean("for_bg", forBg);
    bundle.putBoolean("for_greeting", forGreeting);
    return bundle;
  }

  @Override
  @IdRes
  public final int getActionId() {
    return R.id.action_base_to_gallery;
  }

  @Override
  public final int hashCode() {
    // Computes ((h(replace)*31 + h(forBg))*31 + h(forGreeting)). With all three true,
    // Boolean.hashCode gives 1231 each: (1231*31 + 1231)*31 + 1231 = 1222383.
    int result = Boolean.hashCode(replace) * 31;
    result = (Boolean.hashCode(forBg) + result) * 31;
    return Boolean.hashCode(forGreeting) + result;
  }

  @Override
  public final boolean equals(Object object) {
    if (this == object) {
      return true;
    }
    // instanceof is false for null, so equals(null) returns false.
    if (!(object instanceof BaseDirections$ActionBaseToGallery)) {
      return false;
    }
    BaseDirections$ActionBaseToGallery other = (BaseDirections$ActionBaseToGallery) object;
    if (replace != other.replace) {
      return false;
    }
    if (forBg != other.forBg) {
      return false;
    }
    return forGreeting == other.forGreeting;
  }

  @Override
  public final String toString() {
    return "ActionBaseToGallery(replace=" + replace + ", forBg=" + forBg + ", forGreeting=" + forGreeting + ")";
  }
}
