/*
 * Hilt base for the RatingDialog bottom sheet: it builds a per-fragment component on demand, wraps
 * the fragment's Context and LayoutInflater in a Hilt context, and runs the injection step once
 * when the dialog attaches. Either onAttach overload calls initializeComponentContext, which
 * creates the wrapper on first use. getContext and onGetLayoutInflater then hand that wrapper to
 * views, so they resolve bindings through the fragment's component. The default ViewModel factory
 * is routed through Hilt's fragment factory.
 */
package com.elrodex.newflora.ui.fragments.dialogs;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.internal.Preconditions;

/**
 * Hilt base class for {@link RatingDialog}: provides the component, a Hilt-aware Context and
 * performs injection when the dialog is attached.
 */
public abstract class Hilt_RatingDialog extends BottomSheetDialogFragment implements GeneratedComponentManager<Object> {
  @Nullable
  public ViewComponentManager.FragmentContextWrapper componentContext;

  /**
   * Volatile is needed for the double-checked locking in generatedComponent, so no thread sees a
   * half-built manager outside the lock.
   */
  public volatile FragmentComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  /**
   * Set before the injector is fetched, so a second attach through either onAttach overload skips
   * injection.
   */
  public boolean injected = false;

  /**
   * Read once, from the Context of the first attach, when the wrapper is created.
   */
  public boolean disableGetContextFix;

  @Override
  public final Object generatedComponent() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = new FragmentComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }

  /**
   * Only the first call creates the wrapper; later calls keep it, and the deprecated onAttach
   * compares the Activity it was built on with the new one.
   */
  public final void initializeComponentContext() {
    if (componentContext == null) {
      componentContext = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Context getContext() {
    // With the fix enabled, an unattached fragment reports null like a plain Fragment instead of
    // building a wrapper around a missing Context.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public void onAttach(@NonNull Context context) {
    super.onAttach(context);
    initializeComponentContext();
    if (!injected) {
      injected = true;
      RatingDialog_GeneratedInjector injector = (RatingDialog_GeneratedInjector) generatedComponent();
      injector.getClass();
    }
  }

  /**
   * Adds LayoutInflater cloning so that the inflater has the correct Hilt Context.
   */
  @Override
  public final LayoutInflater onGetLayoutInflater(@Nullable Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  /**
   * Deprecated in favor of {@link #onAttach(Context)}.
   */
  @Deprecated
  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    ViewComponentManager.FragmentContextWrapper wrappedContext = componentContext;
    // A wrapper from an earlier attach must belong to the same Activity; a fragment re-attached to
    // another Activity fails here instead of keeping the old Context.
    Preconditions.checkState(wrappedContext == null
        || FragmentComponentManager.findActivity(wrappedContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    if (!injected) {
      injected = true;
      RatingDialog_GeneratedInjector injector = (RatingDialog_GeneratedInjector) generatedComponent();
      injector.getClass();
    }
  }

  /**
   * Gets the default {@link ViewModelProvider.Factory} for the fragment.
   */
  @NonNull
  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
