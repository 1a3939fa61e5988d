/*
 * A view that draws five stars and, when clickable, turns touches into a rating. setStar clamps
 * the shown value to 0–5 and redraws. onDraw paints each star grey, then clips a gold copy to the
 * filled fraction, so 3.5 draws three full stars and the left half of the fourth. onTouchEvent
 * rounds the touch position up to a multiple of the step and writes it into the same field. It
 * notifies the listener only when the value changes.
 */
package com.bx.wuliu.weight;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 五角星评分条：setStar 显示分数；可点击时，按下或拖动到第几颗星就评几分
 * （按 setStarCheckStep 的步长取整），并通知 OnRatingChangeListener。
 */
public class MyRatingBar extends View
{
    private static final int STAR_COUNT = 5;
    private static final int COLOR_FILL = 0xFFFFB400;
    private static final int COLOR_EMPTY = 0xFFDDDDDD;

    /**
     * Current rating, shared by drawing and touch handling; kept between 0 and 5 by setStar and by
     * the clamp in onTouchEvent.
     */
    private float starCount;
    /**
     * Rounding step for touches. It must be positive, because the touch position is divided by it.
     */
    private float starCheckStep = 1;
    private OnRatingChangeListener onRatingChangeListener;
    /**
     * One Paint and one Path are reused for every star, so onDraw allocates nothing per frame.
     */
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path starPath = new Path();

    public interface OnRatingChangeListener
    {
        void onRatingChange(float ratingCount);
    }

    public MyRatingBar(Context context)
    {
        this(context, null);
    }

    public MyRatingBar(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public void setOnRatingChangeListener(OnRatingChangeListener onRatingChangeListener)
    {
        this.onRatingChangeListener = onRatingChangeListener;
    }

    /**
     * 评分的最小单位，1 为整颗星
     */
    public void setStarCheckStep(float starCheckStep)
    {
        this.starCheckStep = starCheckStep;
    }

    public void setStar(float starCount)
    {
        this.starCount = Math.max(0, Math.min(STAR_COUNT, starCount));
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        float density = getResources().getDisplayMetrics().density;
        // The desired size is 24dp per star by 20dp high, for example 360 by 60 pixels at density
        // 3. resolveSize keeps it unless the parent's spec is exact or smaller.
        int width = (int) (STAR_COUNT * 24 * density);
        int height = (int) (20 * density);
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);
        float cell = (float) getWidth() / STAR_COUNT;
        // The radius fits both 85% of a cell and the full height, which leaves a gap between
        // stars. For example, a 300 by 40 view has cells of 60 and a radius of min(51, 40) / 2 =
        // 20.
        float radius = Math.min(cell * 0.85f, getHeight()) / 2;
        for (int i = 0; i < STAR_COUNT; i++)
        {
            float cx = cell * i + cell / 2;
            float cy = getHeight() / 2f;
            makeStar(cx, cy, radius);
            paint.setColor(COLOR_EMPTY);
            canvas.drawPath(starPath, paint);
            // Fraction of this star to fill. A rating of 3.5 gives 1 for stars 0–2 and 0.5 for
            // star 3. Star 4 gets a negative value, which skips the fill.
            float fill = Math.min(1, starCount - i);
            if (fill > 0)
            {
                // 不满一颗的只画左边一部分
                canvas.save();
                // The clip runs from the star's left bound across 2·radius·fill, so a fill of 0.5
                // shows exactly the left half.
                canvas.clipRect(cx - radius, cy - radius, cx - radius + 2 * radius * fill, cy + radius);
                paint.setColor(COLOR_FILL);
                canvas.drawPath(starPath, paint);
                canvas.restore();
            }
        }
    }

    private void makeStar(float cx, float cy, float radius)
    {
        starPath.reset();
        for (int k = 0; k < 10; k++)
        {
            // Ten points, 36 degrees apart from straight up at −90, alternate between the outer
            // radius and 40% of it; joined in order they trace a five-pointed star.
            double angle = Math.toRadians(-90 + k * 36);
            float r = k % 2 == 0 ? radius : radius * 0.4f;
            float x = cx + (float) (r * Math.cos(angle));
            float y = cy + (float) (r * Math.sin(angle));
            if (k == 0)
            {
                starPath.moveTo(x, y);
            } else
            {
                starPath.lineTo(x, y);
            }
        }
        starPath.close();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        // Returning false lets the touch go to the parent.
        if (!isClickable())
        {
            return false;
        }
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE)
        {
            float cell = (float) getWidth() / STAR_COUNT;
            // For example, with a width of 300 and a step of 0.5, each cell is 60. A touch at
            // x=130 gives 130/60/0.5 ≈ 4.33, the ceiling is 5, and 5 × 0.5 = 2.5 stars.
            float star = (float) Math.ceil(event.getX() / cell / starCheckStep) * starCheckStep;
            // A touch at the left edge still gives one step, and one past the right edge gives 5.
            // A touch never sets the rating to 0.
            star = Math.max(starCheckStep, Math.min(STAR_COUNT, star));
            if (star != starCount)
            {
                starCount = star;
                invalidate();
                if (onRatingChangeListener != null)
                {
                    onRatingChangeListener.onRatingChange(starCount);
                }
            }
        }
        // Taking every event while clickable keeps MOVE events coming after DOWN, so dragging
        // changes the rating.
        return true;
    }
}
