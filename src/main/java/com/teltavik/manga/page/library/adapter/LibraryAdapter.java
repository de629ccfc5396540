/*
 * Drives the library shelf list. Outside edit mode it shows a first-book cell at position 0,
 * regular shelf cells, then an add cell (or an empty cell when there are no books), then a
 * recommendation pager. In edit mode it shows only regular cells. Clicks and long clicks are
 * turned into an adapter position through the containing RecyclerView, then either passed to an
 * IBookShelfListener or used to toggle selection. Selection is kept in three places that the
 * selection methods update together: each item's isSelect flag, checkSize and libraryIdSet.
 * Edit-mode changes are posted as LibraryEditEvent on EventBus.
 */
package com.teltavik.manga.page.library.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ConvertUtils;
import com.teltavik.manga.R;
import com.teltavik.manga.base.commonlist.CommonRecyclerViewAdapter;
import com.teltavik.manga.page.library.LibraryFragment;
import com.teltavik.manga.page.library.bean.LibraryItem;
import com.teltavik.manga.page.library.event.LibraryEditEvent;
import com.teltavik.manga.page.library.widget.LibraryEmptyVH;
import com.teltavik.manga.page.library.widget.ShelfAddItemView;
import com.teltavik.manga.page.library.widget.ShelfItemFirstView;
import com.teltavik.manga.page.library.widget.ShelfItemView;
import com.teltavik.manga.page.main.event.MainTabEvent;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class LibraryAdapter extends RecyclerView.Adapter {

    /**
     * View-type codes returned by getItemViewType; onCreateViewHolder builds an add cell for
     * TYPE_ADD and for any code it does not match.
     */
    public static final int TYPE_NORMAL = 0;
    public static final int TYPE_ADD = 1;
    public static final int TYPE_FIRST = 2;
    public static final int TYPE_PAGE =3;
    public static final int TYPE_EMPTY =4;

    /**
     * Controls both the item count and the view types; setEditMode and doAfterDelete also update
     * each item's own isEditMode flag.
     */
    private boolean isEditMode = false;
    /**
     * Number of items whose isSelect is true; passed to the listener through onCheckChange after
     * each selection change.
     */
    private int checkSize = 0;
    /**
     * Last recommendation holder built in onCreateViewHolder; stays null until a TYPE_PAGE row has
     * been laid out.
     */
    private LibraryRecommendVH libraryRecommendVH;
    /**
     * A long press on a regular cell outside edit mode selects that item and reports it; it does
     * not set isEditMode itself. In edit mode the press is consumed with no change. Returning true
     * in every branch marks the press as handled, so it does not also fire a click.
     */
    protected View.OnLongClickListener onLongClickListener = new View.OnLongClickListener() {

        @Override
        public boolean onLongClick(View v) {

            RecyclerView recyclerView = CommonRecyclerViewAdapter.getParentRecyclerView(v);
            RecyclerView.ViewHolder holder = getViewHolder(recyclerView, v);
            // The adapter position equals the dataList index, because the first-book and regular
            // cells fill positions 0 to size-1, ahead of the add and pager rows.
            int position = holder.getAdapterPosition();

            // NO_POSITION is -1, for example while a refresh is pending; indexing dataList with it
            // would throw.
            if (position == RecyclerView.NO_POSITION) {
                return true;
            }

            if (isEditMode) {
                return true;
            }

            dataList.get(position).isSelect = true;
            checkSize++;
            libraryIdSet.add(dataList.get(position).libraryId);

            // onItemLongClick runs before onCheckChange, so the listener already sees the item
            // selected and the count raised.
            if (listener != null) {
                listener.onItemLongClick(position, dataList.get(position));
                listener.onCheckChange(checkSize);
            }

            notifyDataSetChanged();
            return true;
        }
    };

    /**
     * Shared click handler for all cell types; it branches on the id of the clicked view.
     */
    protected View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            RecyclerView recyclerView = CommonRecyclerViewAdapter.getParentRecyclerView(v);
            final RecyclerView.ViewHolder holder =getViewHolder(recyclerView, v);
            int position = holder.getAdapterPosition();

            if (position == RecyclerView.NO_POSITION) {
                return;
            }

            switch (v.getId()) {

                case R.id.cl_shelf_book:
                    LibraryItem item = dataList.get(position);
               // In edit mode a tap on a book toggles its selection instead of opening it.
               if (isEditMode) {
                        onCheckChanged(position);
                    } else if (listener != null) {
                        listener.onItemClick(holder.itemView, position, item);
                    }
                    break;
                //选中收藏书
                case R.id.iv_check:
                    onCheckChanged(position);
                    break;
                //添加书籍项
                case R.id.cl_add_shelf:
                    // The add cell only posts MainTabEvent(1) for the main screen to handle.
                    EventBus.getDefault().post(new MainTabEvent(1));

                    break;
            }
        }
    };

    /**
     * Flips one item's selection and keeps checkSize and libraryIdSet in step: selecting adds 1
     * and the id, deselecting subtracts 1 and removes the id. Example: with checkSize 2, tapping
     * an unselected book makes it 3.
     */
    private void onCheckChanged(int position) {
        LibraryItem item = dataList.get(position);
        item.isSelect = !item.isSelect;
        if (item.isSelect) {
            checkSize++;
            libraryIdSet.add(item.libraryId);
        } else {
            checkSize--;
            libraryIdSet.remove(item.libraryId);
        }

        if (listener != null) {
            listener.onCheckChange(checkSize);
        }

        notifyDataSetChanged();
    }


    private List<LibraryItem> dataList = new ArrayList<>();
    private LayoutInflater layoutInflater;
    //选中收藏的小说
    private HashSet<Integer> libraryIdSet = new HashSet<>();
    private IBookShelfListener listener;
    /**
     * 20dp is converted to pixels once, when the adapter is built, and given to each regular cell.
     */
    private int mMargin = ConvertUtils.dp2px(20);//间距
    private Fragment libraryFragment;

    /**
     * The inflater comes from the fragment's context, so the fragment needs one at this point. The
     * fragment is kept so the recommendation holder can use its child fragment manager.
     */
    public LibraryAdapter(LibraryFragment libraryFragment) {
        layoutInflater = LayoutInflater.from(libraryFragment.getContext());
        this.libraryFragment=libraryFragment;
    }

    /**
     * Returns the holder that contains v, or null when there is no parent list.
     */
    public RecyclerView.ViewHolder getViewHolder(RecyclerView parentView, View v) {
        if (parentView == null) {
            return null;
        }

        return parentView.findContainingViewHolder(v);
    }

    public boolean isEditMode() {
        return isEditMode;
    }

    public int getCheckSize() {
        return checkSize;
    }

    /**
     * Returns the adapter's own set, so later selection changes appear in it.
     */
    public HashSet<Integer> getCheckedLibraryIds() {
        return libraryIdSet;
    }

    /**
     * Copies the flag onto every item so cells bound afterwards see it. A full refresh is needed
     * because the count changes by two and position 0 switches between the first-book and regular
     * layouts.
     */
    public void setEditMode(boolean editMode) {
        isEditMode = editMode;
        int size = dataList.size();
        for (int i = 0; i < size; i++) {
            dataList.get(i).isEditMode = editMode;
        }
        notifyDataSetChanged();
        EventBus.getDefault().post(new LibraryEditEvent(editMode));
    }

    /**
     * Replaces all rows and rebuilds checkSize and libraryIdSet from the incoming isSelect flags;
     * for example, a list with two preselected items starts at checkSize 2. The listener is not
     * told the new count.
     */
    public void updateList(List<LibraryItem> list) {
        dataList.clear();
        dataList.addAll(list);

        checkSize = 0;
        libraryIdSet.clear();
        if (list != null) {
            int size = list.size();
            for (int i = 0; i < size; i++) {
                if (list.get(i).isSelect) {
                    checkSize++;
                    libraryIdSet.add(list.get(i).libraryId);
                }
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Adds rows without changing checkSize or libraryIdSet.
     */
    public void appendList(List<LibraryItem> list) {
        dataList.addAll(list);
        notifyDataSetChanged();
    }

    public void clear() {
        dataList.clear();
        notifyDataSetChanged();
    }

    /**
     * Sets every item's flag and the id set to match isCheck, and checkSize becomes the full size
     * or 0. Example: with 5 books, selecting all gives checkSize 5, and isSelectAll returns true.
     */
    public void selectAll(boolean isCheck) {
        int size = dataList.size();
        for (int i = 0; i < size; i++) {
            dataList.get(i).isSelect = isCheck;
            if (!isCheck) {
                libraryIdSet.remove(dataList.get(i).libraryId);
            } else {
                libraryIdSet.add(dataList.get(i).libraryId);
            }
        }

        checkSize = isCheck ? size : 0;

        if (listener != null) {
            listener.onCheckChange(checkSize);
        }

        notifyDataSetChanged();
    }

    /**
     * On an empty list both sides are 0, so this returns true.
     */
    public boolean isSelectAll() {
        return checkSize == dataList.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                      int viewType) {

        // Only regular cells get the long-click handler, so a long press on the first-book cell
        // does not start selection.
        if (viewType==TYPE_NORMAL) {
            ShelfItemView binding = (ShelfItemView) layoutInflater.inflate(R.layout.item_book_shelf, parent, false);
            binding.setOnClickListener(onClickListener);
            binding.setOnLongClickListener(onLongClickListener);
            binding.setIsEditMode(isEditMode);
            binding.setMargin(mMargin);
            return new NormalViewHolder(binding);
        } else if (viewType ==TYPE_FIRST ){
            ShelfItemFirstView binding = (ShelfItemFirstView) layoutInflater.inflate(R.layout.item_book_shelf_first, parent, false);
            binding.setOnClickListener(onClickListener);
            return new FistViewHolder(binding);
        }
        else if (viewType ==TYPE_EMPTY ){
            View binding =layoutInflater.inflate(R.layout.item_library_empty, parent, false);
            return new LibraryEmptyVH(binding);
        }
        else if(viewType==TYPE_PAGE){
            //加载猜你喜欢fragment

            View binding=layoutInflater.inflate(R.layout.fragment_vp_holder,
                    parent,false);
            // The holder is kept so getCurRecyclerView can reach the visible recommendation list;
            // a newly created holder replaces the earlier reference.
            libraryRecommendVH= new LibraryRecommendVH(binding, libraryFragment);
                 return libraryRecommendVH;


        } else {
            // Reached for TYPE_ADD.
            ShelfAddItemView binding = (ShelfAddItemView) LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_book_shelf_add, parent, false);
            binding.setOnClickListener(onClickListener);
            return new AddViewHolder(binding);
        }

    }

    /**
     * Returns the list of the selected recommendation page. Returns null before the pager row
     * exists or while that page has no list.
     */
    public RecyclerView getCurRecyclerView(){

        if(libraryRecommendVH!=null&&libraryRecommendVH.getCurRecyclerView()!=null){
            return  libraryRecommendVH.getCurRecyclerView();

        }
        return null;

    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Only first-book and regular cells carry item data; add, empty and pager rows need no
        // binding.
        switch (getItemViewType(position)) {
            case TYPE_FIRST:
                ShelfItemFirstView shelfItemFirstView= (ShelfItemFirstView) holder.itemView;
                shelfItemFirstView.bindData(dataList.get(position));
                break;
            case TYPE_NORMAL:
                    ShelfItemView shelfItemView= (ShelfItemView) holder.itemView;
                    shelfItemView.bindData(dataList.get(position));
                    break;
        }
    }

    @Override
    public int getItemCount() {
        // Edit mode drops the two trailing rows (add or empty, then pager), so the count is the
        // number of books alone.
        if (isEditMode) {
            return dataList.size();
        }

        return dataList.size() + 2;

    }

    public int getRealItemCount() {

        return dataList.size();
    }

    /**
     * Leaves edit mode and removes every selected item in one pass. After each removal it steps i
     * and size back, so the next item, now shifted into the freed slot, is still checked. Example:
     * [A*, B, C*] with checkSize 2: A is removed, B is checked at index 0, then C is removed at
     * index 1, leaving [B] and checkSize 0. The posted event is the same one setEditMode(false)
     * posts.
     */
    public void doAfterDelete() {
        isEditMode = false;

        for (int i = 0, size = dataList.size(); i < size; i++) {
            dataList.get(i).isEditMode = false;
            if (dataList.get(i).isSelect) {
                libraryIdSet.remove(dataList.get(i).libraryId);
                dataList.remove(i);
                i--;
                size--;
                checkSize--;
            }
        }

        if (listener != null) {
            listener.onCheckChange(checkSize);
        }

        notifyDataSetChanged();
        EventBus.getDefault().post(new LibraryEditEvent(false));
    }

    @Override
    public int getItemViewType(int position) {

        // Outside edit mode, with n books: position 0 is first-book, 1 to n-1 are regular, n is
        // the add cell and n+1 is the pager. With no books, the size check comes first, so
        // position 0 is the empty cell and position 1 is the pager. In edit mode every position is
        // regular.
        if(!isEditMode){

    if(position==dataList.size())
            {
            if(dataList.size()==0) {
                //没有任何小说的时候显示
                return TYPE_EMPTY;
            }

            else

               return TYPE_ADD;
            }
            else if (position==dataList.size()+1&&!isEditMode){
            return TYPE_PAGE;
            }
            if(position==0){
              return TYPE_FIRST;
            }}
            return TYPE_NORMAL;
    }

    public View.OnClickListener getOnClickListener() {
        return onClickListener;
    }

    /**
     * Affects only cells created afterwards, because onCreateViewHolder attaches the field's
     * current value when a cell is made.
     */
    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public IBookShelfListener getListener() {
        return listener;
    }

    public void setListener(IBookShelfListener listener) {
        this.listener = listener;
    }

    /**
     * Callbacks to the host screen; onCheckChange receives the running checkSize after each
     * selection change.
     */
    public interface IBookShelfListener {
        void onItemLongClick(int position, LibraryItem item);

        void onItemClick(View view, int position, LibraryItem item);

        void onCheckChange(int checkSize);
    }

         static class NormalViewHolder extends RecyclerView.ViewHolder {
        public NormalViewHolder(ShelfItemView view) {
            super(view);
        }
    }

    static class AddViewHolder extends RecyclerView.ViewHolder {
        public AddViewHolder(View view) {
            super(view);
        }
    }
    static class FistViewHolder extends RecyclerView.ViewHolder {
        public FistViewHolder(ShelfItemFirstView view) {
            super(view);
        }
    }

}
