package com.teltavik.manga.page.novel.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.teltavik.manga.R;
import com.teltavik.manga.page.mine.bean.SpecialProductBean;
import com.teltavik.manga.page.novel.bean.BookDetailsBean;
import com.teltavik.manga.page.novel.config.BookConfig;
import com.teltavik.manga.page.novel.model.TextPage;
import com.teltavik.manga.page.novel.widget.BookCopyrightView;
import com.teltavik.manga.page.novel.widget.BookPageHeader;
import com.teltavik.manga.page.novel.widget.BookTextView;
import com.teltavik.manga.page.novel.widget.ChapterUnlockView;

import java.util.ArrayList;
import java.util.List;

/**
 * 书籍的分页列表
 */
public class BookPageAdapter extends RecyclerView.Adapter<BookPageAdapter.BaseViewHolder> {
    /**
     * Backing list; reset replaces its contents in place, and getItems hands out this same list.
     */
    private List<TextPage> mTxtPages = new ArrayList<>();
    /**
     * Null until reset is first called; holders then keep their previous or default values.
     */
    private BookDetailsBean mBookDetailsBean;
    /**
     * Passed to each unlock view when it binds.
     */
    private ChapterUnlockView.ChapterUnLockAction mUnLockAction;
    private SpecialProductBean specialProductData;

    /**
     * Fields are set before notifyDataSetChanged so every rebound row sees the new details; a null
     * page list throws from addAll.
     */
    public void reset(BookDetailsBean mBookDetailsBean, List<TextPage> page, SpecialProductBean specialProductBean) {
        this.mBookDetailsBean = mBookDetailsBean;
        this.specialProductData = specialProductBean;
        mTxtPages.clear();
        mTxtPages.addAll(page);
        notifyDataSetChanged();
    }


    @Override
    public int getItemViewType(int position) {
        return mTxtPages.get(position).getType();
    }

    public boolean isUnlockType(int position) {
        return getItemViewType(position) == 1;
    }

    @Override
    public BookPageAdapter.BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Because the final branch builds an unlock holder, a type outside 0 and 2 still gets a
        // holder instead of failing.
        if (viewType == 0) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_book_page, parent, false);
            return new PageViewHolder(view);
        } else if (viewType == 2) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_book_copyright, parent, false);
            return new CopyrightViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chapter_unlock, parent, false);
            return new UnlockViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        holder.bindView(mTxtPages.get(position), position);
    }

    @Override
    public int getItemCount() {
        return mTxtPages != null ? mTxtPages.size() : 0;
    }

    /**
     * Bounds-checked lookup: returns null for negative positions or ones past the end, e.g.
     * position 5 in a five-page list.
     */
    @Nullable
    public TextPage getItem(int position) {
        if (position < mTxtPages.size() && position >= 0) {
            return mTxtPages.get(position);
        } else {
            return null;
        }
    }

    /**
     * Returns the live list, not a copy; changing it directly skips the adapter's change
     * notifications.
     */
    public List<TextPage> getItems() {
        return mTxtPages;
    }

    // 当前页是否是章节最后一页
    public boolean isLastTxtPage(int position) {
        // With ten pages only position 9 matches.
        return mTxtPages.size() - 1 == position;
    }

    // 下一页是否是解锁页
    public boolean isPrevUnlockPage(int position) {
        // 如果是最后一页则返回false
        if (position >= mTxtPages.size() - 1) {
            return false;
        }

        // The guard above keeps position + 1 in range; e.g. with ten pages, position 8 checks
        // whether page 9 has type 1.
        int nextType = mTxtPages.get(position + 1).getType();
        return nextType == 1 ? true : false;
    }

    /**
     * Common holder type so binding and touch routing treat all three page kinds the same way.
     */
    public abstract static class BaseViewHolder extends RecyclerView.ViewHolder {
        public BaseViewHolder(@NonNull View itemView) {
            super(itemView);
        }

        public abstract void bindView(TextPage page, int position);

        /**
         * Returns true when the holder's own view should take the event; plain text pages never
         * do.
         */
        public abstract boolean isInterceptTouchEvent(MotionEvent event);
    }

    /**
     * 普通文本展示类型
     */
    private class PageViewHolder extends BookPageAdapter.BaseViewHolder {
        private BookPageHeader mPageHeader;
        private BookTextView tvContent;

        private View bookRoot;


        public PageViewHolder(@NonNull View itemView) {
            super(itemView);
            mPageHeader = itemView.findViewById(R.id.page_header);
            tvContent = itemView.findViewById(R.id.tv_content);
            bookRoot = itemView.findViewById(R.id.book_root);
        }

        @Override
        public void bindView(TextPage page, int position) {
            int pageMode = BookConfig.get().getPageMode();
            // Mode 2 sizes the text view to the page's own height; any other mode fills the
            // parent.
            if (pageMode == 2) {
                tvContent.getLayoutParams().height = page.getHeight();
            } else {
                tvContent.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
            }
            tvContent.setTextContent(page);

            mPageHeader.setVisibility(pageMode == 1 ? View.VISIBLE : View.GONE);
            mPageHeader.setTitle(page.getTitle());
            String progress = page.getProgress();
            // An empty progress leaves the previous text in a recycled header.
            if (!TextUtils.isEmpty(progress)) {
                mPageHeader.setProgress(progress);
            }
            mPageHeader.upPageStyle(BookConfig.get().isNightMode(),BookConfig.get().getPageStyle());
            // The background follows the current night flag on every bind.
            bookRoot.setBackgroundResource(BookConfig.get().getPageStyle(BookConfig.get().isNightMode()).getBgResource());
        }

        @Override
        public boolean isInterceptTouchEvent(MotionEvent event) {
            return false;
        }
    }

    /**
     * 章节解锁页
     */
    private class UnlockViewHolder extends BookPageAdapter.BaseViewHolder {
        private BookPageHeader mPageHeader;
        private ChapterUnlockView tvChapterUnlockView;
        private LinearLayout llRootView;
        /**
         * These three persist across binds; when mBookDetailsBean is null, the last bound values
         * or the false/0 defaults are passed on.
         */
        private boolean isCoinUnlock = false;
        private int videoUnlockEnableCount = 0;
        private int countPerDay = 0;

        public UnlockViewHolder(@NonNull View itemView) {
            super(itemView);
            mPageHeader = itemView.findViewById(R.id.page_header);
            tvChapterUnlockView = itemView.findViewById(R.id.chapter_unlock_view);
            llRootView = itemView.findViewById(R.id.book_root);
        }

        @Override
        public void bindView(TextPage page, int position) {
            //设置章节解锁View
            if (mBookDetailsBean != null) {
                isCoinUnlock = mBookDetailsBean.isCoinUnlocked();
                countPerDay = mBookDetailsBean.getAdTimesPerday();
                videoUnlockEnableCount = mBookDetailsBean.getCountAdUnlocked();
            }
            tvChapterUnlockView.bindView(page, isCoinUnlock, videoUnlockEnableCount, countPerDay);
            // Set on every bind so a recycled view gets the adapter's current callback.
            tvChapterUnlockView.setChapterUnLockAction(mUnLockAction);

            int pageMode = BookConfig.get().getPageMode();
            mPageHeader.setVisibility(pageMode == 1 ? View.VISIBLE : View.GONE);
            mPageHeader.setTitle(page.getTitle());
            String progress = page.getProgress();
            if (!TextUtils.isEmpty(progress)) {
                mPageHeader.setProgress(progress);
            }

            // This holder also binds for unknown types, so the coin area shows only when the page
            // really is type 1.
            if (page.getType() == 1) {//是解锁页才显示
                mPageHeader.setCoinVisibility(View.VISIBLE);
                mPageHeader.setSpecialProduct(specialProductData);
            } else {
                mPageHeader.setCoinVisibility(View.GONE);
            }
            llRootView.setBackgroundResource(BookConfig.get()
                    .getPageStyle(BookConfig.get().isNightMode()).getBgResource());

        }

        @Override
        public boolean isInterceptTouchEvent(MotionEvent event) {
            // Delegates to the unlock view, which decides whether it claims the event.
            return tvChapterUnlockView.isInterceptTouchEvent(event);
        }
    }

    /**
     * the view of copyright
     */
    private class CopyrightViewHolder extends BookPageAdapter.BaseViewHolder {

        private BookPageHeader mPageHeader;
        private BookCopyrightView vCopyright;
        /**
         * Cached from the book details; kept from the previous bind when the details are null.
         */
        private String authorName;
        private String copyrightName;
        private String bookName;

        public CopyrightViewHolder(@NonNull View itemView) {
            super(itemView);
            mPageHeader = itemView.findViewById(R.id.page_header);
            vCopyright = itemView.findViewById(R.id.copyright_view);
        }

        @Override
        public void bindView(TextPage page, int position) {
            if (mBookDetailsBean != null) {
                bookName = mBookDetailsBean.getBookName();
                authorName = mBookDetailsBean.getAuthorName();
                copyrightName = mBookDetailsBean.getCopyrightName();
            }
            int pageMode = BookConfig.get().getPageMode();
            mPageHeader.setVisibility(pageMode == 1 ? View.VISIBLE : View.GONE);
            mPageHeader.setTitle(page.getTitle());
            String progress = page.getProgress();
            if (!TextUtils.isEmpty(progress)) {
                mPageHeader.setProgress(progress);
            }
            mPageHeader.upPageStyle(BookConfig.get().isNightMode(),BookConfig.get().getPageStyle());
            vCopyright.bindView(bookName, authorName, copyrightName);
            itemView.setBackgroundResource(BookConfig.get().getPageStyle(BookConfig.get().isNightMode()).getBgResource());

        }

        @Override
        public boolean isInterceptTouchEvent(MotionEvent event) {
            return vCopyright.isInterceptTouchEvent(event);
        }
    }

    /**
     * Reaches unlock rows only when they are next bound.
     */
    public void setChapterUnLockAction(ChapterUnlockView.ChapterUnLockAction unLockAction) {
        this.mUnLockAction = unLockAction;
    }


}
