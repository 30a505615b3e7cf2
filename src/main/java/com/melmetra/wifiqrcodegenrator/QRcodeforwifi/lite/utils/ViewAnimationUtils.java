package com.melmetra.wifiqrcodegenrator.QRcodeforwifi.lite.utils;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * Collapses or expands a view by rewriting its layout height on every animation frame.
 */
public class ViewAnimationUtils
{
    /**
     * Shrinks the view from its current measured height to nothing, then sets it GONE. The
     * view must already be measured; a height of 0 gives a 0 ms animation.
     */
    public static void collapseView(final View view) {
        final int measuredHeight = view.getMeasuredHeight();
        final Animation animation = new Animation() {
            @Override
            protected void applyTransformation(final float interpolatedTime, final Transformation transformation) {
                if (interpolatedTime == 1.0f) {
                    view.setVisibility(View.GONE);
                }
                else {
                    view.getLayoutParams().height = measuredHeight - (int)(measuredHeight * interpolatedTime);
                    view.requestLayout();
                }
            }
            
            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };
        // The duration is one millisecond per dp of height. For example, 300 px at density 2.0
        // gives 150 ms.
        animation.setDuration((int)(measuredHeight / view.getContext().getResources().getDisplayMetrics().density));
        view.startAnimation(animation);
    }
    
    /**
     * Expands the view, then calls the callback when the animation ends.
     */
    public static void expandViewThen(final View view, final AnimationEndCallback animationEndCallback) {
        final Animation expandView = expandView(view);
        expandView.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationEnd(final Animation animation) {
                animationEndCallback.onFinished();
            }
            
            @Override
            public void onAnimationRepeat(final Animation animation) {
            }
            
            @Override
            public void onAnimationStart(final Animation animation) {
            }
        });
        view.startAnimation(expandView);
    }
    
    /**
     * Grows the view from 0 up to its measured height. On the last frame it switches to
     * WRAP_CONTENT, so later content changes still resize the view.
     */
    private static Animation expandView(final View view) {
        // Measured at the width its parent gives it (less the parent's padding), at any height.
        final View parent = (View) view.getParent();
        view.measure(View.MeasureSpec.makeMeasureSpec(parent.getWidth() - parent.getPaddingLeft() - parent.getPaddingRight(),
                View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        final int measuredHeight = view.getMeasuredHeight();
        // The height is set to 0 before making the view VISIBLE, so it never draws at full
        // size for a frame.
        view.getLayoutParams().height = 0;
        view.setVisibility(View.VISIBLE);
        final Animation animation = new Animation() {
            @Override
            protected void applyTransformation(final float interpolatedTime, final Transformation transformation) {
                int height;
                if (interpolatedTime == 1.0f) {
                    height = ViewGroup.LayoutParams.WRAP_CONTENT;
                }
                else {
                    height = (int)(measuredHeight * interpolatedTime);
                }
                view.getLayoutParams().height = height;
                view.requestLayout();
            }
            
            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };
        animation.setDuration((int)(measuredHeight / view.getContext().getResources().getDisplayMetrics().density));
        view.startAnimation(animation);
        return animation;
    }
    
    public interface AnimationEndCallback
    {
        void onFinished();
    }
}
