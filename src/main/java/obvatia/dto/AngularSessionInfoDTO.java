/*
 * Serializable holder of the login data for one app-server session.
 * MatShipmentListFacade.tryEstablishSession fills the name and password from the current
 * authentication and the two IDs from the request, then hands the object to
 * loginAngularWebAppUser.
 */
package obvatia.dto;

import java.io.Serializable;

public class AngularSessionInfoDTO implements Serializable {
    private String username;

    private String password;

    /**
     * Both IDs are primitive longs, so an ID that is never set reads as 0, not null.
     */
    private long businessUnitID;

    private long workstationID;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public long getBusinessUnitID() {
        return businessUnitID;
    }

    public void setBusinessUnitID(long businessUnitID) {
        this.businessUnitID = businessUnitID;
    }

    public long getWorkstationID() {
        return workstationID;
    }

    public void setWorkstationID(long workstationID) {
        this.workstationID = workstationID;
    }
}
