/*
 * Concrete header binding that tracks which inputs changed with a bitmask and applies only the
 * matching view updates. Setters store a value, OR in their bit and request a rebind.
 * executeBindings later snapshots and clears the mask under a lock, reads the model's name,
 * Twitter handle and icon URL, and sets text, image loading and click listeners. Bit 0x8 means
 * refresh everything and is part of every mask tested, so the first pass after construction fills
 * every view.
 */
package zalmedor.vtuber.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import zalmedor.vtuber.BR;
import zalmedor.vtuber.models.Fields;
import zalmedor.vtuber.models.VTuberDetailModel;
import zalmedor.vtuber.utils.ImageViewBindingAdapter;

public class FragmentVtuberDetailListHeaderBindingImpl extends FragmentVtuberDetailListHeaderBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = null;
  }

  @NonNull
  private final CardView mboundView0;

  /**
   * Starts with all bits set. The constructor's invalidateAll then replaces this with 0x8 before
   * any binding pass runs.
   */
  private long mDirtyFlags = -1L;

  public FragmentVtuberDetailListHeaderBindingImpl(@NonNull DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Maps four views from the root: index 0 is the root card, 1 the icon, 2 the name and 3 the
    // Twitter text, matching the casts below.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private FragmentVtuberDetailListHeaderBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // A local field count of zero means no observable fields are watched, which is why
    // onFieldChange below has nothing to handle.
    super(bindingComponent, root, 0
        , (ImageView) bindings[1]
        , (TextView) bindings[2]
        , (TextView) bindings[3]
        );
    this.mboundView0 = (CardView) bindings[0];
    // Clears the tags that mapBindings relied on to locate these views.
    this.mboundView0.setTag(null);
    this.vtuberIcon.setTag(null);
    this.vtuberName.setTag(null);
    this.vtuberTwitter.setTag(null);
    setRootTag(root);
    // Marks everything dirty so the first executeBindings fills every view even if no setter is
    // ever called.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Assigns rather than ORs, so any single-input bits are replaced by the full-refresh bit.
      mDirtyFlags = 0x8L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Dispatches by variable ID and returns false for IDs this layout does not declare, leaving
    // the binding unchanged.
    boolean variableSet = true;
    if (BR.vtuber == variableId) {
      setVtuber((VTuberDetailModel) variable);
    }
    else if (BR.iconClickListener == variableId) {
      setIconClickListener((View.OnClickListener) variable);
    }
    else if (BR.twitterClickListener == variableId) {
      setTwitterClickListener((View.OnClickListener) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setVtuber(@Nullable VTuberDetailModel Vtuber) {
    this.mVtuber = Vtuber;
    synchronized(this) {
      // Bit 0x1 marks the model as changed; the lock keeps a concurrent executeBindings from
      // losing this bit.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.vtuber);
    // Only schedules a pass; the views update later when executeBindings runs.
    super.requestRebind();
  }

  @Override
  public void setIconClickListener(@Nullable View.OnClickListener IconClickListener) {
    this.mIconClickListener = IconClickListener;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.iconClickListener);
    super.requestRebind();
  }

  @Override
  public void setTwitterClickListener(@Nullable View.OnClickListener TwitterClickListener) {
    this.mTwitterClickListener = TwitterClickListener;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(BR.twitterClickListener);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Copying and clearing in one locked step means a setter that runs during this pass sets
      // bits for the next pass instead of having them erased.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    VTuberDetailModel Vtuber = mVtuber;
    String vtuberFieldsName = null;
    String vtuberFieldsTwitter = null;
    Fields vtuberFields = null;
    View.OnClickListener iconClickListener = mIconClickListener;
    View.OnClickListener twitterClickListener = mTwitterClickListener;
    String vtuberFieldsIconHighUrl = null;

    // 0x9 is the model bit 0x1 plus the full-refresh bit 0x8.
    if ((dirtyFlags & 0x9L) != 0) {



        // A null model or null fields leaves all three strings null, and those nulls are still
        // pushed to the views below.
        if (Vtuber != null) {
          // read vtuber.fields
          vtuberFields = Vtuber.getFields();
        }


        if (vtuberFields != null) {
          // read vtuber.fields.name
          vtuberFieldsName = vtuberFields.getName();
          // read vtuber.fields.twitter
          vtuberFieldsTwitter = vtuberFields.getTwitter();
          // read vtuber.fields.icon_high_url
          vtuberFieldsIconHighUrl = vtuberFields.getIcon_high_url();
        }
    }
    // 0xa is the icon-listener bit 0x2 plus 0x8; the same listener goes on both the icon and the
    // name.
    if ((dirtyFlags & 0xaL) != 0) {

      this.vtuberIcon.setOnClickListener(iconClickListener);
      this.vtuberName.setOnClickListener(iconClickListener);
    }
    // 0xc is 0x4 plus 0x8. For example, calling only setTwitterClickListener leaves the flags at
    // 0x4, so this is the only block that runs.
    if ((dirtyFlags & 0xcL) != 0) {

      this.vtuberTwitter.setOnClickListener(twitterClickListener);
    }
    if ((dirtyFlags & 0x9L) != 0) {

      // Image loading is delegated to the app's own adapter with the high-resolution URL, which
      // may be null.
      ImageViewBindingAdapter.loadImage(this.vtuberIcon, vtuberFieldsIconHighUrl);
      TextViewBindingAdapter.setText(this.vtuberName, vtuberFieldsName);
      TextViewBindingAdapter.setText(this.vtuberTwitter, vtuberFieldsTwitter);
    }
  }
}
