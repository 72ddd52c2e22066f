/*
 * Tells the data-binding framework which generated binding class belongs to each layout of the
 * news module. getDataBinder converts a global layout resource id into a local constant and checks
 * the root view's tag. It then builds the matching binding; only news_stock_clue_main_top_info is
 * registered. getLayoutId and convertBrIdToString do the reverse lookups from tag strings and BR
 * ids. collectDependencies names the mappers of other modules, which the framework can consult for
 * layouts this mapper doesn't know.
 */
package com.calnetor.iia.news;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_NEWSSTOCKCLUEMAINTOPINFO = 1;

  /**
   * Global R.layout id mapped to the local constant; SparseIntArray.get returns 0 for ids not
   * stored here.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(1);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.calnetor.iia.module_common.R.layout.news_stock_clue_main_top_info, LAYOUT_NEWSSTOCKCLUEMAINTOPINFO);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Zero means the layout isn't registered here, and null is returned.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_NEWSSTOCKCLUEMAINTOPINFO: {
          // The tag must be the exact layout/..._0 string; any other tag throws, so a view is
          // never bound to the wrong class.
          if ("layout/news_stock_clue_main_top_info_0".equals(tag)) {
            return new com.calnetor.iia.news.databinding.NewsStockClueMainTopInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for news_stock_clue_main_top_info is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Variant for layouts with several root views; none are registered, so after the tag check it
    // always returns null.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // Unknown tags map to 0, as in getDataBinder.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Id 0 is the "_all" entry; ids other than 0, 1 and 2 give null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The two dependency mappers are the library base-adapter mapper and the video module's
    // mapper.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.calnetor.iia.video.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(3);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "controller");
      sKeys.put(2, "model");
    }
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(1);

    static {
      sKeys.put("layout/news_stock_clue_main_top_info_0", com.calnetor.iia.module_common.R.layout.news_stock_clue_main_top_info);
    }
  }
}
