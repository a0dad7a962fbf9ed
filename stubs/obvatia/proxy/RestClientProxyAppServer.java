package obvatia.proxy;

import obvatia.bl.session.UserSession;
import obvatia.bl.webservices.rest.IMatShipmentListMgr;
import obvatia.bl.webservices.rest.IPalletManagementMgr;
import obvatia.dto.AngularSessionInfoDTO;
import obvatia.rest.AppClient;

/**
 * Stand-in for the maker's client proxy of the REST services' managers.
 */
public class RestClientProxyAppServer extends WebClientProxyAppServer {

    public RestClientProxyAppServer(AppClient appClient, boolean ignored) throws AppServerNotFoundException {
        super(appClient, ignored);
    }

    public IPalletManagementMgr getPalletManagementMgr() throws Exception {
        return (IPalletManagementMgr) lookup(IPalletManagementMgr.class.getSimpleName());
    }

    public IMatShipmentListMgr getMatShipmentListMgr() throws Exception {
        return (IMatShipmentListMgr) lookup(IMatShipmentListMgr.class.getSimpleName());
    }

    public UserSession loginAngularWebAppUser(AngularSessionInfoDTO sessionInfo, boolean refreshBuWs) throws Exception {
        return getAppServerMgr().loginAngularWebAppUser(sessionInfo, refreshBuWs);
    }

    public void logoutAngularWebAppUser(String sessionUUID) throws Exception {
        getAppServerMgr().logoutAngularWebAppUser(sessionUUID);
    }
}
