/*
 * Abstract writer of OutgoingMessage objects, plus a shared static MessageFactory slot.
 */
package app.core;

import java.io.IOException;

public abstract class MessageWriter {
    public static MessageFactory factory;

    public abstract void write(OutgoingMessage outgoingMessage) throws IOException;
}
