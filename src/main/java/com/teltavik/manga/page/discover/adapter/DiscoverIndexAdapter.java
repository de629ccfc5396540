/*
 * Builds the discover page as one vertical list: a header region, then the books of the last
 * discover group as single rows. The header region holds an optional banner row and section rows
 * for the groups; its last row may instead be a special section or the genre-tag row. reset
 * derives mHeaderCount from the data and copies the last group's books into mBookItems.
 * getItemViewType maps positions onto these regions. onBindViewHolder hands each holder its group,
 * margin and click listener. Nested horizontal adapters show the books inside hot and special
 * sections, and addAll appends more book rows after a reset.
 */
package com.teltavik.manga.page.discover.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.LogUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.teltavik.manga.R;
import com.teltavik.manga.base.h5protocol.H5ProtocolCompat;
import com.teltavik.manga.base.network.NetworkManager;
import com.teltavik.manga.base.network.schedulers.SchedulerProvider;
import com.teltavik.manga.base.tracker.TrackerManager;
import com.teltavik.manga.base.utils.StringToListUtils;
import com.teltavik.manga.base.widgets.AlphaPageTransformer;
import com.teltavik.manga.page.discover.bean.CategoryTagBean;
import com.teltavik.manga.page.discover.bean.DiscoverBannerBean;
import com.teltavik.manga.page.discover.bean.DiscoverIndexBean;
import com.teltavik.manga.page.discover.bean.DiscoverItemBean;
import com.teltavik.manga.page.discover.widget.HRecyclerView;
import com.teltavik.manga.page.discover.widget.ScaleInRecyclerView;
import com.teltavik.manga.page.main.event.MainTabEvent;
import com.zhpan.bannerview.BannerViewPager;
import com.zhpan.indicator.DrawableIndicator;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class DiscoverIndexAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * onCreateViewHolder builds an index row for any value it does not match.
     */
    private static final int TYPE_BANNER = 0;
    private static final int TYPE_INDEX = 1;
    private static final int TYPE_SECTION_HOT = 2;
    private static final int TYPE_SECTION_SPECIAL = 3;
    private static final int TYPE_CLASSIFY_TAG = 4;

    /**
     * Rows before the book list: one for banners, one for tags, plus the group count minus one.
     */
    private int mHeaderCount;
    /**
     * Type id of the last group from the latest reset whose last group was not null; starts at 1.
     */
    private int mLastSectionId;
    /**
     * When above 0, the last header row becomes a special section instead of the tag row.
     */
    private int mTypeId;

    private List<DiscoverBannerBean> mBannerItems;
    private List<DiscoverIndexBean.ItemsBeanXX.ItemsBeanX> mDiscoverItems;
    /**
     * Book rows after the headers: the last group's items on reset, extended by addAll.
     */
    private List<DiscoverItemBean> mBookItems;
    private List<CategoryTagBean> mCategoryTags;

    /**
     * 8dp in pixels; getTopMargin returns it negated.
     */
    private int mMargin;
    private RequestOptions mGlideOptions;

    public DiscoverIndexAdapter(int typeId) {
        mHeaderCount = 0;
        mLastSectionId = 1;
        mTypeId = typeId;

        mBookItems = new ArrayList<>();

        mMargin = ConvertUtils.dp2px(8);
        mGlideOptions = new RequestOptions()
                .placeholder(R.drawable.cover_default_img)
                .error(R.drawable.cover_default_img);
    }

    public void reset(final DiscoverIndexBean.ItemsBeanXX data, List<CategoryTagBean> tagList) {
        // A null data leaves every field and row as it was.
        if (data == null) {
            return;
        }

        mHeaderCount = 0;
        mBannerItems = data.getBanners();
        if (CollectionUtils.isNotEmpty(mBannerItems)) {
            mHeaderCount++;
        }
        mCategoryTags = tagList;
        if (CollectionUtils.isNotEmpty(tagList)) {
            mHeaderCount++;
        }
        mDiscoverItems = data.getItems();
        // With no groups, only the banner and tag rows remain and the book list is emptied;
        // mLastSectionId keeps its earlier value.
        if (CollectionUtils.isEmpty(mDiscoverItems)) {
            mBookItems.clear();
            notifyDataSetChanged();
            return;
        }
        // The last group is shown as book rows, not as a header. With banners, tags and 3 groups,
        // mHeaderCount = 1 + 1 + 3 - 1 = 4, so rows 0 to 3 are headers and rows from 4 on show the
        // third group's books.
        mHeaderCount = mHeaderCount + mDiscoverItems.size() - 1;

        final DiscoverIndexBean.ItemsBeanXX.ItemsBeanX lastItem = mDiscoverItems.get(mDiscoverItems.size()-1);

        // A null last group keeps the previous books and section id, although the header count has
        // already changed.
        if (lastItem != null) {
            mBookItems.clear();
            mBookItems.addAll(lastItem.getItems());
            mLastSectionId = lastItem.getTypeId();
        }

        notifyDataSetChanged();
    }

    /**
     * Appends to the book rows after the headers and redraws everything; items must not be null.
     */
    public void addAll(List<DiscoverItemBean> items) {
        mBookItems.addAll(items);

        notifyDataSetChanged();
    }

    public int getLastSectionId() {
        return mLastSectionId;
    }

    @Override
    public int getItemViewType(int position) {
        if (position >= mHeaderCount) {
            return TYPE_INDEX;
        } else {
            if (position == 0 && CollectionUtils.isNotEmpty(mBannerItems)) {
                return TYPE_BANNER;
            } else if (position == mHeaderCount - 1) {
                if (mTypeId > 0) {
                    return TYPE_SECTION_SPECIAL;
                }

                if (CollectionUtils.isNotEmpty(mCategoryTags)) {
                    return TYPE_CLASSIFY_TAG;
                }
            }
            return TYPE_SECTION_HOT;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_BANNER) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_discover_banner, parent, false);
            return new BannerViewHolder(itemView);
        } else if (viewType == TYPE_SECTION_HOT) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_discover_section_hot, parent, false);
            return new SectionHotViewHolder(itemView);
        } else if (viewType == TYPE_SECTION_SPECIAL) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_discover_section_special, parent, false);
            return new SectionSpecialViewHolder(itemView);
        } else if (viewType == TYPE_CLASSIFY_TAG) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_discover_classify_tag, parent, false);
            return new ClassifyTagViewHolder(itemView);
        }

        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_discover_index, parent, false);
        return new IndexViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The type is recomputed so each cast matches the holder that onCreateViewHolder made for
        // it.
        final int viewType = getItemViewType(position);

        if (viewType == TYPE_BANNER) {
            ((BannerViewHolder) holder).bindView(mBannerItems);
        } else if (viewType == TYPE_SECTION_HOT) {
            ((SectionHotViewHolder) holder).bindView(
                    position,
                    getTopMargin(position),
                    isShowScan(position),
                    mGlideOptions,
                    getDiscoverItem(position),
                    mOnRecyclerItemClickListener
            );
        } else if (viewType == TYPE_SECTION_SPECIAL) {
            ((SectionSpecialViewHolder) holder).bindView(
                    position,
                    getDiscoverItem(position),
                    mOnRecyclerItemClickListener
            );
        } else if (viewType == TYPE_CLASSIFY_TAG) {
            ((ClassifyTagViewHolder) holder).bindView(mCategoryTags);
        } else if (viewType == TYPE_INDEX) {
            // Book rows take their section title from the last group. childPos counts from the
            // first book row, and the header count is passed on as the group position.
            if (CollectionUtils.isNotEmpty(mDiscoverItems)) {
                final int childPos = getChildPosition(position);
                ((IndexViewHolder) holder).bindView(
                        mHeaderCount,
                        childPos,
                        mDiscoverItems.get(mDiscoverItems.size()-1),
                        mBookItems.get(childPos),
                        mOnRecyclerItemClickListener,
                        mGlideOptions
                );
            }
        }
    }

    /**
     * A section gets a negative title margin when the group at the row above it has banners. With
     * page banners, row 2 checks group 0. Row 1 checks position 0, which maps to index -1 and
     * gives 0.
     */
    private int getTopMargin(int position) {
        final DiscoverIndexBean.ItemsBeanXX.ItemsBeanX beanx = getDiscoverItem(position-1);
        if (beanx != null) {
            final List<DiscoverBannerBean> beanBanners = beanx.getBanners();
            if (beanBanners != null && beanBanners.size() > 0) {
                return -mMargin;
            }
        }
        return 0;
    }

    /**
     * Maps a row to a group index by skipping the banner row. Returns null when there are no
     * groups or the index falls outside them.
     */
    private DiscoverIndexBean.ItemsBeanXX.ItemsBeanX getDiscoverItem(int position) {
        if (CollectionUtils.isNotEmpty(mDiscoverItems)) {
            final int pos = getDiscoverItemPosition(position);
            if (pos >= 0 && pos < mDiscoverItems.size()) {
                return mDiscoverItems.get(pos);
            }
        }

        return null;
    }

    /**
     * True only for the row holding group 0, so only that section shows read counts and all others
     * show scores.
     */
    public boolean isShowScan(int position) {
        return getDiscoverItemPosition(position) == 0;
    }

    private int getDiscoverItemPosition(int position) {
        return CollectionUtils.isEmpty(mBannerItems) ? position : (position-1);
    }

    /**
     * Book rows map to indexes in mBookItems; header positions pass through unchanged.
     */
    private int getChildPosition(int position) {
        return position >= mHeaderCount ? position - mHeaderCount : position;
    }

    @Override
    public int getItemCount() {
        return mHeaderCount + mBookItems.size();
    }

    /**
     * The pager is set up once per holder. Its page click reads the pager's current data, so
     * rebinding with new banners needs no new listener.
     */
    private static class BannerViewHolder extends RecyclerView.ViewHolder {
        private final BannerViewPager<DiscoverBannerBean, DiscoverBannerViewHolder> mBanner;

        public BannerViewHolder(View itemView) {
            super(itemView);
            mBanner = itemView.findViewById(R.id.banner);

            final DrawableIndicator indicatorView = itemView.findViewById(R.id.banner_indicator);
            final int indicatorHeight = ConvertUtils.dp2px(4f);
            indicatorView.setIndicatorDrawable(R.drawable.ic_bannner_indicator_normal, R.drawable.ic_bannner_indicator_seleted).setIndicatorGap(indicatorHeight);
            // The view's context must be a ComponentActivity, because its lifecycle is handed to
            // the banner; any other context fails this cast.
            mBanner.setLifecycleRegistry(((ComponentActivity)mBanner.getContext()).getLifecycle())
                    .setIndicatorView(indicatorView)
                    .addPageTransformer(new AlphaPageTransformer())
                    .setAdapter(new DiscoverBannerAdapter(8))
                    .setOnPageClickListener((clickView, position) -> {
                        // Opens the banner's command, records the click and reports it to the
                        // server; the response is ignored and errors are only logged.
                        final DiscoverBannerBean banner = mBanner.getData().get(position);

                        H5ProtocolCompat.handleProtocol(itemView.getContext(), banner.getCmd());

                        TrackerManager.track("discover_click", "banner");
                        NetworkManager.getInstance().getApiInterface().bannerClick(String.valueOf(banner.getId()))
                                .compose(SchedulerProvider.getInstance().applySchedulers())
                                .subscribe(response -> {

                                }, e -> LogUtils.e(e.getMessage()));
                    });
        }

        /**
         * create runs on every bind with the full banner list.
         */
        public void bindView(List<DiscoverBannerBean> banners) {
            mBanner.create(banners);
        }
    }

    private static class IndexViewHolder extends RecyclerView.ViewHolder {
        private TextView tvTitle;
        private TextView tvName;
        private TextView tvIntro;
        private TextView tvState;
        private TextView tvTypes;
        private TextView tvCount;
        private View mTitleBar;
        private ImageView ivCover;
        private ImageView ivCount;

        public IndexViewHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_title);
            mTitleBar = itemView.findViewById(R.id.layout_title_bar);
            tvName = itemView.findViewById(R.id.tv_name);
            tvIntro = itemView.findViewById(R.id.tv_intro);
            tvState = itemView.findViewById(R.id.tv_state);
            tvTypes = itemView.findViewById(R.id.tv_types);
            tvCount = itemView.findViewById(R.id.tv_count);

            ivCover = itemView.findViewById(R.id.iv_cover);
            ivCount = itemView.findViewById(R.id.iv_count);
        }

        public void bindView(int groupPosition, int childPosition, DiscoverIndexBean.ItemsBeanXX.ItemsBeanX itemsBeanx, final DiscoverItemBean item, OnRecyclerItemClickListener onRecyclerItemClickListener, RequestOptions glideOptions) {
            // Only the first book row shows the title bar, so the last group's title appears once
            // above the books.
            mTitleBar.setVisibility(childPosition == 0 ? View.VISIBLE : View.GONE);
            tvTitle.setText(itemsBeanx.getTypeName());

            tvName.setText(item.getBookName());
            tvIntro.setText(item.getIntro());

            tvState.setText(item.getStateName());
            tvTypes.setText(StringToListUtils.listToString(item.getTypes(), '·'));

            ivCount.setImageResource(R.drawable.ic_star_score);
            tvCount.setText(item.getScore());
            Glide.with(ivCover.getContext()).load(item.getCover()).apply(glideOptions).into(ivCover);

            // Item clicks report the header count as the group position and the index in
            // mBookItems as the child position.
            itemView.setOnClickListener(v -> {
                TrackerManager.track("discover_click", "RecentUpdates");

                if (onRecyclerItemClickListener != null) {
                    onRecyclerItemClickListener.onChildItemClick(groupPosition, childPosition, item);
                }
            });

            mTitleBar.setOnClickListener(v -> {
                if (onRecyclerItemClickListener != null) {
                    onRecyclerItemClickListener.onGroupItemClick(groupPosition, itemsBeanx);
                }
            });
        }
    }

    /**
     * Genre-tag row with a fixed title and a two-row horizontal grid of tags.
     */
    private static class ClassifyTagViewHolder extends RecyclerView.ViewHolder {
        private View mTitleBar;
        private ClassifyTagAdapter mAdapter;

        public ClassifyTagViewHolder(View itemView) {
            super(itemView);

            TextView tvTitle = itemView.findViewById(R.id.tv_title);
            tvTitle.setText(R.string.top_genres);

            mTitleBar = itemView.findViewById(R.id.layout_title_bar);

            final HRecyclerView recyclerView = itemView.findViewById(R.id.recycler_view);
            recyclerView.setRowCount(itemView.getContext(), 2);
            mAdapter = new ClassifyTagAdapter(false, R.layout.item_discover_classify_tag_child);
            recyclerView.setAdapter(mAdapter);
        }

        public void bindView(List<CategoryTagBean> datas) {
            mAdapter.reset(datas);

            // Tapping a tag posts a MainTabEvent carrying its cid, records the click by tag name
            // and reports it to the server; errors are only logged.
            mAdapter.setOnRecyclerItemClickListener((position, tagData) -> {
                EventBus.getDefault().post(new MainTabEvent(2, tagData.getCid()));

                TrackerManager.track("discover_click", "topGenres_" + tagData.getName());
                NetworkManager.getInstance().getApiInterface().categoryTagWindowClick(String.valueOf(tagData.getCid()), tagData.getType())
                        .compose(SchedulerProvider.getInstance().applySchedulers())
                        .subscribe(response -> {

                        }, e -> LogUtils.e(e.getMessage()));
            });

            // Reading the first tag's name holds, because this row type is only returned when the
            // tag list is not empty.
            mTitleBar.setOnClickListener(v -> {
                EventBus.getDefault().post(new MainTabEvent(2));
                TrackerManager.track("discover_click", "topGenres_" + datas.get(0).getName());
            });
        }
    }


    /**
     * A horizontal carousel of the group's books, above a detail block that follows the selected
     * book.
     */
    private static class SectionSpecialViewHolder extends RecyclerView.ViewHolder {
        private TextView tvTitle;
        private TextView tvName;
        private TextView tvIntro;
        private TextView tvState;
        private TextView tvTypes;
        private TextView tvCount;

        private View mTitleBar;
        private ScaleInRecyclerView mRecyclerView;
        private DiscoverSpecialAdapter mAdapter;

        public SectionSpecialViewHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_title);
            mTitleBar = itemView.findViewById(R.id.layout_title_bar);
            tvName = itemView.findViewById(R.id.tv_name);
            tvIntro = itemView.findViewById(R.id.tv_intro);
            tvState = itemView.findViewById(R.id.tv_state);
            tvTypes = itemView.findViewById(R.id.tv_types);
            tvCount = itemView.findViewById(R.id.tv_count);

            mRecyclerView = itemView.findViewById(R.id.recycler_view);
            mRecyclerView.setLayoutManager(new LinearLayoutManager(itemView.getContext(), LinearLayoutManager.HORIZONTAL, false));
            mAdapter = new DiscoverSpecialAdapter();
            mRecyclerView.setAdapter(mAdapter);
        }

        public void bindView(int groupPosition, DiscoverIndexBean.ItemsBeanXX.ItemsBeanX itemsBeanx, OnRecyclerItemClickListener onRecyclerItemClickListener) {
            // A null group leaves the holder showing what it showed before.
            if (itemsBeanx == null) {
                return;
            }
            tvTitle.setText(itemsBeanx.getTypeName());

            // Details start at the first book, so the group needs at least one book. After that,
            // the carousel's selection callback shows the book at the selected position.
            upDiscoverInfo(itemsBeanx, 0);

            mRecyclerView.setOnItemSelectedListener(position -> upDiscoverInfo(itemsBeanx, position));

            mAdapter.reset(itemsBeanx.getItems());
            mRecyclerView.smoothScrollBy(1, 1);

            // Carousel clicks report this row's position as the group and the carousel index as
            // the child.
            mAdapter.setOnRecyclerItemClickListener((childPosition, bookItem) -> {
                if (onRecyclerItemClickListener != null) {
                    onRecyclerItemClickListener.onChildItemClick(groupPosition, childPosition, bookItem);
                }
            });

            mTitleBar.setOnClickListener(v -> {
                if (onRecyclerItemClickListener != null) {
                    onRecyclerItemClickListener.onGroupItemClick(groupPosition, itemsBeanx);
                }
            });
        }

        private void upDiscoverInfo(DiscoverIndexBean.ItemsBeanXX.ItemsBeanX itemsBeanx, int position) {
            final DiscoverItemBean item = itemsBeanx.getItems().get(position);
            tvName.setText(item.getBookName());
            tvIntro.setText(item.getIntro());
            tvState.setText(item.getStateName());
            tvTypes.setText(StringToListUtils.listToString(item.getTypes(), '·'));
            tvCount.setText(item.getScore());
        }
    }

    /**
     * A title bar, an optional recommend image from the group's first banner, and a two-row
     * horizontal grid of the group's books.
     */
    private static class SectionHotViewHolder extends RecyclerView.ViewHolder {
        private View vLine;
        private View mTitleBar;
        private View mRecommend;
        private TextView tvTitle;
        private ImageView ivRecommendCover;

        private DiscoverHotAdapter mAdapter;

        public SectionHotViewHolder(View itemView) {
            super(itemView);

            vLine = itemView.findViewById(R.id.v_line);
            tvTitle = itemView.findViewById(R.id.tv_title);
            mTitleBar = itemView.findViewById(R.id.layout_title_bar);
            mRecommend = itemView.findViewById(R.id.ll_recommend);
            ivRecommendCover = itemView.findViewById(R.id.iv_recommend_cover);

            final HRecyclerView recyclerView = itemView.findViewById(R.id.recycler_view);
            recyclerView.setRowCount(itemView.getContext(), 2);
            mAdapter = new DiscoverHotAdapter();
            recyclerView.setAdapter(mAdapter);
        }

        public void bindView(
                int groupPosition,
                int topMargin,
                boolean isShowScan,
                RequestOptions glideOptions,
                DiscoverIndexBean.ItemsBeanXX.ItemsBeanX itemsBeanx,
                OnRecyclerItemClickListener onRecyclerItemClickListener) {
            // A null group returns before any view changes. The title margin after this is set on
            // every bind because holders move between positions.
            if (itemsBeanx == null) {
                return;
            }

            ((ViewGroup.MarginLayoutParams) mTitleBar.getLayoutParams()).topMargin = topMargin;

            tvTitle.setText(itemsBeanx.getTypeName());

            // isShowScan applies to the whole nested list, so every book in this section shows the
            // same kind of count.
            mAdapter.reset(isShowScan, itemsBeanx.getItems());

            final List<DiscoverBannerBean> beanBanners = itemsBeanx.getBanners();
            // With banners, the first banner's cover replaces the divider and a click opens that
            // banner's command; without banners, the divider shows.
            if (beanBanners != null && beanBanners.size() > 0) {
                mRecommend.setVisibility(View.VISIBLE);
                vLine.setVisibility(View.GONE);

                Glide.with(ivRecommendCover.getContext()).load(beanBanners.get(0).getCover()).apply(glideOptions).into(ivRecommendCover);

                mRecommend.setOnClickListener(v -> H5ProtocolCompat.handleProtocol(mRecommend.getContext(), beanBanners.get(0).getCmd()));
            } else {
                mRecommend.setVisibility(View.GONE);
                vLine.setVisibility(View.VISIBLE);
            }

            // The nested listener is replaced on every bind so clicks carry this row's group
            // position; tracking uses the group's type name.
            mAdapter.setOnRecyclerItemClickListener((childPosition, bookItem) -> {
                if (onRecyclerItemClickListener != null) {
                    onRecyclerItemClickListener.onChildItemClick(groupPosition, childPosition, bookItem);
                }

                TrackerManager.track("discover_click", itemsBeanx.getTypeName());
            });

            mTitleBar.setOnClickListener(v -> {
                if (onRecyclerItemClickListener != null) {
                    onRecyclerItemClickListener.onGroupItemClick(groupPosition, itemsBeanx);
                }
            });
        }
    }


    /**
     * Clicks from hot, special and book rows arrive here. Title bars report a group; books report
     * a group position and a child index.
     */
    public interface OnRecyclerItemClickListener {
        void onGroupItemClick(int groupPosition, DiscoverIndexBean.ItemsBeanXX.ItemsBeanX item);
        void onChildItemClick(int groupPosition, int childPosition, DiscoverItemBean bookItem);
    }

    /**
     * Holders receive this value when they bind, so a listener set later only reaches rows bound
     * after that.
     */
    private OnRecyclerItemClickListener mOnRecyclerItemClickListener;

    public void setOnRecyclerItemClickListener(OnRecyclerItemClickListener listener) {
        this.mOnRecyclerItemClickListener = listener;
    }
}
