/*
 * Builds and shows a bottom-anchored share dialog for one book. The caller sets book info and dark
 * mode on XShare.Builder and then calls create. create inflates the layout, binds its views to the
 * builder, applies the colour scheme and book details, and hands the view to a new XShare, which
 * shows it full width at the bottom of the window. The Facebook, Instagram, WhatsApp and copy-link
 * buttons all build the same share link from the book fields, pass it on and then dismiss the
 * dialog. Close only dismisses.
 */
package com.teltavik.manga.page.share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.teltavik.manga.R;
import com.teltavik.manga.base.account.IAccountState;
import com.teltavik.manga.base.constant.HttpCons;
import com.teltavik.manga.base.utils.ClipboardUtils;
import com.teltavik.manga.base.utils.ImageLoaderUtils;
import com.teltavik.manga.base.utils.StringToListUtils;
import com.teltavik.manga.base.utils.UIUtil;
import com.teltavik.manga.page.main.dialog.BaseDialog;
import com.teltavik.manga.page.novel.bean.BookDetailsBean;

public class XShare extends BaseDialog {
    /**
     * Layout made by the builder; it must be set through setView before the dialog is shown,
     * because onCreateView passes it to setContentView.
     */
    private View mContentView;

    public XShare(Context context) {
        super(context);
    }

    private void setView(View contentView) {
        mContentView = contentView;
    }

    @Override
    protected void onCreateView(Bundle savedInstanceState, Window window) {
        // Anchors the window at the bottom, full width with height fitted to content, and closes
        // the dialog on a touch outside it.
        window.setGravity(Gravity.BOTTOM);
        setCanceledOnTouchOutside(true);
        window.setWindowAnimations(R.style.bottom_dialog_anim_style);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        setContentView(mContentView);
    }

    /**
     * Setters return this so calls chain. create must run before any click handler, since each
     * handler dismisses mShare, which create assigns.
     */
    public static class Builder implements IAccountState {
        private final Activity mContext;

        @BindView(R.id.tv_name)
        TextView mBookName;
        @BindView(R.id.tv_type)
        TextView mBookType;
        @BindView(R.id.tv_status)
        TextView mBookStatus;
        @BindView(R.id.iv_image)
        ImageView mBookImage;
        @BindView(R.id.tv_facebook)
        TextView mFacebook;
        @BindView(R.id.tv_instagram)
        TextView mInstagram;
        @BindView(R.id.tv_whatsapp)
        TextView mWhatsApp;
        @BindView(R.id.tv_copy_link)
        TextView mCopyLink;
        @BindView(R.id.iv_close)
        ImageView mClose;
        @BindView(R.id.v_content_background)
        View mContentBackground;

        private BookDetailsBean mBookInfo;
        /**
         * Dialog made by the last create call; every click handler dismisses it.
         */
        private XShare mShare;
        private boolean isDarkMode;

        public Builder(Activity context) {
            this.mContext = context;
        }

        public Builder setShareInfo(BookDetailsBean info) {
            this.mBookInfo = info;
            return this;
        }

        public Builder setIsDarkMode(boolean isDarkMode) {
            this.isDarkMode = isDarkMode;
            return this;
        }

        public XShare create() {
            View view = View.inflate(mContext, R.layout.dialog_share, null);
            // Binding must come before configDarkMode and configBookInfo, which both write to the
            // bound fields.
            ButterKnife.bind(this, view);
            configDarkMode(isDarkMode);
            configBookInfo(mBookInfo);
            mShare = new XShare(mContext);
            mShare.setView(view);
            return mShare;
        }

        private void configDarkMode(boolean isDarkMode) {
            // The book name is white in dark mode and black otherwise; the icons and the
            // background switch between dark and light drawables the same way.
            mBookName.setTextColor(Color.parseColor(isDarkMode ? "#ffffff" : "#000000"));
            mClose.setImageResource(isDarkMode ? R.drawable.icon_share_close_dark : R.drawable.icon_share_close);
            // The icon goes in the top slot, above the label; the zeros leave the other three
            // sides empty.
            mFacebook.setCompoundDrawablesWithIntrinsicBounds(
                    0, isDarkMode ? R.drawable.icon_facebook_dark : R.drawable.icon_facebook, 0, 0);
            mInstagram.setCompoundDrawablesWithIntrinsicBounds(
                    0, isDarkMode ? R.drawable.icon_instagram_dark : R.drawable.icon_instagram, 0, 0);
            mWhatsApp.setCompoundDrawablesWithIntrinsicBounds(
                    0, isDarkMode ? R.drawable.icon_whatsapp_dark : R.drawable.icon_whatsapp, 0, 0);
            mCopyLink.setCompoundDrawablesWithIntrinsicBounds(
                    0, isDarkMode ? R.drawable.icon_copy_link_dark : R.drawable.icon_copy_link, 0, 0);
            mContentBackground.setBackgroundResource(isDarkMode ? R.drawable.bg_share_dialog_dark : R.drawable.bg_share_dialog);
        }

        private void configBookInfo(BookDetailsBean bookInfo) {
            // With no book info the views keep the layout's defaults. The cover is loaded as a
            // rounded image and the type names are joined with spaces.
            if (mBookInfo != null) {
                ImageLoaderUtils.loadRoundImage(mContext, mBookImage, bookInfo.getCover(), 7);
                mBookName.setText(bookInfo.getBookName());
                mBookStatus.setText(bookInfo.getStateName());
                mBookType.setText(StringToListUtils.listToString(bookInfo.getTypes(), ' '));
            }
        }

        @OnClick(R.id.tv_instagram)
        public void shareInstagram() {
            // Sends the share link as plain text to the Instagram package only. If no activity
            // there handles ACTION_SEND, a toast is shown and the dialog stays open.
            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);
            shareIntent.setPackage("com.instagram.android");
            shareIntent.setType("text/plain");
            shareIntent.putExtra(Intent.EXTRA_TEXT, buildShareUri().toString());
            if (shareIntent.resolveActivity(mContext.getPackageManager()) == null) {
                UIUtil.showShortToast("Instagram is not installed");
                return;
            }
            mContext.startActivity(shareIntent);
            mShare.dismiss();
        }

        @OnClick(R.id.tv_whatsapp)
        public void shareWhatsApp() {
            // Same flow as shareInstagram, aimed at the WhatsApp package.
            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);
            shareIntent.setPackage("com.whatsapp");
            shareIntent.setType("text/plain");
            shareIntent.putExtra(Intent.EXTRA_TEXT, buildShareUri().toString());
            if (shareIntent.resolveActivity(mContext.getPackageManager()) == null) {
                UIUtil.showShortToast("WhatsApp is not installed");
                return;
            }
            mContext.startActivity(shareIntent);
            mShare.dismiss();
        }


        @OnClick(R.id.tv_facebook)
        public void shareFacebook() {
            // Posts the link through the Facebook share dialog, quoting the book name, or an empty
            // quote when no book is set. The share dialog is dismissed right after show returns.
            ShareLinkContent content = new ShareLinkContent.Builder()
                    .setContentUrl(buildShareUri())
                    .setQuote(mBookInfo == null ? "" : mBookInfo.getBookName())
                    .build();
            ShareDialog dialog = new ShareDialog(mContext);
            dialog.show(content);
            mShare.dismiss();
        }

        /**
         * Packs the book fields into a query string, Base64-encodes it without line breaks and
         * appends it as bookInfo to the share host path. For example, with no book set the data is
         * "bookId=&bookName=&cover=&decs=iStory&xAppInfo=2.0.0/iNovel/android". Field values are
         * inserted as they are, without escaping.
         */
        private Uri buildShareUri(){
            String bookId = (mBookInfo == null) ? "" : mBookInfo.getBookId() + "";
            String cover = (mBookInfo == null) ? "" : mBookInfo.getCover();
            String data = "bookId=" + bookId +
                    "&bookName=" + (mBookInfo == null ? "" : mBookInfo.getBookName()) +
                    "&cover=" + cover +
                    "&decs=" + getBookIntro() +
                    "&xAppInfo=2.0.0/iNovel/android";
            // getBytes uses the platform default charset.
            String path = Base64.encodeToString(data.getBytes(), Base64.NO_WRAP);
            Log.d("buildShareUri", "path ::" + HttpCons.SHARE_HOST + "admin/fbshare?bookInfo=" + path);
            return Uri.parse(HttpCons.SHARE_HOST + "admin/fbshare?bookInfo=" + path);
        }

        @OnClick(R.id.tv_copy_link)
        public void copyLink() {
            // Puts the share link on the clipboard, then dismisses the dialog.
            ClipboardUtils.copy(mContext, null, buildShareUri().toString());
            mShare.dismiss();
        }

        @OnClick(R.id.iv_close)
        public void close() {
            mShare.dismiss();
        }

        /**
         * Gives the text for the decs parameter. It is "iStory" with no book, and the name plus "
         * iStory" when the intro is null or empty. An intro of up to 100 characters is returned as
         * is. A longer one is cut to its first 99 characters, back to the last space, plus "...".
         * For example, a 150-character intro whose last space in that prefix is at index 90 gives
         * its first 90 characters followed by "...".
         */
        private String getBookIntro(){
            if(mBookInfo == null)return "iStory";
            if(TextUtils.isEmpty(mBookInfo.getIntro()))
                return mBookInfo.getBookName() +" iStory";
            if(mBookInfo.getIntro().length() > 100){
                // cut long intros back to the last whole word
                String shout = mBookInfo.getIntro().substring(0, 99);
                int lastSpace = shout.lastIndexOf(" ");
                // With no space in the first 99 characters, the whole 99-character prefix is kept.
                return (lastSpace < 0 ? shout : shout.substring(0, lastSpace)) + "...";
            }
            return mBookInfo.getIntro();
        }
    }
}
