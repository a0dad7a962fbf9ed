package obvatia.bl.applicationaccess;

import java.io.Serializable;

/**
 * Stand-in for the app server maker's business unit entity.
 */
public class BusinessUnit implements Serializable {

    private long id;

    private String name;

    public BusinessUnit(long id, String name) {
        this.id = id;
        this.name = name;
    }

    public long getID() {
        return id;
    }

    public String getName() {
        return name;
    }
}
