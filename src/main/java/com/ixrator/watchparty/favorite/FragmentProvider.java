/*
 * Wraps a fragment as a zero-argument Kotlin function that returns it, serving as the owner
 * producer for ViewModelStoreProvider.
 */
package com.ixrator.watchparty.favorite;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

public final class FragmentProvider extends Lambda<Fragment> implements Function0<Fragment> {
  public FragmentProvider(Fragment fragment) {
    super(0);
    this.fragment = fragment;
  }

  @NotNull
  @Override
  public Fragment invoke() {
    return this.fragment;
  }

  public final Fragment fragment;
}
