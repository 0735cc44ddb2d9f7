/*
 * Draws a circular progress ring with a centred label and animates the ring toward a target
 * percentage. setProgress converts the percentage to degrees and starts a background thread. That
 * thread raises currentProgress one degree every 10 ms and calls postInvalidate after each step.
 * onDraw reads currentProgress to draw a full background circle, then a main-colour arc of that
 * many degrees starting at the top. It also draws one of two labels, and it picks FULL only when
 * the arc is exactly 360.
 */
package com.galtatra.tongtaidai.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import com.galtatra.tongtaidai.R;

/**
 * 圆形进度条
 */
public class PgsView extends View {

    // 进度
    private int mProgress = 0;
    // 实际的进度条，比例0-360
    private int currentProgress = 0;

    // 进度宽度
    private static final int mCircleWidth = 10;
    // 转换速度
    private static final int mSpeed = 10;

    /**
     * Reused by onDraw to receive the measured label bounds on each frame.
     */
    private Rect mBound = new Rect();
    // 画笔
    private Paint mPaint = new Paint();
    private Paint textPaint = new TextPaint();
    private static final int TEXTSIZE = 20;
    private static final String NOTFULL = "立即投标";
    private static final String FULL = "来迟一步";

    public PgsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public PgsView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PgsView(Context context) {
        this(context, null);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // 宽高值等
        int centre = getWidth() / 2;
        // Pulls the radius in by half the stroke width so the stroke stays inside the view. For
        // example, a width of 200 gives centre 100 and radius 95. Only the width is read, so both
        // axes take their size from it.
        int radius = centre - mCircleWidth / 2;
        // 绘制中心文字
        if (currentProgress == 360) {
            // 写字画笔
            textPaint.setTextSize(TEXTSIZE);
            textPaint.setColor(getResources().getColor(R.color.main_color)); // 修改颜色
            textPaint.getTextBounds(FULL, 0, FULL.length(), mBound);
            // The left edge sits half the text width left of centre and the baseline half the text
            // height below it, which centres the label.
            canvas.drawText(FULL, centre - mBound.width() / 2, centre + mBound.height() / 2, textPaint);
        } else {
            // 写字画笔
            textPaint.setTextSize(TEXTSIZE);
            textPaint.setColor(getResources().getColor(R.color.main_color)); // 修改颜色
            textPaint.getTextBounds(NOTFULL, 0, NOTFULL.length(), mBound);
            canvas.drawText(NOTFULL, centre - mBound.width() / 2, centre + mBound.height() / 2, textPaint);
        }

        mPaint.setStrokeWidth(mCircleWidth);
        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.STROKE);

        RectF oval = new RectF(centre - radius, centre - radius, centre
                + radius, centre + radius);

        mPaint.setColor(getResources().getColor(R.color.pgs_bg));
        canvas.drawCircle(centre, centre, radius, mPaint);

        mPaint.setColor(getResources().getColor(R.color.main_color));
        // -90 starts the arc at twelve o'clock, and it sweeps currentProgress degrees clockwise.
        canvas.drawArc(oval, -90, currentProgress, false, mPaint);
    }

    /**
     * 设置进度，在后台线程中逐步推进，postInvalidate()能在非UI线程刷新界面
     */
    public void setProgress(int progress) {
        // 等比例设置画圆的比例
        this.mProgress = progress * 360 / 100;

        new Thread() {
            @Override
            public void run() {
                // Only counts upward, so a target below currentProgress leaves the ring unchanged.
                // Each call starts another thread that works on the same fields.
                while (currentProgress < mProgress) {
                    currentProgress += 1;
                    postInvalidate();
                    try {
                        // Ten milliseconds per degree means going from 0 to 360 takes about 3.6
                        // seconds.
                        Thread.sleep(mSpeed);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }.start();
    }

}
