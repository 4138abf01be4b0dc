/*
 * Declares the app's REST calls for AndroidAnnotations, which builds a RestTemplate-backed
 * implementation. Each method maps to one HTTP verb and path relative to the root URL, and
 * placeholders such as {userId} are filled from the parameters of the same name. GET and DELETE
 * calls pass the session token as a query parameter, while most POST calls send a params object as
 * the body and read the reply into a response class. setRootUrl must be called before any request,
 * as LASFragmentActivity.ensureRootUrl does.
 */
package nl.zenmebex.lokaalalarmsysteem.communication;

import com.googlecode.androidannotations.annotations.rest.Accept;
import com.googlecode.androidannotations.annotations.rest.Delete;
import com.googlecode.androidannotations.annotations.rest.Get;
import com.googlecode.androidannotations.annotations.rest.Post;
import com.googlecode.androidannotations.annotations.rest.Rest;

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
import nl.zenmebex.lokaalalarmsysteem.communication.responses.InvitationsGetResponse;
import nl.zenmebex.lokaalalarmsysteem.communication.responses.InvitationsSentGetResponse;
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

import org.springframework.http.converter.FormHttpMessageConverter;
import org.springframework.http.converter.StringHttpMessageConverter;
import org.springframework.http.converter.json.MappingJacksonHttpMessageConverter;
import org.springframework.web.client.RestTemplate;

/**
 * Bodies are read and written through Jackson JSON, form encoding and plain strings. For an object
 * body, RestTemplate uses the first converter in this list that can write its type.
 */
@Rest(
        converters = { MappingJacksonHttpMessageConverter.class, FormHttpMessageConverter.class,
                StringHttpMessageConverter.class })
public interface WebserviceClientInterface {

    /**
     * Sets the base URL for all requests.
     */
    void setRootUrl(String url);

    /**
     * Gets the RestTemplate instance used to do the REST requests.
     */
    RestTemplate getRestTemplate();

    /**
     * Sets the RestTemplate instance used to do the REST requests.
     */
    void setRestTemplate(RestTemplate restTemplate);

    // Create methods that can do REST requests.

    @Get("/api/users/{userId}.json?token={token}")
    UserOneGetResponse getUserRequest(long userId, String token);

    // The apiToken fills the path and the token goes in the query. Nothing is returned, so a
    // failure shows up only as an exception from RestTemplate.
    @Delete("/api/tokens/{apiToken}.json?token={token}")
    void deleteTokensRequest(String apiToken, String token);

    // userId fills the path and the params object is the body. No token argument is taken here,
    // unlike the GET calls.
    @Post("/api/users/{userId}/password.json")
    UserOnePasswordPostResponse postUserPasswordRequest(long userId,
            UserOnePasswordPostParams userOnePasswordPostParams);

    // Posts to /api/tokens with no .json suffix and no token, and returns the token response.
    @Post("/api/tokens")
    TokensPostResponse postTokensRequest(TokenOnePostParams tokenOnePostParams);

    @Post("/api/tokens/credentials/reset")
    TokensCredentialsResetPostResponse postTokensCredentialsResetRequest(TokensCredentialsResetPostParams tokensCredentialsResetPostParams);

    // Sends an Accept header for JSON only, so the reply is read as JSON.
    @Accept("application/json")
    @Post("/api/users")
    UsersPostResponse postUsersRequest(UsersPostParams usersPostParams);

    // Same path as the single-user GET, but it is a POST whose reply is a UsersPostResponse.
    @Post("/api/users/{userId}.json")
    UsersPostResponse postUserOneRequest(long userId, UserOnePostParams userOnePostParams);

    @Get("/api/users/{userId}/groups.json?token={token}")
    UserGroupsGetResponse getUserGroups(long userId, String token);

    @Post("/api/users/{userId}/groups.json")
    UsersGroupsPostResponse postUsersGroupsRequest(long userId,
            UsersGroupsPostParams usersGroupsPostParams);

    // Both ids fill the path; for example userId 3 and groupId 8 give
    // /api/users/3/groups/8/participants.json?token=... on the root URL.
    @Get("/api/users/{userId}/groups/{groupId}/participants.json?token={token}")
    UserGroupParticipantsGetResponse getUsersGroupsParticipantsRequest(long userId, long groupId,
            String token);

    @Post("/api/users/{userId}/groups/{groupId}/leave.json")
    UsersGroupsLeavePostResponse postUsersGroupsLeaveRequest(long userId, long groupId,
            UsersGroupsLeavePostParams usersGroupsLeavePostParams);

    @Get("/api/alarms/{alarmId}.json?token={token}")
    AlarmsGetResponse getAlarmsRequest(long alarmId, String token);

    @Get("/api/invitations/sent.json?token={token}")
    InvitationsSentGetResponse getInvitationsSentRequest(String token);

    @Delete("/api/invitations/{invitationId}.json?token={token}")
    void deleteInvitationOneRequest(String invitationId, String token);

    // page and token both go in the query; alarmId 7 with page 2 gives
    // /api/alarms/7/activities.json?page=2&token=....
    @Get("/api/alarms/{alarmId}/activities.json?page={page}&token={token}")
    AlarmsActivitiesGetResponse getAlarmsActivitiesRequest(long alarmId, int page, String token);

    @Get("/api/invitations.json?token={token}")
    InvitationsGetResponse getInvitationsRequest(String token);

    @Post("/api/invitations/{invitationId}.json")
    InvitationOnePostResponse postInvitationOneRequest(long invitationId,
            InvitationOnePostParams invitationOnePostParams);

    @Post("/api/alarms.json")
    AlarmsPostResponse postAlarmsRequest(AlarmsPostParams body);

    // A POST with no body; the token travels in the query as it does for the GET calls.
    @Post("/api/alarms/{alarmId}/close.json?token={token}")
    AlarmsClosePostResponse postAlarmsCloseRequest(long alarmId, String token);

    // Events are paged the same way as alarm activities, with the page number before the token in
    // the query.
    @Get("/api/events.json?page={page}&token={token}")
    EventsGetResponse getEventsRequest(int page, String token);

    @Post("/api/events/{eventId}/hide.json")
    EventsHidePostResponse postEventsHide(long eventId, EventsHidePostParams eventsHidePostParams);

    @Post("/api/invitations/sent.json")
    InvitationsSentPostResponse postInvitationsSentRequest(
            InvitationsSentPostParams invitationsSentPostParams);

    @Post("/api/alarms/{alarmId}/activities/text.json")
    AlarmsActivitiesTextPostResponse postAlarmsActivitiesTextRequest(long alarmId,
            AlarmsActivitiesTextPostParams alarmsActivitiesTextPostParams);

    @Post("/api/alarms/{alarmId}/activities/info.json")
    AlarmsActivitiesInfoPostResponse postAlarmsActivitiesInfoRequest(long alarmId,
            AlarmsActivitiesInfoPostParams alarmsActivitiesInfoPostParams);

    // Posts to a path without a .json suffix and reads the reply only as the shared BaseResponse.
    @Post("/api/users/{userId}/devices")
    BaseResponse postUserDevice(long userId, UserDevicePostParams postParams);
}
