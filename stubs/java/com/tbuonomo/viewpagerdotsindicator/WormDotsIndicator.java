// Stand-in for WormDotsIndicator (com.tbuonomo.viewpagerdotsindicator.WormDotsIndicator): one dot a ViewPager page, the current one filled.
package com.tbuonomo.viewpagerdotsindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class WormDotsIndicator extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float dot;
    private ViewPager pager;

    public WormDotsIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Dot size, colour and stroke are fixed in this stub, whereas the library's indicator
        // reads them from its XML attributes.
        dot = 16 * context.getResources().getDisplayMetrics().density;
        paint.setColor(0xFF3F51B5);
        paint.setStrokeWidth(dot / 8);
    }

    public void setViewPager(ViewPager viewPager) {
        pager = viewPager;
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            // This stub ignores scroll progress, so no worm slides between dots as it does in the
            // library; the filled dot only jumps when a page is selected.
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageSelected(int position) {
                invalidate();
            }
        });
        viewPager.addOnAdapterChangeListener(this::requestLayout);
        requestLayout();
    }

    private int count() {
        return pager == null || pager.getAdapter() == null ? 0 : pager.getAdapter().getCount();
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        int width = (int) (Math.max(0, 2 * count() - 1) * dot) + getPaddingLeft() + getPaddingRight();
        int height = (int) dot + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthSpec), resolveSize(height, heightSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float r = dot / 2;
        float y = getHeight() / 2f;
        float x = (getWidth() - (2 * count() - 1) * dot) / 2 + r;
        for (int i = 0; i < count(); i++, x += 2 * dot) {
            paint.setStyle(i == pager.getCurrentItem() ? Paint.Style.FILL : Paint.Style.STROKE);
            canvas.drawCircle(x, y, r - paint.getStrokeWidth(), paint);
        }
    }
}
