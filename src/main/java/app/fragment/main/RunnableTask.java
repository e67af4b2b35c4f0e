/*
 * Wraps the fragment's refreshServerInfo as a Runnable so the update can be queued to run on the
 * main thread, the only thread allowed to change views.
 */
package app.fragment.main;

/**
 * The main-thread step after the connection is restored: shows the restored connected server (its
 * name and flag), or AUTO when there is none.
 */
public final class RunnableTask implements Runnable {
    public final MainFragment fragment;

    public RunnableTask(MainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        this.fragment.refreshServerInfo();
    }
}
