/*
 * Declares the typed binding for the VTuber detail header layout: a card with an icon, a name and
 * a Twitter handle. It holds direct references to those three views and three bindable variables:
 * the detail model and two click listeners. The static factories either inflate the header layout
 * or attach to a view already inflated from it. Each returns this abstract type, and subclasses
 * implement the setters to record changes and push them to the views.
 */
package zalmedor.vtuber.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import zalmedor.vtuber.R;
import zalmedor.vtuber.models.VTuberDetailModel;

/**
 * Only the abstract setters and the view references are public contract here; the rebinding logic
 * lives in subclasses that extend this type.
 */
public abstract class FragmentVtuberDetailListHeaderBinding extends ViewDataBinding {
  @NonNull
  public final ImageView vtuberIcon;

  @NonNull
  public final TextView vtuberName;

  @NonNull
  public final TextView vtuberTwitter;

  /**
   * Source of the name, Twitter handle and icon URL shown in the header, read through its fields
   * object when bindings run; may be null.
   */
  @Bindable
  protected VTuberDetailModel mVtuber;

  @Bindable
  protected View.OnClickListener mTwitterClickListener;

  @Bindable
  protected View.OnClickListener mIconClickListener;

  /**
   * The three views arrive already located in the inflated hierarchy, so these finals are set once
   * and never change for the binding's lifetime.
   */
  protected FragmentVtuberDetailListHeaderBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView vtuberIcon, TextView vtuberName, TextView vtuberTwitter) {
    super(_bindingComponent, _root, _localFieldCount);
    this.vtuberIcon = vtuberIcon;
    this.vtuberName = vtuberName;
    this.vtuberTwitter = vtuberTwitter;
  }

  /**
   * Implementations store the model and must schedule a rebind, because the getter only returns
   * what was stored.
   */
  public abstract void setVtuber(@Nullable VTuberDetailModel vtuber);

  @Nullable
  public VTuberDetailModel getVtuber() {
    return mVtuber;
  }

  /**
   * The listener set here is attached to the Twitter text view on the next binding pass, not
   * immediately.
   */
  public abstract void setTwitterClickListener(@Nullable View.OnClickListener twitterClickListener);

  @Nullable
  public View.OnClickListener getTwitterClickListener() {
    return mTwitterClickListener;
  }

  public abstract void setIconClickListener(@Nullable View.OnClickListener iconClickListener);

  @Nullable
  public View.OnClickListener getIconClickListener() {
    return mIconClickListener;
  }

  @NonNull
  public static FragmentVtuberDetailListHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the process-wide default binding component, so callers get the same result as the
    // deprecated overload with that component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentVtuberDetailListHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Parent and attach flag follow the usual LayoutInflater rules: with attachToRoot false the
    // returned root is not added to the parent.
    return ViewDataBinding.<FragmentVtuberDetailListHeaderBinding>inflateInternal(inflater, R.layout.fragment_vtuber_detail_list_header, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentVtuberDetailListHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentVtuberDetailListHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the root view comes back detached and the
    // caller must add it to a hierarchy.
    return ViewDataBinding.<FragmentVtuberDetailListHeaderBinding>inflateInternal(inflater, R.layout.fragment_vtuber_detail_list_header, null, false, component);
  }

  public static FragmentVtuberDetailListHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentVtuberDetailListHeaderBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Attaches to a view already inflated from the header layout and casts the looked-up binding
    // to this type.
    return (FragmentVtuberDetailListHeaderBinding)bind(component, view, R.layout.fragment_vtuber_detail_list_header);
  }
}
