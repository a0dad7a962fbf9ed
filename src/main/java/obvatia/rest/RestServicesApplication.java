package obvatia.rest;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.boot.web.servlet.ServletComponentScan;

/**
 * The start: creates the controllers, the advice and their beans, and registers MainServlet, which
 * connects to the app server.
 */
@SpringBootApplication
@ServletComponentScan
public class RestServicesApplication {

    /**
     * run passes args on to Spring, so command-line properties override the application's own
     * settings.
     */
    public static void main(String[] args) {
        SpringApplication.run(RestServicesApplication.class, args);
    }
}
