/*
 * Serializable shipment list: source and target stockroom IDs, a description, a status string and
 * the carry units on the list. MatShipmentListResponseDTO returns a list of these, and
 * ShipmentListMatResponseDTO returns a single one.
 */
package obvatia.dto;

import java.io.Serializable;
import java.util.List;
import java.util.ArrayList;

public class MatShipmentListDTO implements Serializable {
    private long id;

    private long fromStockroomID;

    private long toStockroomID;

    private String description;

    private String status;

    /**
     * Starts empty rather than null; the getter returns the live list and the setter swaps in the
     * caller's list without copying it.
     */
    private List<CarryUnitDTO> carryUnits = new ArrayList<>();

    public long getID() {
        return id;
    }

    public void setID(long id) {
        this.id = id;
    }

    public long getFromStockroomID() {
        return fromStockroomID;
    }

    public void setFromStockroomID(long fromStockroomID) {
        this.fromStockroomID = fromStockroomID;
    }

    public long getToStockroomID() {
        return toStockroomID;
    }

    public void setToStockroomID(long toStockroomID) {
        this.toStockroomID = toStockroomID;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public List<CarryUnitDTO> getCarryUnits() {
        return carryUnits;
    }

    public void setCarryUnits(List<CarryUnitDTO> carryUnits) {
        this.carryUnits = carryUnits;
    }
}
