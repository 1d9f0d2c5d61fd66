// Stand-in for SpringForce of the support library's support-dynamic-animation, which the registries
// do not serve. Its AndroidX successor is served but needs androidx.core, which clashes with support
// 28. Only the members the app calls; see SpringAnimation.
package android.support.animation;

public final class SpringForce {

    public static final float STIFFNESS_LOW = 200f;
    public static final float DAMPING_RATIO_HIGH_BOUNCY = 0.2f;

    float finalPosition;
    float stiffness = 1500f;   // the library's STIFFNESS_MEDIUM
    float dampingRatio = 0.5f; // the library's DAMPING_RATIO_MEDIUM_BOUNCY

    public SpringForce setFinalPosition(float finalPosition) {
        this.finalPosition = finalPosition;
        return this;
    }

    public SpringForce setStiffness(float stiffness) {
        this.stiffness = stiffness;
        return this;
    }

    public SpringForce setDampingRatio(float dampingRatio) {
        this.dampingRatio = dampingRatio;
        return this;
    }
}
