/*
 * Executor that runs each task immediately on the calling thread. The mode 1 branch and the
 * default branch both call run directly, so mode does not change behaviour.
 */
package executor;

import java.util.concurrent.Executor;

public final class DirectExecutor implements Executor {
    public final int mode;

    public DirectExecutor(int value) {
        this.mode = value;
    }

    @Override
    public final void execute(Runnable r) {
        switch (this.mode) {
            case 1:
                r.run();
                return;

            default:
                r.run();
                return;
        }
    }
}
