// Stand-in for MagicIndicator (com.github.hackware1993:MagicIndicator, not served): the members the clock-in tabs call.
package net.lucode.hackware.magicindicator.abs;

public interface IPagerNavigator {
    void onAttachToMagicIndicator();

    void onPageSelected(int position);
}
