/*
 * Exercises WebserviceConnector directly against the shared WebServiceStub from TestServer, with
 * no screens involved. Each test registers fresh e-mail addresses through register and opens
 * sessions through login; both helpers use the same password. Later calls then take the token and
 * user id from the session data. One test follows an account from registration to logout. One
 * covers how refused calls surface: as error codes on the response, as ApiException or as
 * RestClientException. One covers responses built straight from JSON, and one the flow of groups,
 * invitations, alarms and events between two users.
 */
package nl.zenmebex.lokaalalarmsysteem.communication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.List;

import nl.zenmebex.lokaalalarmsysteem.communication.postparams.UsersPostParams;
import nl.zenmebex.lokaalalarmsysteem.communication.responses.AlarmsActivitiesGetResponse;
import nl.zenmebex.lokaalalarmsysteem.communication.responses.AlarmsGetResponse;
import nl.zenmebex.lokaalalarmsysteem.communication.responses.AlarmsPostResponse;
import nl.zenmebex.lokaalalarmsysteem.communication.responses.EventsGetResponse;
import nl.zenmebex.lokaalalarmsysteem.communication.responses.EventsHidePostResponse;
import nl.zenmebex.lokaalalarmsysteem.communication.responses.TokensPostResponse;
import nl.zenmebex.lokaalalarmsysteem.communication.responses.UserGroupParticipantsGetResponse;
import nl.zenmebex.lokaalalarmsysteem.communication.responses.UserGroupsGetResponse;
import nl.zenmebex.lokaalalarmsysteem.communication.responses.UsersContactOneGetResponse;
import nl.zenmebex.lokaalalarmsysteem.communication.responses.UsersContactsPostResponse;
import nl.zenmebex.lokaalalarmsysteem.communication.responses.UsersPostResponse;
import nl.zenmebex.lokaalalarmsysteem.communication.responses.parts.EventPart;
import nl.zenmebex.lokaalalarmsysteem.testing.App;
import nl.zenmebex.lokaalalarmsysteem.testing.TestServer;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.springframework.web.client.RestClientException;

import stubs.WebServiceStub;
import unnamed.AlarmCategory;
import unnamed.AlarmResponseType;
import unnamed.ApiException;
import unnamed.ErrorCode;
import unnamed.InvitationStatus;

@RunWith(RobolectricTestRunner.class)
public class WebserviceConnectorTest {

    private WebServiceStub server;
    private WebserviceConnector connector;

    @Before
    public void setUp() {
        // TestServer.get starts the shared server on first use and repoints the app's connector at
        // it on every call, which also undoes an earlier App.serverDown.
        server = TestServer.get();
        connector = WebserviceConnector_.getInstance_(RuntimeEnvironment.getApplication());
    }

    /**
     * Fills the e-mail and its confirmation with the same value, fails the test at once if the
     * server refuses, and returns the e-mail so it can be passed straight to login.
     */
    private String register(String email, String name) {
        UsersPostParams params = new UsersPostParams();
        params.getUser().setEmail(email);
        params.getUser().setConfirmEmail(email);
        params.getUser().setPlainPassword("secret1");
        params.getUser().setName(name);
        assertTrue(connector.registerUser(params).isValidResponse());
        return email;
    }

    /**
     * Uses the password that register set and returns the session data, whose token and user id
     * the later calls need.
     */
    private TokensPostResponse.TokensPartDataPart login(String email) {
        TokensPostResponse response = connector.authorizeUser(email, "secret1");
        assertTrue(response.isValidResponse());
        return response.getData();
    }

    @Test
    public void accountRegisterLogInReadAndLogOut() throws Exception {
        String email = register(TestServer.newEmail(), "Anna");
        TokensPostResponse.TokensPartDataPart session = login(email);

        assertEquals("Anna", connector.getUserProfile(session.getUser().getId(), session.getToken()).getData().getUser().getName());
        assertTrue(connector.registerToGCM(session.getToken(), "device-1", session.getUser().getId()).isValidResponse());
        // The server records registered device ids per account, so this confirms the GCM
        // registration reached it under the right user.
        assertEquals(List.of("device-1"), server.devices(email));
        // After a credential reset, the next login reports that the account's password must be
        // changed.
        assertTrue(connector.tokensCredentialReset(email).isValidResponse());
        assertTrue(login(email).getUser().getChangePassword());

        // Logging out makes the server drop the token, so the profile read that worked above must
        // now throw ApiException.
        assertTrue(connector.deauthorizeUser(session.getToken()));
        try {
            connector.getUserProfile(session.getUser().getId(), session.getToken());
            fail("a forgotten token is refused");
        } catch (ApiException expected) {
        }
    }

    @Test
    public void refusedCallsCarryTheirErrors() throws Exception {
        String email = register(TestServer.newEmail(), "Bert");
        UsersPostParams params = new UsersPostParams();
        params.getUser().setEmail(email);
        // The e-mail repeats the account just registered, the confirmation differs, the password
        // is short and no name is set; the lines below expect exactly one error for each of these
        // fields.
        params.getUser().setConfirmEmail("other@example.org");
        params.getUser().setPlainPassword("abc");
        UsersPostResponse refused = connector.registerUser(params);
        assertFalse(refused.isValidResponse());
        assertEquals(ErrorCode.FORM_ERROR, refused.getErrorCode());
        UsersPostResponse.ErrorPart errors = refused.getData().getErrors();
        assertEquals(1, errors.getEmail().length);
        assertEquals(1, errors.getConfirmEmail().length);
        assertEquals(1, errors.getPlainPassword().length);
        assertEquals(1, errors.getName().length);
        // A field without a problem comes back as an empty array rather than null, so its length
        // can be read directly.
        assertEquals(0, errors.getCity().length);

        // A wrong password yields an invalid response, not an exception.
        assertFalse(connector.authorizeUser(email, "wrong").isValidResponse());
        TokensPostResponse.TokensPartDataPart session = login(email);
        // A too-short new password comes back as a form error on the password field of the
        // response data.
        assertEquals(1, connector.postUserPassword(session.getToken(), session.getUser().getId(), "short", "short")
                .getData().getErrors().getPlainPassword().length);
        // The server invalidates the account's tokens on its own side, so the old token is refused
        // even though the client never logged out.
        server.expireSessions(email);
        try {
            connector.getEventsPage(session.getToken(), 1);
            fail("an expired token ends in ApiException");
        } catch (ApiException expected) {
        }
        try {
            // An empty token is refused with the same exception type as an expired one.
            connector.getUserGroups(session.getUser().getId(), "");
            fail("a missing token ends in ApiException");
        } catch (ApiException expected) {
        }
        // The connector now points at a stopped server, so the transport failure surfaces as
        // Spring's RestClientException rather than ApiException. The finally block restores the
        // shared server so later tests do not inherit the dead address.
        App.serverDown();
        try {
            connector.sentAlarm(session.getToken(), "Home", "52.0", "5.0", session.getUser().getId(), new long[0], AlarmCategory.FIRE);
            fail("a server that is down ends in the request's own error");
        } catch (RestClientException expected) {
        } finally {
            App.serverUp();
        }
    }

    @Test
    public void repliesReadFromJsonKeepTheirStatusAndMayLackParts() throws Exception {
        // An error reply with null data must still give its error code to each of these four
        // response types, so their constructors cannot depend on a data object being present.
        JSONObject refused = new JSONObject("{\"status\":\"error\",\"errorCode\":\"BAD_DATA\",\"data\":null}");
        assertEquals(ErrorCode.BAD_DATA, new AlarmsGetResponse(refused).getErrorCode());
        assertEquals(ErrorCode.BAD_DATA, new UsersContactOneGetResponse(refused).getErrorCode());
        assertEquals(ErrorCode.BAD_DATA, new UsersContactsPostResponse(refused).getErrorCode());
        assertEquals(ErrorCode.BAD_DATA, new EventsHidePostResponse(refused).getErrorCode());

        UsersContactsPostResponse added = new UsersContactsPostResponse(new JSONObject(
                "{\"status\":\"ok\",\"errorCode\":null,\"data\":{\"contact\":{\"id\":2,\"name\":\"Eva\",\"email\":\"eva@example.org\"}}}"));
        assertTrue(added.isValidResponse());
        assertEquals("Eva", added.getData().getContact().getName());
        // ShadowLog collects the test's log calls, so this loop checks that parsing the contact
        // did not write its e-mail address to the log.
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            assertFalse(item.msg, String.valueOf(item.msg).contains("eva@example.org"));
        }

        // The group's admin carries only an id and the creator only an id and name, yet the event
        // still parses and keeps the group name.
        EventPart left = new EventPart(new JSONObject("{\"id\":5,\"discriminator\":\"participant_left_group\","
                + "\"group\":{\"id\":1,\"name\":\"Street\",\"admin\":{\"id\":1}},\"creator\":{\"id\":2,\"name\":\"Eva\"}}"));
        assertEquals("Street", left.getGroup().getName());
    }

    /**
     * Follows one group from creation to a member leaving, with the admin's and the member's
     * sessions open side by side.
     */
    @Test
    public void groupsInvitationsAlarmsAndEvents() throws Exception {
        String adminEmail = register(TestServer.newEmail(), "Carla");
        String memberEmail = register(TestServer.newEmail(), "Dirk");
        TokensPostResponse.TokensPartDataPart admin = login(adminEmail);
        TokensPostResponse.TokensPartDataPart member = login(memberEmail);

        assertTrue(connector.createGroup(admin.getUser().getId(), admin.getToken(), "Street").isValidResponse());
        UserGroupsGetResponse groups = connector.getUserGroups(admin.getUser().getId(), admin.getToken());
        // The admin has just registered and has no other group, so index 0 is the new one.
        long groupId = groups.getData().getGroups().get(0).getEntity().getId();

        assertTrue(connector.postInvitationsSentRequest(admin.getToken(), groupId, memberEmail, "MEMBER").isValidResponse());
        // The feed lists the newest event first, so page 1, index 0 is the invitation just sent.
        EventPart invitation = connector.getEventsPage(member.getToken(), 1).getData().getEvents().get(0);
        assertEquals("invitation", invitation.getDiscriminator());
        assertTrue(connector.postInvitationChangeStatus(member.getToken(), invitation.getInvitation().getId(), InvitationStatus.ACCEPTED).isValidResponse());
        UserGroupParticipantsGetResponse participants = connector.getUsersGroupsParticipantsRequest(admin.getUser().getId(), groupId, admin.getToken());
        // The two participants are the admin and the member who accepted.
        assertEquals(2, participants.getData().getUsers().size());

        // The member is named as the person in need and the group as the recipients; the reply
        // echoes the victim's latitude as the same string that was sent.
        AlarmsPostResponse sent = connector.sentAlarm(admin.getToken(), "Main street 1", "52.1", "5.1",
                member.getUser().getId(), new long[] {groupId}, AlarmCategory.FIRE);
        long alarmId = sent.getData().getAlarm().getId();
        assertEquals("52.1", sent.getData().getAlarm().getVictim().getLatitude());
        EventsGetResponse feed = connector.getEventsPage(member.getToken(), 1);
        assertEquals("alarm", feed.getData().getEvents().get(0).getDiscriminator());
        // The alarm event in the member's feed refers to the same alarm id that the send returned.
        assertEquals(alarmId, feed.getData().getEvents().get(0).getAlarm().getId());

        connector.postAlarmActivityInfo(member.getToken(), alarmId, AlarmResponseType.ON_MY_WAY);
        connector.postAlarmActivityText(member.getToken(), alarmId, "Coming");
        // Activities are listed newest first: the text posted second sits at index 0 and the
        // ON_MY_WAY info at index 1.
        AlarmsActivitiesGetResponse activities = connector.getAlarmActivities(admin.getToken(), alarmId, 1);
        assertEquals("text", activities.getData().getActivities().get(0).getDiscriminator());
        assertEquals("ON_MY_WAY", activities.getData().getActivities().get(1).getType());
        assertEquals("CLOSED", connector.postAlarmClose(admin.getToken(), alarmId).getData().getAlarm().getStatus());

        // Hiding the alarm event removes it from the member's feed, so the earlier invitation
        // becomes the newest entry again.
        assertTrue(connector.postHideEvent(member.getToken(), feed.getData().getEvents().get(0).getId()).isValidResponse());
        assertEquals("invitation", connector.getEventsPage(member.getToken(), 1).getData().getEvents().get(0).getDiscriminator());

        assertTrue(connector.leaveGroup(member.getUser().getId(), groupId, member.getToken()).isValidResponse());
        // Leaving the group puts a participant_left_group event at the top of the admin's feed.
        assertEquals("participant_left_group", connector.getEventsPage(admin.getToken(), 1).getData().getEvents().get(0).getDiscriminator());
        // The admin still runs a group, so deleting that account is refused with USER_IS_ADMIN,
        // while deleting the plain member's account goes through.
        assertEquals(ErrorCode.USER_IS_ADMIN, connector.deleteCurrentUser(admin.getUser().getId(), admin.getToken()).getErrorCode());
        assertTrue(connector.deleteCurrentUser(member.getUser().getId(), member.getToken()).isValidResponse());
    }
}
