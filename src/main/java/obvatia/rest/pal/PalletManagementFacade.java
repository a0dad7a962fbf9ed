/*
 * Forwards pallet-management requests to the application server's pallet-management manager,
 * running each under a user session opened there and reporting failures as error codes rather than
 * exceptions. Most public methods open a session from the current caller's credentials and the
 * request's business unit and workstation IDs, then forward the request and return the server's
 * response. A thrown exception becomes an error code on the response, and the session is logged
 * out again unless the response carries "OK" or no code at all. login and saveConfiguration open
 * the session only after the server answers "OK", and logout opens one just to close it.
 */
package obvatia.rest.pal;

import obvatia.bl.session.UserSession;
import obvatia.dto.AngularSessionInfoDTO;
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
import obvatia.exceptions.SysUserLockedOutException;
import obvatia.exceptions.WebServicesException;
import obvatia.proxy.RestClientProxyAppServer;
import obvatia.rest.AppClient;
import obvatia.rest.security.auth.IAuthenticationFacade;
import obvatia.rest.util.Utils;
import obvatia.util.ExceptionHandler;

public class PalletManagementFacade {
    /**
     * Supplies the proxy whose pallet-management manager performs every service call; sessions are
     * opened and closed through a separate proxy instance instead.
     */
    private Utils utils;
    /**
     * Source of the current caller's name and credentials, which are sent to the application
     * server each time a session is opened.
     */
    private IAuthenticationFacade authenticationFacade;

    public PalletManagementFacade(Utils utils, IAuthenticationFacade authenticationFacade) {
        this.utils = utils;
        this.authenticationFacade = authenticationFacade;
    }

    /**
     * Sends the login request first and, only when the server answers "OK", opens a session for
     * the business unit and workstation that the response reports as current. An exception sets
     * its error code on whichever response object is held at that moment. That is the default one
     * if the service call threw, or the server's one if opening the session threw, which
     * overwrites the server's "OK".
     */
    public PALLoginResponseDTO login(PALLoginRequestDTO palLoginRequestDTO) {
        PALLoginResponseDTO response = new PALLoginResponseDTO();
        UserSession session = null;

        try {
            // Runs without a session of its own; the session is opened only after this call
            // reports success.
            response = utils.getProxy().getPalletManagementMgr().login(palLoginRequestDTO);

            // Initialize session if login was successful
            if (response != null && response.getErrorCode().equals("OK")) {
                // The IDs come from the server's response rather than from the request.
                session = tryEstablishSession(
                        response.getCurrentBusinessUnit().getID(),
                        response.getCurrentWorkstation().getID()
                );
            }

        } catch (WebServicesException webServEx) {
            // Reached only when a step threw, so response is still the object in place before that
            // step and is not null here.
            response.setErrorCode(webServEx.getErrorCode());
        } catch (Exception e) {
            response.setErrorCode(parseException(e));
        } finally {
            // Clean up session if login was not successful
            if (response == null || response.getErrorCode() != null && !response.getErrorCode().equals("OK"))
                cleanUpSession(session);
        }

        // A null result from the server is returned unchanged; the cleanup check counts it as a
        // failure, but no session was opened to close.
        return response;
    }

    /**
     * Saves the configuration on the server and, on "OK", opens a session for the business unit
     * and workstation IDs taken from the request. It is the only caller that sets the refresh flag
     * passed to the server login; error handling and cleanup match login.
     */
    public PALConfigurationResponseDTO saveConfiguration(PALConfigurationRequestDTO configurationRequestDTO) {
        PALConfigurationResponseDTO response = new PALConfigurationResponseDTO();
        UserSession session = null;

        try {
            response = utils.getProxy().getPalletManagementMgr().saveConfiguration(configurationRequestDTO);
            // Initialize session if user has successfully selected his workstation
            if (response != null && response.getErrorCode().equals("OK")) {
                session = tryEstablishSession(
                        configurationRequestDTO.getBusinessUnitID(),
                        configurationRequestDTO.getWorkstationID(),
                        true
                );
            }
        } catch (WebServicesException webServEx) {
            response.setErrorCode(webServEx.getErrorCode());
        } catch (Exception e) {
            response.setErrorCode(parseException(e));
        } finally {
            // Clean up session if saving the configuration was not successful
            if (response == null || response.getErrorCode() != null && !response.getErrorCode().equals("OK"))
                cleanUpSession(session);
        }

        return response;
    }

    /**
     * Opens a session, forwards the request to the manager's loadCarryUnitDetails and returns the
     * server's response; each later forwarding method repeats this sequence. In the finally check
     * && binds tighter than ||, so the session is logged out when the response is null or has a
     * non-null code other than "OK". When the code is "OK" or null, the session stays open on the
     * server, since nothing here closes it afterwards.
     */
    public ScanMatCarryUnitResponseDTO loadCarryUnitDetails(ScanMatCarryUnitRequestDTO request) {
        ScanMatCarryUnitResponseDTO response = new ScanMatCarryUnitResponseDTO();
        UserSession session = null;

        try {
            // The session is opened first, so if that fails, for example with ERR_SERV_UNV when
            // the server returns no session, the service is never called and the default response
            // carries the code.
            session = tryEstablishSession(request.getBusinessUnitID(), request.getWorkstationID());
            response = utils.getProxy().getPalletManagementMgr().loadCarryUnitDetails(request);

        } catch (WebServicesException webServEx) {
            // The proxy threw before assigning, so the code lands on the instance created at the
            // top; with the code set, the finally block logs out any session opened above.
            response.setErrorCode(webServEx.getErrorCode());
        } catch (Exception e) {
            // Other exceptions are reduced to ERR_LOGIN_002 for a locked-out user or GENERIC_ERROR
            // otherwise, so their details are not returned.
            response.setErrorCode(parseException(e));
        } finally {
            // Clean up session if service call was not successful
            if (response == null || response.getErrorCode() != null && !response.getErrorCode().equals("OK"))
                cleanUpSession(session);
        }

        return response;
    }

    /**
     * Same sequence as loadCarryUnitDetails, forwarding to the manager's scanInfo; after a thrown
     * exception the returned object is the freshly constructed one holding the error code.
     */
    public ScanInfoResponseDTO scanInfo(ScanInfoRequestDTO scanInfoRequest) {
        ScanInfoResponseDTO response = new ScanInfoResponseDTO();
        UserSession session = null;

        try {
            session = tryEstablishSession(scanInfoRequest.getBusinessUnitID(), scanInfoRequest.getWorkstationID());
            response = utils.getProxy().getPalletManagementMgr().scanInfo(scanInfoRequest);

        } catch (WebServicesException webServEx) {
            response.setErrorCode(webServEx.getErrorCode());
        } catch (Exception e) {
            response.setErrorCode(parseException(e));
        } finally {
            // Clean up session if service call was not successful
            if (response == null || response.getErrorCode() != null && !response.getErrorCode().equals("OK"))
                cleanUpSession(session);
        }

        return response;
    }

    /**
     * Same session-then-call sequence, forwarding to the manager's scanMatForCarryUnit.
     */
    public ScanMatForCarryUnitResponseDTO scanMatForCarryUnit(ScanMatForCarryUnitRequestDTO request) {
        ScanMatForCarryUnitResponseDTO response = new ScanMatForCarryUnitResponseDTO();
        UserSession session = null;

        try {
            session = tryEstablishSession(request.getBusinessUnitID(), request.getWorkstationID());
            response = utils.getProxy().getPalletManagementMgr().scanMatForCarryUnit(request);

        } catch (WebServicesException webServEx) {
            response.setErrorCode(webServEx.getErrorCode());
        } catch (Exception e) {
            response.setErrorCode(parseException(e));
        } finally {
            // Clean up session if service call was not successful
            if (response == null || response.getErrorCode() != null && !response.getErrorCode().equals("OK"))
                cleanUpSession(session);
        }

        return response;
    }

    /**
     * Same sequence for removeAllMatsFromCarryUnit, returning the basic response type that the
     * shipment-marking methods also use.
     */
    public PALBasicResponseDTO removeAllMatsFromCarryUnit(RemoveAllMatsFromCarryUnitRequestDTO request) {
        PALBasicResponseDTO response = new PALBasicResponseDTO();
        UserSession session = null;

        try {
            session = tryEstablishSession(request.getBusinessUnitID(), request.getWorkstationID());
            response = utils.getProxy().getPalletManagementMgr().removeAllMatsFromCarryUnit(request);

        } catch (WebServicesException webServEx) {
            response.setErrorCode(webServEx.getErrorCode());
        } catch (Exception e) {
            response.setErrorCode(parseException(e));
        } finally {
            // Clean up session if service call was not successful
            if (response == null || response.getErrorCode() != null && !response.getErrorCode().equals("OK"))
                cleanUpSession(session);
        }

        return response;
    }

    /**
     * Forwards to the manager's removeMatFromCurrentMatCarryUnit under a session opened from the
     * request's IDs, with the same error mapping and cleanup.
     */
    public RemoveMatFromCarryUnitResponseDTO removeMatFromCurrentMatCarryUnit(RemoveMatFromCarryUnitRequestDTO request) {
        RemoveMatFromCarryUnitResponseDTO response = new RemoveMatFromCarryUnitResponseDTO();
        UserSession session = null;

        try {
            session = tryEstablishSession(request.getBusinessUnitID(), request.getWorkstationID());
            response = utils.getProxy().getPalletManagementMgr().removeMatFromCurrentMatCarryUnit(request);

        } catch (WebServicesException webServEx) {
            response.setErrorCode(webServEx.getErrorCode());
        } catch (Exception e) {
            response.setErrorCode(parseException(e));
        } finally {
            // Clean up session if service call was not successful
            if (response == null || response.getErrorCode() != null && !response.getErrorCode().equals("OK"))
                cleanUpSession(session);
        }

        return response;
    }

    /**
     * Forwards to assignFromDifferentMatCarryUnit with the session opened before the call and
     * closed after it on any non-"OK" outcome.
     */
    public AssignFromDifferentCarryUnitResponseDTO assignFromDifferentMatCarryUnit(AssignFromDifferentCarryUnitRequestDTO request) {
        AssignFromDifferentCarryUnitResponseDTO response = new AssignFromDifferentCarryUnitResponseDTO();
        UserSession session = null;

        try {
            session = tryEstablishSession(request.getBusinessUnitID(), request.getWorkstationID());
            response = utils.getProxy().getPalletManagementMgr().assignFromDifferentMatCarryUnit(request);

        } catch (WebServicesException webServEx) {
            response.setErrorCode(webServEx.getErrorCode());
        } catch (Exception e) {
            response.setErrorCode(parseException(e));
        } finally {
            // Clean up session if service call was not successful
            if (response == null || response.getErrorCode() != null && !response.getErrorCode().equals("OK"))
                cleanUpSession(session);
        }

        return response;
    }

    /**
     * Same sequence for assignMatAndChangeUsage; a failure while opening the session skips the
     * service call entirely.
     */
    public AssignMatAndChangeUsageResponseDTO assignMatAndChangeUsage(AssignMatAndChangeUsageRequestDTO request) {
        AssignMatAndChangeUsageResponseDTO response = new AssignMatAndChangeUsageResponseDTO();
        UserSession session = null;

        try {
            session = tryEstablishSession(request.getBusinessUnitID(), request.getWorkstationID());
            response = utils.getProxy().getPalletManagementMgr().assignMatAndChangeUsage(request);

        } catch (WebServicesException webServEx) {
            response.setErrorCode(webServEx.getErrorCode());
        } catch (Exception e) {
            response.setErrorCode(parseException(e));
        } finally {
            // Clean up session if service call was not successful
            if (response == null || response.getErrorCode() != null && !response.getErrorCode().equals("OK"))
                cleanUpSession(session);
        }

        return response;
    }

    /**
     * Same sequence for mergeMatCarryUnit.
     */
    public MergeMatCarryUnitResponseDTO mergeMatCarryUnit(MergeMatCarryUnitRequestDTO request) {
        MergeMatCarryUnitResponseDTO response = new MergeMatCarryUnitResponseDTO();
        UserSession session = null;

        try {
            session = tryEstablishSession(request.getBusinessUnitID(), request.getWorkstationID());
            response = utils.getProxy().getPalletManagementMgr().mergeMatCarryUnit(request);

        } catch (WebServicesException webServEx) {
            response.setErrorCode(webServEx.getErrorCode());
        } catch (Exception e) {
            response.setErrorCode(parseException(e));
        } finally {
            // Clean up session if service call was not successful
            if (response == null || response.getErrorCode() != null && !response.getErrorCode().equals("OK"))
                cleanUpSession(session);
        }

        return response;
    }

    /**
     * Same sequence for mergeMatCarryUnitCheckScannedCode, using the request's business unit and
     * workstation IDs for the session.
     */
    public MergeCheckScannedCodeResponseDTO mergeMatCarryUnitCheckScannedCode(MergeCheckScannedCodeRequestDTO request) {
        MergeCheckScannedCodeResponseDTO response = new MergeCheckScannedCodeResponseDTO();
        UserSession session = null;

        try {
            session = tryEstablishSession(request.getBusinessUnitID(), request.getWorkstationID());
            response = utils.getProxy().getPalletManagementMgr().mergeMatCarryUnitCheckScannedCode(request);

        } catch (WebServicesException webServEx) {
            response.setErrorCode(webServEx.getErrorCode());
        } catch (Exception e) {
            response.setErrorCode(parseException(e));
        } finally {
            // Clean up session if service call was not successful
            if (response == null || response.getErrorCode() != null && !response.getErrorCode().equals("OK"))
                cleanUpSession(session);
        }

        return response;
    }

    /**
     * Opens a session with the caller's credentials and the request's IDs only to log it out in
     * the finally block. Failures are logged and not reported, so the returned response is the new
     * instance, never modified here.
     */
    public PALLogoutResponseDTO logout(PALLogoutRequestDTO logoutRequestDTO) {
        PALLogoutResponseDTO palLogoutResponseDTO = new PALLogoutResponseDTO();
        UserSession session = null;

        try {
            session = tryEstablishSession(logoutRequestDTO.getBusinessUnitID(), logoutRequestDTO.getWorkstationID());
        } catch (Exception e) {
            // The log entry is the only record of the failure; session stays null, so the cleanup
            // below does nothing.
            ExceptionHandler.handleWithLogOnly(e, "Couldn't log out Pallet Management user!");
        } finally {
            // Runs whether or not opening succeeded; cleanUpSession ignores a null session.
            cleanUpSession(session);
        }

        return palLogoutResponseDTO;
    }



    /**
     * Opens a session on the application server for the current caller, bound to the given
     * business unit and workstation, and passes refreshBuWs through to the server login. A null
     * session becomes a WebServicesException with ERR_SERV_UNV, which callers handle in their
     * WebServicesException branch. Exceptions from the authentication lookup or the login call
     * propagate unchanged.
     */
    private UserSession tryEstablishSession(long businessUnitID, long workstationID, boolean refreshBuWs) throws Exception {
        AngularSessionInfoDTO sessionInfo = new AngularSessionInfoDTO();
        // Name and credentials come from separate getAuthentication calls, and the credentials
        // object is sent in its string form.
        sessionInfo.setUsername(authenticationFacade.getAuthentication().getName());
        sessionInfo.setPassword(authenticationFacade.getAuthentication().getCredentials().toString());
        sessionInfo.setBusinessUnitID(businessUnitID);
        sessionInfo.setWorkstationID(workstationID);

        // A new proxy is built for each session instead of reusing utils.getProxy();
        // cleanUpSession builds its own the same way.
        RestClientProxyAppServer proxy = new RestClientProxyAppServer(AppClient.getInstance(), true);
        UserSession session = proxy.loginAngularWebAppUser(sessionInfo, refreshBuWs);

        if (session == null) {
            throw new WebServicesException("ERR_SERV_UNV");
        }

        return session;
    }

    /**
     * Overload used by every caller except saveConfiguration, passing false for the refresh flag.
     */
    private UserSession tryEstablishSession(long businessUnitID, long workstationID) throws Exception {
        return tryEstablishSession(businessUnitID, workstationID, false);
    }

    /**
     * Maps an exception to the code returned to the client. SysUserLockedOutException or a
     * subclass gives ERR_LOGIN_002, and anything else, including null, gives GENERIC_ERROR.
     */
    protected static String parseException(Exception ex) {
        String errorCode = "GENERIC_ERROR";
        if (ex instanceof SysUserLockedOutException) {
            errorCode = "ERR_LOGIN_002";
        }
        return errorCode;
    }

    /**
     * Logs the session out by its UUID through a new proxy and does nothing for null, which covers
     * every path where no session was opened. It runs inside finally blocks, so it catches its own
     * exceptions.
     */
    private void cleanUpSession(UserSession session){
        if (session != null) {
            try {
                RestClientProxyAppServer proxy = new RestClientProxyAppServer(AppClient.getInstance(), true);
                proxy.logoutAngularWebAppUser(session.getSessionUUID());
            } catch (Exception ex) {
                // The mapped code is discarded, so a logout failure cannot replace the response
                // the calling method is about to return.
                parseException(ex);
            }
        }
    }

    /**
     * Same sequence for loadCleanMatSortPositions, taking the plain basic request type.
     */
    public CleanMatSortPositionsResponseDTO loadCleanMatSortPositions(PALBasicRequestDTO request) {
        CleanMatSortPositionsResponseDTO response = new CleanMatSortPositionsResponseDTO();
        UserSession session = null;

        try {
            session = tryEstablishSession(request.getBusinessUnitID(), request.getWorkstationID());
            response = utils.getProxy().getPalletManagementMgr().loadCleanMatSortPositions(request);

        } catch (WebServicesException webServEx) {
            response.setErrorCode(webServEx.getErrorCode());
        } catch (Exception e) {
            response.setErrorCode(parseException(e));
        } finally {
            // Clean up session if service call was not successful
            if (response == null || response.getErrorCode() != null && !response.getErrorCode().equals("OK"))
                cleanUpSession(session);
        }

        return response;
    }

    /**
     * Same sequence for markAllReadyForShipment, also taking only the basic request.
     */
    public PALBasicResponseDTO markAllReadyForShipment(PALBasicRequestDTO request) {
        PALBasicResponseDTO response = new PALBasicResponseDTO();
        UserSession session = null;

        try {
            session = tryEstablishSession(request.getBusinessUnitID(), request.getWorkstationID());
            response = utils.getProxy().getPalletManagementMgr().markAllReadyForShipment(request);

        } catch (WebServicesException webServEx) {
            response.setErrorCode(webServEx.getErrorCode());
        } catch (Exception e) {
            response.setErrorCode(parseException(e));
        } finally {
            // Clean up session if service call was not successful
            if (response == null || response.getErrorCode() != null && !response.getErrorCode().equals("OK"))
                cleanUpSession(session);
        }

        return response;
    }

    /**
     * Same sequence for markReadyForShipment, which takes its own request type but returns the
     * basic response.
     */
    public PALBasicResponseDTO markReadyForShipment(MarkReadyForShipmentRequestDTO request) {
        PALBasicResponseDTO response = new PALBasicResponseDTO();
        UserSession session = null;

        try {
            session = tryEstablishSession(request.getBusinessUnitID(), request.getWorkstationID());
            response = utils.getProxy().getPalletManagementMgr().markReadyForShipment(request);

        } catch (WebServicesException webServEx) {
            response.setErrorCode(webServEx.getErrorCode());
        } catch (Exception e) {
            response.setErrorCode(parseException(e));
        } finally {
            // Clean up session if service call was not successful
            if (response == null || response.getErrorCode() != null && !response.getErrorCode().equals("OK"))
                cleanUpSession(session);
        }

        return response;
    }

    /**
     * Same sequence for scanPositionOrCarryUnit.
     */
    public ScanPositionResponseDTO scanPositionOrCarryUnit(ScanPositionRequestDTO request) {
        ScanPositionResponseDTO response = new ScanPositionResponseDTO();
        UserSession session = null;

        try {
            session = tryEstablishSession(request.getBusinessUnitID(), request.getWorkstationID());
            response = utils.getProxy().getPalletManagementMgr().scanPositionOrCarryUnit(request);

        } catch (WebServicesException webServEx) {
            response.setErrorCode(webServEx.getErrorCode());
        } catch (Exception e) {
            response.setErrorCode(parseException(e));
        } finally {
            // Clean up session if service call was not successful
            if (response == null || response.getErrorCode() != null && !response.getErrorCode().equals("OK"))
                cleanUpSession(session);
        }

        return response;
    }

    /**
     * Same sequence for linkMatCarryUnitAndPosition, which returns the same response type as
     * scanInfo.
     */
    public ScanInfoResponseDTO linkMatCarryUnitAndPosition(LinkCarryUnitAndPositionRequestDTO request) {
        ScanInfoResponseDTO response = new ScanInfoResponseDTO();
        UserSession session = null;

        try {
            session = tryEstablishSession(request.getBusinessUnitID(), request.getWorkstationID());
            response = utils.getProxy().getPalletManagementMgr().linkMatCarryUnitAndPosition(request);

        } catch (WebServicesException webServEx) {
            response.setErrorCode(webServEx.getErrorCode());
        } catch (Exception e) {
            response.setErrorCode(parseException(e));
        } finally {
            // Clean up session if service call was not successful
            if (response == null || response.getErrorCode() != null && !response.getErrorCode().equals("OK"))
                cleanUpSession(session);
        }

        return response;
    }
}
