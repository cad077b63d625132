/*
 * Finds the current process name, either from the ActivityManager list of running processes or
 * from /proc/<pid>/cmdline. The name is compared with the package name to tell the main process
 * from the others. isMainProcess caches its first result in a shared static field, while
 * isProcessNamed reads the name fresh each time. On Android P and later, non-main processes also
 * get their own WebView data directory.
 */
package app.util;

import android.annotation.TargetApi;
import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.WebView;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.RandomAccessFile;
import java.nio.channels.FileLock;
import java.util.List;

public class ProcessUtils {

    /**
     * Filled by the first isMainProcess call and reused after that. Because it is public, other
     * code can read or overwrite it.
     */
    public static String cachedProcessName;

    /**
     * Creates the file only when value is true and the file is missing. Errors are printed, not
     * thrown.
     */
    private static void createFileIfNeeded(final File file, final boolean value) {
        try {
            if (value && !file.exists()) {
                file.createNewFile();
            }
        } catch (final Exception e) {
            e.printStackTrace();
        }
    }

    public static boolean isMainProcess(Context context) {
        try {

            if (cachedProcessName == null) {
                cachedProcessName = getProcessName(context);
            }
            if (cachedProcessName == null) {
                return false;
            }
            return cachedProcessName.equals(context.getPackageName());
        } catch (final Exception e) {
            return false;
        }
    }

    private static String readProcessName(Context context) {
        try {
            // cmdline holds the process name. trim strips the trailing NUL padding.
            File cmd = new File("/proc/" + android.os.Process.myPid() + "/cmdline");
            BufferedReader reader = new BufferedReader(new FileReader(cmd));
            String line = reader.readLine().trim();
            reader.close();
            return line;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Any read failure, including an empty file that makes readLine return null, falls back to
        // the ActivityManager lookup.
        return getProcessName(context); //尝试看看 getProcessName能否拿到
    }

    public static String getProcessName(Context context) {
        try {
            int pid = android.os.Process.myPid();
            ActivityManager manager = (ActivityManager) context
                    .getSystemService(Context.ACTIVITY_SERVICE);
            if (manager != null) {
                List<ActivityManager.RunningAppProcessInfo> processes = manager
                        .getRunningAppProcesses();
                if (processes != null) {
                    for (
                            ActivityManager.RunningAppProcessInfo processInfo : processes) {
                        if (processInfo.pid == pid) {
                            return processInfo.processName;
                        }
                    }
                }
            }
            //兜底
            return context.getPackageName();
        } catch (Exception e) {
            // An exception gives the package name, the same result as when no running process
            // matches the pid, so the process then counts as the main one.
            return context.getPackageName();
        }
    }

    public static void setWebViewDataDirectorySuffix(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            String processName = getProcessName(context);
            // The main process keeps the default directory. Each other process uses its own name
            // as the suffix, because from P on WebView cannot share one data directory across
            // processes.
            if (!TextUtils.equals(context.getPackageName(), processName)) {
                WebView.setDataDirectorySuffix(processName);
            }
        }
    }


    public static boolean isProcessNamed(Context context, String processName) {
        //直接读取当前进程名字，而不使用缓存结果。
        return readProcessName(context).equals(processName);
    }

    /**
     * 尝试给文件加锁，拿不到锁时删除文件并按删除结果重新创建
     */
    @TargetApi(Build.VERSION_CODES.P)
    private static void tryLockFile(File f) {
        try {
            try (RandomAccessFile raf = new RandomAccessFile(f, "rw")) {
                // A null lock means another process holds it. The file is then deleted, and
                // recreated only if the delete succeeded.
                FileLock lock = raf.getChannel().tryLock();
                if (lock != null) {
                    lock.close();
                } else {
                    createFileIfNeeded(f, f.delete());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // After an error, the file is deleted if present and recreated only when that delete
            // succeeds.
            createFileIfNeeded(f, f.exists() ? f.delete() : false);
        }
    }
}
