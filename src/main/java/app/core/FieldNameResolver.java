/*
 * Turns a reflected Field into a name string; implementations choose the mapping.
 */
package app.core;

import java.lang.reflect.Field;

public interface FieldNameResolver {
    String resolveName(Field field);
}
