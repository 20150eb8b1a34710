/*
 * Gives typed access to the fragment_backgrounds layout. inflate builds the layout and hands its
 * root to bind, which looks up the tab strip, the pager, the shimmer placeholder, the reward
 * label, and the tick and cross images by id. The tab layout and the pager are independent fields;
 * nothing in this binding pairs tabs with pages.
 */
package com.elrodex.garden.photoframe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;
import com.elrodex.garden.photoframe.R;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.tabs.TabLayout;

/** Binding of fragment_backgrounds: the background categories, their pages, tick and cross. */
public final class FragmentBackgroundsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView crossImg;

  @NonNull
  public final TextView rewardTxt;

  @NonNull
  public final ShimmerFrameLayout shimmerView;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ImageView tickImg;

  /**
   * This is a ViewPager2, the kind of pager that a FragmentStateAdapter such as BGViewPagerAdapter
   * drives.
   */
  @NonNull
  public final ViewPager2 viewPager;

  private FragmentBackgroundsBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView crossImg, @NonNull TextView rewardTxt, @NonNull ShimmerFrameLayout shimmerView, @NonNull TabLayout tabLayout, @NonNull ImageView tickImg, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.crossImg = crossImg;
    this.rewardTxt = rewardTxt;
    this.shimmerView = shimmerView;
    this.tabLayout = tabLayout;
    this.tickImg = tickImg;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBackgroundsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate only adds the inflater call; every field is filled in bind.
    return bind(inflater.inflate(R.layout.fragment_backgrounds, parent, attachToParent));
  }

  @NonNull
  public static FragmentBackgroundsBinding bind(@NonNull View root) {
    // The root must be a ConstraintLayout or the cast throws. Each of the six child views is found
    // by id under it and passed in the constructor's argument order.
    return new FragmentBackgroundsBinding((ConstraintLayout) root, root.findViewById(R.id.cross_img), root.findViewById(R.id.reward_txt), root.findViewById(R.id.shimmer_view), root.findViewById(R.id.tab_layout), root.findViewById(R.id.tick_img), root.findViewById(R.id.view_pager));
  }
}
