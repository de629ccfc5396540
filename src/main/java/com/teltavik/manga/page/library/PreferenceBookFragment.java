/*
 * Shows a list of recommended books for one recommendation type and keeps it in step with the
 * network. create stores the type in the arguments, and initRootView reads it back while wiring
 * the RecyclerView to a GuessAdapter. The first time the fragment becomes visible, getData appends
 * the result or shows a retry view. refresh, called directly or by a sticky GuessRefreshEvent,
 * replaces the list and brackets the request with OnRefreshListener start and finish calls. Both
 * requests are bound to the fragment's lifecycle through autoDisposeBindLife.
 */
package com.teltavik.manga.page.library;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.LogUtils;
import com.teltavik.manga.R;
import com.teltavik.manga.base.mvp.MyBaseFragment;
import com.teltavik.manga.base.network.NetworkManager;
import com.teltavik.manga.base.network.schedulers.SchedulerProvider;
import com.teltavik.manga.base.utils.JumpUtils;
import com.teltavik.manga.base.utils.readUtils.RxUtils;
import com.teltavik.manga.base.widgets.EmptyErrorView;
import com.teltavik.manga.page.library.adapter.GuessAdapter;
import com.teltavik.manga.page.library.bean.GuessData;
import com.teltavik.manga.page.library.widget.nestrecycler.manager.NestedLinearLayoutManager;
import com.teltavik.manga.page.novel.BookDetailActivity;
import com.teltavik.manga.page.novel.event.GuessRefreshEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PreferenceBookFragment extends MyBaseFragment {
  @BindView(R.id.empty_error_view)
  EmptyErrorView emptyErrorView;
  /**
   * Looked up in initRootView, so it is null before the root view is built.
   */
  private RecyclerView rvGuess;
  /**
   * Backing list handed to the adapter at construction; setNewInstance in refresh later swaps the
   * adapter onto another list.
   */
  private List<GuessData.ItemsBean> mGuessData = new ArrayList<>();
  private GuessAdapter mGuessAdapter;
  /**
   * Recommendation type sent to getLibraryRecommend, read from the "type" argument.
   */
  private int type;
  private OnRefreshListener onRefreshListener;

  public RecyclerView getRecyclerview() {
    return rvGuess;
  }

  /**
   * Returns this, so the call can be chained onto create(type).
   */
  public PreferenceBookFragment setOnRefreshListener(OnRefreshListener onRefreshListener) {
    this.onRefreshListener = onRefreshListener;
    return this;
  }

  public static PreferenceBookFragment create(int type) {
    PreferenceBookFragment fragment = new PreferenceBookFragment();
    Bundle bundle = new Bundle();
    bundle.putInt("type", type);
    fragment.setArguments(bundle);
    return fragment;
  }

  /**
   * Needs mGuessAdapter, so it must run after initRootView. A failed request or a non-zero code
   * leaves the current list as it is. In each case the listener still gets onRefreshFinish.
   */
  public void refresh() {
    if (onRefreshListener != null) {
      onRefreshListener.onRefreshStart();
    }
    NetworkManager.getInstance().getApiInterface().getLibraryRecommend(type).compose(SchedulerProvider.getInstance().applySchedulers())
            .as(RxUtils.autoDisposeBindLife(this)).subscribe(response -> {
      if (onRefreshListener != null) {
        onRefreshListener.onRefreshFinish();
      }
      if (response.getCode() == 0) {
        // Replaces the whole list, unlike getData, which appends.
        mGuessAdapter.setNewInstance(response.getData().getItems());
      }
    }, throwable -> {
      if (onRefreshListener != null) {
        onRefreshListener.onRefreshFinish();
      }
    });
  }

  @Override
  protected void initRootView(View rootView) {
    rvGuess = rootView.findViewById(R.id.rv_guess);
    // Arguments must be set, as create does; without them getArguments() is null and this line
    // throws.
    type = getArguments().getInt("type");
    NestedLinearLayoutManager nestedLinearLayoutManager = new NestedLinearLayoutManager(getContext());
    nestedLinearLayoutManager.setSmoothScrollbarEnabled(true);
    nestedLinearLayoutManager.isAutoMeasureEnabled();
    rvGuess.setLayoutManager(nestedLinearLayoutManager);
    rvGuess.setHasFixedSize(true);
    // Scrolling is left to the enclosing container, which suits a list nested inside another
    // scroller.
    rvGuess.setNestedScrollingEnabled(false);
    mGuessAdapter = new GuessAdapter(mGuessData);
    rvGuess.setAdapter(mGuessAdapter);
    mGuessAdapter.setOnItemClickListener((adapter, view, position) -> {
      // Reads from the adapter's current data rather than mGuessData, because refresh may have
      // pointed the adapter at a new list.
      GuessData.ItemsBean itemsBean = (GuessData.ItemsBean) adapter.getData().get(position);
      if (itemsBean != null) {
        Bundle bundle = new Bundle();
        bundle.putInt("book_id", itemsBean.getBookId());
        JumpUtils.goActivity(getLifecycleActivity(), BookDetailActivity.class, bundle);
      }
    });
  }

  @Override
  public void onFragmentFirstVisible() {
    super.onFragmentFirstVisible();
    // Runs the initial load once, on first visibility, not on every resume.
    getData();
  }

  private void getData() {
    LogUtils.d("PreferenceBookFragment getData First");
    NetworkManager.getInstance().getApiInterface().getLibraryRecommend(type)
            .compose(SchedulerProvider.getInstance().applySchedulers())
            .as(RxUtils.autoDisposeBindLife(this)).subscribe(response -> {
      if (response.getCode() == 0) {
        LogUtils.d("PreferenceBookFragment getData :: " + response.getData().getItems().size());
        // Appends, so each successful retry from the error view adds the items again after
        // whatever is already shown.
        mGuessAdapter.addData(response.getData().getItems());
        if (emptyErrorView != null) {
          emptyErrorView.setVisibility(View.GONE);
        }
      } else {
        // A non-zero response code and a thrown error both end in the same error view with type
        // "1".
        showEmptyErrorView(getLifecycleActivity().getString(R.string.txt_net_is_error), "1");
      }
    }, throwable -> {
      LogUtils.e("PreferenceBookFragment getData :: throwable" + throwable.getMessage());
      showEmptyErrorView(getLifecycleActivity().getString(R.string.txt_net_is_error), "1");
    });
  }

  public void showEmptyErrorView(String msg, String errorType) {
    if (emptyErrorView != null) {
      emptyErrorView.setVisibility(View.VISIBLE);
      emptyErrorView.setShowActionText();
      emptyErrorView.setActionText(R.string.refresh);
      emptyErrorView.setEmptyImageResource(R.drawable.ic_network_error);
      emptyErrorView.showEmptyView(msg, errorType);
      // The action button reruns getData, giving the user a retry.
      emptyErrorView.getBtnAction().setOnClickListener(v -> {
        getData();
      });
    }
  }

  @Override
  protected int getLayoutRes() {
    return R.layout.fragment_preference_books;
  }

  /**
   * Sticky delivery means an event posted before this subscriber registered still reaches it on
   * registration. Main-thread mode lets refresh touch the adapter.
   */
  @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
  public void onGuessRefreshEvent(GuessRefreshEvent refreshEvent) {
    if (refreshEvent.isRefresh) {
      refresh();
    }
  }

  @Override
  public boolean isSupportEventBus() {
    return true;
  }

  public interface OnRefreshListener {

    void onRefreshStart();

    void onRefreshFinish();
  }
}
