/*
 * Eager singleton of start-up settings, shared by the whole process through getInstance. It holds
 * the name server host and port, a station number, a database logging flag and three more strings.
 * Nothing here parses or checks the values; each setter stores exactly what it is given.
 */
package obvatia.rest.model;

/**
 * The init parameters that MainServlet read at start-up.
 */
public class ServletInitParams {

    /**
     * Created when the class loads, so getInstance never returns null and every caller shares the
     * same settings.
     */
    private static final ServletInitParams INSTANCE = new ServletInitParams();

    private String nsServer;

    /**
     * The port is kept as a String; a non-numeric value is stored without any check.
     */
    private String nsPort;

    private String stationNumber;

    private boolean dbLogging;

    /**
     * noRevision and debugMode are raw strings, not booleans like dbLogging, so each reader must
     * interpret them.
     */
    private String noRevision;

    private String debugMode;

    private String initialContextFactory;

    public static ServletInitParams getInstance() {
        return INSTANCE;
    }

    public String getNsServer() {
        return nsServer;
    }

    public void setNsServer(String nsServer) {
        this.nsServer = nsServer;
    }

    public String getNsPort() {
        return nsPort;
    }

    public void setNsPort(String nsPort) {
        this.nsPort = nsPort;
    }

    public String getStationNumber() {
        return stationNumber;
    }

    public void setStationNumber(String stationNumber) {
        this.stationNumber = stationNumber;
    }

    public void setDbLogging(boolean dbLogging) {
        this.dbLogging = dbLogging;
    }

    public String getNoRevision() {
        return noRevision;
    }

    public void setNoRevision(String noRevision) {
        this.noRevision = noRevision;
    }

    public String getDebugMode() {
        return debugMode;
    }

    public void setDebugMode(String debugMode) {
        this.debugMode = debugMode;
    }

    public String getInitialContextFactory() {
        return initialContextFactory;
    }
}
