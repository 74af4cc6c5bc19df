/*
 * STAND-IN: data and state of the stand-in casino server (see CasinoServer). The data files are read
 * once from the classpath (casino/*.json); what requests change (sessions, claimed offers, free spins,
 * prize drop opt-ins) is kept here in memory for the life of the server.
 */
package stubs.casino;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

public final class CasinoState {

    /** Session token -> user name. */
    private final Map<String, String> sessions = new ConcurrentHashMap<>();
    private final Map<String, Long> loginTimes = new ConcurrentHashMap<>();
    private volatile int realityCheckIntervalSecs = 3600;
    private volatile int inactivityAlertSecs = 900;
    private final Set<String> claimedOffers = ConcurrentHashMap.newKeySet();
    private final Set<String> dismissedOffers = ConcurrentHashMap.newKeySet();
    private final Set<String> freeSpinsClaimed = ConcurrentHashMap.newKeySet();
    /** User name -> prize drop id -> true (opted in) / false (declined). */
    private final Map<String, Map<String, Boolean>> prizeDropChoices = new ConcurrentHashMap<>();
    /** User name -> total balance that replaces the user file's. */
    private final Map<String, Double> totalBalances = new ConcurrentHashMap<>();
    /** Device id -> user name, passcode (or fingerprint secret), the token it was set under and its method. */
    private final Map<String, String[]> passcodes = new ConcurrentHashMap<>();
    /** The login methods the auth service lists, by the app's auth type names. */
    private volatile java.util.List<String> loginMethods = java.util.List.of("password", "pin", "fingerprint", "kml");
    /** User names whose withholding tax applies. */
    private final Set<String> withholdingTaxed = ConcurrentHashMap.newKeySet();
    /** User name -> bonus paid into the balances since the server started. */
    private final Map<String, Double> credits = new ConcurrentHashMap<>();
    /** User name -> the player's running slots session. */
    private final Map<String, SlotsSession> slotsSessions = new ConcurrentHashMap<>();
    /** User name -> gaming win/loss the net position answers. */
    private final Map<String, Double> gamingWinLosses = new ConcurrentHashMap<>();
    /** User name -> the session time limit the player set, in seconds. */
    private final Map<String, Integer> sessionLimits = new ConcurrentHashMap<>();
    /** Paths that answer HTTP 500, to play an outage of one service. */
    private final Set<String> failingPaths = ConcurrentHashMap.newKeySet();
    /** The app's package, which the version update answer names. */
    private static final String APP_PACKAGE = "com.calbeza.component";
    /** What the holding page check answers: 0 none, 1 update the app, 2 the service is held. */
    private volatile int holdingPageCode;
    private volatile String holdingPageMessage;

    public static String resource(String name) {
        try (InputStream in = CasinoState.class.getClassLoader().getResourceAsStream("casino/" + name)) {
            if (in == null) {
                return null;
            }
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return null;
        }
    }

    public static JsonObject json(String name) {
        String text = resource(name);
        return text == null ? null : JsonParser.parseString(text).getAsJsonObject();
    }

    /** Makes the path (e.g. "/gamingservices/gam-client-games-svcv1/api/games/all") and those under it answer 500 until restored; "/" fails all. */
    public void fail(String path) {
        failingPaths.add(path);
    }

    public void restore(String path) {
        failingPaths.remove(path);
    }

    /** The service's holding state: 0 none, 1 the app version is no longer supported, 2 held. */
    public void setHoldingPage(int responseCode, String message) {
        holdingPageCode = responseCode;
        holdingPageMessage = message;
    }

    public JsonObject holdingPage() {
        JsonObject answer = new JsonObject();
        answer.addProperty("response_code", holdingPageCode);
        answer.addProperty("details", holdingPageMessage);
        JsonArray apps = new JsonArray();
        if (holdingPageCode == 1) {
            // This app and where the store offers its new version.
            JsonObject app = new JsonObject();
            app.addProperty("packageName", APP_PACKAGE);
            app.addProperty("url", "https://play.google.com/store/apps/details?id=" + APP_PACKAGE);
            apps.add(app);
        }
        answer.add("apps", apps);
        return answer;
    }

    public boolean isFailing(String path) {
        for (String failing : failingPaths) {
            if (path.startsWith(failing)) return true;
        }
        return false;
    }

    /** The requests received, each as its path and query, in order. */
    private final java.util.List<String> received = new java.util.concurrent.CopyOnWriteArrayList<>();

    void received(String pathAndQuery) {
        received.add(pathAndQuery);
    }

    /** How many requests received began with that path (and query), e.g. "/gamingservices/gam-client-content-svcv1/api/content?key=CoreContent". */
    public int requests(String start) {
        int count = 0;
        for (String request : received) {
            if (request.startsWith(start)) count++;
        }
        return count;
    }

    /** Paths whose answers wait until released, to play a slow service. */
    private final Map<String, java.util.concurrent.CountDownLatch> heldPaths = new ConcurrentHashMap<>();

    /** Makes the path answer only once released (or after 30 s); the app's client gives up after 10 s. */
    public void hold(String path) {
        heldPaths.put(path, new java.util.concurrent.CountDownLatch(1));
    }

    public void release(String path) {
        java.util.concurrent.CountDownLatch held = heldPaths.remove(path);
        if (held != null) held.countDown();
    }

    void awaitRelease(String path) throws InterruptedException {
        java.util.concurrent.CountDownLatch held = heldPaths.get(path);
        if (held != null) held.await(30, java.util.concurrent.TimeUnit.SECONDS);
    }

    // ---------------------------------------------------------------- users and sessions

    public JsonObject user(String username) {
        for (JsonElement e : json("users.json").getAsJsonArray("users")) {
            JsonObject u = e.getAsJsonObject();
            if (u.get("username").getAsString().equalsIgnoreCase(username)) {
                Double total = totalBalances.get(u.get("username").getAsString());
                if (total != null) {
                    u.getAsJsonObject("balances").addProperty("totalBalance", total);
                }
                addCredits(u);
                return u;
            }
        }
        return null;
    }

    /** The user's total balance from now on, as after a deposit or a game. */
    public void setTotalBalance(String username, double total) {
        totalBalances.put(username, total);
    }

    /** Pays a bonus into the user's balances (a gaming bonus, say), as the server keeps it. */
    public void credit(String username, double amount) {
        credits.merge(username, amount, Double::sum);
    }

    private void addCredits(JsonObject user) {
        Double credit = credits.get(user.get("username").getAsString());
        JsonObject balances = user.getAsJsonObject("balances");
        if (credit != null) {
            balances.addProperty("totalBalance", balances.get("totalBalance").getAsDouble() + credit);
            balances.addProperty("bonusBalance", balances.get("bonusBalance").getAsDouble() + credit);
        }
    }

    /** Returns a new session token, or null when the user file has no such user and password. */
    public String login(String username, String password) {
        JsonObject user = username == null ? null : user(username);
        if (user == null || password == null || !user.get("password").getAsString().equals(password)) {
            return null;
        }
        String token = UUID.randomUUID().toString();
        sessions.put(token, user.get("username").getAsString());
        loginTimes.put(token, System.currentTimeMillis());
        return token;
    }

    /** Keeps the passcode or fingerprint secret a user set on a device (setaltauth), with the token and method it was set under. */
    public void setPasscode(String deviceId, String username, String pin, String authToken, String method) {
        passcodes.put(deviceId, new String[] {username, pin, authToken, method});
    }

    /** A passcode or fingerprint login (pin, device, token and method as set): a new session token, or null. */
    public String passcodeLogin(String deviceId, String pin, String authToken, String method) {
        String[] set = deviceId == null ? null : passcodes.get(deviceId);
        if (set == null || !set[1].equals(pin) || !set[2].equals(authToken) || !set[3].equalsIgnoreCase(method)) {
            return null;
        }
        String token = UUID.randomUUID().toString();
        sessions.put(token, set[0]);
        loginTimes.put(token, System.currentTimeMillis());
        return token;
    }

    /** The reality-check interval the server keeps for every player (an hour unless a test sets it). */
    public void setRealityCheckIntervalSecs(int seconds) {
        realityCheckIntervalSecs = seconds;
    }

    public int realityCheckIntervalSecs() {
        return realityCheckIntervalSecs;
    }

    /** How long a player may stay inactive before the warning (15 minutes unless a test sets it). */
    public void setInactivityAlertSecs(int seconds) {
        inactivityAlertSecs = seconds;
    }

    public int inactivityAlertSecs() {
        return inactivityAlertSecs;
    }

    /** The login methods the auth service lists from now on (password, pin, fingerprint, kml). */
    public void setLoginMethods(String... methods) {
        loginMethods = java.util.List.of(methods);
    }

    public java.util.List<String> loginMethods() {
        return loginMethods;
    }

    /** Whether the user's withholding tax applies (the logout then asks first). */
    public void setWithholdingTax(String username, boolean applies) {
        if (applies) {
            withholdingTaxed.add(username);
        } else {
            withholdingTaxed.remove(username);
        }
    }

    public boolean withholdingTax(String username) {
        return withholdingTaxed.contains(username);
    }

    /** The session time limit the player set, from the next login on. */
    public void setSessionLimitSecs(String username, int seconds) {
        sessionLimits.put(username, seconds);
    }

    /** The time a new session of the user may last, or 0 with no limit set. */
    public int sessionLimitSecs(String username) {
        return sessionLimits.getOrDefault(username, 0);
    }

    /** The user's gaming win/loss from now on, as after a game round. */
    public void setGamingWinLoss(String username, double amount) {
        gamingWinLosses.put(username, amount);
    }

    /** The user's gaming win/loss: as last set, else as users.json keeps it, else 0. */
    public double gamingWinLoss(JsonObject user) {
        Double set = gamingWinLosses.get(user.get("username").getAsString());
        JsonObject kept = user.has("winLoss") ? user.getAsJsonObject("winLoss") : new JsonObject();
        return set != null ? set : kept.has("gaming") ? kept.get("gaming").getAsDouble() : 0.0;
    }

    // ---------------------------------------------------------------- safer-gambling tools, per player

    /** Users whose child support check shows its message, until they accept it. */
    private final Set<String> childSupportMessages = ConcurrentHashMap.newKeySet();
    /** User name -> the activity reminder due, until acknowledged. */
    private final Map<String, String> activityReminders = new ConcurrentHashMap<>();
    /** User name -> the limits the player set (the user limits answer's fields, as display text). */
    private final Map<String, JsonObject> userLimits = new ConcurrentHashMap<>();
    /** Users with a zero loss limit set. */
    private final Set<String> zeroLimits = ConcurrentHashMap.newKeySet();
    /** User name -> id -> message of the limit breaches not yet marked complete. */
    private final Map<String, Map<Integer, String>> limitBreaches = new ConcurrentHashMap<>();
    private final java.util.concurrent.atomic.AtomicInteger limitBreachIds = new java.util.concurrent.atomic.AtomicInteger();

    /** Whether the child support check shows the player its message (until the player accepts it). */
    public void setChildSupportMessage(String username, boolean shown) {
        if (shown) childSupportMessages.add(username); else childSupportMessages.remove(username);
    }

    public boolean childSupportMessage(String username) {
        return childSupportMessages.contains(username);
    }

    /** The activity reminder due for the player (null: none), until the player acknowledges it. */
    public void setActivityReminder(String username, String message) {
        if (message == null) activityReminders.remove(username); else activityReminders.put(username, message);
    }

    public String activityReminder(String username) {
        return activityReminders.get(username);
    }

    /** One of the player's limits, by the user limits answer's field (e.g. "session_limit_daily"), as display text. */
    public void setUserLimit(String username, String field, String value) {
        userLimits.computeIfAbsent(username, k -> new JsonObject()).addProperty(field, value);
    }

    /** The player's limits, as the user limits answer gives them (none set: an empty object). */
    public JsonObject userLimits(String username) {
        return userLimits.getOrDefault(username, new JsonObject()).deepCopy();
    }

    /** Whether the player has a zero loss limit set. */
    public void setZeroLimit(String username, boolean set) {
        if (set) zeroLimits.add(username); else zeroLimits.remove(username);
    }

    public boolean hasZeroLimit(String username) {
        return zeroLimits.contains(username);
    }

    /** A limit breach the player is told of, until marked complete; returns its id. */
    public int addLimitBreach(String username, String message) {
        int id = limitBreachIds.incrementAndGet();
        limitBreaches.computeIfAbsent(username, k -> new ConcurrentHashMap<>()).put(id, message);
        return id;
    }

    /** The player's breaches not yet marked complete: id -> message. */
    public Map<Integer, String> limitBreaches(String username) {
        return limitBreaches.getOrDefault(username, Map.of());
    }

    public void completeLimitBreach(String username, int id) {
        limitBreaches.getOrDefault(username, new ConcurrentHashMap<>()).remove(id);
    }

    /** Seconds since the session logged in, or 0. */
    public int loggedInSecs(String token) {
        Long at = token == null ? null : loginTimes.get(token);
        return at == null ? 0 : (int) ((System.currentTimeMillis() - at) / 1000);
    }

    public JsonObject sessionUser(String token) {
        String username = token == null ? null : sessions.get(token);
        return username == null ? null : user(username);
    }

    public void logout(String token) {
        if (token != null) {
            sessions.remove(token);
        }
    }

    public boolean hasSession(String token) {
        return token != null && sessions.containsKey(token);
    }

    /** The sessions live now, for every user. */
    public int sessionCount() {
        return sessions.size();
    }

    /** Every session ends on the server's side, as when they time out. */
    public void expireSessions() {
        sessions.clear();
    }

    // ---------------------------------------------------------------- games

    public JsonArray games() {
        return json("games.json").getAsJsonArray("games");
    }

    public JsonObject game(String gameToken) {
        for (JsonElement e : games()) {
            if (e.getAsJsonObject().get("gameToken").getAsString().equals(gameToken)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** A game the app can launch: one of games.json's, or the bingo lobby of rooms.json, which no game list holds. */
    public JsonObject launchable(String gameToken) {
        JsonObject lobby = json("rooms.json").getAsJsonObject("lobby");
        return lobby.get("gameToken").getAsString().equals(gameToken) ? lobby : game(gameToken);
    }

    // ---------------------------------------------------------------- offers

    /** The offers with their claimed flag; dismissed ones left out. */
    public JsonArray offers() {
        JsonArray result = new JsonArray();
        for (JsonElement e : json("offers.json").getAsJsonArray("offers")) {
            JsonObject offer = e.getAsJsonObject();
            String id = offer.get("offerId").getAsString();
            if (dismissedOffers.contains(id)) {
                continue;
            }
            offer.addProperty("claimed", claimedOffers.contains(id));
            // the My Offers tab reads the state: 2 still to claim, 3 claimed
            offer.addProperty("promotionState", claimedOffers.contains(id) ? 3 : 2);
            result.add(offer);
        }
        return result;
    }

    public boolean hasOffer(String offerId) {
        for (JsonElement e : json("offers.json").getAsJsonArray("offers")) {
            if (e.getAsJsonObject().get("offerId").getAsString().equals(offerId)) {
                return true;
            }
        }
        return false;
    }

    /** The id of the offer with this offer or promotion token, or null. */
    public String offerIdForToken(String token) {
        for (JsonElement e : json("offers.json").getAsJsonArray("offers")) {
            JsonObject offer = e.getAsJsonObject();
            if (token.equals(offer.get("offerToken").getAsString()) || token.equals(offer.get("promotionToken").getAsString())) {
                return offer.get("offerId").getAsString();
            }
        }
        return null;
    }

    public void claimOffer(String offerId) {
        claimedOffers.add(offerId);
    }

    public boolean isOfferClaimed(String offerId) {
        return claimedOffers.contains(offerId);
    }

    public void dismissOffer(String offerId) {
        dismissedOffers.add(offerId);
    }

    // ---------------------------------------------------------------- free spins and prize drops

    public boolean claimFreeSpins(String username) {
        return freeSpinsClaimed.add(username);
    }

    public boolean hasClaimedFreeSpins(String username) {
        return freeSpinsClaimed.contains(username);
    }

    /** Players who have not made the deposit the free spins ask for: their eligibility says so. */
    private final Set<String> freeSpinsNotDeposited = ConcurrentHashMap.newKeySet();

    public void setFreeSpinsNotDeposited(String username) {
        freeSpinsNotDeposited.add(username);
    }

    boolean hasNotDepositedForFreeSpins(String username) {
        return freeSpinsNotDeposited.contains(username);
    }

    /** Whether the free-spins banner runs: only then does the TopBanners content hold it (off by default). */
    private volatile boolean freeSpinsBanner;

    public void runFreeSpinsBanner(boolean on) {
        freeSpinsBanner = on;
    }

    boolean freeSpinsBannerRuns() {
        return freeSpinsBanner;
    }

    public void choosePrizeDrop(String username, String prizeDropId, boolean optedIn) {
        prizeDropChoices.computeIfAbsent(username, k -> new ConcurrentHashMap<>()).put(prizeDropId, optedIn);
    }

    public Boolean prizeDropChoice(String username, String prizeDropId) {
        Map<String, Boolean> choices = prizeDropChoices.get(username);
        return choices == null ? null : choices.get(prizeDropId);
    }

    /** A slots session: the limits the start form sent, when it started, the warnings the player acknowledged. */
    public static final class SlotsSession {
        public final String id = UUID.randomUUID().toString();
        public final int lengthMinutes;
        public final double balance;
        final long startedAt = System.currentTimeMillis();
        public final Set<Integer> acknowledged = ConcurrentHashMap.newKeySet();

        SlotsSession(int lengthMinutes, double balance) {
            this.lengthMinutes = lengthMinutes;
            this.balance = balance;
        }

        public int elapsedSeconds() {
            return (int) ((System.currentTimeMillis() - startedAt) / 1000);
        }
    }

    public void startSlotsSession(String username, int lengthMinutes, double balance) {
        slotsSessions.put(username, new SlotsSession(lengthMinutes, balance));
    }

    public SlotsSession slotsSession(String username) {
        return slotsSessions.get(username);
    }

    /** Marks a warning of the player's session as seen; false when the player has no session. */
    public boolean acknowledgeSlotsWarning(String username, int eventId) {
        SlotsSession session = slotsSessions.get(username);
        return session != null && session.acknowledged.add(eventId);
    }

    public SlotsSession endSlotsSession(String username) {
        return slotsSessions.remove(username);
    }

    /** The CDN image paths served, in order. */
    private final java.util.List<String> imagesServed = new java.util.concurrent.CopyOnWriteArrayList<>();

    void imageServed(String path) {
        imagesServed.add(path);
    }

    public java.util.List<String> imagesServed() {
        return imagesServed;
    }
}
