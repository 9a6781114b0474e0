/*
 * Sets a LayoutFactory on a LayoutInflater through one strategy picked once at class load by SDK
 * level. Lollipop and up use LayoutInflaterApi21, Honeycomb and up use LayoutInflaterApi11, and
 * older releases use LayoutInflaterBase. Each Impl subclass overrides setFactory without calling
 * super, so only one helper runs per call.
 */
package app.core;

import android.os.Build;
import android.view.LayoutInflater;

public class LayoutInflaterCompat {

    interface FactoryImpl {
        void setFactory(LayoutInflater inflater, LayoutFactory factory);
    }

    static class BaseImpl implements FactoryImpl {
        @Override
        public void setFactory(LayoutInflater inflater, LayoutFactory factory) {
            LayoutInflaterBase.setFactory(inflater, factory);
        }
    }

    static class Api11Impl extends BaseImpl {
        @Override
        public void setFactory(LayoutInflater inflater, LayoutFactory factory) {
            LayoutInflaterApi11.setFactory(inflater, factory);
        }
    }

    static class Api21Impl extends Api11Impl {
        @Override
        public void setFactory(LayoutInflater inflater, LayoutFactory factory) {
            LayoutInflaterApi21.setFactory(inflater, factory);
        }
    }

    static FactoryImpl impl;
    static {
        final int api = Build.VERSION.SDK_INT;
        // Checks run from the highest level down; on API 19 the first test fails and the second
        // picks Api11Impl.
        if (api >= Build.VERSION_CODES.LOLLIPOP) {
            impl = new Api21Impl();
        } else if (api >= Build.VERSION_CODES.HONEYCOMB) {
            impl = new Api11Impl();
        } else {
            impl = new BaseImpl();
        }
    }

    public static void setFactory(LayoutInflater inflater, LayoutFactory factory) {
        impl.setFactory(inflater, factory);
    }

}
