/*
 * Turns a JSON reply into objects: the JSON constructor passes the whole object to BaseResponse,
 * then builds an EventsGetDataPart from the "data" object, which in turn builds a PicturePart from
 * "banner" and one EventPart per event object. The no-argument constructors, setters and
 * @JsonIgnoreProperties let Jackson bind the same shape instead, skipping fields it has no
 * property for.
 */
package nl.zenmebex.lokaalalarmsysteem.communication.responses;

import java.util.ArrayList;

import nl.zenmebex.lokaalalarmsysteem.communication.responses.parts.EventPart;
import nl.zenmebex.lokaalalarmsysteem.communication.responses.parts.PicturePart;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.json.JSONArray;
import org.json.JSONObject;

@JsonIgnoreProperties(ignoreUnknown = true)
public class EventsGetResponse extends BaseResponse {
    private EventsGetDataPart data;

    public EventsGetResponse() {}

    public EventsGetResponse(JSONObject response) {
        super(response);
        // A missing or non-object "data" leaves data null.
        JSONObject dataJson = response.optJSONObject("data");
        if (dataJson != null) {
            data = new EventsGetDataPart(dataJson);
        }
    }

    public EventsGetDataPart getData() {
        return data;
    }

    public void setData(EventsGetDataPart data) {
        this.data = data;
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class EventsGetDataPart {
        private PicturePart banner;
        private ArrayList<EventPart> events;

        public EventsGetDataPart() {
        }

        public EventsGetDataPart(JSONObject response) {
            // optJSONObject yields null for a missing or non-object banner, and that null is still
            // passed to PicturePart rather than leaving banner null.
            banner = new PicturePart(response.optJSONObject("banner"));
            // The list is created before parsing, so after this constructor getEvents returns a
            // list, not null; it is empty when "events" is absent or neither an array nor an
            // object.
            events = new ArrayList<>();

            JSONArray eventsArray = response.optJSONArray("events");

            if (eventsArray != null) {
                int size = eventsArray.length();

                // Non-object entries are skipped and order is kept: [{...}, 3, {...}] gives two
                // events, in array order.
                for (int i = 0; i < size; i++) {
                    JSONObject eventObject = eventsArray.optJSONObject(i);

                    if (eventObject != null) {
                        events.add(new EventPart(eventObject));
                    }
                }
            } else {
                // A single event may come as an object instead of an array
                JSONObject eventObject = response.optJSONObject("events");
                if (eventObject != null) {
                    events.add(new EventPart(eventObject));
                }
            }
        }

        public PicturePart getBanner() {
            return banner;
        }

        public ArrayList<EventPart> getEvents() {
            return events;
        }

        public void setBanner(PicturePart banner) {
            this.banner = banner;
        }

        public void setEvents(ArrayList<EventPart> events) {
            this.events = events;
        }
    }
}
