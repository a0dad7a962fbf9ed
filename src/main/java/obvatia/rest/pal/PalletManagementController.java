/*
 * Exposes the pallet management operations as JSON POST endpoints under /pal/v1, and each one
 * passes its deserialized request body straight to a PalletManagementFacade and returns that
 * facade's result unchanged. No handler holds logic of its own. Every handler builds a fresh
 * facade from the same two injected collaborators, so nothing carries over between requests except
 * through those Spring-managed beans. The endpoints cover login and configuration, scanning,
 * assigning and removing mats, merging carry units, linking them to positions and marking them for
 * shipment. Nothing in this class enforces the order in which a client calls them.
 */
package obvatia.rest.pal;

import obvatia.dto.pal.request.AssignFromDifferentCarryUnitRequestDTO;
import obvatia.dto.pal.request.AssignMatAndChangeUsageRequestDTO;
import obvatia.dto.pal.request.LinkCarryUnitAndPositionRequestDTO;
import obvatia.dto.pal.request.MarkReadyForShipmentRequestDTO;
import obvatia.dto.pal.request.MergeCheckScannedCodeRequestDTO;
import obvatia.dto.pal.request.MergeMatCarryUnitRequestDTO;
import obvatia.dto.pal.request.PALBasicRequestDTO;
import obvatia.dto.pal.request.PALConfigurationRequestDTO;
import obvatia.dto.pal.request.PALLoginRequestDTO;
import obvatia.dto.pal.request.PALLogoutRequestDTO;
import obvatia.dto.pal.request.RemoveAllMatsFromCarryUnitRequestDTO;
import obvatia.dto.pal.request.RemoveMatFromCarryUnitRequestDTO;
import obvatia.dto.pal.request.ScanInfoRequestDTO;
import obvatia.dto.pal.request.ScanMatCarryUnitRequestDTO;
import obvatia.dto.pal.request.ScanMatForCarryUnitRequestDTO;
import obvatia.dto.pal.request.ScanPositionRequestDTO;
import obvatia.dto.pal.response.AssignFromDifferentCarryUnitResponseDTO;
import obvatia.dto.pal.response.AssignMatAndChangeUsageResponseDTO;
import obvatia.dto.pal.response.CleanMatSortPositionsResponseDTO;
import obvatia.dto.pal.response.MergeCheckScannedCodeResponseDTO;
import obvatia.dto.pal.response.MergeMatCarryUnitResponseDTO;
import obvatia.dto.pal.response.PALBasicResponseDTO;
import obvatia.dto.pal.response.PALConfigurationResponseDTO;
import obvatia.dto.pal.response.PALLoginResponseDTO;
import obvatia.dto.pal.response.PALLogoutResponseDTO;
import obvatia.dto.pal.response.RemoveMatFromCarryUnitResponseDTO;
import obvatia.dto.pal.response.ScanInfoResponseDTO;
import obvatia.dto.pal.response.ScanMatCarryUnitResponseDTO;
import obvatia.dto.pal.response.ScanMatForCarryUnitResponseDTO;
import obvatia.dto.pal.response.ScanPositionResponseDTO;
import obvatia.rest.security.auth.IAuthenticationFacade;
import obvatia.rest.util.Utils;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.MediaType;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * The class-level mapping prefixes every method path, so the login handler answers at
 * /pal/v1/login; the v1 version segment is repeated in each method's own path rather than set
 * here.
 */
@RestController
@RequestMapping(value = "/pal")
@Api(tags = "Pallet Management App")
public class PalletManagementController {

    /**
     * Injected once into the singleton controller and handed to every facade built below; the
     * handlers never call it themselves.
     */
    @Autowired
    private Utils utils;

    /**
     * Passed along with utils into each facade; the controller performs no authentication or
     * session check of its own before delegating.
     */
    @Autowired
    private IAuthenticationFacade authenticationFacade;

    /**
     * Only produces is declared, with no consumes, so the mapping does not restrict the request
     * content type; the body only has to be readable by one of Spring's message converters into
     * the DTO.
     */
    @ApiOperation(value = "Login call using system user and password")
    @PostMapping(path = "/v1/login", produces = MediaType.APPLICATION_JSON_VALUE)
    public PALLoginResponseDTO login(@RequestBody PALLoginRequestDTO loginRequestDTO) {
        // A new facade per call means no facade instance is shared between concurrent requests;
        // turning this into one shared instance would require the facade to tolerate concurrent
        // use.
        PalletManagementFacade palletManagementFacade = new PalletManagementFacade(utils, authenticationFacade);
        return palletManagementFacade.login(loginRequestDTO);
    }

    @ApiOperation(value = "Service call for updating workstation and business unit after login with requestedConfig = true")
    @PostMapping(path = "/v1/saveConfiguration", produces = MediaType.APPLICATION_JSON_VALUE)
    public PALConfigurationResponseDTO saveConfiguration(@RequestBody PALConfigurationRequestDTO configurationRequestDTO) {
        // Forwards without checking here whether a login happened first; any such precondition is
        // left to the facade.
        PalletManagementFacade palletManagementFacade = new PalletManagementFacade(utils, authenticationFacade);
        return palletManagementFacade.saveConfiguration(configurationRequestDTO);
    }

    @ApiOperation(value = "Logout call, to terminate the server session of the currently logged in system user")
    @PostMapping(path = "/v1/logout", produces = MediaType.APPLICATION_JSON_VALUE)
    public PALLogoutResponseDTO logout(@RequestBody PALLogoutRequestDTO logoutRequestDTO) {
        // Logout is a POST with a body like the other calls, so a client must still send a JSON
        // object even if it carries only session data.
        PalletManagementFacade palletManagementFacade = new PalletManagementFacade(utils, authenticationFacade);
        return palletManagementFacade.logout(logoutRequestDTO);
    }

    @ApiOperation(value = "Retrieves all details of the scanned mat carry unit ID code")
    @PostMapping(path = "/v1/loadCarryUnitDetails", produces = MediaType.APPLICATION_JSON_VALUE)
    public ScanMatCarryUnitResponseDTO loadCarryUnitDetails(@RequestBody ScanMatCarryUnitRequestDTO request) {
        // Same per-request facade pattern as login; the response type differs from scanInfo even
        // though both start from a scanned code.
        PalletManagementFacade palletManagementFacade = new PalletManagementFacade(utils, authenticationFacade);
        return palletManagementFacade.loadCarryUnitDetails(request);
    }

    @ApiOperation(value = "Service call for scanning and validating scanned ID codes in Clean Mat Sort application " +
            "(unique items, mat carry units or positions)")
    @PostMapping(path = "/v1/scanInfo", produces = MediaType.APPLICATION_JSON_VALUE)
    public ScanInfoResponseDTO scanInfo(@RequestBody ScanInfoRequestDTO scanInfoRequest) {
        // One endpoint handles several kinds of scanned code, so telling a unique item, a carry
        // unit and a position apart is not done in this controller.
        PalletManagementFacade palletManagementFacade = new PalletManagementFacade(utils, authenticationFacade);
        return palletManagementFacade.scanInfo(scanInfoRequest);
    }

    @ApiOperation(value = "Rest call for validating an unique item scan on a mat carry unit")
    @PostMapping(path = "/v1/scanMatForCarryUnit", produces = MediaType.APPLICATION_JSON_VALUE)
    public ScanMatForCarryUnitResponseDTO scanMatForCarryUnit(@RequestBody ScanMatForCarryUnitRequestDTO request) {
        // Forwards the mat scan unchanged; the response type shows this call returns its own
        // validation result rather than the generic basic response.
        PalletManagementFacade palletManagementFacade = new PalletManagementFacade(utils, authenticationFacade);
        return palletManagementFacade.scanMatForCarryUnit(request);
    }

    @ApiOperation(value = "Rest call for removing all connected mats from the current mat carry unit")
    @PostMapping(path = "/v1/removeAllMatsFromCarryUnit", produces = MediaType.APPLICATION_JSON_VALUE)
    public PALBasicResponseDTO removeAllMatsFromCarryUnit(@RequestBody RemoveAllMatsFromCarryUnitRequestDTO request) {
        // Returns the generic PALBasicResponseDTO, the same type used by both shipment-marking
        // calls, so clients can share one result handler for these operations.
        PalletManagementFacade palletManagementFacade = new PalletManagementFacade(utils, authenticationFacade);
        return palletManagementFacade.removeAllMatsFromCarryUnit(request);
    }

    @ApiOperation(value = "Rest call for removing a certain mat from the mat carry unit")
    @PostMapping(path = "/v1/removeMatFromCurrentMatCarryUnit", produces = MediaType.APPLICATION_JSON_VALUE)
    public RemoveMatFromCarryUnitResponseDTO removeMatFromCurrentMatCarryUnit(@RequestBody RemoveMatFromCarryUnitRequestDTO request) {
        // The path names the current carry unit while the request DTO is a dedicated type, so
        // which unit is meant travels in the request body rather than in the URL.
        PalletManagementFacade palletManagementFacade = new PalletManagementFacade(utils, authenticationFacade);
        return palletManagementFacade.removeMatFromCurrentMatCarryUnit(request);
    }

    @ApiOperation(value = "Rest call for processing a scanned mat from another mat carry unit to the current one")
    @PostMapping(path = "/v1/assignFromDifferentMatCarryUnit", produces = MediaType.APPLICATION_JSON_VALUE)
    public AssignFromDifferentCarryUnitResponseDTO assignFromDifferentMatCarryUnit(@RequestBody AssignFromDifferentCarryUnitRequestDTO request) {
        PalletManagementFacade palletManagementFacade = new PalletManagementFacade(utils, authenticationFacade);
        // The method name here ends in MatCarryUnit while the request and response types say
        // CarryUnit; the path follows the method name.
        return palletManagementFacade.assignFromDifferentMatCarryUnit(request);
    }

    @ApiOperation(value = "Rest call for processing a validated unique item on the current mat carry unit. This call " +
            "also changes the mat carry unit usage based on the request")
    @PostMapping(path = "/v1/assignMatAndChangeUsage", produces = MediaType.APPLICATION_JSON_VALUE)
    public AssignMatAndChangeUsageResponseDTO assignMatAndChangeUsage(@RequestBody AssignMatAndChangeUsageRequestDTO request) {
        // Mat assignment and the usage change go through one facade call, so the controller never
        // sees a state where only one of them has happened.
        PalletManagementFacade palletManagementFacade = new PalletManagementFacade(utils, authenticationFacade);
        return palletManagementFacade.assignMatAndChangeUsage(request);
    }

    @ApiOperation(value = "Rest call for merge functionality of two mat carry units")
    @PostMapping(path = "/v1/mergeMatCarryUnit", produces = MediaType.APPLICATION_JSON_VALUE)
    public MergeMatCarryUnitResponseDTO mergeMatCarryUnit(@RequestBody MergeMatCarryUnitRequestDTO request) {
        PalletManagementFacade palletManagementFacade = new PalletManagementFacade(utils, authenticationFacade);
        // Merging is a separate call from the check endpoint below; the controller does not tie
        // the two together.
        return palletManagementFacade.mergeMatCarryUnit(request);
    }

    @ApiOperation(value = "Validates the scanned mat carry unit for merging with the current one. The response contains error codes or the ID of the scanned mat carry unit")
    @PostMapping(path = "/v1/mergeMatCarryUnitCheckScannedCode", produces = MediaType.APPLICATION_JSON_VALUE)
    public MergeCheckScannedCodeResponseDTO mergeMatCarryUnitCheckScannedCode(@RequestBody MergeCheckScannedCodeRequestDTO request) {
        PalletManagementFacade palletManagementFacade = new PalletManagementFacade(utils, authenticationFacade);
        // Forwards the merge check; the response type is distinct from the merge response, so a
        // client handles the check and the merge results separately.
        return palletManagementFacade.mergeMatCarryUnitCheckScannedCode(request);
    }

    @ApiOperation(value = "Retrieves all positions defined for the current plant department")
    @PostMapping(path = "/v1/loadCleanMatSortPositions", produces = MediaType.APPLICATION_JSON_VALUE)
    public CleanMatSortPositionsResponseDTO loadCleanMatSortPositions(@RequestBody PALBasicRequestDTO request) {
        // Takes only the basic request DTO, yet the body stays mandatory: @RequestBody defaults to
        // required, so a POST with no body is rejected by Spring before this method runs.
        PalletManagementFacade palletManagementFacade = new PalletManagementFacade(utils, authenticationFacade);
        return palletManagementFacade.loadCleanMatSortPositions(request);
    }

    @ApiOperation(value = "Rest call for marking all currently linked mat carry units to positions as ready for shipment")
    @PostMapping(path = "/v1/markAllReadyForShipment", produces = MediaType.APPLICATION_JSON_VALUE)
    public PALBasicResponseDTO markAllReadyForShipment(@RequestBody PALBasicRequestDTO request) {
        // Uses the same basic request as the position list call, so no carry unit is named; which
        // units are affected is left to the facade.
        PalletManagementFacade palletManagementFacade = new PalletManagementFacade(utils, authenticationFacade);
        return palletManagementFacade.markAllReadyForShipment(request);
    }

    @ApiOperation(value = "Rest call for marking the current mat carry unit as ready for shipment")
    @PostMapping(path = "/v1/markReadyForShipment", produces = MediaType.APPLICATION_JSON_VALUE)
    public PALBasicResponseDTO markReadyForShipment(@RequestBody MarkReadyForShipmentRequestDTO request) {
        // Unlike markAllReadyForShipment this takes a dedicated request type, which is where the
        // single carry unit to mark is supplied.
        PalletManagementFacade palletManagementFacade = new PalletManagementFacade(utils, authenticationFacade);
        return palletManagementFacade.markReadyForShipment(request);
    }

    @ApiOperation(value = "Rest call for validating the scanned ID code as a mat carry unit or position based on " +
            "previous scans")
    @PostMapping(path = "/v1/scanPositionOrCarryUnit", produces = MediaType.APPLICATION_JSON_VALUE)
    public ScanPositionResponseDTO scanPositionOrCarryUnit(@RequestBody ScanPositionRequestDTO request) {
        // One endpoint serves both kinds of scan, so whether a code is taken as a position or a
        // carry unit is not decided by the URL.
        PalletManagementFacade palletManagementFacade = new PalletManagementFacade(utils, authenticationFacade);
        return palletManagementFacade.scanPositionOrCarryUnit(request);
    }

    @ApiOperation(value = "Rest call for linking the mat carry unit to the scanned position or vice versa")
    @PostMapping(path = "/v1/linkMatCarryUnitAndPosition", produces = MediaType.APPLICATION_JSON_VALUE)
    public ScanInfoResponseDTO linkMatCarryUnitAndPosition(@RequestBody LinkCarryUnitAndPositionRequestDTO request) {
        // Returns ScanInfoResponseDTO, the same type as scanInfo, so a client can parse a link
        // result with the same code it uses for a scan result.
        PalletManagementFacade palletManagementFacade = new PalletManagementFacade(utils, authenticationFacade);
        return palletManagementFacade.linkMatCarryUnitAndPosition(request);
    }

}
