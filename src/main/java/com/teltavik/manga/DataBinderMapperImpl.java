/*
 * Maps this module's fourteen data-bound layouts to their generated binding classes, and maps
 * layout tag strings and binding-variable ids back to their keys. A caller passes an inflated view
 * plus its R.layout id. The id is turned into a small local constant through
 * INTERNAL_LAYOUT_ID_LOOKUP, the view's tag is checked against the expected tag string, and the
 * matching binding is built. Layouts this mapper does not know yield null or 0, and
 * collectDependencies lists further mappers that can handle them. All lookup tables are static and
 * filled once in static initializers, then only read.
 */
package com.teltavik.manga;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.teltavik.manga.databinding.ActivityPassCardBindingImpl;
import com.teltavik.manga.databinding.ActivityReadingPreferenceBindingImpl;
import com.teltavik.manga.databinding.ActivityRedeemBindingImpl;
import com.teltavik.manga.databinding.DialogPassCardTipsBindingImpl;
import com.teltavik.manga.databinding.DialogRedeemSuccessBindingImpl;
import com.teltavik.manga.databinding.FragmentInboxEventBindingImpl;
import com.teltavik.manga.databinding.FragmentPassCardHistoryBindingImpl;
import com.teltavik.manga.databinding.ItemPassCardHistoryBindingImpl;
import com.teltavik.manga.databinding.ItemPreferenceBindingImpl;
import com.teltavik.manga.databinding.ItemPreferenceHeadBindingImpl;
import com.teltavik.manga.databinding.ItemRdpreferenceHeadBindingImpl;
import com.teltavik.manga.databinding.LayoutDailyItemInfoBindingImpl;
import com.teltavik.manga.databinding.LayoutDailySignBindingImpl;
import com.teltavik.manga.databinding.LayoutInboxEventItemBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local layout constants run from 1 to 14 with no gaps. 0 is never used because
   * SparseIntArray.get returns 0 for a missing key, so 0 means "not one of this module's layouts";
   * a new layout needs the next free number, a put below and a switch case.
   */
  private static final int LAYOUT_ACTIVITYPASSCARD = 1;

  private static final int LAYOUT_ACTIVITYREADINGPREFERENCE = 2;

  private static final int LAYOUT_ACTIVITYREDEEM = 3;

  private static final int LAYOUT_DIALOGPASSCARDTIPS = 4;

  private static final int LAYOUT_DIALOGREDEEMSUCCESS = 5;

  private static final int LAYOUT_FRAGMENTINBOXEVENT = 6;

  private static final int LAYOUT_FRAGMENTPASSCARDHISTORY = 7;

  private static final int LAYOUT_ITEMPASSCARDHISTORY = 8;

  private static final int LAYOUT_ITEMPREFERENCE = 9;

  private static final int LAYOUT_ITEMPREFERENCEHEAD = 10;

  private static final int LAYOUT_ITEMRDPREFERENCEHEAD = 11;

  private static final int LAYOUT_LAYOUTDAILYITEMINFO = 12;

  private static final int LAYOUT_LAYOUTDAILYSIGN = 13;

  private static final int LAYOUT_LAYOUTINBOXEVENTITEM = 14;

  /**
   * Keyed by the app's R.layout id and valued by the local constant above; its initial capacity of
   * 14 matches the number of entries added in the static block.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(14);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_pass_card, LAYOUT_ACTIVITYPASSCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_reading_preference, LAYOUT_ACTIVITYREADINGPREFERENCE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_redeem, LAYOUT_ACTIVITYREDEEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_pass_card_tips, LAYOUT_DIALOGPASSCARDTIPS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_redeem_success, LAYOUT_DIALOGREDEEMSUCCESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_inbox_event, LAYOUT_FRAGMENTINBOXEVENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_pass_card_history, LAYOUT_FRAGMENTPASSCARDHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_pass_card_history, LAYOUT_ITEMPASSCARDHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_preference, LAYOUT_ITEMPREFERENCE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_preference_head, LAYOUT_ITEMPREFERENCEHEAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_rdpreference_head, LAYOUT_ITEMRDPREFERENCEHEAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_daily_item_info, LAYOUT_LAYOUTDAILYITEMINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_daily_sign, LAYOUT_LAYOUTDAILYSIGN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_inbox_event_item, LAYOUT_LAYOUTINBOXEVENTITEM);
  }

  /**
   * Builds the binding for a single-root layout; it returns null only when layoutId is unknown
   * here, and throws when the id is known but the view's tag is missing or different.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An unregistered layout id gives 0 and skips straight to the final null, e.g. a layout
    // belonging to a dependency mapper.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read before the switch, so every known layout requires a tagged root view; a
      // null tag fails with RuntimeException rather than a per-layout message.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYPASSCARD: {
          // equals is called on the string literal, so a non-String tag simply fails the match and
          // reaches the throw instead of causing a ClassCastException.
          if ("layout/activity_pass_card_0".equals(tag)) {
            return new ActivityPassCardBindingImpl(component, view);
          }
          // Reached when the tag belongs to another layout, e.g. an activity_redeem view passed
          // with the activity_pass_card id; the message includes the received tag to show the
          // mismatch.
          throw new IllegalArgumentException("The tag for activity_pass_card is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYREADINGPREFERENCE: {
          if ("layout/activity_reading_preference_0".equals(tag)) {
            return new ActivityReadingPreferenceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_reading_preference is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYREDEEM: {
          if ("layout/activity_redeem_0".equals(tag)) {
            return new ActivityRedeemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_redeem is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGPASSCARDTIPS: {
          if ("layout/dialog_pass_card_tips_0".equals(tag)) {
            return new DialogPassCardTipsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_pass_card_tips is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGREDEEMSUCCESS: {
          if ("layout/dialog_redeem_success_0".equals(tag)) {
            return new DialogRedeemSuccessBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_redeem_success is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTINBOXEVENT: {
          if ("layout/fragment_inbox_event_0".equals(tag)) {
            return new FragmentInboxEventBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_inbox_event is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPASSCARDHISTORY: {
          if ("layout/fragment_pass_card_history_0".equals(tag)) {
            return new FragmentPassCardHistoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_pass_card_history is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPASSCARDHISTORY: {
          if ("layout/item_pass_card_history_0".equals(tag)) {
            return new ItemPassCardHistoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_pass_card_history is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPREFERENCE: {
          if ("layout/item_preference_0".equals(tag)) {
            return new ItemPreferenceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_preference is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPREFERENCEHEAD: {
          if ("layout/item_preference_head_0".equals(tag)) {
            return new ItemPreferenceHeadBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_preference_head is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMRDPREFERENCEHEAD: {
          if ("layout/item_rdpreference_head_0".equals(tag)) {
            return new ItemRdpreferenceHeadBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_rdpreference_head is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTDAILYITEMINFO: {
          if ("layout/layout_daily_item_info_0".equals(tag)) {
            return new LayoutDailyItemInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_daily_item_info is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTDAILYSIGN: {
          if ("layout/layout_daily_sign_0".equals(tag)) {
            return new LayoutDailySignBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_daily_sign is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTINBOXEVENTITEM: {
          if ("layout/layout_inbox_event_item_0".equals(tag)) {
            return new LayoutInboxEventItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_inbox_event_item is invalid. Received: " + tag);
        }
      }
    }
    // Also reached if a local constant had no case, which cannot happen while the switch covers
    // every value from 1 to 14.
    return null;
  }

  /**
   * Multi-root variant. For a null or empty array it returns null at once; for a known layout it
   * only checks that the first view has a tag, then returns null, since none of these layouts is
   * built from several roots here.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only views[0] is inspected; the other roots in the array are not read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Reverse lookup from a tag string to an R.layout id, e.g. "layout/activity_redeem_0" gives
   * R.layout.activity_redeem.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      // A null tag is answered with 0 rather than passed to HashMap.get, keeping 0 as the single
      // "unknown" result.
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Unboxing happens only after the null check, so an unknown tag returns 0 instead of throwing
    // NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Turns a binding variable id into its name: 0 gives "_all" and 5 gives "selected"; any other id
   * gives null because SparseArray.get returns null for absent keys.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Each call returns a new list holding two mappers, which are consulted for layouts and ids this
   * class answers with null or 0.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    return result;
  }

  /**
   * Nested holder so the table is filled when this class is first used rather than when the outer
   * class loads; its ids and names must stay in step with the BR constants.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(6);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "event");
      sKeys.put(2, "info");
      sKeys.put(3, "item");
      sKeys.put(4, "on");
      sKeys.put(5, "selected");
    }
  }

  /**
   * Inverse of the tag checks in getDataBinder: each key here must equal the literal tag that the
   * switch compares against for the same layout, or getLayoutId and getDataBinder will disagree.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(14);

    static {
      sKeys.put("layout/activity_pass_card_0", R.layout.activity_pass_card);
      sKeys.put("layout/activity_reading_preference_0", R.layout.activity_reading_preference);
      sKeys.put("layout/activity_redeem_0", R.layout.activity_redeem);
      sKeys.put("layout/dialog_pass_card_tips_0", R.layout.dialog_pass_card_tips);
      sKeys.put("layout/dialog_redeem_success_0", R.layout.dialog_redeem_success);
      sKeys.put("layout/fragment_inbox_event_0", R.layout.fragment_inbox_event);
      sKeys.put("layout/fragment_pass_card_history_0", R.layout.fragment_pass_card_history);
      sKeys.put("layout/item_pass_card_history_0", R.layout.item_pass_card_history);
      sKeys.put("layout/item_preference_0", R.layout.item_preference);
      sKeys.put("layout/item_preference_head_0", R.layout.item_preference_head);
      sKeys.put("layout/item_rdpreference_head_0", R.layout.item_rdpreference_head);
      sKeys.put("layout/layout_daily_item_info_0", R.layout.layout_daily_item_info);
      sKeys.put("layout/layout_daily_sign_0", R.layout.layout_daily_sign);
      sKeys.put("layout/layout_inbox_event_item_0", R.layout.layout_inbox_event_item);
    }
  }
}
