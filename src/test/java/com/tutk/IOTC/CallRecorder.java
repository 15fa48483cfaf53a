/*
 * Records every call made on a listener proxy of any interface as the method name plus its
 * arguments, in one list. Test threads take calls by name with await, in the order they were made,
 * and each call can be taken only once. assertNone then checks that no untaken call of the given
 * names is left. The recorder itself is the monitor: the proxy adds calls and notifies under it,
 * and await waits on it, so calls may come from other threads.
 */
package com.tutk.IOTC;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

/** Test support: an app listener of any callback interface that records each call for the test to take. */
public final class CallRecorder {
    private final List<Object[]> calls = new ArrayList<>();

    /** A listener of the given interface whose every call is recorded. */
    public <T> T as(Class<T> type) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (proxy, method, args) -> {
            if (method.getDeclaringClass() == Object.class) {
                // Object methods are answered without being recorded: equals by identity, hashCode
                // as 0, and toString as "recorder". A proxy can therefore be stored or compared
                // without adding calls.
                return method.getName().equals("equals") ? proxy == args[0] : method.getName().equals("hashCode") ? 0 : "recorder";
            }
            // Slot 0 holds the method name. args is null for methods without parameters, which
            // gives a one-element record.
            Object[] call = new Object[(args == null ? 0 : args.length) + 1];
            call[0] = method.getName();
            if (args != null) {
                System.arraycopy(args, 0, call, 1, args.length);
            }
            synchronized (this) {
                calls.add(call);
                notifyAll();
            }
            // Every recorded method returns null.
            return null;
        }));
    }

    /** Waits up to 10 s for the next call of this method not yet taken and returns its arguments. */
    public synchronized Object[] await(String method) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // The scan starts from the oldest call, so calls of one name come back in the order
            // they were made. Calls of other names stay in place.
            for (int i = 0; i < calls.size(); i++) {
                if (method.equals(calls.get(i)[0])) {
                    Object[] call = calls.remove(i);
                    Object[] args = new Object[call.length - 1];
                    System.arraycopy(call, 1, args, 0, args.length);
                    return args;
                }
            }
            long left = end - System.currentTimeMillis();
            // Fails once the 10-second deadline has passed without a matching call.
            assertTrue("listener call " + method, left > 0);
            // wait releases the monitor so proxy calls on other threads can add calls. Their
            // notifyAll wakes this loop to scan again.
            wait(left);
        }
    }

    /** Checks that no call of these methods is left untaken. */
    public synchronized void assertNone(String... methods) {
        // Only calls that were never taken are checked. Names that are not listed may remain.
        for (Object[] call : calls) {
            assertFalse("unexpected call " + call[0], java.util.Arrays.asList(methods).contains(call[0]));
        }
    }
}
