package unnamed;

import static org.junit.Assert.fail;

import java.util.function.BooleanSupplier;

import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

import com.bralevel.ui.MainMenu;

/**
 * Starts the real MIDlet once in the test JVM, in MicroEmulator, and presses its keys.
 */
public final class Emulator {
    private static boolean started;

    public static synchronized void start() {
        if (!started) {
            started = true;
            Headless.main(new String[] {"--rms", "memory", "--appclassloader", "system",
                    "com.bralevel.ui.HajjMidlet"});
            await(() -> current() instanceof MainMenu);
        }
    }

    public static Screen current() {
        return Platform.getInstance().getCurrent();
    }

    public static boolean running(final Form form) {
        return form.covered != null;
    }

    /** Presses a key as the emulator does: -1 up, -2 down, -3 left, -4 right, -5 fire, -6, -7 soft keys. */
    public static void key(final int code) {
        MIDletBridge.getMIDletAccess().getDisplayAccess().keyPressed(code);
    }

    public static void await(final BooleanSupplier condition) {
        final long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
