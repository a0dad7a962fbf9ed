/*
 * Serializable carry unit with its ID, code, usage, position code, two status flags and the mat
 * codes it holds. Several MSL and PAL responses embed it, including ScanMatCarryUnitResponseDTO
 * and RemoveMatFromCarryUnitResponseDTO.
 */
package obvatia.dto;

import java.io.Serializable;
import java.util.List;
import java.util.ArrayList;

public class CarryUnitDTO implements Serializable {
    private long id;

    private String code;

    private String usage;

    private boolean readyForShipment;

    private String positionCode;

    private boolean received;

    /**
     * Starts as an empty ArrayList, so a new instance returns an empty list until setMatCodes
     * replaces it, possibly with null. The getter hands out this same list, so anything added
     * through it changes the DTO.
     */
    private List<String> matCodes = new ArrayList<>();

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

    public String getUsage() {
        return usage;
    }

    public void setUsage(String usage) {
        this.usage = usage;
    }

    public boolean isReadyForShipment() {
        return readyForShipment;
    }

    public void setReadyForShipment(boolean readyForShipment) {
        this.readyForShipment = readyForShipment;
    }

    public String getPositionCode() {
        return positionCode;
    }

    public void setPositionCode(String positionCode) {
        this.positionCode = positionCode;
    }

    public boolean isReceived() {
        return received;
    }

    public void setReceived(boolean received) {
        this.received = received;
    }

    public List<String> getMatCodes() {
        return matCodes;
    }

    public void setMatCodes(List<String> matCodes) {
        this.matCodes = matCodes;
    }
}
