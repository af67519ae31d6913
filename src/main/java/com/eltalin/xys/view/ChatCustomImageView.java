/*
 * Clips the drawn image to a rounded rectangle with a small triangle on one side. The rectangle is
 * narrowed by the triangle's width so both shapes fit in the view, and setDirection picks the side
 * and redraws.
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
 * 聊天图片消息：图片裁成气泡形状，小尖角朝向发送方一侧
 */
public class ChatCustomImageView extends ImageView {

    /**
     * 气泡的方向：leftChat 对方发的（尖角在左），rightChat 自己发的（尖角在右）
     */
    public enum Direction {
        leftChat, rightChat
    }

    private final float cornerRadius = DisplayUtil.dpToPx(6);

    private final float arrowWidth = DisplayUtil.dpToPx(6);

    private final float arrowTop = DisplayUtil.dpToPx(12);

    private final float arrowHeight = DisplayUtil.dpToPx(10);

    private final Path clipPath = new Path();

    private Direction direction = Direction.leftChat;

    public ChatCustomImageView(Context context) {
        super(context);
    }

    public ChatCustomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDirection(Direction direction) {
        this.direction = direction;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float width = getWidth();
        float height = getHeight();
        clipPath.reset();
        if (direction == Direction.leftChat) {
            // The arrow's top at 12 dp lies below the 6 dp corner, so its base sits on the
            // straight edge. The triangle only touches the rectangle along x = arrowWidth, and the
            // clip covers both shapes.
            clipPath.addRoundRect(new RectF(arrowWidth, 0, width, height), cornerRadius, cornerRadius, Path.Direction.CW);
            clipPath.moveTo(arrowWidth, arrowTop);
            // The tip sits at the arrow's vertical middle, 12 + 10 / 2 = 17 dp down, on the view's
            // left edge.
            clipPath.lineTo(0, arrowTop + arrowHeight / 2);
            clipPath.lineTo(arrowWidth, arrowTop + arrowHeight);
        } else {
            clipPath.addRoundRect(new RectF(0, 0, width - arrowWidth, height), cornerRadius, cornerRadius, Path.Direction.CW);
            clipPath.moveTo(width - arrowWidth, arrowTop);
            clipPath.lineTo(width, arrowTop + arrowHeight / 2);
            clipPath.lineTo(width - arrowWidth, arrowTop + arrowHeight);
        }
        clipPath.close();
        // save and restore limit the clip to this image draw, so anything drawn afterwards is not
        // cut.
        canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restore();
    }
}
