/*
 * Contract for the container that keeps shared values by key and switches between fragments.
 */
package app.core;

public interface FragmentHost {
	Object getValue(String key);
	void putValue(String key, Object value);
	void showFragment(BaseFragment fragment);
	void goBack();
}
