package obvatia.exceptions;

/**
 * Stand-in for the maker's exception of a lost database connection.
 */
public class NoDatabaseConnectionException extends ServerArchipelException {

    public NoDatabaseConnectionException(String message) {
        super(message);
    }
}
