/*
 * Lists category tags from the launching Intent in a two-column grid. A tapped tag opens
 * ClassifyDetailActivity on that tag, with the whole tag list passed along so the detail screen
 * can show every tag as a tab. The tap is also reported to the server, and the result is ignored.
 */
package com.teltavik.manga.page.discover;

import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.LogUtils;
import com.teltavik.manga.R;
import com.teltavik.manga.base.mvp.BaseMvpActivity;
import com.teltavik.manga.base.mvp.BasePresenter;
import com.teltavik.manga.base.network.NetworkManager;
import com.teltavik.manga.base.network.schedulers.SchedulerProvider;
import com.teltavik.manga.base.utils.DPUtil;
import com.teltavik.manga.base.utils.JumpUtils;
import com.teltavik.manga.page.discover.adapter.ClassifyTagAdapter;
import com.teltavik.manga.page.discover.bean.CategoryTagBean;
import com.teltavik.manga.page.discover.widget.GridItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class ClassifyTagActivity extends BaseMvpActivity<BasePresenter> implements ClassifyTagAdapter.OnRecyclerItemClickListener {
    private List<CategoryTagBean> mTags;

    @Override
    protected void setLayout() {
        setContentView(R.layout.activity_classify_tag);
    }

    @Override
    protected BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected void initWork() {
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        // The decoration is given 2 columns to match the grid's span count of 2, with a 10dp gap
        // converted to pixels for this screen.
        recyclerView.addItemDecoration(new GridItemDecoration(2, DPUtil.dip2px(this,10.0F), false));
        recyclerView.setLayoutManager(new GridLayoutManager(this,2));
        ClassifyTagAdapter adapter = new ClassifyTagAdapter(true,R.layout.item_classify_tag);
        adapter.setOnRecyclerItemClickListener(this);
        recyclerView.setAdapter(adapter);

        mTags = getIntent().getParcelableArrayListExtra("discover_classify_index");
        // The adapter is filled only when the extra holds at least one tag; otherwise the grid
        // stays empty.
        if (mTags != null && mTags.size() > 0) {
            adapter.reset(mTags);
        }
    }

    @Override
    public void onItemClick(int position, CategoryTagBean bean) {
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        bundle.putString("title", bean.getName());
        bundle.putSerializable("discover_classify_index", (ArrayList<CategoryTagBean>) mTags);
        JumpUtils.goActivity(this, ClassifyDetailActivity.class,bundle);
        // Reports the click as fire-and-forget: a success response is discarded and a failure is
        // only logged, so navigation never waits on it.
        NetworkManager.getInstance().getApiInterface()
                .categoryTagWindowClick(String.valueOf(bean.getCid()), bean.getType())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(response -> {}, e -> LogUtils.e(e.getMessage()));
    }
}
