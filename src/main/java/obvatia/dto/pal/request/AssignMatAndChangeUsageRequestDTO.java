package obvatia.dto.pal.request;

/**
 * PAL request holding a carry unit ID, a mat code and a usage string. CarryUnitDTO holds the same
 * kind of string in its usage field.
 */
public class AssignMatAndChangeUsageRequestDTO extends PALBasicRequestDTO {
    private long carryUnitID;

    private String matCode;

    private String usage;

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

    public String getUsage() {
        return usage;
    }

    public void setUsage(String usage) {
        this.usage = usage;
    }
}
