/*
 * Calls PopupWindow's setWindowLayoutType through reflection. The method is looked up once and
 * cached. If the lookup or the call fails, the error is swallowed and the popup is left as it was.
 */
package app.core;

import android.widget.PopupWindow;

import java.lang.reflect.Method;

class PopupLayoutCompat {
	private static Method setLayoutTypeMethod;
	private static boolean lookupDone = false;

	static void setWindowLayoutType(PopupWindow popupWindow, int layoutType) {
		if (!lookupDone) {
			try {
				Class<?> cls = PopupWindow.class;
				setLayoutTypeMethod = cls.getDeclaredMethod(
						"setWindowLayoutType", Integer.TYPE);
				setLayoutTypeMethod.setAccessible(true);
			} catch (Exception e) {
			}
			// Set even when the lookup fails, so it is not retried and later calls do nothing.
			lookupDone = true;
		}
		if (setLayoutTypeMethod != null) {
			try {
				setLayoutTypeMethod.invoke(popupWindow, layoutType);
			} catch (Exception e) {
			}
		}
	}
}
