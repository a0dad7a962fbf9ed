/*
 * The mat codes that loadMatCarryUnitContents returns for one carry unit.
 */
package obvatia.dto.msl.reponse;

import java.util.List;

public class MslMatCarryUnitContentsResponseDTO extends MSLBasicResponseDTO {
	private List<String> matCodes;

	public List<String> getMatCodes() {
		return matCodes;
	}

	public void setMatCodes(List<String> matCodes) {
		this.matCodes = matCodes;
	}
}
