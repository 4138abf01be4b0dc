/*
 * Implements WebserviceClientInterface as a set of blocking HTTP calls against a JSON web API
 * under the /api path, one method per endpoint, with every method using the same RestTemplate and
 * root URL string. Each method builds a map of URL template variables such as ids, page numbers
 * and, where the endpoint takes it in the query, the token. It then wraps the optional params
 * object and the headers in an HttpEntity, calls RestTemplate.exchange and returns the
 * deserialized body. GET and DELETE calls send no body, while POST calls with a params object send
 * it as the body. setRootUrl must be called before any request, and setRestTemplate swaps the
 * template for every later call.
 */
package nl.zenmebex.lokaalalarmsysteem.communication;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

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

import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.http.converter.FormHttpMessageConverter;
import org.springframework.http.converter.StringHttpMessageConverter;
import org.springframework.http.converter.json.MappingJacksonHttpMessageConverter;
import org.springframework.web.client.RestTemplate;

/**
 * Instances hold no per-call state beyond the two fields, so one instance serves every endpoint.
 * Each call reads rootUrl and restTemplate at the moment it runs, so setter changes take effect on
 * the next request.
 */
public class WebserviceClientInterface_ implements WebserviceClientInterface {

	/**
	 * Shared by every request method and handed out by getRestTemplate, so converters or error
	 * handlers added to it there apply to all endpoints here.
	 */
	private RestTemplate restTemplate = new RestTemplate();
	
	/**
	 * Prefix joined by plain string concatenation to each endpoint path. Every path begins with
	 * '/', so a root ending in '/' yields a double slash before api.
	 */
	private String rootUrl;
	
	public WebserviceClientInterface_() {
		super();
		
		// These converters are appended after those the template already holds. When writing a
		// body or reading a reply, RestTemplate takes the first converter in the list that can
		// handle the type and media type, so these three act only where no earlier one matches.
		restTemplate.getMessageConverters().add(new MappingJacksonHttpMessageConverter());
		// Lets a MultiValueMap be written as form data or read from a form-encoded reply.
		restTemplate.getMessageConverters().add(new FormHttpMessageConverter());
		restTemplate.getMessageConverters().add(new StringHttpMessageConverter());
		
		// An empty root leaves every endpoint a bare path such as /api/alarms.json with no scheme
		// or host, for which the template cannot open a connection, so callers must set the root
		// URL first. An empty string rather than null keeps concat from throwing before then.
		rootUrl = "";
	}

	/**
	 * Both values are expanded into the path and query by their map key, and they are URI-encoded
	 * on expansion. Passing null for both entity and response type sends no body and skips reading
	 * the reply, so nothing is returned. A failure shows only as an exception from exchange, such
	 * as the default error handler's exception on a 4xx or 5xx status.
	 */
	@Override
	public void deleteInvitationOneRequest(String invitationId, String token) {
		Map<String, Object> urlVariables = new HashMap<String, Object>();
		
		urlVariables.put("invitationId", invitationId);
		urlVariables.put("token", token);
		
		restTemplate.exchange(
				rootUrl.concat("/api/invitations/{invitationId}.json?token={token}"), 
				HttpMethod.DELETE,
				null, 
				null,
				urlVariables
				);	
	}

	/**
	 * Follows the shape of deleteInvitationOneRequest. apiToken fills the path segment and token
	 * fills the query string, and each is kept as its own map entry so that each name expands
	 * independently.
	 */
	@Override
	public void deleteTokensRequest(String apiToken, String token) {
		Map<String, Object> urlVariables = new HashMap<String, Object>();
		
		urlVariables.put("apiToken", apiToken);
		urlVariables.put("token", token);
		
		restTemplate.exchange(
				rootUrl.concat("/api/tokens/{apiToken}.json?token={token}"), 
				HttpMethod.DELETE,
				null, 
				null,
				urlVariables
				);	
	}

	/**
	 * Worked example: alarmId 42, page 2 and token abc expand the template to
	 * /api/alarms/42/activities.json?page=2&token=abc after the root URL. The long and int values
	 * become strings during expansion, and the JSON reply is read into
	 * AlarmsActivitiesGetResponse.
	 */
	@Override
	public AlarmsActivitiesGetResponse getAlarmsActivitiesRequest(long alarmId, int page, String token) {
		Map<String, Object> urlVariables = new HashMap<String, Object>();
		
		urlVariables.put("alarmId", alarmId);
		urlVariables.put("page", page);
		urlVariables.put("token", token);
		
        // Empty headers mean no body is sent, and Accept is left for the template to fill from the
        // converters able to read the response type.
        HttpHeaders requestHeaders = new HttpHeaders();
		
		HttpEntity<?> requestEntity = new HttpEntity<Object>(requestHeaders);
		
		ResponseEntity<AlarmsActivitiesGetResponse> responseEntity = restTemplate.exchange(
				rootUrl.concat("/api/alarms/{alarmId}/activities.json?page={page}&token={token}"), 
				HttpMethod.GET,
				requestEntity, 
				AlarmsActivitiesGetResponse.class,
				urlVariables
				);	
		
		// getBody is null when the server replies without a body, so callers must allow a null
		// result.
		return responseEntity.getBody();
	}

	/**
	 * There is no page variable here. The map keys must match the {alarmId} and {token}
	 * placeholders exactly, or expansion throws IllegalArgumentException for the missing value.
	 */
	@Override
	public AlarmsGetResponse getAlarmsRequest(long alarmId, String token) {
		Map<String, Object> urlVariables = new HashMap<String, Object>();
		
		urlVariables.put("alarmId", alarmId);
		urlVariables.put("token", token);
		
        HttpHeaders requestHeaders = new HttpHeaders();
		
		HttpEntity<?> requestEntity = new HttpEntity<Object>(requestHeaders);
		
		ResponseEntity<AlarmsGetResponse> responseEntity = restTemplate.exchange(
				rootUrl.concat("/api/alarms/{alarmId}.json?token={token}"), 
				HttpMethod.GET,
				requestEntity, 
				AlarmsGetResponse.class,
				urlVariables
				);	
		
		return responseEntity.getBody();
	}

	/**
	 * The client neither checks nor shifts the page number, so zero or negative values are sent as
	 * given.
	 */
	@Override
	public EventsGetResponse getEventsRequest(int page, String token) {
		Map<String, Object> urlVariables = new HashMap<String, Object>();
		
		urlVariables.put("page", page);
		urlVariables.put("token", token);
		
        HttpHeaders requestHeaders = new HttpHeaders();
		
		HttpEntity<?> requestEntity = new HttpEntity<Object>(requestHeaders);
		
		ResponseEntity<EventsGetResponse> responseEntity = restTemplate.exchange(
				rootUrl.concat("/api/events.json?page={page}&token={token}"), 
				HttpMethod.GET,
				requestEntity, 
				EventsGetResponse.class,
				urlVariables
				);	
		
		return responseEntity.getBody();
	}

	/**
	 * Only the token is a variable. This follows the same GET pattern as the others: variable map,
	 * header-only entity, exchange, then getBody.
	 */
	@Override
	public InvitationsGetResponse getInvitationsRequest(String token) {
		Map<String, Object> urlVariables = new HashMap<String, Object>();
		
		urlVariables.put("token", token);
		
        HttpHeaders requestHeaders = new HttpHeaders();
		
		HttpEntity<?> requestEntity = new HttpEntity<Object>(requestHeaders);
		
		ResponseEntity<InvitationsGetResponse> responseEntity = restTemplate.exchange(
				rootUrl.concat("/api/invitations.json?token={token}"), 
				HttpMethod.GET,
				requestEntity, 
				InvitationsGetResponse.class,
				urlVariables
				);	
		
		return responseEntity.getBody();
	}

	/**
	 * Reads from /api/invitations/sent.json, the same path postInvitationsSentRequest posts to
	 * without a token query.
	 */
	@Override
	public InvitationsSentGetResponse getInvitationsSentRequest(String token) {
		Map<String, Object> urlVariables = new HashMap<String, Object>();
		
		urlVariables.put("token", token);
		
        HttpHeaders requestHeaders = new HttpHeaders();
		
		HttpEntity<?> requestEntity = new HttpEntity<Object>(requestHeaders);
		
		ResponseEntity<InvitationsSentGetResponse> responseEntity = restTemplate.exchange(
				rootUrl.concat("/api/invitations/sent.json?token={token}"), 
				HttpMethod.GET,
				requestEntity, 
				InvitationsSentGetResponse.class,
				urlVariables
				);	
		
		return responseEntity.getBody();
	}

	/**
	 * Returns the live field, not a copy, so configuring the returned template changes the
	 * behaviour of every method in this class.
	 */
	@Override
	public RestTemplate getRestTemplate() {
		return restTemplate;
	}

	/**
	 * getUsersGroupsParticipantsRequest and postUsersGroupsLeaveRequest address single groups
	 * under this same /api/users/{userId}/groups path.
	 */
	@Override
	public UserGroupsGetResponse getUserGroups(long userId, String token) {
		Map<String, Object> urlVariables = new HashMap<String, Object>();
		
		urlVariables.put("userId", userId);
		urlVariables.put("token", token);
		
        HttpHeaders requestHeaders = new HttpHeaders();
		
		HttpEntity<?> requestEntity = new HttpEntity<Object>(requestHeaders);
		
		ResponseEntity<UserGroupsGetResponse> responseEntity = restTemplate.exchange(
				rootUrl.concat("/api/users/{userId}/groups.json?token={token}"), 
				HttpMethod.GET,
				requestEntity, 
				UserGroupsGetResponse.class,
				urlVariables
				);	
		
		return responseEntity.getBody();
	}

	/**
	 * Uses the same /api/users/{userId}.json path that postUserOneRequest posts to, but reads the
	 * reply into UserOneGetResponse.
	 */
	@Override
	public UserOneGetResponse getUserRequest(long userId, String token) {
		Map<String, Object> urlVariables = new HashMap<String, Object>();
		
		urlVariables.put("userId", userId);
		urlVariables.put("token", token);
		
        HttpHeaders requestHeaders = new HttpHeaders();
		
		HttpEntity<?> requestEntity = new HttpEntity<Object>(requestHeaders);
		
		ResponseEntity<UserOneGetResponse> responseEntity = restTemplate.exchange(
				rootUrl.concat("/api/users/{userId}.json?token={token}"), 
				HttpMethod.GET,
				requestEntity, 
				UserOneGetResponse.class,
				urlVariables
				);	
		
		return responseEntity.getBody();
	}

	/**
	 * Three variables fill two path segments and the query. The ids are sent without any
	 * client-side check that the group belongs to the user.
	 */
	@Override
	public UserGroupParticipantsGetResponse getUsersGroupsParticipantsRequest(
			long userId, long groupId, String token) {
		Map<String, Object> urlVariables = new HashMap<String, Object>();
		
		urlVariables.put("userId", userId);
		urlVariables.put("groupId", groupId);
		urlVariables.put("token", token);
		
        HttpHeaders requestHeaders = new HttpHeaders();
		
		HttpEntity<?> requestEntity = new HttpEntity<Object>(requestHeaders);
		
		ResponseEntity<UserGroupParticipantsGetResponse> responseEntity = 
				restTemplate.exchange(
				rootUrl.concat("/api/users/{userId}/groups/{groupId}/participants.json?token={token}"), 
				HttpMethod.GET,
				requestEntity, 
				UserGroupParticipantsGetResponse.class,
				urlVariables
				);	
		
		return responseEntity.getBody();
	}

	/**
	 * POST with the params object as body and only alarmId in the URL. Unlike the GET calls, no
	 * token variable is put into the URL. The headers set no Content-Type, so the converter that
	 * writes the params class supplies it.
	 */
	@Override
	public AlarmsActivitiesInfoPostResponse postAlarmsActivitiesInfoRequest(
			long alarmId, AlarmsActivitiesInfoPostParams params) {
		Map<String, Object> urlVariables = new HashMap<String, Object>();
		
		urlVariables.put("alarmId", alarmId);
		
        HttpHeaders requestHeaders = new HttpHeaders();
		
		HttpEntity<?> requestEntity = new HttpEntity<Object>(params, requestHeaders);
		
		ResponseEntity<AlarmsActivitiesInfoPostResponse> responseEntity = restTemplate.exchange(
				rootUrl.concat("/api/alarms/{alarmId}/activities/info.json"), 
				HttpMethod.POST,
				requestEntity, 
				AlarmsActivitiesInfoPostResponse.class,
				urlVariables
				);	
		
		return responseEntity.getBody();
	}

	/**
	 * Same flow as postAlarmsActivitiesInfoRequest; the two differ only in path and in parameter
	 * and response types.
	 */
	@Override
	public AlarmsActivitiesTextPostResponse postAlarmsActivitiesTextRequest(
			long alarmId, AlarmsActivitiesTextPostParams params) {
		Map<String, Object> urlVariables = new HashMap<String, Object>();
		
		urlVariables.put("alarmId", alarmId);
		
        HttpHeaders requestHeaders = new HttpHeaders();
		
		HttpEntity<?> requestEntity = new HttpEntity<Object>(params, requestHeaders);
		
		ResponseEntity<AlarmsActivitiesTextPostResponse> responseEntity = restTemplate.exchange(
				rootUrl.concat("/api/alarms/{alarmId}/activities/text.json"), 
				HttpMethod.POST,
				requestEntity, 
				AlarmsActivitiesTextPostResponse.class,
				urlVariables
				);	
		
		return responseEntity.getBody();
	}

	/**
	 * A POST that carries no body: the entity holds headers only, and the token goes in the query
	 * string as in the GET calls rather than in a params object.
	 */
	@Override
	public AlarmsClosePostResponse postAlarmsCloseRequest(long alarmId,
			String token) {
		Map<String, Object> urlVariables = new HashMap<String, Object>();
		
		urlVariables.put("alarmId", alarmId);
		urlVariables.put("token",token);
		
        HttpHeaders requestHeaders = new HttpHeaders();
		
		HttpEntity<?> requestEntity = new HttpEntity<Object>(requestHeaders);
		
		ResponseEntity<AlarmsClosePostResponse> responseEntity = restTemplate.exchange(
				rootUrl.concat("/api/alarms/{alarmId}/close.json?token={token}"), 
				HttpMethod.POST,
				requestEntity, 
				AlarmsClosePostResponse.class,
				urlVariables
				);	
		
		return responseEntity.getBody();
	}

	/**
	 * With no path variables this uses the exchange overload without a variables map. The URL is
	 * still treated as a template, so a brace pair in rootUrl would be read as a placeholder with
	 * no value.
	 */
	@Override
	public AlarmsPostResponse postAlarmsRequest(AlarmsPostParams params) {
        HttpHeaders requestHeaders = new HttpHeaders();
		
		HttpEntity<?> requestEntity = new HttpEntity<Object>(params, requestHeaders);
		
		ResponseEntity<AlarmsPostResponse> responseEntity = restTemplate.exchange(
				rootUrl.concat("/api/alarms.json"), 
				HttpMethod.POST,
				requestEntity, 
				AlarmsPostResponse.class
				);	
		
		return responseEntity.getBody();
	}

	/**
	 * eventId fills the path segment and params forms the body; there is no query string.
	 */
	@Override
	public EventsHidePostResponse postEventsHide(long eventId,
			EventsHidePostParams params) {
		Map<String, Object> urlVariables = new HashMap<String, Object>();
		
		urlVariables.put("eventId", eventId);
		
        HttpHeaders requestHeaders = new HttpHeaders();
		
		HttpEntity<?> requestEntity = new HttpEntity<Object>(params, requestHeaders);
		
		ResponseEntity<EventsHidePostResponse> responseEntity = restTemplate.exchange(
				rootUrl.concat("/api/events/{eventId}/hide.json"), 
				HttpMethod.POST,
				requestEntity, 
				EventsHidePostResponse.class,
				urlVariables
				);	
		
		return responseEntity.getBody();
	}

	/**
	 * The long invitationId here and the String id in deleteInvitationOneRequest both expand into
	 * the same /api/invitations/{invitationId} path segment.
	 */
	@Override
	public InvitationOnePostResponse postInvitationOneRequest(long invitationId,
			InvitationOnePostParams params) {
		Map<String, Object> urlVariables = new HashMap<String, Object>();
		
		urlVariables.put("invitationId", invitationId);
		
        HttpHeaders requestHeaders = new HttpHeaders();
		
		HttpEntity<?> requestEntity = new HttpEntity<Object>(params, requestHeaders);
		
		ResponseEntity<InvitationOnePostResponse> responseEntity = restTemplate.exchange(
				rootUrl.concat("/api/invitations/{invitationId}.json"), 
				HttpMethod.POST,
				requestEntity, 
				InvitationOnePostResponse.class,
				urlVariables
				);	
		
		return responseEntity.getBody();
	}

	/**
	 * Posts params to the path that getInvitationsSentRequest reads from, with no URL variables.
	 */
	@Override
	public InvitationsSentPostResponse postInvitationsSentRequest(
			InvitationsSentPostParams params) {
        HttpHeaders requestHeaders = new HttpHeaders();
		
		HttpEntity<?> requestEntity = new HttpEntity<Object>(params, requestHeaders);
		
		ResponseEntity<InvitationsSentPostResponse> responseEntity = restTemplate.exchange(
				rootUrl.concat("/api/invitations/sent.json"), 
				HttpMethod.POST,
				requestEntity, 
				InvitationsSentPostResponse.class
				);	
		
		return responseEntity.getBody();
	}

	/**
	 * The path is sent as written, without the .json suffix that most endpoints here carry. The
	 * reply is still read by whichever converter matches its Content-Type.
	 */
	@Override
	public TokensCredentialsResetPostResponse postTokensCredentialsResetRequest(
			TokensCredentialsResetPostParams params) {
        HttpHeaders requestHeaders = new HttpHeaders();
		
		HttpEntity<?> requestEntity = new HttpEntity<Object>(params, requestHeaders);
		
		ResponseEntity<TokensCredentialsResetPostResponse> responseEntity = restTemplate.exchange(
				rootUrl.concat("/api/tokens/credentials/reset"), 
				HttpMethod.POST,
				requestEntity, 
				TokensCredentialsResetPostResponse.class
				);	
		
		return responseEntity.getBody();
	}

	/**
	 * Posts params to /api/tokens with no URL variables, while deleteTokensRequest addresses a
	 * single token by its apiToken path segment.
	 */
	@Override
	public TokensPostResponse postTokensRequest(TokenOnePostParams params) {
        HttpHeaders requestHeaders = new HttpHeaders();
		
		HttpEntity<?> requestEntity = new HttpEntity<Object>(params, requestHeaders);
		
		ResponseEntity<TokensPostResponse> responseEntity = restTemplate.exchange(
				rootUrl.concat("/api/tokens"), 
				HttpMethod.POST,
				requestEntity, 
				TokensPostResponse.class
				);	
		
		return responseEntity.getBody();
	}

	/**
	 * The reply is mapped to the generic BaseResponse rather than an endpoint-specific type.
	 */
	@Override
	public BaseResponse postUserDevice(long userId, UserDevicePostParams params) {
		Map<String, Object> urlVariables = new HashMap<String, Object>();
		
		urlVariables.put("userId", userId);
		
		HttpHeaders requestHeaders = new HttpHeaders();
		
		HttpEntity<?> requestEntity = new HttpEntity<Object>(params, requestHeaders);
		
		ResponseEntity<BaseResponse> responseEntity = restTemplate.exchange(
				rootUrl.concat("/api/users/{userId}/devices"), 
				HttpMethod.POST,
				requestEntity, 
				BaseResponse.class,
				urlVariables
				);	
		
		return responseEntity.getBody();
	}

	/**
	 * Posts params for one user to the path getUserRequest reads. The reply type UsersPostResponse
	 * is shared with postUsersRequest.
	 */
	@Override
	public UsersPostResponse postUserOneRequest(long userId,
			UserOnePostParams params) {
		Map<String, Object> urlVariables = new HashMap<String, Object>();
		
		urlVariables.put("userId", userId);
		
		HttpHeaders requestHeaders = new HttpHeaders();
		
		HttpEntity<?> requestEntity = new HttpEntity<Object>(params, requestHeaders);
		
		ResponseEntity<UsersPostResponse> responseEntity = restTemplate.exchange(
				rootUrl.concat("/api/users/{userId}.json"), 
				HttpMethod.POST,
				requestEntity, 
				UsersPostResponse.class,
				urlVariables
				);	
		
		return responseEntity.getBody();
	}
	
	/**
	 * userId fills the path and the params object is the body, following the same pattern as
	 * postUserOneRequest on a /password.json subpath.
	 */
	@Override
	public UserOnePasswordPostResponse postUserPasswordRequest(long userId,
			UserOnePasswordPostParams params) {
		Map<String, Object> urlVariables = new HashMap<String, Object>();
		
		urlVariables.put("userId", userId);
		
		HttpHeaders requestHeaders = new HttpHeaders();
		
		HttpEntity<?> requestEntity = new HttpEntity<Object>(params, requestHeaders);
		
		ResponseEntity<UserOnePasswordPostResponse> responseEntity = restTemplate.exchange(
				rootUrl.concat("/api/users/{userId}/password.json"), 
				HttpMethod.POST,
				requestEntity, 
				UserOnePasswordPostResponse.class,
				urlVariables
				);	
		
		return responseEntity.getBody();
	}

	/**
	 * Both ids fill path segments and params is the body. As with the other POSTs that take a
	 * params object, nothing is added to the query string.
	 */
	@Override
	public UsersGroupsLeavePostResponse postUsersGroupsLeaveRequest(
			long userId, long groupId, UsersGroupsLeavePostParams params) {
		Map<String, Object> urlVariables = new HashMap<String, Object>();
		
		urlVariables.put("userId", userId);
		urlVariables.put("groupId", groupId);
		
		HttpHeaders requestHeaders = new HttpHeaders();
		
		HttpEntity<?> requestEntity = new HttpEntity<Object>(params, requestHeaders);
		
		ResponseEntity<UsersGroupsLeavePostResponse> responseEntity = 
				restTemplate.exchange(
				rootUrl.concat("/api/users/{userId}/groups/{groupId}/leave.json"), 
				HttpMethod.POST,
				requestEntity, 
				UsersGroupsLeavePostResponse.class,
				urlVariables
				);	
		
		return responseEntity.getBody();
	}

	/**
	 * Posts params to the user's groups collection, the same path that getUserGroups reads.
	 */
	@Override
	public UsersGroupsPostResponse postUsersGroupsRequest(long userId,
			UsersGroupsPostParams params) {
		Map<String, Object> urlVariables = new HashMap<String, Object>();
		
		urlVariables.put("userId", userId);
		
		HttpHeaders requestHeaders = new HttpHeaders();
		
		HttpEntity<?> requestEntity = new HttpEntity<Object>(params, requestHeaders);
		
		ResponseEntity<UsersGroupsPostResponse> responseEntity = restTemplate.exchange(
				rootUrl.concat("/api/users/{userId}/groups.json"), 
				HttpMethod.POST,
				requestEntity, 
				UsersGroupsPostResponse.class,
				urlVariables
				);	
		
		return responseEntity.getBody();
	}

	/**
	 * This is the only method that sets Accept itself, fixing it to application/json instead of
	 * leaving it to the template.
	 */
	@Override
	public UsersPostResponse postUsersRequest(UsersPostParams params) {
		HttpHeaders requestHeaders = new HttpHeaders();
		// singletonList gives a one-element list, so the header names exactly one accepted media
		// type.
		requestHeaders.setAccept(Collections.singletonList(MediaType.parseMediaType("application/json")));
		
		HttpEntity<?> requestEntity = new HttpEntity<Object>(params, requestHeaders);
		
		ResponseEntity<UsersPostResponse> responseEntity = restTemplate.exchange(
				rootUrl.concat("/api/users"), 
				HttpMethod.POST,
				requestEntity, 
				UsersPostResponse.class
				);	
		
		return responseEntity.getBody();
	}

	/**
	 * @param restTemplate the restTemplate to set
	 */
	@Override
	public void setRestTemplate(RestTemplate restTemplate) {
		// Replaces the template for all later calls. The new instance does not receive the three
		// converters the constructor added, so the caller must register whatever converters the
		// endpoints need.
		this.restTemplate = restTemplate;
	}

	/**
	 * @param rootUrl the rootUrl to set
	 */
	@Override
	public void setRootUrl(String rootUrl) {
		// The value is stored as given. A null root makes every later call throw
		// NullPointerException at concat, and a trailing slash produces a double slash before
		// /api.
		this.rootUrl = rootUrl;
	}
}
