package obvatia.exceptions;

/**
 * Stand-in for the maker's checked base exception of the app server.
 */
public class ServerArchipelException extends Exception {

    public ServerArchipelException(String message) {
        super(message);
    }
}
