/*
 * Ease-out curve 1 + (t - 1)^5: an input of 0 gives 0, 1 gives 1, and 0.5 gives 0.96875.
 */
package com.eltalin.xys.view;

import android.view.animation.Interpolator;

class EaseOutQuintInterpolator implements Interpolator {
    @Override
    public float getInterpolation(float input) {
        float t = input - 1.0F;
        return t * (t * t * t * t) + 1.0F;
    }

}
