/*
 * Carries the token and a group part holding the name; the part has no setter, so the name is set
 * through getGroup().setName on the instance made at construction.
 */
package nl.zenmebex.lokaalalarmsysteem.communication.postparams;

/**
 * Request body for creating a group; the group part is created up front.
 */
public class UsersGroupsPostParams extends BasePostParams {

    private GroupDataPart group = new GroupDataPart();
    private String token;

    public GroupDataPart getGroup() {
        return group;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public static class GroupDataPart {

        private String name;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
