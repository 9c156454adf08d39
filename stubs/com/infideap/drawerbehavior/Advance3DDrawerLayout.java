// Stand-in for the drawerbehavior library's Advance3DDrawerLayout, which no registry here serves:
// a plain DrawerLayout with only the setters this project calls.
package com.infideap.drawerbehavior;

import android.content.Context;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.DrawerLayout;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;

/**
 * A DrawerLayout that, while a drawer of a configured side slides, scales, rotates and raises the
 * content view in proportion to the slide offset. The corner radius is accepted but not drawn.
 */
public class Advance3DDrawerLayout extends DrawerLayout {

    /** Per side as given: {scale, elevation, rotation}. */
    private final SparseArray<float[]> sides = new SparseArray<>();

    public Advance3DDrawerLayout(Context context) {
        this(context, null);
    }

    public Advance3DDrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        addDrawerListener(new SimpleDrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
                shapeContent(drawerView, slideOffset);
            }
        });
    }

    public void setViewScale(int gravity, float scale) {
        side(gravity)[0] = scale;
    }

    public void setRadius(int gravity, float radius) {
    }

    public void setViewElevation(int gravity, float elevation) {
        side(gravity)[1] = elevation;
    }

    public void setViewRotation(int gravity, float rotation) {
        side(gravity)[2] = rotation;
    }

    private float[] side(int gravity) {
        float[] values = sides.get(gravity);
        if (values == null) {
            values = new float[]{1f, 0f, 0f};
            sides.put(gravity, values);
        }
        return values;
    }

    private void shapeContent(View drawerView, float offset) {
        int drawerSide = absoluteSide(((LayoutParams) drawerView.getLayoutParams()).gravity);
        for (int i = 0; i < sides.size(); i++) {
            if (absoluteSide(sides.keyAt(i)) != drawerSide) {
                continue;
            }
            float[] values = sides.valueAt(i);
            for (int c = 0; c < getChildCount(); c++) {
                View content = getChildAt(c);
                if (((LayoutParams) content.getLayoutParams()).gravity != Gravity.NO_GRAVITY) {
                    continue;
                }
                float scale = 1f - (1f - values[0]) * offset;
                content.setScaleX(scale);
                content.setScaleY(scale);
                ViewCompat.setElevation(content, values[1] * offset);
                content.setRotationY((drawerSide == Gravity.LEFT ? -1 : 1) * values[2] * offset);
            }
        }
    }

    private int absoluteSide(int gravity) {
        return GravityCompat.getAbsoluteGravity(gravity, ViewCompat.getLayoutDirection(this))
                & Gravity.HORIZONTAL_GRAVITY_MASK;
    }
}
