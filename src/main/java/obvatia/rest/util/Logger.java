/*
 * Plain messages go to INFO and messages with a throwable go to ERROR, both on one shared logger.
 */
package obvatia.rest.util;

import org.slf4j.LoggerFactory;

/**
 * Static logging onto SLF4J.
 */
public class Logger {

    private static final org.slf4j.Logger LOG = LoggerFactory.getLogger("obvatia.rest");

    public static void log(String message) {
        LOG.info(message);
    }

    public static void log(String message, Throwable throwable) {
        LOG.error(message, throwable);
    }
}
