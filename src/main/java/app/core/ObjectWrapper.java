/*
 * Keeps a wrapped object for subclasses and offers static helpers that lay out ints, UUIDs and
 * char arrays as little-endian byte arrays.
 */
package app.core;

import java.util.UUID;

public class ObjectWrapper<T> {
	T wrapped;

	/**
	 * Subclasses must pass a non-null object here, while the public no-argument constructor leaves
	 * it null.
	 */
	ObjectWrapper(T wrapped) {
		if (wrapped == null) {
			throw new IllegalArgumentException("Wrapped Object can not be null.");
		}
		this.wrapped = wrapped;
	}

	public ObjectWrapper() {
	}

	public static byte[] intToBytes(int value) {
		byte[] bytes = new byte[4];
		int i = 0;
		int offset = i * 8;
		// Lowest byte comes first: 0x12345678 becomes 78 56 34 12.
		bytes[i] = (byte) ((value >> offset) & 0xFF);

		i = 1;
		offset = i * 8;
		bytes[i] = (byte) ((value >> offset) & 0xFF);

		i = 2;
		offset = i * 8;
		bytes[i] = (byte) ((value >> offset) & 0xFF);

		i = 3;
		offset = i * 8;
		bytes[i] = (byte) ((value >> offset) & 0xFF);
		return bytes;
	}
	public static byte[] uuidToBytes(UUID uuid){
		byte[] buffer = new byte[16];

		long msb = uuid.getMostSignificantBits();
		long lsb = uuid.getLeastSignificantBits();
		for(int i =0; i< 8 ;i++)
			buffer[i] = (byte) (msb >>> 8 * (7 - i));
		for(int i =8;i< 16; i++)
			buffer[i] = (byte) (lsb >>> 8 * (7 - i ));
		byte[] buffer1 = new byte[8];
		buffer1[0] = buffer[0];
		buffer1[1] = buffer[1];
		buffer1[2] = buffer[2];
		buffer1[3] = buffer[3];
		buffer1[4] = buffer[4];
		buffer1[5] = buffer[5];
		buffer1[6] = buffer[6];
		buffer1[7] = buffer[7];

		// Reverses bytes 0-3 and swaps 4-5 and 6-7, giving the layout where the first three UUID
		// fields are little-endian.
		buffer[0] = buffer1[3];
		buffer[1] = buffer1[2];
		buffer[2] = buffer1[1];
		buffer[3] = buffer1[0];
		buffer[4] = buffer1[5];
		buffer[5] = buffer1[4];
		buffer[6] = buffer1[7];
		buffer[7] = buffer1[6];
		return buffer;
	}
	public static byte[] charsToBytes(char[] chars){
		byte[] b = new byte[(chars.length<<1)];
		for(int i=0; i<chars.length; i++){
			char c = chars[i];
			byte[] bt_s = {
					(byte) c,
					(byte) (c >> 8),
			};
			// Each char becomes two bytes, low byte first; 'A' (0x41) gives 41 00.
			b[i<< 1] = bt_s[0];
			b[(i<<1)+1] = bt_s[1];
		}
		return b;
	}
}
