/*
 * Holds the views of the fragment_my_work layout. inflate casts the root to ConstraintLayout, then
 * finds the tab strip, the pager, the ad banner container, its close icon and the banner include
 * by id. bannerContainer is the only field that may be null, so code that uses it must check
 * first.
 */
package com.elrodex.garden.photoframe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;
import com.example.ads.databinding.BannerIncludeBinding;
import com.elrodex.garden.photoframe.R;
import com.google.android.material.tabs.TabLayout;

/** Binding of fragment_my_work: the tabs, their pager and the bottom banner. */
public final class FragmentMyWorkBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TabLayout myworkTabLayout;

  @NonNull
  public final ViewPager2 myworkPager;

  @NonNull
  public final ConstraintLayout adBannerContainer;

  /**
   * This field is a plain View and may be null, because findViewById returns null when the
   * inflated layout has no banner_container.
   */
  @Nullable
  public final View bannerContainer;

  /**
   * Built by BannerIncludeBinding.bind from the included view with the id banner_layout. The
   * banner's inner views are reached through this nested binding.
   */
  @NonNull
  public final BannerIncludeBinding bannerLayout;

  @NonNull
  public final ImageView crossBannerIv;

  private FragmentMyWorkBinding(@NonNull ConstraintLayout rootView, @NonNull TabLayout myworkTabLayout,
      @NonNull ViewPager2 myworkPager, @NonNull ConstraintLayout adBannerContainer,
      @Nullable View bannerContainer, @NonNull BannerIncludeBinding bannerLayout, @NonNull ImageView crossBannerIv) {
    this.rootView = rootView;
    this.myworkTabLayout = myworkTabLayout;
    this.myworkPager = myworkPager;
    this.adBannerContainer = adBannerContainer;
    this.bannerContainer = bannerContainer;
    this.bannerLayout = bannerLayout;
    this.crossBannerIv = crossBannerIv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyWorkBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is cast before any lookup. With attachToParent true, the inflater returns the
    // parent, which must then itself be a ConstraintLayout.
    ConstraintLayout rootView = (ConstraintLayout) inflater.inflate(R.layout.fragment_my_work, parent, attachToParent);
    return new FragmentMyWorkBinding(rootView, rootView.findViewById(R.id.mywork_tab_layout),
        rootView.findViewById(R.id.mywork_pager), rootView.findViewById(R.id.ad_banner_container),
        rootView.findViewById(R.id.banner_container), BannerIncludeBinding.bind(rootView.findViewById(R.id.banner_layout)),
        rootView.findViewById(R.id.cross_banner_iv));
  }
}
