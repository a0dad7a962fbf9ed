package obvatia.exceptions;

/**
 * Stand-in for the maker's exception of a web module whose version differs from the server's.
 */
public class InvalidVersionException extends Exception {

    public InvalidVersionException(String message) {
        super(message);
    }

    public String getOriginalMessage() {
        return getMessage();
    }
}
