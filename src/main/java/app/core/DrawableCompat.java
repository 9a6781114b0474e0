/*
 * Routes drawable calls to a DrawableCompatImpl picked once, when the class loads, from the device
 * SDK level. Each static method forwards to that single instance. The implementations form a chain
 * of subclasses, so each level inherits every behaviour it does not override. Below HONEYCOMB,
 * jumping state, mirroring and hotspots do nothing, and isAutoMirrored reports false. Tinting goes
 * through a base helper until LOLLIPOP, where a platform helper takes over.
 */
package app.core;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;

public class DrawableCompat {
	/**
	 * Assigned only by the static initializer below and never changed afterwards, so every call in
	 * the process shares the same implementation.
	 */
	static DrawableCompatImpl IMPL;

	static {
		final int version = Build.VERSION.SDK_INT;

		// Each branch is a lower bound, so the checks go from highest to lowest. For example, SDK
		// 22 fails the check for M (23) and gets Api22.
		if (version >= Build.VERSION_CODES.M) {
			IMPL = new DrawableCompatApi23();
		} else if (version >= Build.VERSION_CODES.LOLLIPOP_MR1) {
			IMPL = new DrawableCompatApi22();
		} else if (version >= Build.VERSION_CODES.LOLLIPOP) {
			IMPL = new DrawableCompatApi21();
		} else if (version >= Build.VERSION_CODES.KITKAT) {
			IMPL = new DrawableCompatApi19();
		} else if (version >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
			IMPL = new DrawableCompatApi17();
		} else if (version >= Build.VERSION_CODES.HONEYCOMB) {
			IMPL = new DrawableCompatApi11();
		} else {
			IMPL = new DrawableCompatBase();
		}
	}

	/**
	 * Like every static method here, this adds no logic of its own, so the result depends entirely
	 * on which subclass IMPL holds.
	 */
	public static void jumpToCurrentState(Drawable drawable) {
		IMPL.jumpToCurrentState(drawable);
	}

	public static void setAutoMirrored(Drawable drawable, boolean mirrored) {
		IMPL.setAutoMirrored(drawable, mirrored);
	}

	public static boolean isAutoMirrored(Drawable drawable) {
		return IMPL.isAutoMirrored(drawable);
	}

	public static void setHotspot(Drawable drawable, float x, float y) {
		IMPL.setHotspot(drawable, x, y);
	}

	public static void setHotspotBounds(Drawable drawable, int left, int top,
			int right, int bottom) {
		IMPL.setHotspotBounds(drawable, left, top, right, bottom);
	}

	public static void setTint(Drawable drawable, int tint) {
		IMPL.setTint(drawable, tint);
	}

	public static void setTintList(Drawable drawable, ColorStateList tint) {
		IMPL.setTintList(drawable, tint);
	}

	public static void setTintMode(Drawable drawable, PorterDuff.Mode tintMode) {
		IMPL.setTintMode(drawable, tintMode);
	}

	public static Drawable wrapDrawable(Drawable drawable) {
		return IMPL.wrapDrawable(drawable);
	}

	interface DrawableCompatImpl {
		public void jumpToCurrentState(Drawable drawable);

		public void setAutoMirrored(Drawable drawable, boolean mirrored);

		public boolean isAutoMirrored(Drawable drawable);

		public void setHotspot(Drawable drawable, float x, float y);

		public void setHotspotBounds(Drawable drawable, int left, int top,
				int right, int bottom);

		public void setTint(Drawable drawable, int tint);

		public void setTintList(Drawable drawable, ColorStateList tint);

		public void setTintMode(Drawable drawable, PorterDuff.Mode tintMode);

		public Drawable wrapDrawable(Drawable drawable);
	}

	/**
	 * Fallback for SDK levels below HONEYCOMB. Jumping state, mirroring and both hotspot setters
	 * ignore their arguments. Tint calls and wrapping are still handed to
	 * DrawableCompatBaseHelper.
	 */
	static class DrawableCompatBase implements DrawableCompatImpl {
		@Override
		public void jumpToCurrentState(Drawable drawable) {
		}

		@Override
		public void setAutoMirrored(Drawable drawable, boolean mirrored) {
		}

		@Override
		public boolean isAutoMirrored(Drawable drawable) {
			return false;
		}

		@Override
		public void setHotspot(Drawable drawable, float x, float y) {
		}

		@Override
		public void setHotspotBounds(Drawable drawable, int left, int top,
				int right, int bottom) {
		}

		@Override
		public void setTint(Drawable drawable, int tint) {
			DrawableCompatBaseHelper.setTint(drawable, tint);
		}

		@Override
		public void setTintList(Drawable drawable, ColorStateList tint) {
			DrawableCompatBaseHelper.setTintList(drawable, tint);
		}

		@Override
		public void setTintMode(Drawable drawable, PorterDuff.Mode tintMode) {
			DrawableCompatBaseHelper.setTintMode(drawable, tintMode);
		}

		@Override
		public Drawable wrapDrawable(Drawable drawable) {
			return DrawableCompatBaseHelper.wrapForTinting(drawable);
		}
	}

	/**
	 * Overrides only jumpToCurrentState and wrapDrawable. Mirroring and hotspots remain no-ops,
	 * and tinting still uses the base helper.
	 */
	static class DrawableCompatApi11 extends DrawableCompatBase {
		@Override
		public void jumpToCurrentState(Drawable drawable) {
			DrawableCompatHoneycombHelper.jumpToCurrentState(drawable);
		}

		@Override
		public Drawable wrapDrawable(Drawable drawable) {
			return DrawableCompatHoneycombHelper.wrapForTinting(drawable);
		}
	}

	/**
	 * Adds nothing, so JELLY_BEAN_MR1 up to but not including KITKAT behaves exactly like the
	 * HONEYCOMB level.
	 */
	static class DrawableCompatApi17 extends DrawableCompatApi11 {
	}

	/**
	 * Takes mirroring and wrapping from the KitKat helper, and inherits jumpToCurrentState from
	 * the HONEYCOMB level.
	 */
	static class DrawableCompatApi19 extends DrawableCompatApi17 {
		@Override
		public void setAutoMirrored(Drawable drawable, boolean mirrored) {
			DrawableCompatKitKatHelper.setAutoMirrored(drawable, mirrored);
		}

		@Override
		public boolean isAutoMirrored(Drawable drawable) {
			return DrawableCompatKitKatHelper.isAutoMirrored(drawable);
		}

		@Override
		public Drawable wrapDrawable(Drawable drawable) {
			return DrawableCompatKitKatHelper.wrapForTinting(drawable);
		}
	}

	/**
	 * Sends hotspots, all three tint setters and wrapping to the Lollipop helper, while mirroring
	 * and jumpToCurrentState come from lower levels.
	 */
	static class DrawableCompatApi21 extends DrawableCompatApi19 {
		@Override
		public void setHotspot(Drawable drawable, float x, float y) {
			DrawableCompatLollipopHelper.setHotspot(drawable, x, y);
		}

		@Override
		public void setHotspotBounds(Drawable drawable, int left, int top,
				int right, int bottom) {
			DrawableCompatLollipopHelper.setHotspotBounds(drawable, left, top, right, bottom);
		}

		@Override
		public void setTint(Drawable drawable, int tint) {
			DrawableCompatLollipopHelper.setTint(drawable, tint);
		}

		@Override
		public void setTintList(Drawable drawable, ColorStateList tint) {
			DrawableCompatLollipopHelper.setTintList(drawable, tint);
		}

		@Override
		public void setTintMode(Drawable drawable, PorterDuff.Mode tintMode) {
			DrawableCompatLollipopHelper.setTintMode(drawable, tintMode);
		}

		@Override
		public Drawable wrapDrawable(Drawable drawable) {
			return DrawableCompatLollipopHelper.wrapForTinting(drawable);
		}
	}

	/**
	 * Changes only wrapDrawable. For example, SDK 22 tints through the Lollipop helper but wraps
	 * through the LollipopMr1 helper.
	 */
	static class DrawableCompatApi22 extends DrawableCompatApi21 {
		@Override
		public Drawable wrapDrawable(Drawable drawable) {
			return DrawableCompatLollipopMr1Helper.wrapForTinting(drawable);
		}
	}

	/**
	 * Adds nothing, so M and later behave exactly like SDK 22.
	 */
	static class DrawableCompatApi23 extends DrawableCompatApi22 {
	}
}
