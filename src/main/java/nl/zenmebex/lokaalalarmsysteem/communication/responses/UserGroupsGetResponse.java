/*
 * Maps a response whose "data" carries a list of groups into GroupEntityPart objects, either from
 * an org.json JSONObject in the constructor or through Jackson using the no-arg constructors and
 * setters. The outer constructor passes the full object to BaseResponse and builds the data part
 * only when "data" is an object. Jackson skips unknown properties on both classes.
 */
package nl.zenmebex.lokaalalarmsysteem.communication.responses;

import java.util.ArrayList;

import nl.zenmebex.lokaalalarmsysteem.communication.responses.parts.GroupEntityPart;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.json.JSONArray;
import org.json.JSONObject;

@JsonIgnoreProperties(ignoreUnknown = true)
public class UserGroupsGetResponse extends BaseResponse {
    /**
     * Null when "data" is missing or not an object, and after the no-arg constructor.
     */
    private UserGroupsGetDataPart data;

    public UserGroupsGetResponse() {
        super();
    }
    public UserGroupsGetResponse(JSONObject jsonobject) {
        super(jsonobject);
        JSONObject dataJson = jsonobject.optJSONObject("data");
        if (dataJson != null) {
            this.data = new UserGroupsGetDataPart(dataJson);
        }
    }

    public UserGroupsGetDataPart getData() {
        return data;
    }

    public void setData(UserGroupsGetDataPart data) {
        this.data = data;
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class UserGroupsGetDataPart {

        private ArrayList<GroupEntityPart> groups;

        public UserGroupsGetDataPart() {
        }
        public UserGroupsGetDataPart(JSONObject jsonObject) {
            // The list is created before parsing, so it is empty rather than null when "groups" is
            // absent or unusable.
            this.groups = new ArrayList<>();
            JSONArray jsonArray = jsonObject.optJSONArray("groups");
            if(jsonArray != null) {
                int jsonArrayLength = jsonArray.length();
                // Entries that are not objects are skipped, so ["x", {...}] gives one group.
                for(int i = 0; i<jsonArrayLength; i++) {
                    JSONObject groupEntity = jsonArray.optJSONObject(i);
                    if(groupEntity != null)
                        this.groups.add(new GroupEntityPart(groupEntity));
                }
            }else{
                // a single group may be sent as an object instead of an array
                JSONObject groupEntity = jsonObject.optJSONObject("groups");
                if(groupEntity != null)
                    this.groups.add(new GroupEntityPart(groupEntity));
            }
        }

        public ArrayList<GroupEntityPart> getGroups() {
            return groups;
        }

        public void setGroups(ArrayList<GroupEntityPart> groups) {
            this.groups = groups;
        }
    }
}
