/*
 * A mutable settings object whose setters store values and return this for chaining. createGuide
 * hands this same builder to the Guide, which reads the package fields directly rather than
 * copying them.
 */
package com.ixlelin.abc.widget.guideview;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Configures a Guide: the target to highlight, the mask alpha (0-255), the highlight's corner
 * radius and padding (dp), whether the mask also covers the target, and whether touches outside
 * the target pass through.
 */
public class GuideBuilder {
    View target;
    /**
     * alpha defaults to 150 of 255, and corner and padding default to 0 dp, which gives a sharp
     * hole fitted tightly to the target.
     */
    int alpha = 150, corner, padding;
    boolean overlayTarget, outsideTouchable;
    OnVisibilityChangedListener listener;
    /**
     * Order matters, because Guide lays out child i using component i.
     */
    final List<Component> components = new ArrayList<>();

    public GuideBuilder setTargetView(View target) {
        this.target = target;
        return this;
    }

    public GuideBuilder setAlpha(int alpha) {
        this.alpha = alpha;
        return this;
    }

    public GuideBuilder setHighTargetCorner(int corner) {
        this.corner = corner;
        return this;
    }

    public GuideBuilder setHighTargetPadding(int padding) {
        this.padding = padding;
        return this;
    }

    public GuideBuilder setOverlayTarget(boolean overlayTarget) {
        this.overlayTarget = overlayTarget;
        return this;
    }

    public GuideBuilder setOutsideTouchable(boolean outsideTouchable) {
        this.outsideTouchable = outsideTouchable;
        return this;
    }

    public GuideBuilder setOnVisibilityChangedListener(OnVisibilityChangedListener listener) {
        this.listener = listener;
        return this;
    }

    public GuideBuilder addComponent(Component component) {
        components.add(component);
        return this;
    }

    public Guide createGuide() {
        return new Guide(this);
    }

    public interface OnVisibilityChangedListener {
        void onShown();

        void onDismiss();
    }
}
