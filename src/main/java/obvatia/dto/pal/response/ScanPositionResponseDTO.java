package obvatia.dto.pal.response;

/**
 * A scan type string and an ID; the ID reads 0 when it is never set.
 */
public class ScanPositionResponseDTO extends PALBasicResponseDTO {
    private String scanType;

    private long id;

    public String getScanType() {
        return scanType;
    }

    public void setScanType(String scanType) {
        this.scanType = scanType;
    }

    public long getID() {
        return id;
    }

    public void setID(long id) {
        this.id = id;
    }
}
