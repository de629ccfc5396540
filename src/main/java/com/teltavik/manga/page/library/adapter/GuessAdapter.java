/*
 * Binds each recommended book to a row of the item_gusee layout, showing cover, name, read count
 * and intro. Rows are filled through BaseQuickAdapter's convert callback.
 */
package com.teltavik.manga.page.library.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.teltavik.manga.R;
import com.teltavik.manga.base.utils.ImageLoaderUtils;
import com.teltavik.manga.page.library.bean.GuessData;

import java.util.List;

public class GuessAdapter extends BaseQuickAdapter<GuessData.ItemsBean, BaseViewHolder> {
  public GuessAdapter(List<GuessData.ItemsBean> data) {
    super(R.layout.item_gusee, data);
  }

  @Override
  protected void convert(BaseViewHolder helper, GuessData.ItemsBean itemsBean) {
    ImageView iv_cover = helper.getView(R.id.iv_cover);
    TextView tv_book_name = helper.getView(R.id.tv_book_name);
    TextView tv_count = helper.getView(R.id.tv_count);
    TextView tv_intro = helper.getView(R.id.tv_intro);
    // Loads the cover URL with rounded corners, passing 8 as the radius.
    ImageLoaderUtils.loadRoundImage(getContext(), iv_cover, itemsBean.getCover(), 8);
    tv_book_name.setText(itemsBean.getBookName());
    tv_count.setText(itemsBean.getNowReadCount());
    tv_intro.setText(itemsBean.getIntro());
  }
}
