package obvatia.bl.webservices.rest;

/**
 * Stand-in for the maker's REST status codes, each with its HTTP status.
 */
public enum RestApiStatusCode {
    BAD_REQUEST(400),
    INTERNAL_SERVER_ERROR(500);

    private final int httpStatus;

    RestApiStatusCode(int httpStatus) {
        this.httpStatus = httpStatus;
    }

    public int getHttpStatus() {
        return httpStatus;
    }
}
