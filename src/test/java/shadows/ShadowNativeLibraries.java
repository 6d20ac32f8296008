// Stand-in for the native libraries of the Landi TMS and modem bridges ("eptand_jni"), of
// KWKeyUtils ("KWKeyUtils") and of the scan head (GPIO and serial port): Robolectric shadows.
package shadows;

import java.io.FileDescriptor;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.lang.reflect.Field;
import java.security.MessageDigest;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

/**
 * Robolectric shadows that stand in for the native libraries the app loads and that can't be had
 * here, on Arm and x86 alike. Each replaces the class initialiser that loads the library (keeping
 * the rest of what it sets up) and the native methods the app calls. Register them with
 * ShadowSmartPosJni in robolectric.properties (shadows=...) or @Config.
 */
public final class ShadowNativeLibraries {
    private ShadowNativeLibraries() {
    }

    /** The Landi TMS bridge (library "eptand_jni"): nothing else in the initialiser. */
    @Implements(className = "terminal.tms.TmsNativeBridge", isInAndroidSdk = false)
    public static class ShadowTmsNativeBridge {
        @Implementation
        protected static void __staticInitializer__() {
        }
    }

    /** The Landi modem bridge (library "eptand_jni"): the initialiser also makes the instance. */
    @Implements(className = "app.reader2.ModemDevice", isInAndroidSdk = false)
    public static class ShadowModemDevice {
        @Implementation
        protected static void __staticInitializer__() throws ReflectiveOperationException {
            Class<?> c = Class.forName("app.reader2.ModemDevice");
            c.getField("instance").set(null, c.getConstructor().newInstance());
        }
    }

    /**
     * KWKeyUtils' library ("KWKeyUtils", loaded through ReLinker): the network key of a request's
     * signed text. The stand-in key is the hex MD5 digest of the bytes, upper-case when flag is
     * set; a server on this machine checks it the same way.
     */
    @Implements(className = "com.quarinex.ss.util.encryption.KWKeyUtils", isInAndroidSdk = false)
    public static class ShadowKWKeyUtils {
        @Implementation
        protected static void __staticInitializer__() throws ReflectiveOperationException {
            Field f = Class.forName("com.quarinex.ss.util.encryption.KWKeyUtils").getField("mComparator");
            f.set(null, (Comparator<String>) String::compareTo);
        }

        @Implementation
        protected static String getNetworkKey(byte[] value, boolean flag) {
            try {
                StringBuilder sb = new StringBuilder();
                for (byte b : MessageDigest.getInstance("MD5").digest(value)) {
                    sb.append(String.format("%02x", b & 0xff));
                }
                return flag ? sb.toString().toUpperCase(Locale.ROOT) : sb.toString();
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** The scan head's GPIO library (libsetGPIO): keeps each line's last value. */
    @Implements(className = "com.jalnevel.mylibrary.Open", isInAndroidSdk = false)
    public static class ShadowOpen {
        private static final Map<Integer, Integer> LINES = new HashMap<>();

        /** The last value set on a GPIO line, or -1. */
        public static synchronized int line(int gpio) {
            Integer v = LINES.get(gpio);
            return v == null ? -1 : v;
        }

        @Implementation
        protected int nativeSetGPIO(int gpio, int value) {
            synchronized (ShadowOpen.class) {
                LINES.put(gpio, value);
            }
            return 0;
        }
    }

    /**
     * The scan head's serial-port library: opens the device file for reading and writing (line
     * settings can't be applied from Java); null when it can't be opened.
     */
    @Implements(className = "com.jalnevel.mylibrary.SerialPortModel", isInAndroidSdk = false)
    public static class ShadowSerialPortModel {
        private static final Map<FileDescriptor, RandomAccessFile> OPEN = new HashMap<>();

        /** Folder that stands for "/" in the device paths (a test's own temporary folder); none by default. */
        public static volatile String root = "";

        @RealObject
        private Object real;

        @Implementation
        protected static FileDescriptor open(String path, int baudrate, int dataBits, String parity, int stopBits, String flowCon) {
            try {
                RandomAccessFile f = new RandomAccessFile(root + path, "rw");
                synchronized (OPEN) {
                    OPEN.put(f.getFD(), f);
                }
                return f.getFD();
            } catch (IOException e) {
                return null;
            }
        }

        @Implementation
        protected void close() throws ReflectiveOperationException, IOException {
            FileDescriptor fd = (FileDescriptor) real.getClass().getField("fd").get(real);
            RandomAccessFile f;
            synchronized (OPEN) {
                f = OPEN.remove(fd);
            }
            if (f != null) {
                f.close();
            }
        }
    }
}
