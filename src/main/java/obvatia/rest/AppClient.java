package obvatia.rest;

import obvatia.util.ServerConfiguration;

import java.util.ArrayList;

/**
 * Holds the app server configurations that MainServlet found available at start-up; every proxy
 * connects through them.
 */
public class AppClient {

    /**
     * Created when the class loads, so getInstance never returns null.
     */
    private static final AppClient INSTANCE = new AppClient();

    private ArrayList<ServerConfiguration> availableServerConfigurations = new ArrayList<>();

    public static AppClient getInstance() {
        return INSTANCE;
    }

    public ArrayList<ServerConfiguration> getAvailableServerConfigurations() {
        return availableServerConfigurations;
    }

    /**
     * Replaces the list as a whole. A caller still holding the old list keeps seeing the old
     * entries.
     */
    public void setAvailableServerConfigurations(ArrayList<ServerConfiguration> availableServerConfigurations) {
        this.availableServerConfigurations = availableServerConfigurations;
    }
}
