/*
 * Lets an item supply the text shown for it in a picker.
 */
package com.teltavik.manga.base.wheelview;

public interface IPickerViewData {
    String getPickerViewText();
}
