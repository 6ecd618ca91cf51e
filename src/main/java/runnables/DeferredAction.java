/*
 * Snapshots ConnectionCallback's fix count when constructed and acts only if the count is
 * unchanged when run later. Example: built at count 2, a fix raises it to 3, so run does nothing.
 * Main's connectionCallback must already exist when this is built.
 */
package runnables;

import app.webview.ViewTask;

import com.google.android.gms.tasks.Task;
import com.obsanix.consumer.Main;

/**
 * The location timeout: when no fix has come since it was posted, ViewTask mode 1 stops the updates and
 * calls updateLocation().
 */
public final class DeferredAction implements Runnable {
    public final int mode;
    public final Task task;
    public final Main main;
    private final int fixesAtStart;

    public DeferredAction(int mode, Task task, Main main) {
        this.mode = mode;
        this.task = task;
        this.main = main;
        this.fixesAtStart = main.connectionCallback.fixes;
    }

    @Override
    public final void run() {
        if (main.connectionCallback.fixes == fixesAtStart) {
            new ViewTask(main, 1).run();
        }
    }
}
