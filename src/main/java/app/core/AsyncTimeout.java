package app.core;

import java.io.IOException;

/**
 * A timeout watched by a background thread while an operation runs.
 */
public class AsyncTimeout extends Timeout {

    final void enter() { }

    final void exit(boolean throwOnTimeout) { }

    final IOException exitWithError(IOException cause) { return cause; }
}
