/*
 * Wraps a target object and forwards five setters to an implementation picked once from the SDK
 * level. Below ICE_CREAM_SANDWICH every setter does nothing. API 14 adds index, offset and the
 * enabled flag. API 15 adds minimum and maximum. API 16 inherits everything from 15. Equality and
 * hashing depend only on the wrapped target.
 */
package app.core;

import android.os.Build;

public class ViewPropertyCompat {
	/**
	 * Shared by all instances; only the target differs between wrappers.
	 */
	private static ViewPropertyCompatImpl impl;
	private final Object target;

	static {
		final int version = Build.VERSION.SDK_INT;
		if (version >= Build.VERSION_CODES.JELLY_BEAN) {
			impl = new ViewPropertyCompatApi16();
		} else if (version >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
			impl = new ViewPropertyCompatApi15();
		} else if (version >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
			impl = new ViewPropertyCompatApi14();
		} else {
			impl = new ViewPropertyCompatBase();
		}
	}

	/**
	 * A null target is accepted. hashCode and equals both handle it, while what the helpers do
	 * with null is up to them.
	 */
	public ViewPropertyCompat(Object target) {
		this.target = target;
	}

	// available from api 14

	public void setEnabledFlag(boolean value) {
		impl.setEnabledFlag(target, value);
	}

	public void setIndex(int idx) {
		impl.setIndex(target, idx);
	}

	public void setOffset(int offset) {
		impl.setOffset(target, offset);
	}

	// available from api 15

	public void setMinimum(int value) {
		// On API 14 this still does nothing, because ViewPropertyCompatApi14 inherits the empty
		// base version.
		impl.setMinimum(target, value);
	}

	public void setMaximum(int value) {
		impl.setMaximum(target, value);
	}

	// region override
	@Override
	public int hashCode() {
		// Returns 0 for a null target, so all wrappers of null share one hash, matching equals,
		// which treats two null targets as equal.
		if (target == null) {
			return 0;
		}
		return target.hashCode();
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// Compares exact classes, so an instance of a subclass is never equal to a plain
		// ViewPropertyCompat, even when both wrap the same target.
		if (getClass() != obj.getClass())
			return false;
		ViewPropertyCompat other = (ViewPropertyCompat) obj;
		if (target == null) {
			if (other.target != null)
				return false;
		} else if (!target.equals(other.target))
			return false;
		return true;
	}

	// endregion

	// region inner classes
	interface ViewPropertyCompatImpl {
		public void setMinimum(Object target, int value);

		public void setMaximum(Object target, int value);

		public void setIndex(Object target, int index);

		public void setOffset(Object target, int offset);

		public void setEnabledFlag(Object target, boolean value);
	}

	/**
	 * Every method is empty, so calls made on levels below ICE_CREAM_SANDWICH have no effect.
	 */
	static class ViewPropertyCompatBase implements ViewPropertyCompatImpl {

		@Override
		public void setIndex(Object target, int index) {
		}

		@Override
		public void setOffset(Object target, int offset) {
		}

		@Override
		public void setEnabledFlag(Object target, boolean value) {
		}

		@Override
		public void setMinimum(Object target, int value) {

		}

		@Override
		public void setMaximum(Object target, int value) {

		}

	}

	static class ViewPropertyCompatApi14 extends ViewPropertyCompatBase {
		@Override
		public void setIndex(Object target, int index) {
			ViewPropertyApi14Helper.setIndex(target, index);
		}

		@Override
		public void setOffset(Object target, int offset) {
			ViewPropertyApi14Helper.setOffset(target, offset);
		}

		@Override
		public void setEnabledFlag(Object target, boolean value) {
			ViewPropertyApi14Helper.setEnabledFlag(target, value);
		}
	}

	static class ViewPropertyCompatApi15 extends ViewPropertyCompatApi14 {
		@Override
		public void setMinimum(Object target, int value) {
			ViewPropertyApi15Helper.setMinimum(target, value);
		}

		@Override
		public void setMaximum(Object target, int value) {
			ViewPropertyApi15Helper.setMaximum(target, value);
		}
	}

	/**
	 * Adds nothing; JELLY_BEAN and later use the API 15 behaviour unchanged.
	 */
	static class ViewPropertyCompatApi16 extends ViewPropertyCompatApi15 {

	}

	// endregion
}
