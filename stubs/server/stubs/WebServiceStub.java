/*
 * Runs a JDK HttpServer on the loopback address with one handler. Under the object's lock, that
 * handler serves stored PNGs, answers 404 for other /images/ paths and for "/", and otherwise
 * routes the method and path, with numeric segments matched as #. It wraps the result, a Refusal,
 * or BAD_DATA for any other runtime exception in the JSON envelope. All records share the nextId
 * counter, so ids never repeat across kinds. Feeds are per-owner Event rows that addEvent appends.
 * A token stays valid until it is deleted, its user is deleted, or expireSessions marks it.
 */
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

import org.codehaus.jackson.map.ObjectMapper;

/**
 * Stand-in for the LAS web service, which can't be had here. It keeps accounts, groups,
 * invitations, alarms and each user's events feed in memory and answers the app's REST calls on
 * 127.0.0.1 in the service's envelope: HTTP 200 with status, errorCode and data. What only the
 * service's operator does (a message to users, ending sessions) is a method, not an endpoint.
 */
public class WebServiceStub {

    static final int PAGE_SIZE = 10;
    static final Pattern EMAIL = Pattern.compile("[^@\\s]+@[^@\\s]+\\.[^@\\s]+");

    static class User {
        long id;
        String name, email, password, phoneNumber, address, zipCode, city, latitude, longitude, picture;
        boolean changePassword, changedEmail;
        List<String> devices = new ArrayList<>();
    }

    static class Group {
        long id;
        String name;
        User admin;
        Set<User> members = new LinkedHashSet<>();
    }

    static class Invitation {
        long id;
        String status = "NEW", type, recipientEmail;
        Group group;
        User creator;
    }

    static class Alarm {
        long id;
        String type, status = "NEW", location;
        User creator, victim;
        List<Group> groups = new ArrayList<>();
        Set<User> recipients = new LinkedHashSet<>();
        List<Map<String, Object>> activities = new ArrayList<>();
    }

    static class Event {
        long id;
        User owner;
        String discriminator;
        Date updatedAt = new Date();
        Object subject;
        Group group;
        User creator;
        boolean hidden, seen;
    }

    /** A refused call: its error code and the data sent with it. */
    static class Refusal extends RuntimeException {
        final String code;
        final Object data;

        Refusal(String code, Object data) {
            super(code);
            this.code = code;
            this.data = data;
        }
    }

    private final HttpServer server;
    private final ObjectMapper mapper = new ObjectMapper();
    private final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    private long nextId = 1;
    private final Map<Long, User> users = new LinkedHashMap<>();
    private final Map<String, User> tokens = new HashMap<>();
    private final Set<String> expiredTokens = new LinkedHashSet<>();
    private final Map<Long, Group> groups = new LinkedHashMap<>();
    private final Map<Long, Invitation> invitations = new LinkedHashMap<>();
    private final Map<Long, Alarm> alarms = new LinkedHashMap<>();
    private final List<Event> events = new ArrayList<>();
    private final Map<String, byte[]> images = new HashMap<>();
    private final String bannerUrl;

    /** Listens on 127.0.0.1 at the given port; 0 takes any free port. */
    public WebServiceStub(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
        images.put("images/banner.png", png(0xFF1E5AA8));
        bannerUrl = baseUrl() + "/";
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    // ---- what only the operator does ----

    /** Sends a message from one user to others; it lands in each recipient's feed. */
    public synchronized void sendMessage(String fromEmail, String title, String content, String... toEmails) {
        Map<String, Object> message = new LinkedHashMap<>();
        User creator = byEmail(fromEmail);
        List<Object> to = new ArrayList<>();
        message.put("id", nextId++);
        message.put("title", title);
        message.put("content", content);
        message.put("creator", json(creator));
        message.put("users", to);
        for (String email : toEmails) {
            to.add(json(byEmail(email)));
            addEvent(byEmail(email), "message", message, null, creator);
        }
    }

    /** Ends every session of a user, as the service does when a token expires. */
    public synchronized void expireSessions(String email) {
        for (Map.Entry<String, User> entry : tokens.entrySet()) {
            if (entry.getValue().email.equalsIgnoreCase(email)) {
                expiredTokens.add(entry.getKey());
            }
        }
    }

    /** The push ids the user's devices registered. */
    public synchronized List<String> devices(String email) {
        return new ArrayList<>(byEmail(email).devices);
    }

    // ---- HTTP ----

    private void handle(HttpExchange exchange) throws IOException {
        byte[] body;
        String type = "application/json";
        synchronized (this) {
            String path = exchange.getRequestURI().getRawPath();
            try {
                if (path.startsWith("/images/") && images.containsKey(path.substring(1))) {
                    body = images.get(path.substring(1));
                    type = "image/png";
                } else if (path.startsWith("/images/") || "/".equals(path)) {
                    body = null;
                } else {
                    Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
                    Map<String, Object> request = readBody(exchange.getRequestBody());
                    if (query.containsKey("token")) {
                        request.put("token", query.get("token"));
                    }
                    body = envelope("ok", null, route(exchange.getRequestMethod(), path, query, request));
                }
            } catch (Refusal refusal) {
                body = envelope("error", refusal.code, refusal.data);
            } catch (RuntimeException e) {
                body = envelope("error", "BAD_DATA", new LinkedHashMap<>());
            }
        }
        if (body == null) {
            exchange.sendResponseHeaders(404, -1);
        } else {
            exchange.getResponseHeaders().set("Content-Type", type);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
        exchange.close();
    }

    private byte[] envelope(String status, String errorCode, Object data) throws IOException {
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("status", status);
        reply.put("errorCode", errorCode);
        reply.put("data", data);
        return mapper.writeValueAsBytes(reply);
    }

    @SuppressWarnings("unchecked")
    private Map<String, Object> readBody(InputStream in) throws IOException {
        byte[] bytes = in.readAllBytes();
        return bytes.length == 0 ? new HashMap<>() : mapper.readValue(bytes, Map.class);
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> values = new HashMap<>();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                values.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return values;
    }

    private Object route(String method, String path, Map<String, String> query, Map<String, Object> request) {
        String[] p = path.substring(1).replace(".json", "").split("/");
        for (int i = 0; i < p.length; i++) {
            p[i] = URLDecoder.decode(p[i], StandardCharsets.UTF_8);
        }
        String route = method + " " + path.replaceAll("/\\d+", "/#").replace(".json", "");
        switch (route) {
            case "POST /api/tokens": return login(request);
            case "POST /api/tokens/credentials/reset": return resetPassword(request);
            case "POST /api/users": return register(request);
            case "GET /api/users/#": auth(request); return map("user", json(user(p[2])));
            case "POST /api/users/#": return updateUser(self(request, p[2]), request);
            case "DELETE /api/users/#": return deleteUser(request, p[2]);
            case "POST /api/users/#/password": return changePassword(self(request, p[2]), request);
            case "POST /api/users/#/devices": return registerDevice(self(request, p[2]), request);
            case "GET /api/users/#/groups": return userGroups(self(request, p[2]));
            case "POST /api/users/#/groups": return createGroup(self(request, p[2]), request);
            case "GET /api/users/#/groups/#/participants": return participants(self(request, p[2]), group(p[4]));
            case "POST /api/users/#/groups/#/leave": return leaveGroup(self(request, p[2]), group(p[4]));
            case "POST /api/alarms": return sendAlarm(auth(request), request);
            case "GET /api/alarms/#": return map("alarm", json(alarm(auth(request), p[2])));
            case "POST /api/alarms/#/close": return closeAlarm(alarm(auth(request), p[2]));
            case "GET /api/alarms/#/activities": return activities(alarm(auth(request), p[2]), query);
            case "POST /api/alarms/#/activities/info": return addActivity(auth(request), p[2], "info", request);
            case "POST /api/alarms/#/activities/text": return addActivity(auth(request), p[2], "text", request);
            case "GET /api/events": return eventsPage(auth(request), query);
            case "POST /api/events/#/hide": return hideEvent(auth(request), p[2]);
            case "GET /api/invitations": return invitationList(auth(request), true);
            case "GET /api/invitations/sent": return invitationList(auth(request), false);
            case "POST /api/invitations/sent": return invite(auth(request), request);
            case "POST /api/invitations/#": return changeInvitation(auth(request), p[2], request);
            case "DELETE /api/invitations/#": return deleteInvitation(auth(request), p[2]);
            default:
                if (method.equals("DELETE") && p.length == 3 && p[1].equals("tokens")) {
                    auth(request);
                    tokens.remove(p[2]);
                    return map();
                }
                throw new Refusal("BAD_DATA", map());
        }
    }

    // ---- accounts ----

    private Object login(Map<String, Object> request) {
        User user = findEmail(str(request, "username"));
        if (user == null || !user.password.equals(str(request, "password"))) {
            throw new Refusal("BAD_CREDENTIALS", map());
        }
        String token = UUID.randomUUID().toString();
        tokens.put(token, user);
        int unseen = 0;
        for (Event event : events) {
            unseen += event.owner == user && !event.seen && !event.hidden ? 1 : 0;
        }
        return map("token", token, "user", json(user), "badge", String.valueOf(unseen));
    }

    private Object resetPassword(Map<String, Object> request) {
        User user = findEmail(str(request, "email"));
        if (user == null) {
            throw new Refusal("NO_USER_FOUND", map());
        }
        user.changePassword = true;
        return map("user", json(user));
    }

    @SuppressWarnings("unchecked")
    private Object register(Map<String, Object> request) {
        Map<String, Object> fields = (Map<String, Object>) request.get("user");
        Map<String, Object> errors = new LinkedHashMap<>();
        String email = str(fields, "email");
        required(errors, fields, "name", "email", "confirmEmail", "plainPassword");
        checkEmail(errors, "email", email, null);
        if (!errors.containsKey("confirmEmail") && !str(fields, "confirmEmail").equalsIgnoreCase(email)) {
            errors.put("confirmEmail", List.of("The e-mail addresses are not the same."));
        }
        checkPassword(errors, "plainPassword", str(fields, "plainPassword"));
        formErrors(errors);
        User user = new User();
        user.id = nextId++;
        user.email = email;
        user.password = str(fields, "plainPassword");
        user.name = str(fields, "name");
        user.phoneNumber = str(fields, "phoneNumber");
        user.address = str(fields, "address");
        user.zipCode = str(fields, "zipCode");
        user.city = str(fields, "city");
        users.put(user.id, user);
        for (Invitation invitation : invitations.values()) {
            if (invitation.recipientEmail.equalsIgnoreCase(email) && !invitation.status.equals("ACCEPTED")) {
                addEvent(user, "invitation", invitation, invitation.group, invitation.creator);
            }
        }
        return map("user", json(user));
    }

    @SuppressWarnings("unchecked")
    private Object updateUser(User user, Map<String, Object> request) {
        Map<String, Object> fields = (Map<String, Object>) request.get("user");
        Map<String, Object> errors = new LinkedHashMap<>();
        required(errors, fields, "name");
        String emailChange = (String) fields.get("emailChange");
        if (emailChange != null && !emailChange.equalsIgnoreCase(user.email)) {
            checkEmail(errors, "email", emailChange, user);
        }
        formErrors(errors);
        byte[] photo = null;
        if (Integer.valueOf(1).equals(fields.get("changePhoto")) && fields.get("photo") != null) {
            try {
                photo = Base64.getMimeDecoder().decode(str(fields, "photo"));
                if (ImageIO.read(new ByteArrayInputStream(photo)) == null) {
                    throw new IllegalArgumentException();
                }
            } catch (IllegalArgumentException | IOException e) {
                throw new Refusal("BROKEN_BASE64_IMAGE", map());
            }
        }
        if (emailChange != null && !emailChange.equalsIgnoreCase(user.email)) {
            user.email = emailChange;
            user.changedEmail = true;
        }
        if (photo != null) {
            user.picture = "images/users/" + user.id + "-" + nextId++ + ".png";
            images.put(user.picture, photo);
        }
        user.name = str(fields, "name");
        user.phoneNumber = str(fields, "phoneNumber");
        user.address = str(fields, "address");
        user.zipCode = str(fields, "zipCode");
        user.city = str(fields, "city");
        return map("user", json(user));
    }

    private Object deleteUser(Map<String, Object> request, String id) {
        User me = auth(request);
        User user = users.get(Long.parseLong(id));
        if (user == null) {
            throw new Refusal("NO_USER_FOUND", map());
        }
        if (user != me) {
            throw new Refusal("PERMISSION_DENIED", map());
        }
        for (Group group : groups.values()) {
            if (group.admin == me) {
                throw new Refusal("USER_IS_ADMIN", map());
            }
        }
        for (Group group : groups.values()) {
            group.members.remove(me);
        }
        tokens.values().removeIf(u -> u == me);
        users.remove(me.id);
        return map();
    }

    @SuppressWarnings("unchecked")
    private Object changePassword(User user, Map<String, Object> request) {
        Map<String, Object> fields = (Map<String, Object>) request.get("user");
        Map<String, Object> errors = new LinkedHashMap<>();
        checkPassword(errors, "plainPassword", str(fields, "plainPassword"));
        if (str(fields, "plainPassword").equals(user.password)) {
            errors.put("plainPassword", List.of("Choose a password you have not used before."));
        }
        if (!str(fields, "plainPassword").equals(str(fields, "plainPasswordConfirm"))) {
            errors.put("plainPasswordConfirm", List.of("The passwords are not the same."));
        }
        formErrors(errors);
        user.password = str(fields, "plainPassword");
        user.changePassword = false;
        return map("user", json(user));
    }

    @SuppressWarnings("unchecked")
    private Object registerDevice(User user, Map<String, Object> request) {
        String deviceId = str((Map<String, Object>) request.get("device"), "deviceId");
        if (deviceId.isEmpty()) {
            throw new Refusal("BAD_DATA", map());
        }
        if (!user.devices.contains(deviceId)) {
            user.devices.add(deviceId);
        }
        return map();
    }

    // ---- groups ----

    private Object userGroups(User user) {
        List<Object> list = new ArrayList<>();
        for (Group group : groups.values()) {
            if (group.members.contains(user)) {
                list.add(map("counter", group.members.size(), "entity", json(group)));
            }
        }
        return map("groups", list);
    }

    @SuppressWarnings("unchecked")
    private Object createGroup(User user, Map<String, Object> request) {
        Map<String, Object> errors = new LinkedHashMap<>();
        required(errors, (Map<String, Object>) request.get("group"), "name");
        formErrors(errors);
        Group group = new Group();
        group.id = nextId++;
        group.name = str((Map<String, Object>) request.get("group"), "name");
        group.admin = user;
        group.members.add(user);
        groups.put(group.id, group);
        return map("group", json(group));
    }

    private Object participants(User user, Group group) {
        member(user, group);
        List<Object> list = new ArrayList<>();
        for (User member : group.members) {
            list.add(json(member));
        }
        return map("group", json(group), "users", list);
    }

    private Object leaveGroup(User user, Group group) {
        member(user, group);
        group.members.remove(user);
        if (group.members.isEmpty()) {
            groups.remove(group.id);
        } else if (group.admin == user) {
            group.admin = group.members.iterator().next();
        }
        for (User member : group.members) {
            addEvent(member, "participant_left_group", null, group, user);
        }
        return map("user", json(user), "group", json(group));
    }

    // ---- invitations ----

    @SuppressWarnings("unchecked")
    private Object invite(User user, Map<String, Object> request) {
        Map<String, Object> fields = (Map<String, Object>) request.get("invitation");
        Group group = group(String.valueOf(fields.get("group")));
        String email = str(fields, "recipientEmail");
        String type = str(fields, "typeKey");
        if (group.admin != user) {
            throw new Refusal("PERMISSION_DENIED", map());
        }
        if (!EMAIL.matcher(email).matches() || !(type.equals("MEMBER") || type.equals("ADMIN"))) {
            throw new Refusal("BAD_DATA", map());
        }
        User recipient = findEmail(email);
        boolean isMember = recipient != null && group.members.contains(recipient);
        if (type.equals("MEMBER") && isMember || recipient == group.admin) {
            throw new Refusal("DUPLICATE_ENTRY", map());
        }
        for (Invitation open : invitations.values()) {
            if (open.group == group && open.recipientEmail.equalsIgnoreCase(email) && open.type.equals(type)
                    && (open.status.equals("NEW") || open.status.equals("READ"))) {
                throw new Refusal("DUPLICATE_ENTRY", map());
            }
        }
        Invitation invitation = new Invitation();
        invitation.id = nextId++;
        invitation.group = group;
        invitation.creator = user;
        invitation.recipientEmail = email;
        invitation.type = type;
        invitations.put(invitation.id, invitation);
        if (recipient != null) {
            addEvent(recipient, "invitation", invitation, group, user);
        }
        return map("invitation", json(invitation));
    }

    private Object invitationList(User user, boolean received) {
        List<Object> list = new ArrayList<>();
        for (Invitation invitation : invitations.values()) {
            if (received ? invitation.recipientEmail.equalsIgnoreCase(user.email) : invitation.creator == user) {
                list.add(json(invitation));
            }
        }
        return map("invitations", list);
    }

    @SuppressWarnings("unchecked")
    private Object changeInvitation(User user, String id, Map<String, Object> request) {
        Invitation invitation = invitation(id);
        String status = str((Map<String, Object>) request.get("invitation"), "statusKey");
        if (!invitation.recipientEmail.equalsIgnoreCase(user.email)) {
            throw new Refusal("PERMISSION_DENIED", map());
        }
        if (!List.of("READ", "ACCEPTED", "REJECTED").contains(status) || !groups.containsValue(invitation.group)) {
            throw new Refusal("BAD_DATA", map());
        }
        if (status.equals("ACCEPTED")) {
            invitation.group.members.add(user);
            if (invitation.type.equals("ADMIN")) {
                invitation.group.admin = user;
            }
        }
        invitation.status = status;
        return map("invitation", json(invitation));
    }

    private Object deleteInvitation(User user, String id) {
        Invitation invitation = invitation(id);
        if (invitation.creator != user) {
            throw new Refusal("PERMISSION_DENIED", map());
        }
        invitations.remove(invitation.id);
        events.removeIf(event -> event.subject == invitation);
        return map();
    }

    // ---- alarms ----

    @SuppressWarnings("unchecked")
    private Object sendAlarm(User user, Map<String, Object> request) {
        Map<String, Object> fields = (Map<String, Object>) request.get("alarm");
        Alarm alarm = new Alarm();
        alarm.type = str(fields, "typeKey");
        alarm.location = str(fields, "location");
        alarm.creator = user;
        alarm.victim = user(String.valueOf(fields.get("victim")));
        if (alarm.location.isEmpty()) {
            alarm.location = alarm.victim.address + ", " + alarm.victim.zipCode + " " + alarm.victim.city;
        }
        List<Object> ids = fields.get("groups") == null ? List.of() : (List<Object>) fields.get("groups");
        if (ids.isEmpty() || !List.of("ACCIDENT", "BURGLARY", "FIRE", "DANGER").contains(alarm.type)) {
            throw new Refusal("BAD_DATA", map());
        }
        for (Object id : ids) {
            Group group = group(String.valueOf(id));
            member(user, group);
            alarm.groups.add(group);
            alarm.recipients.addAll(group.members);
        }
        alarm.id = nextId++;
        alarm.victim.latitude = (String) request.get("latitude");
        alarm.victim.longitude = (String) request.get("longitude");
        alarms.put(alarm.id, alarm);
        for (User recipient : alarm.recipients) {
            addEvent(recipient, "alarm", alarm, null, user);
        }
        return map("alarm", json(alarm));
    }

    private Object closeAlarm(Alarm alarm) {
        alarm.status = "CLOSED";
        return map("alarm", json(alarm));
    }

    private Object activities(Alarm alarm, Map<String, String> query) {
        List<Map<String, Object>> newestFirst = new ArrayList<>(alarm.activities);
        Collections.reverse(newestFirst);
        return map("alarm", json(alarm), "activities", page(newestFirst, query));
    }

    @SuppressWarnings("unchecked")
    private Object addActivity(User user, String id, String discriminator, Map<String, Object> request) {
        Alarm alarm = alarm(user, id);
        Map<String, Object> activity = new LinkedHashMap<>();
        activity.put("createdAt", dateFormat.format(new Date()));
        activity.put("discriminator", discriminator);
        activity.put("creator", json(user));
        if (discriminator.equals("info")) {
            String type = str((Map<String, Object>) request.get("infoActivity"), "typeKey");
            if (!List.of("ON_MY_WAY", "NOT_ON_LOCATION", "FALSE_ALARM", "EMERGENCY_WORKERS", "CLOSE_ALARM").contains(type)) {
                throw new Refusal("BAD_DATA", map());
            }
            activity.put("type", type);
            activity.put("content", null);
        } else {
            String content = str((Map<String, Object>) request.get("textActivity"), "content").trim();
            if (content.isEmpty()) {
                throw new Refusal("FORM_ERROR", map("errors", map("content", List.of("Type a message."))));
            }
            activity.put("type", null);
            activity.put("content", content);
        }
        alarm.activities.add(activity);
        return map(discriminator + "Activity", activity);
    }

    // ---- events ----

    private Object eventsPage(User user, Map<String, String> query) {
        List<Map<String, Object>> feed = new ArrayList<>();
        for (int i = events.size() - 1; i >= 0; i--) {
            Event event = events.get(i);
            if (event.owner == user && !event.hidden) {
                event.seen = true;
                feed.add(json(event));
            }
        }
        Map<String, Object> banner = map("path", "images/banner.png", "thumbnailPath", "images/banner.png", "url", bannerUrl);
        return map("banner", banner, "events", page(feed, query));
    }

    private Object hideEvent(User user, String id) {
        for (Event event : events) {
            if (event.id == Long.parseLong(id) && event.owner == user && !event.hidden) {
                event.hidden = true;
                return map("event", json(event));
            }
        }
        throw new Refusal("BAD_DATA", map());
    }

    private void addEvent(User owner, String discriminator, Object subject, Group group, User creator) {
        Event event = new Event();
        event.id = nextId++;
        event.owner = owner;
        event.discriminator = discriminator;
        event.subject = subject;
        event.group = group;
        event.creator = creator;
        events.add(event);
    }

    // ---- lookups and checks ----

    private User auth(Map<String, Object> request) {
        String token = (String) request.get("token");
        if (token == null || token.isEmpty()) {
            throw new Refusal("NO_TOKEN", map());
        }
        if (expiredTokens.contains(token)) {
            throw new Refusal("TOKEN_EXPIRED", map());
        }
        User user = tokens.get(token);
        if (user == null) {
            throw new Refusal("BAD_TOKEN", map());
        }
        return user;
    }

    /** The token's user, who must be the user the path names. */
    private User self(Map<String, Object> request, String userId) {
        User user = auth(request);
        if (user.id != Long.parseLong(userId)) {
            throw new Refusal("PERMISSION_DENIED", map());
        }
        return user;
    }

    private User user(String id) {
        User user = users.get(Long.parseLong(id));
        if (user == null) {
            throw new Refusal("NO_USER_FOUND", map());
        }
        return user;
    }

    private User findEmail(String email) {
        for (User user : users.values()) {
            if (user.email.equalsIgnoreCase(email)) {
                return user;
            }
        }
        return null;
    }

    private User byEmail(String email) {
        User user = findEmail(email);
        if (user == null) {
            throw new IllegalArgumentException("no account for " + email);
        }
        return user;
    }

    private Group group(String id) {
        Group group = groups.get(Long.parseLong(id));
        if (group == null) {
            throw new Refusal("BAD_DATA", map());
        }
        return group;
    }

    private static void member(User user, Group group) {
        if (!group.members.contains(user)) {
            throw new Refusal("PERMISSION_DENIED", map());
        }
    }

    private Invitation invitation(String id) {
        Invitation invitation = invitations.get(Long.parseLong(id));
        if (invitation == null) {
            throw new Refusal("BAD_DATA", map());
        }
        return invitation;
    }

    private Alarm alarm(User user, String id) {
        Alarm alarm = alarms.get(Long.parseLong(id));
        if (alarm == null) {
            throw new Refusal("BAD_DATA", map());
        }
        if (!alarm.recipients.contains(user) && alarm.creator != user) {
            throw new Refusal("PERMISSION_DENIED", map());
        }
        return alarm;
    }

    private static void required(Map<String, Object> errors, Map<String, Object> fields, String... names) {
        for (String name : names) {
            if (str(fields, name).trim().isEmpty()) {
                errors.put(name, List.of("This field is required."));
            }
        }
    }

    private void checkEmail(Map<String, Object> errors, String field, String email, User owner) {
        if (!email.isEmpty() && !EMAIL.matcher(email).matches()) {
            errors.put(field, List.of("This is not a valid e-mail address."));
        } else if (!email.isEmpty() && findEmail(email) != null && findEmail(email) != owner) {
            errors.put(field, List.of("This e-mail address is already in use."));
        }
    }

    private static void checkPassword(Map<String, Object> errors, String field, String password) {
        if (password.length() < 6) {
            errors.put(field, List.of("The password must have at least 6 characters."));
        }
    }

    private static void formErrors(Map<String, Object> errors) {
        if (!errors.isEmpty()) {
            throw new Refusal("FORM_ERROR", map("errors", errors));
        }
    }

    private static String str(Map<String, Object> fields, String name) {
        Object value = fields == null ? null : fields.get(name);
        return value == null ? "" : value.toString();
    }

    private static <T> List<T> page(List<T> all, Map<String, String> query) {
        int page = Math.max(1, Integer.parseInt(query.getOrDefault("page", "1")));
        int from = Math.min(all.size(), (page - 1) * PAGE_SIZE);
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + PAGE_SIZE)));
    }

    private static Map<String, Object> map(Object... pairs) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            map.put((String) pairs[i], pairs[i + 1]);
        }
        return map;
    }

    // ---- JSON forms ----

    private Map<String, Object> json(User user) {
        Map<String, Object> picture = user.picture == null ? null
                : map("path", user.picture, "thumbnailPath", user.picture, "url", baseUrl() + "/" + user.picture);
        return map("id", user.id, "name", user.name, "email", user.email, "phoneNumber", user.phoneNumber,
                "address", user.address, "zipCode", user.zipCode, "city", user.city, "latitude", user.latitude,
                "longitude", user.longitude, "changePassword", user.changePassword,
                "changedEmail", user.changedEmail, "picture", picture);
    }

    private Map<String, Object> json(Group group) {
        return map("id", group.id, "name", group.name, "admin", json(group.admin));
    }

    private Map<String, Object> json(Invitation invitation) {
        return map("id", invitation.id, "status", invitation.status, "type", invitation.type,
                "recipientEmail", invitation.recipientEmail, "group", json(invitation.group),
                "creator", json(invitation.creator));
    }

    private Map<String, Object> json(Alarm alarm) {
        List<Object> list = new ArrayList<>();
        for (Group group : alarm.groups) {
            list.add(json(group));
        }
        return map("id", alarm.id, "type", alarm.type, "status", alarm.status, "location", alarm.location,
                "creator", json(alarm.creator), "victim", json(alarm.victim), "groups", list);
    }

    @SuppressWarnings("unchecked")
    private Map<String, Object> json(Event event) {
        Map<String, Object> json = map("id", event.id, "discriminator", event.discriminator,
                "updatedAt", dateFormat.format(event.updatedAt), "creator", json(event.creator));
        if (event.subject instanceof Alarm) {
            json.put("alarm", json((Alarm) event.subject));
        } else if (event.subject instanceof Invitation) {
            json.put("invitation", json((Invitation) event.subject));
        } else if (event.subject instanceof Map) {
            json.put("message", event.subject);
        }
        if (event.group != null) {
            json.put("group", json(event.group));
        }
        return json;
    }

    private static byte[] png(int argb) {
        BufferedImage image = new BufferedImage(32, 32, BufferedImage.TYPE_INT_ARGB);
        for (int y = 0; y < 32; y++) {
            for (int x = 0; x < 32; x++) {
                image.setRGB(x, y, argb);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }
}
