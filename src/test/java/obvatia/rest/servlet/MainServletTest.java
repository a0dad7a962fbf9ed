/*
 * Runs MainServlet.init with a mock servlet context whose resource base is a folder under target,
 * and checks the state code and context attributes it leaves. Before each start, init sets the
 * server version property and writes a manifest whose Implementation-Version is taken as the web
 * module version. After each test the servlet is destroyed and the shared AppClient is pointed
 * back at localhost:1099, so the web app used by the other tests stays connected.
 */
package obvatia.rest.servlet;

import obvatia.rest.AppClient;
import obvatia.rest.AppServerTestBase;
import obvatia.util.ABSSystemUtils;

import java.io.File;
import java.nio.file.Files;

import javax.servlet.ServletException;
import javax.servlet.UnavailableException;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.springframework.core.io.FileSystemResourceLoader;
import org.springframework.mock.web.MockServletConfig;
import org.springframework.mock.web.MockServletContext;

/**
 * The start-up job: MainServlet.init against the stand-in app server, whose version is 1.0.0.
 */
class MainServletTest extends AppServerTestBase {

    /**
     * The mock context is rooted here, so the manifest written under META-INF is served as the
     * deployment's own.
     */
    private final File folder = new File("target/main-servlet");

    private final MockServletContext context = new MockServletContext(folder.getPath(), new FileSystemResourceLoader());

    private final MainServlet servlet = new MainServlet();

    /**
     * Starts the servlet with the web module's version in its deployment's manifest.
     */
    private void init(String nsServer, String stationNumber, String webVersion, String noRevision) throws Exception {
        // The property is set before every start, so each test compares against 1.0.0.
        System.setProperty("appserver.version", "1.0.0");
        Files.createDirectories(folder.toPath().resolve("META-INF"));
        // The trailing newline is needed because a manifest ignores a final header that has no
        // line end.
        Files.writeString(folder.toPath().resolve("META-INF/MANIFEST.MF"), "Manifest-Version: 1.0\nImplementation-Version: " + webVersion + "\n");
        MockServletConfig config = new MockServletConfig(context);
        config.addInitParameter("nsServer", nsServer);
        config.addInitParameter("stationNumber", stationNumber);
        config.addInitParameter("NOREVISION", noRevision);
        servlet.init(config);
    }

    @AfterEach
    void reconnectTheWebApp() {
        servlet.destroy();
        // This reset runs whatever nsServer the test used, including the unreachable localhost:1.
        AppClient.getInstance().setAvailableServerConfigurations(ABSSystemUtils.parseAvailableServers("localhost:1099", ""));
    }

    @Test
    void connects() throws Exception {
        init("localhost:1099", "10", "1.0.0", "false");
        // State 0 follows a successful start; the failed start below leaves state 2.
        assertEquals(0, servlet.getState());
        assertEquals(true, context.getAttribute("communication_with_ABS_server_is_ok"));
        assertEquals("1.0.0", context.getAttribute("version"));
        assertNotNull(context.getAttribute("versionFull"));
        assertNull(context.getAttribute("invalidVersionFound"));
    }

    @Test
    void refusesWithoutServer() {
        // Nothing listens on port 1, so init cannot connect and throws.
        assertThrows(UnavailableException.class, () -> init("localhost:1", "10", "1.0.0", "false"));
        assertEquals(2, servlet.getState());
        assertEquals(false, context.getAttribute("communication_with_ABS_server_is_ok"));
    }

    @Test
    void refusesUnknownWorkstation() {
        ServletException refusal = assertThrows(UnavailableException.class, () -> init("localhost:1099", "99", "1.0.0", "false"));
        // Workstation 99 is unknown to the app server, so init refuses with this message.
        assertEquals("Invalid workstation code found!", refusal.getMessage());
    }

    @Test
    void startsOnVersionMismatch() throws Exception {
        init("localhost:1099", "10", "1.0.1", "false");
        assertEquals(0, servlet.getState());
        // A mismatch between 1.0.1 and 1.0.0 does not stop the start. Both versions are recorded,
        // joined by a <br/>.
        assertEquals("Web module version: 1.0.1<br/>Server version: 1.0.0", context.getAttribute("invalidVersionFound"));
    }

    @Test
    void noRevisionLeavesTheRevisionOut() throws Exception {
        init("localhost:1099", "10", "1.0.1", "true");
        // With NOREVISION true, the same 1.0.1 against 1.0.0 mismatch records nothing.
        assertNull(context.getAttribute("invalidVersionFound"));
    }
}
