package obvatia.util;

/**
 * Stand-in for the maker's kinds of SNMP agent.
 */
public enum AbsSnmpAgentType {
    ABSRESTSERVICES
}
