/*
 * Draws the drawable's bitmap as an oval filling the view, which is a circle when the view is
 * square. onDraw wraps the bitmap in a shader, maps a square the size of the bitmap's shorter side
 * onto the view bounds, and paints a round rectangle whose radii are half the view's width and
 * height. A missing drawable, one that is not a BitmapDrawable, or a null bitmap draws nothing.
 */
package com.eltalin.xys.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 *  可以显示圆形图片
 */
public class RoundedImageView extends ImageView {

	private float xRadius = 10f;

	private float yRadius = 10f;

	private Paint paint = new Paint();

	public RoundedImageView(Context context) {
		super(context);
	}

	public RoundedImageView(Context context, AttributeSet attrs) {
		super(context, attrs);

	}

	public float getxRadius() {
		return xRadius;
	}

	public void setxRadius(float xRadius) {
		this.xRadius = xRadius;
	}

	public float getyRadius() {
		return yRadius;
	}

	public void setyRadius(float yRadius) {
		this.yRadius = yRadius;
	}

	@Override
	@SuppressLint({ "DrawAllocation" })
	protected void onDraw(Canvas canvas) {
		if (this.getDrawable() == null) {
			return;
		}

		if (!(this.getDrawable() instanceof BitmapDrawable)) {
			return;
		}

		BitmapDrawable bd = (BitmapDrawable) this.getDrawable();
		Bitmap b = bd.getBitmap();
		if (b == null) {
			return;
		}

		BitmapShader bitmapShader = new BitmapShader(b, Shader.TileMode.CLAMP,
				Shader.TileMode.CLAMP);

		RectF rect = new RectF(0, 0, this.getWidth(), this.getHeight());

		int width = bd.getBitmap().getWidth();
		int height = bd.getBitmap().getHeight();
		
		RectF fillRect = null;
		
		// Example: a 200x100 bitmap gives 2.0, so the top-left 100x100 square is used; a 100x200
		// bitmap gives 0.5 and also uses the top-left 100x100 square.
		float originRadio =  (float) width / height;
		
		// square of the bitmap's shorter side, scaled into the view
		if (originRadio > 1) {
			fillRect = new RectF(0, 0, height, height);
		}else {
			fillRect = new RectF(0, 0, width, width);
		}

		Matrix matrix = canvas.getMatrix();
		// CENTER keeps the square's aspect ratio, so in a 300x150 view the square scales to
		// 150x150 and is centred horizontally.
		matrix.setRectToRect(fillRect, rect, Matrix.ScaleToFit.CENTER);

		bitmapShader.setLocalMatrix(matrix);

		paint.setAntiAlias(true);

		paint.setShader(bitmapShader);
		
		canvas.drawRoundRect(rect, this.getWidth()/2, this.getHeight()/2, paint);
		
	}

}
