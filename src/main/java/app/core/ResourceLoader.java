/*
 * Factory that builds a JsonAdapter for a given type using a JsonMapper.
 */
package app.core;

public interface ResourceLoader {
	<T> JsonAdapter<T> create(JsonMapper mapper, TypeToken<T> type);
}
