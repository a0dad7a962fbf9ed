package obvatia.proxy;

import obvatia.bl.IAppServerMgr;
import obvatia.bl.applicationaccess.Workstation;
import obvatia.rest.AppClient;
import obvatia.util.ServerConfiguration;

import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.rmi.Remote;
import java.rmi.registry.LocateRegistry;
import java.rmi.registry.Registry;
import java.util.Date;
import java.util.List;

/**
 * Stand-in for the maker's client proxy: it finds the app server's managers in the RMI registry
 * of the first available server that answers.
 */
public class WebClientProxyAppServer {

    private Registry registry;

    private IAppServerMgr appServerMgr;

    /**
     * The second argument is ignored by the stand-in.
     */
    public WebClientProxyAppServer(AppClient appClient, boolean ignored) throws AppServerNotFoundException {
        for (ServerConfiguration server : appClient.getAvailableServerConfigurations()) {
            try {
                registry = LocateRegistry.getRegistry(server.getHost(), server.getPort());
                appServerMgr = (IAppServerMgr) registry.lookup(IAppServerMgr.class.getSimpleName());
                return;
            } catch (Exception e) {
                // this server does not answer, the next one is tried
            }
        }
        throw new AppServerNotFoundException("No available app server answers");
    }

    public IAppServerMgr getAppServerMgr() {
        return appServerMgr;
    }

    protected Remote lookup(String name) throws Exception {
        return registry.lookup(name);
    }

    /**
     * Writes the health-check file: the time, each server and whether it answers now, and the
     * workstation. The third and fourth arguments are ignored by the stand-in.
     */
    public static void logApplicationServers(String fileName, List<ServerConfiguration> servers, boolean ignored,
            String ignoredToo, boolean append, Workstation workstation) {
        try (PrintWriter out = new PrintWriter(new FileWriter(fileName, append))) {
            out.println(new Date());
            for (ServerConfiguration server : servers) {
                out.println(server.getHost() + ":" + server.getPort() + (answers(server) ? " answers" : " does not answer"));
            }
            out.println("Workstation: " + (workstation == null ? "none" : workstation.getNumber() + " " + workstation.getName()));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private static boolean answers(ServerConfiguration server) {
        try {
            LocateRegistry.getRegistry(server.getHost(), server.getPort()).list();
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
