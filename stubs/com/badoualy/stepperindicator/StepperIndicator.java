// Stand-in for com.badoualy:stepper-indicator (not served here): only the members this app calls.
package com.badoualy.stepperindicator;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.dw.localstoremerchant.R;

/**
 * A row of numbered circles joined by lines: steps before the current one are done (filled),
 * the current one is ringed, later ones are grey. The step count comes from the layout attribute
 * app:stpi_stepCount (3 when not given, the count of the app's only stepper).
 */
public class StepperIndicator extends View {

    private static final int DONE_COLOR = 0xFFFF6A3D;
    private static final int TODO_COLOR = 0xFFCCCCCC;

    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int stepCount = 3;
    private int currentStep;

    public StepperIndicator(Context context) {
        this(context, null);
    }

    public StepperIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StepperIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.StepperIndicator);
            stepCount = Math.max(1, a.getInt(R.styleable.StepperIndicator_stpi_stepCount, stepCount));
            a.recycle();
        }
        linePaint.setStrokeWidth(dp(2));
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
        updateDescription();
    }

    /** Marks the given zero-based step as current (clamped to the step range). */
    public void setCurrentStep(int currentStep) {
        // The new step is drawn on the next frame with no transition, while the library animates
        // the move between steps.
        this.currentStep = Math.max(0, Math.min(currentStep, stepCount - 1));
        updateDescription();
        invalidate();
    }

    private void updateDescription() {
        setContentDescription("Step " + (currentStep + 1) + " of " + stepCount);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = resolveSize(stepCount * dp(60) + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int h = resolveSize(dp(32) + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(w, h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = dp(10);
        float left = getPaddingLeft() + radius;
        float right = getWidth() - getPaddingRight() - radius;
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        float gap = stepCount > 1 ? (right - left) / (stepCount - 1) : 0;
        for (int i = 0; i < stepCount - 1; i++) {
            linePaint.setColor(i < currentStep ? DONE_COLOR : TODO_COLOR);
            canvas.drawLine(left + i * gap + radius, cy, left + (i + 1) * gap - radius, cy, linePaint);
        }
        for (int i = 0; i < stepCount; i++) {
            float cx = stepCount > 1 ? left + i * gap : getWidth() / 2f;
            if (i == currentStep) {
                circlePaint.setStyle(Paint.Style.STROKE);
                circlePaint.setStrokeWidth(dp(2));
                circlePaint.setColor(DONE_COLOR);
                textPaint.setColor(DONE_COLOR);
            } else {
                circlePaint.setStyle(Paint.Style.FILL);
                circlePaint.setColor(i < currentStep ? DONE_COLOR : TODO_COLOR);
                textPaint.setColor(0xFFFFFFFF);
            }
            canvas.drawCircle(cx, cy, radius, circlePaint);
            canvas.drawText(String.valueOf(i + 1), cx, cy - (textPaint.descent() + textPaint.ascent()) / 2, textPaint);
        }
    }

    private int dp(int v) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v, getResources().getDisplayMetrics());
    }
}
