package obvatia.proxy;

import obvatia.exceptions.ServerArchipelException;

/**
 * Stand-in for the maker's exception of no app server answering.
 */
public class AppServerNotFoundException extends ServerArchipelException {

    public AppServerNotFoundException(String message) {
        super(message);
    }
}
