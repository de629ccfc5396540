/*
 * Static reflection helpers that create objects, call methods, and read or write fields by name,
 * either on a named class or through an object's class hierarchy. The public methods catch
 * reflection exceptions, print the stack trace and return null or do nothing, so a caller cannot
 * tell a failure from a genuine null result. The object-based overloads walk up the superclasses
 * through getDeclaredMethod and getDeclaredField and can reach private members. The class-name
 * overloads use getMethod, which finds public methods, or getDeclaredField on that class alone.
 */
package com.teltavik.manga.base.utils;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class ReflectionUtils {

    public static Object newInstance(String className, Object[] args) {
        try {
            return newInstance(Class.forName(className), args);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static Object newInstance(Class<?> cls, Object[] args) {
        try {
            if (args == null || args.length == 0) {
                return cls.newInstance();
            } else {
                // Parameter types come from each argument's runtime class. So a constructor that
                // takes a primitive such as int is not matched by an Integer argument, and a null
                // argument throws inside the try and yields null.
                Class<?>[] classes = new Class<?>[args.length];
                for (int i = 0, size = args.length; i < size; i++) {
                    classes[i] = args[i].getClass();
                }
                Constructor<?> cons = cls.getConstructor(classes);
                return cons.newInstance(args);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static Object invokeStaticMethod(String className, String method_name, Class<?>[] pareTyps, Object[] pareVaules) {
        try {
            Class<?> cls = Class.forName(className);
            // getMethod finds only public methods, including those inherited from superclasses.
            Method method = cls.getMethod(method_name, pareTyps);
            if (method != null) {
                method.setAccessible(true);
                // The receiver passed is null, so the method must be static; calling an instance
                // method this way throws, and the result is null.
                return method.invoke(null, pareVaules);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static Object getStaticFieldValue(String className, String filedName) {
        try {
            Class<?> cls = Class.forName(className);
            Field field = cls.getDeclaredField(filedName);
            field.setAccessible(true);
            return field.get(null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static void setStaticFieldValue(String className, String filedName, Object filedVaule) {
        try {
            Class<?> cls = Class.forName(className);
            Field field = cls.getDeclaredField(filedName);
            field.setAccessible(true);
            field.set(null, filedVaule);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static Object invokeMethod(Object object, String methodName, Class<?>[] pareTyps, Object[] pareVaules) {
        // Searches the object's class and its superclasses. A null object throws
        // NullPointerException here, outside the try.
        Method method = ReflectionUtils.getDeclaredMethod(object, methodName, pareTyps);
        if (method != null) {
            method.setAccessible(true);
            try {
                return method.invoke(object, pareVaules);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * object must be an instance of the class that declares the method, or null when the method is
     * static.
     */
    public static Object invokeMethod(String className, String methodName, Object object, Class<?>[] parameterTypes, Object[] pareVaules) {
        try {
            Class<?> clz = Class.forName(className);
            Method method = clz.getMethod(methodName, parameterTypes);
            return method.invoke(object, pareVaules);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    public static void setFieldValue(Object object, String filedName, Object filedVaule) {
        Field field = ReflectionUtils.getDeclaredField(object, filedName);
        if (field != null) {
            field.setAccessible(true);
            try {
                field.set(object, filedVaule);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Unlike setFieldValue(Object, ...), this finds only fields declared directly by className,
     * and object may be null for a static field.
     */
    public static void setFieldValue(String className, String filedName, Object object, Object filedVaule) {
        try {
            Class<?> clz = Class.forName(className);
            Field field = clz.getDeclaredField(filedName);
            field.setAccessible(true);
            field.set(object, filedVaule);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public static Object getFieldValue(Object object, String filedName) {
        Field field = ReflectionUtils.getDeclaredField(object, filedName);
        if (field != null) {
            field.setAccessible(true);
            try {
                return field.get(object);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return null;
    }

    public static Object getFieldValue(String className, Object object, String filedName) {
        try {

            Class<?> clz = Class.forName(className);
            Field field = clz.getDeclaredField(filedName);
            field.setAccessible(true);
            return field.get(object);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    private static Method getDeclaredMethod(Object object, String methodName, Class<?>... parameterTypes) {
        Method method = null;
        Class<?> clz = object.getClass();
        // The walk stops before Object, so methods declared only on Object, such as toString, are
        // never found. The first class declaring a matching signature wins, so a subclass override
        // hides the superclass version.
        for (; clz != Object.class; clz = clz.getSuperclass()) {
            try {
                method = clz.getDeclaredMethod(methodName, parameterTypes);
                return method;
            } catch (Exception e) {
                //未找到时继续在父类中查找
            }
        }

        return null;
    }

    private static Field getDeclaredField(Object object, String filedName) {
        Field field = null;
        Class<?> clazz = object.getClass();
        // Walks from the object's runtime class up to Object, not including it. The nearest
        // declaration wins, so where a subclass shadows a field, the subclass's field is the one
        // read or written.
        for (; clazz != Object.class; clazz = clazz.getSuperclass()) {
            try {
                field = clazz.getDeclaredField(filedName);
                return field;
            } catch (Exception e) {
                //未找到时继续在父类中查找
            }
        }
        return null;
    }

    /**
     * Checks only clz itself, so an inherited field reports false.
     */
    private static boolean hasDeclaredField(Class<?> clz, String filedName) {
        try {
            clz.getDeclaredField(filedName);
            return true;
        } catch (NoSuchFieldException e) {
            return false;
        }
    }
}
