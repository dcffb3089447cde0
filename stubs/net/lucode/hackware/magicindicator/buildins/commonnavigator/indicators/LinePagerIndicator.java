// Stand-in for MagicIndicator (com.github.hackware1993:MagicIndicator, not served): the members the clock-in tabs call.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;

/** A rounded line under (or behind) the selected tab, yOffset above the bottom. */
public class LinePagerIndicator extends View implements IPagerIndicator {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float lineHeight;
    private float roundRadius;
    private float yOffset;
    private int position;
    private int count;

    public LinePagerIndicator(Context context) {
        super(context);
    }

    public void setLineHeight(float lineHeight) {
        this.lineHeight = lineHeight;
    }

    public void setRoundRadius(float roundRadius) {
        this.roundRadius = roundRadius;
    }

    public void setYOffset(float yOffset) {
        this.yOffset = yOffset;
    }

    public void setColors(Integer... colors) {
        // Only the first color is kept here; MagicIndicator blends the colors as pages scroll.
        paint.setColor(colors[0]);
    }

    @Override
    public void onPageSelected(int position, int count) {
        this.position = position;
        this.count = count;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (count == 0) {
            return;
        }
        float width = getWidth() / (float) count;
        float bottom = getHeight() - yOffset;
        // yOffset also insets both ends here, where MagicIndicator uses a separate xOffset.
        canvas.drawRoundRect(new RectF(width * position + yOffset, bottom - lineHeight, width * (position + 1) - yOffset, bottom),
                roundRadius, roundRadius, paint);
    }
}
