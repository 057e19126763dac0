// Stand-in for the APM SDK's view-operation monitor: it is told of view operations and reports
// nothing.
package monitor;

public final class ViewOperationMonitor {
    private ViewOperationMonitor() {
    }

    public static void record(String operation, Object target) {
    }
}
