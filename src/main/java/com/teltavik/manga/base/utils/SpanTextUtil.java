/*
 * Builds Spannable text for display. It can colour a given range, colour the first or every
 * case-insensitive match of a search keyword, or enlarge and colour the first occurrence of a
 * substring. Keyword matching escapes regular-expression metacharacters first, so the keyword is
 * matched literally rather than as a pattern.
 */
package com.teltavik.manga.base.utils;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SpanTextUtil {
  /**
   * 给指定位置的文字添加高亮
   *
   * @param content     文本内容
   * @param start       开始位置
   * @param end         结束位置
   * @param highlightColor 颜色
   * @return 内容
   */
  public static CharSequence getHighlightContent(String content, int start, int end, int highlightColor) {
    SpannableStringBuilder style = new SpannableStringBuilder(content);
    ForegroundColorSpan span = new ForegroundColorSpan(highlightColor);
    // INCLUSIVE_INCLUSIVE also colours text later inserted at either edge. start and end must lie
    // within content with start <= end, or setSpan throws.
    style.setSpan(span, start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
    return style;
  }

  public static SpannableString matchHighlightContent(String content, String key, int highlightColor) {
    return matchHighlightContent(content, key, highlightColor, false);
  }

  /**
   * 搜索结果中关键字高亮显示
   *
   * @param content        原始内容
   * @param key            关键字
   * @param highlightColor 关键字高亮颜色
   * @param highlightAll   true 高亮所有匹配，false 只高亮第一个
   * @return result
   */
  public static SpannableString matchHighlightContent(String content, String key, int highlightColor, boolean highlightAll) {
    SpannableString spannableString = new SpannableString(content);
    int index = -1;
    int start = -1;
    if (TextUtils.isEmpty(key)) {
      return spannableString;
    }
    try {
      key = escapeExprSpecialWord(key);
      // Both strings are escaped so this lower-case containment test compares like with like: key
      // "a.b" becomes "a\.b" and content "xa.by" becomes "xa\.by". The matcher itself runs on the
      // unescaped original.
      content = escapeExprSpecialWord(content);
      if (!content.toLowerCase().contains(key.toLowerCase())) {
        return spannableString;
      }
      index = Pattern.CASE_INSENSITIVE;
      Pattern pattern = Pattern.compile(key, index);
      // Spans are set on the matcher's own input, so match offsets index the displayed text
      // directly.
      Matcher matcher = pattern.matcher(spannableString);
      if (highlightAll) {
        while (matcher.find()) {
          start = matcher.start();
          int end = matcher.end();
          ForegroundColorSpan span = new ForegroundColorSpan(highlightColor);
          spannableString.setSpan(span, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
      } else {
        if (matcher.find()) {
          start = matcher.start();
          int end = matcher.end();
          ForegroundColorSpan span = new ForegroundColorSpan(highlightColor);
          spannableString.setSpan(span, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    return spannableString;
  }

  public static String escapeExprSpecialWord(String keyword) {
    if (!TextUtils.isEmpty(keyword)) {
      // Backslash must stay first. Escaping it after the others would double the backslashes they
      // add, turning "a+b" into "a\\+b" instead of "a\+b".
      String[] fbsArr = {"\\", "$", "(", ")", "*", "+", ".", "[", "]", "?", "^", "{", "}", "|"};
      for (String key : fbsArr) {
        if (keyword.contains(key)) {
          keyword = keyword.replace(key, "\\" + key);
        }
      }
    }
    return keyword;
  }

  public static CharSequence getStyledContent(String content, String subString, int contentColor, int contentSize) {
    // Only the first occurrence is styled; if subString is absent, the plain content comes back
    // with no spans.
    int start = content.indexOf(subString);
    if (start < 0) {
      return content;
    }
    return getStyledContent(
        content, start, start + subString.length(), contentColor, contentSize);
  }

  public static CharSequence getStyledContent(String content, int start, int end, int contentColor, int contentSize) {
    SpannableStringBuilder builder = new SpannableStringBuilder(content);
    // The true argument makes contentSize a density-independent pixel value. Size and colour cover
    // the same range and also spread to text inserted at its edges.
    builder.setSpan(new AbsoluteSizeSpan(contentSize, true), start, end,
        Spannable.SPAN_INCLUSIVE_INCLUSIVE);
    builder.setSpan(new ForegroundColorSpan(contentColor), start, end,
        Spannable.SPAN_INCLUSIVE_INCLUSIVE);
    return builder;
  }
}
