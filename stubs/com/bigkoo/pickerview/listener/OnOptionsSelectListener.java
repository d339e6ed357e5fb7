/*
 * Stand-in for Android-PickerView's OnOptionsSelectListener: told the chosen index of each wheel
 * when the picker is confirmed (0 for a wheel that is not used).
 */
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface OnOptionsSelectListener {

    void onOptionsSelect(int options1, int options2, int options3, View v);
}
