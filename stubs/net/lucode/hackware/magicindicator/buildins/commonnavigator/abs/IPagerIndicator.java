// Stand-in for MagicIndicator (com.github.hackware1993:MagicIndicator, not served): the members the clock-in tabs call.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

public interface IPagerIndicator {
    /** The selected one of count equal-width tabs. */
    void onPageSelected(int position, int count);
}
