/*
 * Test-only Robolectric shadow that sends ViewAnimator's child and page methods to the framework's
 * own code. Each @Implementation calls through a reflector with @Direct, which runs the real
 * method instead of the shadow, so a flip starts its in and out animations as it would on the
 * device.
 */
package com.example.m8launcher;

import static org.robolectric.util.reflector.Reflector.reflector;

import android.view.View;
import android.widget.ViewAnimator;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowViewAnimator;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

/**
 * Robolectric's own ViewAnimator shadow flips pages without their animations; on the box a
 * flip animates, and the launcher swallows keys until it ends. This one runs the real code.
 */
@Implements(ViewAnimator.class)
public class AnimatedViewAnimator extends ShadowViewAnimator {

    @RealObject
    private ViewAnimator realAnimator;

    @Implementation
    @Override
    protected int getDisplayedChild() {
        return reflector(Real.class, realAnimator).getDisplayedChild();
    }

    @Implementation
    @Override
    protected void setDisplayedChild(int whichChild) {
        reflector(Real.class, realAnimator).setDisplayedChild(whichChild);
    }

    @Implementation
    @Override
    protected View getCurrentView() {
        return reflector(Real.class, realAnimator).getCurrentView();
    }

    @Implementation
    @Override
    protected void showNext() {
        reflector(Real.class, realAnimator).showNext();
    }

    @Implementation
    @Override
    protected void showPrevious() {
        reflector(Real.class, realAnimator).showPrevious();
    }

    @ForType(ViewAnimator.class)
    interface Real {
        @Direct
        int getDisplayedChild();

        @Direct
        void setDisplayedChild(int whichChild);

        @Direct
        View getCurrentView();

        @Direct
        void showNext();

        @Direct
        void showPrevious();
    }
}
