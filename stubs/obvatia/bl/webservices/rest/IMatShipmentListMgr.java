package obvatia.bl.webservices.rest;

import obvatia.dto.msl.reponse.*;
import obvatia.dto.msl.request.*;

import java.rmi.Remote;

/**
 * Stand-in for the app server's remote mat shipment list manager.
 */
public interface IMatShipmentListMgr extends Remote {

    MSLLoginResponseDTO login(MSLLoginRequestDTO request) throws Exception;

    MSLConfigurationResponseDTO saveConfiguration(MSLConfigurationRequestDTO request) throws Exception;

    MSLBusinessUnitsAndStockroomsReponseDTO loadBusinessUnitsAndStockrooms(MSLBasicRequestDTO request) throws Exception;

    AddShipmentListMatResponseDTO addMatShipmentList(AddShipmentListMatRequestDTO request) throws Exception;

    MatShipmentListResponseDTO getMatShipmentList(MatShipmentListRequestDTO request) throws Exception;

    ScanMatCarryUnitResponseDTO scanMatCartyUnit(ScanMatCarryUnitRequestDTO request) throws Exception;

    MslMatCarryUnitContentsResponseDTO loadMatCarryUnitContents(MSLMatForCarryUnitContentRequestDTO request) throws Exception;

    ShipmentListMatResponseDTO getMatShipmentListByID(ShipmentListMatRequestDTO request) throws Exception;

    SaveMatShipmentListResponseDTO saveMatShipmentList(SaveMatShipmentListRequestDTO request) throws Exception;

    ReceiveMatCarryUnitsResponseDTO receiveAllMatCarryUnits(ReceiveMatCarryUnitsRequestDTO request) throws Exception;

    MSLBasicResponseDTO completeMatShipmentList(CompleteShipmentListRequestDTO request) throws Exception;

    MSLBasicResponseDTO deleteMatShipmentList(DeleteMatShipmentListRequestDTO request) throws Exception;

    ReceiveOneByOneScanMatCarryUnitResponseDTO receiveScanMatCarryUnit(ReceiveOneByOneScanMatCarryUnitRequestDTO request) throws Exception;

    MatShipmentListReceiveDataResponseDTO getMatShipmentListReceiveData(MatShipmentListReceiveDataRequestDTO request) throws Exception;

    MSLPrintingInfoResponseDTO getPrintingInfo(MSLPrintingInfoRequestDTO request) throws Exception;

    MSLBasicResponseDTO closeShipmentList(CloseShipmentListDTO request) throws Exception;
}
