/*
 * Hands out one fixed JsonAdapter for exactly one class and returns null for every other type.
 */
package app.core;

final class SingleTypeAdapterFactory implements ResourceLoader {
    private Class type;
    private JsonAdapter typeAdapter;

    SingleTypeAdapterFactory(Class t, JsonAdapter typeAdapter) {
        type = t;
        this.typeAdapter = typeAdapter;
    }

    @Override
    public final String toString() {
        return "Factory[type=" + type.getName() + ",adapter=" + typeAdapter + "]";
    }

    @Override
    public final <T> JsonAdapter<T> create(JsonMapper jsonMapper, TypeToken<T> typeToken) {
        // Compares raw classes by identity, so subclasses and interfaces of type also get null.
        return typeToken.rawType == type ? typeAdapter : null;
    }
}
