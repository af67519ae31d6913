/*
 * Clips the image to a rectangle with 5 dp rounded corners that fills the view, and draws it only
 * inside that shape.
 */
package com.eltalin.xys.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.eltalin.xys.util.DisplayUtil;

/**
 * 圆角图片：按圆角矩形裁剪后绘制
 */
public class RoundedCornerImage extends ImageView {

    private final float cornerRadius = DisplayUtil.dpToPx(5);

    private final Path clipPath = new Path();

    /**
     * The path and rectangle are reused and reset on each draw, since the size may change between
     * draws.
     */
    private final RectF bounds = new RectF();

    public RoundedCornerImage(Context context) {
        super(context);
    }

    public RoundedCornerImage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        bounds.set(0, 0, getWidth(), getHeight());
        clipPath.reset();
        clipPath.addRoundRect(bounds, cornerRadius, cornerRadius, Path.Direction.CW);
        canvas.save();
        // save and restore end the clip with this draw.
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restore();
    }
}
