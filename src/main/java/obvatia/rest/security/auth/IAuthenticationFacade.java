package obvatia.rest.security.auth;

import org.springframework.security.core.Authentication;

/**
 * Gives the facades the caller's authentication: name and password of the HTTP Basic header.
 */
public interface IAuthenticationFacade {

    /**
     * getCredentials holds the password only because SecurityConfiguration keeps the credentials.
     */
    Authentication getAuthentication();
}
