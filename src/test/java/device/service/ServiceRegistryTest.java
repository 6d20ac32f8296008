package device.service;

import static org.junit.Assert.assertTrue;

import java.util.Map;

import org.junit.Test;

public class ServiceRegistryTest {

    @Test
    public void eachKeyMapsToAClassThatImplementsIt() {
        Map<Class<?>, Class<?>> map = new ServiceRegistry().implementations;
        assertTrue(map.size() >= 30);
        for (Map.Entry<Class<?>, Class<?>> e : map.entrySet()) {
            assertTrue(e.getKey().getName(), e.getKey().isInterface());
            assertTrue(e.getKey().getName() + " -> " + e.getValue().getName(),
                    e.getKey().isAssignableFrom(e.getValue()));
        }
    }
}
