package app.core;

/**
 * A loader kept by a host under its id.
 */
public class LoaderInfo extends FeatureFlag {
    String id;
    BaseHost<?> host;
    boolean retaining;

    void destroy() {
        host = null;
    }
}
