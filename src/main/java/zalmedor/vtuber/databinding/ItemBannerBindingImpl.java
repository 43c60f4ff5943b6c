/*
 * Concrete banner binding with one variable and no view updates. setImobile only stores the model,
 * and executeBindings just clears the dirty mask. As a result, the RelativeLayout is never changed
 * by this binding, and a pending binding ends after the first pass.
 */
package zalmedor.vtuber.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import zalmedor.vtuber.BR;
import zalmedor.vtuber.models.IMobileAdViewModel;

public class ItemBannerBindingImpl extends ItemBannerBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = null;
  }

  /**
   * Starts as all bits set until the constructor's invalidateAll sets it to 0x2.
   */
  private long mDirtyFlags = -1L;

  public ItemBannerBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // Only one view is mapped; index 0 is the root, which is also the RelativeLayout.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }

  private ItemBannerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings
      ) {
    // Zero local fields are watched, so onFieldChange has nothing to react to.
    super(bindingComponent, root, 0
        , (RelativeLayout) bindings[0]
        );
    this.relativeLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x2 is the only bit this class ever sets; executeBindings clears it without reading it.
      mDirtyFlags = 0x2L;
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
    boolean variableSet = true;
    // Returns false for any ID other than the ad model's, so unrelated variables are ignored.
    if (BR.imobile == variableId) {
      setImobile((IMobileAdViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setImobile(@Nullable IMobileAdViewModel Imobile) {
    // Stores the model without marking anything dirty or requesting a rebind, so no view changes
    // when this is called.
    this.mImobile = Imobile;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // Clearing the mask is the whole pass, which makes hasPendingBindings return false afterwards.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
