package obvatia.bl.applicationaccess;

import java.io.Serializable;

/**
 * Stand-in for the app server maker's workstation entity.
 */
public class Workstation implements Serializable {

    private long id;

    private String number;

    private String name;

    private long businessUnitID;

    public Workstation(long id, String number, String name, long businessUnitID) {
        this.id = id;
        this.number = number;
        this.name = name;
        this.businessUnitID = businessUnitID;
    }

    public long getID() {
        return id;
    }

    public String getNumber() {
        return number;
    }

    public String getName() {
        return name;
    }

    public long getBusinessUnitID() {
        return businessUnitID;
    }
}
