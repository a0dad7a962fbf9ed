/*
 * Drives the /pal/v1 endpoints in a fixed order, because each test after sign-in reads the carry
 * units and positions that earlier tests changed. MAT05 and MAT03 go onto CU1003, are merged into
 * CU1002 and then removed again; CU1002 is then placed on P01, refilled and marked ready. login
 * returns errorCode, business unit, workstation and requestedConfig in one string. The one test
 * without an order runs after the ordered ones.
 */
package obvatia.rest.pal;

import obvatia.rest.AppServerTestBase;

import com.fasterxml.jackson.databind.JsonNode;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

/**
 * The /pal/v1 jobs in the order a scanner works, each on the carry units as the one before left
 * them. None makes CU1001 ready or changes its mats: the mat shipment list tests use it.
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class PalletManagementTest extends AppServerTestBase {

    private JsonNode pal(String operation, String fields) {
        return post("/pal/v1/" + operation, fields);
    }

    private String code(String operation, String fields) {
        return at(pal(operation, fields), "/errorCode");
    }

    private String login(String user, String password) {
        // call sends the tested user in the Basic header, whose password is always secret, so only
        // the password field decides the result of the login job.
        JsonNode answer = call(user, "/pal/v1/login", "'username':'" + user + "','password':'" + password + "'").getBody();
        return at(answer, "/errorCode", "/currentBusinessUnit/id", "/currentWorkstation/id", "/requestedConfig");
    }

    @Test
    @Order(1)
    void signIn() {
        assertEquals("OK 1 10 false", login("operator", "secret"));
        // A first login by newuser asks for configuration. After it saves 2 and 20, the next login
        // reports 2 20 even though the posted fields still say 1 and 10.
        assertEquals("OK 1 10 true", login("newuser", "secret"));
        assertEquals("OK", at(call("newuser", "/pal/v1/saveConfiguration", "'businessUnitID':2,'workstationID':20").getBody(), "/errorCode"));
        assertEquals("OK 2 20 false", login("newuser", "secret"));
        // Only the errorCode is compared, because the other parts of a refused login are not
        // checked.
        assertEquals("ERR_LOGIN_001", login("operator", "wrong").split(" ")[0]);
        assertEquals("ERR_LOGIN_002", login("locked", "secret").split(" ")[0]);
        assertEquals("null", code("logout", ""));
        // A GET with no Basic header is stopped by the filter chain with 401 before it reaches any
        // endpoint.
        assertEquals(401, rest.getForEntity("/pal/v1/logout", String.class).getStatusCodeValue());
    }

    @Test
    @Order(2)
    void carryUnitDetailsAndScanInfo() {
        assertEquals("['MAT01','MAT02']", at(pal("loadCarryUnitDetails", "'carryUnitCode':'CU1001'"), "/carryUnit/matCodes"));
        // scanInfo sorts a code into MAT, CARRY_UNIT or POSITION; a mat answer also names the
        // carry unit that holds it.
        JsonNode mat = pal("scanInfo", "'scannedCode':'MAT01'");
        assertEquals("MAT 1 CU1001", at(mat, "/scanType", "/id", "/carryUnit/code"));
        JsonNode carryUnit = pal("scanInfo", "'scannedCode':'CU1002'");
        assertEquals("CARRY_UNIT 1002", at(carryUnit, "/scanType", "/id"));
        JsonNode position = pal("scanInfo", "'scannedCode':'P02'");
        assertEquals("POSITION 2", at(position, "/scanType", "/id"));
        assertEquals("ERR_NOT_FOUND", code("scanInfo", "'scannedCode':'X99'"));
    }

    @Test
    @Order(3)
    void fillingACarryUnit() {
        assertEquals("OK", code("scanMatForCarryUnit", "'carryUnitID':1003,'matCode':'MAT05'"));
        // MAT01 already sits on CU1001, so scanning it onto CU1001 and onto CU1003 gives two
        // different codes, and the second one names CU1001.
        assertEquals("ERR_MAT_ON_CU", code("scanMatForCarryUnit", "'carryUnitID':1001,'matCode':'MAT01'"));
        JsonNode other = pal("scanMatForCarryUnit", "'carryUnitID':1003,'matCode':'MAT01'");
        assertEquals("ERR_MAT_OTHER_CU CU1001", at(other, "/errorCode", "/otherCarryUnitCode"));
        JsonNode assigned = pal("assignMatAndChangeUsage", "'carryUnitID':1003,'matCode':'MAT05','usage':'SOILED'");
        assertEquals("SOILED ['MAT05']", at(assigned, "/carryUnit/usage", "/carryUnit/matCodes"));
        // MAT03 is taken from CU1002, which the next line shows as empty.
        assertEquals("['MAT05','MAT03']", at(pal("assignFromDifferentMatCarryUnit", "'carryUnitID':1003,'matCode':'MAT03'"), "/carryUnit/matCodes"));
        assertEquals("[]", at(pal("loadCarryUnitDetails", "'carryUnitCode':'CU1002'"), "/carryUnit/matCodes"));
        // CU1004 is ready for shipment and takes no more mats.
        assertEquals("ERR_CU_READY", code("assignMatAndChangeUsage", "'carryUnitID':1004,'matCode':'MAT06'"));
    }

    @Test
    @Order(4)
    void merging() {
        // The check turns the scanned code CU1003 into ID 1003, which the merge then uses.
        assertEquals("1003", at(pal("mergeMatCarryUnitCheckScannedCode", "'carryUnitID':1002,'scannedCode':'CU1003'"), "/scannedCarryUnitID"));
        assertEquals("ERR_SAME_CU", code("mergeMatCarryUnitCheckScannedCode", "'carryUnitID':1002,'scannedCode':'CU1002'"));
        // The merge moves CU1003's mats onto CU1002 in the same order, leaving CU1003 empty.
        assertEquals("['MAT05','MAT03']", at(pal("mergeMatCarryUnit", "'carryUnitID':1002,'scannedCarryUnitID':1003"), "/carryUnit/matCodes"));
        assertEquals("[]", at(pal("loadCarryUnitDetails", "'carryUnitCode':'CU1003'"), "/carryUnit/matCodes"));
    }

    @Test
    @Order(5)
    void emptying() {
        assertEquals("['MAT03']", at(pal("removeMatFromCurrentMatCarryUnit", "'carryUnitID':1002,'matCode':'MAT05'"), "/carryUnit/matCodes"));
        // MAT05 is already gone after the line above, so removing it again is refused.
        assertEquals("ERR_NOT_ON_CU", code("removeMatFromCurrentMatCarryUnit", "'carryUnitID':1002,'matCode':'MAT05'"));
        assertEquals("OK", code("removeAllMatsFromCarryUnit", "'carryUnitID':1002"));
        assertEquals("[]", at(pal("loadCarryUnitDetails", "'carryUnitCode':'CU1002'"), "/carryUnit/matCodes"));
    }

    @Test
    @Order(6)
    void positions() {
        // Both positions are free before any link is made.
        assertEquals("[{'id':1,'code':'P01','carryUnitCode':null},{'id':2,'code':'P02','carryUnitCode':null}]",
                at(pal("loadCleanMatSortPositions", ""), "/positions"));
        // Scanning CU1002 against CU1003 is refused, while P01 against CU1002 resolves as a
        // position.
        assertEquals("ERR_WRONG_SCAN", code("scanPositionOrCarryUnit", "'scannedCode':'CU1002','carryUnitID':1003"));
        assertEquals("POSITION", at(pal("scanPositionOrCarryUnit", "'scannedCode':'P01','carryUnitID':1002"), "/scanType"));
        assertEquals("P01", at(pal("linkMatCarryUnitAndPosition", "'carryUnitID':1002,'positionID':1"), "/carryUnit/positionCode"));
        // P01 already holds CU1002.
        assertEquals("ERR_POSITION_TAKEN", code("linkMatCarryUnitAndPosition", "'carryUnitID':1003,'positionID':1"));
    }

    @Test
    @Order(7)
    void shipmentReadiness() {
        // CU1003 has been empty since the merge.
        assertEquals("ERR_CU_EMPTY", code("markReadyForShipment", "'carryUnitID':1003"));
        // This refills CU1002 so the mark-all step has a unit to mark. The unit then reads as
        // ready with no position.
        pal("assignMatAndChangeUsage", "'carryUnitID':1002,'matCode':'MAT05'");
        assertEquals("OK", code("markAllReadyForShipment", ""));
        JsonNode carryUnit = pal("loadCarryUnitDetails", "'carryUnitCode':'CU1002'");
        assertEquals("true null", at(carryUnit, "/carryUnit/readyForShipment", "/carryUnit/positionCode"));
    }

    @Test
    void workstationOutsideTheBusinessUnit() {
        // Workstation 20 replaces the default 10 while business unit 1 stays, and that pairing is
        // rejected.
        assertEquals("ERR_CONFIG", code("loadCarryUnitDetails", "'carryUnitCode':'CU1001','workstationID':20"));
    }
}
