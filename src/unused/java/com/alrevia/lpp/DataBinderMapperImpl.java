/*
 * Turns a layout resource id plus an inflated view into the matching generated binding object. The
 * static table maps each R.layout id to a small local code from 1 to 23, and b() switches on that
 * code, checks that the root view's tag equals "layout/<layout name>_0", and builds the binding
 * class for that layout. A layout id missing from the table yields null. c(), the multi-view
 * variant, only checks tags and returns null on every path that does not throw.
 * collectDependencies() adds the library's base adapters mapper as the only other mapper.
 */
package com.alrevia.lpp;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import databinding.ActivityBusBinding;
import databinding.BusInfoWindowContentsBinding;
import databinding.FragmentAboutBinding;
import databinding.FragmentAttributionsBinding;
import databinding.FragmentDebugBinding;
import databinding.FragmentLinijeBinding;
import databinding.FragmentNastavitveBinding;
import databinding.FragmentObmocjaBinding;
import databinding.FragmentPostajaBinding;
import databinding.FragmentShemaBinding;
import databinding.FragmentStationMapBinding;
import databinding.FragmentTripBinding;
import databinding.FragmentUrnikBinding;
import databinding.FragmentUrnikiBinding;
import databinding.ItemAttributionBinding;
import databinding.ItemLinijaPostajaBinding;
import databinding.ItemNapovedBinding;
import databinding.ItemPostajaBinding;
import databinding.ItemPostajaTopBinding;
import databinding.ItemUrnikLinijaBinding;
import databinding.ItemUrnikiRefreshBinding;
import databinding.TabMainPostajeListBinding;
import databinding.TabMainPostajeMapBinding;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local switch codes used by b(); they start at 1 because SparseIntArray.get returns 0 for a
   * missing key, so 0 has to mean "not a layout of this mapper".
   */
  private static final int LAYOUT_ACTIVITYBUS = 1;

  private static final int LAYOUT_BUSINFOWINDOWCONTENTS = 2;

  private static final int LAYOUT_FRAGMENTABOUT = 3;

  private static final int LAYOUT_FRAGMENTATTRIBUTIONS = 4;

  private static final int LAYOUT_FRAGMENTDEBUG = 5;

  private static final int LAYOUT_FRAGMENTLINIJE = 6;

  private static final int LAYOUT_FRAGMENTNASTAVITVE = 7;

  private static final int LAYOUT_FRAGMENTOBMOCJA = 8;

  private static final int LAYOUT_FRAGMENTPOSTAJA = 9;

  private static final int LAYOUT_FRAGMENTSHEMA = 10;

  private static final int LAYOUT_FRAGMENTSTATIONMAP = 11;

  private static final int LAYOUT_FRAGMENTTRIP = 12;

  private static final int LAYOUT_FRAGMENTURNIK = 13;

  private static final int LAYOUT_FRAGMENTURNIKI = 14;

  private static final int LAYOUT_ITEMATTRIBUTION = 15;

  private static final int LAYOUT_ITEMLINIJAPOSTAJA = 16;

  private static final int LAYOUT_ITEMNAPOVED = 17;

  private static final int LAYOUT_ITEMPOSTAJA = 18;

  private static final int LAYOUT_ITEMPOSTAJATOP = 19;

  private static final int LAYOUT_ITEMURNIKLINIJA = 20;

  private static final int LAYOUT_ITEMURNIKIREFRESH = 21;

  private static final int LAYOUT_TABMAINPOSTAJELIST = 22;

  private static final int LAYOUT_TABMAINPOSTAJEMAP = 23;

  /**
   * The capacity of 23 equals the number of entries put below, so filling the table never has to
   * grow the array.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(23);

  static {
    // The static block writes literal numbers instead of the LAYOUT_ constants, so each number
    // must equal the constant whose case in b() handles that layout. For example,
    // R.layout.fragment_urnik is stored as 13 and reaches case LAYOUT_FRAGMENTURNIK, which builds
    // FragmentUrnikBinding; a mismatched number would send the view to another layout's tag check
    // and fail there.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_bus, 1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bus_info_window_contents, 2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_about, 3);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_attributions, 4);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_debug, 5);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_linije, 6);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_nastavitve, 7);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_obmocja, 8);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_syvibex, 9);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_shema, 10);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_station_map, 11);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_trip, 12);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_urnik, 13);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_brivolio, 14);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_attribution, 15);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_linija_syvibex, 16);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_napoved, 17);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_syvibex, 18);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_syvibex_top, 19);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_urnik_linija, 20);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_brivolio_refresh, 21);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tab_main_postaje_list, 22);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tab_main_postaje_map, 23);
  }

  @Override
  public final List<DataBinderMapper> collectDependencies() {
    // The list holds exactly one mapper, so its initial capacity is 1.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * The result depends on both arguments. The layout id picks the case and the view's tag must
   * confirm it. A known layout with a wrong tag throws instead of returning null, so only unknown
   * ids give null.
   */
  @Override
  public final ViewDataBinding b(View view, int layoutId) {
    // A layout id that was never put into the table reads back as 0 and skips straight to the
    // final null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      Object tag = view.getTag();
      // The tag check for null comes before the switch, so every known layout whose root has no
      // tag fails with this generic message, not with the per-layout one.
      if(tag == null) throw new RuntimeException("view must have a tag");
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYBUS: {
          // Example: a root inflated from fragment_about carries the tag
          // "layout/fragment_about_0". The lookup yields 3, this string matches, and a
          // FragmentAboutBinding is returned.
          if("layout/activity_bus_0".equals(tag)) {
            return new ActivityBusBinding(view);
          }
          throw new IllegalArgumentException("The tag for activity_bus is invalid. Received: " + tag);
        }
        case  LAYOUT_BUSINFOWINDOWCONTENTS: {
          if("layout/bus_info_window_contents_0".equals(tag)) {
            return new BusInfoWindowContentsBinding(view);
          }
          throw new IllegalArgumentException("The tag for bus_info_window_contents is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTABOUT: {
          if("layout/fragment_about_0".equals(tag)) {
            return new FragmentAboutBinding(view);
          }
          throw new IllegalArgumentException("The tag for fragment_about is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTATTRIBUTIONS: {
          if("layout/fragment_attributions_0".equals(tag)) {
            return new FragmentAttributionsBinding(view);
          }
          throw new IllegalArgumentException("The tag for fragment_attributions is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDEBUG: {
          if("layout/fragment_debug_0".equals(tag)) {
            return new FragmentDebugBinding(view);
          }
          throw new IllegalArgumentException("The tag for fragment_debug is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLINIJE: {
          if("layout/fragment_linije_0".equals(tag)) {
            return new FragmentLinijeBinding(view);
          }
          throw new IllegalArgumentException("The tag for fragment_linije is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTNASTAVITVE: {
          if("layout/fragment_nastavitve_0".equals(tag)) {
            return new FragmentNastavitveBinding(view);
          }
          throw new IllegalArgumentException("The tag for fragment_nastavitve is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTOBMOCJA: {
          if("layout/fragment_obmocja_0".equals(tag)) {
            return new FragmentObmocjaBinding(view);
          }
          throw new IllegalArgumentException("The tag for fragment_obmocja is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPOSTAJA: {
          if("layout/fragment_syvibex_0".equals(tag)) {
            return new FragmentPostajaBinding(view);
          }
          throw new IllegalArgumentException("The tag for fragment_syvibex is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSHEMA: {
          if("layout/fragment_shema_0".equals(tag)) {
            return new FragmentShemaBinding(view);
          }
          throw new IllegalArgumentException("The tag for fragment_shema is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSTATIONMAP: {
          if("layout/fragment_station_map_0".equals(tag)) {
            return new FragmentStationMapBinding(view);
          }
          throw new IllegalArgumentException("The tag for fragment_station_map is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTRIP: {
          if("layout/fragment_trip_0".equals(tag)) {
            return new FragmentTripBinding(view);
          }
          throw new IllegalArgumentException("The tag for fragment_trip is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTURNIK: {
          if("layout/fragment_urnik_0".equals(tag)) {
            return new FragmentUrnikBinding(view);
          }
          throw new IllegalArgumentException("The tag for fragment_urnik is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTURNIKI: {
          // FragmentBrivolio inflates R.layout.fragment_brivolio, which the table stores as 14.
          // This branch is therefore where that fragment gets its FragmentUrnikiBinding.
          if("layout/fragment_brivolio_0".equals(tag)) {
            return new FragmentUrnikiBinding(view);
          }
          throw new IllegalArgumentException("The tag for fragment_brivolio is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMATTRIBUTION: {
          if("layout/item_attribution_0".equals(tag)) {
            return new ItemAttributionBinding(view);
          }
          throw new IllegalArgumentException("The tag for item_attribution is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMLINIJAPOSTAJA: {
          if("layout/item_linija_syvibex_0".equals(tag)) {
            return new ItemLinijaPostajaBinding(view);
          }
          throw new IllegalArgumentException("The tag for item_linija_syvibex is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMNAPOVED: {
          if("layout/item_napoved_0".equals(tag)) {
            return new ItemNapovedBinding(view);
          }
          throw new IllegalArgumentException("The tag for item_napoved is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPOSTAJA: {
          if("layout/item_syvibex_0".equals(tag)) {
            return new ItemPostajaBinding(view);
          }
          throw new IllegalArgumentException("The tag for item_syvibex is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPOSTAJATOP: {
          if("layout/item_syvibex_top_0".equals(tag)) {
            return new ItemPostajaTopBinding(view);
          }
          throw new IllegalArgumentException("The tag for item_syvibex_top is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMURNIKLINIJA: {
          if("layout/item_urnik_linija_0".equals(tag)) {
            return new ItemUrnikLinijaBinding(view);
          }
          throw new IllegalArgumentException("The tag for item_urnik_linija is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMURNIKIREFRESH: {
          if("layout/item_brivolio_refresh_0".equals(tag)) {
            return new ItemUrnikiRefreshBinding(view);
          }
          throw new IllegalArgumentException("The tag for item_brivolio_refresh is invalid. Received: " + tag);
        }
        case  LAYOUT_TABMAINPOSTAJELIST: {
          if("layout/tab_main_postaje_list_0".equals(tag)) {
            // Binding constructor and invalidateAll() written out
            TabMainPostajeListBinding binding = new TabMainPostajeListBinding(view, (RecyclerView) ViewDataBinding.u(view, 1, null)[0]);
            // The flags are first set to all ones (-1L). The locked write below then narrows them
            // to the single bit 1 before v() runs.
            binding.dirtyFlags = -1L;
            binding.recyclerView.setTag(null);
            // The binding is stored on the root under R.id.dataBinding. The plain tag, already
            // checked above, stays as it was.
            view.setTag(R.id.dataBinding, binding);
            // This write happens under the binding's own monitor, after the unlocked setup steps
            // above.
            synchronized (binding) {
              binding.dirtyFlags = 1L;
            }
            binding.v();
            return binding;
          }
          throw new IllegalArgumentException("The tag for tab_main_postaje_list is invalid. Received: " + tag);
        }
        case  LAYOUT_TABMAINPOSTAJEMAP: {
          if("layout/tab_main_postaje_map_0".equals(tag)) {
            return new TabMainPostajeMapBinding(view);
          }
          throw new IllegalArgumentException("The tag for tab_main_postaje_map is invalid. Received: " + tag);
        }
      }
    }
    // Reached for layout ids missing from the table. Every id the table holds has a case above,
    // and each case either returns or throws.
    return null;
  }

  @Override
  public final ViewDataBinding c(View[] views, int layoutId) {
    // An empty array returns null before any lookup, so views[0] below never indexes past the end.
    if(views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      Object tag = views[0].getTag();
      if(tag == null) throw new RuntimeException("view must have a tag");
    }
    return null;
  }
}
