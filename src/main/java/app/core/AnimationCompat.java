package app.core;

/**
 * Stand-in for a view property animation: its calls change nothing and return the same object.
 */
class AnimationCompat {

    AnimationCompat alpha(float value) {
        return this;
    }

    AnimationCompat translationY(float value) {
        return this;
    }

    AnimationCompat setListener(BaseAnimatorListener listener) {
        return this;
    }
}
