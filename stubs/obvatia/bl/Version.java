package obvatia.bl;

import obvatia.exceptions.InvalidVersionException;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.jar.Manifest;

/**
 * Stand-in for the maker's version holder: the web module's version against the app server's.
 */
public class Version {

    private static final Version INSTANCE = new Version();

    private VersionEnum module;

    private String webVersion;

    private String serverVersion;

    public static Version getInstance() {
        return INSTANCE;
    }

    /**
     * Takes the web module's version from realPath/META-INF/MANIFEST.MF where that file exists,
     * else from this package, and the server's from the server.
     */
    public void fillVersionForWebModule(IAppServerMgr appServerMgr, String errorLog, String realPath,
            VersionEnum module) throws Exception {
        this.module = module;
        File manifestFile = new File(realPath, "META-INF" + File.separator + "MANIFEST.MF");
        if (manifestFile.isFile()) {
            try (InputStream in = new FileInputStream(manifestFile)) {
                webVersion = new Manifest(in).getMainAttributes().getValue("Implementation-Version");
            }
        } else {
            webVersion = Version.class.getPackage().getImplementationVersion();
        }
        serverVersion = appServerMgr.getServerVersion();
    }

    public String getAbsWebVersion() {
        return webVersion;
    }

    public String getAbsWebVersionFull() {
        return module + " " + webVersion + " (server " + serverVersion + ")";
    }

    /**
     * Compares both versions over their first length characters, without the part after the
     * last '.' when noRevision is set.
     */
    public void checkVersion(int length, boolean noRevision) throws InvalidVersionException {
        String web = cut(webVersion, length, noRevision);
        String server = cut(serverVersion, length, noRevision);
        if (!web.equals(server)) {
            throw new InvalidVersionException("Web module version: " + webVersion + "\nServer version: " + serverVersion);
        }
    }

    private static String cut(String version, int length, boolean noRevision) {
        String result = version == null ? "" : version;
        if (noRevision && result.contains(".")) {
            result = result.substring(0, result.lastIndexOf('.'));
        }
        return result.substring(0, Math.min(length, result.length()));
    }
}
