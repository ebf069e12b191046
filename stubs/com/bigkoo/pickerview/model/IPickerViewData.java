// Stand-in for PickerView's IPickerViewData (not served by any registry): an option that gives the picker its own label.
package com.bigkoo.pickerview.model;

public interface IPickerViewData {

    String getPickerViewText();
}
