/*
 * Maps this app's three data-binding layouts to their binding classes and back. A layout resource
 * id is first turned into a small local constant through INTERNAL_LAYOUT_ID_LOOKUP. getDataBinder
 * then checks the root view's tag against that layout's expected tag before building the binding.
 * getLayoutId goes the other way, from tag to resource id, and convertBrIdToString turns a BR id
 * back into the variable's name. Layouts of the base adapters library are reached through the
 * mapper that collectDependencies returns.
 */
package zalmedor.vtuber;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import zalmedor.vtuber.databinding.FragmentVtuberDetailListHeaderBindingImpl;
import zalmedor.vtuber.databinding.FragmentVtuberDetailListItemBindingImpl;
import zalmedor.vtuber.databinding.ItemBannerBindingImpl;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_FRAGMENTVTUBERDETAILLISTHEADER = 1;

  private static final int LAYOUT_FRAGMENTVTUBERDETAILLISTITEM = 2;

  private static final int LAYOUT_ITEMBANNER = 3;

  /**
   * Resource id to local constant. SparseIntArray.get returns 0 for an id not in it, which
   * getDataBinder reads as a layout that does not belong here.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(3);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(zalmedor.vtuber.R.layout.fragment_vtuber_detail_list_header, LAYOUT_FRAGMENTVTUBERDETAILLISTHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(zalmedor.vtuber.R.layout.fragment_vtuber_detail_list_item, LAYOUT_FRAGMENTVTUBERDETAILLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(zalmedor.vtuber.R.layout.item_banner, LAYOUT_ITEMBANNER);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // The local constants start at 1, so 0 means the layout is not one of these three and the
    // method falls through to return null.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The root's tag names the layout it was inflated from, so a view from another layout is
      // refused instead of being bound with the wrong slots.
      switch(localizedLayoutId) {
        case  LAYOUT_FRAGMENTVTUBERDETAILLISTHEADER: {
          if ("layout/fragment_vtuber_detail_list_header_0".equals(tag)) {
            return new FragmentVtuberDetailListHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_vtuber_detail_list_header is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTVTUBERDETAILLISTITEM: {
          if ("layout/fragment_vtuber_detail_list_item_0".equals(tag)) {
            return new FragmentVtuberDetailListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_vtuber_detail_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMBANNER: {
          if ("layout/item_banner_0".equals(tag)) {
            return new ItemBannerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_banner is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // None of the layouts has a <merge> root, so none binds several root views.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // The key is the whole tag, such as "layout/item_banner_0". An unknown tag yields 0, the same
    // as a null tag.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get has no default here, so an id outside 0 to 6 returns null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Held in a nested class, so this table is built only when convertBrIdToString first reads it.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(7);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "iconClickListener");
      sKeys.put(2, "imobile");
      sKeys.put(3, "itemClickListener");
      sKeys.put(4, "twitterClickListener");
      sKeys.put(5, "video");
      sKeys.put(6, "vtuber");
    }
  }

  /**
   * Keys end in _0 and match the tags that getDataBinder compares. This table is built only on the
   * first getLayoutId call with a non-null tag.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(3);

    static {
      sKeys.put("layout/fragment_vtuber_detail_list_header_0", zalmedor.vtuber.R.layout.fragment_vtuber_detail_list_header);
      sKeys.put("layout/fragment_vtuber_detail_list_item_0", zalmedor.vtuber.R.layout.fragment_vtuber_detail_list_item);
      sKeys.put("layout/item_banner_0", zalmedor.vtuber.R.layout.item_banner);
    }
  }
}
