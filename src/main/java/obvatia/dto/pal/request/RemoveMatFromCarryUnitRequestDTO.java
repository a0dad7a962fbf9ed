package obvatia.dto.pal.request;

/**
 * A carry unit ID and one mat code. Its response returns a CarryUnitDTO whose matCodes list the
 * unit's codes.
 */
public class RemoveMatFromCarryUnitRequestDTO extends PALBasicRequestDTO {
    private long carryUnitID;

    private String matCode;

    public long getCarryUnitID() {
        return carryUnitID;
    }

    public void setCarryUnitID(long carryUnitID) {
        this.carryUnitID = carryUnitID;
    }

    public String getMatCode() {
        return matCode;
    }

    public void setMatCode(String matCode) {
        this.matCode = matCode;
    }
}
