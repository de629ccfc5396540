/*
 * Draws one page of prepared text lines onto a canvas. setTextContent stores the page and requests
 * a redraw, and onDraw paints each line at the left margin using the shared PageRender paints.
 */
package com.teltavik.manga.page.novel.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import com.teltavik.manga.page.novel.model.PageRender;
import com.teltavik.manga.page.novel.model.TextLine;
import com.teltavik.manga.page.novel.model.TextPage;

import java.util.List;

public class BookTextView extends View {

  private TextPage mCurTxtPage;

  public BookTextView(Context context) {
    super(context);
    initView();
  }

  public BookTextView(Context context, AttributeSet attrs) {
    super(context, attrs);
    initView();
  }

  public BookTextView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initView();
  }

  private void initView() {

  }

  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    drawContent(canvas);
  }

  private void drawContent(Canvas canvas) {
    // Nothing is drawn until a page with lines has been set. Null entries inside the list are
    // skipped.
    if (mCurTxtPage == null) return;
    List<TextLine> lineList = mCurTxtPage.getLines();
    if (lineList == null) return;
    float titleTop = PageRender.get().getTextPaint().getFontMetrics().top;
    int marginLeft = PageRender.get().getMarginWidth();
    for (TextLine textLine : lineList) {
      if (textLine == null) continue;
      // drawText takes a baseline, so subtracting the negative font-metrics top moves it below the
      // line's top edge. For example, a line top of 100 with a top of -30 is drawn at baseline
      // 130.
      canvas.drawText(textLine.getText(), marginLeft, textLine.getLineTop() - titleTop, PageRender.get().getPaint(textLine.isTitle()));
    }
  }

  public void setTextContent(TextPage txtPage) {
    this.mCurTxtPage = txtPage;
    invalidate();
  }

}
