/*
 * Abstract data-binding class for the R.layout.activity_navigation layout, exposing its bottom
 * navigation view and a generic toolbar view as final fields set once through the protected
 * constructor. Each inflate or bind overload that takes no component forwards to its sibling with
 * DataBindingUtil's default component. Those siblings do the work through
 * ViewDataBinding.inflateInternal or bind, always with the same layout id.
 */
package gr.velreza.slgr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import gr.velreza.slgr.R;

public abstract class ActivityNavigationBinding extends ViewDataBinding {
  @NonNull
  public final BottomNavigationView bottomNavMenu;

  @NonNull
  public final View toolbarGlobal;

  /**
   * _localFieldCount is handed to ViewDataBinding unchanged; the subclass in this document passes
   * 0 because the layout observes no fields.
   */
  protected ActivityNavigationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BottomNavigationView bottomNavMenu, View toolbarGlobal) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomNavMenu = bottomNavMenu;
    this.toolbarGlobal = toolbarGlobal;
  }

  @NonNull
  public static ActivityNavigationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityNavigationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityNavigationBinding>inflateInternal(inflater, R.layout.activity_navigation, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityNavigationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityNavigationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached: with a null parent and attachToRoot false, the root's layout params from
    // a parent are not applied.
    return ViewDataBinding.<ActivityNavigationBinding>inflateInternal(inflater, R.layout.activity_navigation, null, false, component);
  }

  public static ActivityNavigationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityNavigationBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is needed because the inherited bind returns a plain ViewDataBinding.
    return (ActivityNavigationBinding)bind(component, view, R.layout.activity_navigation);
  }
}
