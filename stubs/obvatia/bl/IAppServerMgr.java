package obvatia.bl;

import obvatia.bl.applicationaccess.Workstation;
import obvatia.bl.session.UserSession;
import obvatia.dto.AngularSessionInfoDTO;

import java.rmi.Remote;

/**
 * Stand-in for the app server's remote manager of sessions, workstations and server state.
 */
public interface IAppServerMgr extends Remote {

    Workstation getWorkstationByNumber(String number) throws Exception;

    int getServerSelfTestStatus() throws Exception;

    String getServerVersion() throws Exception;

    UserSession loginAngularWebAppUser(AngularSessionInfoDTO sessionInfo, boolean refreshBuWs) throws Exception;

    void logoutAngularWebAppUser(String sessionUUID) throws Exception;
}
