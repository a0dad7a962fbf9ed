package obvatia.exceptions;

/**
 * Stand-in for the maker's exception that carries a web service error code.
 */
public class WebServicesException extends Exception {

    private final String errorCode;

    public WebServicesException(String errorCode) {
        super(errorCode);
        this.errorCode = errorCode;
    }

    public String getErrorCode() {
        return errorCode;
    }
}
