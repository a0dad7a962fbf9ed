package obvatia.bl.webservices.rest;

import obvatia.dto.pal.request.*;
import obvatia.dto.pal.response.*;

import java.rmi.Remote;

/**
 * Stand-in for the app server's remote pallet management manager.
 */
public interface IPalletManagementMgr extends Remote {

    PALLoginResponseDTO login(PALLoginRequestDTO request) throws Exception;

    PALConfigurationResponseDTO saveConfiguration(PALConfigurationRequestDTO request) throws Exception;

    ScanMatCarryUnitResponseDTO loadCarryUnitDetails(ScanMatCarryUnitRequestDTO request) throws Exception;

    ScanInfoResponseDTO scanInfo(ScanInfoRequestDTO request) throws Exception;

    ScanMatForCarryUnitResponseDTO scanMatForCarryUnit(ScanMatForCarryUnitRequestDTO request) throws Exception;

    PALBasicResponseDTO removeAllMatsFromCarryUnit(RemoveAllMatsFromCarryUnitRequestDTO request) throws Exception;

    RemoveMatFromCarryUnitResponseDTO removeMatFromCurrentMatCarryUnit(RemoveMatFromCarryUnitRequestDTO request) throws Exception;

    AssignFromDifferentCarryUnitResponseDTO assignFromDifferentMatCarryUnit(AssignFromDifferentCarryUnitRequestDTO request) throws Exception;

    AssignMatAndChangeUsageResponseDTO assignMatAndChangeUsage(AssignMatAndChangeUsageRequestDTO request) throws Exception;

    MergeMatCarryUnitResponseDTO mergeMatCarryUnit(MergeMatCarryUnitRequestDTO request) throws Exception;

    MergeCheckScannedCodeResponseDTO mergeMatCarryUnitCheckScannedCode(MergeCheckScannedCodeRequestDTO request) throws Exception;

    CleanMatSortPositionsResponseDTO loadCleanMatSortPositions(PALBasicRequestDTO request) throws Exception;

    PALBasicResponseDTO markAllReadyForShipment(PALBasicRequestDTO request) throws Exception;

    PALBasicResponseDTO markReadyForShipment(MarkReadyForShipmentRequestDTO request) throws Exception;

    ScanPositionResponseDTO scanPositionOrCarryUnit(ScanPositionRequestDTO request) throws Exception;

    ScanInfoResponseDTO linkMatCarryUnitAndPosition(LinkCarryUnitAndPositionRequestDTO request) throws Exception;
}
