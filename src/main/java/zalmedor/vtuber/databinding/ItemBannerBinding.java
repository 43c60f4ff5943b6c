/*
 * Declares the typed binding for a banner layout whose only referenced view is a RelativeLayout.
 * It exposes one bindable ad view model. The static factories inflate the banner layout or bind an
 * existing view of it, while the subclass decides what setting the model does.
 */
package zalmedor.vtuber.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import zalmedor.vtuber.R;
import zalmedor.vtuber.models.IMobileAdViewModel;

public abstract class ItemBannerBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout relativeLayout;

  /**
   * The ad view model for this banner; the getter returns it as stored, possibly null.
   */
  @Bindable
  protected IMobileAdViewModel mImobile;

  /**
   * The RelativeLayout is the only view reference this binding holds.
   */
  protected ItemBannerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout relativeLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.relativeLayout = relativeLayout;
  }

  /**
   * Implementations decide whether setting the model triggers any view update.
   */
  public abstract void setImobile(@Nullable IMobileAdViewModel imobile);

  @Nullable
  public IMobileAdViewModel getImobile() {
    return mImobile;
  }

  @NonNull
  public static ItemBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the banner layout under the given parent, attaching it only when attachToRoot is
    // true.
    return ViewDataBinding.<ItemBannerBinding>inflateInternal(inflater, R.layout.item_banner, root, attachToRoot, component);
  }

  @NonNull
  public static ItemBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates the banner with no parent, so the caller must place the returned root.
    return ViewDataBinding.<ItemBannerBinding>inflateInternal(inflater, R.layout.item_banner, null, false, component);
  }

  public static ItemBannerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemBannerBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view already inflated from the banner layout and casts the binding to this type.
    return (ItemBannerBinding)bind(component, view, R.layout.item_banner);
  }
}
