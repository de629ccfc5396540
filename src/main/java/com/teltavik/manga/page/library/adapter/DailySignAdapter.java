/*
 * Shows daily sign-in rewards and tracks which day is selected. setData takes the items from a
 * DailySignTaskInfo, works out today's day number and picks an initial selection. It then redraws
 * and reports that selection to the listener. Each row's icon and text color come from static
 * tables indexed by the item's state, with a separate color for today. Tapping a row moves the
 * selection and reports it again.
 */
package com.teltavik.manga.page.library.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.teltavik.manga.R;
import com.teltavik.manga.application.MyApplication;
import com.teltavik.manga.databinding.LayoutDailyItemInfoBinding;
import com.teltavik.manga.page.library.bean.DailySignItem;
import com.teltavik.manga.page.library.bean.DailySignTaskInfo;

import java.util.ArrayList;

public class DailySignAdapter extends RecyclerView.Adapter<DailySignAdapter.DailySignHolder> {
  /**
   * Icon per item state, indexed by DailySignItem.state, so a state must be 0, 1 or 2.
   */
  private final static ArrayList<Integer> RES;
  /**
   * Text color per state; index 2 is also used for today's item whatever its state.
   */
  private final static ArrayList<Integer> COLOR;

  static {
    RES = new ArrayList<>();
    RES.add(R.drawable.icon_daily_sign_gift);
    RES.add(R.drawable.icon_daily_signed);
    RES.add(R.drawable.icon_daily_sign_gift_today);

    COLOR = new ArrayList<>();
    COLOR.add(Color.parseColor("#4D141414"));
    COLOR.add(Color.parseColor("#B3141414"));
    COLOR.add(MyApplication.INSTANCE.getResources().getColor(R.color.theme_color));
  }

  private ArrayList<DailySignItem> mData = new ArrayList<>();
  private DailySignItem mSelected;
  private OnDailyItemSelectListener mListener;
  private int today;

  /**
   * Null or empty input is ignored and the previous data stays shown. The list from taskInfo is
   * stored itself, not copied.
   */
  public void setData(DailySignTaskInfo taskInfo) {
    if (taskInfo == null || taskInfo.items == null || taskInfo.items.size() <= 0) {
      return;
    }
    mData = taskInfo.items;
    // Example: continuousSignIn 3 and not yet signed today gives today 4. If already signed, today
    // is 3.
    today = taskInfo.continuousSignIn + (taskInfo.signedToday ? 0 : 1);

    // Default selection is the last item once today passes 7, otherwise the first. The loop below
    // overrides it when some item's day equals today. For example, today 8 with days 1 to 7 keeps
    // the last item.
    mSelected = taskInfo.continuousSignIn + (taskInfo.signedToday ? 0 : 1) > 7 ? mData.get(mData.size() - 1) : mData.get(0);
    for (DailySignItem m : mData) {
      if (m.day == today) {
        mSelected = m;
        break;
      }
    }

    notifyDataSetChanged();

    if (mListener != null) {
      mListener.onItemSelected(mSelected != null ? mData.indexOf(mSelected) : 0, mSelected);
    }
  }

  public void setOnDailyItemSelectListener(OnDailyItemSelectListener listener) {
    mListener = listener;
  }

  @Override
  public DailySignHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return new DailySignHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.layout_daily_item_info, parent, false));
  }

  @Override
  public void onBindViewHolder(DailySignHolder holder, int position) {
    DailySignItem item = mData.get(position);
    // A row shows as selected when its day matches the selected item's day. With no selection it
    // is compared against 0.
    holder.bind(position, item, mData.get(position).day == (mSelected == null ? 0 : mSelected.day));
  }

  @Override
  public int getItemCount() {
    return mData.size();
  }

  class DailySignHolder extends RecyclerView.ViewHolder {
    private final LayoutDailyItemInfoBinding mBinding;

    public DailySignHolder(LayoutDailyItemInfoBinding binding) {
      super(binding.getRoot());
      mBinding = binding;
    }

    public void bind(int index, DailySignItem item, Boolean selected) {
      mBinding.setItem(item);
      mBinding.setSelected(selected);
      mBinding.content.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, RES.get(item.state));
      // Today's row always uses COLOR index 2, which overrides its state color.
      mBinding.content.setTextColor(COLOR.get(today==item.day ?2: item.state));
      mBinding.getRoot().setOnClickListener(v -> {
        // Selection changes only when a listener is set, so without one taps do nothing.
        if (mListener != null) {
          mSelected = item;
          notifyDataSetChanged();
          mListener.onItemSelected(index, item);
        }
      });
      mBinding.executePendingBindings();
    }
  }

  public interface OnDailyItemSelectListener {
    void onItemSelected(int index, DailySignItem item);
  }

}
