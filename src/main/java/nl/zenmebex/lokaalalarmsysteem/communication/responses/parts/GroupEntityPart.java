/*
 * Pairs a group, parsed by GroupPart from the nested "entity" object, with a numeric "counter"; a
 * missing counter reads as 0.
 */
package nl.zenmebex.lokaalalarmsysteem.communication.responses.parts;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.json.JSONObject;

@JsonIgnoreProperties(ignoreUnknown = true)
public class GroupEntityPart {
    private long counter;
    private GroupPart entity;

    public GroupEntityPart() {

    }

    /**
     * The "entity" object must be present, since GroupPart reads from its argument without a null
     * check.
     */
    public GroupEntityPart(JSONObject jsonObject) {
        this.counter = jsonObject.optLong("counter");
        this.entity = new GroupPart(jsonObject.optJSONObject("entity"));
    }

    public long getCounter() {
        return counter;
    }

    public GroupPart getEntity() {
        return entity;
    }

    public void setCounter(long counter) {
        this.counter = counter;
    }

    public void setEntity(GroupPart entity) {
        this.entity = entity;
    }
}
