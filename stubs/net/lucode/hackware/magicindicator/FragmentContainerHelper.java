// Stand-in for MagicIndicator (com.github.hackware1993:MagicIndicator, not served): the members the clock-in tabs call.
package net.lucode.hackware.magicindicator;

import java.util.ArrayList;
import java.util.List;

/** Tells its indicators which page is selected when the page is switched without a ViewPager. */
public class FragmentContainerHelper {
    private final List<MagicIndicator> indicators = new ArrayList<>();
    private int lastIndex;

    public void attachMagicIndicator(MagicIndicator indicator) {
        indicators.add(indicator);
    }

    public void handlePageSelected(int selectedIndex) {
        if (selectedIndex == lastIndex) {
            return;
        }
        lastIndex = selectedIndex;
        for (MagicIndicator indicator : indicators) {
            indicator.onPageSelected(selectedIndex);
        }
    }
}
