/*
 * TradingServer: a replacement for the app's trading server, which cannot be had here.
 *
 * It is written only from what the client in src/main/java sends and parses (the services in
 * jp.co.meltalio.framework.p8.service and jp.co.meltalio.penguin8.request, the parse methods of
 * the model classes, com.loopj.android.http.P8ApiClientNew and StringCipher). It holds its own
 * small world: accounts, a per-pair rate that moves every second, option products whose periods
 * roll forward with the clock, trades, cash movements and two version counters.
 *
 * Start by hand (JDK 17 only, no dependencies):   java stubs/stub/TradingServer.java [port]
 * (default port 18080, bound to 127.0.0.1). In a test: TradingServer s = TradingServer.start(0);
 * ... s.port() ... s.stop(). The app's base URL is "http://127.0.0.1:<port>/".
 *
 * Accounts (login ID / password / name / currency / opening balance / account type):
 *   demo   / pass1234 / Demo Trader / USD / 100000.00 / 1 (may trade HIGH/LOW)
 *   user01 / secret   / Test User   / USD /   5000.00 / 2 (may not)
 *   user02 / secret   / Small Saver / USD /     50.00 / 1 (may, with little money)
 *
 * Wire format (as the client parses it): every call is GET or POST "<name>.aspx?<query>", the reply
 * is HTTP 200, text/plain UTF-8, lines split on "\n", fields on ",". Line 0 is "," on success and
 * "<code>,<message>" on an application error (message escaped as StringCipher.unescape expects).
 * "A00001" means a missing or expired session key. Times are "yyyyMMddHHmmssSSS" (17d),
 * "yyyyMMddHHmmss" (14d) or "yyyyMMdd" (8d) in the JVM's default time zone, as the client reads
 * them. Counters: M (master data) rises when the product list rolls; U (user data) rises on every
 * login, purchase, early close and expiry.
 *
 * Endpoints (parameters -> reply lines after line 0):
 *   login          id, pw (StringCipher hex), cmpcode, clienttype, clientversion, timemode, lang
 *                  -> name / note (escaped) / session key / currency / decimal places / account type
 *   logout         key -> (nothing)
 *   getversion     clienttype, lang -> termFrom / termTo (both the required version, 10000 unless
 *                  a test calls setRequiredVersion)
 *   getcom         lang -> n / n x "symbol,display name,decimal digits,order"
 *   getsyssettings lang -> M / min amount / 0 / max per order / 0 / max positions / max open total /
 *                  0 / max per product / 0 / 0 / 0 / 0 / 0 / seconds an ended product stays / 0
 *   getsysstatus   lang -> M / date 8d / 1 / closing allowed (1) / 1 / 0
 *   gettext        cmpcode, textid (comma list), lang -> n / n x "textid,text (escaped)"
 *   getproduct     sort, start, timemode, lang -> M / server time / n / n x "id,pair,optype,start,
 *                  end (judgement),purchase deadline,payout rate,spread,0,0,minutes,0,min,max"
 *                  (every pair, or only those a test gave to setOffered)
 *   getnewtick     from (tick seq), updfrom, lang -> "newest seq,ticks sent,M,U,server time,
 *                  products open,next product start" / pairs / per pair: code / n / n x
 *                  "seq,time 17d,rate" newest first (seq > from; only the newest when from is empty)
 *   gettick        comcode, fromtime 17d, toseq, timemode, lang -> "comcode,n,more" / n /
 *                  n x "seq,time,rate" newest first, back to fromtime, at most 1000 a page; seq < toseq
 *                  when toseq is older than the newest page (more=1: ask again with the oldest seq)
 *   getaccount     key -> U / balance / 0 (not stopped) / login ID / currency
 *   getcalcparam   key -> M / n / n x "pair,domestic rate,foreign rate"
 *   inputtrade     key, product, type (01 high, 02 low), amount, rateseq, ratetime, rate
 *                  -> position id / entry rate
 *   gettradenow_v2 key -> U / n / n x position row (25 fields, see tradeRow)
 *   abandtrade     key, seq, rateseq, ratetime 14d, rate -> line 0 only: ",OK" (the client takes
 *                  the text after the first comma; more than 5 characters is shown as an error)
 *   gettrade_v2    key, seq, comcode, productcode, optype, tradetype, tradestatus, sysdatefrom,
 *                  sysdateto, start, count -> "rows left,total" / n / n x trade row (25 fields)
 *   getratehistexerc_v2  comcode, optype, from, to (8d), start, count -> rows left / n /
 *                  n x "product id,pair,optype,start,judgement rate,minutes,judgement time,1"
 *   getcash        key, seq, cashtype, sysdatefrom, sysdateto, start, count -> rows left / n /
 *                  n x "id,date 8d,time 17d,type (01 deposit .. 06 expiry out),amount,1"
 *   getauthtoken   key -> a fresh random token (for the deposit/withdrawal/transfer web pages)
 */
package stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class TradingServer {

    // ------------------------------------------------------------------ the server's own data

    private record AccountSpec(String id, String password, String name, String currency, long openingCents,
                               int accountType) {
    }

    private static final List<AccountSpec> ACCOUNTS = List.of(
            new AccountSpec("demo", "pass1234", "Demo Trader", "USD", 100_000_00L, 1),
            new AccountSpec("user01", "secret", "Test User", "USD", 5_000_00L, 2),
            new AccountSpec("user02", "secret", "Small Saver", "USD", 50_00L, 1));

    /** A currency pair: rate digits, start rate, standard deviation of the log rate per second, interest rates. */
    private record Pair(String code, String name, int digits, double base, double stepSd,
                        String domesticRate, String foreignRate) {
    }

    private static final List<Pair> PAIRS = List.of(
            new Pair("USDJPY", "USD/JPY", 3, 150.0, 2.5e-5, "0.001", "0.045"),
            new Pair("EURJPY", "EUR/JPY", 3, 162.0, 2.5e-5, "0.001", "0.030"),
            new Pair("GBPJPY", "GBP/JPY", 3, 190.0, 3.0e-5, "0.001", "0.045"),
            new Pair("AUDJPY", "AUD/JPY", 3, 98.0, 3.0e-5, "0.001", "0.040"),
            new Pair("EURUSD", "EUR/USD", 5, 1.085, 2.0e-5, "0.045", "0.030"),
            new Pair("GBPUSD", "GBP/USD", 5, 1.27, 2.5e-5, "0.045", "0.045"));

    /**
     * A product line: consecutive periods of the given length for every pair. payout is what one unit
     * staked returns on a win; purchases close deadlineSec before the end, early closing closeLimitSec
     * before the end.
     */
    private record Line(int minutes, String optype, String payout, int deadlineSec, int closeLimitSec) {
        long periodMs() {
            return minutes * 60_000L;
        }
    }

    private static final List<Line> LINES = List.of(
            new Line(3, "01", "1.90", 30, 30),
            new Line(10, "02", "1.85", 60, 60));

    private static final long SEED = 20240601L;
    private static final double MEAN_REVERSION = 1e-4;   // per second, pulls the log rate back to base
    private static final String SPREAD = "3";            // in the pair's last digit (shown as 0.3)
    private static final long MIN_AMOUNT = 10_00L;       // cents
    private static final long MAX_ORDER = 10_000_00L;
    private static final int MAX_POSITIONS = 20;
    private static final long MAX_OPEN_TOTAL = 50_000_00L;
    private static final long MAX_PER_PRODUCT = 20_000_00L;
    private static final int ENDED_PRODUCT_HOLD_SECONDS = 10;
    private static final int CLOSE_DELAY_SECONDS = 5;    // minimum hold before an early close
    private static final int CLOSE_TOLERANCE = 0;        // 0: no minimum distance from the entry rate
    private static final String EARLY_CLOSE_FEE = "0.05";
    private static final long SESSION_TIMEOUT_MS = 30 * 60_000L;
    private static final long TICK_MAX_AGE_SECONDS = 30;
    private static final int TICK_PAGE = 1000;
    private static final int NEW_TICK_CAP = 1800;
    private static final int DEFAULT_PAGE = 50;
    private static final int MAX_PAGE = 200;
    private static final String VERSION = "10000";
    private static final String CIPHER_KEY = "-:}NDp{bbq~R1[K[*xb& 9V,/]L#XQ}f";

    private static final Map<String, String> TEXTS = new LinkedHashMap<>();

    static {
        TEXTS.put("10000001", "Your order has been accepted.");
        TEXTS.put("10000002", "Your position has been closed.");
        TEXTS.put("10000003", "No products are on offer at the moment.\nThe next products open at %NEXTTIME%.");
        TEXTS.put("10000004", "Trading is suspended at the moment.");
        TEXTS.put("10000101", "Please enter a valid date.");
        TEXTS.put("10000102", "Please enter your name.");
        TEXTS.put("10000103", "Please enter your name in kana.");
        TEXTS.put("10000104", "Please enter a valid time.");
        TEXTS.put("10000201", "Please enter a valid phone number.");
        TEXTS.put("10000202", "Please enter a valid e-mail address.");
        TEXTS.put("10000203", "Please enter a memo of 100 characters or fewer.");
    }

    private static final class Account {
        final AccountSpec spec;
        long balance;
        final List<Trade> trades = new ArrayList<>();
        final List<Cash> cash = new ArrayList<>();

        Account(AccountSpec spec) {
            this.spec = spec;
            this.balance = spec.openingCents();
        }
    }

    private static final class Trade {
        long seq;
        int pair;
        int line;
        long start, end, closeLimit;
        String direction;   // 01 high, 02 low
        long amount;        // cents
        double entryRate;
        long orderTime;
        String status = "02";   // 02 open, 10 won, 12 lost, 13 tie (refunded), 11 closed early
        double closeRate;
        long payout;
        long settledAt;
        long updated;
        long balanceAfter;
    }

    private record Cash(long id, long time, String type, long amount) {
    }

    private static final class Session {
        final Account account;
        long lastUsed;

        Session(Account account, long now) {
            this.account = account;
            this.lastUsed = now;
        }
    }

    // ------------------------------------------------------------------ state

    private final Map<String, Account> accounts = new LinkedHashMap<>();
    private final Map<String, Session> sessions = new LinkedHashMap<>();
    private final SecureRandom keys = new SecureRandom();
    private final Random[] walkers = new Random[PAIRS.size()];
    private final double[] logRate = new double[PAIRS.size()];
    private double[][] rates = new double[PAIRS.size()][0];
    private final long anchorSec;
    private int generated;
    private int newTicks;   // getnewtick calls answered
    private final long[] periodIndex = new long[LINES.size()];
    private int masterVersion = 1;
    private int userVersion = 1;
    private long nextTradeSeq = 1_000_001L;
    private long nextCashId = 5_000_001L;
    private boolean verbose;
    private volatile Set<String> offered;   // null: every pair is on offer
    private volatile String loginNote = "";
    private volatile String requiredVersion = VERSION;

    private HttpServer http;
    private ExecutorService pool;

    private TradingServer(long now) {
        anchorSec = (now / 86_400_000L - 1) * 86_400L;   // UTC midnight of the day before
        for (int i = 0; i < PAIRS.size(); i++) {
            walkers[i] = new Random(SEED * 31 + i);
            logRate[i] = Math.log(PAIRS.get(i).base());
        }
        for (AccountSpec spec : ACCOUNTS) {
            Account a = new Account(spec);
            a.cash.add(new Cash(nextCashId++, now, "01", spec.openingCents()));
            accounts.put(spec.id(), a);
        }
        for (int i = 0; i < LINES.size(); i++) {
            periodIndex[i] = now / LINES.get(i).periodMs();
        }
        generateTo(now / 1000);
    }

    /** Starts a server on 127.0.0.1; port 0 takes any free port. */
    public static TradingServer start(int port) throws IOException {
        TradingServer s = new TradingServer(System.currentTimeMillis());
        s.http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        s.pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "trading-server");
            t.setDaemon(true);
            return t;
        });
        s.http.setExecutor(s.pool);
        s.http.createContext("/", s::handle);
        s.http.start();
        return s;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    /**
     * From now on only these pairs are on offer (none: nothing is on sale); the product list rolls
     * (M rises) at once.
     */
    public synchronized void setOffered(String... pairCodes) {
        offered = Set.of(pairCodes);
        masterVersion++;
    }

    /** The note each login reply carries from now on (the client shows a non-empty one). */
    public void setLoginNote(String note) {
        loginNote = note;
    }

    /** The oldest client version the server accepts from now on (getversion's termFrom and termTo). */
    public void setRequiredVersion(String version) {
        requiredVersion = version;
    }

    /** How many getnewtick calls the server has answered. */
    public synchronized int newTicks() {
        return newTicks;
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 18080;
        TradingServer s = start(port);
        s.verbose = true;
        System.out.println("Trading server (replacement) listening on " + s.baseUrl());
        for (AccountSpec a : ACCOUNTS) {
            System.out.println("  account " + a.id() + " / " + a.password());
        }
        CountDownLatch done = new CountDownLatch(1);
        Runtime.getRuntime().addShutdownHook(new Thread(() -> {
            s.stop();
            done.countDown();
        }));
        done.await();
    }

    // ------------------------------------------------------------------ HTTP

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            String name = path.substring(path.lastIndexOf('/') + 1).toLowerCase(Locale.ROOT);
            if (!name.endsWith(".aspx")) {
                reply(ex, 404, "not found\n");
                return;
            }
            Map<String, List<String>> q = new LinkedHashMap<>();
            parseQuery(ex.getRequestURI().getRawQuery(), q);
            if ("POST".equalsIgnoreCase(ex.getRequestMethod())) {
                parseQuery(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), q);
            }
            String body;
            synchronized (this) {
                long now = System.currentTimeMillis();
                advance(now);
                body = dispatch(name.substring(0, name.length() - 5), q, now);
            }
            if (body == null) {
                reply(ex, 404, "not found\n");
                return;
            }
            if (verbose) {
                System.out.println(ex.getRequestMethod() + " " + ex.getRequestURI() + " -> "
                        + body.substring(0, Math.min(body.length(), 120)).replace("\n", " | "));
            }
            reply(ex, 200, body);
        } catch (RuntimeException e) {
            e.printStackTrace();
            reply(ex, 500, "internal error\n");
        } finally {
            ex.close();
        }
    }

    private static void reply(HttpExchange ex, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "text/plain; charset=UTF-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    /** name=value pairs joined by '&'; the client does not URL-encode, so only %XX is decoded. */
    private static void parseQuery(String raw, Map<String, List<String>> into) {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String part : raw.split("&")) {
            if (part.isEmpty()) {
                continue;
            }
            int eq = part.indexOf('=');
            String k = eq < 0 ? part : part.substring(0, eq);
            String v = eq < 0 ? "" : part.substring(eq + 1);
            into.computeIfAbsent(decode(k), x -> new ArrayList<>()).add(decode(v));
        }
    }

    private static String decode(String s) {
        if (s.indexOf('%') < 0) {
            return s;
        }
        try {
            return URLDecoder.decode(s.replace("+", "%2B"), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return s;
        }
    }

    private static String param(Map<String, List<String>> q, String name) {
        List<String> v = q.get(name);
        return v == null || v.isEmpty() ? null : v.get(0);
    }

    private String dispatch(String name, Map<String, List<String>> q, long now) {
        switch (name) {
            case "login": return login(q, now);
            case "logout": return logout(q);
            case "getversion": return ok().line(requiredVersion).line(requiredVersion).text();
            case "getcom": return getCom();
            case "getsyssettings": return getSysSettings();
            case "getsysstatus": return getSysStatus(now);
            case "gettext": return getText(q);
            case "getproduct": return getProduct(q, now);
            case "getnewtick": return getNewTick(q, now);
            case "gettick": return getTick(q, now);
            case "getratehistexerc_v2": return getRateHistory(q, now);
            default: break;
        }
        Session s = session(q, now);
        switch (name) {
            case "getaccount": return s == null ? expired() : getAccount(s.account);
            case "getcalcparam": return s == null ? expired() : getCalcParam();
            case "inputtrade": return s == null ? expired() : inputTrade(s.account, q, now);
            case "gettradenow_v2": return s == null ? expired() : getTradeNow(s.account);
            case "abandtrade": return s == null ? expiredNoNewline() : abandTrade(s.account, q, now);
            case "gettrade_v2": return s == null ? expired() : getTrades(s.account, q);
            case "getcash": return s == null ? expired() : getCash(s.account, q);
            case "getauthtoken": return s == null ? expired() : getAuthToken();
            default: return null;
        }
    }

    // ------------------------------------------------------------------ replies

    private static final class Reply {
        private final StringBuilder sb = new StringBuilder(",\n");

        Reply line(Object... fields) {
            for (int i = 0; i < fields.length; i++) {
                if (i > 0) {
                    sb.append(',');
                }
                sb.append(fields[i]);
            }
            sb.append('\n');
            return this;
        }

        String text() {
            return sb.toString();
        }
    }

    private static Reply ok() {
        return new Reply();
    }

    private static String error(String code, String message) {
        return code + "," + escape(message) + "\n";
    }

    private static String expired() {
        return error("A00001", "Your session has expired. Please log in again.");
    }

    private static String expiredNoNewline() {
        return "A00001,Your session has expired. Please log in again.";
    }

    /** The reverse of StringCipher.unescape. */
    private static String escape(String s) {
        return s.replace("\\", "\\0").replace(",", "\\1").replace("\r", "\\2").replace("\n", "\\3");
    }

    // ------------------------------------------------------------------ clock, rates, products

    /** Brings the world up to now: rates, the product roll (M), expiries (U), idle sessions. */
    private void advance(long now) {
        generateTo(now / 1000);
        boolean rolled = false;
        for (int i = 0; i < LINES.size(); i++) {
            long idx = now / LINES.get(i).periodMs();
            if (idx != periodIndex[i]) {
                periodIndex[i] = idx;
                rolled = true;
            }
        }
        if (rolled) {
            masterVersion++;
        }
        boolean settled = false;
        for (Account a : accounts.values()) {
            for (Trade t : a.trades) {
                if (t.status.equals("02") && t.end <= now) {
                    settleAtExpiry(a, t);
                    settled = true;
                }
            }
        }
        if (settled) {
            userVersion++;
        }
        sessions.values().removeIf(s -> now - s.lastUsed > SESSION_TIMEOUT_MS);
    }

    /** A random walk of the log rate per pair, one tick a second, from a fixed seed. */
    private void generateTo(long sec) {
        int need = (int) (sec - anchorSec + 1);
        if (need <= generated) {
            return;
        }
        if (need > rates[0].length) {
            int cap = Math.max(need, rates[0].length * 2) + 3600;
            for (int i = 0; i < rates.length; i++) {
                rates[i] = Arrays.copyOf(rates[i], cap);
            }
        }
        for (int k = generated; k < need; k++) {
            for (int i = 0; i < PAIRS.size(); i++) {
                Pair p = PAIRS.get(i);
                if (k > 0) {
                    double mean = Math.log(p.base());
                    logRate[i] += p.stepSd() * walkers[i].nextGaussian() - MEAN_REVERSION * (logRate[i] - mean);
                }
                rates[i][k] = round(Math.exp(logRate[i]), p.digits());
            }
        }
        generated = need;
    }

    private double rate(int pair, long sec) {
        long s = Math.max(sec, anchorSec);
        generateTo(s);
        return rates[pair][(int) (s - anchorSec)];
    }

    private static double round(double v, int digits) {
        double f = Math.pow(10, digits);
        return Math.round(v * f) / f;
    }

    private static long points(double v, int digits) {
        return Math.round(v * Math.pow(10, digits));
    }

    private static String fmtRate(double v, int digits) {
        return String.format(Locale.US, "%." + digits + "f", v);
    }

    private static int pairIndex(String code) {
        for (int i = 0; i < PAIRS.size(); i++) {
            if (PAIRS.get(i).code().equalsIgnoreCase(code)) {
                return i;
            }
        }
        return -1;
    }

    private static double volatility(Pair p) {
        // The client's pricing measures time in days / 250; this is the walk's spread on that scale.
        return p.stepSd() * Math.sqrt(86_400.0 * 250.0);
    }

    private static final DateTimeFormatter ID_TIME = DateTimeFormatter.ofPattern("yyyyMMddHHmm", Locale.US);

    /** Product id: pair, period minutes and the period start (UTC), e.g. USDJPY-03-202406011230. */
    private static String productId(int pair, int line, long start) {
        return PAIRS.get(pair).code() + "-" + String.format(Locale.US, "%02d", LINES.get(line).minutes()) + "-"
                + ID_TIME.format(LocalDateTime.ofEpochSecond(start / 1000, 0, ZoneOffset.UTC));
    }

    /** {pair, line, start} of a product id, or null. */
    private static long[] parseProductId(String id) {
        if (id == null) {
            return null;
        }
        String[] f = id.split("-");
        if (f.length != 3 || f[2].length() != 12) {
            return null;
        }
        int pair = pairIndex(f[0]);
        int line = -1;
        for (int i = 0; i < LINES.size(); i++) {
            if (String.format(Locale.US, "%02d", LINES.get(i).minutes()).equals(f[1])) {
                line = i;
            }
        }
        if (pair < 0 || line < 0) {
            return null;
        }
        try {
            long start = LocalDateTime.parse(f[2], ID_TIME).toEpochSecond(ZoneOffset.UTC) * 1000;
            if (start % LINES.get(line).periodMs() != 0) {
                return null;
            }
            return new long[] {pair, line, start};
        } catch (RuntimeException e) {
            return null;
        }
    }

    // ------------------------------------------------------------------ time formats

    private static String d17(long ms) {
        return DateTimeFormatter.ofPattern("yyyyMMddHHmmssSSS", Locale.US)
                .format(LocalDateTime.ofInstant(Instant.ofEpochMilli(ms), ZoneId.systemDefault()));
    }

    private static String d8(long ms) {
        return d17(ms).substring(0, 8);
    }

    /** Parses 8, 14 or 17 digits in the default zone; -1 if it is not such a time. */
    private static long parseTime(String s) {
        if (s == null || !(s.length() == 8 || s.length() == 14 || s.length() == 17) || !s.chars().allMatch(Character::isDigit)) {
            return -1;
        }
        try {
            int y = Integer.parseInt(s.substring(0, 4));
            int mo = Integer.parseInt(s.substring(4, 6));
            int d = Integer.parseInt(s.substring(6, 8));
            int h = s.length() > 8 ? Integer.parseInt(s.substring(8, 10)) : 0;
            int mi = s.length() > 8 ? Integer.parseInt(s.substring(10, 12)) : 0;
            int se = s.length() > 8 ? Integer.parseInt(s.substring(12, 14)) : 0;
            int ms = s.length() > 14 ? Integer.parseInt(s.substring(14, 17)) : 0;
            return LocalDateTime.of(y, mo, d, h, mi, se, ms * 1_000_000)
                    .atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
        } catch (RuntimeException e) {
            return -1;
        }
    }

    /** [from, to) in ms for an 8d date range; a missing end is open. */
    private static long[] dayRange(String from, String to) {
        long f = parseTime(from);
        long t = parseTime(to);
        long lo = f < 0 ? Long.MIN_VALUE : f;
        long hi = t < 0 ? Long.MAX_VALUE
                : LocalDate.parse(to.substring(0, 8), DateTimeFormatter.BASIC_ISO_DATE).plusDays(1)
                        .atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
        return new long[] {lo, hi};
    }

    private static String money(long cents) {
        String sign = cents < 0 ? "-" : "";
        long c = Math.abs(cents);
        return sign + (c / 100) + "." + String.format(Locale.US, "%02d", c % 100);
    }

    /** Amount text with at most two decimals and nothing else, in cents; -1 if invalid. */
    private static long parseMoney(String s) {
        if (s == null || !s.matches("\\d{1,12}(\\.\\d{1,2})?")) {
            return -1;
        }
        int dot = s.indexOf('.');
        if (dot < 0) {
            return Long.parseLong(s) * 100;
        }
        String frac = (s.substring(dot + 1) + "0").substring(0, 2);
        return Long.parseLong(s.substring(0, dot)) * 100 + Long.parseLong(frac);
    }

    private static long parseLong(String s, long dflt) {
        try {
            return s == null ? dflt : Long.parseLong(s.trim());
        } catch (NumberFormatException e) {
            return dflt;
        }
    }

    private static int pageSize(Map<String, List<String>> q) {
        long c = parseLong(param(q, "count"), DEFAULT_PAGE);
        return (int) (c <= 0 ? DEFAULT_PAGE : Math.min(c, MAX_PAGE));
    }

    private static int startIndex(Map<String, List<String>> q) {
        long s = parseLong(param(q, "start"), 1);
        return (int) Math.max(0, Math.min(s - 1, Integer.MAX_VALUE));
    }

    private static Set<String> codes(String list) {
        Set<String> s = new HashSet<>();
        if (list != null) {
            for (String c : list.split(",")) {
                if (!c.isBlank()) {
                    s.add(c.trim());
                }
            }
        }
        return s;
    }

    // ------------------------------------------------------------------ session

    private Session session(Map<String, List<String>> q, long now) {
        List<String> ks = q.get("key");
        if (ks != null) {
            for (String k : ks) {
                Session s = sessions.get(k);
                if (s != null) {
                    s.lastUsed = now;
                    return s;
                }
            }
        }
        return null;
    }

    private String newKey() {
        byte[] b = new byte[16];
        keys.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02X", x & 0xff));
        }
        return sb.toString();
    }

    /** StringCipher.encrypt as the client has it: RC4 over the bytes of a hex string, upper-case hex out. */
    static String rc4Hex(String key, String hex) {
        int[] s = new int[256];
        int[] k = new int[256];
        for (int i = 0; i < 256; i++) {
            k[i] = key.charAt(i % key.length());
            s[i] = i;
        }
        int j = 0;
        for (int i = 0; i < 256; i++) {
            j = (j + s[i] + k[i]) % 256;
            int t = s[i];
            s[i] = s[j];
            s[j] = t;
        }
        StringBuilder out = new StringBuilder();
        int i = 0;
        j = 0;
        for (int p = 0; p + 1 < hex.length(); p += 2) {
            i = (i + 1) % 256;
            j = (j + s[i]) % 256;
            int t = s[i];
            s[i] = s[j];
            s[j] = t;
            int b = Integer.parseInt(hex.substring(p, p + 2), 16);
            out.append(String.format("%02X", (s[(s[i] + s[j]) % 256] ^ b) & 0xff));
        }
        return out.toString();
    }

    private static String toHex(String text) {
        StringBuilder sb = new StringBuilder();
        for (char c : text.toCharArray()) {
            sb.append(String.format("%04x", (int) c));
        }
        return sb.toString();
    }

    /** Undoes StringCipher.decodeField(id, password); null if pw is not such a value. */
    static String decodePassword(String id, String pw) {
        if (id == null || id.isEmpty() || pw == null || pw.isEmpty() || pw.length() % 4 != 0
                || !pw.matches("[0-9A-Fa-f]+")) {
            return null;
        }
        String hex = rc4Hex(rc4Hex(CIPHER_KEY, toHex(id)), pw);
        StringBuilder sb = new StringBuilder();
        for (int p = 0; p < hex.length(); p += 4) {
            sb.append((char) Integer.parseInt(hex.substring(p, p + 4), 16));
        }
        return sb.toString();
    }

    // ------------------------------------------------------------------ endpoints

    private String login(Map<String, List<String>> q, long now) {
        String id = param(q, "id");
        Account a = id == null ? null : accounts.get(id);
        String password = decodePassword(id, param(q, "pw"));
        if (a == null || password == null || !password.equals(a.spec.password())) {
            return error("L00001", "The login ID or password is incorrect.");
        }
        String key = newKey();
        sessions.put(key, new Session(a, now));
        userVersion++;
        return ok().line(a.spec.name()).line(escape(loginNote)).line(key).line(a.spec.currency()).line(2)
                .line(a.spec.accountType()).text();
    }

    private String logout(Map<String, List<String>> q) {
        List<String> ks = q.get("key");
        if (ks != null) {
            for (String k : ks) {
                sessions.remove(k);
            }
        }
        return ok().text();
    }

    private String getCom() {
        Reply r = ok().line(PAIRS.size());
        for (int i = 0; i < PAIRS.size(); i++) {
            Pair p = PAIRS.get(i);
            r.line(p.code(), p.name(), p.digits(), i + 1);
        }
        return r.text();
    }

    private String getSysSettings() {
        return ok().line(masterVersion).line(money(MIN_AMOUNT)).line(0).line(money(MAX_ORDER)).line(0)
                .line(MAX_POSITIONS).line(money(MAX_OPEN_TOTAL)).line(0).line(money(MAX_PER_PRODUCT))
                .line(0).line(0).line(0).line(0).line(0).line(ENDED_PRODUCT_HOLD_SECONDS).line(0).text();
    }

    private String getSysStatus(long now) {
        return ok().line(masterVersion).line(d8(now)).line(1).line(1).line(1).line(0).text();
    }

    private String getText(Map<String, List<String>> q) {
        Set<String> wanted = codes(param(q, "textid"));
        List<String> rows = new ArrayList<>();
        for (Map.Entry<String, String> e : TEXTS.entrySet()) {
            if (wanted.isEmpty() || wanted.contains(e.getKey())) {
                rows.add(e.getKey() + "," + escape(e.getValue()));
            }
        }
        Reply r = ok().line(rows.size());
        rows.forEach(r::line);
        return r.text();
    }

    /** The products on offer: for every line and pair the running period and the next one. */
    private List<long[]> products(long now) {
        List<long[]> list = new ArrayList<>();
        for (int l = 0; l < LINES.size(); l++) {
            long period = LINES.get(l).periodMs();
            long cur = now / period * period;
            for (int p = 0; p < PAIRS.size(); p++) {
                if (offered != null && !offered.contains(PAIRS.get(p).code())) {
                    continue;
                }
                list.add(new long[] {p, l, cur});
                list.add(new long[] {p, l, cur + period});
            }
        }
        list.sort(Comparator.<long[]>comparingLong(x -> x[2] + LINES.get((int) x[1]).periodMs())
                .thenComparingLong(x -> x[1]).thenComparingLong(x -> x[0]));
        return list;
    }

    private String getProduct(Map<String, List<String>> q, long now) {
        List<long[]> list = products(now);
        list = list.subList(Math.min(startIndex(q), list.size()), list.size());
        Reply r = ok().line(masterVersion).line(d17(now)).line(list.size());
        for (long[] x : list) {
            int p = (int) x[0];
            Line line = LINES.get((int) x[1]);
            long start = x[2];
            long end = start + line.periodMs();
            r.line(productId(p, (int) x[1], start), PAIRS.get(p).code(), line.optype(), d17(start), d17(end),
                    d17(end - line.deadlineSec() * 1000L), line.payout(), SPREAD, 0, 0, line.minutes(), 0,
                    money(MIN_AMOUNT), money(MAX_ORDER));
        }
        return r.text();
    }

    private String getNewTick(Map<String, List<String>> q, long now) {
        newTicks++;
        long nowSec = now / 1000;
        long from = parseLong(param(q, "from"), -1);
        long lo;   // first seq sent
        if (from < 0 || from >= nowSec) {
            lo = from < 0 ? nowSec : from + 1;
        } else {
            lo = Math.max(from + 1, nowSec - NEW_TICK_CAP + 1);
        }
        lo = Math.max(lo, anchorSec);
        int perPair = (int) Math.max(0, nowSec - lo + 1);
        int open = 0;
        long next = Long.MAX_VALUE;
        for (Line line : LINES) {
            long period = line.periodMs();
            open += offered == null ? PAIRS.size() : offered.size();
            next = Math.min(next, now / period * period + period);
        }
        Reply r = ok().line(nowSec, perPair * PAIRS.size(), masterVersion, userVersion, d17(now), open, d17(next))
                .line(PAIRS.size());
        for (int i = 0; i < PAIRS.size(); i++) {
            Pair p = PAIRS.get(i);
            r.line(p.code()).line(perPair);
            for (long s = nowSec; s >= lo; s--) {
                r.line(s, d17(s * 1000), fmtRate(rate(i, s), p.digits()));
            }
        }
        return r.text();
    }

    private String getTick(Map<String, List<String>> q, long now) {
        int pair = pairIndex(param(q, "comcode"));
        if (pair < 0) {
            return error("R00001", "Unknown currency pair.");
        }
        long nowSec = now / 1000;
        long fromMs = parseTime(param(q, "fromtime"));
        long fromSec = fromMs < 0 ? nowSec - 600 : (fromMs + 999) / 1000;
        fromSec = Math.max(fromSec, anchorSec);
        // toseq pages backwards (ticks older than it). The first call carries the client's latest
        // known seq (or nothing): a value within the newest page means "from the newest tick".
        long toSeq = parseLong(param(q, "toseq"), -1);
        long hi = toSeq > fromSec && toSeq <= nowSec - TICK_PAGE + 1 ? toSeq - 1 : nowSec;
        long lo = Math.max(fromSec, hi - TICK_PAGE + 1);
        int n = (int) Math.max(0, hi - lo + 1);
        boolean more = n > 0 && lo > fromSec;
        Pair p = PAIRS.get(pair);
        Reply r = ok().line(p.code(), n, more ? 1 : 0).line(n);
        for (long s = hi; s >= lo; s--) {
            r.line(s, d17(s * 1000), fmtRate(rate(pair, s), p.digits()));
        }
        return r.text();
    }

    private String getAccount(Account a) {
        return ok().line(userVersion).line(money(a.balance)).line(0).line(a.spec.id()).line(a.spec.currency()).text();
    }

    private String getCalcParam() {
        Reply r = ok().line(masterVersion).line(PAIRS.size());
        for (Pair p : PAIRS) {
            r.line(p.code(), p.domesticRate(), p.foreignRate());
        }
        return r.text();
    }

    private String inputTrade(Account a, Map<String, List<String>> q, long now) {
        long[] prod = parseProductId(param(q, "product"));
        String type = param(q, "type");
        long amount = parseMoney(param(q, "amount"));
        if (prod == null || !("01".equals(type) || "02".equals(type)) || amount <= 0) {
            return error("T00001", "The order is incomplete or invalid.");
        }
        int pair = (int) prod[0];
        Line line = LINES.get((int) prod[1]);
        long start = prod[2];
        long end = start + line.periodMs();
        if (now < start) {
            return error("T00002", "This product is not open for purchase yet.");
        }
        if (now >= end - line.deadlineSec() * 1000L) {
            return error("T00002", "The purchase period for this product has ended.");
        }
        if (amount < MIN_AMOUNT) {
            return error("T00003", "The amount is below the minimum of " + money(MIN_AMOUNT) + ".");
        }
        if (amount > MAX_ORDER) {
            return error("T00003", "The amount is above the maximum of " + money(MAX_ORDER) + " per order.");
        }
        String productId = productId(pair, (int) prod[1], start);
        int open = 0;
        long openTotal = 0;
        long productTotal = 0;
        for (Trade t : a.trades) {
            if (t.status.equals("02")) {
                open++;
                openTotal += t.amount;
                if (productId(t.pair, t.line, t.start).equals(productId)) {
                    productTotal += t.amount;
                }
            }
        }
        if (open >= MAX_POSITIONS) {
            return error("T00006", "You already hold the maximum of " + MAX_POSITIONS + " positions.");
        }
        if (openTotal + amount > MAX_OPEN_TOTAL || productTotal + amount > MAX_PER_PRODUCT) {
            return error("T00006", "The order exceeds the limit on open amounts.");
        }
        if (amount > a.balance) {
            return error("T00004", "Your balance is not sufficient for this order.");
        }
        Double entry = quotedRate(pair, q, now);
        if (entry == null) {
            return error("T00005", "The rate has changed. Please try again.");
        }
        Trade t = new Trade();
        t.seq = nextTradeSeq++;
        t.pair = pair;
        t.line = (int) prod[1];
        t.start = start;
        t.end = end;
        t.closeLimit = end - line.closeLimitSec() * 1000L;
        t.direction = type;
        t.amount = amount;
        t.entryRate = entry;
        t.orderTime = now;
        t.updated = now;
        a.trades.add(t);
        a.balance -= amount;
        a.cash.add(new Cash(nextCashId++, now, "03", -amount));
        userVersion++;
        return ok().line(t.seq).line(fmtRate(entry, PAIRS.get(pair).digits())).text();
    }

    /**
     * The rate of the tick the client quotes (rateseq, rate): it must be a recent tick of the pair and
     * the rate must be that tick's. Null otherwise.
     */
    private Double quotedRate(int pair, Map<String, List<String>> q, long now) {
        long seq = parseLong(param(q, "rateseq"), -1);
        long nowSec = now / 1000;
        if (seq < anchorSec || seq > nowSec || nowSec - seq > TICK_MAX_AGE_SECONDS) {
            return null;
        }
        double tick = rate(pair, seq);
        try {
            double quoted = Double.parseDouble(param(q, "rate"));
            int digits = PAIRS.get(pair).digits();
            return points(quoted, digits) == points(tick, digits) ? tick : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    private String getTradeNow(Account a) {
        List<Trade> open = new ArrayList<>();
        for (Trade t : a.trades) {
            if (t.status.equals("02")) {
                open.add(t);
            }
        }
        Reply r = ok().line(userVersion).line(open.size());
        for (Trade t : open) {
            r.line(tradeRow(t));
        }
        return r.text();
    }

    /**
     * One row for both the positions list and the trade history (25 fields):
     * 0 position id, 1 order date 8d, 2 product id, 3 pair, 4 option type, 5 payout ratio (profit per
     * unit on a win), 6 early-close fee ratio, 7 volatility, 8 minimum hold seconds before closing,
     * 9 close tolerance, 10-11 0, 12 judgement time, 13 settle time (open: close limit time), 14 order
     * time, 15 direction (01 high, 02 low), 16 amount, 17 0, 18 entry rate, 19 status (02 open, 10 won,
     * 12 lost, 13 tie, 11 closed early), 20 last update, 21 judgement/close rate (open: 0), 22 balance
     * after settling (open: 0), 23 payout, 24 profit/loss.
     */
    private static String tradeRow(Trade t) {
        Pair p = PAIRS.get(t.pair);
        Line line = LINES.get(t.line);
        boolean settled = !t.status.equals("02");
        String payoutRatio = new java.math.BigDecimal(line.payout()).subtract(java.math.BigDecimal.ONE).toPlainString();
        return String.join(",",
                String.valueOf(t.seq), d8(t.orderTime), productId(t.pair, t.line, t.start), p.code(), line.optype(),
                payoutRatio, EARLY_CLOSE_FEE, String.format(Locale.US, "%.4f", volatility(p)),
                String.valueOf(CLOSE_DELAY_SECONDS), String.valueOf(CLOSE_TOLERANCE), "0", "0",
                d17(t.end), d17(settled ? t.settledAt : t.closeLimit), d17(t.orderTime), t.direction, money(t.amount),
                "0", fmtRate(t.entryRate, p.digits()), t.status, d17(t.updated),
                settled ? fmtRate(t.closeRate, p.digits()) : "0", settled ? money(t.balanceAfter) : "0",
                money(settled ? t.payout : 0), money(settled ? t.payout - t.amount : 0));
    }

    private void settleAtExpiry(Account a, Trade t) {
        Pair p = PAIRS.get(t.pair);
        double judge = rate(t.pair, t.end / 1000);
        long j = points(judge, p.digits());
        long e = points(t.entryRate, p.digits());
        long payout;
        if (j == e) {
            t.status = "13";
            payout = t.amount;
        } else if (("01".equals(t.direction) && j > e) || ("02".equals(t.direction) && j < e)) {
            t.status = "10";
            payout = new java.math.BigDecimal(LINES.get(t.line).payout()).multiply(java.math.BigDecimal.valueOf(t.amount))
                    .setScale(0, java.math.RoundingMode.DOWN).longValueExact();
        } else {
            t.status = "12";
            payout = 0;
        }
        t.closeRate = judge;
        t.payout = payout;
        t.settledAt = t.end;
        t.updated = t.end;
        a.balance += payout;
        t.balanceAfter = a.balance;
        a.cash.add(new Cash(nextCashId++, t.end, payout > 0 ? "05" : "06", payout));
    }

    private String abandTrade(Account a, Map<String, List<String>> q, long now) {
        long seq = parseLong(param(q, "seq"), -1);
        Trade t = null;
        for (Trade x : a.trades) {
            if (x.seq == seq) {
                t = x;
            }
        }
        if (t == null || !t.status.equals("02")) {
            return "T00011,The position was not found or is already settled.";
        }
        if (now - t.orderTime < CLOSE_DELAY_SECONDS * 1000L) {
            return "T00012,The position cannot be closed yet. Please wait a few seconds.";
        }
        if (now > t.closeLimit) {
            return "T00012,The time for closing this position early has passed.";
        }
        Double level = quotedRate(t.pair, q, now);
        if (level == null) {
            return "T00005,The rate has changed. Please try again.";
        }
        Pair p = PAIRS.get(t.pair);
        if (CLOSE_TOLERANCE > 0) {
            double unit = p.code().contains("JPY") ? 0.001 : 0.00001;
            if (Math.abs(level - t.entryRate) <= CLOSE_TOLERANCE * unit) {
                return "T00012,The rate is too close to the entry rate to close now.";
            }
        }
        long value = Math.round(closeValue(t, level, now) * 100);
        t.status = "11";
        t.closeRate = level;
        t.payout = value;
        t.settledAt = now;
        t.updated = now;
        a.balance += value;
        t.balanceAfter = a.balance;
        a.cash.add(new Cash(nextCashId++, now, "04", value));
        userVersion++;
        return ",OK\n";
    }

    /** The value of an open position at a rate, by the pricing the client shows (FinanceUtils.netOptionValue). */
    private static double closeValue(Trade t, double level, long now) {
        Pair p = PAIRS.get(t.pair);
        double amount = t.amount / 100.0;
        double total = Double.parseDouble(LINES.get(t.line).payout());
        double fee = Double.parseDouble(EARLY_CLOSE_FEE);
        double rd = Double.parseDouble(p.domesticRate());
        double rf = Double.parseDouble(p.foreignRate());
        double vol = volatility(p);
        double years = (t.end - now) / 1000.0 / 60 / 60 / 24 / 250;
        double premium;
        if (years <= 0) {
            long l = points(level, p.digits());
            long e = points(t.entryRate, p.digits());
            boolean win = ("01".equals(t.direction) && l > e) || ("02".equals(t.direction) && l < e);
            premium = l == e ? amount : win ? amount * total : 0;
        } else {
            double d1 = (Math.log(level / t.entryRate) + (rf - vol * vol / 2) * years) / (vol * Math.sqrt(years));
            double discount = Math.exp(-rd * years);
            double prob = "01".equals(t.direction) ? normalCdf(d1) : normalCdf(-d1);
            premium = amount * total * discount * prob;
        }
        return Math.max(premium * (1 - fee), 0);
    }

    private static double normalCdf(double x) {
        // Abramowitz and Stegun 26.2.17
        double t = 1 / (1 + 0.2316419 * Math.abs(x));
        double poly = t * (0.319381530 + t * (-0.356563782 + t * (1.781477937 + t * (-1.821255978 + t * 1.330274429))));
        double tail = Math.exp(-x * x / 2) / Math.sqrt(2 * Math.PI) * poly;
        return x >= 0 ? 1 - tail : tail;
    }

    private String getTrades(Account a, Map<String, List<String>> q) {
        long seq = parseLong(param(q, "seq"), -1);
        String comcode = param(q, "comcode");
        String productCode = param(q, "productcode");
        String optype = param(q, "optype");
        String direction = param(q, "tradetype");
        Set<String> statuses = codes(param(q, "tradestatus"));
        long[] range = dayRange(param(q, "sysdatefrom"), param(q, "sysdateto"));
        List<Trade> rows = new ArrayList<>();
        for (Trade t : a.trades) {
            String pid = productId(t.pair, t.line, t.start);
            String pair = PAIRS.get(t.pair).code();
            if ((seq < 0 || t.seq == seq)
                    && (isBlank(comcode) || comcode.equalsIgnoreCase(pair) || comcode.equalsIgnoreCase(pid))
                    && (isBlank(productCode) || productCode.equalsIgnoreCase(pair) || productCode.equalsIgnoreCase(pid))
                    && (isBlank(optype) || optype.equals(LINES.get(t.line).optype()))
                    && (isBlank(direction) || direction.equals(t.direction))
                    && (statuses.isEmpty() || statuses.contains(t.status))
                    && t.orderTime >= range[0] && t.orderTime < range[1]) {
                rows.add(t);
            }
        }
        rows.sort(Comparator.comparingLong((Trade t) -> t.orderTime).thenComparingLong(t -> t.seq).reversed());
        int from = Math.min(startIndex(q), rows.size());
        int to = Math.min(from + pageSize(q), rows.size());
        Reply r = ok().line(rows.size() - to, rows.size()).line(to - from);
        for (Trade t : rows.subList(from, to)) {
            r.line(tradeRow(t));
        }
        return r.text();
    }

    private String getRateHistory(Map<String, List<String>> q, long now) {
        int pairFilter = isBlank(param(q, "comcode")) ? -1 : pairIndex(param(q, "comcode"));
        if (pairFilter == -1 && !isBlank(param(q, "comcode"))) {
            return error("R00001", "Unknown currency pair.");
        }
        String optype = param(q, "optype");
        String from = param(q, "from");
        String to = param(q, "to");
        if (isBlank(from) && isBlank(to)) {
            from = d8(now);
        }
        long[] range = dayRange(from, to);
        long lo = Math.max(range[0], anchorSec * 1000);
        long hi = Math.min(range[1], now + 1);
        List<long[]> rows = new ArrayList<>();   // {pair, line, start, end}
        for (int l = 0; l < LINES.size(); l++) {
            Line line = LINES.get(l);
            if (!isBlank(optype) && !optype.equals(line.optype())) {
                continue;
            }
            long period = line.periodMs();
            for (long end = (hi - 1) / period * period; end >= lo && end - period >= anchorSec * 1000; end -= period) {
                for (int p = 0; p < PAIRS.size(); p++) {
                    if (pairFilter < 0 || pairFilter == p) {
                        rows.add(new long[] {p, l, end - period, end});
                    }
                }
            }
        }
        rows.sort(Comparator.<long[]>comparingLong(x -> x[3]).thenComparingLong(x -> -x[1]).thenComparingLong(x -> -x[0]).reversed());
        int start = Math.min(startIndex(q), rows.size());
        int stop = Math.min(start + pageSize(q), rows.size());
        Reply r = ok().line(rows.size() - stop).line(stop - start);
        for (long[] x : rows.subList(start, stop)) {
            int p = (int) x[0];
            Line line = LINES.get((int) x[1]);
            r.line(productId(p, (int) x[1], x[2]), PAIRS.get(p).code(), line.optype(), d17(x[2]),
                    fmtRate(rate(p, x[3] / 1000), PAIRS.get(p).digits()), line.minutes(), d17(x[3]), 1);
        }
        return r.text();
    }

    private String getCash(Account a, Map<String, List<String>> q) {
        Set<String> types = codes(param(q, "cashtype"));
        long seq = parseLong(param(q, "seq"), -1);
        long[] range = dayRange(param(q, "sysdatefrom"), param(q, "sysdateto"));
        List<Cash> rows = new ArrayList<>();
        for (Cash c : a.cash) {
            if ((types.isEmpty() || types.contains(c.type())) && (seq < 0 || c.id() == seq)
                    && c.time() >= range[0] && c.time() < range[1]) {
                rows.add(c);
            }
        }
        rows.sort(Comparator.comparingLong(Cash::time).thenComparingLong(Cash::id).reversed());
        int from = Math.min(startIndex(q), rows.size());
        int to = Math.min(from + pageSize(q), rows.size());
        Reply r = ok().line(rows.size() - to).line(to - from);
        for (Cash c : rows.subList(from, to)) {
            r.line(c.id(), d8(c.time()), d17(c.time()), c.type(), money(c.amount()), 1);
        }
        return r.text();
    }

    private String getAuthToken() {
        return ok().line(newKey()).text();
    }

    private static boolean isBlank(String s) {
        return s == null || s.isBlank();
    }
}
