/*
 * Image span that sizes and draws an emoji drawable as a square, one font line-spacing tall, while
 * reporting the paint's own font metrics so the emoji doesn't change the line height. Spans whose
 * text starts with an ellipsis or two-dot leader are drawn as plain text instead.
 */
package com.eltalin.xys.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Paint.FontMetricsInt;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

import java.lang.ref.WeakReference;

public class EmojiImageSpan extends ImageSpan {

	private WeakReference<Drawable> cachedDrawable;

	public EmojiImageSpan(Context context, int resourceId) {
		super(context, resourceId);
	}

	public EmojiImageSpan(Drawable b) {
		super(b);
	}

	@Override
	public int getSize(Paint paint, CharSequence text, int start, int end,
			FontMetricsInt fm) {
		Drawable d = loadDrawable(paint);
		Rect rect = d.getBounds();
		if (fm != null) {
			FontMetricsInt pfm = new FontMetricsInt();
			paint.getFontMetricsInt(pfm);
			fm.ascent = pfm.ascent;
			fm.descent = pfm.descent;
			fm.top = pfm.top;
			fm.bottom = pfm.bottom;
		}
		// The width is the drawable's right bound, which loadDrawable set to the font's
		// recommended line spacing.
		return rect.right;
	}

	private static final char[] ELLIPSIS_CHARS = { '\u2026' };
	private static final char[] TWO_DOT_LEADER_CHARS = { '\u2025' };

	@Override
	public void draw(Canvas canvas, CharSequence text, int start, int end,
			float x, int top, int y, int bottom, Paint paint) {
		String sourceStr = text.toString().substring(start, end);
		if (ELLIPSIS_CHARS[0] == sourceStr.charAt(0)
				|| TWO_DOT_LEADER_CHARS[0] == sourceStr.charAt(0)) {
			canvas.save();

			canvas.drawText(sourceStr, x, y, paint);
			canvas.restore();
		} else {
			Drawable b = loadDrawable(paint);
			canvas.save();

			FontMetricsInt pfm = new FontMetricsInt();
			paint.getFontMetricsInt(pfm);

			Rect rec = b.getBounds();

			// This is a vertical offset that puts the drawable's top at the text ascent: a
			// baseline of 40 with an ascent of -30 draws from 10.
			int transX = y + pfm.ascent;

			canvas.translate(x, transX);

			b.draw(canvas);

			canvas.restore();
		}
	}

	private Drawable loadDrawable(Paint paint) {
		Drawable d = null;
		// The drawable is held weakly, so once it is collected it is fetched again and given fresh
		// bounds.
		if (cachedDrawable != null) {
			d = cachedDrawable.get();
		}
		if (d == null) {
			d = getDrawable();
			d.setBounds(new Rect(0, 0, paint.getFontMetricsInt(null), paint
					.getFontMetricsInt(null)));
			cachedDrawable = new WeakReference<Drawable>(d);
		}
		return d;
	}
}
