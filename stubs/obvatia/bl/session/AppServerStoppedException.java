package obvatia.bl.session;

import obvatia.exceptions.ServerArchipelException;

/**
 * Stand-in for the maker's exception of an app server that stopped.
 */
public class AppServerStoppedException extends ServerArchipelException {

    public AppServerStoppedException(String message) {
        super(message);
    }
}
