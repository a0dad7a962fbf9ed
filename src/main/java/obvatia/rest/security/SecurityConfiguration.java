/*
 * Accepts any HTTP Basic name and password as given: the one provider wraps them in an
 * authenticated token with no authorities, and the manager keeps the password on that token. The
 * filter chain runs every request through this manager, so a request without a Basic header is
 * refused. The token it leaves in the security context is what AuthenticationFacade returns.
 */
package obvatia.rest.security;

import java.util.Collections;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.security.authentication.AuthenticationManager;
import org.springframework.security.authentication.AuthenticationProvider;
import org.springframework.security.authentication.ProviderManager;
import org.springframework.security.authentication.UsernamePasswordAuthenticationToken;
import org.springframework.security.config.annotation.web.builders.HttpSecurity;
import org.springframework.security.core.Authentication;
import org.springframework.security.web.SecurityFilterChain;

/**
 * HTTP Basic on every path. The name and password are taken as they are, since the app server
 * checks them at each session login, and the password is kept for the facades to pass on.
 */
@Configuration
public class SecurityConfiguration {

    @Bean
    public AuthenticationManager authenticationManager() {
        ProviderManager providerManager = new ProviderManager(new AuthenticationProvider() {
            @Override
            public Authentication authenticate(Authentication authentication) {
                // The three-argument constructor marks the token as authenticated, and the
                // credentials pass through unchanged so the password can still be read later.
                return new UsernamePasswordAuthenticationToken(authentication.getName(),
                        authentication.getCredentials(), Collections.emptyList());
            }

            @Override
            public boolean supports(Class<?> authentication) {
                // The Basic filter produces this token type; for any other type the manager finds
                // no provider that supports it.
                return UsernamePasswordAuthenticationToken.class.isAssignableFrom(authentication);
            }
        });
        // Without this, the manager clears the credentials after a successful login and the
        // facades would get no password.
        providerManager.setEraseCredentialsAfterAuthentication(false);
        return providerManager;
    }

    @Bean
    public SecurityFilterChain filterChain(HttpSecurity http, AuthenticationManager authenticationManager) throws Exception {
        http.csrf().disable()
                .authenticationManager(authenticationManager)
                .authorizeRequests().anyRequest().authenticated()
                .and().httpBasic();
        return http.build();
    }
}
