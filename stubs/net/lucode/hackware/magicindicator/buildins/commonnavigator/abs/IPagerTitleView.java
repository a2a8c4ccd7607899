// Stand-in for the MagicIndicator library's IPagerTitleView (not served here): a title view
// (a View) that shows whether its page is selected.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

public interface IPagerTitleView {
    void onSelected();

    void onDeselected();
}
