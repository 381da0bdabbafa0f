package perf.memory;

import android.app.ActivityManager;
import android.content.Context;

import java.util.Iterator;
import java.util.List;

import com.google.firebase.perf.logging.AndroidLogger;

/**
 * Holds the runtime, the activity manager with its memory info and the name of the current process.
 */
public final class ProcessMemoryInfo {

    public final Context context;
    public final Runtime runtime;
    public final ActivityManager activityManager;
    public final ActivityManager.MemoryInfo memoryInfo;
    public final String processName;

    static {
        AndroidLogger.getInstance();
    }

    /**
     * Constructs a new instance with the given context for acquiring access to information.
     */
    public ProcessMemoryInfo(Context context) {
        Runtime runtime = Runtime.getRuntime();
        this.runtime = runtime;
        this.context = context;
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        this.activityManager = activityManager;
        this.memoryInfo = new ActivityManager.MemoryInfo();
        // The memory info is filled once, when the object is built.
        activityManager.getMemoryInfo(memoryInfo);

        int selfPid = android.os.Process.myPid();
        // getRunningAppProcesses may return null. In that case, or when no entry has this pid, the
        // package name is used. The first matching entry wins.
        List<ActivityManager.RunningAppProcessInfo> processesInfo = activityManager.getRunningAppProcesses();
        String processName = null;
        boolean found = false;
        if (processesInfo != null) {
            Iterator<ActivityManager.RunningAppProcessInfo> processesInfoIter = processesInfo.iterator();
            while (processesInfoIter.hasNext()) {
                ActivityManager.RunningAppProcessInfo processInfo = processesInfoIter.next();
                if (processInfo.pid == selfPid) {
                    processName = processInfo.processName;
                    found = true;
                    break;
                }
            }
        }
        // Falls back to the package name when the current process is not listed.
        this.processName = found ? processName : context.getPackageName();
    }
}
