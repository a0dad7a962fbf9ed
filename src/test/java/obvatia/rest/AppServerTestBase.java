package obvatia.rest;

import obvatia.appserver.AppServerStandIn;

import com.fasterxml.jackson.databind.JsonNode;

import java.util.Arrays;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.web.client.TestRestTemplate;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;

/**
 * Starts the stand-in app server once per JVM, before the web app, which connects at start-up;
 * the tests call the web app over HTTP.
 */
@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT)
public abstract class AppServerTestBase {

    static {
        try {
            AppServerStandIn.start(1099);
        } catch (Exception e) {
            // A failure here fails class initialisation, so every test class on this base errors.
            throw new IllegalStateException(e);
        }
    }

    @Autowired
    protected TestRestTemplate rest;

    /**
     * Posts the JSON fields, written with single quotes, after business unit 1 and workstation 10,
     * which fields of the same name override.
     */
    protected ResponseEntity<JsonNode> call(String user, String path, String fields) {
        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(MediaType.APPLICATION_JSON);
        // For example, the fields 'x':2 become {"businessUnitID":1,"workstationID":10,"x":2}.
        // Empty fields leave ",}", which the first replace removes. Because every single quote
        // becomes a double quote, values cannot contain an apostrophe.
        String body = ("{'businessUnitID':1,'workstationID':10," + fields + "}").replace(",}", "}").replace('\'', '"');
        return rest.withBasicAuth(user, "secret").postForEntity(path, new HttpEntity<>(body, headers), JsonNode.class);
    }

    protected JsonNode post(String path, String fields) {
        return call("operator", path, fields).getBody();
    }

    /**
     * The values at the JSON pointers, as text joined by spaces; arrays and objects with single
     * quotes.
     */
    protected static String at(JsonNode answer, String... pointers) {
        // A JSON null reads as the text "null", which the tests compare against.
        return Arrays.stream(pointers).map(answer::at)
                .map(node -> node.isValueNode() ? node.asText() : node.toString().replace('"', '\''))
                .collect(Collectors.joining(" "));
    }
}
