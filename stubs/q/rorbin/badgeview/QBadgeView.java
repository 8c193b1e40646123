// Stand-in for q.rorbin:badgeview (not served here): only the members this app calls.
package q.rorbin.badgeview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * A badge (a number, a short text or a dot) drawn over a target view. bindTarget puts the
 * badge into the target's overlay, so the target keeps its place in its parent; the badge is
 * drawn at the gravity corner (top end by default), moved inwards by the gravity offset.
 * A number of 0 or less hides it, more than 99 shows "99+"; a null text hides it.
 * The setters return the badge so calls can be chained.
 */
public class QBadgeView extends View {

    /** Each target's badge, for whoever reads the screen (the start command). */
    private static final Map<View, QBadgeView> BOUND = new WeakHashMap<>();

    private View target;
    private final BadgeDrawable badgeDrawable = new BadgeDrawable();
    private final View.OnLayoutChangeListener layoutListener = new View.OnLayoutChangeListener() {
        @Override
        public void onLayoutChange(View v, int left, int top, int right, int bottom,
                                   int oldLeft, int oldTop, int oldRight, int oldBottom) {
            badgeDrawable.setBounds(0, 0, right - left, bottom - top);
            v.invalidate();
        }
    };

    private final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint shadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean showShadow = true;
    private int badgeGravity = Gravity.END | Gravity.TOP;
    private float offsetX;
    private float offsetY;
    private final float padding;

    private int badgeNumber;
    private String badgeText;

    public QBadgeView(Context context) {
        super(context);
        backgroundPaint.setColor(0xFFE84E40);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(dp(11));
        shadowPaint.setColor(0x33000000);
        padding = dp(4);
        offsetX = dp(1);
        offsetY = dp(1);
        setVisibility(GONE);
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /**
     * Draws the badge over target from now on (moving it off any earlier target).
     */
    public QBadgeView bindTarget(View target) {
        if (this.target != null) {
            BOUND.remove(this.target);
            this.target.getOverlay().remove(badgeDrawable);
            this.target.removeOnLayoutChangeListener(layoutListener);
        }
        this.target = target;
        if (target != null) {
            BOUND.put(target, this);
            badgeDrawable.setBounds(0, 0, target.getWidth(), target.getHeight());
            // The library's QBadgeView instead takes target out of its parent and puts it, with
            // the badge, into a new container layout in the same place. Here the view tree is
            // never changed, and the badge is only a drawable in target's overlay.
            target.getOverlay().add(badgeDrawable);
            target.addOnLayoutChangeListener(layoutListener);
        }
        refresh();
        return this;
    }

    /** The badge drawn over target, or null. */
    public static QBadgeView boundTo(View target) {
        return BOUND.get(target);
    }

    /**
     * The library's setters return its Badge interface. These return QBadgeView, so callers can
     * also reach members the library only has on the class.
     */
    public QBadgeView setShowShadow(boolean showShadow) {
        this.showShadow = showShadow;
        refresh();
        return this;
    }

    /**
     * size is in dp when isDpValue, otherwise in pixels.
     */
    public QBadgeView setBadgeTextSize(float size, boolean isDpValue) {
        textPaint.setTextSize(isDpValue ? dp(size) : size);
        refresh();
        return this;
    }

    public QBadgeView setBadgeGravity(int gravity) {
        this.badgeGravity = gravity;
        refresh();
        return this;
    }

    /**
     * Moves the badge inwards from its gravity corner; in dp when isDpValue, else pixels.
     */
    public QBadgeView setGravityOffset(float offsetX, float offsetY, boolean isDpValue) {
        this.offsetX = isDpValue ? dp(offsetX) : offsetX;
        this.offsetY = isDpValue ? dp(offsetY) : offsetY;
        refresh();
        return this;
    }

    public QBadgeView setBadgeBackgroundColor(int color) {
        backgroundPaint.setColor(color);
        refresh();
        return this;
    }

    /**
     * Shows number; 0 or less hides the badge, more than 99 shows "99+".
     */
    public QBadgeView setBadgeNumber(int number) {
        this.badgeNumber = number;
        // A negative number hides the badge here, unlike the library's QBadgeView, which shows a
        // plain dot for it; 0 hides it and 150 shows "99+" in both.
        this.badgeText = number <= 0 ? null : (number > 99 ? "99+" : String.valueOf(number));
        refresh();
        return this;
    }

    public int getBadgeNumber() {
        return badgeNumber;
    }

    /**
     * Shows text; a single space (or an empty text) draws a plain dot, null hides the badge.
     */
    public QBadgeView setBadgeText(String text) {
        this.badgeText = text;
        this.badgeNumber = 0;
        refresh();
        return this;
    }

    public String getBadgeText() {
        return badgeText;
    }

    /**
     * Hides the badge (there is no animation; animate is accepted for the callers' sake).
     */
    public void hide(boolean animate) {
        badgeText = null;
        badgeNumber = 0;
        refresh();
    }

    private void refresh() {
        setVisibility(badgeText != null ? VISIBLE : GONE);
        badgeDrawable.invalidateSelf();
        if (target != null) target.invalidate();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawBadge(canvas, getWidth(), getHeight());
    }

    /**
     * Draws the badge in a box of width by height: a circle for one character or less, a
     * rounded bar for longer texts.
     */
    private void drawBadge(Canvas canvas, int width, int height) {
        if (badgeText == null || width <= 0 || height <= 0) return;
        String text = badgeText.trim();
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        float textHeight = fm.descent - fm.ascent;
        float textWidth = textPaint.measureText(text);
        float badgeHeight = textHeight + padding * 2;
        float badgeWidth = text.length() <= 1 ? badgeHeight : textWidth + padding * 3;
        if (text.isEmpty()) {
            badgeHeight = badgeWidth = padding * 2;
        }

        int horizontal = Gravity.getAbsoluteGravity(badgeGravity, getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK;
        int vertical = badgeGravity & Gravity.VERTICAL_GRAVITY_MASK;
        float left;
        if (horizontal == Gravity.LEFT) {
            left = offsetX;
        } else if (horizontal == Gravity.CENTER_HORIZONTAL) {
            left = (width - badgeWidth) / 2 + offsetX;
        } else {
            left = width - badgeWidth - offsetX;
        }
        float top;
        if (vertical == Gravity.BOTTOM) {
            top = height - badgeHeight - offsetY;
        } else if (vertical == Gravity.CENTER_VERTICAL) {
            top = (height - badgeHeight) / 2 + offsetY;
        } else {
            top = offsetY;
        }
        RectF rect = new RectF(left, top, left + badgeWidth, top + badgeHeight);
        float radius = badgeHeight / 2;
        if (showShadow) {
            RectF shadow = new RectF(rect);
            shadow.offset(0, dp(1));
            canvas.drawRoundRect(shadow, radius, radius, shadowPaint);
        }
        canvas.drawRoundRect(rect, radius, radius, backgroundPaint);
        if (!text.isEmpty()) {
            float baseline = rect.centerY() - (fm.ascent + fm.descent) / 2;
            canvas.drawText(text, rect.centerX(), baseline, textPaint);
        }
    }

    /**
     * What the target's overlay draws: the badge over the whole target.
     */
    private class BadgeDrawable extends Drawable {
        @Override
        public void draw(Canvas canvas) {
            Rect bounds = getBounds();
            canvas.save();
            canvas.translate(bounds.left, bounds.top);
            drawBadge(canvas, bounds.width(), bounds.height());
            canvas.restore();
        }

        @Override
        public void setAlpha(int alpha) {
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
