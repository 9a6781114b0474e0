package app.core;

/**
 * Owner of a value animation, told of each animation frame.
 */
class AnimationController {

    void update() {
    }
}
