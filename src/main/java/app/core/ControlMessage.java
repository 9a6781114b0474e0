package app.core;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.UUID;

/**
 * One message of the NVR protocol: a list of named, typed fields. On the wire a field is its id
 * followed by its value; the id comes from the name and the type (see idOf), so a reader finds a
 * field by name and type without the name ever being sent.
 */
public final class ControlMessage {

    /**
     * Wire types of a field; the type is also the low byte of the field id.
     */
    public enum FieldType {
        NPFT_BYTE(1), NPFT_SHORT(2), NPFT_INT(3), NPFT_LONGLONG(4), NPFT_DOUBLE(5), NPFT_GUID(6),
        NPFT_UNI_STRING(7), NPFT_VARIABLESIZE(8);

        public final byte value;

        FieldType(int value) {
            this.value = (byte) value;
        }
    }

    /**
     * One field: wire id, type, value size in bytes and value.
     */
    public static final class ControlField {
        public int id;
        public byte type;
        public int size;
        public Object value;
    }

    public ArrayList<ControlField> fields = new ArrayList<ControlField>();
    public int count;

    /**
     * The wire id of a field: the name's hash above the type byte. Both ends use this rule.
     */
    public static int idOf(String name, byte type) {
        return (name.hashCode() << 8) | (type & 0xFF);
    }

    /**
     * Adds a field; value is a number or its text for the number types, a String or char[] for
     * text, a Byte for bytes and a byte[] for variable-size data.
     */
    public void put(String name, int size, Object value, byte type) {
        ControlField field = new ControlField();
        field.id = idOf(name, type);
        field.type = type;
        field.size = size;
        field.value = value;
        fields.add(field);
        count++;
    }

    public void put(String name, String value) {
        put(name, value.length() * 2, value, FieldType.NPFT_UNI_STRING.value);
    }

    public void put(String name, int value) {
        put(name, 4, String.valueOf(value), FieldType.NPFT_INT.value);
    }

    /**
     * Adds a flag: a byte field set to 1.
     */
    public void put(String name) {
        put(name, 1, (byte) 1, FieldType.NPFT_BYTE.value);
    }

    public ControlField getField(String name, FieldType type) {
        int id = idOf(name, type.value);
        for (ControlField field : fields) {
            if (field.id == id)
                return field;
        }
        return null;
    }

    private Object get(String name, FieldType type) {
        ControlField field = getField(name, type);
        return field == null ? null : field.value;
    }

    public Byte getByte(String name) {
        return (Byte) get(name, FieldType.NPFT_BYTE);
    }

    public Integer getInt(String name) {
        return (Integer) get(name, FieldType.NPFT_INT);
    }

    public Long getLong(String name) {
        return (Long) get(name, FieldType.NPFT_LONGLONG);
    }

    public Double getDouble(String name) {
        return (Double) get(name, FieldType.NPFT_DOUBLE);
    }

    public UUID getUuid(String name) {
        return (UUID) get(name, FieldType.NPFT_GUID);
    }

    public String getString(String name) {
        return (String) get(name, FieldType.NPFT_UNI_STRING);
    }

    public byte[] getBytes(String name) {
        return (byte[]) get(name, FieldType.NPFT_VARIABLESIZE);
    }

    /**
     * Reads the fields of a message body (little-endian, laid out as CameraSocketClient sends
     * them). Stops with false at an unknown type or a truncated field; fields read so far stay.
     */
    public boolean parse(byte[] data, int length) {
        ByteBuffer in = ByteBuffer.wrap(data, 0, length).order(ByteOrder.LITTLE_ENDIAN);
        try {
            while (in.remaining() >= 4) {
                ControlField field = new ControlField();
                field.id = in.getInt();
                field.type = (byte) field.id;
                switch (field.type) {
                    case 1: field.size = 1; field.value = in.get(); break;
                    case 2: field.size = 2; field.value = in.getShort(); break;
                    case 3: field.size = 4; field.value = in.getInt(); break;
                    case 4: field.size = 8; field.value = in.getLong(); break;
                    case 5: field.size = 8; field.value = in.getDouble(); break;
                    case 6: {
                        // GUID layout: the first three groups little-endian, the last 8 bytes as is.
                        long msb = ((long) in.getInt() << 32) | ((in.getShort() & 0xFFFFL) << 16)
                                | (in.getShort() & 0xFFFFL);
                        long lsb = in.order(ByteOrder.BIG_ENDIAN).getLong();
                        in.order(ByteOrder.LITTLE_ENDIAN);
                        field.size = 16;
                        field.value = new UUID(msb, lsb);
                        break;
                    }
                    case 7:
                    case 8: {
                        byte[] bytes = new byte[in.getInt()];
                        in.get(bytes);
                        field.size = bytes.length;
                        field.value = field.type == 8 ? bytes : new String(bytes, StandardCharsets.UTF_16LE);
                        break;
                    }
                    default:
                        return false;
                }
                fields.add(field);
                count++;
            }
        } catch (RuntimeException e) {
            return false;
        }
        return true;
    }
}
