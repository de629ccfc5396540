/*
 * Shows the bookshelf list, a promotional banner and the daily sign dialog, and lets the user
 * remove books in an edit mode. LibraryPresenter loads the shelf, and the result comes back
 * through onLoadSuccess, which fills LibraryAdapter or shows the empty view, and sets up the
 * banner. Edit mode is entered from a long press or the history popup's second option through
 * setEdit. It is left by cancel, the back key, pausing, a successful MainBackSucEvent or a
 * finished removal. Each way out swaps the edit bars back for the top bar and turns
 * pull-to-refresh on again. The banner command in mCmd is shared between onLoadSuccess, which sets
 * it, and onBannerClick, which runs it.
 */
package com.teltavik.manga.page.library;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.gyf.immersionbar.ImmersionBar;
import com.teltavik.manga.R;
import com.teltavik.manga.application.MyApplication;
import com.teltavik.manga.base.account.IAccountState;
import com.teltavik.manga.base.constant.HttpCons;
import com.teltavik.manga.base.h5protocol.H5ProtocolCompat;
import com.teltavik.manga.base.mvp.BaseMvpFragment;
import com.teltavik.manga.base.tracker.TrackerManager;
import com.teltavik.manga.base.utils.AppUtils;
import com.teltavik.manga.base.utils.JumpUtils;
import com.teltavik.manga.base.utils.NotifyUtils;
import com.teltavik.manga.base.utils.UIUtil;
import com.teltavik.manga.base.widgets.DialogEditView;
import com.teltavik.manga.base.widgets.EmptyErrorView;
import com.teltavik.manga.base.widgets.MyCustomDialog;
import com.teltavik.manga.page.discover.widget.GridItemDecoration;
import com.teltavik.manga.page.library.adapter.LibraryAdapter;
import com.teltavik.manga.page.library.bean.DailySignTaskInfo;
import com.teltavik.manga.page.library.bean.LibraryData;
import com.teltavik.manga.page.library.bean.LibraryItem;
import com.teltavik.manga.page.library.mvp.LibraryContract;
import com.teltavik.manga.page.library.mvp.LibraryPresenter;
import com.teltavik.manga.page.library.widget.DailySignDialog;
import com.teltavik.manga.page.library.widget.nestrecycler.NestedRecyclerView;
import com.teltavik.manga.page.mine.ReadHistoryActivity;
import com.teltavik.manga.page.novel.ReadBookActivity;
import com.teltavik.manga.page.novel.event.MainBackSucEvent;
import com.teltavik.manga.page.search.SearchActivity;
import com.opensource.svgaplayer.SVGAImageView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/*
书架
 */
public class LibraryFragment extends BaseMvpFragment<LibraryPresenter>
        implements LibraryContract.View, IAccountState {
    /**
     * Shown in normal mode; every switch into or out of edit mode flips this, clShelfEdit and
     * clRemove together.
     */
    @BindView(R.id.cl_shelf_top)
    ConstraintLayout clShelfTop;
    @BindView(R.id.cl_shelf_edit)
    ConstraintLayout clShelfEdit;

    /**
     * On each resume this animation is made visible and the static mIvWelfare image is hidden.
     */
    @BindView(R.id.svgaImage)
    SVGAImageView mSvgaImage;
    @BindView(R.id.iv_welfare)
    ImageView mIvWelfare;

    @BindView(R.id.rv_list)
    NestedRecyclerView rvList;

    @BindView(R.id.ll_remove)
    LinearLayout clRemove;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_remove)
    TextView tvRemove;
    @BindView(R.id.tv_select_all)
    TextView tvSelectAll;

    @BindView(R.id.iv_banner)
    ImageView ivBanner;
    @BindView(R.id.rl_banner)
    RelativeLayout rlBanner;
    @BindView(R.id.iv_banner_close)
    AppCompatImageView iv_banner_close;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.empty_error_view)
    EmptyErrorView emptyErrorView;

    @BindView(R.id.ll_content)
    View llContent;

    /**
     * Created in initData; initAdapter and the click handlers depend on it existing first.
     */
    private LibraryAdapter libraryAdapter;
    private GridItemDecoration itemDecoration;
    /**
     * Rebuilt on every showRemoveDialog call, so it holds only the latest remove confirmation.
     */
    private MyCustomDialog mDialog;
    /**
     * Built once in initData, reused by every onHistoryClick, then dismissed and released in
     * onDestroy.
     */
    private DialogEditView mDialogEditView;

    /**
     * Created lazily on the first showDailySignTask and reused after that, so the check-in
     * listener is attached only once.
     */
    private DailySignDialog mDailySignDialog;
    /**
     * The banner command from the last load that had a non-empty one. It stays null until then and
     * is kept when a later load hides the banner.
     */
    private String mCmd;

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_book_library;
    }

    @Override
    public boolean isSupportEventBus() {
        return true;
    }

    @Override
    protected LibraryPresenter initPresenter() {
        return new LibraryPresenter(this);
    }


    @Override
    public void onFragmentResume() {
        super.onFragmentResume();
        mSvgaImage.setVisibility(View.VISIBLE);
        mIvWelfare.setVisibility(View.GONE);
        // Starts the animation after a 500 ms delay. The null check covers the view being cleared
        // by unbind before the delayed task runs.
        mSvgaImage.postDelayed(() -> {
            if (mSvgaImage != null) mSvgaImage.startAnimation();
        }, 500);
    }

    @Override
    protected void initRootView(View rootView) {
        // Order matters: initAdapter attaches a listener to the adapter that initData creates.
        initData();
        initAdapter();
    }

    private void initData() {
        int statusHeight = ImmersionBar.getStatusBarHeight(getLifecycleActivity());
        // Top padding equal to the status bar height keeps the content below the status bar.
        llContent.setPadding(0, statusHeight, 0, 0);
        // Pull-to-refresh asks the presenter to reload; onLoadSuccess ends the refresh animation
        // with finishRefresh.
        refreshLayout.setOnRefreshListener(refreshLayout -> mPresenter.loadBookShelfList());
        libraryAdapter = new LibraryAdapter(this);
        rvList.setAdapter(libraryAdapter);
        rvList.setNestedScrollingEnabled(true);

        mDialogEditView = new DialogEditView(getLifecycleActivity());

        // Gives NestedRecyclerView the adapter's current inner list, or null when the adapter has
        // none.
        rvList.setChildRecyclerViewHelper(new NestedRecyclerView.ChildRecyclerViewHelper() {
            @Override
            public RecyclerView getCurRecyclerView() {
                if (libraryAdapter.getCurRecyclerView() != null) {
                    return libraryAdapter.getCurRecyclerView();
                }
                return null;
            }
        });

    }

    private void initAdapter() {
        libraryAdapter.setListener(new LibraryAdapter.IBookShelfListener() {
            @Override
            public void onCheckChange(int count) {
                // Remove is enabled only while at least one book is checked. The label flips to
                // deselect-all when every real item is checked, e.g. 3 checked of 3, and back to
                // select-all otherwise, e.g. 2 of 3.
                tvRemove.setEnabled(count > 0);
                if (count == libraryAdapter.getRealItemCount()) {
                    tvSelectAll.setText(R.string.shelf_deselect_all);
                } else {
                    tvSelectAll.setText(R.string.shelf_select_all);
                }
            }

            @Override
            public void onItemClick(View itemView, int position, LibraryItem item) {
                TrackerManager.track("library_click", "books");
                // Opens the reader at the book's saved progress.
                ReadBookActivity.start(getLifecycleActivity(), item.bookId, item.progress);
            }

            @Override
            public void onItemLongClick(int position, LibraryItem item) {
                setEdit();
            }

        });
    }

    @Override
    public void onLoadSuccess(LibraryData libraryData) {
        // Ends the refresh animation whether the list came back empty or not.
        refreshLayout.finishRefresh();
        List<LibraryItem> libraryItemList = libraryData.getItems();
        // A null or empty list shows the empty view and leaves the adapter's current items
        // untouched.
        if (libraryItemList != null && libraryItemList.size() > 0) {
            hideEmptyErrorView();
            libraryAdapter.updateList(libraryItemList);
        } else {
            String text = getString(R.string.txt_no_library_content);
            String imageUrl = "0";
            showEmptyErrorView(text, imageUrl);
        }

        // Banner rules: an id of -1 hides it; otherwise a non-empty command shows it unless the
        // user closed it earlier; an empty command hides it. getBanner() must not be null here.
        if (libraryData.getBanner().getId() == -1) {
            rlBanner.setVisibility(View.GONE);
            iv_banner_close.setVisibility(View.GONE);
        } else if (!TextUtils.isEmpty(libraryData.getBanner().getCmd())) {
            // 手动控制关闭banner，之后就一直不显示了
            if (AppUtils.isIsCloseLibraryBanner()) {
                rlBanner.setVisibility(View.GONE);
                iv_banner_close.setVisibility(View.GONE);
            } else {
                rlBanner.setVisibility(View.VISIBLE);
                iv_banner_close.setVisibility(View.VISIBLE);
            }
            // The command and cover are set even when the closed flag keeps the banner hidden.
            mCmd = libraryData.getBanner().getCmd();
            // The default banner drawable is shown while loading and if loading fails.
            Glide.with(ivBanner).load(libraryData.getBanner().getCover())
                    .placeholder(R.drawable.bg_banner_default)
                    .error(R.drawable.bg_banner_default).into(ivBanner);
        } else {
            rlBanner.setVisibility(View.GONE);
            iv_banner_close.setVisibility(View.GONE);
        }

    }

    @OnClick(R.id.iv_lib_search)
    public void onSearchClick(View view) {
        TrackerManager.track("library_click", "search");
        JumpUtils.goActivity(getContext(), SearchActivity.class);
    }

    @OnClick(R.id.iv_lib_history)
    public void onHistoryClick(View view) {
        // Opens the popup at x 10, y 42. The first option opens reading history and the second
        // enters edit mode.
        mDialogEditView.setX(10).setY(42).setCallBack(new DialogEditView.CatalogViewInterface() {
            @Override
            public void clickOne() {
                TrackerManager.track("library_click", "history_click");
                JumpUtils.goActivity(getContext(), ReadHistoryActivity.class, null);
            }

            @Override
            public void clickTwo() {
                setEdit();
            }

        }).show();
    }

    /**
     * Switches the shelf into edit mode. The AppUtils edit flag is set before the empty check, so
     * it is set even when the method returns early with a toast.
     */
    private void setEdit() {
        // 更新书架编辑模式状态
        AppUtils.setIsEdit(true);
        TrackerManager.track("library_click", "edit_click");
        // With no real items, only a toast is shown and the screen stays in normal mode.
        if (libraryAdapter == null || libraryAdapter.getRealItemCount() <= 0) {
            UIUtil.showShortToast(R.string.library_is_empty);
            return;
        }
        clShelfTop.setVisibility(View.GONE);
        clShelfEdit.setVisibility(View.VISIBLE);
        clRemove.setVisibility(View.VISIBLE);
        // Remove starts disabled until onCheckChange reports a checked book.
        tvRemove.setEnabled(false);
        libraryAdapter.setEditMode(true);
        // Pull-to-refresh stays off until one of the exit paths turns it back on.
        refreshLayout.setEnableRefresh(false);
    }

    @OnClick(R.id.tv_cancel)
    public void onCancelClick(View view) {
        // The same exit steps are repeated in onMainBackPress, onFragmentPause and onBackPressed.
        // selectAll(false) clears the checks so the next edit session starts with none.
        if (libraryAdapter == null) {
            return;
        }
        clShelfTop.setVisibility(View.VISIBLE);
        clShelfEdit.setVisibility(View.GONE);
        clRemove.setVisibility(View.GONE);

        tvRemove.setEnabled(false);
        libraryAdapter.setEditMode(false);
        libraryAdapter.selectAll(false);
        refreshLayout.setEnableRefresh(true);
    }

    @OnClick(R.id.fl_welfare)
    public void onWelfare() {
        // The welfare page route is appended to WEB_HOST with hideNav=1 in its query.
        String url = HttpCons.WEB_HOST + "#/welfareNew?hideNav=1";
        JumpUtils.goH5Activity(getContext(), url);
    }

    /**
     * As a sticky main-thread subscriber it also gets the last such event posted before it
     * registered. Only an event with isSuc true leaves edit mode.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onMainBackPress(MainBackSucEvent event) {
        if (event.isSuc) {
            if (libraryAdapter == null) {
                return;
            }
            clShelfTop.setVisibility(View.VISIBLE);
            clShelfEdit.setVisibility(View.GONE);
            clRemove.setVisibility(View.GONE);

            tvRemove.setEnabled(false);
            libraryAdapter.setEditMode(false);
            libraryAdapter.selectAll(false);
            refreshLayout.setEnableRefresh(true);
        }
    }

    @Override
    public void onFragmentPause() {
        super.onFragmentPause();
        // 页面暂停时退出书架编辑模式
        if (libraryAdapter != null && libraryAdapter.isEditMode()) {
            clShelfTop.setVisibility(View.VISIBLE);
            clShelfEdit.setVisibility(View.GONE);
            clRemove.setVisibility(View.GONE);
            tvRemove.setEnabled(false);
            libraryAdapter.setEditMode(false);
            libraryAdapter.selectAll(false);
            refreshLayout.setEnableRefresh(true);
        }
    }

    @OnClick(R.id.tv_select_all)
    public void onSelectAllClick(View view) {
        if (libraryAdapter == null) {
            return;
        }
        // Toggles based on the adapter's own select-all state and sets the label to match the new
        // state.
        if (libraryAdapter.isSelectAll()) {
            libraryAdapter.selectAll(false);
            tvSelectAll.setText(R.string.shelf_select_all);
        } else {
            libraryAdapter.selectAll(true);
            tvSelectAll.setText(R.string.shelf_deselect_all);
        }
    }

    @OnClick(R.id.tv_remove)
    public void onRemoveClick(View view) {
        // Does nothing while no book is checked.
        if (libraryAdapter == null || libraryAdapter.getCheckSize() <= 0) {
            return;
        }
        showRemoveDialog();
    }

    /**
     * Picks the title from the checked and real counts. With 2 or fewer items, 1 checked gives the
     * single title and 2 gives the all title. With 5 items, 1 gives single, 3 gives selected and 5
     * gives all.
     */
    public void showRemoveDialog() {
        String title;
        if (libraryAdapter.getRealItemCount() <= 2) {
            if (libraryAdapter.getCheckSize() == 1) {
                title = getString(R.string.delete_from_shelf_one);
            } else {
                title = getString(R.string.delete_from_shelf_all);
            }
        } else {
            if (libraryAdapter.getCheckSize() == 1) {
                title = getString(R.string.delete_from_shelf_one);
            } else if (libraryAdapter.getCheckSize() < libraryAdapter.getRealItemCount()) {
                title = getString(R.string.delete_from_shelf_selected);
            } else {
                title = getString(R.string.delete_from_shelf_all);
            }
        }

        // The cancel button's handler is empty. Delete sends the checked ids to the presenter, and
        // success returns through onRemoveSuccess.
        mDialog = new MyCustomDialog.Builder(getContext(), R.style.translate_no_tittle_dialog).
                setContentResId(R.layout.dialog_library_remove)
                .setText(R.id.tv_title, title)
                .setText(R.id.tv_left, getString(R.string.app_cancel))
                .setText(R.id.tv_understand, getString(R.string.delete))
                .setViewClick(R.id.tv_left, (dialog, viewId) -> {
                })
                .setViewClick(R.id.tv_understand, (dialog, viewId) -> {
                    mPresenter.removeBookShelf(libraryAdapter.getCheckedLibraryIds());
                }).setWidth(305)
                .setHeight(0)
                .build();
        // Shown through UIUtil.showDialogSafely rather than a direct show().
        UIUtil.showDialogSafely(mDialog);
    }

    @Override
    public void showDailySignTask(DailySignTaskInfo info) {
        if (mDailySignDialog == null) {
            mDailySignDialog = new DailySignDialog(requireContext());
            // Check-in from the dialog goes to the presenter's dailySign.
            mDailySignDialog.setOnCheckInListener(() -> mPresenter.dailySign());
        }
        // Passes along whether notifications are enabled, as reported by NotifyUtils.
        mDailySignDialog.show(info,
                NotifyUtils.checkNotifySetting(MyApplication.getAppContext()));
    }

    /**
     * Restores the normal bars after a removal. The checked ids are counted for the toast before
     * doAfterDelete runs.
     */
    @Override
    public void onRemoveSuccess() {
        clShelfTop.setVisibility(View.VISIBLE);
        clShelfEdit.setVisibility(View.GONE);
        clRemove.setVisibility(View.GONE);
        tvRemove.setEnabled(false);
        refreshLayout.setEnableRefresh(true);

        if (libraryAdapter.getCheckedLibraryIds().size() > 1) {
            // More than one checked id gives the plural message; one or zero gives the singular
            // one.
            UIUtil.showShortToast(R.string.removed_n_novel_success);
        } else {
            UIUtil.showShortToast(R.string.removed_1_novel_success);
        }

        if (libraryAdapter != null) {
            libraryAdapter.doAfterDelete();
        }
    }

    @OnClick(R.id.iv_banner_close)
    public void onBannerCloseClick(View view) {
        // The flag is persisted, so onLoadSuccess keeps the banner hidden on later loads.
        AppUtils.setIsCloseLibraryBanner(true);
        rlBanner.setVisibility(View.GONE);
    }

    @OnClick(R.id.iv_banner)
    public void onBannerClick(View view) {
        TrackerManager.track("library_click", "banner");
        // Runs the command saved by the last load; it is null if no load has set one.
        H5ProtocolCompat.handleProtocol(getLifecycleActivity(), mCmd);
    }

    @Override
    public void showEmptyLibraryView() {
    }

    @Override
    public EmptyErrorView getErrorView() {
        return emptyErrorView;
    }

    @Override
    public void showEmptyErrorView(String text, String imageUrl) {
        // The null check covers the view being cleared by unbind. The action button reads as
        // reload; tapping it shows a loading dialog and asks the presenter to load again.
        if (null != emptyErrorView) {
            emptyErrorView.setVisibility(View.VISIBLE);
            emptyErrorView.setActionText(R.string.txt_net_reload);
            emptyErrorView.showEmptyView(text, imageUrl);
            // A new listener replaces the old one on each call, so repeated calls do not stack
            // handlers.
            emptyErrorView.getBtnAction().setOnClickListener((v -> {
                showLoadingDialog();
                mPresenter.onFragmentResume();
            }));
        }
    }

    /**
     * Restores normal mode whenever the adapter exists, even if not editing, and returns true in
     * every case.
     */
    public boolean onBackPressed() {
        // 点击返回键，退出书架编辑模式
        if (libraryAdapter != null) {
            clShelfTop.setVisibility(View.VISIBLE);
            clShelfEdit.setVisibility(View.GONE);
            clRemove.setVisibility(View.GONE);
            tvRemove.setEnabled(false);
            libraryAdapter.setEditMode(false);
            libraryAdapter.selectAll(false);
            refreshLayout.setEnableRefresh(true);
        }
        return true;
    }

    @Override
    public void onDestroy() {
        // The popup is dismissed and released when the fragment is destroyed.
        super.onDestroy();
        if (mDialogEditView != null) {
            mDialogEditView.dismiss();
            mDialogEditView = null;
        }
    }

}
