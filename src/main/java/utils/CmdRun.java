/*
 * Runs an external command, echoing its merged output line by line, and returns only after the
 * process exits.
 */
package utils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class CmdRun {

    // 执行命令, 打印其输出并等待结束
    public static void run(String cmd) {
        try {
            // Each space-separated token becomes one argument, with no quote handling. Stderr is
            // merged so one reader drains both streams.
            Process process = new ProcessBuilder(cmd.split(" ")).redirectErrorStream(true).start();
            BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
            String line;
            while ((line = reader.readLine()) != null) {
                System.out.println(line);
            }
            // Reached only once the output stream has ended. The exit code is not used.
            process.waitFor();
        } catch (IOException | InterruptedException e) {
            e.printStackTrace();
        }
    }
}
