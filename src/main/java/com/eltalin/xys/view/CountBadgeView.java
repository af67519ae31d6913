/*
 * Draws a filled circle with a number over it, placed right of the view's horizontal centre. The
 * number starts as "8", and setNewNum replaces it and redraws.
 */
package com.eltalin.xys.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.eltalin.xys.util.DisplayUtil;

public class CountBadgeView extends View {

    private String badgeText = "8";
    private Paint textPaint;
    private Paint circlePaint;
    private Rect textBounds;

    public CountBadgeView(Context context) {
        this(context, null);
    }

    public CountBadgeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CountBadgeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints(context);
    }

    private void initPaints(Context context) {
        textPaint = new Paint();
        circlePaint = new Paint();
        textBounds = new Rect();
        textPaint.setColor(Color.WHITE);
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(DisplayUtil.dpToPx(10.0F));

        circlePaint = new Paint();
        circlePaint.setColor(0xffdf3411);
        circlePaint.setAntiAlias(true);
    }

    public void setNewNum(int num) {
        badgeText = String.valueOf(num);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawBadge(canvas);
    }

    private void drawBadge(Canvas canvas) {
        // The text bounds are measured again on each draw, so the circle follows the width and
        // height of the current digits.
        textPaint.getTextBounds(badgeText, 0, badgeText.length(), textBounds);

        int width = getMeasuredWidth();

        // Worked case: a width of 100, a height of 60 and text bounds of 6 by 8 give x = 56 and y
        // = 30. That puts the circle's centre at (59, 22) with radius 8, and the text is drawn
        // from (56, 26).
        int x = (width / 2) + (textBounds.width());
        int y = (getMeasuredHeight() / 3) + 10;

        int circleX = x + (textBounds.width() / 2);
        int circleY = y - textBounds.height();
        // The radius equals the text height, so the circle is twice as tall as the text.
        int radius = textBounds.height();
        canvas.drawCircle(circleX, circleY, radius, circlePaint);

        canvas.drawText(badgeText, x, y - textBounds.height() / 2, textPaint);
    }
}
