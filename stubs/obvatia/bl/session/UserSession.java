package obvatia.bl.session;

import java.io.Serializable;

/**
 * Stand-in for the maker's app-server session of a logged-in user.
 */
public class UserSession implements Serializable {

    private final String sessionUUID;

    private final String username;

    private final long businessUnitID;

    private final long workstationID;

    public UserSession(String sessionUUID, String username, long businessUnitID, long workstationID) {
        this.sessionUUID = sessionUUID;
        this.username = username;
        this.businessUnitID = businessUnitID;
        this.workstationID = workstationID;
    }

    public String getSessionUUID() {
        return sessionUUID;
    }
}
