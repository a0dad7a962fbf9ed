package obvatia.appserver;

import obvatia.appserver.AppServerStandIn.User;
import obvatia.bl.webservices.rest.IPalletManagementMgr;
import obvatia.dto.CarryUnitDTO;
import obvatia.dto.PositionDTO;
import obvatia.dto.pal.request.*;
import obvatia.dto.pal.response.*;

/**
 * Stand-in for the app server's pallet management manager, on the data of AppServerStandIn. Each
 * answer carries "OK" or the error code of the rule that refused the call.
 */
class PalletManagementMgr implements IPalletManagementMgr {

    private final AppServerStandIn server;

    PalletManagementMgr(AppServerStandIn server) {
        this.server = server;
    }

    private static <R extends PALBasicResponseDTO> R answer(R response, String error) {
        response.setErrorCode(error == null ? "OK" : error);
        return response;
    }

    /**
     * The error code of a change to the carry unit, with the mat where one is named, or null where
     * it may change.
     */
    private String checkChange(CarryUnitDTO carryUnit, String matCode) {
        if (carryUnit == null || matCode != null && !server.mats.containsKey(matCode)) {
            return "ERR_NOT_FOUND";
        }
        return carryUnit.isReadyForShipment() ? "ERR_CU_READY" : null;
    }

    /**
     * As checkChange, and the mat must be on no carry unit; the other carry unit's code goes into
     * the response where one is given.
     */
    private String checkMat(CarryUnitDTO carryUnit, String matCode, ScanMatForCarryUnitResponseDTO response) {
        String error = checkChange(carryUnit, matCode);
        CarryUnitDTO holder = server.holder(matCode);
        if (error != null || holder == null) {
            return error;
        }
        if (holder == carryUnit) {
            return "ERR_MAT_ON_CU";
        }
        if (response != null) {
            response.setOtherCarryUnitCode(holder.getCode());
        }
        return "ERR_MAT_OTHER_CU";
    }

    private String checkMerge(CarryUnitDTO carryUnit, CarryUnitDTO scanned) {
        String error = scanned == null ? "ERR_NOT_FOUND" : checkChange(carryUnit, null);
        if (error == null && scanned == carryUnit) {
            error = "ERR_SAME_CU";
        }
        return error == null ? checkChange(scanned, null) : error;
    }

    private String markReady(CarryUnitDTO carryUnit) {
        String error = checkChange(carryUnit, null);
        if (error == null && carryUnit.getMatCodes().isEmpty()) {
            error = "ERR_CU_EMPTY";
        }
        if (error == null) {
            carryUnit.setReadyForShipment(true);
            server.unlink(carryUnit);
        }
        return error;
    }

    private static ScanInfoResponseDTO scanned(ScanInfoResponseDTO response, String scanType, long id, CarryUnitDTO carryUnit) {
        response.setScanType(scanType);
        response.setID(id);
        response.setCarryUnit(carryUnit);
        return response;
    }

    @Override
    public PALLoginResponseDTO login(PALLoginRequestDTO request) throws Exception {
        PALLoginResponseDTO response = new PALLoginResponseDTO();
        User user = server.user(request.getUsername(), request.getPassword());
        if (user != null) {
            response.setCurrentBusinessUnit(server.businessUnits.get(user.businessUnitID));
            response.setCurrentWorkstation(server.workstations.get(user.workstationID));
            response.setRequestedConfig(!user.saved);
        }
        return answer(response, user == null ? "ERR_LOGIN_001" : null);
    }

    @Override
    public PALConfigurationResponseDTO saveConfiguration(PALConfigurationRequestDTO request) {
        boolean valid = server.workstationInBusinessUnit(request.getWorkstationID(), request.getBusinessUnitID());
        return answer(new PALConfigurationResponseDTO(), valid ? null : "ERR_CONFIG");
    }

    @Override
    public ScanMatCarryUnitResponseDTO loadCarryUnitDetails(ScanMatCarryUnitRequestDTO request) {
        ScanMatCarryUnitResponseDTO response = new ScanMatCarryUnitResponseDTO();
        response.setCarryUnit(server.carryUnitByCode(request.getCarryUnitCode()));
        return answer(response, response.getCarryUnit() == null ? "ERR_NOT_FOUND" : null);
    }

    @Override
    public ScanInfoResponseDTO scanInfo(ScanInfoRequestDTO request) {
        String code = request.getScannedCode();
        ScanInfoResponseDTO response = new ScanInfoResponseDTO();
        CarryUnitDTO carryUnit = server.carryUnitByCode(code);
        PositionDTO position = server.positionByCode(code);
        if (server.mats.containsKey(code)) {
            scanned(response, "MAT", server.mats.get(code), server.holder(code));
        } else if (carryUnit != null) {
            scanned(response, "CARRY_UNIT", carryUnit.getID(), carryUnit);
        } else if (position != null) {
            scanned(response, "POSITION", position.getID(), server.carryUnitByCode(position.getCarryUnitCode()));
        }
        return answer(response, response.getScanType() == null ? "ERR_NOT_FOUND" : null);
    }

    @Override
    public ScanMatForCarryUnitResponseDTO scanMatForCarryUnit(ScanMatForCarryUnitRequestDTO request) {
        ScanMatForCarryUnitResponseDTO response = new ScanMatForCarryUnitResponseDTO();
        return answer(response, checkMat(server.carryUnits.get(request.getCarryUnitID()), request.getMatCode(), response));
    }

    @Override
    public PALBasicResponseDTO removeAllMatsFromCarryUnit(RemoveAllMatsFromCarryUnitRequestDTO request) {
        CarryUnitDTO carryUnit = server.carryUnits.get(request.getCarryUnitID());
        String error = checkChange(carryUnit, null);
        if (error == null) {
            carryUnit.getMatCodes().clear();
        }
        return answer(new PALBasicResponseDTO(), error);
    }

    @Override
    public RemoveMatFromCarryUnitResponseDTO removeMatFromCurrentMatCarryUnit(RemoveMatFromCarryUnitRequestDTO request) {
        CarryUnitDTO carryUnit = server.carryUnits.get(request.getCarryUnitID());
        String error = checkChange(carryUnit, request.getMatCode());
        if (error == null && !carryUnit.getMatCodes().remove(request.getMatCode())) {
            error = "ERR_NOT_ON_CU";
        }
        RemoveMatFromCarryUnitResponseDTO response = new RemoveMatFromCarryUnitResponseDTO();
        response.setCarryUnit(carryUnit);
        return answer(response, error);
    }

    /**
     * Moves the mat from the carry unit that holds it onto this one.
     */
    @Override
    public AssignFromDifferentCarryUnitResponseDTO assignFromDifferentMatCarryUnit(AssignFromDifferentCarryUnitRequestDTO request) {
        CarryUnitDTO carryUnit = server.carryUnits.get(request.getCarryUnitID());
        CarryUnitDTO holder = server.holder(request.getMatCode());
        String error = checkChange(carryUnit, request.getMatCode());
        if (error == null && holder != null) {
            error = holder == carryUnit ? "ERR_MAT_ON_CU" : checkChange(holder, null);
        }
        if (error == null) {
            if (holder != null) {
                holder.getMatCodes().remove(request.getMatCode());
            }
            carryUnit.getMatCodes().add(request.getMatCode());
        }
        AssignFromDifferentCarryUnitResponseDTO response = new AssignFromDifferentCarryUnitResponseDTO();
        response.setCarryUnit(carryUnit);
        return answer(response, error);
    }

    /**
     * Adds a mat that is on no carry unit, and sets the usage where the request gives one.
     */
    @Override
    public AssignMatAndChangeUsageResponseDTO assignMatAndChangeUsage(AssignMatAndChangeUsageRequestDTO request) {
        CarryUnitDTO carryUnit = server.carryUnits.get(request.getCarryUnitID());
        String error = checkMat(carryUnit, request.getMatCode(), null);
        if (error == null) {
            carryUnit.getMatCodes().add(request.getMatCode());
            if (request.getUsage() != null && !request.getUsage().isEmpty()) {
                carryUnit.setUsage(request.getUsage());
            }
        }
        AssignMatAndChangeUsageResponseDTO response = new AssignMatAndChangeUsageResponseDTO();
        response.setCarryUnit(carryUnit);
        return answer(response, error);
    }

    /**
     * Moves all mats of the scanned carry unit onto the current one.
     */
    @Override
    public MergeMatCarryUnitResponseDTO mergeMatCarryUnit(MergeMatCarryUnitRequestDTO request) {
        CarryUnitDTO carryUnit = server.carryUnits.get(request.getCarryUnitID());
        CarryUnitDTO scanned = server.carryUnits.get(request.getScannedCarryUnitID());
        String error = checkMerge(carryUnit, scanned);
        if (error == null) {
            carryUnit.getMatCodes().addAll(scanned.getMatCodes());
            scanned.getMatCodes().clear();
        }
        MergeMatCarryUnitResponseDTO response = new MergeMatCarryUnitResponseDTO();
        response.setCarryUnit(carryUnit);
        return answer(response, error);
    }

    @Override
    public MergeCheckScannedCodeResponseDTO mergeMatCarryUnitCheckScannedCode(MergeCheckScannedCodeRequestDTO request) {
        CarryUnitDTO scanned = server.carryUnitByCode(request.getScannedCode());
        String error = checkMerge(server.carryUnits.get(request.getCarryUnitID()), scanned);
        MergeCheckScannedCodeResponseDTO response = new MergeCheckScannedCodeResponseDTO();
        if (error == null) {
            response.setScannedCarryUnitID(scanned.getID());
        }
        return answer(response, error);
    }

    @Override
    public CleanMatSortPositionsResponseDTO loadCleanMatSortPositions(PALBasicRequestDTO request) {
        CleanMatSortPositionsResponseDTO response = new CleanMatSortPositionsResponseDTO();
        response.setPositions(server.positionsOf(request.getBusinessUnitID()));
        return answer(response, null);
    }

    /**
     * Marks every carry unit linked to a position of the business unit ready; the first refusal is
     * answered.
     */
    @Override
    public PALBasicResponseDTO markAllReadyForShipment(PALBasicRequestDTO request) {
        String error = null;
        for (PositionDTO position : server.positionsOf(request.getBusinessUnitID())) {
            CarryUnitDTO carryUnit = server.carryUnitByCode(position.getCarryUnitCode());
            if (carryUnit != null && error == null) {
                error = markReady(carryUnit);
            }
        }
        return answer(new PALBasicResponseDTO(), error);
    }

    @Override
    public PALBasicResponseDTO markReadyForShipment(MarkReadyForShipmentRequestDTO request) {
        return answer(new PALBasicResponseDTO(), markReady(server.carryUnits.get(request.getCarryUnitID())));
    }

    /**
     * After a carry unit (carryUnitID set) the code must be a position, after a position
     * (positionID set) a carry unit; otherwise it may be either.
     */
    @Override
    public ScanPositionResponseDTO scanPositionOrCarryUnit(ScanPositionRequestDTO request) {
        PositionDTO position = server.positionByCode(request.getScannedCode());
        CarryUnitDTO carryUnit = server.carryUnitByCode(request.getScannedCode());
        ScanPositionResponseDTO response = new ScanPositionResponseDTO();
        String error = null;
        if (position == null && carryUnit == null) {
            error = "ERR_NOT_FOUND";
        } else if (request.getCarryUnitID() != 0 && position == null || request.getPositionID() != 0 && carryUnit == null) {
            error = "ERR_WRONG_SCAN";
        } else if (position != null && request.getPositionID() == 0) {
            response.setScanType("POSITION");
            response.setID(position.getID());
        } else {
            response.setScanType("CARRY_UNIT");
            response.setID(carryUnit.getID());
        }
        return answer(response, error);
    }

    /**
     * The position must be free or hold this carry unit; the carry unit leaves its old position.
     */
    @Override
    public ScanInfoResponseDTO linkMatCarryUnitAndPosition(LinkCarryUnitAndPositionRequestDTO request) {
        CarryUnitDTO carryUnit = server.carryUnits.get(request.getCarryUnitID());
        PositionDTO position = server.positions.get(request.getPositionID());
        String error = position == null ? "ERR_NOT_FOUND" : checkChange(carryUnit, null);
        if (error == null && position.getCarryUnitCode() != null && !position.getCarryUnitCode().equals(carryUnit.getCode())) {
            error = "ERR_POSITION_TAKEN";
        }
        ScanInfoResponseDTO response = new ScanInfoResponseDTO();
        if (error == null) {
            server.unlink(carryUnit);
            position.setCarryUnitCode(carryUnit.getCode());
            carryUnit.setPositionCode(position.getCode());
            scanned(response, "CARRY_UNIT", carryUnit.getID(), carryUnit);
        }
        return answer(response, error);
    }
}
