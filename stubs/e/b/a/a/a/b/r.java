// Stand-in under the short name e.b.a.a.a.b.r for Fabric's ExecutorUtils thread factory (Fabric is not served):
// numbered daemon threads named after the prefix.
package e.b.a.a.a.b;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicLong;

public class r implements ThreadFactory {
    private final String prefix;
    private final AtomicLong count;

    public r(String prefix, AtomicLong count) {
        this.prefix = prefix;
        this.count = count;
    }

    @Override
    public Thread newThread(Runnable runnable) {
        Thread thread = new Thread(runnable, prefix + count.getAndIncrement());
        thread.setDaemon(true);
        return thread;
    }
}
