// Stand-in for Android-PickerView 3.x's IPickerViewData (com.bigkoo.pickerview, not served by any
// registry): an item that gives its own picker text.
package com.bigkoo.pickerview.model;

public interface IPickerViewData {
    String getPickerViewText();
}
