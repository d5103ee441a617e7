/*
 * Keeps the selection as two normalized doubles, with min never above max. setSelectedMinValue and
 * setSelectedMaxValue set them from values, and touch input sets them from x positions via
 * screenToNormalized. normalizedToScreen maps them back to pixels, inset by thumbRadius at both
 * ends, for onDraw and for choosing a thumb on touch-down. A touch-down picks a thumb with
 * nearerThumb, and the down, each later move and the release pass through trackTouch, which
 * clamps, redraws and reports values converted with normalizedToValue.
 */
package com.eldelin.panonia2.custom_views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

/**
 * A bar with two thumbs that select a range between an absolute minimum and maximum. Values are
 * kept normalized (0 to 1) and converted back to the type of the absolute values. Dragging moves
 * the thumb nearer to the touch; the listener hears the values while dragging and on release.
 */
public class RangeSeekBar<T extends Number> extends View {

    private static final int COLOR_BAR = Color.LTGRAY;
    private static final int COLOR_RANGE = Color.rgb(0x3d, 0x6e, 0x2d);

    /**
     * Kept as T only so normalizedToValue can return the same Number subtype.
     */
    private final T absoluteMinValue;
    private final double absoluteMinValuePrim;
    private final double absoluteMaxValuePrim;
    /**
     * These two stay within 0 to 1, with normalizedMinValue never above normalizedMaxValue; both
     * setters and trackTouch clamp each against the other thumb.
     */
    private double normalizedMinValue = 0d;
    private double normalizedMaxValue = 1d;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Also the inset of the track: with density 2 the radius is 24 px, so on a 424 px wide view
     * normalized 0 sits at x 24, 1 at x 400 and 0.5 at x 212.
     */
    private final float thumbRadius;
    private final float lineHeight;
    /**
     * 0 when no thumb is dragged, 1 for the min thumb, 2 for the max thumb.
     */
    private int pressedThumb = 0;
    private OnRangeSeekBarChangeListener<T> listener;

    public RangeSeekBar(T absoluteMinValue, T absoluteMaxValue, Context context) {
        super(context);
        this.absoluteMinValue = absoluteMinValue;
        this.absoluteMinValuePrim = absoluteMinValue.doubleValue();
        this.absoluteMaxValuePrim = absoluteMaxValue.doubleValue();
        float density = context.getResources().getDisplayMetrics().density;
        thumbRadius = 12 * density;
        lineHeight = 4 * density;
        setFocusable(true);
    }

    public void setSelectedMinValue(T value) {
        // The min is clamped to the current max, so call order matters: with max at 0.4, a min
        // that normalizes to 0.7 ends at 0.4.
        normalizedMinValue = Math.min(valueToNormalized(value), normalizedMaxValue);
        invalidate();
    }

    public void setSelectedMaxValue(T value) {
        normalizedMaxValue = Math.max(valueToNormalized(value), normalizedMinValue);
        invalidate();
    }

    public void setOnRangeSeekBarChangeListener(OnRangeSeekBarChangeListener<T> listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Takes the offered width unless the parent leaves it open, then 16 thumb radii; the
        // height is one thumb diameter plus padding, capped by the offered size.
        int width = MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED
                ? MeasureSpec.getSize(widthMeasureSpec) : (int) (thumbRadius * 16);
        int height = (int) (thumbRadius * 2 + getPaddingTop() + getPaddingBottom());
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.UNSPECIFIED) {
            height = Math.min(height, MeasureSpec.getSize(heightMeasureSpec));
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float centerY = getHeight() / 2f;
        float minX = normalizedToScreen(normalizedMinValue);
        float maxX = normalizedToScreen(normalizedMaxValue);

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(COLOR_BAR);
        canvas.drawRect(thumbRadius, centerY - lineHeight / 2, getWidth() - thumbRadius,
                centerY + lineHeight / 2, paint);
        paint.setColor(COLOR_RANGE);
        canvas.drawRect(minX, centerY - lineHeight / 2, maxX, centerY + lineHeight / 2, paint);
        canvas.drawCircle(minX, centerY, thumbRadius, paint);
        canvas.drawCircle(maxX, centerY, thumbRadius, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        // Masking drops the pointer index bits, so a second finger's pointer events land in
        // default and move nothing.
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                pressedThumb = nearerThumb(event.getX());
                setPressed(true);
                if (getParent() != null) {
                    // Stops a scrolling parent from taking over the gesture while a thumb is
                    // dragged.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                // A touch-down already moves the chosen thumb to the touch point.
                trackTouch(event.getX());
                return true;
            case MotionEvent.ACTION_MOVE:
                if (pressedThumb != 0) {
                    trackTouch(event.getX());
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (pressedThumb != 0) {
                    trackTouch(event.getX());
                }
                // falls through to release the thumb
            case MotionEvent.ACTION_CANCEL:
                // Release and cancel both clear the pressed thumb, so moves without a new
                // touch-down are ignored.
                pressedThumb = 0;
                setPressed(false);
                invalidate();
                return true;
            default:
                return true;
        }
    }

    /**
     * The thumb nearer to x. When both sit at the same place, a touch to the right takes the max
     * thumb so the thumbs can part.
     */
    private int nearerThumb(float x) {
        // Example: with both thumbs at x 100, a touch at 150 gives equal distances and, being
        // right of them, picks the max thumb; a touch at 50 picks the min thumb.
        float minDistance = Math.abs(x - normalizedToScreen(normalizedMinValue));
        float maxDistance = Math.abs(x - normalizedToScreen(normalizedMaxValue));
        if (minDistance == maxDistance) {
            return x > normalizedToScreen(normalizedMaxValue) ? 2 : 1;
        }
        return minDistance < maxDistance ? 1 : 2;
    }

    private void trackTouch(float x) {
        double value = screenToNormalized(x);
        if (pressedThumb == 1) {
            normalizedMinValue = Math.min(value, normalizedMaxValue);
        } else {
            normalizedMaxValue = Math.max(value, normalizedMinValue);
        }
        invalidate();
        // The listener hears both values on every down, move and release, even when only one thumb
        // moved.
        if (listener != null) {
            listener.onRangeSeekBarValuesChanged(this, normalizedToValue(normalizedMinValue),
                    normalizedToValue(normalizedMaxValue));
        }
    }

    /**
     * Converts a normalized value back to the type of the absolute values, rounding whole types.
     */
    @SuppressWarnings("unchecked")
    private T normalizedToValue(double normalized) {
        // Example: for 0 to 10 as Integer, normalized 0.25 gives 2.5, which Math.round turns into
        // 3.
        double v = absoluteMinValuePrim + normalized * (absoluteMaxValuePrim - absoluteMinValuePrim);
        if (absoluteMinValue instanceof Integer) return (T) Integer.valueOf((int) Math.round(v));
        if (absoluteMinValue instanceof Long) return (T) Long.valueOf(Math.round(v));
        if (absoluteMinValue instanceof Short) return (T) Short.valueOf((short) Math.round(v));
        if (absoluteMinValue instanceof Byte) return (T) Byte.valueOf((byte) Math.round(v));
        if (absoluteMinValue instanceof Float) return (T) Float.valueOf((float) v);
        return (T) Double.valueOf(v);
    }

    /**
     * 0 to 1 position of value, clamped; 0 when the absolute range is empty.
     */
    private double valueToNormalized(T value) {
        if (absoluteMaxValuePrim == absoluteMinValuePrim) {
            return 0d;
        }
        // Example: with 10 to 20, a value of 25 gives 1.5 and is clamped to 1.
        double normalized = (value.doubleValue() - absoluteMinValuePrim)
                / (absoluteMaxValuePrim - absoluteMinValuePrim);
        return Math.max(0d, Math.min(1d, normalized));
    }

    private float normalizedToScreen(double normalized) {
        return (float) (thumbRadius + normalized * (getWidth() - 2 * thumbRadius));
    }

    private double screenToNormalized(float x) {
        float width = getWidth() - 2 * thumbRadius;
        // Before layout the width here is 0 or less, so any touch maps to 0 instead of dividing by
        // it.
        if (width <= 0) {
            return 0d;
        }
        return Math.max(0d, Math.min(1d, (x - thumbRadius) / width));
    }

    /**
     * Hears the selected range as values of the bar's type.
     */
    public interface OnRangeSeekBarChangeListener<T> {
        void onRangeSeekBarValuesChanged(RangeSeekBar<?> bar, T minValue, T maxValue);
    }
}
