/*
 * Declares a checked exception type that adds no fields or methods to Exception.
 */
package app.core;

public final class NvrException extends Exception
{
}
