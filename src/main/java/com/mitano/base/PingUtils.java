/*
 * Checks whether a host is reachable by running the system ping command as a child process.
 */
package com.mitano.base;

import java.io.BufferedReader;
import java.io.InputStreamReader;

public class PingUtils {
    /**
     * Pings the host once; returns ping's output when the host answered, else "".
     */
    public static String ping(String host) {
        try {
            // Sends one echo request (-c 1) with a 3-second deadline (-w 3). Standard error is
            // merged into standard output, so one reader drains both and the child cannot block on
            // an unread error pipe.
            Process process = new ProcessBuilder("ping", "-c", "1", "-w", "3", host).redirectErrorStream(true).start();
            StringBuilder output = new StringBuilder();
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()))) {
                String line;
                while ((line = reader.readLine()) != null) {
                    output.append(line).append('\n');
                }
            }
            // The output is read to its end before waitFor runs. Exit code 0 means a reply
            // arrived; any other code, or any exception such as a missing ping binary, gives the
            // empty string.
            return process.waitFor() == 0 ? output.toString() : "";
        } catch (Exception e) {
            return "";
        }
    }
}
