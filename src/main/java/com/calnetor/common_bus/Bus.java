package com.calnetor.common_bus;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import io.reactivex.schedulers.Schedulers;

/**
 * Publish/subscribe between screens and services. Objects register to have their @Subscribe
 * methods called with every posted event whose type matches the method's parameter, on the thread
 * the method's ThreadMode names, until they unregister.
 */
public class Bus {

    private static final String TAG = "Bus";

    private static final Map<Class<?>, List<Method>> METHOD_CACHE = new ConcurrentHashMap<>();

    /**
     * Registered objects in registration order, each with its subscriber methods. Objects are told
     * apart by identity, not equals.
     */
    private final List<Subscription> mSubscriptions = new ArrayList<>();

    /**
     * Sticky events by class: the latest of each class is kept and handed to later registrations.
     */
    private final Map<Class<?>, Object> mStickyEvents = new ConcurrentHashMap<>();

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    /**
     * Starts delivering events to the object's @Subscribe methods, sticky events kept so far
     * included. Registering an object that is already registered changes nothing.
     */
    public void register(Object subscriber) {
        if (subscriber == null) {
            return;
        }
        List<Method> methods = findSubscriberMethods(subscriber.getClass());
        synchronized (mSubscriptions) {
            if (indexOf(subscriber) >= 0) {
                return;
            }
            mSubscriptions.add(new Subscription(subscriber, methods));
        }
        for (Object sticky : mStickyEvents.values()) {
            for (Method method : methods) {
                if (method.getParameterTypes()[0].isInstance(sticky)) {
                    dispatch(subscriber, method, sticky);
                }
            }
        }
    }

    /**
     * Stops all deliveries to the object, including those already queued to another thread.
     */
    public void unregister(Object subscriber) {
        synchronized (mSubscriptions) {
            int index = indexOf(subscriber);
            if (index >= 0) {
                mSubscriptions.remove(index);
            }
        }
    }

    private boolean isRegistered(Object subscriber) {
        synchronized (mSubscriptions) {
            return indexOf(subscriber) >= 0;
        }
    }

    private int indexOf(Object subscriber) {
        for (int i = 0; i < mSubscriptions.size(); i++) {
            if (mSubscriptions.get(i).subscriber == subscriber) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Sends the event to every registered method whose parameter type accepts it.
     */
    public void post(Object event) {
        if (event == null) {
            return;
        }
        List<Subscription> targets;
        synchronized (mSubscriptions) {
            targets = new ArrayList<>(mSubscriptions);
        }
        for (Subscription target : targets) {
            for (Method method : target.methods) {
                if (method.getParameterTypes()[0].isInstance(event)) {
                    dispatch(target.subscriber, method, event);
                }
            }
        }
    }

    /**
     * Posts the event and keeps it, so objects registering later receive it too, until it is
     * removed or replaced by a newer event of the same class.
     */
    public void postSticky(Object event) {
        if (event == null) {
            return;
        }
        mStickyEvents.put(event.getClass(), event);
        post(event);
    }

    void removeSticky(Object event) {
        if (event != null) {
            mStickyEvents.remove(event.getClass(), event);
        }
    }

    private void dispatch(final Object subscriber, final Method method, final Object event) {
        Runnable call = () -> {
            // Checked when the call runs, so an object that unregistered meanwhile gets nothing.
            if (isRegistered(subscriber)) {
                invoke(subscriber, method, event);
            }
        };
        Subscribe subscribe = method.getAnnotation(Subscribe.class);
        switch (subscribe.threadMode()) {
            case IO:
                Schedulers.io().scheduleDirect(call);
                break;
            case COMPUTATION:
                Schedulers.computation().scheduleDirect(call);
                break;
            case MAIN_THREAD:
            default:
                if (Looper.myLooper() == Looper.getMainLooper()) {
                    call.run();
                } else {
                    mMainHandler.post(call);
                }
                break;
        }
    }

    private static void invoke(Object subscriber, Method method, Object event) {
        try {
            method.invoke(subscriber, event);
        } catch (InvocationTargetException e) {
            Log.e(TAG, "subscriber " + method + " failed", e.getCause());
        } catch (IllegalAccessException e) {
            Log.e(TAG, "cannot call " + method, e);
        }
    }

    /**
     * The @Subscribe methods with one parameter of the class and its superclasses.
     */
    private static List<Method> findSubscriberMethods(Class<?> cls) {
        List<Method> cached = METHOD_CACHE.get(cls);
        if (cached != null) {
            return cached;
        }
        List<Method> methods = new ArrayList<>();
        List<String> seen = new ArrayList<>();
        for (Class<?> c = cls; c != null && !isSystemClass(c.getName()); c = c.getSuperclass()) {
            for (Method method : c.getDeclaredMethods()) {
                if (method.isAnnotationPresent(Subscribe.class) && method.getParameterTypes().length == 1) {
                    // A method overridden in a subclass is delivered once, through the override.
                    String signature = method.getName() + "(" + method.getParameterTypes()[0].getName() + ")";
                    if (!seen.contains(signature)) {
                        seen.add(signature);
                        method.setAccessible(true);
                        methods.add(method);
                    }
                }
            }
        }
        METHOD_CACHE.put(cls, methods);
        return methods;
    }

    private static boolean isSystemClass(String name) {
        return name.startsWith("java.") || name.startsWith("javax.") || name.startsWith("android.")
                || name.startsWith("androidx.") || name.startsWith("kotlin.");
    }

    private static final class Subscription {
        final Object subscriber;
        final List<Method> methods;

        Subscription(Object subscriber, List<Method> methods) {
            this.subscriber = subscriber;
            this.methods = methods;
        }
    }
}
