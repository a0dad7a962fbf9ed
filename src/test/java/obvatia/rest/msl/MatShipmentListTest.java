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

	private String newList() {
		return at(msl("addMatShipmentList", "'fromStockroomID':1,'toStockroomID':2,'description':'to dispatch'"), "/matShipmentListID");
	}

	@Test
	void signIn() {
		JsonNode answer = msl("login", "'username':'operator','password':'secret'");
		assertEquals("OK 1 10", at(answer, "/errorCode") + " " + at(answer, "/currentBusinessUnit/id") + " " + at(answer, "/currentWorkstation/id"));
		assertEquals("ERR_LOGIN_001", at(msl("login", "'username':'operator','password':'wrong'"), "/errorCode"));
		assertEquals("OK", at(msl("saveConfiguration", ""), "/errorCode"));
		assertEquals("null", at(msl("logout", ""), "/errorCode"));
	}

	@Test
	void selectionFields() {
		JsonNode answer = msl("loadBusinessUnitsAndStockrooms", "");
		assertEquals("[{'id':1,'name':'North'},{'id':2,'name':'South'}]", at(answer, "/businessUnits"));
		assertEquals("Clean store Dispatch Receiving", at(answer, "/stockrooms/0/name") + " " + at(answer, "/stockrooms/1/name") + " " + at(answer, "/stockrooms/2/name"));
	}

	@Test
	void lists() {
		String id = newList();
		assertEquals("ERR_SAME_STOCKROOM", at(msl("addMatShipmentList", "'fromStockroomID':1,'toStockroomID':1"), "/errorCode"));
		assertTrue(at(msl("getMatShipmentList", "'status':'OPEN'"), "/matShipmentLists").contains("'id':" + id + ","));
		assertFalse(at(msl("getMatShipmentList", "'status':'CLOSED'"), "/matShipmentLists").contains("'id':" + id + ","));
		assertEquals("OK", at(msl("saveMatShipmentList", "'matShipmentListID':" + id + ",'toStockroomID':3,'description':'to receiving'"), "/errorCode"));
		JsonNode list = msl("getMatShipmentListByID", "'matShipmentListID':" + id);
		assertEquals("3 to receiving OPEN", at(list, "/matShipmentList/toStockroomID") + " " + at(list, "/matShipmentList/description") + " " + at(list, "/matShipmentList/status"));
		assertEquals("OK", at(msl("deleteMatShipmentList", "'matShipmentListID':" + id), "/errorCode"));
		assertEquals("ERR_NOT_FOUND", at(msl("getMatShipmentListByID", "'matShipmentListID':" + id), "/errorCode"));
	}

	@Test
	@Order(1)
	void loading() {
		String list = "'matShipmentListID':" + newList() + ",'carryUnitCode':";
		assertEquals("CU1004", at(msl("scanMatCartyUnit", list + "'CU1004'"), "/carryUnit/code"));
		assertEquals("ERR_CU_NOT_READY", at(msl("scanMatCartyUnit", list + "'CU1001'"), "/errorCode"));
		assertEquals("OK", at(msl("scanMatCartyUnit", list + "'CU1004'"), "/errorCode"));
		assertEquals("[]", at(msl("getMatShipmentListReceiveData", list + "''"), "/carryUnits"));
		assertEquals("['MAT04']", at(msl("loadMatCarryUnitContents", "'carryUnitID':1004"), "/matCodes"));
		assertEquals("ERR_LIST_EMPTY", at(msl("completeMatShipmentList", list + "''"), "/errorCode"));
	}

	@Test
	@Order(2)
	void receiving() {
		String list = "'matShipmentListID':" + newList() + ",'carryUnitCode':";
		msl("scanMatCartyUnit", list + "'CU1004'");
		assertEquals("OK", at(msl("completeMatShipmentList", list + "''"), "/errorCode"));
		assertEquals("ERR_LIST_STATE", at(msl("deleteMatShipmentList", list + "''"), "/errorCode"));
		JsonNode receiveData = msl("getMatShipmentListReceiveData", list + "''");
		assertEquals("CU1004 false", at(receiveData, "/carryUnits/0/code") + " " + at(receiveData, "/carryUnits/0/received"));
		assertEquals("ERR_NOT_ON_LIST", at(msl("receiveScanMatCarryUnit", list + "'CU1001'"), "/errorCode"));
		assertEquals("ERR_LIST_STATE", at(msl("closeShipmentList", list + "''"), "/errorCode"));
		assertEquals("1", at(msl("receiveAllMatCarryUnits", list + "''"), "/receivedCount"));
		assertEquals("true", at(msl("receiveScanMatCarryUnit", list + "'CU1004'"), "/carryUnit/received"));
		assertEquals("OK", at(msl("closeShipmentList", list + "''"), "/errorCode"));
		assertEquals("CLOSED", at(msl("getMatShipmentListByID", list + "''"), "/matShipmentList/status"));
	}

	@Test
	void printingInfo() {
		JsonNode printer = msl("getPrintingInfo", "");
		assertEquals("LBL-10 localhost:9100", at(printer, "/printerName") + " " + at(printer, "/printerAddress"));
		ResponseEntity<JsonNode> none = call("operator", "/msl/v1/getPrintingInfo", "'businessUnitID':2,'workstationID':20");
		assertEquals("500 INTERNAL_SERVER_ERROR", none.getStatusCodeValue() + " " + at(none.getBody(), "/status"));
	}

	@Test
	void unknownListIsABadRequest() {
		for (String operation : new String[] {"scanMatCartyUnit", "closeShipmentList"}) {
			ResponseEntity<JsonNode> answer = call("operator", "/msl/v1/" + operation, "'matShipmentListID':999,'carryUnitCode':'CU1004'");
			assertEquals("400 BAD_REQUEST Unknown mat shipment list 999", answer.getStatusCodeValue() + " " + at(answer.getBody(), "/status") + " " + at(answer.getBody(), "/message"));
		}
	}
}
