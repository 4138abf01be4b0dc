/*
 * Parses a JSON reply whose "data" object carries one "event": the JSON constructor hands the
 * object to BaseResponse, and a "data" object, if present, becomes an EventsPostDataPart holding
 * one EventPart.
 */
package nl.zenmebex.lokaalalarmsysteem.communication.responses;

import nl.zenmebex.lokaalalarmsysteem.communication.responses.parts.EventPart;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.json.JSONObject;

@JsonIgnoreProperties(ignoreUnknown = true)
public class EventsHidePostResponse extends BaseResponse {
    private EventsPostDataPart data;

    public EventsHidePostResponse() {}

    public EventsHidePostResponse(JSONObject response) {
        super(response);
        // A missing or non-object "data" leaves data null, so callers check getData before use.
        JSONObject dataJson = response.optJSONObject("data");
        if (dataJson != null) {
            data = new EventsPostDataPart(dataJson);
        }
    }

    public EventsPostDataPart getData() {
        return data;
    }

    public void setData(EventsPostDataPart data) {
        this.data = data;
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class EventsPostDataPart {
        private EventPart event;

        public EventsPostDataPart() {
        }

        public EventsPostDataPart(JSONObject response) {
            // A missing "event" passes null to the EventPart constructor instead of leaving event
            // null.
            event = new EventPart(response.optJSONObject("event"));
        }

        public EventPart getEvent() {
            return event;
        }

        public void setEvent(EventPart event) {
            this.event = event;
        }
    }
}
