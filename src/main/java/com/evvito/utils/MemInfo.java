/*
 * Reads device memory figures in kilobytes through two static helpers that share no state.
 * Available memory comes from the Android ActivityManager, and total memory comes from the first
 * line of the kernel's /proc/meminfo text file.
 */
package com.evvito.utils;

import android.app.ActivityManager;
import android.content.Context;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;

public class MemInfo {
    // Available memory in kB, 0 on failure
    public static long getmem_UNUSED(Context mContext) {
        long MEM_UNUSED;
        try {
            // Any failure here, including a null context, is caught by the broad catch, so the
            // caller gets 0 rather than an exception.
            ActivityManager am = (ActivityManager) mContext
                    .getSystemService(Context.ACTIVITY_SERVICE);

            ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
            am.getMemoryInfo(mi);
            // availMem is in bytes, so 2,097,152 bytes becomes 2048 kB.
            MEM_UNUSED = mi.availMem / 1024;
        } catch (Exception e) {
            MEM_UNUSED = 0;
        }

        return MEM_UNUSED;
    }

    // Total memory in kB, parsed from the first line of /proc/meminfo ("MemTotal: ... kB")
    public static long getmem_TOLAL(){
        long mTotal;
        String path = "/proc/meminfo";
        String content = null;
        BufferedReader br = null;
        try {
            br = new BufferedReader(new FileReader(path), 8);
            String line;
            // Only the first line is read, because MemTotal is expected to be the first entry in
            // the file.
            if ((line = br.readLine()) != null) {
                content = line;
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (br != null) {
                try {
                    br.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // For "MemTotal:  3951652 kB", the first ':' is at index 8 and the first 'k' is the one in
        // "kB", because "MemTotal" has no lowercase k. The trimmed substring between them is
        // "3951652".
        int begin = content.indexOf(':');
        int end = content.indexOf('k');
        content = content.substring(begin + 1, end).trim();
        // The int result widens to long, so totals must fit in an int number of kilobytes.
        mTotal = Integer.parseInt(content);
        return mTotal;
    }

}
