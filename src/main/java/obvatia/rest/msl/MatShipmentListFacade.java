/*
 * Every relayed call follows one order: open an app-server session with the caller's
 * security-context credentials, call the backend IMatShipmentListMgr through the utils proxy, then
 * in finally log the session out unless the response says OK. login and saveConfiguration reverse
 * the first two steps: they call the backend first and open a session only on OK. logout opens a
 * session just to close it again. Between calls the class keeps no state besides its two injected
 * helpers.
 */
package obvatia.rest.msl;

import obvatia.bl.session.UserSession;
import obvatia.bl.webservices.rest.IMatShipmentListMgr;
import obvatia.dto.AngularSessionInfoDTO;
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
import obvatia.exceptions.SysUserLockedOutException;
import obvatia.exceptions.WebServicesException;
import obvatia.proxy.RestClientProxyAppServer;
import obvatia.rest.AppClient;
import obvatia.rest.security.auth.IAuthenticationFacade;
import obvatia.rest.util.Utils;
import obvatia.util.ExceptionHandler;

/**
 * Relays mat shipment list calls to the backend manager and pairs each with an app-server user
 * session built from the caller's credentials, as PalletManagementFacade does for pallets. Errors
 * come back as the response's error code; only scanMatCartyUnit, getPrintingInfo and
 * closeShipmentList let a ServerArchipelException through to GlobalControllerExceptionHandler.
 */
public class MatShipmentListFacade {
	/**
	 * Supplies the proxy whose getMatShipmentListMgr is fetched anew on each call.
	 */
	private Utils utils;
	/**
	 * Source of the name and credentials that tryEstablishSession sends to the app server.
	 */
	private IAuthenticationFacade authenticationFacade;

	public MatShipmentListFacade(Utils utils, IAuthenticationFacade authenticationFacade) {
		this.utils = utils;
		this.authenticationFacade = authenticationFacade;
	}

	/**
	 * Logs in against the backend, then opens an app-server session for the business unit and
	 * workstation that the backend reports as current.
	 */
	public MSLLoginResponseDTO login(MSLLoginRequestDTO loginRequestDTO) {
		// Pre-built so the catch blocks have an object to write an error into when the backend
		// call itself throws. A successful call replaces it, and a null from the backend is
		// returned as null.
		MSLLoginResponseDTO response = new MSLLoginResponseDTO();
		UserSession session = null;

		try {
			response = utils.getProxy().getMatShipmentListMgr().login(loginRequestDTO);
			// A null error code makes equals throw; the generic catch then writes GENERIC_ERROR
			// onto the backend's own response.
			if (response != null && response.getErrorCode().equals("OK")) {
				// The IDs come from the backend's answer, not the request. A null business unit or
				// workstation here also ends as GENERIC_ERROR.
				session = tryEstablishSession(response.getCurrentBusinessUnit().getID(),
						response.getCurrentWorkstation().getID(), false);
			}
		} catch (WebServicesException webServEx) {
			// The code is taken from the exception as it is.
			response.setErrorCode(webServEx.getErrorCode());
		} catch (Exception e) {
			response.setErrorCode(parseException(e));
		} finally {
			// In this method a session exists only after an OK answer, so the call keeps it open
			// rather than logging it out.
			cleanUpSessionUnlessOK(response, session);
		}

		return response;
	}

	/**
	 * Same flow as login, except that the session uses the request's own IDs and passes
	 * refreshBuWs as true.
	 */
	public MSLConfigurationResponseDTO saveConfiguration(MSLConfigurationRequestDTO configurationRequestDTO) {
		MSLConfigurationResponseDTO response = new MSLConfigurationResponseDTO();
		UserSession session = null;

		try {
			response = utils.getProxy().getMatShipmentListMgr().saveConfiguration(configurationRequestDTO);
			if (response != null && response.getErrorCode().equals("OK")) {
				session = tryEstablishSession(configurationRequestDTO.getBusinessUnitID(),
						configurationRequestDTO.getWorkstationID(), true);
			}
		} catch (WebServicesException webServEx) {
			response.setErrorCode(webServEx.getErrorCode());
		} catch (Exception e) {
			response.setErrorCode(parseException(e));
		} finally {
			cleanUpSessionUnlessOK(response, session);
		}

		return response;
	}

	/**
	 * Opens a session only to log it out again; failures are logged and the answer stays empty.
	 */
	public MSLLogoutReponseDTO logout(MSLLogoutRequestDTO logoutRequestDTO) {
		UserSession session = null;

		try {
			// Opening a session gives the cleanup a session UUID to log out; the backend manager
			// is never called.
			session = tryEstablishSession(logoutRequestDTO.getBusinessUnitID(), logoutRequestDTO.getWorkstationID(), false);
		} catch (Exception e) {
			ExceptionHandler.handleWithLogOnly(e, "Couldn't log out Mat Shipment List user!");
		} finally {
			// Null counts as not OK in cleanUpSessionUnlessOK, so any session just opened is
			// always logged out here.
			cleanUpSessionUnlessOK(null, session);
		}

		// A new DTO with a null error code, whether or not the logout worked.
		return new MSLLogoutReponseDTO();
	}

	public MSLBusinessUnitsAndStockroomsReponseDTO loadBusinessUnitsAndStockrooms(MSLBasicRequestDTO request) {
		// The pre-built response is what comes back when the manager call fails before replacing
		// it.
		return relay(request, new MSLBusinessUnitsAndStockroomsReponseDTO(), mgr -> mgr.loadBusinessUnitsAndStockrooms(request));
	}

	public AddShipmentListMatResponseDTO addMatShipmentList(AddShipmentListMatRequestDTO request) {
		return relay(request, new AddShipmentListMatResponseDTO(), mgr -> mgr.addMatShipmentList(request));
	}

	public MatShipmentListResponseDTO getMatShipmentList(MatShipmentListRequestDTO request) {
		return relay(request, new MatShipmentListResponseDTO(), mgr -> mgr.getMatShipmentList(request));
	}

	/**
	 * One of the three calls routed straight to relayOrThrow, so a ServerArchipelException reaches
	 * the caller instead of becoming an error code.
	 */
	public ScanMatCarryUnitResponseDTO scanMatCartyUnit(ScanMatCarryUnitRequestDTO request) throws ServerArchipelException {
		return relayOrThrow(request, new ScanMatCarryUnitResponseDTO(), mgr -> mgr.scanMatCartyUnit(request));
	}

	public MslMatCarryUnitContentsResponseDTO loadMatCarryUnitContents(MSLMatForCarryUnitContentRequestDTO request) {
		return relay(request, new MslMatCarryUnitContentsResponseDTO(), mgr -> mgr.loadMatCarryUnitContents(request));
	}

	public ShipmentListMatResponseDTO getMatShipmentListByID(ShipmentListMatRequestDTO request) {
		return relay(request, new ShipmentListMatResponseDTO(), mgr -> mgr.getMatShipmentListByID(request));
	}

	public SaveMatShipmentListResponseDTO saveMatShipmentList(SaveMatShipmentListRequestDTO request) {
		return relay(request, new SaveMatShipmentListResponseDTO(), mgr -> mgr.saveMatShipmentList(request));
	}

	public ReceiveMatCarryUnitsResponseDTO receiveAllMatCarryUnits(ReceiveMatCarryUnitsRequestDTO request) {
		return relay(request, new ReceiveMatCarryUnitsResponseDTO(), mgr -> mgr.receiveAllMatCarryUnits(request));
	}

	/**
	 * A plain MSLBasicResponseDTO, so the caller sees only the error code.
	 */
	public MSLBasicResponseDTO completeMatShipmentList(CompleteShipmentListRequestDTO request) {
		return relay(request, new MSLBasicResponseDTO(), mgr -> mgr.completeMatShipmentList(request));
	}

	public MSLBasicResponseDTO deleteMatShipmentList(DeleteMatShipmentListRequestDTO request) {
		return relay(request, new MSLBasicResponseDTO(), mgr -> mgr.deleteMatShipmentList(request));
	}

	public ReceiveOneByOneScanMatCarryUnitResponseDTO receiveScanMatCarryUnit(ReceiveOneByOneScanMatCarryUnitRequestDTO request) {
		return relay(request, new ReceiveOneByOneScanMatCarryUnitResponseDTO(), mgr -> mgr.receiveScanMatCarryUnit(request));
	}

	public MatShipmentListReceiveDataResponseDTO getMatShipmentListReceiveData(MatShipmentListReceiveDataRequestDTO request) {
		return relay(request, new MatShipmentListReceiveDataResponseDTO(), mgr -> mgr.getMatShipmentListReceiveData(request));
	}

	public MSLPrintingInfoResponseDTO getPrintingInfo(MSLPrintingInfoRequestDTO request) throws ServerArchipelException {
		return relayOrThrow(request, new MSLPrintingInfoResponseDTO(), mgr -> mgr.getPrintingInfo(request));
	}

	public MSLBasicResponseDTO closeShipmentList(CloseShipmentListDTO request) throws ServerArchipelException {
		return relayOrThrow(request, new MSLBasicResponseDTO(), mgr -> mgr.closeShipmentList(request));
	}

	/**
	 * Lets each public method hand its single manager call to relayOrThrow as a lambda. It is
	 * declared to throw Exception so checked backend exceptions reach the catch chain there.
	 */
	private interface ManagerCall<R> {
		R on(IMatShipmentListMgr mgr) throws Exception;
	}

	/**
	 * The pattern of every call after logout: open a session first, call the manager, and log the
	 * session out again unless the result is "OK". A ServerArchipelException becomes an error code.
	 */
	private <R extends MSLBasicResponseDTO> R relay(MSLBasicRequestDTO request, R response, ManagerCall<R> call) {
		try {
			return relayOrThrow(request, response, call);
		} catch (ServerArchipelException serverEx) {
			// This writes onto the caller's pre-built object, because relayOrThrow's reassignment
			// of its parameter never reaches this frame. The code is ERR_LOGIN_002 only if the
			// exception is also a SysUserLockedOutException, otherwise GENERIC_ERROR.
			response.setErrorCode(parseException(serverEx));
			return response;
		}
	}

	/**
	 * As relay, but a ServerArchipelException, or one of its subclasses, is thrown on.
	 */
	private <R extends MSLBasicResponseDTO> R relayOrThrow(MSLBasicRequestDTO request, R response, ManagerCall<R> call)
			throws ServerArchipelException {
		UserSession session = null;

		try {
			// The session opens before the manager call. If this throws, session stays null, the
			// cleanup does nothing and only the error code is set.
			session = tryEstablishSession(request.getBusinessUnitID(), request.getWorkstationID(), false);
			// If the manager returns null, response becomes null: the cleanup then logs the
			// session out and null is returned. An answer of "OK" keeps the session; any other
			// code, such as "GENERIC_ERROR", closes it.
			response = call.on(utils.getProxy().getMatShipmentListMgr());
		} catch (ServerArchipelException serverEx) {
			// The finally block still runs first. Because the response was not replaced, its error
			// code is null and counts as not OK, so an opened session is logged out before the
			// throw.
			throw serverEx;
		} catch (WebServicesException webServEx) {
			response.setErrorCode(webServEx.getErrorCode());
		} catch (Exception e) {
			response.setErrorCode(parseException(e));
		} finally {
			// Runs after any catch has set the error code, so a failure always logs out an opened
			// session.
			cleanUpSessionUnlessOK(response, session);
		}

		return response;
	}

	/**
	 * Logs into the app server as the currently authenticated user, with the name and credentials
	 * from the security context.
	 */
	private UserSession tryEstablishSession(long businessUnitID, long workstationID, boolean refreshBuWs) throws Exception {
		AngularSessionInfoDTO sessionInfo = new AngularSessionInfoDTO();
		// With Spring Security's Authentication, a null credential object makes the toString call
		// below throw. Callers report that as GENERIC_ERROR, or only log it in logout.
		sessionInfo.setUsername(authenticationFacade.getAuthentication().getName());
		sessionInfo.setPassword(authenticationFacade.getAuthentication().getCredentials().toString());
		sessionInfo.setBusinessUnitID(businessUnitID);
		sessionInfo.setWorkstationID(workstationID);

		// A new proxy over the shared AppClient server configurations is built on every call;
		// refreshBuWs is passed through unchanged.
		UserSession session = new RestClientProxyAppServer(AppClient.getInstance(), true).loginAngularWebAppUser(sessionInfo, refreshBuWs);
		if (session == null) {
			// A missing session becomes a WebServicesException. login, saveConfiguration and
			// relayOrThrow copy its code into the response; logout only logs it.
			throw new WebServicesException("ERR_SERV_UNV");
		}
		return session;
	}

	/**
	 * SysUserLockedOutException becomes "ERR_LOGIN_002", everything else "GENERIC_ERROR".
	 */
	private static String parseException(Exception ex) {
		// For example, a SysUserLockedOutException gives "ERR_LOGIN_002", while an
		// IllegalStateException or a NullPointerException gives "GENERIC_ERROR".
		return ex instanceof SysUserLockedOutException ? "ERR_LOGIN_002" : "GENERIC_ERROR";
	}

	/**
	 * Logs out the session, if there is one, unless the response is "OK"; a failed logout is
	 * swallowed so the response keeps its own error code.
	 */
	private void cleanUpSessionUnlessOK(MSLBasicResponseDTO response, UserSession session) {
		// Cases: no session means nothing to do; a null response or any code other than "OK",
		// including a null code, means logout; "OK" leaves the session open.
		if (session != null && (response == null || !"OK".equals(response.getErrorCode()))) {
			try {
				// The logout identifies the session only by its UUID, again through a freshly
				// built proxy.
				new RestClientProxyAppServer(AppClient.getInstance(), true).logoutAngularWebAppUser(session.getSessionUUID());
			} catch (Exception ex) {
				// the response's own error code stays
			}
		}
	}
}
