package obvatia.util;

import java.util.ArrayList;

/**
 * Stand-in for the maker's system helpers.
 */
public class ABSSystemUtils {

    /**
     * nsServer is a comma-separated list of host[:port]; an entry without port takes nsPort, or
     * 1099 when that is blank. Blank entries are skipped.
     */
    public static ArrayList<ServerConfiguration> parseAvailableServers(String nsServer, String nsPort) {
        ArrayList<ServerConfiguration> servers = new ArrayList<>();
        String defaultPort = nsPort == null || nsPort.isBlank() ? "1099" : nsPort.trim();
        for (String entry : (nsServer == null ? "" : nsServer).split(",")) {
            if (!entry.isBlank()) {
                String[] hostAndPort = entry.trim().split(":");
                String port = hostAndPort.length > 1 ? hostAndPort[1] : defaultPort;
                servers.add(new ServerConfiguration(hostAndPort[0], Integer.parseInt(port)));
            }
        }
        return servers;
    }
}
