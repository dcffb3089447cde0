// Stand-in for MagicIndicator (com.github.hackware1993:MagicIndicator, not served): the members the clock-in tabs call.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

public interface IPagerTitleView {
    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);
}
