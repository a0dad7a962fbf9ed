package obvatia.util;

import java.io.File;

/**
 * Stand-in for the maker's string helpers.
 */
public class ABSStringUtils {

    /**
     * The folder name of the container's instance root, else "default".
     */
    public static String getWebSeverDomainName() {
        String instanceRoot = System.getProperty("com.sun.aas.instanceRoot");
        return instanceRoot == null ? "default" : new File(instanceRoot).getName();
    }
}
