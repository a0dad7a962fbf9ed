/*
 * Exposes the mat shipment list workflow as JSON POST endpoints under /msl/v1. Each endpoint
 * builds a fresh MatShipmentListFacade from the two injected beans and returns exactly what the
 * matching facade method returns. The controller holds no logic of its own, so what a call does
 * and what its response contains are decided in the facade. Because a facade is created per call,
 * nothing stored on one instance carries over to another request. Exceptions that escape a facade
 * call reach GlobalControllerExceptionHandler, which turns them into error responses.
 */
package obvatia.rest.msl;

import obvatia.dto.msl.reponse.AddShipmentListMatResponseDTO;
import obvatia.dto.msl.reponse.MSLBasicResponseDTO;
import obvatia.dto.msl.reponse.MSLBusinessUnitsAndStockroomsReponseDTO;
import obvatia.dto.msl.reponse.MSLConfigurationResponseDTO;
import obvatia.dto.msl.reponse.MSLLoginResponseDTO;
import obvatia.dto.msl.reponse.MSLLogoutReponseDTO;
import obvatia.dto.msl.reponse.MSLPrintingInfoResponseDTO;
import obvatia.dto.msl.reponse.MatShipmentListReceiveDataResponseDTO;
import obvatia.dto.msl.reponse.MatShipmentListResponseDTO;
import obvatia.dto.msl.reponse.MslMatCarryUnitContentsResponseDTO;
import obvatia.dto.msl.reponse.ReceiveMatCarryUnitsResponseDTO;
import obvatia.dto.msl.reponse.ReceiveOneByOneScanMatCarryUnitResponseDTO;
import obvatia.dto.msl.reponse.SaveMatShipmentListResponseDTO;
import obvatia.dto.msl.reponse.ScanMatCarryUnitResponseDTO;
import obvatia.dto.msl.reponse.ShipmentListMatResponseDTO;
import obvatia.dto.msl.request.AddShipmentListMatRequestDTO;
import obvatia.dto.msl.request.CloseShipmentListDTO;
import obvatia.dto.msl.request.CompleteShipmentListRequestDTO;
import obvatia.dto.msl.request.DeleteMatShipmentListRequestDTO;
import obvatia.dto.msl.request.MSLBasicRequestDTO;
import obvatia.dto.msl.request.MSLConfigurationRequestDTO;
import obvatia.dto.msl.request.MSLLoginRequestDTO;
import obvatia.dto.msl.request.MSLLogoutRequestDTO;
import obvatia.dto.msl.request.MSLMatForCarryUnitContentRequestDTO;
import obvatia.dto.msl.request.MSLPrintingInfoRequestDTO;
import obvatia.dto.msl.request.MatShipmentListReceiveDataRequestDTO;
import obvatia.dto.msl.request.MatShipmentListRequestDTO;
import obvatia.dto.msl.request.ReceiveMatCarryUnitsRequestDTO;
import obvatia.dto.msl.request.ReceiveOneByOneScanMatCarryUnitRequestDTO;
import obvatia.dto.msl.request.SaveMatShipmentListRequestDTO;
import obvatia.dto.msl.request.ScanMatCarryUnitRequestDTO;
import obvatia.dto.msl.request.ShipmentListMatRequestDTO;
import obvatia.exceptions.ServerArchipelException;
import obvatia.rest.security.auth.IAuthenticationFacade;
import obvatia.rest.util.Utils;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * The class-level /msl prefix joins each method's path, so the login route is /msl/v1/login. The
 * Api tag groups every route here under one heading in the Swagger documentation.
 */
@RestController
@RequestMapping("/msl")
@Api(tags = "Mat Shipment List App")
public class MatShipmentListController {

	/**
	 * Helper bean that the controller never uses directly; it only hands it to each facade it
	 * builds.
	 */
	@Autowired
	private Utils utils;

	/**
	 * Passed unchanged into every facade alongside utils; the controller itself never reads from
	 * it.
	 */
	@Autowired
	private IAuthenticationFacade authenticationFacade;

	/**
	 * Every endpoint, login included, is a POST that reads its input from the JSON request body.
	 */
	@ApiOperation(value = "Login call using system user and password")
	@PostMapping(path = "/v1/login", produces = { "application/json" })
	public MSLLoginResponseDTO login(@RequestBody MSLLoginRequestDTO loginRequestDTO) {
		// A new facade is built for each request. Replacing it with one shared instance would make
		// any fields the facade sets visible to concurrent requests.
		MatShipmentListFacade matShipmentListFacade = new MatShipmentListFacade(utils, authenticationFacade);
		return matShipmentListFacade.login(loginRequestDTO);
	}

	/**
	 * Per its description, this call follows a login made with requestedConfig set to true, and it
	 * stores the chosen workstation and business unit.
	 */
	@ApiOperation(value = "Service call for updating workstation and business unit after login with requestedConfig = true")
	@PostMapping(path = "/v1/saveConfiguration", produces = { "application/json" })
	public MSLConfigurationResponseDTO saveConfiguration(@RequestBody MSLConfigurationRequestDTO configurationRequestDTO) {
		MatShipmentListFacade matShipmentListFacade = new MatShipmentListFacade(utils, authenticationFacade);
		return matShipmentListFacade.saveConfiguration(configurationRequestDTO);
	}

	/**
	 * Ends the server session of the logged-in system user through the facade.
	 */
	@ApiOperation(value = "Logout call, to terminate the server session of the currently logged in system user")
	@PostMapping(path = "/v1/logout", produces = { "application/json" })
	public MSLLogoutReponseDTO logout(@RequestBody MSLLogoutRequestDTO logoutRequestDTO) {
		MatShipmentListFacade matShipmentListFacade = new MatShipmentListFacade(utils, authenticationFacade);
		return matShipmentListFacade.logout(logoutRequestDTO);
	}

	/**
	 * Supplies the business units and stockrooms that fill the client's selection fields; it takes
	 * only the basic request shape.
	 */
	@ApiOperation(value = "Retrieves business units and stockrooms for populating the selection fields")
	@PostMapping(path = "/v1/loadBusinessUnitsAndStockrooms", produces = { "application/json" })
	public MSLBusinessUnitsAndStockroomsReponseDTO loadBusinessUnitsAndStockrooms(@RequestBody MSLBasicRequestDTO request) {
		MatShipmentListFacade matShipmentListFacade = new MatShipmentListFacade(utils, authenticationFacade);
		return matShipmentListFacade.loadBusinessUnitsAndStockrooms(request);
	}

	@ApiOperation(value = "Service call for creating the mat shipment list")
	@PostMapping(path = "/v1/addMatShipmentList", produces = { "application/json" })
	public AddShipmentListMatResponseDTO addMatShipmentList(@RequestBody AddShipmentListMatRequestDTO addShipmentListMatRequestDTO) {
		MatShipmentListFacade matShipmentListFacade = new MatShipmentListFacade(utils, authenticationFacade);
		return matShipmentListFacade.addMatShipmentList(addShipmentListMatRequestDTO);
	}

	/**
	 * Selection criteria travel in the body, which is why a read uses POST rather than GET.
	 */
	@ApiOperation(value = "Retrieves the mat shipment lists based on the selection criteria")
	@PostMapping(path = "/v1/getMatShipmentList", produces = { "application/json" })
	public MatShipmentListResponseDTO getMatShipmentList(@RequestBody MatShipmentListRequestDTO mslRequestDTO) {
		MatShipmentListFacade matShipmentListFacade = new MatShipmentListFacade(utils, authenticationFacade);
		return matShipmentListFacade.getMatShipmentList(mslRequestDTO);
	}

	/**
	 * The route is spelled scanMatCartyUnit exactly as written, and clients must call that
	 * spelling; renaming the path breaks existing callers.
	 */
	@ApiOperation(value = "Service call for managing the scanned mat carry unit on the current mat shipment list")
	@PostMapping(path = "/v1/scanMatCartyUnit", produces = { "application/json" })
	public ScanMatCarryUnitResponseDTO scanMatCartyUnit(@RequestBody ScanMatCarryUnitRequestDTO request) throws ServerArchipelException {
		MatShipmentListFacade matShipmentListFacade = new MatShipmentListFacade(utils, authenticationFacade);
		return matShipmentListFacade.scanMatCartyUnit(request);
	}

	/**
	 * Returns the contents of the single carry unit that the request names.
	 */
	@ApiOperation(value = "Retrieves all mat carry unit contents for a certain mat carry unit")
	@PostMapping(path = "/v1/loadMatCarryUnitContents", produces = { "application/json" })
	public MslMatCarryUnitContentsResponseDTO loadMatCarryUnitContents(@RequestBody MSLMatForCarryUnitContentRequestDTO request) {
		MatShipmentListFacade matShipmentListFacade = new MatShipmentListFacade(utils, authenticationFacade);
		return matShipmentListFacade.loadMatCarryUnitContents(request);
	}

	@ApiOperation(value = "Retrieves all details of a mat shipment list by its ID")
	@PostMapping(path = "/v1/getMatShipmentListByID", produces = { "application/json" })
	public ShipmentListMatResponseDTO getMatShipmentListByID(@RequestBody ShipmentListMatRequestDTO request) {
		MatShipmentListFacade matShipmentListFacade = new MatShipmentListFacade(utils, authenticationFacade);
		return matShipmentListFacade.getMatShipmentListByID(request);
	}

	@ApiOperation(value = "Saves the details of the mat shipment list")
	@PostMapping(path = "/v1/saveMatShipmentList", produces = { "application/json" })
	public SaveMatShipmentListResponseDTO saveMatShipmentList(@RequestBody SaveMatShipmentListRequestDTO request) {
		MatShipmentListFacade matShipmentListFacade = new MatShipmentListFacade(utils, authenticationFacade);
		return matShipmentListFacade.saveMatShipmentList(request);
	}

	/**
	 * Marks every sent carry unit on the list as received in one call, unlike the one-at-a-time
	 * scan route further down.
	 */
	@ApiOperation(value = "Service call for marking all sent mat carry units as received on the current mat shipment list")
	@PostMapping(path = "/v1/receiveAllMatCarryUnits", produces = { "application/json" })
	public ReceiveMatCarryUnitsResponseDTO receiveAllMatCarryUnits(@RequestBody ReceiveMatCarryUnitsRequestDTO request) {
		MatShipmentListFacade matShipmentListFacade = new MatShipmentListFacade(utils, authenticationFacade);
		return matShipmentListFacade.receiveAllMatCarryUnits(request);
	}

	/**
	 * Completion marks the list ready for shipment. The closing call at the end is the
	 * receiving-side step that finishes the workflow.
	 */
	@ApiOperation(value = "Rest call for marking a mat shipment list as completed and ready for shipment")
	@PostMapping(path = "/v1/completeMatShipmentList", produces = { "application/json" })
	public MSLBasicResponseDTO completeMatShipmentList(@RequestBody CompleteShipmentListRequestDTO request) {
		MatShipmentListFacade matShipmentListFacade = new MatShipmentListFacade(utils, authenticationFacade);
		return matShipmentListFacade.completeMatShipmentList(request);
	}

	/**
	 * Removal goes through POST with an ID in the body rather than an HTTP DELETE.
	 */
	@ApiOperation(value = "Rest call for removing a mat shipment list by ID")
	@PostMapping(path = "/v1/deleteMatShipmentList", produces = { "application/json" })
	public MSLBasicResponseDTO deleteMatShipmentList(@RequestBody DeleteMatShipmentListRequestDTO request) {
		MatShipmentListFacade matShipmentListFacade = new MatShipmentListFacade(utils, authenticationFacade);
		return matShipmentListFacade.deleteMatShipmentList(request);
	}

	/**
	 * The Java method name differs from both the route and the facade method it calls. Only the
	 * path receiveScanMatCarryUnit matters to clients, so renaming the method is harmless but
	 * changing the path is not.
	 */
	@ApiOperation(value = "Service call for scanning and processing the received mat carry unit")
	@PostMapping(path = "/v1/receiveScanMatCarryUnit", produces = { "application/json" })
	public ReceiveOneByOneScanMatCarryUnitResponseDTO receiveShipmentListMatLine(
			@RequestBody ReceiveOneByOneScanMatCarryUnitRequestDTO request) {
		MatShipmentListFacade matShipmentListFacade = new MatShipmentListFacade(utils, authenticationFacade);
		return matShipmentListFacade.receiveScanMatCarryUnit(request);
	}

	/**
	 * The two string literals join into one description at compile time.
	 */
	@ApiOperation(value = "Retrieves the details about all the linked mat carry units to the current mat shipment list "
			+ "in receive step")
	@PostMapping(path = "/v1/getMatShipmentListReceiveData", produces = { "application/json" })
	public MatShipmentListReceiveDataResponseDTO getMatShipmentListReceiveData(
			@RequestBody MatShipmentListReceiveDataRequestDTO request) {
		MatShipmentListFacade matShipmentListFacade = new MatShipmentListFacade(utils, authenticationFacade);
		return matShipmentListFacade.getMatShipmentListReceiveData(request);
	}

	/**
	 * Returns printer details so that the client can print itself. A ServerArchipelException here
	 * also reaches the global handler as an internal server error.
	 */
	@ApiOperation(value = "Rest call for retrieving the printer information for client-side printing purposes")
	@PostMapping(path = "/v1/getPrintingInfo", produces = { "application/json" })
	public MSLPrintingInfoResponseDTO getPrintingInfo(@RequestBody MSLPrintingInfoRequestDTO request)
			throws ServerArchipelException {
		MatShipmentListFacade matShipmentListFacade = new MatShipmentListFacade(utils, authenticationFacade);
		return matShipmentListFacade.getPrintingInfo(request);
	}

	/**
	 * Closing means receiving is finished, which is distinct from completeMatShipmentList. Its
	 * declared ServerArchipelException is likewise mapped to an internal server error by the
	 * global handler.
	 */
	@ApiOperation(value = "Rest call for marking the mat shipment list as closed (receiving is completed)")
	@PostMapping(path = "/v1/closeShipmentList", produces = { "application/json" })
	public MSLBasicResponseDTO closeShipmentList(@RequestBody CloseShipmentListDTO request)
			throws ServerArchipelException {
		MatShipmentListFacade matShipmentListFacade = new MatShipmentListFacade(utils, authenticationFacade);
		return matShipmentListFacade.closeShipmentList(request);
	}

}
