/*
 * Draws the text view as usual, then a gray 2-pixel rectangle outline around it, so the border
 * sits on top of the text's own drawing.
 */
package com.pwp.borderText;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 带边框的TextView
 */
public class BorderText extends TextView {
	private Paint paint = new Paint();

	public BorderText(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		paint.setColor(Color.GRAY);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(2);
		// The one-pixel inset puts the 2-pixel stroke, which is centred on the line, exactly on
		// the outermost pixels so none of it is clipped.
		canvas.drawRect(1, 1, getWidth() - 1, getHeight() - 1, paint);
	}
}
