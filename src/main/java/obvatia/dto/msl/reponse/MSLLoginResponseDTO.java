package obvatia.dto.msl.reponse;

import obvatia.bl.applicationaccess.BusinessUnit;
import obvatia.bl.applicationaccess.Workstation;

/**
 * Backend answer to login. On "OK" the facade reads the business unit and the workstation here to
 * open the session, so a null for either one ends as GENERIC_ERROR on this same object.
 */
public class MSLLoginResponseDTO extends MSLBasicResponseDTO {
	private BusinessUnit currentBusinessUnit;

	private Workstation currentWorkstation;

	/**
	 * Copied as delivered; the facade never reads it.
	 */
	private boolean requestedConfig;

	public BusinessUnit getCurrentBusinessUnit() {
		return currentBusinessUnit;
	}

	public void setCurrentBusinessUnit(BusinessUnit currentBusinessUnit) {
		this.currentBusinessUnit = currentBusinessUnit;
	}

	public Workstation getCurrentWorkstation() {
		return currentWorkstation;
	}

	public void setCurrentWorkstation(Workstation currentWorkstation) {
		this.currentWorkstation = currentWorkstation;
	}

	public boolean isRequestedConfig() {
		return requestedConfig;
	}

	public void setRequestedConfig(boolean requestedConfig) {
		this.requestedConfig = requestedConfig;
	}
}
