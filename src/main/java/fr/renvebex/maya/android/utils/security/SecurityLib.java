package fr.renvebex.maya.android.utils.security;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Debug;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;

/**
 * Device and process checks; each returns true when its sign of rooting, debugging or a test build
 * is found.
 */
public class SecurityLib {
    public final ArrayList<String> suPaths;
    public final Context context;

    public SecurityLib(Context context) {
        this.suPaths = new ArrayList<>();
        this.context = context;

        this.suPaths.add("/system/app/Superuser.apk");
        this.suPaths.add("/system/etc/init.d/99SuperSUDaemon");
        this.suPaths.add("/dev/com.koushikdutta.superuser.daemon/");
        this.suPaths.add("/system/xbin/daemonsu");
        this.suPaths.add("/system/xbin/busybox");
        this.suPaths.add("/sbin/su");
        this.suPaths.add("/system/bin/su");
        this.suPaths.add("/system/xbin/su");
        this.suPaths.add("/data/local/su");
        this.suPaths.add("/data/local/xbin/su");
    }

    /**
     * Check whether a package with the given name is installed.
     */
    public final boolean isPackageInstalled(String packagename) {
        PackageManager pm = this.context.getPackageManager();
        try {
            // Only whether the lookup throws matters; the returned info is not used.
            pm.getPackageInfo(packagename, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Check if one of the su paths exists on the device.
     */

    public boolean checkInstalledSUPackage() {
        for (String su_path : this.suPaths) {
            if (new File(su_path).exists())
                return true;
        }
        return false;
    }

    /**
     * Check if Debbuger is connected to your app.
     */

    public boolean detectDebugger() {
        return Debug.isDebuggerConnected();
    }

    /**
     * Times a busy loop in thread CPU time; a slow run hints at a debugger.
     */

    public boolean detect_threadCpuTimeNanos() {
        // Times 1,000,000 empty iterations in thread CPU time; 10,000,000 ns (10 ms) or more
        // counts as slow.
        long start = Debug.threadCpuTimeNanos();
        for (int i = 0; i < 1000000; ++i)
            continue;
        long stop = Debug.threadCpuTimeNanos();
        if (stop - start < 10000000) {
            return false;
        }
        return true;
    }

    /**
     * Check whether a tracer is attached, from the TracerPid line of /proc/self/status.
     */

    public boolean hasTracerPid() throws IOException {
        BufferedReader reader = null;
        try {
            // Reads with a buffer of 1000 characters.
            reader = new BufferedReader(new InputStreamReader(new FileInputStream("/proc/self/status")), 1000);
            String line = reader.readLine();
            while (line != null) {
                if (line.length() > 9) {
                    if (line.substring(0, 9).equalsIgnoreCase("TracerPid")) {
                        // In a line such as "TracerPid:\t1234", substring(10) skips "TracerPid:";
                        // a nonzero pid means a tracer is attached, and 0 means none. A value that
                        // fails to parse ends in the catch and returns false.
                        return Integer.decode(line.substring(10).trim()) > 0;
                    }
                }
                line = reader.readLine();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            reader.close();
        }
        return false;
    }

    // Check if Debuggable flag is set in the application info.

    public boolean isDebuggable(Context ctx) {
        return (ctx.getApplicationContext().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    public boolean isRoot() {
        // Any PATH directory holding an entry named su counts as rooted.
        for (String pathDir : System.getenv("PATH").split(":")) {
            if (new File(pathDir, "su").exists()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Check if the build tags contain test-keys
     */
    public boolean isTestKeyBuild() {
        String TAGS = Build.TAGS;

        // Build.TAGS can be null, which counts as not a test-keys build.
        if (TAGS != null && TAGS.contains("test-keys"))
            return true;
        return false;
    }
}
