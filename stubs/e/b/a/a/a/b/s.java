// Stand-in under the short name e.b.a.a.a.b.s for Fabric's ExecutorUtils shutdown hook (Fabric is not served):
// shuts the executor down, waiting up to the given time before forcing it.
package e.b.a.a.a.b;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

public class s implements Runnable {
    private final ExecutorService executor;
    private final long timeout;
    private final TimeUnit unit;

    public s(String name, ExecutorService executor, long timeout, TimeUnit unit) {
        this.executor = executor;
        this.timeout = timeout;
        this.unit = unit;
    }

    @Override
    public void run() {
        executor.shutdown();
        try {
            if (!executor.awaitTermination(timeout, unit)) {
                executor.shutdownNow();
            }
        } catch (InterruptedException e) {
            executor.shutdownNow();
        }
    }
}
