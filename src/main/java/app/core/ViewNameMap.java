package app.core;

/**
 * View names of a shared-element transition.
 */
public class ViewNameMap {
}
