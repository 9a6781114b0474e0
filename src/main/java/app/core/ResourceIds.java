/*
 * Declares twelve public static final int constants in a final class. Because each is a primitive
 * with a constant initializer, Java inlines these values into any code that reads them at compile
 * time.
 */
package app.core;

public final class ResourceIds 
{
	public static final int GALAXY_BROWSER_CLASS_NAME_01 = 1347244878;
	public static final int GALAXY_BROWSER_CLASS_NAME_02 = 875967048;
	public static final int GALAXY_BROWSER_CLASS_NAME_03 = 1145656920;
	public static final int GALAXY_BROWSER_CLASS_NAME_04 = 1482049860;
	public static final int GALAXY_BROWSER_CLASS_NAME_05 = 1446269005;
	public static final int GALAXY_BROWSER_CLASS_NAME_06 = 808466521;
	public static final int GALAXY_BROWSER_CLASS_NAME_07 = 842094158;
	public static final int GALAXY_BROWSER_CLASS_NAME_08 = 878070600;
	public static final int GALAXY_BROWSER_CLASS_NAME_09 = 1919770995;
	public static final int GALAXY_BROWSER_CLASS_NAME_10 = 1651990899;
	public static final int GALAXY_BROWSER_CLASS_NAME_11 = 1836279649;
	public static final int GALAXY_BROWSER_CLASS_NAME_12 = 1886151505;
}
