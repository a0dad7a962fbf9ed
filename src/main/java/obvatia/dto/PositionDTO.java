/*
 * Serializable position with its ID and code. It names the linked carry unit by code, not by ID.
 * CleanMatSortPositionsResponseDTO returns lists of these.
 */
package obvatia.dto;

import java.io.Serializable;

public class PositionDTO implements Serializable {
    private long id;

    private String code;

    private String carryUnitCode;

    public long getID() {
        return id;
    }

    public void setID(long id) {
        this.id = id;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getCarryUnitCode() {
        return carryUnitCode;
    }

    public void setCarryUnitCode(String carryUnitCode) {
        this.carryUnitCode = carryUnitCode;
    }
}
