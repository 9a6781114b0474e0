package app.core;

import static org.junit.Assert.fail;

import com.sun.net.httpserver.HttpServer;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import o.stub.AccountServiceStandIn;

/**
 * Shared test wiring: fresh app singletons, the account stand-in on loopback, the launcher, and
 * waiting while the main looper runs the tasks' results.
 */
final class TestSupport {
    private static HttpServer accountService;

    private TestSupport() {
    }

    /**
     * Forgets the singletons that an earlier test loaded, so each test reads its own app files.
     */
    static void resetApp() throws Exception {
        set(AccountStore.class, "instance", newInstance(AccountStore.class));
        for (Class<?> type : new Class<?>[] {AppPreferences.class, AppSettings.class, ConnectionManager.class, NvrRegistry.class}) {
            set(type, "instance", null);
        }
    }

    /**
     * Starts the account stand-in once and points the service client at it.
     */
    static void startAccountService() throws Exception {
        if (accountService == null) {
            accountService = AccountServiceStandIn.start(0);
        }
        o.Ἰ.baseUrl = "http://127.0.0.1:" + accountService.getAddress().getPort();
    }

    static StartActivity start() {
        return Robolectric.buildActivity(StartActivity.class).setup().get();
    }

    /**
     * Runs the main looper until the condition holds, for at most ten seconds.
     */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500; i++) {
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) return;
            Thread.sleep(20);
        }
        fail("condition not reached");
    }

    private static Object newInstance(Class<?> type) throws Exception {
        java.lang.reflect.Constructor<?> constructor = type.getDeclaredConstructor();
        constructor.setAccessible(true);
        return constructor.newInstance();
    }

    private static void set(Class<?> type, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }
}
