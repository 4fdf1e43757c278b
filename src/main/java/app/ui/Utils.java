/*
 * Collects unrelated static helpers: a JVM shutdown hook that stops an executor, string comparison
 * with Kotlin-style null checks, rethrowing of fatal RxJava and JVM errors, HTTP status grouping
 * and URL pieces, dp and sp conversion, a SharedPreferences wrapper, modular ring distance and a
 * daemon thread factory. The preference helpers need the static preferences field assigned before
 * first use, or getPreferences throws.
 */
package app.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.TypedValue;

import okhttp3.HttpUrl;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

public final class Utils {



    public static SharedPreferences preferences;

    public static final void addShutdownHook(String loggerName, ExecutorService
            executorService) {
        Runtime runtime = Runtime.getRuntime();
        Thread shutdownThread = new Thread(() -> {
            executorService.shutdown();
            try {
                // shutdown lets queued tasks finish, the hook waits up to 2 seconds, then
                // shutdownNow interrupts what still runs; an interrupt during the wait also leads
                // to shutdownNow.
                if (!executorService.awaitTermination(2L, TimeUnit.SECONDS)) {
                    executorService.shutdownNow();
                }
            } catch (InterruptedException e) {
                executorService.shutdownNow();
            }
        }, "Crashlytics Shutdown Hook for " + loggerName);
        runtime.addShutdownHook(shutdownThread);
    }

    public static final boolean regionMatches(String receiver, int thisOffset, String other, int offset, int length, boolean ignoreCase) {
        // A null receiver or other ends in an exception from checkNotNullParameter, or from throw
        // null if that call returns; otherwise ignoreCase selects the case-sensitive or
        // case-insensitive overload.
        if(receiver == null) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(receiver, "receiver$0");
            throw null;
        } else if(other == null) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(other, "other");
            throw null;
        } else {
            return !ignoreCase?receiver.regionMatches(thisOffset, other, offset, length):receiver.regionMatches(ignoreCase, thisOffset, other, offset, length);
        }
    }

    public static final boolean stringEquals(String a, String b, boolean ignoreCase) {
        // Two nulls are equal; a null against a non-null string is unequal in either order, since
        // equals(null) is false.
        return a == null?b == null:(!ignoreCase?a.equals(b):a.equalsIgnoreCase(b));
    }

    /**
     * Rethrows only the listed fatal types, checked in this order; any other throwable returns
     * normally so the caller can go on to handle it.
     */
    public static void rethrowIfFatal(Throwable throwable) {

        if (throwable instanceof rx.exceptions.OnErrorNotImplementedException) {
            throw (rx.exceptions.OnErrorNotImplementedException) throwable;
        }

        if (throwable instanceof rx.exceptions.OnErrorFailedException) {
            throw (rx.exceptions.OnErrorFailedException) throwable;
        }

        if (throwable instanceof rx.exceptions.OnCompletedFailedException) {
            throw (rx.exceptions.OnCompletedFailedException) throwable;
        }

        if (throwable instanceof VirtualMachineError) {
            throw (VirtualMachineError) throwable;
        }

        if (throwable instanceof ThreadDeath) {
            throw (ThreadDeath) throwable;
        }

        if (throwable instanceof LinkageError) {
            throw (LinkageError) throwable;
        }
    }

    public static int getStatusCodeGroup(int httpCode) {
        // Maps 2xx and 4xx to 0 and 3xx, 5xx and every other code to 1: 204 and 404 give 0, while
        // 302, 503 and 100 give 1.
        if (httpCode >= 200 && httpCode <= 299) {
            return 0;
        } else if (httpCode >= 300 && httpCode <= 399) {
            return 1;
        } else if (httpCode >= 400 && httpCode <= 499) {
            return 0;
        } else {
            return 1;
        }
    }
    public static int dpToPx(Context context, float dp) {
        // applyDimension multiplies dp by the display density and the cast truncates: 10 dp at
        // density 2.75 is 27.5, returned as 27.
        return (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                dp,
                context.getResources().getDisplayMetrics()
        );
    }

    public static int pxToSp(Context context, float px) {
        // Divides by the scaled density, which includes the user's font scale, and adds 0.5 to
        // round: at 2.0, 30 px gives 15 and 31 px gives 16.
        return (int) ((px / context.getResources().getDisplayMetrics().scaledDensity) + 0.5f);

    }

    public static SharedPreferences getPreferences() {
        if(preferences != null) {
            return preferences;
        } else {
            throw new RuntimeException("Prefs class not correctly instantiated. Please call " +
                    "Builder.setContext().build() in the Application class onCreate.");
        }
    }

    public static String getString(String key) {
        // A missing key returns the empty string, so a missing key and an empty value look the
        // same.
        return getPreferences().getString(key, "");
    }

    public static void putString(String key, String value) {
        SharedPreferences.Editor editor = getPreferences().edit();
        editor.putString(key, value);
        // apply writes to disk in the background, while the new value is visible to getString at
        // once.
        editor.apply();
    }
    public static <T> T requireNonNull(T obj) {
        if (obj == null)
            throw new NullPointerException();
        return obj;
    }


    public static Object nullToEmpty(Object body) {
        return body == null?"":body;
    }

    public static String urlWithQuery(HttpUrl url) {
        String fullPath = url.encodedPath();
        String query = url.encodedQuery();
        // Joins the encoded path and query, such as /api/items?page=2; with no query only the path
        // is returned.
        return query != null?fullPath + "?" + query:fullPath;
    }

    public static boolean methodAllowsBody(String method) {
        // Comparison is case-sensitive, and method must not be null.
        return !method.equals("GET") && !method.equals("HEAD");
    }

    public static String buildQueryParam(String key, String value) {
        // Produces key=value& with a trailing ampersand for chaining, or the empty string when
        // value is null; neither part is encoded.
        return value!=null?key.concat("=").concat(value).concat("&"):"";
    }
    public static final int floorMod(int value, int other) {
        int r = value % other;
        // Unlike %, the result is never negative when other is positive: floorMod(-3, 5) is -3 + 5
        // = 2.
        return r < 0?r + other:r;
    }

    public static final int ringDistance(int value, int other, int numConnections) {
        // Counts steps forward from other to value on a ring of numConnections slots:
        // ringDistance(1, 4, 5) is floorMod(1 - 4, 5) = 2; a numConnections of 0 throws
        // ArithmeticException.
        return floorMod(floorMod(value, numConnections) - floorMod(other, numConnections), numConnections);
    }

    public static final ThreadFactory createThreadFactory(String prefix) {
        // Each factory has its own counter starting at 1, so its threads are named prefix1,
        // prefix2 and so on; as daemons they do not keep the JVM alive.
        AtomicLong count = new AtomicLong(1L);
        return runnable -> {
            Thread thread = new Thread(runnable, prefix + count.getAndIncrement());
            thread.setDaemon(true);
            return thread;
        };
    }



}
