/*
 * View holder for the library's empty state, showing an EmptyErrorView configured by a type
 * string. The constructor shows the empty-library message with type "0". The action button's
 * behaviour depends on the same type.
 */
package com.teltavik.manga.page.library.widget;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.StringUtils;
import com.teltavik.manga.R;
import com.teltavik.manga.base.tracker.TrackerManager;
import com.teltavik.manga.base.widgets.EmptyErrorView;
import com.teltavik.manga.page.main.event.MainTabEvent;

import org.greenrobot.eventbus.EventBus;

public class LibraryEmptyVH extends RecyclerView.ViewHolder {
    private EmptyErrorView emptyErrorView;
    public LibraryEmptyVH(@NonNull View itemView) {
        super(itemView);
        emptyErrorView = itemView.findViewById(R.id.empty_error_view);
        showEmptyErrorView(StringUtils.getString(R.string.txt_no_library_content),"0");
    }

    public void showEmptyErrorView(String msg, String type) {
        if (emptyErrorView != null) {
            emptyErrorView.setVisibility(View.VISIBLE);
            // "0" pairs an add action with the empty image, and "1" pairs a refresh action with
            // the network-error image. Any other type keeps the current text and image.
            if (type.equals("0")) {
                emptyErrorView.setActionText(R.string.add);
                emptyErrorView.setEmptyImageResource(R.drawable.ic_history_empty);
            } else if (type.equals("1")) {
                emptyErrorView.setActionText(R.string.refresh);
                emptyErrorView.setEmptyImageResource(R.drawable.ic_network_error);
            }
            emptyErrorView.showEmptyView(msg,type);
            emptyErrorView.setShowActionText();
            // Type is compared with equals, so a null type throws here and above. For "0", the
            // button posts MainTabEvent(1) on the default EventBus and tracks "Add"; clicks for
            // "1" do nothing.
            emptyErrorView.getBtnAction().setOnClickListener(v -> {
                if (type.equals("0")){
                    EventBus.getDefault().post(new MainTabEvent(1));
                    TrackerManager.trackLibrary("Add");
                }else if (type.equals("1")){
                }
            });
        }
    }
}
