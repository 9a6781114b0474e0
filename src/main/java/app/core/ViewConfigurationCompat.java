/*
 * Answers whether the device has a permanent menu key through an implementation picked once, when
 * the class loads, from the SDK level. Below HONEYCOMB the answer is always true. From HONEYCOMB
 * up to but not including ICE_CREAM_SANDWICH it is always false. From ICE_CREAM_SANDWICH on, the
 * API 14 helper is queried with the given configuration.
 */
package app.core;

import android.os.Build;
import android.view.ViewConfiguration;

public class ViewConfigurationCompat {
	static interface ViewConfigurationCompatImpl {
		public boolean hasPermanentMenuKey(ViewConfiguration config);
	}

	public static boolean hasPermanentMenuKey(ViewConfiguration config) {
		return impl.hasPermanentMenuKey(config);
	}

	/**
	 * Set only in the static block that follows. Java runs the static initializer before
	 * hasPermanentMenuKey's first call, so impl is assigned by then.
	 */
	static ViewConfigurationCompatImpl impl;

	static {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
			impl = new ViewConfigurationCompatApi14();
		} else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			impl = new ViewConfigurationCompatApi11();
		} else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
			impl = new ViewConfigurationCompatApi8();
		} else {
			impl = new ViewConfigurationCompatBase();
		}
	}

	static class ViewConfigurationCompatApi14 extends
			ViewConfigurationCompatApi11 {
		@Override
		public boolean hasPermanentMenuKey(ViewConfiguration config) {
			return ViewConfigurationApi14Helper.hasPermanentMenuKey(config);
		}
	}

	static class ViewConfigurationCompatApi11 extends
			ViewConfigurationCompatApi8 {
		@Override
		public boolean hasPermanentMenuKey(ViewConfiguration config) {
			return false;
		}
	}

	/**
	 * Adds nothing, so FROYO up to but not including HONEYCOMB still gets the base answer of true.
	 * For example, SDK 10 returns true.
	 */
	static class ViewConfigurationCompatApi8 extends
			ViewConfigurationCompatBase {
	}

	static class ViewConfigurationCompatBase implements
			ViewConfigurationCompatImpl {
		@Override
		public boolean hasPermanentMenuKey(ViewConfiguration config) {
			return true;
		}
	}
}
