package com.teltavik.manga.page.novel.widget;

import android.content.Context;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.teltavik.manga.R;
import com.teltavik.manga.base.utils.SpUtils;
import com.teltavik.manga.base.utils.SystemUtils;
import com.teltavik.manga.base.utils.ViewUtils;
import com.teltavik.manga.page.novel.config.BookConfig;

public class BookCopyrightView extends ConstraintLayout {

    private TextView tvBookName;
    private TextView tvAuthorName;
    private TextView tvCopyright;
    private TextView tvEmailLink;

    public BookCopyrightView(Context context) {
        super(context);
        initView(context);
    }

    public BookCopyrightView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public BookCopyrightView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }
    private void initView(Context context){
        LayoutInflater.from(context).inflate(R.layout.layout_book_copyright_view, this);
        tvBookName = findViewById(R.id.tv_book_name);
        tvAuthorName = findViewById(R.id.tv_author_name);
        tvCopyright = findViewById(R.id.tv_copy_right);
        tvEmailLink = findViewById(R.id.tv_email_link);

        // The click listener captures the email once here, while upEmailLink rereads it on every
        // bind, so a value stored later changes the shown text but not the address the mail opens
        // to.
        String email = SpUtils.getString("service_email", getContext().getString(R.string.email_contact_us));
        tvEmailLink.setOnClickListener(v -> SystemUtils.openMail(v.getContext(), email));
    }

    /**
     * emailLinkColor is the page text color passed in from bindView, and only the credited name
     * gets the theme color. For authorName "Lee" the text reads "Lee authorized the book to " plus
     * the app name and ".\nAll rights reserved.", split over two lines.
     */
    private void upCopyright(int emailLinkColor, String authorName){
        int linkColor = ContextCompat.getColor(getContext(), R.color.theme_color);
        final SpannableStringBuilder sb = new SpannableStringBuilder();
        SpannableString copyAuthorSpan = new SpannableString(authorName);//关键字高亮
        copyAuthorSpan.setSpan(new ForegroundColorSpan(linkColor), 0, copyAuthorSpan.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        String appName = getContext().getString(R.string.app_name);
        SpannableString copyRightSpan = new SpannableString(" authorized the book to " + appName + ".\nAll rights reserved.");//常规部分
        copyRightSpan.setSpan(new ForegroundColorSpan(emailLinkColor), 0, copyRightSpan.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        tvCopyright.setText(sb.append(copyAuthorSpan).append(copyRightSpan));
    }

    private void upEmailLink(int emailLinkColor){
        final SpannableStringBuilder sb = new SpannableStringBuilder();
        // The trailing space separates the sentence from the email address appended after it.
        SpannableString verifySpan = new SpannableString("If there is any copyright infringement, please contact us in time. ");//常规部分
        verifySpan.setSpan(new ForegroundColorSpan(emailLinkColor), 0, verifySpan.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        int linkColor = ContextCompat.getColor(getContext(), R.color.theme_color);
        String email = SpUtils.getString("service_email", getContext().getString(R.string.email_contact_us));
        SpannableString emailSpan = new SpannableString(email);//关键字高亮
        emailSpan.setSpan(new ForegroundColorSpan(linkColor), 0, emailSpan.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        // Theme color plus underline marks the address as the link, though the click listener
        // covers the whole TextView.
        emailSpan.setSpan(new UnderlineSpan(), 0, emailSpan.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        tvEmailLink.setText(sb.append(verifySpan).append(emailSpan));
    }

    /**
     * bindView
     * @param bookName bookName
     * @param authorNickName authorNickName
     * @param copyrightOwner copyrightOwner
     */
    public void bindView(String bookName, String authorNickName, String copyrightOwner) {
        tvBookName.setText(bookName);
        int textColor = getTextColor();
        tvBookName.setTextColor(textColor);
        tvAuthorName.setTextColor(textColor);
        // When both credit fields are empty the email-only block is used; null counts as empty for
        // TextUtils.isEmpty. Any non-empty value selects the credit block.
        if (TextUtils.isEmpty(copyrightOwner) && TextUtils.isEmpty(authorNickName)) {
            tvAuthorName.setVisibility(GONE);
            tvCopyright.setVisibility(GONE);
            tvEmailLink.setVisibility(VISIBLE);
            upEmailLink(textColor);
        }else{
            tvAuthorName.setVisibility(VISIBLE);
            tvCopyright.setVisibility(VISIBLE);
            tvEmailLink.setVisibility(GONE);
            if (TextUtils.isEmpty(copyrightOwner)) {
                tvAuthorName.setText("@" + authorNickName);
                upCopyright(textColor, authorNickName);
            } else {
                tvAuthorName.setText("@" + copyrightOwner);
                upCopyright(textColor, copyrightOwner);
            }
        }
    }

    private int getTextColor(){
        // Night mode ignores the page style and uses the fixed night font color. Otherwise the
        // style supplies a color resource id, which is resolved here to a color int.
        int textColorRes = BookConfig.get().isNightMode()?
                R.color.book_page_font_night:
                BookConfig.get().getPageStyle().getTextColor();
        return ContextCompat.getColor(getContext(), textColorRes);
    }

    /**
     * Whether to intercept touch events.Let the email link handle events first
     * @param ev touch event
     * @return true if the touch falls inside the email link
     */
    public boolean isInterceptTouchEvent(MotionEvent ev){
        return ViewUtils.isTouchInView(tvEmailLink, ev);
    }
}
