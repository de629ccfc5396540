/*
 * Shows a tip panel about income rules with a styled "Readers:" heading, a description line, a
 * list of rule items in a RecyclerView and a button that only closes the dialog. setData must
 * supply the items before the dialog is first shown, because onCreate reads mData to build the
 * adapter. Styling uses fonts from the application context and a colour from the dialog's own
 * context.
 */
package com.teltavik.manga.base.widgets;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.Utils;
import com.teltavik.manga.R;
import com.teltavik.manga.base.utils.SimpleTypefaceSpan;
import com.teltavik.manga.page.author.view.AuthorTipAdapter;
import com.teltavik.manga.page.mine.bean.IncomeRule;

import java.util.List;

public class DialogAuthorTipView extends Dialog {
    private Context mContext;
    private AuthorSubmitInterface mCallBack;
    private AuthorTipAdapter mAuthorTipAdapter;
    /**
     * Rule items handed to the adapter in onCreate; null until setData is called.
     */
    private List<IncomeRule.ItemsBean> mData;

    public DialogAuthorTipView(@NonNull Context context) {
        super(context);
        mContext = context;
        setDialogTheme();
    }

    public DialogAuthorTipView setCallBack(AuthorSubmitInterface callBack) {
        mCallBack = callBack;
        return this;
    }

    private void setDialogTheme() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_author_tip_view);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        AppCompatTextView tvReaders = findViewById(R.id.tvReaders);
        // The heading and the description are built as separate spannable pieces so each can carry
        // its own font, then concatenated into one text for the view.
        SpannableStringBuilder finalSpan = new SpannableStringBuilder();
        SpannableString cql = new SpannableString("Readers:");
        // The font is loaded from the application context via Utils.getApp(), while the colour
        // below is resolved from the dialog's context.
        cql.setSpan(new SimpleTypefaceSpan(ResourcesCompat.getFont(Utils.getApp(), R.font.akrobat_bold)), 0, cql.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        cql.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.tab_text_secondary)), 0, cql.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        SpannableString cqr = new SpannableString("  The total number of users who’re reading and who have read novels.");
        cqr.setSpan(new SimpleTypefaceSpan(ResourcesCompat.getFont(Utils.getApp(), R.font.alegreya_sans_light)), 0, cqr.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        cqr.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.tab_text_secondary)), 0, cqr.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        finalSpan.append(cql);
        finalSpan.append(cqr);
        tvReaders.setText(finalSpan);
        RecyclerView rvRecyclerView = findViewById(R.id.rvRecyclerView);
        // The adapter is created and attached only on the first build; if it already exists, the
        // current items are added to it instead of replacing the list.
        if (mAuthorTipAdapter == null) {
            mAuthorTipAdapter = new AuthorTipAdapter(mData);
            rvRecyclerView.setAdapter(mAuthorTipAdapter);
        } else {
            mAuthorTipAdapter.addData(mData);
        }
        AppCompatTextView tvGot = findViewById(R.id.tvGot);
        // Only dismisses; no callback is invoked from this dialog.
        tvGot.setOnClickListener(v -> dismiss());
    }

    public void setData(List<IncomeRule.ItemsBean> data) {
        mData = data;
    }

    public interface AuthorSubmitInterface {
        void clickOk();
    }

}
