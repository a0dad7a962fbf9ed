/*
 * Serializable stockroom with its ID, name and the ID of its business unit.
 * MSLBusinessUnitsAndStockroomsReponseDTO sends these next to the business units.
 */
package obvatia.dto;

import java.io.Serializable;

public class StockroomDTO implements Serializable {
    private long id;

    private String name;

    private long businessUnitID;

    public long getID() {
        return id;
    }

    public void setID(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getBusinessUnitID() {
        return businessUnitID;
    }

    public void setBusinessUnitID(long businessUnitID) {
        this.businessUnitID = businessUnitID;
    }
}
