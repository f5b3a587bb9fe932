// Stand-in for Forge's MinecraftForge: one bus that calls the @SubscribeEvent methods of registered objects.
package net.minecraftforge.common;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public final class MinecraftForge {
    public static final IEventBus EVENT_BUS = new IEventBus() {
        private final List<Map.Entry<Object, Method>> listeners = new ArrayList<>();

        @Override
        public void register(Object target) {
            for (Method method : target.getClass().getMethods()) {
                if (method.isAnnotationPresent(SubscribeEvent.class)) {
                    listeners.add(Map.entry(target, method));
                }
            }
        }

        @Override
        public void post(Object event) {
            // Listeners run in registration order here and the @SubscribeEvent priority is
            // ignored, unlike Forge, which orders listeners by EventPriority.
            for (Map.Entry<Object, Method> listener : listeners) {
                if (listener.getValue().getParameterTypes()[0].isInstance(event)) {
                    try {
                        listener.getValue().invoke(listener.getKey(), event);
                    } catch (ReflectiveOperationException e) {
                        throw new RuntimeException(e);
                    }
                }
            }
        }
    };
}
