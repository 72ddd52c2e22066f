// Stand-in for quicksidebar (com.bigkoo.quicksidebar), written for this build from the app's calls;
// the library is not served by Maven Central.
package com.bigkoo.quicksidebar.listener;

public interface OnQuickSideBarTouchListener {

    /** The finger moved onto another letter; y is the centre of that letter in the bar. */
    void onLetterChanged(String letter, int position, float y);

    /** The finger went down on (true) or left (false) the bar. */
    void onLetterTouching(boolean touching);
}
