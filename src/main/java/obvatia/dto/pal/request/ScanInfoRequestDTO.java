package obvatia.dto.pal.request;

/**
 * One raw scanned code; ScanInfoResponseDTO reports a scan type and an ID for it.
 */
public class ScanInfoRequestDTO extends PALBasicRequestDTO {
    private String scannedCode;

    public String getScannedCode() {
        return scannedCode;
    }

    public void setScannedCode(String scannedCode) {
        this.scannedCode = scannedCode;
    }
}
