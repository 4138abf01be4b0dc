/*
 * Gives the app one shared gateway to the alarm web service. Each public method fills the params
 * object for one endpoint, attaches the caller's token, makes a single call on the injected REST
 * client and returns the typed response. Most results pass through checkAuthorization, which
 * throws ApiException for token errors and leaves any other failure in the response for the caller
 * to read. setRootUrl must run before any request, because it points both the client and the
 * hand-built DELETE URL at the server. Login, registration and credential reset skip the check and
 * return the raw response.
 */
package nl.zenmebex.lokaalalarmsysteem.communication;

import android.util.Log;

import com.googlecode.androidannotations.annotations.AfterInject;
import com.googlecode.androidannotations.annotations.EBean;
import com.googlecode.androidannotations.annotations.rest.RestService;
import com.googlecode.androidannotations.api.Scope;

import java.util.HashMap;
import java.util.Locale;

import nl.zenmebex.lokaalalarmsysteem.communication.postparams.AlarmsActivitiesInfoPostParams;
import nl.zenmebex.lokaalalarmsysteem.communication.postparams.AlarmsActivitiesTextPostParams;
import nl.zenmebex.lokaalalarmsysteem.communication.postparams.AlarmsPostParams;
import nl.zenmebex.lokaalalarmsysteem.communication.postparams.EventsHidePostParams;
import nl.zenmebex.lokaalalarmsysteem.communication.postparams.InvitationOnePostParams;
import nl.zenmebex.lokaalalarmsysteem.communication.postparams.InvitationsSentPostParams;
import nl.zenmebex.lokaalalarmsysteem.communication.postparams.TokenOnePostParams;
import nl.zenmebex.lokaalalarmsysteem.communication.postparams.TokensCredentialsResetPostParams;
import nl.zenmebex.lokaalalarmsysteem.communication.postparams.UserDevicePostParams;
import nl.zenmebex.lokaalalarmsysteem.communication.postparams.UserOnePasswordPostParams;
import nl.zenmebex.lokaalalarmsysteem.communication.postparams.UserOnePostParams;
import nl.zenmebex.lokaalalarmsysteem.communication.postparams.UsersGroupsLeavePostParams;
import nl.zenmebex.lokaalalarmsysteem.communication.postparams.UsersGroupsPostParams;
import nl.zenmebex.lokaalalarmsysteem.communication.postparams.UsersPostParams;
import nl.zenmebex.lokaalalarmsysteem.communication.responses.AlarmsActivitiesGetResponse;
import nl.zenmebex.lokaalalarmsysteem.communication.responses.AlarmsActivitiesInfoPostResponse;
import nl.zenmebex.lokaalalarmsysteem.communication.responses.AlarmsActivitiesTextPostResponse;
import nl.zenmebex.lokaalalarmsysteem.communication.responses.AlarmsClosePostResponse;
import nl.zenmebex.lokaalalarmsysteem.communication.responses.AlarmsGetResponse;
import nl.zenmebex.lokaalalarmsysteem.communication.responses.AlarmsPostResponse;
import nl.zenmebex.lokaalalarmsysteem.communication.responses.BaseResponse;
import nl.zenmebex.lokaalalarmsysteem.communication.responses.EventsGetResponse;
import nl.zenmebex.lokaalalarmsysteem.communication.responses.EventsHidePostResponse;
import nl.zenmebex.lokaalalarmsysteem.communication.responses.InvitationOnePostResponse;
import nl.zenmebex.lokaalalarmsysteem.communication.responses.InvitationsSentPostResponse;
import nl.zenmebex.lokaalalarmsysteem.communication.responses.TokensCredentialsResetPostResponse;
import nl.zenmebex.lokaalalarmsysteem.communication.responses.TokensPostResponse;
import nl.zenmebex.lokaalalarmsysteem.communication.responses.UserGroupParticipantsGetResponse;
import nl.zenmebex.lokaalalarmsysteem.communication.responses.UserGroupsGetResponse;
import nl.zenmebex.lokaalalarmsysteem.communication.responses.UserOneGetResponse;
import nl.zenmebex.lokaalalarmsysteem.communication.responses.UserOnePasswordPostResponse;
import nl.zenmebex.lokaalalarmsysteem.communication.responses.UsersGroupsLeavePostResponse;
import nl.zenmebex.lokaalalarmsysteem.communication.responses.UsersGroupsPostResponse;
import nl.zenmebex.lokaalalarmsysteem.communication.responses.UsersPostResponse;

import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.ResponseEntity;
import org.springframework.http.client.HttpComponentsClientHttpRequestFactory;
import org.springframework.web.client.RestTemplate;

import unnamed.AlarmCategory;
import unnamed.AlarmResponseType;
import unnamed.ApiException;
import unnamed.ErrorCode;
import unnamed.InvitationStatus;

/**
 * Singleton scope means every caller shares this one connector, and with it one root URL and one
 * client.
 */
@EBean(scope = Scope.Singleton)
public class WebserviceConnector {
    /**
     * Stays null until setRootUrl runs; deleteCurrentUser concatenates it directly, so that call
     * needs setRootUrl first.
     */
    private String rootUrl = null;
    /**
     * Filled in by the annotation framework; every request except deleteCurrentUser goes through
     * the methods this client declares.
     */
    @RestService
    WebserviceClientInterface restClient;
    /**
     * Becomes true only in setRootUrl and is never reset, so it tells callers whether a server
     * address has been supplied.
     */
    private boolean isUrlSet = false;

    public WebserviceConnector() {
        rootUrl = null;
    }

    // Throws when the response failed because of a missing, bad or expired token.
    private boolean checkAuthorization(BaseResponse response) throws ApiException {
        // Only these three codes throw; an invalid response with any other code comes back to the
        // caller, who must check isValidResponse itself. The method returns true in every other
        // case, and no caller uses the value.
        if (!response.isValidResponse() && (response.getErrorCode() == ErrorCode.TOKEN_EXPIRED || response.getErrorCode() == ErrorCode.NO_TOKEN || response.getErrorCode() == ErrorCode.BAD_TOKEN)) {
            throw new ApiException(response.getErrorCode());
        }
        return true;
    }

    /**
     * Trades credentials for a token; there is no check here because no token exists yet, and a
     * failed login comes back as the response.
     */
    public TokensPostResponse authorizeUser(String username, String password) {
        return restClient.postTokensRequest(new TokenOnePostParams(username, password));
    }

    public BaseResponse createGroup(long userId, String token, String name) throws ApiException {
        UsersGroupsPostParams params = new UsersGroupsPostParams();
        // The name goes on the nested group object inside the params, not on the params
        // themselves.
        params.getGroup().setName(name);
        params.setToken(token);
        UsersGroupsPostResponse res = restClient.postUsersGroupsRequest(userId, params);
        checkAuthorization(res);
        return res;
    }

    /**
     * The token fills both arguments of the client's delete call. Any exception, network failures
     * included, becomes false, so the caller learns only that the logout failed, not why.
     */
    public boolean deauthorizeUser(String token) {
        try {
            restClient.deleteTokensRequest(token, token);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public BaseResponse deleteCurrentUser(long user_id, String token) {
        // Keys must match the {userId} and {token} placeholders in the URL template below, because
        // RestTemplate expands them by name.
        HashMap params = new HashMap();
        params.put("userId", user_id);
        params.put("token", token);
        HttpHeaders requestHeaders = new HttpHeaders();
        // The entity has empty headers and no body; the DELETE carries all its data in the URL.
        HttpEntity<?> requestEntity = new HttpEntity<Object>(requestHeaders);
        // Goes to the RestTemplate directly rather than through a client method. With root R and
        // user 42, the request targets R/api/users/42.json?token=abc. The body is never passed to
        // checkAuthorization, so token errors come back inside it instead of as ApiException.
        ResponseEntity<BaseResponse> response = restClient.getRestTemplate().exchange(rootUrl.concat("/api/users/{userId}.json?token={token}"), HttpMethod.DELETE, requestEntity,
                BaseResponse.class, params);
        BaseResponse body = response.getBody();
        return body;
    }

    /**
     * Same pattern as the other readers down to getUsersGroupsParticipantsRequest: one client
     * call, then checkAuthorization, then the response is returned unchanged.
     */
    public AlarmsGetResponse getAlarm(String token, long alarmId) throws ApiException {
        AlarmsGetResponse result = restClient.getAlarmsRequest(alarmId, token);
        checkAuthorization(result);
        return result;
    }

    public AlarmsActivitiesGetResponse getAlarmActivities(String token, long alarmId, int page) throws ApiException {
        // The page number is passed through as given; this class neither checks nor adjusts it.
        AlarmsActivitiesGetResponse result = restClient.getAlarmsActivitiesRequest(alarmId, page, token);
        checkAuthorization(result);
        return result;
    }

    public EventsGetResponse getEventsPage(String token, int page) throws ApiException {
        EventsGetResponse result = restClient.getEventsRequest(page, token);
        checkAuthorization(result);
        return result;
    }

    public UserGroupsGetResponse getUserGroups(long userId, String token) throws ApiException {
        UserGroupsGetResponse result = restClient.getUserGroups(userId, token);
        checkAuthorization(result);
        return result;
    }

    public UserOneGetResponse getUserProfile(long userId, String token) throws ApiException {
        UserOneGetResponse result = restClient.getUserRequest(userId, token);
        checkAuthorization(result);
        return result;
    }

    public UserGroupParticipantsGetResponse getUsersGroupsParticipantsRequest(long userId, long groupId, String token) throws ApiException {
        UserGroupParticipantsGetResponse result = restClient.getUsersGroupsParticipantsRequest(userId, groupId, token);
        checkAuthorization(result);
        return result;
    }

    public boolean isUrlSet() {
        return isUrlSet;
    }

    public UsersGroupsLeavePostResponse leaveGroup(long userId, long groupId, String token) throws ApiException {
        // The token travels in the params body, while both ids go to the client call as separate
        // arguments.
        UsersGroupsLeavePostParams params = new UsersGroupsLeavePostParams();
        params.setToken(token);
        UsersGroupsLeavePostResponse res = restClient.postUsersGroupsLeaveRequest(userId, groupId, params);
        checkAuthorization(res);
        return res;
    }

    public AlarmsActivitiesInfoPostResponse postAlarmActivityInfo(String token, long alarmId, AlarmResponseType activity) throws ApiException {
        AlarmsActivitiesInfoPostParams params = new AlarmsActivitiesInfoPostParams();
        params.setToken(token);
        // The enum is stored as the type key of the nested info activity; the type and the text go
        // through two different endpoints.
        params.getInfoActivity().setTypeKey(activity);
        AlarmsActivitiesInfoPostResponse res = restClient.postAlarmsActivitiesInfoRequest(alarmId, params);
        checkAuthorization(res);
        return res;
    }

    public AlarmsActivitiesTextPostResponse postAlarmActivityText(String token, long alarmId, String text) throws ApiException {
        AlarmsActivitiesTextPostParams params = new AlarmsActivitiesTextPostParams();
        params.setToken(token);
        params.getTextActivity().setContent(text);
        AlarmsActivitiesTextPostResponse res = restClient.postAlarmsActivitiesTextRequest(alarmId, params);
        checkAuthorization(res);
        return res;
    }

    public AlarmsClosePostResponse postAlarmClose(String token, long alarmId) throws ApiException {
        // Here the token is a plain call argument; no params object is built.
        AlarmsClosePostResponse res = restClient.postAlarmsCloseRequest(alarmId, token);
        checkAuthorization(res);
        return res;
    }

    public EventsHidePostResponse postHideEvent(String token, long event_id) throws ApiException {
        EventsHidePostParams params = new EventsHidePostParams();
        params.setToken(token);
        EventsHidePostResponse res = restClient.postEventsHide(event_id, params);
        checkAuthorization(res);
        return res;
    }

    public InvitationOnePostResponse postInvitationChangeStatus(String token, long invitationId, InvitationStatus status) throws ApiException {
        InvitationOnePostParams params = new InvitationOnePostParams();
        params.setToken(token);
        // Upper-casing with the English locale keeps the key independent of the device language: a
        // status printing as "accepted" becomes "ACCEPTED" even under a Turkish locale, where the
        // default rules would turn "i" into a dotted capital I.
        params.getInvitation().setStatusKey(status.toString().toUpperCase(Locale.ENGLISH));
        InvitationOnePostResponse res = restClient.postInvitationOneRequest(invitationId, params);
        checkAuthorization(res);
        return res;
    }

    /**
     * The invitation type is a raw string key, unlike the alarm and activity calls, which take
     * enums.
     */
    public InvitationsSentPostResponse postInvitationsSentRequest(String token, long group_id, String email, String type) throws ApiException {
        InvitationsSentPostParams.InvitationPostData invitation;
        InvitationsSentPostParams params = new InvitationsSentPostParams();
        invitation = params.getInvitation();
        invitation.setGroup(group_id);
        invitation.setRecipientEmail(email);
        invitation.setTypeKey(type);
        params.setToken(token);
        InvitationsSentPostResponse res = restClient.postInvitationsSentRequest(params);
        checkAuthorization(res);
        return res;
    }

    public UserOnePasswordPostResponse postUserPassword(String token, long userId, String password, String confirmPassword) throws ApiException {
        // The new password goes into plainPassword and its confirmation into plainPasswordConfirm,
        // matching the field names the request object uses.
        UserOnePasswordPostParams.UserOnePasswordDataPart dataPart = new UserOnePasswordPostParams.UserOnePasswordDataPart();
        dataPart.setPlainPassword(password);
        dataPart.setPlainPasswordConfirm(confirmPassword);
        UserOnePasswordPostParams params = new UserOnePasswordPostParams();
        params.setToken(token);
        params.setUser(dataPart);
        UserOnePasswordPostResponse res = restClient.postUserPasswordRequest(userId, params);
        checkAuthorization(res);
        return res;
    }

    public BaseResponse registerToGCM(String token, String deviceidGCM, long userId) throws ApiException {
        UserDevicePostParams params = new UserDevicePostParams();

        // These fields are assigned directly, so params.device must already exist when the params
        // object is built.
        params.token = token;
        params.device.deviceId = deviceidGCM;
        // The device type is fixed, so every registration made through here is recorded as an
        // Android device.
        params.device.type = "ANDROID";
        BaseResponse res = restClient.postUserDevice(userId, params);
        checkAuthorization(res);
        return res;
    }

    /**
     * The caller builds the params completely; there is no token and no authorization check.
     */
    public UsersPostResponse registerUser(UsersPostParams params) {
        return restClient.postUsersRequest(params);
    }

    public AlarmsPostResponse sentAlarm(String token, String desc, String latitute, String longitude, long victimId, long[] groups, AlarmCategory category) throws ApiException {
        // res can only stay null when an exception is thrown, and that exception is rethrown, so
        // checkAuthorization never receives null.
        AlarmsPostResponse res = null;
        // An exception while building or sending is printed and passed on to the caller.
        try {
            AlarmsPostParams params = new AlarmsPostParams();
            params.setToken(token);
            params.getAlarm().setLocation(desc);
            params.setLatitude(latitute);
            Log.e("latituda", "" + latitute);
            params.setLongitude(longitude);
            Log.e("longitude", "" + longitude);
            params.getAlarm().setVictim(victimId);
            params.getAlarm().setTypeKey(category);
            params.getAlarm().setGroups(groups);
            res = restClient.postAlarmsRequest(params);
            // The returned value is discarded. If the client returned null, this line throws a
            // NullPointerException, which the catch prints and rethrows.
            res.getData();
        } catch (Exception ex) {
            ex.printStackTrace();
            throw ex;
        }
        checkAuthorization(res);
        return res;
    }

    @AfterInject
    protected void setNewRestTemplate() {
        RestTemplate rt = restClient.getRestTemplate();
        rt.setRequestFactory(new HttpComponentsClientHttpRequestFactory());
    }

    public void setRootUrl(String rootUrl) {
        // The local copy is kept for the hand-built DELETE URL; the client receives the same value
        // for its own endpoints.
        this.rootUrl = rootUrl;
        this.restClient.setRootUrl(this.rootUrl);
        isUrlSet = true;
    }

    public TokensCredentialsResetPostResponse tokensCredentialReset(String email) {
        // Needs only the email and no token, so no authorization check follows.
        TokensCredentialsResetPostParams params = new TokensCredentialsResetPostParams(email);

        return restClient.postTokensCredentialsResetRequest(params);
    }

    /**
     * The caller fills the user data part; this method only wraps it with the token. The response
     * type is the same one registerUser returns.
     */
    public UsersPostResponse updateUserProfile(UserOnePostParams.UserOnePostDataPart user_data, String token, long user_id) throws ApiException {
        UserOnePostParams params = new UserOnePostParams();
        params.setUser(user_data);
        params.setToken(token);
        UsersPostResponse res = restClient.postUserOneRequest(user_id, params);
        checkAuthorization(res);
        return res;
    }
}
