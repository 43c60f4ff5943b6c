/*
 * Declares the typed binding for one video row in the VTuber detail list, with a thumbnail image
 * and a title. It carries two bindable variables: a video model and a click listener. Static
 * factories inflate the list-item layout or attach to an existing view of it, and subclasses
 * implement the setters.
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
import zalmedor.vtuber.models.VTuberVideoListModel;

/**
 * Callers use this abstract type; the concrete rebinding logic lives in a subclass that implements
 * the setters.
 */
public abstract class FragmentVtuberDetailListItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView videoImage;

  @NonNull
  public final TextView videoTitle;

  /**
   * Listener for taps on the row, applied by the implementing class when bindings run; may be
   * null.
   */
  @Bindable
  protected View.OnClickListener mItemClickListener;

  /**
   * Model for the video shown in this row; the getter returns it exactly as last set, possibly
   * null.
   */
  @Bindable
  protected VTuberVideoListModel mVideo;

  /**
   * Both view references are fixed at construction from the inflated row.
   */
  protected FragmentVtuberDetailListItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView videoImage, TextView videoTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.videoImage = videoImage;
    this.videoTitle = videoTitle;
  }

  /**
   * Implementations store the listener and are expected to schedule a rebind so the view picks it
   * up.
   */
  public abstract void setItemClickListener(@Nullable View.OnClickListener itemClickListener);

  @Nullable
  public View.OnClickListener getItemClickListener() {
    return mItemClickListener;
  }

  /**
   * Setting a new model is how a recycled row is pointed at a different video.
   */
  public abstract void setVideo(@Nullable VTuberVideoListModel video);

  @Nullable
  public VTuberVideoListModel getVideo() {
    return mVideo;
  }

  @NonNull
  public static FragmentVtuberDetailListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentVtuberDetailListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Uses the list-item layout resource; the attach rules match LayoutInflater's.
    return ViewDataBinding.<FragmentVtuberDetailListItemBinding>inflateInternal(inflater, R.layout.fragment_vtuber_detail_list_item, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentVtuberDetailListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentVtuberDetailListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Returns a detached row with no parent, which suits adapters that attach rows themselves.
    return ViewDataBinding.<FragmentVtuberDetailListItemBinding>inflateInternal(inflater, R.layout.fragment_vtuber_detail_list_item, null, false, component);
  }

  public static FragmentVtuberDetailListItemBinding bind(@NonNull View view) {
    // Uses the default component, like the other non-deprecated factories.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentVtuberDetailListItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Looks up or creates the binding for a view inflated from the list-item layout and casts it
    // to this type.
    return (FragmentVtuberDetailListItemBinding)bind(component, view, R.layout.fragment_vtuber_detail_list_item);
  }
}
