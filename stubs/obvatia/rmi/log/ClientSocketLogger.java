package obvatia.rmi.log;

/**
 * Stand-in for the maker's RMI socket logger; the stand-in runs no logger thread to stop.
 */
public class ClientSocketLogger {

    private static final ClientSocketLogger INSTANCE = new ClientSocketLogger();

    public static ClientSocketLogger getInstance() {
        return INSTANCE;
    }

    public void stopLogging() {
    }
}
