package app.core;

/**
 * Compat wrapper of one accessibility node.
 */
class NodeInfoCompat {

    Object unwrap() {
        return null;
    }
}
