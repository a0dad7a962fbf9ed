package obvatia.dto.msl.reponse;

/**
 * Response of getPrintingInfo with a printer name and an address string. For this call the facade
 * rethrows a ServerArchipelException instead of setting a code.
 */
public class MSLPrintingInfoResponseDTO extends MSLBasicResponseDTO {
	private String printerName;

	private String printerAddress;

	public String getPrinterName() {
		return printerName;
	}

	public void setPrinterName(String printerName) {
		this.printerName = printerName;
	}

	public String getPrinterAddress() {
		return printerAddress;
	}

	public void setPrinterAddress(String printerAddress) {
		this.printerAddress = printerAddress;
	}
}
