/*
 * A daemon thread named GmsDynamite that only parks in wait() on itself, so it does no work and
 * never keeps the process alive; an interrupt ends it.
 */
package app.font;

/**
 * The loader thread: it waits for ever, so later calls find it by its name, GmsDynamite.
 */
public final class DynamiteLoaderThread extends Thread {
    public DynamiteLoaderThread(ThreadGroup group) {
        super(group, "GmsDynamite");
        setDaemon(true);
    }

    @Override
    public final void run() {
        synchronized (this) {
            while (true) {
                try {
                    wait();
                } catch (InterruptedException e) {
                    return;
                }
            }
        }
    }
}
