/*
 * Exercises the /msl/v1 endpoints over HTTP and reads each answer through JSON pointers. The
 * helper msl builds the path, code returns the errorCode, and newList opens a list from stockroom
 * 1 to stockroom 2 and returns its ID. Only loading and receiving carry an order, and they run
 * first in that order; JUnit runs the methods without @Order after them.
 */
package obvatia.rest.msl;

import obvatia.rest.AppServerTestBase;

import com.fasterxml.jackson.databind.JsonNode;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;
import org.springframework.http.ResponseEntity;

/**
 * The /msl/v1 jobs. CU1004, the one carry unit ready for shipment, is loaded and taken off again
 * before it is received on a list that stays closed.
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class MatShipmentListTest extends AppServerTestBase {

	private JsonNode msl(String operation, String fields) {
		return post("/msl/v1/" + operation, fields);
	}

	private String code(String operation, String fields) {
		return at(msl(operation, fields), "/errorCode");
	}

	private String newList() {
		// The ID comes back as text, so callers splice it straight into the JSON fields.
		return at(msl("addMatShipmentList", "'fromStockroomID':1,'toStockroomID':2,'description':'to dispatch'"), "/matShipmentListID");
	}

	@Test
	void signIn() {
		JsonNode answer = msl("login", "'username':'operator','password':'secret'");
		assertEquals("OK 1 10", at(answer, "/errorCode", "/currentBusinessUnit/id", "/currentWorkstation/id"));
		assertEquals("ERR_LOGIN_001", code("login", "'username':'operator','password':'wrong'"));
		assertEquals("OK", code("saveConfiguration", ""));
		// Logout answers with errorCode set to JSON null, which at renders as the text null.
		assertEquals("null", code("logout", ""));
	}

	@Test
	void selectionFields() {
		JsonNode answer = msl("loadBusinessUnitsAndStockrooms", "");
		assertEquals("[{'id':1,'name':'North'},{'id':2,'name':'South'}]", at(answer, "/businessUnits"));
		assertEquals("Clean store Dispatch Receiving", at(answer, "/stockrooms/0/name", "/stockrooms/1/name", "/stockrooms/2/name"));
	}

	@Test
	void lists() {
		String id = newList();
		assertEquals("ERR_SAME_STOCKROOM", code("addMatShipmentList", "'fromStockroomID':1,'toStockroomID':1"));
		// Matching 'id':<id> with the trailing comma stops ID 1 from also matching a list with ID
		// 12.
		assertTrue(at(msl("getMatShipmentList", "'status':'OPEN'"), "/matShipmentLists").contains("'id':" + id + ","));
		assertFalse(at(msl("getMatShipmentList", "'status':'CLOSED'"), "/matShipmentLists").contains("'id':" + id + ","));
		// The save changes the destination to stockroom 3, and the read below confirms the list is
		// still OPEN.
		assertEquals("OK", code("saveMatShipmentList", "'matShipmentListID':" + id + ",'toStockroomID':3,'description':'to receiving'"));
		JsonNode list = msl("getMatShipmentListByID", "'matShipmentListID':" + id);
		assertEquals("3 to receiving OPEN", at(list, "/matShipmentList/toStockroomID", "/matShipmentList/description", "/matShipmentList/status"));
		assertEquals("OK", code("deleteMatShipmentList", "'matShipmentListID':" + id));
		// After deletion, the same ID no longer resolves.
		assertEquals("ERR_NOT_FOUND", code("getMatShipmentListByID", "'matShipmentListID':" + id));
	}

	@Test
	@Order(1)
	void loading() {
		// The string ends on an open carryUnitCode key, so each call appends a quoted code, or ''
		// when the job needs none.
		String list = "'matShipmentListID':" + newList() + ",'carryUnitCode':";
		assertEquals("CU1004", at(msl("scanMatCartyUnit", list + "'CU1004'"), "/carryUnit/code"));
		assertEquals("ERR_CU_NOT_READY", code("scanMatCartyUnit", list + "'CU1001'"));
		// Scanning CU1004 a second time also answers OK. The empty carryUnits below shows the unit
		// is off the list again.
		assertEquals("OK", code("scanMatCartyUnit", list + "'CU1004'"));
		assertEquals("[]", at(msl("getMatShipmentListReceiveData", list + "''"), "/carryUnits"));
		assertEquals("['MAT04']", at(msl("loadMatCarryUnitContents", "'carryUnitID':1004"), "/matCodes"));
		// A list with nothing on it cannot be completed.
		assertEquals("ERR_LIST_EMPTY", code("completeMatShipmentList", list + "''"));
	}

	@Test
	@Order(2)
	void receiving() {
		String list = "'matShipmentListID':" + newList() + ",'carryUnitCode':";
		msl("scanMatCartyUnit", list + "'CU1004'");
		// Receiving works on a new list that holds CU1004, because the list from loading ended up
		// empty.
		assertEquals("OK", code("completeMatShipmentList", list + "''"));
		// A completed list can no longer be deleted.
		assertEquals("ERR_LIST_STATE", code("deleteMatShipmentList", list + "''"));
		JsonNode receiveData = msl("getMatShipmentListReceiveData", list + "''");
		assertEquals("CU1004 false", at(receiveData, "/carryUnits/0/code", "/carryUnits/0/received"));
		assertEquals("ERR_NOT_ON_LIST", code("receiveScanMatCarryUnit", list + "'CU1001'"));
		// Closing is refused at this point, before any unit has been received.
		assertEquals("ERR_LIST_STATE", code("closeShipmentList", list + "''"));
		// receiveAll counts the one unit on the list, and the scan after it still reports that
		// unit as received.
		assertEquals("1", at(msl("receiveAllMatCarryUnits", list + "''"), "/receivedCount"));
		assertEquals("true", at(msl("receiveScanMatCarryUnit", list + "'CU1004'"), "/carryUnit/received"));
		assertEquals("OK", code("closeShipmentList", list + "''"));
		assertEquals("CLOSED", at(msl("getMatShipmentListByID", list + "''"), "/matShipmentList/status"));
	}

	@Test
	void printingInfo() {
		JsonNode printer = msl("getPrintingInfo", "");
		assertEquals("LBL-10 localhost:9100", at(printer, "/printerName", "/printerAddress"));
		// Business unit 2 and workstation 20 replace the default fields. That workstation has no
		// printer, so the error body carries the status name beside HTTP 500.
		ResponseEntity<JsonNode> none = call("operator", "/msl/v1/getPrintingInfo", "'businessUnitID':2,'workstationID':20");
		assertEquals("500 INTERNAL_SERVER_ERROR", none.getStatusCodeValue() + " " + at(none.getBody(), "/status"));
	}

	@Test
	void unknownListIsABadRequest() {
		for (String operation : new String[] {"scanMatCartyUnit", "closeShipmentList"}) {
			ResponseEntity<JsonNode> answer = call("operator", "/msl/v1/" + operation, "'matShipmentListID':999,'carryUnitCode':'CU1004'");
			// Both operations answer an unknown list ID with 400, and the message names the ID.
			assertEquals("400 BAD_REQUEST Unknown mat shipment list 999", answer.getStatusCodeValue() + " " + at(answer.getBody(), "/status") + " " + at(answer.getBody(), "/message"));
		}
	}
}
