package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import org.junit.Test;

public class JsonArrayTest {

    @Test
    public void parsesGoodTextAndPrintsItBack() {
        String[][] cases = {
            {" [ ] ", "[]"},
            {"[,1,,'a', true ,false,null,[],[2,[3]]]", "[null,1,null,\"a\",true,false,null,[],[2,[3]]]"},
            {"[-4;5000000000;1.5;1e2;7,]", "[-4,5000000000,1.5,100.0,7]"},
            {"[\"q\\\"b\\\\s\\/\\b\\f\\n\\r\\t\\u00e9\\u0001\", 'it\"s']", "[\"q\\\"b\\\\s/\\b\\f\\n\\r\\t\u00e9\\u0001\",\"it\\\"s\"]"},
        };
        for (String[] c : cases) {
            String printed = new JsonArray(c[0]).toString();
            assertEquals(c[0], c[1], printed);
            assertEquals(c[0], printed, new JsonArray(printed).toString());
        }
        // A number with no JSON form cannot be printed, not even inside a nested array.
        assertNull(new JsonArray("[[1e999]]").toString());
    }

    @Test
    public void malformedTextThrowsTheTokenizersMessage() {
        String[][] cases = {
            {"1]", "A JSONArray text must start with '[' at character 1"},
            {"[\"a\" 2]", "Expected a ',' or ']' at character 6"},
            {"[1,", "Missing value at character 3"},
            {"[\"ab", "Unterminated string at character 5"},
            {"[\"a\\x\"]", "Illegal escape at character 5"},
            {"[\"\\u12\"]", "Illegal escape at character 4"},
        };
        for (String[] c : cases) {
            try {
                new JsonArray(c[0]);
                fail(c[0]);
            } catch (Effects e) {
                assertEquals(c[0], c[1], e.getMessage());
            }
        }
    }
}
