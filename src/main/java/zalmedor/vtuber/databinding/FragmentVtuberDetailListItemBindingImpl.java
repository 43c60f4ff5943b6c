/*
 * Binds one video row: the row's root takes the click listener, the image loads the video's
 * thumbnail URL and the text shows its title. Each setter records its variable as a bit in
 * mDirtyFlags and requests a rebind. executeBindings later takes and clears those bits under the
 * lock and updates only the views whose inputs changed. The constructor marks everything dirty, so
 * the first pass sets all three views.
 */
package zalmedor.vtuber.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import zalmedor.vtuber.BR;
import zalmedor.vtuber.models.VTuberVideoListModel;
import zalmedor.vtuber.utils.ImageViewBindingAdapter;

public class FragmentVtuberDetailListItemBindingImpl extends FragmentVtuberDetailListItemBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = null;
  }

  @NonNull
  private final LinearLayout mboundView0;

  /**
   * Bit 0x1 is the listener, 0x2 the video and 0x4 everything. The field starts with all bits set,
   * then the constructor's invalidateAll sets it to 0x4.
   */
  private long mDirtyFlags = -1L;

  public FragmentVtuberDetailListItemBindingImpl(@NonNull DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 3 views are mapped: the root row, the thumbnail and the title.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private FragmentVtuberDetailListItemBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The 0 means no observable fields are watched, which is why onFieldChange returns false.
    super(bindingComponent, root, 0
        , (ImageView) bindings[1]
        , (TextView) bindings[2]
        );
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.videoImage.setTag(null);
    this.videoTitle.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x4 is the invalidate-all bit.
      mDirtyFlags = 0x4L;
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
    // Any other BR id returns false, telling the caller this binding has no such variable.
    boolean variableSet = true;
    if (BR.itemClickListener == variableId) {
      setItemClickListener((View.OnClickListener) variable);
    }
    else if (BR.video == variableId) {
      setVideo((VTuberVideoListModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setItemClickListener(@Nullable View.OnClickListener ItemClickListener) {
    this.mItemClickListener = ItemClickListener;
    synchronized(this) {
      // Only this bit is added, so the next pass updates just the row's click listener.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.itemClickListener);
    super.requestRebind();
  }

  @Override
  public void setVideo(@Nullable VTuberVideoListModel Video) {
    this.mVideo = Video;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.video);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // The flags are read and zeroed in one locked step. A setter that runs during the pass then
    // marks a change for the next pass, and that change is not lost.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    View.OnClickListener itemClickListener = mItemClickListener;
    VTuberVideoListModel video = mVideo;
    String videoThumbnailUrl = null;
    String videoTitle = null;

    // 0x6 is the video or invalidate-all; a null video clears the title and the image.
    if ((dirtyFlags & 0x6L) != 0) {
        if (video != null) {
          // read video.thumbnail_url
          videoThumbnailUrl = video.getThumbnail_url();
          // read video.title
          videoTitle = video.getTitle();
        }
    }
    // 0x5 is the listener or invalidate-all; the whole row takes the tap.
    if ((dirtyFlags & 0x5L) != 0) {

      this.mboundView0.setOnClickListener(itemClickListener);
    }
    if ((dirtyFlags & 0x6L) != 0) {

      ImageViewBindingAdapter.loadImage(this.videoImage, videoThumbnailUrl);
      TextViewBindingAdapter.setText(this.videoTitle, videoTitle);
    }
  }
}
