package app.core;

import android.os.Build;

public class MetaStateHelper {

    static MetaStateImpl impl;

    static {
        // The implementation is chosen once, at class load, from the running platform version.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            impl = new Api17Impl();
        } else {
            impl = new BaseImpl();
        }
    }

    interface MetaStateImpl {
        int normalizeMetaState(int metaState, int supportedModifiers);
    }

    static class BaseImpl implements MetaStateImpl {

        @Override
        public int normalizeMetaState(int metaState, int supportedModifiers) {
            // Below API 17, supportedModifiers is ignored and only the 0x800000 bit is cleared.
            return metaState & ~0x800000;
        }
    }

    static class Api17Impl implements MetaStateImpl {

        @Override
        public int normalizeMetaState(int metaState, int supportedModifiers) {
            return GravityUtil.absoluteGravity(metaState, supportedModifiers);
        }
    }

    public static int normalizeMetaState(int metaState, int supportedModifiers) {
        return impl.normalizeMetaState(metaState, supportedModifiers);
    }
}
