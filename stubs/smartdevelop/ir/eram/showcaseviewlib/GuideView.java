// Stand-in for smartdevelop.ir.eram.showcaseviewlib.GuideView (ShowCaseView, not served here): a
// plain overlay over the whole activity that dims the screen except the target view and shows a
// title and a text next to it. The touch its DismissType names removes it and tells the listener.
package smartdevelop.ir.eram.showcaseviewlib;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import smartdevelop.ir.eram.showcaseviewlib.config.DismissType;
import smartdevelop.ir.eram.showcaseviewlib.config.Gravity;
import smartdevelop.ir.eram.showcaseviewlib.listener.GuideListener;

/**
 * Builder collects the settings, and build() makes the overlay: a white box of two TextViews, with
 * either one hidden when its text is null. show() walks ContextWrapper bases to the Activity and
 * adds the overlay to its decor view. Each layout measures the target in window coordinates into a
 * padded targetRect and places the box below or above it. Drawing dims everything outside that
 * rectangle.
 */
public class GuideView extends FrameLayout {
    private final View target;
    private final LinearLayout message;
    private final Paint shadePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF targetRect = new RectF();
    private Gravity gravity = Gravity.auto;
    private DismissType dismissType = DismissType.targetView;
    private GuideListener guideListener;

    private GuideView(Context context, View target) {
        super(context);
        this.target = target;
        setWillNotDraw(false);
        shadePaint.setColor(0xB3000000);
        float density = getResources().getDisplayMetrics().density;
        message = new LinearLayout(context);
        message.setOrientation(LinearLayout.VERTICAL);
        int padding = (int) (12 * density);
        message.setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(8 * density);
        message.setBackground(background);
        TextView title = new TextView(context);
        title.setTextColor(Color.BLACK);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        TextView content = new TextView(context);
        content.setTextColor(Color.DKGRAY);
        content.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        message.addView(title);
        message.addView(content);
        int width = Math.min(getResources().getDisplayMetrics().widthPixels - 2 * padding, (int) (320 * density));
        addView(message, new LayoutParams(width, LayoutParams.WRAP_CONTENT));
    }

    private TextView title() {
        return (TextView) message.getChildAt(0);
    }

    private TextView content() {
        return (TextView) message.getChildAt(1);
    }

    /** Adds the guide over the content of the target's activity. */
    public void show() {
        Context context = getContext();
        while (!(context instanceof Activity) && context instanceof ContextWrapper) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        ViewGroup decor = (ViewGroup) ((Activity) context).getWindow().getDecorView();
        decor.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void dismiss() {
        ViewGroup parent = (ViewGroup) getParent();
        if (parent != null) {
            parent.removeView(this);
        }
        if (guideListener != null) {
            guideListener.onDismiss(target);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        int[] own = new int[2];
        int[] of = new int[2];
        getLocationInWindow(own);
        target.getLocationInWindow(of);
        float pad = 6 * getResources().getDisplayMetrics().density;
        targetRect.set(of[0] - own[0] - pad, of[1] - own[1] - pad,
                of[0] - own[0] + target.getWidth() + pad, of[1] - own[1] + target.getHeight() + pad);
        float x = gravity == Gravity.center
                ? (getWidth() - message.getWidth()) / 2f
                : targetRect.centerX() - message.getWidth() / 2f;
        x = Math.max(0, Math.min(getWidth() - message.getWidth(), x));
        // Below the target when it sits in the upper half, else above it.
        float y = targetRect.centerY() < getHeight() / 2f
                ? targetRect.bottom + pad
                : targetRect.top - pad - message.getHeight();
        message.setX(x);
        message.setY(Math.max(0, Math.min(getHeight() - message.getHeight(), y)));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Path shade = new Path();
        shade.setFillType(Path.FillType.EVEN_ODD);
        shade.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        float radius = 8 * getResources().getDisplayMetrics().density;
        shade.addRoundRect(targetRect, radius, radius, Path.Direction.CW);
        canvas.drawPath(shade, shadePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            float x = event.getX();
            float y = event.getY();
            boolean onMessage = x >= message.getX() && x <= message.getX() + message.getWidth()
                    && y >= message.getY() && y <= message.getY() + message.getHeight();
            if (dismissType == DismissType.anywhere
                    || (dismissType == DismissType.outside && !onMessage)
                    || (dismissType == DismissType.targetView && targetRect.contains(x, y))) {
                dismiss();
            }
        }
        return true;
    }

    public static class Builder {
        private final Context context;
        private View targetView;
        private String title;
        private String contentText;
        private Gravity gravity;
        private DismissType dismissType;
        private GuideListener guideListener;
        private int titleTextSize;
        private int contentTextSize;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTargetView(View view) {
            this.targetView = view;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setContentText(String contentText) {
            this.contentText = contentText;
            return this;
        }

        public Builder setGravity(Gravity gravity) {
            this.gravity = gravity;
            return this;
        }

        public Builder setDismissType(DismissType dismissType) {
            this.dismissType = dismissType;
            return this;
        }

        public Builder setGuideListener(GuideListener guideListener) {
            this.guideListener = guideListener;
            return this;
        }

        /** The plain overlay draws no pointer, whichever is asked. */
        public Builder setPointerType(smartdevelop.ir.eram.showcaseviewlib.config.PointerType pointerType) {
            return this;
        }

        /** The plain overlay draws no indicator line, whichever size is asked (in px). */
        public Builder setIndicatorHeight(float height) {
            return this;
        }

        public Builder setIndicatorWidthSize(float width) {
            return this;
        }

        /** In sp. */
        public Builder setTitleTextSize(int size) {
            this.titleTextSize = size;
            return this;
        }

        /** In sp. */
        public Builder setContentTextSize(int size) {
            this.contentTextSize = size;
            return this;
        }

        public GuideView build() {
            GuideView guideView = new GuideView(context, targetView);
            if (gravity != null) {
                guideView.gravity = gravity;
            }
            if (dismissType != null) {
                guideView.dismissType = dismissType;
            }
            guideView.guideListener = guideListener;
            guideView.title().setText(title);
            guideView.title().setVisibility(title == null ? GONE : VISIBLE);
            guideView.content().setText(contentText);
            guideView.content().setVisibility(contentText == null ? GONE : VISIBLE);
            if (titleTextSize > 0) {
                guideView.title().setTextSize(TypedValue.COMPLEX_UNIT_SP, titleTextSize);
            }
            if (contentTextSize > 0) {
                guideView.content().setTextSize(TypedValue.COMPLEX_UNIT_SP, contentTextSize);
            }
            return guideView;
        }
    }
}
