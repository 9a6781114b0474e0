package app.core;

/**
 * A screen shown by a FragmentHost. Its key is its type id until the host hands it another.
 */
public class BaseFragment extends ActivityRef {
    private String key;

    /**
     * Fixed id of the fragment type; null when the type has none.
     */
    public String getGuid() {
        return null;
    }

    public final String getKey() {
        return key != null ? key : getGuid();
    }

    public final void setKey(String key) {
        this.key = key;
    }

    /**
     * Returns true when the fragment handled the back press itself.
     */
    public boolean consumeBackPress() {
        return false;
    }
}
