// Stand-in for the MagicIndicator library's IPagerIndicator (not served here): a View drawn over
// the titles that marks the selected one.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.view.View;

public interface IPagerIndicator {
    void onPageSelected(View selectedTitle);
}
