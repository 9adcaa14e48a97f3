package com.renrafen.lib.protocol.impl;

import java.lang.reflect.Constructor;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Supplies one instance per protocol class: the class named like the protocol plus "Impl", in the
 * same package, made through its no-argument constructor (which may be private).
 */
public final class ImplUtil {

    private static final ConcurrentHashMap<Class<?>, Object> INSTANCES = new ConcurrentHashMap<>();

    private ImplUtil() {
    }

    @SuppressWarnings("unchecked")
    public static <T> T getInstance(Class<T> protocol) {
        Object instance = INSTANCES.get(protocol);
        if (instance == null) {
            synchronized (INSTANCES) {
                instance = INSTANCES.get(protocol);
                if (instance == null) {
                    try {
                        Class<?> implClass = Class.forName(protocol.getName() + "Impl", true, protocol.getClassLoader());
                        Constructor<?> constructor = implClass.getDeclaredConstructor();
                        constructor.setAccessible(true);
                        instance = constructor.newInstance();
                    } catch (ReflectiveOperationException e) {
                        throw new IllegalStateException("No implementation for " + protocol.getName(), e);
                    }
                    INSTANCES.put(protocol, instance);
                }
            }
        }
        return (T) instance;
    }
}
