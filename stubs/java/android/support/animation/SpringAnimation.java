// Stand-in for SpringAnimation of the support library's support-dynamic-animation, which the
// registries do not serve (its AndroidX successor needs androidx.core, which clashes with support
// 28). A ValueAnimator drives a damped spring (unit mass, starting at rest from the property's
// current value) toward the SpringForce's final position, until it settles. Only the members the
// app calls.
package android.support.animation;

import android.animation.ValueAnimator;
import android.view.View;

public final class SpringAnimation {

    public abstract static class ViewProperty {
        abstract float get(View view);

        abstract void set(View view, float value);
    }

    public static final ViewProperty Y = new ViewProperty() {
        float get(View view) {
            return view.getY();
        }

        void set(View view, float value) {
            view.setY(value);
        }
    };

    public static final ViewProperty Z = new ViewProperty() {
        float get(View view) {
            return view.getZ();
        }

        void set(View view, float value) {
            view.setZ(value);
        }
    };

    // At rest once within 0.75 px of the end and slower than 0.75 * 62.5 px/s, as in the library.
    private static final float VALUE_THRESHOLD = 0.75f;
    private static final float VELOCITY_THRESHOLD = VALUE_THRESHOLD * 62.5f;
    private static final float STEP = 0.001f; // seconds

    private final View view;
    private final ViewProperty property;
    private SpringForce spring;

    public SpringAnimation(View view, ViewProperty property) {
        this.view = view;
        this.property = property;
    }

    public SpringAnimation setSpring(SpringForce spring) {
        this.spring = spring;
        return this;
    }

    public void start() {
        final float end = spring.finalPosition;
        final float k = spring.stiffness;
        final float c = 2 * spring.dampingRatio * (float) Math.sqrt(k);
        final float[] state = {property.get(view) - end, 0f, 0f}; // offset, velocity, seconds run
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(60_000);
        animator.addUpdateListener(a -> {
            float now = a.getCurrentPlayTime() / 1000f;
            while (state[2] < now) {
                state[1] += (-k * state[0] - c * state[1]) * STEP;
                state[0] += state[1] * STEP;
                state[2] += STEP;
            }
            if (Math.abs(state[0]) < VALUE_THRESHOLD && Math.abs(state[1]) < VELOCITY_THRESHOLD) {
                property.set(view, end);
                a.cancel();
            } else {
                property.set(view, end + state[0]);
            }
        });
        animator.start();
    }
}
