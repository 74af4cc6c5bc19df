/*
 * STAND-IN: the routes of the stand-in casino server (see CasinoServer). One branch per path that
 * NetworkRequestProvider builds, plus the login post, the game and members pages and the shoveler
 * web socket. Gaming-service errors are HTTP 400 with {"error_code": ..., "message": ...}, the body
 * the feeds parse as FeedError2; user, offer and launch calls without a session answer
 * "session_not_found".
 */
package stubs.casino;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.OffsetDateTime;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import okhttp3.HttpUrl;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

final class CasinoDispatcher extends Dispatcher {

    static final String SESSION_COOKIE = "session";
    private static final String GAMING = "/gamingservices/";
    private static final Gson GSON = new Gson();

    private final CasinoState state;
    /** Open shoveler sockets -> their subscribed topics. */
    private final Map<WebSocket, List<String>> sockets = new ConcurrentHashMap<>();

    CasinoDispatcher(CasinoState state) {
        this.state = state;
    }

    @Override
    public MockResponse dispatch(RecordedRequest request) {
        HttpUrl url = request.getRequestUrl();
        String path = url.encodedPath();
        String method = request.getMethod();
        String session = cookie(request, SESSION_COOKIE);
        state.received(url.encodedQuery() == null ? path : path + "?" + url.encodedQuery());
        try {
            state.awaitRelease(path);
            if (state.isFailing(path)) {
                return error(500, "system_error", "The service is down");
            }
            if (path.equals("/lp/default.aspx") && method.equals("POST")) {
                return login(request);
            }
            // the app opens the shoveler socket at the host's root
            if (path.equals("/shoveler") || "websocket".equalsIgnoreCase(request.getHeader("Upgrade"))) {
                return new MockResponse().withWebSocketUpgrade(new Shoveler());
            }
            if (path.startsWith("/games/launch/")) {
                return gamePage(url);
            }
            if (path.startsWith("/members/mem/mars/")) {
                String offerId = path.substring("/members/mem/mars/".length());
                // the app opens the offer's own page from the offers link's showoffer action
                String offerPage = base(url) + "/members/offers/" + offerId;
                JsonObject mars = new JsonObject();
                mars.addProperty("appurl", "casinoapp://offers?action=showoffer&url=" + java.net.URLEncoder.encode(offerPage, StandardCharsets.UTF_8));
                mars.addProperty("weburl", offerPage);
                return json(mars);
            }
            if (path.startsWith("/members")) {
                return membersPage(path, state.sessionUser(session));
            }
            if (path.equals("/browsergeolocationapi/check") && method.equals("POST")) {
                return json("{\"result\":true}");
            }
            // every image the app asks for: a plain placeholder of its kind
            if (path.startsWith("/images/")) {
                return image(path);
            }
            if (path.startsWith(GAMING)) {
                return gaming(request, url, path.substring(GAMING.length()), session);
            }
            return notFound(path);
        } catch (RuntimeException e) {
            return error(400, "bad_request", String.valueOf(e.getMessage()));
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return error(500, "system_error", "Interrupted");
        }
    }

    // ---------------------------------------------------------------- gaming services

    private MockResponse gaming(RecordedRequest request, HttpUrl url, String route, String session) {
        String method = request.getMethod();
        JsonObject user = state.sessionUser(session);
        switch (route) {
            // content service: one data file per key
            case "gam-client-content-svcv1/api/content": {
                String key = url.queryParameter("key");
                String body = key == null || key.contains("/") ? null : CasinoState.resource("content/" + key + ".json");
                if ("TopBanners".equals(key) && !state.freeSpinsBannerRuns()) {
                    body = "{\"name\":\"TopBanners\",\"template\":\"Folder\",\"children\":[]}";
                }
                return body == null ? error(400, "content_not_found", "No content for key " + key) : json(body);
            }
            // games service
            case "gam-client-games-svcv1/api/games/all":
                return json(CasinoState.resource("games.json"));
            case "gam-client-games-svcv1/api/categories/all":
                return json(CasinoState.resource("categories.json"));
            case "gam-client-games-svcv1/api/becauseyouplayed":
                return becauseYouPlayed(url.queryParameter("gameToken"));
            // native app service
            case "gam-native-app-svcv1/countryallowed": {
                JsonObject allowed = new JsonObject();
                allowed.addProperty("result", !"US".equalsIgnoreCase(url.queryParameter("countryCode")));
                allowed.add("performant_domain", null);
                return json(allowed);
            }
            case "gam-native-app-svcv1/holdingpage":
                return json(state.holdingPage());
            case "gam-native-app-svcv1/redirection":
                return json("{\"response_code\":0}");
            case "gam-native-app-svcv1/registerpushtoken":
                return post(request) ? new MockResponse().setResponseCode(204) : methodNotAllowed();
            // user data service
            case "gam-client-user-data-svcv1/api/user/details": {
                if (user == null) return noSession();
                JsonObject details = new JsonObject();
                for (String k : new String[]{"userId", "username", "firstName", "currencyCode", "countryCode", "languageId"}) {
                    details.add(k, user.get(k));
                }
                return json(details);
            }
            case "gam-client-user-data-svcv1/api/user/unreadmessagecount": {
                if (user == null) return noSession();
                JsonObject count = new JsonObject();
                count.add("count", user.get("unreadMessageCount"));
                return json(count);
            }
            case "gam-client-user-data-svcv1/api/user/balances":
                return user == null ? noSession() : json(user.getAsJsonObject("balances"));
            case "gam-client-user-data-svcv1/api/datetime": {
                OffsetDateTime now = OffsetDateTime.now();
                JsonObject dt = new JsonObject();
                dt.addProperty("datetime", now.toString());
                dt.addProperty("offset", now.getOffset().getTotalSeconds() / 60);
                dt.addProperty("display_format", "dd/MM/yyyy HH:mm");
                dt.addProperty("timezone", "UTC");
                return json(dt);
            }
            case "gam-client-user-data-svcv1/api/currencyformattingconfig":
                return json("{\"currencyCode\":\"EUR\",\"currencySymbol\":\"\u20ac\",\"decimalSeparator\":\",\",\"groupSeparator\":\".\",\"symbolBeforeAmount\":true,\"decimalPlaces\":2}");
            case "gam-client-wagering-summary-svcv1/api/details":
                return user == null ? noSession() : json("{\"totalWagered\":250.0,\"totalWon\":180.0,\"currencyCode\":\"EUR\"}");
            // offers service
            case "gam-client-offers-svcv1/api/offers":
            case "gam-client-offers-svcv1/api/modals/unclaimed":
                return user == null ? noSession() : offers(user, route.endsWith("unclaimed"), null);
            case "gam-client-offers-svcv1/api/modals/game":
            case "gam-client-offers-svcv1/api/modals/subsequent":
                return user == null ? noSession() : offers(user, true, url.queryParameter("gameToken"));
            case "gam-client-offers-svcv1/api/banner/game":
                return json("{\"can_play\":true,\"next_play_time\":null,\"has_deposited\":" + (user != null) + "}");
            case "gam-client-offers-svcv1/api/claim":
            case "gam-client-offers-svcv1/api/acknowledge":
            case "gam-client-offers-svcv1/api/cancel":
            case "gam-client-offers-svcv1/api/notinterested":
            case "gam-client-offers-svcv1/api/optin":
                return offerAction(request, route.substring(route.lastIndexOf('/') + 1), user);
            case "gam-client-offers-svcv1/api/checkfreespineligibility": {
                JsonObject eligibility = CasinoState.json("freespins.json").getAsJsonObject("eligibility");
                if (user == null) eligibility.addProperty("isEligible", false);
                else if (state.hasNotDepositedForFreeSpins(name(user))) eligibility.addProperty("notMetDeposit", true);
                else if (state.hasClaimedFreeSpins(name(user))) {
                    // Still eligible (the app hides the banner of one who isn't), but claimed until the next claim date.
                    eligibility.addProperty("claimed", true);
                    eligibility.add("nextClaimDate", CasinoState.json("freespins.json").getAsJsonObject("claim").get("nextClaimDate"));
                }
                return json(eligibility);
            }
            case "gam-client-offers-svcv1/api/claimfreespinbanner": {
                if (!post(request)) return methodNotAllowed();
                if (user == null) return noSession();
                if (!state.claimFreeSpins(name(user))) {
                    return error(400, "already_claimed", "The free spins were claimed already");
                }
                return json(CasinoState.json("freespins.json").getAsJsonObject("claim"));
            }
            // prize drop service
            case "gam-client-prize-drop-svcv1/api/bannercontent": {
                // A player's banner: it carries the player's opt-in.
                if (user == null) return noSession();
                JsonObject banner = CasinoState.json("prizedrops.json").getAsJsonObject("banner");
                Boolean choice = state.prizeDropChoice(name(user), banner.get("prizeDropId").getAsString());
                banner.addProperty("optedIn", Boolean.TRUE.equals(choice));
                return json(banner);
            }
            case "gam-client-prize-drop-svcv1/api/modalscontent": {
                // The opt-in is asked of a player not in the drop: a new one, or one who declined.
                JsonObject modals = CasinoState.json("prizedrops.json").getAsJsonObject("modals");
                if (user != null && Boolean.TRUE.equals(state.prizeDropChoice(name(user), modals.get("prizeDropId").getAsString()))) {
                    modals.remove("prizeDropOptIn");
                }
                return json(modals);
            }
            case "gam-client-prize-drop-svcv1/api/optin/success":
            case "gam-client-prize-drop-svcv1/api/optin/decline": {
                if (!post(request)) return methodNotAllowed();
                if (user == null) return noSession();
                String id = CasinoState.json("prizedrops.json").getAsJsonObject("banner").get("prizeDropId").getAsString();
                JsonObject body = bodyJson(request);
                if (body != null && body.has("prizeDropId")) id = body.get("prizeDropId").getAsString();
                state.choosePrizeDrop(name(user), id, route.endsWith("success"));
                return json("{\"success\":true}");
            }
            // auth service
            case "gam-client-auth-svcv1/api/getauthenticationmethods":
                return json("{\"methods\":" + GSON.toJson(state.loginMethods()) + "}");
            case "gam-client-auth-svcv1/api/getaltauthvalidationrules":
                return json("{\"minLength\":4,\"maxLength\":4,\"digitsOnly\":true}");
            case "gam-client-auth-svcv1/api/authenticationstate":
                return json("{\"authenticated\":" + (user != null) + "}");
            case "gam-client-auth-svcv1/api/setaltauth":
            case "gam-client-auth-svcv1/api/removealtauth":
                if (!post(request)) return methodNotAllowed();
                if (user != null && route.endsWith("setaltauth")) {
                    JsonObject body = bodyJson(request);
                    state.setPasscode(body.get("deviceId").getAsString(), name(user),
                            body.get("pin").getAsString(), body.get("authenticationToken").getAsString(),
                            body.get("authenticationMethod").getAsString());
                }
                return user == null ? noSession() : json("{\"success\":true}");
            case "gam-client-auth-svcv1/api/logout": {
                boolean had = state.hasSession(session);
                state.logout(session);
                return json("{\"success\":" + had + "}")
                        .addHeader("Set-Cookie", SESSION_COOKIE + "=; Path=/; Max-Age=0");
            }
            // game launch service
            case "gam-client-game-launch-svcv1/api/generategamelaunchurl":
                return gameLaunch(request, url, user);
            // slots sessions
            case "gam-client-spain-svcv1/api/startsessioncheck":
            case "gam-client-spain-svcv1/api/startsession":
            case "gam-client-spain-svcv1/api/updatesession":
            case "gam-client-spain-svcv1/api/endsession":
            case "gam-client-spain-svcv1/api/pollsession":
                return user == null ? noSession() : slotsSession(request, route.substring(route.lastIndexOf('/') + 1), user);
            // regulatory services: plain answers
            case "gam-client-reality-check-svcv1/api/details":
                return user == null ? noSession() : realityCheckDetails(session);
            case "gam-client-reality-check-svcv1/api/continue":
                if (!post(request)) return methodNotAllowed();
                return user == null ? noSession() : realityCheckDetails(session);
            case "gam-client-reality-check-svcv1/api/logout":
                if (!post(request)) return methodNotAllowed();
                return user == null ? noSession() : json("{\"success\":true}");
            case "gam-client-reality-check-svcv1/api/winloss":
                return user == null ? noSession() : winLoss(user);
            case "gam-client-inactivity-warning-svcv1/api/checksessionisvalid":
                return user == null ? noSession() : inactivityAlert();
            case "gam-client-inactivity-warning-svcv1/api/continue":
                if (!post(request)) return methodNotAllowed();
                return user == null ? noSession() : inactivityAlert();
            // the safer-gambling tools: each answers what state() keeps for the player
            case "gam-client-responsible-gambling-limit-svcv1/api/HasZeroLimit":
                return user == null ? noSession() : json("{\"r\":" + state.hasZeroLimit(name(user)) + "}");
            case "gam-client-responsible-gambling-limit-svcv1/api/GetLimitBreachNotifications":
                return user == null ? noSession() : limitBreaches(name(user));
            case "gam-client-responsible-gambling-limit-svcv1/api/MarkLimitBreachNotificationsAsSeen":
                return post(request) ? json("{\"success\":true}") : methodNotAllowed();
            case "gam-client-responsible-gambling-limit-svcv1/api/MarkLimitBreachNotificationsAsComplete": {
                if (!post(request)) return methodNotAllowed();
                if (user == null) return noSession();
                for (JsonElement id : bodyJson(request).getAsJsonArray("ubiids")) state.completeLimitBreach(name(user), id.getAsInt());
                return json("{\"success\":true}");
            }
            case "gam-client-responsible-gambling-limit-svcv1/api/getuserlimits":
                return user == null ? noSession() : json(state.userLimits(name(user)));
            case "gam-client-gr-responsible-gambling-svcv1/api/getwithholdtaxes":
                return json("{\"ita\":" + (user != null && state.withholdingTax(name(user))) + "}");
            // the child support check, asked again after checkInterval seconds (a logged-out player: nothing to show)
            case "gam-client-new-jersey-svcv1/api/checkchildsupport":
                return json("{\"checkInterval\":15,\"displayMessage\":" + (user != null && state.childSupportMessage(name(user))) + "}");
            case "gam-client-new-jersey-svcv1/api/acceptchildsupport":
                if (!post(request)) return methodNotAllowed();
                if (user == null) return noSession();
                state.setChildSupportMessage(name(user), false);
                return json("{\"success\":true}");
            case "gam-client-germany-svcv1/api/activityreminderdetails": {
                String message = user == null ? null : state.activityReminder(name(user));
                JsonObject reminder = new JsonObject();
                reminder.addProperty("show_reminder", message != null);
                reminder.addProperty("message", message);
                return json(reminder);
            }
            case "gam-client-germany-svcv1/api/activityreminderacknowledge":
                if (!post(request)) return methodNotAllowed();
                if (user == null) return noSession();
                state.setActivityReminder(name(user), null);
                return json("{\"success\":true}");
            case "gam-client-net-position-svcv1/getnetposition":
                return user == null ? noSession() : json("{\"sd\":" + state.loggedInSecs(session) + ",\"np\":" + state.gamingWinLoss(user) + "}");
            case "gam-client-net-position-svcv1/getnetpositiongameconfig": {
                // Whether the game (gt) needs the net position header, as games.json marks it.
                JsonObject game = state.launchable(url.queryParameter("gt"));
                if (game == null) return error(400, "game_not_found", "No game " + url.queryParameter("gt"));
                return json("{\"npr\":" + (game.has("netPositionRequired") && game.get("netPositionRequired").getAsBoolean()) + "}");
            }
            case "gam-client-bingo-svcv1/api/getrooms":
                return json(CasinoState.resource("rooms.json"));
            default:
                if (route.startsWith(TOPICS)) {
                    return topicGames(route.substring(TOPICS.length()));
                }
                return notFound("/gamingservices/" + route);
        }
    }

    private static final String TOPICS = "gam-client-games-svcv1/api/topics/";

    /**
     * A player's slots session. Every player needs one to play for money: the check asks for the
     * start form; a start keeps the form's limits; a poll gives the remaining time and balance and
     * warns (until the player acknowledges it) from 5 minutes before the end; an end gives the totals.
     */
    private MockResponse slotsSession(RecordedRequest request, String action, JsonObject user) {
        String username = name(user);
        if (action.equals("startsessioncheck")) {
            return json("{\"show_start_session\":true,\"show_responsible_gambling\":false,\"show_restricted_time\":false}");
        }
        if (!action.equals("pollsession") && !post(request)) return methodNotAllowed();
        JsonObject body = action.equals("pollsession") ? null : bodyJson(request);
        switch (action) {
            case "startsession": {
                int length = body.get("session_length").getAsInt();
                double amount = body.get("transfer_amount").getAsDouble();
                if (length <= 0 || amount <= 0 || amount > user.getAsJsonObject("balances").get("totalBalance").getAsDouble()) {
                    return error(400, "invalid_session_limits", "The session needs a length and a balance within the player's");
                }
                state.startSlotsSession(username, length, amount);
                return json("{\"success\":true}");
            }
            case "updatesession":
                return state.acknowledgeSlotsWarning(username, body.get("event_id").getAsInt())
                        ? json("{\"success\":true}") : error(400, "no_game_session", "No such warning");
            case "endsession": {
                CasinoState.SlotsSession ended = state.endSlotsSession(username);
                if (ended == null) return error(400, "no_game_session", "The player has no slots session");
                JsonObject result = new JsonObject();
                result.add("session", slotsTotals(ended));
                return json(result);
            }
            default: {
                CasinoState.SlotsSession session = state.slotsSession(username);
                JsonArray events = new JsonArray();
                if (session != null) {
                    JsonObject totals = slotsTotals(session);
                    int remaining = Math.max(0, session.lengthMinutes * 60 - session.elapsedSeconds());
                    totals.addProperty("elapsed_minutes", session.elapsedSeconds() / 60);
                    totals.addProperty("remaining_seconds", remaining);
                    totals.addProperty("remaining_minutes", (remaining + 59) / 60);
                    events.add(slotsEvent(session, 0, "UpdateClock", totals));
                    events.add(slotsEvent(session, 0, "UpdateBalance", totals));
                    if (remaining == 0) {
                        events.add(slotsEvent(session, 2, "SessionEndedWarning", totals));
                    } else if (remaining <= 300 && !session.acknowledged.contains(1)) {
                        events.add(slotsEvent(session, 1, "SessionExpiringWarning", totals));
                    }
                }
                JsonObject result = new JsonObject();
                result.add("events", events);
                return json(result);
            }
        }
    }

    private static JsonObject slotsTotals(CasinoState.SlotsSession session) {
        JsonObject totals = new JsonObject();
        totals.addProperty("total_staked", 0.0);
        totals.addProperty("total_returned", 0.0);
        totals.addProperty("balance", session.balance);
        return totals;
    }

    private static JsonObject slotsEvent(CasinoState.SlotsSession session, int id, String name, JsonObject totals) {
        JsonObject event = new JsonObject();
        event.addProperty("uuid", session.id + "-" + name);
        event.addProperty("name", name);
        event.addProperty("id", id);
        event.add("session", totals);
        return event;
    }

    /** A topic's games, in the feed's form: {"G": [game, ...]}. */
    private MockResponse topicGames(String topic) {
        JsonObject topics = JsonParser.parseString(CasinoState.resource("topics.json")).getAsJsonObject();
        for (JsonElement e : topics.getAsJsonArray("topics")) {
            JsonObject t = e.getAsJsonObject();
            if (t.get("urlFriendlyName").getAsString().equals(topic)) {
                JsonArray games = new JsonArray();
                for (JsonElement token : t.getAsJsonArray("gameTokens")) {
                    JsonObject game = state.game(token.getAsString());
                    if (game != null) games.add(game);
                }
                JsonObject result = new JsonObject();
                result.add("G", games);
                return json(result);
            }
        }
        return error(400, "topic_not_found", "No topic " + topic);
    }

    private MockResponse becauseYouPlayed(String tokens) {
        JsonArray mappings = new JsonArray();
        JsonArray games = state.games();
        if (tokens != null) {
            int n = 0;
            for (String token : tokens.split(",")) {
                if (state.game(token) == null) continue;
                JsonObject mapping = new JsonObject();
                mapping.addProperty("gameToken", token);
                JsonArray similar = new JsonArray();
                for (int i = 0; i < games.size() && similar.size() < 5; i++) {
                    String other = games.get((n * 3 + i) % games.size()).getAsJsonObject().get("gameToken").getAsString();
                    if (!other.equals(token)) similar.add(other);
                }
                mapping.add("gameTokens", similar);
                mappings.add(mapping);
                n++;
            }
        }
        JsonObject result = new JsonObject();
        result.add("mappings", mappings);
        return json(result);
    }

    /** The offers made to that user (each offer names its user). */
    private MockResponse offers(JsonObject user, boolean unclaimedOnly, String gameToken) {
        JsonArray list = new JsonArray();
        for (JsonElement e : state.offers()) {
            JsonObject offer = e.getAsJsonObject();
            if (!offer.get("username").getAsString().equalsIgnoreCase(name(user))) continue;
            if (unclaimedOnly && offer.get("claimed").getAsBoolean()) continue;
            if (gameToken != null && (offer.get("gameToken").isJsonNull() || !offer.get("gameToken").getAsString().equals(gameToken))) continue;
            list.add(offer);
        }
        JsonObject result = new JsonObject();
        if (gameToken == null || list.size() > 0) result.add("offers", list);
        JsonObject data = CasinoState.json("offers.json");
        result.add("noOffersText", data.get("noOffersText"));
        result.add("noOffersLink", data.get("noOffersLink"));
        return json(result);
    }

    private MockResponse offerAction(RecordedRequest request, String action, JsonObject user) {
        if (!post(request)) return methodNotAllowed();
        if (user == null) return noSession();
        JsonObject body = bodyJson(request);
        String offerId = body == null || !body.has("offerId") ? null : body.get("offerId").getAsString();
        // the My Offers tab names its offer by token
        for (String key : new String[] {"offerToken", "promotionToken"}) {
            if (offerId == null && body != null && body.has(key)) offerId = state.offerIdForToken(body.get(key).getAsString());
        }
        if (offerId == null || !state.hasOffer(offerId)) {
            return error(400, "offer_not_found", "No offer " + offerId);
        }
        switch (action) {
            case "claim":
            case "optin":
                if (state.isOfferClaimed(offerId)) {
                    return action.equals("optin") ? json("{\"already_opted_in\":true}")
                            : error(400, "offer_already_claimed", "Offer " + offerId + " was claimed already");
                }
                state.claimOffer(offerId);
                return json(action.equals("optin") ? "{\"already_opted_in\":false}" : "{\"success\":true,\"offerId\":\"" + offerId + "\"}");
            case "cancel":
            case "notinterested":
                state.dismissOffer(offerId);
                return json("{\"success\":true,\"offerId\":\"" + offerId + "\"}");
            default:
                return json("{\"success\":true,\"offerId\":\"" + offerId + "\"}");
        }
    }

    private MockResponse realityCheckDetails(String session) {
        int interval = state.realityCheckIntervalSecs();
        int loggedIn = state.loggedInSecs(session);
        JsonObject details = new JsonObject();
        details.addProperty("interval_secs", interval);
        details.addProperty("logged_in_time_secs", loggedIn);
        details.addProperty("time_until_check_secs", interval - loggedIn % interval);
        details.addProperty("logout_timeout_secs", 120);
        details.addProperty("win_loss", true);
        return json(details);
    }

    /** Seconds until the inactivity warning and the time (HH:mm) of the logout it warns of, five minutes later. */
    private MockResponse inactivityAlert() {
        JsonObject alert = new JsonObject();
        alert.addProperty("seconds_until_next_alert", state.inactivityAlertSecs());
        alert.addProperty("end_time", java.time.LocalTime.now().plusSeconds(state.inactivityAlertSecs() + 300L)
                .format(java.time.format.DateTimeFormatter.ofPattern("HH:mm")));
        return json(alert);
    }

    /** The player's win/loss since login: gaming as state().gamingWinLoss gives it, sports as users.json keeps it (none: zero). */
    private MockResponse winLoss(JsonObject user) {
        JsonObject kept = user.has("winLoss") ? user.getAsJsonObject("winLoss") : new JsonObject();
        JsonObject winLoss = new JsonObject();
        winLoss.addProperty("gaming_win_loss", state.gamingWinLoss(user));
        winLoss.addProperty("sports_win_loss", kept.has("sports") ? kept.get("sports").getAsDouble() : 0.0);
        return json(winLoss);
    }

    /** The player's limit breaches not yet marked complete, as {"notifications": [{"ubiid", "message"}]}. */
    private MockResponse limitBreaches(String username) {
        JsonArray notifications = new JsonArray();
        for (Map.Entry<Integer, String> breach : state.limitBreaches(username).entrySet()) {
            JsonObject notification = new JsonObject();
            notification.addProperty("ubiid", breach.getKey());
            notification.addProperty("message", breach.getValue());
            notifications.add(notification);
        }
        JsonObject result = new JsonObject();
        result.add("notifications", notifications);
        return json(result);
    }

    private static String name(JsonObject user) {
        return user.get("username").getAsString();
    }

    private MockResponse gameLaunch(RecordedRequest request, HttpUrl url, JsonObject user) {
        if (!post(request)) return methodNotAllowed();
        JsonObject body = bodyJson(request);
        String gameToken = body == null || !body.has("game_token") ? null : body.get("game_token").getAsString();
        if (gameToken == null || state.launchable(gameToken) == null) {
            return error(400, "game_not_found", "No game " + gameToken);
        }
        boolean freePlay = body.has("free_play") && body.get("free_play").getAsBoolean();
        if (!freePlay && user == null) {
            return error(400, "forbidden_to_play", "Log in to play for real money");
        }
        JsonObject launch = new JsonObject();
        launch.addProperty("launch_url", base(url) + "/games/launch/" + gameToken + "?mode=" + (freePlay ? "demo" : "real"));
        launch.addProperty("token", gameToken);
        return json(launch);
    }

    // ---------------------------------------------------------------- login and pages

    private MockResponse login(RecordedRequest request) {
        Map<String, String> form = form(request.getBody().readUtf8());
        String token = form.containsKey("pin")
                ? state.passcodeLogin(form.get("DeviceID"), form.get("pin"), form.get("AuthenticationToken"), form.get("AuthenticationMethod"))
                : state.login(form.get("txtUsername"), form.get("txtPassword"));
        JsonObject result = new JsonObject();
        if (token == null) {
            result.addProperty("success", false);
            result.addProperty("errorCode", "authentication_failed");
            result.addProperty("errorMessage", "The user name or password is wrong");
            return json(result);
        }
        JsonObject user = state.sessionUser(token);
        result.addProperty("success", true);
        result.add("userId", user.get("userId"));
        result.add("username", user.get("username"));
        result.addProperty("sessionToken", token);
        result.addProperty("sessionLimitSecondsLeft", state.sessionLimitSecs(name(user)));
        return json(result).addHeader("Set-Cookie", SESSION_COOKIE + "=" + token + "; Path=/; HttpOnly");
    }

    /**
     * The placeholder images, one kind per path prefix (the first that matches): a solid colour
     * that tells the kinds apart and keeps white titles over it readable, and a size of that kind.
     */
    private static final Object[][] IMAGE_KINDS = {
            {"/images/games/", 0x1F4E79, 150, 200},      // game pods and game info: deep blue
            {"/images/promo-", 0x7A1F5C, 320, 120},      // promotions: plum
            {"/images/rooms/", 0x1F6B4E, 160, 90},       // bingo rooms: green
            {"/images/categories/", 0x8A5A00, 24, 24},   // category icons: amber
            {"/images/offer-", 0x6B2E1F, 160, 90},       // offers: rust
            {"/images/npo/", 0x2E5E2E, 1, 1},            // the new player offer's pieces: dark green
            {"/images/jackpot", 0xF2D98C, 48, 48},       // jackpot backgrounds and logos (dark texts over them): gold
            {"/images/regulatory/terms", 0x0F6E6E, 48, 48},   // the Terms link: a teal square
            {"/images/regulatory/privacy", 0xB5532A, 48, 24}, // the Privacy link, told apart from it: a brick-red bar
            {"/images/", 0x4A4A6A, 48, 48},              // the rest of the lobby: slate
    };
    private static final Map<String, byte[]> IMAGES = new ConcurrentHashMap<>();

    /** A CDN image: the placeholder of its kind; the state keeps the names served. */
    private MockResponse image(String path) {
        Object[] kind = java.util.Arrays.stream(IMAGE_KINDS).filter(k -> path.startsWith((String) k[0])).findFirst().get();
        byte[] png = IMAGES.computeIfAbsent((String) kind[0], prefix -> solidPng(kind));
        state.imageServed(path);
        return new MockResponse().setHeader("Content-Type", "image/png").setBody(new okio.Buffer().write(png));
    }

    private static byte[] solidPng(Object[] kind) {
        java.awt.image.BufferedImage image = new java.awt.image.BufferedImage((int) kind[2], (int) kind[3], java.awt.image.BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < image.getHeight(); y++) {
            for (int x = 0; x < image.getWidth(); x++) {
                image.setRGB(x, y, (int) kind[1]);
            }
        }
        java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
        try {
            javax.imageio.ImageIO.write(image, "png", png);
        } catch (java.io.IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
        return png.toByteArray();
    }

    private MockResponse gamePage(HttpUrl url) {
        String token = url.pathSegments().get(url.pathSize() - 1);
        JsonObject game = state.launchable(token);
        if (game == null) return notFound(url.encodedPath());
        return html(CasinoState.resource("pages/game.html")
                .replace("{{gameName}}", game.get("gameName").getAsString())
                .replace("{{gameToken}}", token)
                .replace("{{mode}}", String.valueOf(url.queryParameter("mode"))));
    }

    private MockResponse membersPage(String path, JsonObject user) {
        String page = path.equals("/members") || path.equals("/members/") ? "home" : path.substring("/members/".length());
        return html(CasinoState.resource("pages/members.html")
                .replace("{{page}}", page)
                .replace("{{user}}", user == null ? "Not logged in" : user.get("firstName").getAsString()));
    }

    // ---------------------------------------------------------------- shoveler web socket

    /**
     * Messages in: {"action":"subscribe"|"unsubscribe","topic":T}. Messages out: {"topic":T,"data":"..."}
     * where data is the topic's JSON as a string, sent once on subscribe.
     */
    private final class Shoveler extends WebSocketListener {
        @Override
        public void onOpen(WebSocket webSocket, Response response) {
            sockets.put(webSocket, new java.util.concurrent.CopyOnWriteArrayList<>());
        }

        @Override
        public void onMessage(WebSocket webSocket, String text) {
            JsonObject message = JsonParser.parseString(text).getAsJsonObject();
            String topic = message.has("topic") ? message.get("topic").getAsString() : "";
            String action = message.has("action") ? message.get("action").getAsString() : "";
            List<String> topics = sockets.get(webSocket);
            if (action.equals("unsubscribe")) {
                topics.remove(topic);
                return;
            }
            if (!action.equals("subscribe")) {
                webSocket.send("{\"error\":\"unknown_action\"}");
                return;
            }
            topics.add(topic);
            JsonObject out = new JsonObject();
            out.addProperty("topic", topic);
            out.addProperty("data", topicData(topic));
            webSocket.send(out.toString());
        }

        @Override
        public void onClosing(WebSocket webSocket, int code, String reason) {
            sockets.remove(webSocket);
            webSocket.close(1000, null);
        }
    }

    /** Sends data to every socket that follows the topic or a topic it begins; returns how many it reached. */
    int push(String topic, String data) {
        int reached = 0;
        for (Map.Entry<WebSocket, List<String>> socket : sockets.entrySet()) {
            for (String followed : socket.getValue()) {
                JsonObject out = new JsonObject();
                out.addProperty("topic", followed);
                out.addProperty("data", data);
                if (followed.startsWith(topic) && socket.getKey().send(out.toString())) {
                    reached++;
                }
            }
        }
        return reached;
    }

    private String topicData(String topic) {
        if (topic.startsWith("prizedropsamounts_")) {
            JsonObject amounts = CasinoState.json("prizedrops.json").getAsJsonObject("amounts");
            return amounts.toString();
        }
        if (topic.startsWith("jackpotclubfeed_")) {
            return CasinoState.resource("jackpotclub.json");
        }
        return "{}";
    }

    // ---------------------------------------------------------------- helpers

    private static boolean post(RecordedRequest request) {
        return "POST".equals(request.getMethod());
    }

    private static JsonObject bodyJson(RecordedRequest request) {
        String text = request.getBody().readUtf8();
        if (text.isEmpty()) return null;
        return JsonParser.parseString(text).getAsJsonObject();
    }

    private static Map<String, String> form(String body) {
        Map<String, String> map = new java.util.HashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                map.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return map;
    }

    private static String cookie(RecordedRequest request, String name) {
        String header = request.getHeader("Cookie");
        if (header == null) return null;
        for (String part : header.split(";")) {
            String p = part.trim();
            if (p.startsWith(name + "=")) return p.substring(name.length() + 1);
        }
        return null;
    }

    private static String base(HttpUrl url) {
        return url.scheme() + "://" + url.host() + ":" + url.port();
    }

    private static MockResponse json(JsonElement body) {
        return json(GSON.toJson(body));
    }

    private static MockResponse json(String body) {
        return new MockResponse().setResponseCode(200)
                .setHeader("Content-Type", "application/json; charset=utf-8").setBody(body);
    }

    private static MockResponse html(String body) {
        return new MockResponse().setResponseCode(200)
                .setHeader("Content-Type", "text/html; charset=utf-8").setBody(body);
    }

    static MockResponse error(int code, String errorCode, String message) {
        JsonObject body = new JsonObject();
        body.addProperty("error_code", errorCode);
        body.addProperty("message", message);
        return json(body).setResponseCode(code);
    }

    private static MockResponse noSession() {
        return error(400, "session_not_found", "No session: log in first");
    }

    private static MockResponse methodNotAllowed() {
        return error(405, "method_not_allowed", "This path takes POST");
    }

    private static MockResponse notFound(String path) {
        return error(404, "not_found", "No route for " + path);
    }
}
