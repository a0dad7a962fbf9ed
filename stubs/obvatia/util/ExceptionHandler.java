package obvatia.util;

import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Date;

/**
 * Stand-in for the maker's error log: handled exceptions are appended to one file.
 */
public class ExceptionHandler {

    private static String errorLog;

    private static int workingMode;

    /**
     * The third argument is ignored by the stand-in.
     */
    public static void setLogFileName(String folder, String name, boolean ignored) {
        errorLog = folder + name + ".log";
    }

    public static void setWorkingMode(int mode) {
        workingMode = mode;
    }

    public static String getErrorLog() {
        return errorLog;
    }

    public static void handleWithLogOnly(Throwable throwable, String message) {
        try (PrintWriter out = new PrintWriter(new FileWriter(errorLog, true))) {
            out.println(new Date() + " " + message);
            throwable.printStackTrace(out);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
