package obvatia.appserver;

import obvatia.appserver.AppServerStandIn.User;
import obvatia.bl.webservices.rest.IMatShipmentListMgr;
import obvatia.bl.webservices.rest.RestApiStatusCode;
import obvatia.dto.CarryUnitDTO;
import obvatia.dto.MatShipmentListDTO;
import obvatia.dto.msl.reponse.*;
import obvatia.dto.msl.request.*;
import obvatia.exceptions.RestValidationException;
import obvatia.exceptions.ServerArchipelException;

import java.util.ArrayList;
import java.util.stream.Collectors;

/**
 * Stand-in for the app server's mat shipment list manager, on the data of AppServerStandIn. A list
 * goes from OPEN (carry units ready for shipment are loaded) to COMPLETED (they are received) to
 * CLOSED.
 */
class MatShipmentListMgr implements IMatShipmentListMgr {

    private final AppServerStandIn server;

    private long nextMatShipmentListID = 1;

    MatShipmentListMgr(AppServerStandIn server) {
        this.server = server;
    }

    private static <R extends MSLBasicResponseDTO> R answer(R response, String error) {
        response.setErrorCode(error == null ? "OK" : error);
        return response;
    }

    /**
     * The error code of a list that is missing or not in the status, or null.
     */
    private static String checkStatus(MatShipmentListDTO list, String status) {
        if (list == null) {
            return "ERR_NOT_FOUND";
        }
        return list.getStatus().equals(status) ? null : "ERR_LIST_STATE";
    }

    /**
     * The list, which the request must name: an unknown one is a bad request.
     */
    private MatShipmentListDTO existingList(long id) throws RestValidationException {
        MatShipmentListDTO list = server.matShipmentLists.get(id);
        if (list == null) {
            throw new RestValidationException(RestApiStatusCode.BAD_REQUEST, "Unknown mat shipment list " + id);
        }
        return list;
    }

    @Override
    public MSLLoginResponseDTO login(MSLLoginRequestDTO request) throws Exception {
        MSLLoginResponseDTO response = new MSLLoginResponseDTO();
        User user = server.user(request.getUsername(), request.getPassword());
        if (user != null) {
            response.setCurrentBusinessUnit(server.businessUnits.get(user.businessUnitID));
            response.setCurrentWorkstation(server.workstations.get(user.workstationID));
            response.setRequestedConfig(!user.saved);
        }
        return answer(response, user == null ? "ERR_LOGIN_001" : null);
    }

    @Override
    public MSLConfigurationResponseDTO saveConfiguration(MSLConfigurationRequestDTO request) {
        boolean valid = server.workstationInBusinessUnit(request.getWorkstationID(), request.getBusinessUnitID());
        return answer(new MSLConfigurationResponseDTO(), valid ? null : "ERR_CONFIG");
    }

    @Override
    public MSLBusinessUnitsAndStockroomsReponseDTO loadBusinessUnitsAndStockrooms(MSLBasicRequestDTO request) {
        MSLBusinessUnitsAndStockroomsReponseDTO response = new MSLBusinessUnitsAndStockroomsReponseDTO();
        response.setBusinessUnits(new ArrayList<>(server.businessUnits.values()));
        response.setStockrooms(new ArrayList<>(server.stockrooms.values()));
        return answer(response, null);
    }

    /**
     * Both stockrooms must exist and differ; the new list is OPEN.
     */
    @Override
    public AddShipmentListMatResponseDTO addMatShipmentList(AddShipmentListMatRequestDTO request) {
        AddShipmentListMatResponseDTO response = new AddShipmentListMatResponseDTO();
        if (!server.stockrooms.containsKey(request.getFromStockroomID()) || !server.stockrooms.containsKey(request.getToStockroomID())) {
            return answer(response, "ERR_NOT_FOUND");
        }
        if (request.getFromStockroomID() == request.getToStockroomID()) {
            return answer(response, "ERR_SAME_STOCKROOM");
        }
        MatShipmentListDTO list = new MatShipmentListDTO();
        list.setID(nextMatShipmentListID++);
        list.setFromStockroomID(request.getFromStockroomID());
        list.setToStockroomID(request.getToStockroomID());
        list.setDescription(request.getDescription());
        list.setStatus("OPEN");
        server.matShipmentLists.put(list.getID(), list);
        response.setMatShipmentListID(list.getID());
        return answer(response, null);
    }

    /**
     * The lists of the status, all of them for an empty one, in ID order.
     */
    @Override
    public MatShipmentListResponseDTO getMatShipmentList(MatShipmentListRequestDTO request) {
        String status = request.getStatus();
        MatShipmentListResponseDTO response = new MatShipmentListResponseDTO();
        response.setMatShipmentLists(server.matShipmentLists.values().stream()
                .filter(list -> status == null || status.isEmpty() || list.getStatus().equals(status))
                .collect(Collectors.toList()));
        return answer(response, null);
    }

    @Override
    public ShipmentListMatResponseDTO getMatShipmentListByID(ShipmentListMatRequestDTO request) {
        ShipmentListMatResponseDTO response = new ShipmentListMatResponseDTO();
        response.setMatShipmentList(server.matShipmentLists.get(request.getMatShipmentListID()));
        return answer(response, response.getMatShipmentList() == null ? "ERR_NOT_FOUND" : null);
    }

    @Override
    public SaveMatShipmentListResponseDTO saveMatShipmentList(SaveMatShipmentListRequestDTO request) {
        MatShipmentListDTO list = server.matShipmentLists.get(request.getMatShipmentListID());
        String error = checkStatus(list, "OPEN");
        if (error == null) {
            list.setToStockroomID(request.getToStockroomID());
            list.setDescription(request.getDescription());
        }
        return answer(new SaveMatShipmentListResponseDTO(), error);
    }

    @Override
    public MSLBasicResponseDTO deleteMatShipmentList(DeleteMatShipmentListRequestDTO request) {
        String error = checkStatus(server.matShipmentLists.get(request.getMatShipmentListID()), "OPEN");
        if (error == null) {
            server.matShipmentLists.remove(request.getMatShipmentListID());
        }
        return answer(new MSLBasicResponseDTO(), error);
    }

    /**
     * Puts a carry unit that is ready for shipment and on no list onto the open list; one already
     * on this list is taken off.
     */
    @Override
    public ScanMatCarryUnitResponseDTO scanMatCartyUnit(ScanMatCarryUnitRequestDTO request) throws ServerArchipelException {
        MatShipmentListDTO list = existingList(request.getMatShipmentListID());
        CarryUnitDTO carryUnit = server.carryUnitByCode(request.getCarryUnitCode());
        String error = checkStatus(list, "OPEN");
        if (error == null && carryUnit == null) {
            error = "ERR_NOT_FOUND";
        } else if (error == null && !list.getCarryUnits().remove(carryUnit)) {
            if (!carryUnit.isReadyForShipment()) {
                error = "ERR_CU_NOT_READY";
            } else if (AppServerStandIn.find(server.matShipmentLists.values(), other -> other.getCarryUnits().contains(carryUnit)) != null) {
                error = "ERR_CU_ON_LIST";
            } else {
                list.getCarryUnits().add(carryUnit);
            }
        }
        ScanMatCarryUnitResponseDTO response = new ScanMatCarryUnitResponseDTO();
        response.setCarryUnit(carryUnit);
        return answer(response, error);
    }

    @Override
    public MslMatCarryUnitContentsResponseDTO loadMatCarryUnitContents(MSLMatForCarryUnitContentRequestDTO request) {
        CarryUnitDTO carryUnit = server.carryUnits.get(request.getCarryUnitID());
        MslMatCarryUnitContentsResponseDTO response = new MslMatCarryUnitContentsResponseDTO();
        if (carryUnit != null) {
            response.setMatCodes(carryUnit.getMatCodes());
        }
        return answer(response, carryUnit == null ? "ERR_NOT_FOUND" : null);
    }

    @Override
    public MSLBasicResponseDTO completeMatShipmentList(CompleteShipmentListRequestDTO request) {
        MatShipmentListDTO list = server.matShipmentLists.get(request.getMatShipmentListID());
        String error = checkStatus(list, "OPEN");
        if (error == null && list.getCarryUnits().isEmpty()) {
            error = "ERR_LIST_EMPTY";
        }
        if (error == null) {
            list.setStatus("COMPLETED");
        }
        return answer(new MSLBasicResponseDTO(), error);
    }

    @Override
    public MatShipmentListReceiveDataResponseDTO getMatShipmentListReceiveData(MatShipmentListReceiveDataRequestDTO request) {
        MatShipmentListDTO list = server.matShipmentLists.get(request.getMatShipmentListID());
        MatShipmentListReceiveDataResponseDTO response = new MatShipmentListReceiveDataResponseDTO();
        if (list != null) {
            response.setCarryUnits(list.getCarryUnits());
        }
        return answer(response, list == null ? "ERR_NOT_FOUND" : null);
    }

    @Override
    public ReceiveOneByOneScanMatCarryUnitResponseDTO receiveScanMatCarryUnit(ReceiveOneByOneScanMatCarryUnitRequestDTO request) {
        MatShipmentListDTO list = server.matShipmentLists.get(request.getMatShipmentListID());
        CarryUnitDTO carryUnit = server.carryUnitByCode(request.getCarryUnitCode());
        String error = checkStatus(list, "COMPLETED");
        if (error == null && !list.getCarryUnits().contains(carryUnit)) {
            error = "ERR_NOT_ON_LIST";
        }
        if (error == null) {
            carryUnit.setReceived(true);
        }
        ReceiveOneByOneScanMatCarryUnitResponseDTO response = new ReceiveOneByOneScanMatCarryUnitResponseDTO();
        response.setCarryUnit(carryUnit);
        return answer(response, error);
    }

    /**
     * Receives every carry unit of the completed list; receivedCount tells how many were not
     * received before.
     */
    @Override
    public ReceiveMatCarryUnitsResponseDTO receiveAllMatCarryUnits(ReceiveMatCarryUnitsRequestDTO request) {
        MatShipmentListDTO list = server.matShipmentLists.get(request.getMatShipmentListID());
        ReceiveMatCarryUnitsResponseDTO response = new ReceiveMatCarryUnitsResponseDTO();
        String error = checkStatus(list, "COMPLETED");
        if (error == null) {
            for (CarryUnitDTO carryUnit : list.getCarryUnits()) {
                if (!carryUnit.isReceived()) {
                    carryUnit.setReceived(true);
                    response.setReceivedCount(response.getReceivedCount() + 1);
                }
            }
        }
        return answer(response, error);
    }

    /**
     * A completed list whose carry units are all received becomes CLOSED.
     */
    @Override
    public MSLBasicResponseDTO closeShipmentList(CloseShipmentListDTO request) throws ServerArchipelException {
        MatShipmentListDTO list = existingList(request.getMatShipmentListID());
        String error = checkStatus(list, "COMPLETED");
        if (error == null && !list.getCarryUnits().stream().allMatch(CarryUnitDTO::isReceived)) {
            error = "ERR_LIST_STATE";
        }
        if (error == null) {
            list.setStatus("CLOSED");
        }
        return answer(new MSLBasicResponseDTO(), error);
    }

    /**
     * The printer of the request's workstation; a workstation without one is a server error.
     */
    @Override
    public MSLPrintingInfoResponseDTO getPrintingInfo(MSLPrintingInfoRequestDTO request) throws ServerArchipelException {
        MSLPrintingInfoResponseDTO printer = server.printers.get(request.getWorkstationID());
        if (printer == null) {
            throw new ServerArchipelException("No printer is set for workstation " + request.getWorkstationID());
        }
        return printer;
    }
}
