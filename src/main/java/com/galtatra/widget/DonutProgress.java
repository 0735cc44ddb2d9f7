/*
 * Draws a ring inside the top-left square whose side is the view's shorter side. A grey full
 * circle is drawn first, then a main-colour arc that starts at the top and runs clockwise. The
 * prefix text plus "%" is centred in that square at one fifth of its size. Both setters redraw at
 * once.
 */
package com.galtatra.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.galtatra.tongtaidai.R;

/**
 * 环形进度：圆环按进度（0-100）绘制，中心显示前缀文字加"%"
 */
public class DonutProgress extends View {

	private static final int STROKE_WIDTH = 6;

	private int progress = 0;
	private String prefixText = "";
	private String suffixText = "%";

	private Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private RectF oval = new RectF();

	public DonutProgress(Context context) {
		this(context, null);
	}

	public DonutProgress(Context context, AttributeSet attrs) {
		super(context, attrs);
		ringPaint.setStyle(Paint.Style.STROKE);
		ringPaint.setStrokeWidth(STROKE_WIDTH);
		textPaint.setTextAlign(Paint.Align.CENTER);
		textPaint.setColor(getResources().getColor(R.color.main_color));
	}

	/**
	 * The value is stored without clamping, and onDraw turns it into a sweep of progress*360/100
	 * degrees, so 25 sweeps 90 degrees.
	 */
	public void setProgress(int progress) {
		this.progress = progress;
		invalidate();
	}

	public void setPrefixText(String prefixText) {
		this.prefixText = prefixText == null ? "" : prefixText;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float size = Math.min(getWidth(), getHeight());
		// Insetting by half the stroke keeps the ring inside the bounds, so a 100-pixel view gets
		// an oval from 3 to 97.
		float inset = STROKE_WIDTH / 2f;
		oval.set(inset, inset, size - inset, size - inset);
		ringPaint.setColor(getResources().getColor(R.color.pgs_bg));
		canvas.drawArc(oval, 0, 360, false, ringPaint);
		ringPaint.setColor(getResources().getColor(R.color.main_color));
		canvas.drawArc(oval, -90, progress * 360f / 100, false, ringPaint);
		textPaint.setTextSize(size / 5);
		// Moving the baseline by half of descent plus ascent puts the text's vertical middle on
		// the centre line.
		float y = size / 2 - (textPaint.descent() + textPaint.ascent()) / 2;
		canvas.drawText(prefixText + suffixText, size / 2, y, textPaint);
	}
}
