package obvatia.exceptions;

import obvatia.bl.webservices.rest.RestApiStatusCode;

/**
 * Stand-in for the maker's exception of a refused REST request; it carries the status to answer.
 */
public class RestValidationException extends ServerArchipelException {

    private final RestApiStatusCode statusCode;

    public RestValidationException(RestApiStatusCode statusCode, String message) {
        super(message);
        this.statusCode = statusCode;
    }

    public RestApiStatusCode getStatusCode() {
        return statusCode;
    }
}
