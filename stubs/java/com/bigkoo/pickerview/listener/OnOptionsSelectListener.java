// Stand-in for Android-PickerView (com.bigkoo.pickerview), written for this build from the app's
// calls; the library is not served by Maven Central.
package com.bigkoo.pickerview.listener;

import android.view.View;

/** Gets the picked indexes of the (up to three) option columns when the user confirms. */
public interface OnOptionsSelectListener {
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
