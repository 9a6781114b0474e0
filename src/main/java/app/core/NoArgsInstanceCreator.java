/*
 * Creates instances of a raw class through InstanceAllocator without calling a constructor. Any
 * failure is reported as an unchecked exception that names the requested type.
 */
package app.core;

import java.lang.reflect.Type;

final class NoArgsInstanceCreator implements ObjectConstructor {
	private Type type;
	private Class rawType;
	private ConstructorConstructor constructorConstructor;
	private final InstanceAllocator unsafeAllocator;

	NoArgsInstanceCreator(ConstructorConstructor constructorConstructor, Class rawType, Type type) {
		this.constructorConstructor = constructorConstructor;
		this.rawType = rawType;
		this.type = type;
		// One allocator per creator, reused by every newInstance() call.
		this.unsafeAllocator = InstanceAllocator.create();
	}

	@Override
	public final Object newInstance() {
		try {
			// Any allocation exception becomes a RuntimeException that keeps the cause and
			// suggests registering an InstanceCreator with Gson.
			return this.unsafeAllocator.allocate(this.rawType);
		} catch (Exception e) {
			throw new RuntimeException(
					(new StringBuilder("Unable to invoke no-args constructor for "))
							.append(this.type)
							.append(". ")
							.append("Register an InstanceCreator with Gson for this type may fix this problem.")
							.toString(), e);
		}
	}
}
