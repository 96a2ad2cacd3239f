/* Stand-in for the XRouter library (com.xuexiang.xrouter): only the members this app calls. */
package com.xuexiang.xrouter.launcher;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import com.xuexiang.xrouter.annotation.AutoWired;
import com.xuexiang.xrouter.annotation.Router;
import com.xuexiang.xrouter.facade.service.SerializationService;
import com.xuexiang.xrouter.facade.template.ISyringe;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.net.JarURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

/**
 * Injects @AutoWired fields from intent extras or fragment arguments, and finds @Router services
 * by their interface. Without generated route tables, the services are found by looking through
 * the application's own package for @Router classes (once per interface, then kept).
 */
public final class XRouter {

    private static final String TAG = "XRouter";
    private static final XRouter INSTANCE = new XRouter();
    private static final byte[] ROUTER_DESCRIPTOR =
            ("L" + Router.class.getName().replace('.', '/') + ";").getBytes(StandardCharsets.UTF_8);

    private static volatile boolean sLog;
    private static volatile boolean sDebuggable;
    private static volatile Application sApplication;

    private final Map<Class<?>, Object> services = new HashMap<>();
    private final ISyringe syringe = new FieldSyringe();

    private XRouter() {
    }

    /** Writes what the router does to the log. */
    public static void openLog() {
        sLog = true;
    }

    /** Debug mode: failures of injection are logged with their cause. */
    public static void openDebug() {
        sDebuggable = true;
    }

    /** init */
    public static void init(Application application) {
        sApplication = application;
    }

    public static XRouter getInstance() {
        return INSTANCE;
    }

    /** Fills target's @AutoWired fields. */
    public void inject(Object target) {
        syringe.inject(target);
    }

    /** The @Router implementation of service, created once; null when there is none. */
    @SuppressWarnings("unchecked")
    public <T> T getService(Class<T> service) {
        synchronized (services) {
            Object instance = services.get(service);
            if (instance == null) {
                Class<?> implementation = findImplementation(service);
                if (implementation == null) {
                    if (sLog) {
                        Log.w(TAG, "no @Router implementation of " + service.getName());
                    }
                    return null;
                }
                try {
                    instance = implementation.getDeclaredConstructor().newInstance();
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException("cannot create " + implementation.getName(), e);
                }
                if (instance instanceof SerializationService) {
                    ((SerializationService) instance).init(sApplication);
                }
                services.put(service, instance);
                if (sLog) {
                    Log.i(TAG, service.getName() + " -> " + implementation.getName());
                }
            }
            return (T) instance;
        }
    }

    /**
     * This stub finds a service by searching the class files under the application's package for
     * the Router annotation's descriptor, and it reads only roots that are "file" or "jar" URLs.
     * The XRouter library instead looks services up in route tables its annotation processor
     * generates at build time.
     */
    private static Class<?> findImplementation(Class<?> service) {
        Application application = sApplication;
        if (application == null) {
            return null;
        }
        ClassLoader loader = XRouter.class.getClassLoader();
        String packagePath = application.getPackageName().replace('.', '/');
        List<String> candidates = new ArrayList<>();
        try {
            Enumeration<URL> roots = loader.getResources(packagePath);
            while (roots.hasMoreElements()) {
                collectRouterClasses(roots.nextElement(), packagePath, candidates);
            }
        } catch (IOException e) {
            Log.w(TAG, "cannot look through " + packagePath, e);
        }
        for (String name : candidates) {
            try {
                Class<?> clazz = Class.forName(name, false, loader);
                if (service.isAssignableFrom(clazz) && clazz.isAnnotationPresent(Router.class)
                        && !clazz.isInterface() && !Modifier.isAbstract(clazz.getModifiers())) {
                    return clazz;
                }
            } catch (ClassNotFoundException | LinkageError ignored) {
                // not loadable here
            }
        }
        return null;
    }

    /** Adds the names of the classes under root whose class file names the @Router annotation. */
    private static void collectRouterClasses(URL root, String packagePath, List<String> out) throws IOException {
        if ("file".equals(root.getProtocol())) {
            File dir;
            try {
                dir = new File(root.toURI());
            } catch (Exception e) {
                dir = new File(root.getPath());
            }
            String base = dir.getAbsolutePath().substring(0, dir.getAbsolutePath().length() - packagePath.length());
            collectFromDirectory(dir, base, out);
        } else if ("jar".equals(root.getProtocol())) {
            URLConnection connection = root.openConnection();
            if (connection instanceof JarURLConnection) {
                JarFile jar = ((JarURLConnection) connection).getJarFile();
                Enumeration<JarEntry> entries = jar.entries();
                while (entries.hasMoreElements()) {
                    JarEntry entry = entries.nextElement();
                    String name = entry.getName();
                    if (name.startsWith(packagePath) && name.endsWith(".class")) {
                        try (InputStream in = jar.getInputStream(entry)) {
                            if (mentionsRouter(in)) {
                                out.add(name.substring(0, name.length() - 6).replace('/', '.'));
                            }
                        }
                    }
                }
            }
        }
    }

    private static void collectFromDirectory(File dir, String base, List<String> out) throws IOException {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                collectFromDirectory(file, base, out);
            } else if (file.getName().endsWith(".class")) {
                try (InputStream in = new java.io.FileInputStream(file)) {
                    if (mentionsRouter(in)) {
                        String path = file.getAbsolutePath().substring(base.length());
                        out.add(path.substring(0, path.length() - 6).replace(File.separatorChar, '.'));
                    }
                }
            }
        }
    }

    private static boolean mentionsRouter(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int read;
        while ((read = in.read(buffer)) != -1) {
            bytes.write(buffer, 0, read);
        }
        byte[] data = bytes.toByteArray();
        outer:
        for (int i = 0; i <= data.length - ROUTER_DESCRIPTOR.length; i++) {
            for (int j = 0; j < ROUTER_DESCRIPTOR.length; j++) {
                if (data[i + j] != ROUTER_DESCRIPTOR[j]) {
                    continue outer;
                }
            }
            return true;
        }
        return false;
    }

    /** Fills @AutoWired fields by name from an activity's extras or a fragment's arguments. */
    private static final class FieldSyringe implements ISyringe {

        @Override
        public void inject(Object target) {
            Bundle extras = null;
            if (target instanceof Activity) {
                extras = ((Activity) target).getIntent() != null ? ((Activity) target).getIntent().getExtras() : null;
            } else if (target instanceof androidx.fragment.app.Fragment) {
                extras = ((androidx.fragment.app.Fragment) target).getArguments();
            }
            if (extras == null) {
                return;
            }
            for (Class<?> clazz = target.getClass(); clazz != null && clazz != Object.class; clazz = clazz.getSuperclass()) {
                for (Field field : clazz.getDeclaredFields()) {
                    if (!field.isAnnotationPresent(AutoWired.class) || !extras.containsKey(field.getName())) {
                        continue;
                    }
                    Object value = extras.get(field.getName());
                    try {
                        field.setAccessible(true);
                        if (value == null ? !field.getType().isPrimitive() : box(field.getType()).isInstance(value)) {
                            field.set(target, value);
                        } else if (value != null && field.getType() == String.class) {
                            field.set(target, String.valueOf(value));
                        } else if (sDebuggable) {
                            Log.w(TAG, "extra " + field.getName() + " does not fit " + field);
                        }
                    } catch (IllegalAccessException e) {
                        if (sDebuggable) {
                            Log.w(TAG, "cannot set " + field, e);
                        }
                    }
                }
            }
        }

        private static Class<?> box(Class<?> type) {
            if (!type.isPrimitive()) {
                return type;
            }
            if (type == int.class) return Integer.class;
            if (type == long.class) return Long.class;
            if (type == boolean.class) return Boolean.class;
            if (type == double.class) return Double.class;
            if (type == float.class) return Float.class;
            if (type == short.class) return Short.class;
            if (type == byte.class) return Byte.class;
            return Character.class;
        }
    }
}
