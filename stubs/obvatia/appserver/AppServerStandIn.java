package obvatia.appserver;

import obvatia.bl.IAppServerMgr;
import obvatia.bl.applicationaccess.BusinessUnit;
import obvatia.bl.applicationaccess.Workstation;
import obvatia.bl.session.UserSession;
import obvatia.bl.webservices.rest.IMatShipmentListMgr;
import obvatia.bl.webservices.rest.IPalletManagementMgr;
import obvatia.dto.*;
import obvatia.dto.msl.reponse.MSLPrintingInfoResponseDTO;
import obvatia.exceptions.InvalidWorkstationException;
import obvatia.exceptions.SysUserLockedOutException;
import obvatia.exceptions.WebServicesException;

import java.rmi.Remote;
import java.rmi.registry.LocateRegistry;
import java.rmi.registry.Registry;
import java.rmi.server.UnicastRemoteObject;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Predicate;
import java.util.stream.Collectors;

/**
 * Stand-in for the app server, which can't be had: it serves IAppServerMgr, IPalletManagementMgr
 * and IMatShipmentListMgr over Java RMI on this machine, with its data in memory, seeded at start.
 * Start: java -cp target/classes obvatia.appserver.AppServerStandIn [port], 1099 by default.
 */
public class AppServerStandIn implements IAppServerMgr {

    /** Keeps the registry and the served managers from being collected. */
    private static final List<Remote> SERVED = new ArrayList<>();

    static class User {
        final String password;
        final boolean locked;
        boolean saved;
        long businessUnitID;
        long workstationID;

        User(String password, boolean locked, boolean saved, long businessUnitID, long workstationID) {
            this.password = password;
            this.locked = locked;
            this.saved = saved;
            this.businessUnitID = businessUnitID;
            this.workstationID = workstationID;
        }
    }

    final Map<Long, BusinessUnit> businessUnits = new TreeMap<>();
    final Map<Long, Workstation> workstations = new TreeMap<>();
    final Map<Long, MSLPrintingInfoResponseDTO> printers = new HashMap<>();
    final Map<String, User> users = new HashMap<>();
    final Map<Long, StockroomDTO> stockrooms = new TreeMap<>();
    final Map<Long, PositionDTO> positions = new TreeMap<>();
    final Map<Long, Long> positionBusinessUnits = new HashMap<>();
    final Map<String, Long> mats = new HashMap<>();
    final Map<Long, CarryUnitDTO> carryUnits = new TreeMap<>();
    final Map<Long, MatShipmentListDTO> matShipmentLists = new TreeMap<>();
    private final Map<String, UserSession> sessions = new ConcurrentHashMap<>();

    AppServerStandIn() {
        businessUnits.put(1L, new BusinessUnit(1, "North"));
        businessUnits.put(2L, new BusinessUnit(2, "South"));
        workstations.put(10L, new Workstation(10, "10", "Workstation 10", 1));
        workstations.put(20L, new Workstation(20, "20", "Workstation 20", 2));
        MSLPrintingInfoResponseDTO printer = new MSLPrintingInfoResponseDTO();
        printer.setErrorCode("OK");
        printer.setPrinterName("LBL-10");
        printer.setPrinterAddress("localhost:9100");
        printers.put(10L, printer);
        users.put("operator", new User("secret", false, true, 1, 10));
        users.put("newuser", new User("secret", false, false, 1, 10));
        users.put("locked", new User("secret", true, false, 1, 10));
        addStockroom(1, "Clean store", 1);
        addStockroom(2, "Dispatch", 1);
        addStockroom(3, "Receiving", 2);
        addPosition(1, "P01", 1);
        addPosition(2, "P02", 1);
        addPosition(3, "P03", 2);
        for (long id = 1; id <= 8; id++) {
            mats.put("MAT0" + id, id);
        }
        addCarryUnit(1001, "CLEAN", false, "MAT01", "MAT02");
        addCarryUnit(1002, "CLEAN", false, "MAT03");
        addCarryUnit(1003, "CLEAN", false);
        addCarryUnit(1004, "SOILED", true, "MAT04");
    }

    private void addStockroom(long id, String name, long businessUnitID) {
        StockroomDTO stockroom = new StockroomDTO();
        stockroom.setID(id);
        stockroom.setName(name);
        stockroom.setBusinessUnitID(businessUnitID);
        stockrooms.put(id, stockroom);
    }

    private void addPosition(long id, String code, long businessUnitID) {
        PositionDTO position = new PositionDTO();
        position.setID(id);
        position.setCode(code);
        positions.put(id, position);
        positionBusinessUnits.put(id, businessUnitID);
    }

    private void addCarryUnit(long id, String usage, boolean readyForShipment, String... matCodes) {
        CarryUnitDTO carryUnit = new CarryUnitDTO();
        carryUnit.setID(id);
        carryUnit.setCode("CU" + id);
        carryUnit.setUsage(usage);
        carryUnit.setReadyForShipment(readyForShipment);
        carryUnit.getMatCodes().addAll(Arrays.asList(matCodes));
        carryUnits.put(id, carryUnit);
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 1099;
        start(port);
        System.out.println("App server stand-in serves on localhost:" + port);
    }

    /**
     * Creates an RMI registry on the port and binds the three managers, under their interfaces'
     * simple names, on one set of seed data.
     */
    public static void start(int port) throws Exception {
        System.setProperty("java.rmi.server.hostname", "localhost");
        AppServerStandIn server = new AppServerStandIn();
        Registry registry = LocateRegistry.createRegistry(port);
        PalletManagementMgr palletManagementMgr = new PalletManagementMgr(server);
        MatShipmentListMgr matShipmentListMgr = new MatShipmentListMgr(server);
        SERVED.addAll(Arrays.asList(registry, server, palletManagementMgr, matShipmentListMgr));
        registry.rebind(IAppServerMgr.class.getSimpleName(), UnicastRemoteObject.exportObject(server, 0));
        registry.rebind(IPalletManagementMgr.class.getSimpleName(), UnicastRemoteObject.exportObject(palletManagementMgr, 0));
        registry.rebind(IMatShipmentListMgr.class.getSimpleName(), UnicastRemoteObject.exportObject(matShipmentListMgr, 0));
    }

    static <T> T find(Collection<T> items, Predicate<T> test) {
        return items.stream().filter(test).findFirst().orElse(null);
    }

    CarryUnitDTO carryUnitByCode(String code) {
        return find(carryUnits.values(), carryUnit -> carryUnit.getCode().equals(code));
    }

    PositionDTO positionByCode(String code) {
        return find(positions.values(), position -> position.getCode().equals(code));
    }

    /**
     * The carry unit that holds the mat, or null.
     */
    CarryUnitDTO holder(String matCode) {
        return find(carryUnits.values(), carryUnit -> carryUnit.getMatCodes().contains(matCode));
    }

    List<PositionDTO> positionsOf(long businessUnitID) {
        return positions.values().stream()
                .filter(position -> positionBusinessUnits.get(position.getID()) == businessUnitID)
                .collect(Collectors.toList());
    }

    /**
     * The carry unit leaves its position, if it has one.
     */
    void unlink(CarryUnitDTO carryUnit) {
        PositionDTO position = positionByCode(carryUnit.getPositionCode());
        if (position != null) {
            position.setCarryUnitCode(null);
        }
        carryUnit.setPositionCode(null);
    }

    boolean workstationInBusinessUnit(long workstationID, long businessUnitID) {
        Workstation workstation = workstations.get(workstationID);
        return workstation != null && workstation.getBusinessUnitID() == businessUnitID;
    }

    /**
     * The user of that name and password, or null; a locked user throws.
     */
    User user(String username, String password) throws SysUserLockedOutException {
        User user = users.get(username);
        if (user == null || !user.password.equals(password)) {
            return null;
        }
        if (user.locked) {
            throw new SysUserLockedOutException();
        }
        return user;
    }

    @Override
    public Workstation getWorkstationByNumber(String number) throws Exception {
        Workstation workstation = find(workstations.values(), candidate -> candidate.getNumber().equals(number));
        if (workstation == null) {
            throw new InvalidWorkstationException();
        }
        return workstation;
    }

    @Override
    public int getServerSelfTestStatus() {
        return 0;
    }

    @Override
    public String getServerVersion() {
        return System.getProperty("appserver.version", AppServerStandIn.class.getPackage().getImplementationVersion());
    }

    /**
     * Opens a session for the business unit and workstation; with refresh they become the user's
     * saved ones.
     */
    @Override
    public UserSession loginAngularWebAppUser(AngularSessionInfoDTO sessionInfo, boolean refreshBuWs) throws Exception {
        User user = user(sessionInfo.getUsername(), sessionInfo.getPassword());
        if (user == null) {
            throw new WebServicesException("ERR_LOGIN_001");
        }
        if (!workstationInBusinessUnit(sessionInfo.getWorkstationID(), sessionInfo.getBusinessUnitID())) {
            throw new WebServicesException("ERR_CONFIG");
        }
        if (refreshBuWs) {
            user.saved = true;
            user.businessUnitID = sessionInfo.getBusinessUnitID();
            user.workstationID = sessionInfo.getWorkstationID();
        }
        UserSession session = new UserSession(UUID.randomUUID().toString(), sessionInfo.getUsername(),
                sessionInfo.getBusinessUnitID(), sessionInfo.getWorkstationID());
        sessions.put(session.getSessionUUID(), session);
        return session;
    }

    @Override
    public void logoutAngularWebAppUser(String sessionUUID) {
        sessions.remove(sessionUUID);
    }
}
