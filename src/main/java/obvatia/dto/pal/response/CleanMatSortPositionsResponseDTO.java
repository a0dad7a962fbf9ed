package obvatia.dto.pal.response;

import java.util.List;
import obvatia.dto.PositionDTO;

/**
 * A list of PositionDTO entries, each naming its carry unit by code; the list is null until set.
 */
public class CleanMatSortPositionsResponseDTO extends PALBasicResponseDTO {
    private List<PositionDTO> positions;

    public List<PositionDTO> getPositions() {
        return positions;
    }

    public void setPositions(List<PositionDTO> positions) {
        this.positions = positions;
    }
}
