/*
 * Boots the REST web module when it is deployed. On load it copies its init parameters into the
 * shared ServletInitParams singleton, registers the parsed server list with AppClient, picks a log
 * folder and starts an SNMP agent timer. It then connects to the application server, checks the
 * module version unless debug mode is on, and verifies the configured workstation. Results are
 * published as servlet context attributes and in the state field, and a connection or workstation
 * failure makes init throw UnavailableException so the container does not put the servlet into
 * service. The self-test and workstation lookups each open a new WebClientProxyAppServer through
 * AppClient instead of keeping one.
 */
package obvatia.rest.servlet;

import obvatia.api.ManifestApiDummy;
import obvatia.bl.Version;
import obvatia.bl.VersionEnum;
import obvatia.bl.applicationaccess.Workstation;
import obvatia.exceptions.InvalidVersionException;
import obvatia.exceptions.InvalidWorkstationException;
import obvatia.proxy.WebClientProxyAppServer;
import obvatia.rest.AppClient;
import obvatia.rest.model.ServletInitParams;
import obvatia.rest.util.Logger;
import obvatia.rmi.log.ClientSocketLogger;
import obvatia.util.ABSSnmpUtils;
import obvatia.util.ABSStringUtils;
import obvatia.util.ABSSystemUtils;
import obvatia.util.AbsSnmpAgentType;
import obvatia.util.ExceptionHandler;
import obvatia.util.IAbsSnmpEnabledServlet;
import obvatia.util.ServerConfiguration;

import java.io.File;
import java.util.ArrayList;
import java.util.Timer;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.UnavailableException;
import javax.servlet.annotation.WebInitParam;
import javax.servlet.annotation.WebServlet;
import javax.servlet.http.HttpServlet;

/**
 * loadOnStartup = 1 makes the container run init at deployment instead of on the first request to
 * /abs-rest, so connection problems appear at startup; these annotation values apply unless the
 * deployment descriptor overrides them.
 */
@WebServlet(name = "MainServlet", loadOnStartup = 1, urlPatterns = {"/abs-rest"},
        initParams = {
        @WebInitParam(name = "nsServer", value = "localhost:1099"),
        @WebInitParam(name = "nsPort", value = ""),
        @WebInitParam(name = "stationNumber", value = "10"),
        @WebInitParam(name = "dbLogging", value = "true"),
        @WebInitParam(name = "NOREVISION", value = "false"),
        @WebInitParam(name = "DEBUGMODE", value = "false")
})
public class MainServlet extends HttpServlet implements IAbsSnmpEnabledServlet {

    // Transient because HttpServlet is Serializable and Timer is not; it is null whenever no agent
    // timer is running, which lets stopTimers be called repeatedly.
    private transient Timer snmpAgentTimer;

    // Set to 3 when init begins, to 0 after a successful connection and to 2 on any failure other
    // than InvalidWorkstationException, which leaves it at 3; read through getState.
    private int state;

    private String webServerName;

    @Override
    public void init(ServletConfig config) throws ServletException {
        // super.init must run first because GenericServlet keeps the config that getInitParameter
        // and getServletContext read from.
        super.init(config);
        state = 3;
        ServletInitParams servletInitParams = ServletInitParams.getInstance();

        // Must precede parseAvailableServers, which reads nsServer and nsPort from the singleton
        // that readParams fills.
        readParams();

        ArrayList<ServerConfiguration> serverConfigurations = ABSSystemUtils.parseAvailableServers(servletInitParams.getNsServer(),
                servletInitParams.getNsPort());

        Logger.log("Payara Server Name and Version: " + getServletContext().getServerInfo());
        Logger.log("Domain used for deployment: " + ABSStringUtils.getWebSeverDomainName());


        // An empty or missing server list is only logged, not fatal; init continues and the later
        // connection attempt decides whether startup fails.
        if (serverConfigurations == null || serverConfigurations.isEmpty()) {
            Logger.log("Invalid server configurations found!");
            Logger.log("\tnsServer : " + servletInitParams.getNsServer());
            Logger.log("\tnsPort   : " + servletInitParams.getNsPort());
            Logger.log("\tstationNumber   : " + servletInitParams.getStationNumber());
        }

        AppClient.getInstance().setAvailableServerConfigurations(serverConfigurations);

        String path = getServletContext().getRealPath("");

        File logFolder = new File(path + File.separator + "logs");
        // If a plain file named logs already exists, or the folder cannot be created, mkdir
        // returns false and logging falls back to the web application root itself.
        if ((!logFolder.exists() || !logFolder.isDirectory())) {
            if (!logFolder.mkdir()) {
                logFolder = new File(path);
            }
        }
        ExceptionHandler.setLogFileName(logFolder.getPath() + File.separator, "ABSSoluteRestServices", false);
        ExceptionHandler.setWorkingMode(1);

        // Built from the servlet name and deployment path, and exposed through getWebServerName.
        webServerName = getServletName() + " at " + path;

        // Timers start before the connection attempt and are stopped again when init fails, as
        // destroy is not called then.
        startTimers(path);

        String fileName = logFolder.getPath() + File.separator + "ABSHealthCheckRestServices.log";
        log("HealtchCheck log file: " + fileName);
        try {
            connectToAppServer();
            // Set to true only after connectToAppServer returns; a general failure sets it to
            // false, while an invalid workstation leaves the attribute unset.
            getServletContext().setAttribute("communication_with_ABS_server_is_ok", true);
            state = 0;
        } catch (InvalidWorkstationException iwe) {
            stopTimers();
            throw new UnavailableException("Invalid workstation code found!");
        } catch (Exception e) {
            state = 2;
            stopTimers();
            log("Cannot connect to ABSSolute Server", e);
            getServletContext().setAttribute("communication_with_ABS_server_is_ok", false);
            throw new UnavailableException("Cannot connect to ABSSolute Server");
        } finally {
            // Runs on success and on failure, so the server list is logged either way;
            // getWorkstation returns null instead of throwing when the lookup fails.
            WebClientProxyAppServer.logApplicationServers(fileName,
                    serverConfigurations,
                    servletInitParams.getInitialContextFactory() == null,
                    null,
                    false, getWorkstation());

        }
    }

    // Opens its own proxy, and any failure is logged and turned into null, so callers such as the
    // finally block in init never see an exception from here.
    private Workstation getWorkstation() {
        try {
            ServletInitParams servletInitParams = ServletInitParams.getInstance();
            WebClientProxyAppServer webClientProxyAppServer = new WebClientProxyAppServer(AppClient.getInstance(), true);
            return webClientProxyAppServer.getAppServerMgr().getWorkstationByNumber(servletInitParams.getStationNumber());
        } catch (Exception e) {
            Logger.log("Workstation cannot be retrieved", e);
            return null;
        }
    }

    private void connectToAppServer() throws Exception {

        ServletInitParams servletInitParams = ServletInitParams.getInstance();
        log("Finding available ABSSolute Server");
        log("\tnsServer: " + servletInitParams.getNsServer());
        log("\tnsPort  : " + servletInitParams.getNsPort());
        WebClientProxyAppServer proxy;
        try {
            // Stops the timers before rethrowing; init's catch stops them again, which does
            // nothing once the field is null.
            proxy = new WebClientProxyAppServer(AppClient.getInstance(), true);
        } catch (Exception e) {
            stopTimers();
            throw e;
        }

        try {
            new ManifestApiDummy();
            // Boolean.parseBoolean returns false for null, so when DEBUGMODE is missing the
            // version fill and check still run.
            boolean debugMode = Boolean.parseBoolean(servletInitParams.getDebugMode());
            if (!debugMode) {
                Version.getInstance().fillVersionForWebModule(proxy.getAppServerMgr(),
                        ExceptionHandler.getErrorLog(),
                        getServletContext().getRealPath(""),
                        VersionEnum.RESTSERVICES);

                getServletContext().setAttribute("version", Version.getInstance().getAbsWebVersion());
                getServletContext().setAttribute("versionFull", Version.getInstance().getAbsWebVersionFull());

                // The servlet's NOREVISION, as readParams stored it.
                boolean noRevision = Boolean.parseBoolean(servletInitParams.getNoRevision());
                Version.getInstance().checkVersion(8, noRevision);
            }
        } catch (InvalidVersionException ex) {
            log(ex.getOriginalMessage(), ex);
            String invVersionMsg = ex.getOriginalMessage();
            // Newlines become <br/> so a multi-line message shows as separate lines when the
            // attribute is written into HTML.
            invVersionMsg = invVersionMsg.replace("\n", "<br/>");
            getServletContext().setAttribute("invalidVersionFound", invVersionMsg);
        }

        log("ABSSolute Proxy Server Connection Successful established");

        try {
            // The returned workstation is discarded; the call exists only so an unknown station
            // number throws and ends init.
            proxy.getAppServerMgr().getWorkstationByNumber(servletInitParams.getStationNumber());
        } catch (Exception e) {
            log("Invalid workstation code " + servletInitParams.getStationNumber(), e);
            throw new InvalidWorkstationException();
        }

    }

    // getInitParameter returns null for an absent parameter, and Boolean.valueOf(null) gives
    // false, so a missing dbLogging disables it. NOREVISION and DEBUGMODE are stored as raw
    // strings and parsed only in connectToAppServer.
    private void readParams() {
        String nsServer = getInitParameter("nsServer");
        String nsPort = getInitParameter("nsPort");
        String stationNumber = getInitParameter("stationNumber");
        String dbLogging = getInitParameter("dbLogging");

        ServletInitParams servletInitParams = ServletInitParams.getInstance();
        servletInitParams.setNsServer(nsServer);
        servletInitParams.setNsPort(nsPort);
        servletInitParams.setStationNumber(stationNumber);
        servletInitParams.setDbLogging(Boolean.valueOf(dbLogging));

        servletInitParams.setNoRevision(getInitParameter("NOREVISION"));
        servletInitParams.setDebugMode(getInitParameter("DEBUGMODE"));

    }

    @Override
    public void destroy() {
        super.destroy();
        // Timers are stopped before the logger thread so the agent is shut down while logging is
        // still available.
        stopTimers();
        // shut down the logger thread
        ClientSocketLogger.getInstance().stopLogging();
    }

    public void logOutFromAppServer() {

    }

    public void logInToAppServer() throws Exception {
    }

    public int getState() {
        return state;
    }

    public String getWebServerName() {
        return webServerName;
    }

    @Override
    public int getSelfTestStatus() {
        // Every outcome is mapped to a number: if the proxy cannot be built or the server call
        // throws, the result is 2; a server result of -1 is also turned into 2; any other server
        // value is returned unchanged, so -1 is never returned.
        int status = -1;
        WebClientProxyAppServer webClientProxyAppServer = null;
        try {
            webClientProxyAppServer = new WebClientProxyAppServer(AppClient.getInstance(), true);
        } catch (Exception ex) {
            status = -1;
        }

        if (webClientProxyAppServer != null) {
            try {
                status = webClientProxyAppServer.getAppServerMgr().getServerSelfTestStatus();
                if (status == -1) {
                    status = 2;
                }
            } catch (Exception ex) {
                status = 2;
            }
        } else {
            status = 2;
        }

        return status;
    }

    @Override
    public AbsSnmpAgentType getType() {
        return AbsSnmpAgentType.ABSRESTSERVICES;
    }

    private void startTimers(String path) {
        // The agent receives this servlet and the deployment path; assigning the new timer
        // overwrites any earlier reference without cancelling it.
        Object[] initArgs = new Object[2];
        initArgs[0] = this;
        initArgs[1] = path;
        snmpAgentTimer = ABSSnmpUtils.createAndScheduleSNMPTimer(AbsSnmpAgentType.ABSRESTSERVICES, initArgs);
    }

    private void stopTimers() {
        // The null check and the reset to null make repeated calls from init, connectToAppServer
        // and destroy do nothing after the first one.
        if (snmpAgentTimer != null) {
            ABSSnmpUtils.stopSNMPAgent(AbsSnmpAgentType.ABSRESTSERVICES);
            snmpAgentTimer.cancel();
            snmpAgentTimer = null;
        }
    }


}
