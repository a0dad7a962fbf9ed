package obvatia.util;

/**
 * Stand-in for the maker's interface of a servlet that reports to the SNMP agent.
 */
public interface IAbsSnmpEnabledServlet {

    int getSelfTestStatus();

    AbsSnmpAgentType getType();

    int getState();

    String getWebServerName();
}
