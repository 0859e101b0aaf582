package com.pritania.stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.io.Reader;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Random;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.UUID;
import java.util.stream.Collectors;

import static java.nio.charset.StandardCharsets.UTF_8;

/**
 * The stand-in backend's state and routes (see StubServer). Every route answers in the wrapper its caller parses:
 * Result {resultCode, resultMsg, resultBody}, the code/message/data shape (DataResult, QuestionBean, CardBean, SnapUpBean),
 * or a bare body. Success is code 1, a refusal code 0 with the message the app shows, a missing or unknown token -1 with
 * "token失效" (TokenInterceptor logs in again on it).
 */
final class Backend {
    static final String MALFORMED = "\u0000malformed";
    private static final int RESULT = 1, CODE = 2, BARE = 3, NONE = 0, OPTIONAL = 1, USER = 2;
    private static final long HOUR = 3_600_000L;

    interface Handler {
        Object run(Req q);
    }

    private record Route(int kind, int auth, Handler handler) {
    }

    static final class Refuse extends RuntimeException {
        final int code;

        Refuse(int code, String msg) {
            super(msg);
            this.code = code;
        }

        Refuse(String msg) {
            this(0, msg);
        }
    }

    /** One request: merged query/body parameters and the user its token names (or null). */
    record Req(Map<String, String> params, User user) {
        String param(String... keys) {
            for (String k : keys) {
                String v = params.get(k);
                if (v != null && !v.trim().isEmpty()) {
                    return v.trim();
                }
            }
            return null;
        }

        String need(String... keys) {
            String v = param(keys);
            refuseIf(v == null, "缺少参数" + keys[0]);
            return v;
        }

        int intParam(String... keys) {
            return (int) doubleParam(keys);
        }

        int intParam(int def, String... keys) {
            return param(keys) == null ? def : intParam(keys);
        }

        double doubleParam(String... keys) {
            try {
                double v = Double.parseDouble(need(keys));
                if (Double.isNaN(v) || Double.isInfinite(v)) {
                    throw new NumberFormatException();
                }
                return v;
            } catch (NumberFormatException e) {
                throw new Refuse("参数错误: " + keys[0]);
            }
        }

        <T> List<T> page(List<T> all) {
            int page = intParam(1, "page"), size = intParam(20, "pageSize", "size");
            refuseIf(page < 1 || size < 1, "参数错误: page");
            int from = Math.min(all.size(), (page - 1) * size);
            return new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
        }
    }

    static final class User {
        final int uid;
        final String key;
        String name, img, phone = "";
        double score;
        int active, invited, skins;
        User inviter;
        LocalDate gaveUp, fragmentDay;
        final TreeSet<LocalDate> signs = new TreeSet<>();
        final Map<Integer, Integer> frags = new TreeMap<>();
        final Set<String> codes = new HashSet<>();
        final List<Entry> records = new ArrayList<>();

        User(int uid, String key) {
            this.uid = uid;
            this.key = key;
        }
    }

    /** A ranking session ("垒楼") for one product or fragment prize; its entries are the users' exchange records and bots. */
    static final class Session {
        int id, type, ref, num;
        String name, img;
        long end;
        final List<Entry> entries = new ArrayList<>();
    }

    static final class Entry {
        int id, count, take, limit, card;
        long period = -1, time;
        Session session;
        User user;
        String name, img, account;
        double spent, comp;
        boolean cardUsed, received, compTaken;
        final Set<Integer> helpers = new HashSet<>();
    }

    static final class Draw {
        Map<String, Object> config;
        long end;
        final List<Part> parts = new ArrayList<>();
        List<Part> first, second;
        final Map<Integer, List<User>> helps = new HashMap<>();
    }

    record Part(User user, String name, String img, long time) {
    }

    static final class Bargain {
        String code;
        User owner;
        Map<String, Object> act;
        final List<User> helpers = new ArrayList<>();
    }

    private static final Map<String, Route> ROUTES = new HashMap<>();
    private static final Map<String, Object> CAT = load();
    private static final Map<String, Object> CFG = asMap(CAT.get("config")), RANK = asMap(CFG.get("ranking")), FLASH = asMap(CFG.get("flashSale"));

    private static long offset, base;
    private static int seq;
    private static Random rnd;
    private static final Map<String, User> users = new HashMap<>(), tokens = new HashMap<>();
    private static final Map<Integer, User> byUid = new HashMap<>();
    private static final Map<String, Session> sessions = new HashMap<>();
    private static final Map<String, Integer> sessionNums = new HashMap<>(), reads = new HashMap<>();
    private static final Map<Integer, Entry> entries = new HashMap<>();
    private static final Map<Integer, Draw> draws = new LinkedHashMap<>();
    private static final Map<Integer, Map<Integer, Integer>> tickets = new HashMap<>();
    private static final Map<String, Bargain> bargains = new LinkedHashMap<>();

    static {
        reset();
        // app start, login, config
        route("config/show_ad", CODE, NONE, q -> m("open", CFG.get("openAd"), "keep_alive", CFG.get("keepAlive"), "video_count", 0, "random_count", 0, "cpm", 0));
        route("app/appLogin", RESULT, NONE, Backend::login);
        route("app/updateTelephone", RESULT, USER, q -> {
            String phone = q.need("telephone");
            refuseIf(!phone.matches("1\\d{10}"), "请输入正确的手机号码");
            q.user.phone = phone;
            return m("telephone", phone);
        });
        route("news/add_read_count", RESULT, NONE, q -> m("id", q.need("id"), "readCount", reads.merge(q.need("id"), 1, Integer::sum)));
        route("feedback/feedback", BARE, NONE, q -> {
            String advise = q.param("advise"), contact = q.param("qq");
            refuseIf(advise == null || contact == null, advise == null ? "请输入反馈内容" : "请输入联系QQ");
            return m("code", 1, "message", "反馈成功");
        });
        route("pack.json", BARE, NONE, q -> CAT.get("pack"));
        // score, activity and exchange codes
        route("app/getIntegralInfo", RESULT, USER, q -> m("integral", round(q.user.score), "allScore", round(q.user.score), "rewardScore", 0,
                "active", q.user.active, "telephone", q.user.phone, "name", q.user.name, "imgUrl", q.user.img, "uid", q.user.uid));
        route("app/takeIntegral", RESULT, USER, q -> {
            double s = q.doubleParam("score");
            refuseIf(s < 0 || s > 100_000, "参数错误: score");
            q.user.score += s;
            return scoreBean(q.user, s, null);
        });
        route("app/reduceIntegral", RESULT, USER, q -> {
            double s = q.doubleParam("score");
            refuseIf(s <= 0, "参数错误: score");
            refuseIf(q.user.score < s, "迷你点不足");
            q.user.score -= s;
            return scoreBean(q.user, s, null);
        });
        route("app/getCardList", RESULT, USER, q -> m("list", cat("codes").stream().filter(c -> Boolean.TRUE.equals(c.get("free")))
                .map(c -> m("cardNum", c.get("code"), "show", false, "hasExchange", q.user.codes.contains(c.get("code")), "type", c.get("type"), "amount", c.get("amount")))
                .collect(Collectors.toList())));
        route("app/exchangeCardNum", RESULT, USER, Backend::redeem);
        // sign-in and fragments
        route("app/getSigns", RESULT, USER, Backend::signs);
        route("app/sign", RESULT, USER, q -> {
            LocalDate t = today();
            refuseIf(q.user.signs.contains(t), "今天已经签到过了哦~");
            int day = streak(q.user, t.minusDays(1)) % 7;
            q.user.signs.add(t);
            return reward(q.user, day);
        });
        route("app/supSign", RESULT, USER, q -> {
            int k = supDays(q.user);
            q.user.signs.add(today().minusDays(1));
            return reward(q.user, k);
        });
        route("app/giveUpSupSign", RESULT, USER, q -> {
            supDays(q.user);
            q.user.gaveUp = today().minusDays(1);
            return "success";
        });
        route("app/getFragmentList", RESULT, USER, q -> m("list", cat("fragments").stream().filter(f -> frags(q.user, f) > 0)
                .map(f -> with(f, "count", frags(q.user, f))).collect(Collectors.toList())));
        route("app/takeFragment", RESULT, USER, q -> {
            refuseIf(today().equals(q.user.fragmentDay), "今天已经领取过碎片了，明天再来吧~");
            q.user.fragmentDay = today();
            Map<String, Object> f = pick(cat("fragments"));
            q.user.frags.merge(num(f, "fragmentId"), 1, Integer::sum);
            return with(f, "num", 1);
        });
        route("app/toRanking", RESULT, USER, q -> {
            Map<String, Object> f = find(cat("fragments"), "fragmentId", q.intParam("fragmentId"), "碎片不存在");
            String account = q.need("account");
            int n = q.intParam(1, "num"), need = num(f, "amount") * n, have = frags(q.user, f);
            refuseIf(n < 1, "参数错误: num");
            refuseIf(have < need, "碎片不足，集齐" + need + "个才能合成哦~");
            q.user.frags.put(num(f, "fragmentId"), have - need);
            join(q.user, 2, num(f, "fragmentId"), (String) f.get("prize"), (String) f.get("img"), need).account = account;
            return "success";
        });
        // welfare products, search, exchange, showcase
        route("app/getIntegralType", RESULT, NONE, q -> m("list", CAT.get("productTypes")));
        route("app/getIntegralActivities", RESULT, NONE, q -> m("list", q.page(products(q.intParam(0, "id"), null))));
        route("app/getActivityById", CODE, NONE, q -> products(0, q.need("keyword")));
        route("app/new_exchange", RESULT, USER, Backend::exchange);
        route("app/getPraisies", RESULT, NONE, q -> {
            List<Object> all = new ArrayList<>();
            entries.values().stream().filter(e -> e.user != null && e.received && position(e) <= num(RANK, "winners"))
                    .sorted(Comparator.comparingInt((Entry e) -> e.id).reversed())
                    .forEach(e -> all.add(m("name", e.name, "imgUrl", e.img, "productName", e.session.name, "img", e.session.img, "content", "排名第" + position(e) + "，奖品已到账！")));
            all.addAll(cat("praises"));
            return m("list", q.page(all));
        });
        // exchange records and ranking sessions
        route("user_exchange/getExchangeList", RESULT, USER, q -> m("list", q.user.records.stream()
                .filter(e -> q.param("type") == null || e.session.type == q.intParam("type")).map(Backend::record).collect(Collectors.toList())));
        route("user_exchange/getExchangeById", RESULT, USER, q -> rankBean(mine(q)));
        route("user_exchange/addJump", RESULT, USER, q -> {
            Entry e = open(q);
            refuseIf(e.limit >= num(RANK, "buyLimit"), "本轮兑换次数已用完，请等待下一轮~");
            e.limit++;
            e.take++;
            return rankBean(e);
        });
        route("user_exchange/jumpRanking", RESULT, USER, q -> {
            Entry e = open(q);
            refuseIf(e.take <= 0, "本轮剩余次数不足");
            e.take--;
            e.count++;
            return rankBean(e);
        });
        route("user_exchange/getSprintCard", RESULT, USER, q -> {
            Entry e = mine(q);
            return e.cardUsed || now() >= e.session.end ? null : m("sprintCard", m("id", e.card, "queueId", e.session.id));
        });
        route("user_exchange/useSprintCard", RESULT, USER, q -> {
            Entry e = open(q);
            refuseIf(e.session.end - now() < 24 * HOUR, "最后24小时不能使用冲刺卡哦~");
            refuseIf(e.cardUsed || q.intParam("cardId") != e.card, "冲刺卡不可用");
            e.cardUsed = true;
            e.count += num(RANK, "sprintMin") + rnd.nextInt(num(RANK, "sprintMax") - num(RANK, "sprintMin") + 1);
            return rankBean(e);
        });
        route("user_exchange/receive", RESULT, USER, Backend::receive);
        route("user_exchange/hasOldRecord", RESULT, USER, q -> m("hasOldRecord", q.user.records.stream().anyMatch(Backend::compDue)));
        route("user_exchange/getOlderExChangeList", RESULT, USER, q -> m("list", q.user.records.stream().filter(e -> e.received && e.comp > 0)
                .map(e -> with(record(e), "status", compDue(e) ? 1 : 2, "getIntegral", (int) e.comp)).collect(Collectors.toList())));
        route("user_exchange/receiveOld", RESULT, USER, q -> {
            Entry e = mine(q);
            refuseIf(!compDue(e), "本次补偿已发放");
            e.compTaken = true;
            q.user.score += e.comp;
            return m("getIntegral", (int) e.comp, "integral", round(q.user.score));
        });
        route("user_exchange/getHelpInfo", RESULT, OPTIONAL, q -> {
            Entry e = helped(q);
            return m("id", e.id, "name", e.name, "imgUrl", e.img, "productName", e.session.name);
        });
        route("user_exchange/friendHelp", RESULT, USER, q -> {
            Entry e = helped(q);
            refuseIf(e.user == q.user, "不可以自己给自己助力哦");
            refuseIf(now() >= e.session.end, "本场次已结束");
            refuseIf(!e.helpers.add(q.user.uid), "您已经为他助力过了哦~");
            e.count++;
            e.user.invited++;
            return "success";
        });
        // lucky draws
        route("app/getDrawType", RESULT, NONE, q -> m("list", CAT.get("drawTypes")));
        route("app/getDrawInfoListByType", RESULT, OPTIONAL, q -> {
            int t = q.intParam(0, "type", "typeId", "id");
            return m("list", q.page(draws.values().stream().peek(Backend::settle)
                    .filter(d -> d.first == null && (t == 0 || num(d.config, "type") == t)).map(Backend::summary).collect(Collectors.toList())));
        });
        route("app/getDrawInfo", RESULT, USER, q -> drawInfo(draw(q), q.user));
        route("app/takeDraw", RESULT, USER, q -> {
            Draw d = draw(q);
            refuseIf(d.first != null, "本期抽奖已结束");
            refuseIf(mine(d, q.user) >= limit(d, q.user), "您已参与过本期抽奖，邀请好友助力可增加抽奖次数~");
            d.parts.add(new Part(q.user, q.user.name, q.user.img, now()));
            return drawInfo(d, q.user);
        });
        route("app/getPartakeList", RESULT, OPTIONAL, q -> {
            List<Part> parts = new ArrayList<>(draw(q).parts);
            Collections.reverse(parts);
            return m("list", heads(q.page(parts)), "total", parts.size());
        });
        route("app/getDrawUsers", RESULT, OPTIONAL, q -> {
            List<Part> parts = draw(q).parts;
            return m("count", parts.size(), "list", heads(parts.subList(Math.max(0, parts.size() - 10), parts.size())));
        });
        route("app/getDrawedList", RESULT, USER, q -> {
            int t = q.intParam(1, "type");
            return m("list", q.page(draws.values().stream().peek(Backend::settle)
                    .filter(d -> t == 3 ? d.first != null : mine(d, q.user) > 0 && (t != 2 || win(d, q.user) > 0))
                    .map(d -> with(summary(d), "drawId", num(d.config, "id"), "itemType", d.first != null ? 1 : 2, "win", win(d, q.user), "takeCount", mine(d, q.user)))
                    .collect(Collectors.toList())));
        });
        route("app/getOutDrawInfo", RESULT, USER, q -> {
            Draw d = ended(q);
            Part f = d.first.isEmpty() ? new Part(null, "", "", 0) : d.first.get(0);
            return m("drawInfo", with(summary(d), "firstName", f.name, "firstImg", f.img), "win", win(d, q.user),
                    "firstList", heads(d.first), "secondNum", d.second.size());
        });
        route("app/getWinListByDrawId", RESULT, OPTIONAL, q -> {
            Draw d = ended(q);
            return m("list", heads(d.second), "firstList", heads(d.first));
        });
        route("app/getWinList", RESULT, NONE, q -> {
            List<Object> list = new ArrayList<>();
            draws.values().stream().peek(Backend::settle).filter(d -> d.first != null).forEach(d -> d.first.forEach(
                    p -> list.add(m("name", p.name, "imgUrl", p.img, "prize", d.config.get("firstPrize"), "drawId", d.config.get("id")))));
            return m("list", q.page(list));
        });
        route("app/help", RESULT, USER, Backend::help);
        // bargains (砍价免费拿) and sharing
        route("app/getActivities", RESULT, OPTIONAL, q -> m("activities", cat("bargains").stream().map(a -> bargainView(a, q.user)).collect(Collectors.toList())));
        route("app/getShareCode", RESULT, USER, q -> {
            if (q.param("activityId") == null) {
                return m("shareCode", String.valueOf(q.user.uid), "helpCount", q.user.invited);
            }
            Map<String, Object> a = find(cat("bargains"), "id", q.intParam("activityId"), "活动不存在或已结束");
            String code = "K" + q.user.uid + "A" + a.get("id");
            Bargain b = bargains.computeIfAbsent(code, k -> new Bargain());
            b.code = code;
            b.owner = q.user;
            b.act = a;
            return bargainView(a, q.user);
        });
        route("app/getSharePeoples", RESULT, NONE, q -> {
            List<Object> users = new ArrayList<>();
            bargains.values().stream().filter(b -> b.helpers.size() >= num(b.act, "needPeople"))
                    .forEach(b -> users.add(m("name", b.owner.name, "goodsName", b.act.get("name"))));
            List<String> people = asList(CAT.get("people"));
            List<Map<String, Object>> acts = cat("bargains");
            for (int i = 0; i < Math.min(10, people.size()); i++) {
                users.add(m("name", people.get(i), "goodsName", acts.get(i % acts.size()).get("name")));
            }
            return m("users", users);
        });
        // flash sale
        route("snapUpNew/getNewDetails", CODE, OPTIONAL, Backend::flashDetails);
        route("snapUpNew/takeDrawNew", CODE, USER, Backend::flashTicket);
        route("snapUpNew/getNewBanner", CODE, NONE, q -> {
            long[] s = slots(1).get(0);
            return m("imgUrl", FLASH.get("banner"), "id", (int) (s[0] / 60_000), "countdown", (int) ((s[1] - now()) / 1000));
        });
        // quiz, card-collecting gift packages, clock-in skins (promisus / daka)
        route("question/get_pk_ques_by_type", CODE, NONE, q -> {
            List<Map<String, Object>> all = asList(asMap(CAT.get("questions")).get(q.need("type")));
            refuseIf(all == null, "题目类型错误");
            List<Map<String, Object>> list = new ArrayList<>(all);
            Collections.shuffle(list, new Random(Objects.hash(q.param("uid"), q.param("type"), today())));
            return m("question_list", list.subList(0, Math.min(5, list.size())));
        });
        route("card/get_cards", CODE, NONE, q -> CAT.get("cards"));
        route("daka/get_pifu", RESULT, OPTIONAL, q -> m("list", CAT.get("skins")));
    }

    private Backend() {
    }

    private static void route(String path, int kind, int auth, Handler handler) {
        ROUTES.put(path, new Route(kind, auth, handler));
    }

    /** The reply object for a route path (relative to the hosts), or null when no route has it. */
    static synchronized Object serve(String path, Map<String, String> params, String token) {
        Route rt = ROUTES.get(path);
        if (rt == null) {
            return null;
        }
        Object body = null;
        int code = 1;
        String msg = "success";
        try {
            User user = token == null ? null : tokens.get(token);
            refuseIf(params.containsKey(MALFORMED), "请求格式错误");
            if (rt.auth == USER && user == null) {
                throw new Refuse(-1, "token失效，请重新登录");
            }
            body = rt.handler.run(new Req(params, user));
        } catch (Refuse e) {
            code = e.code;
            msg = e.getMessage();
        }
        if (rt.kind == RESULT) {
            return m("resultCode", code, "resultMsg", msg, "resultBody", body);
        }
        return rt.kind == BARE && code == 1 ? body : m("code", code, "message", msg, "data", body);
    }

    static synchronized void reset() {
        offset = 0;
        base = System.currentTimeMillis();
        seq = 100;
        rnd = new Random(20240601L);
        users.clear();
        tokens.clear();
        byUid.clear();
        sessions.clear();
        sessionNums.clear();
        reads.clear();
        entries.clear();
        tickets.clear();
        bargains.clear();
        draws.clear();
        List<String> people = asList(CAT.get("people"));
        for (Map<String, Object> c : cat("draws")) {
            Draw d = new Draw();
            d.config = c;
            d.end = base + (long) (((Number) c.get("endHours")).doubleValue() * HOUR);
            for (int i = 0; i < num(c, "seedPeople"); i++) {
                String n = pick(people);
                d.parts.add(new Part(null, n, head(n), Math.min(d.end, base) - (i + 1) * 60_000L));
            }
            draws.put(num(c, "id"), d);
        }
    }

    static synchronized void shift(long millis) {
        offset += millis;
    }

    private static long now() {
        return System.currentTimeMillis() + offset;
    }

    private static LocalDate today() {
        return LocalDate.ofInstant(Instant.ofEpochMilli(now()), ZoneId.systemDefault());
    }

    // ---- login, score, codes

    private static Object login(Req q) {
        String key = q.need("wxId");
        int type = q.intParam(3, "type");
        refuseIf(type < 1 || type > 3, "登录类型错误");
        User u = users.get(key);
        if (u == null) {
            u = new User(users.size() + 10001, key);
            u.name = Objects.requireNonNullElse(q.param("name"), "用户" + u.uid);
            u.img = head(u.name);
            users.put(key, u);
            byUid.put(u.uid, u);
        }
        u.img = Objects.requireNonNullElse(q.param("imgUrl"), u.img);
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, u);
        return m("token", token, "name", u.name, "telephone", u.phone, "integral", round(u.score), "active", u.active, "uid", u.uid);
    }

    private static Map<String, Object> scoreBean(User u, double got, Integer type) {
        return m("type", type, "rewardScore", round(got), "allScore", round(u.score), "integral", round(u.score), "active", u.active);
    }

    /** An exchange code: type 1 gives score (allScore = new balance), type 2 gives activity (allScore = activity gained). */
    private static Object redeem(Req q) {
        String code = q.need("cardNum");
        Map<String, Object> c = cat("codes").stream().filter(x -> code.equalsIgnoreCase((String) x.get("code"))).findFirst()
                .orElseThrow(() -> new Refuse("兑换码不存在，请检查后重新输入"));
        refuseIf(!q.user.codes.add((String) c.get("code")), "该兑换码已经使用过了哦~");
        int amount = num(c, "amount");
        if (num(c, "type") == 1) {
            q.user.score += amount;
            return scoreBean(q.user, amount, 1);
        }
        q.user.active += amount;
        return with(scoreBean(q.user, amount, 2), "allScore", amount);
    }

    // ---- sign-in: days by date, one missed day (yesterday) may be made up unless given up

    private static int streak(User u, LocalDate end) {
        int n = 0;
        for (LocalDate d = end; u.signs.contains(d); d = d.minusDays(1)) {
            n++;
        }
        return n;
    }

    /** Days signed in the cycle before a missed yesterday that can still be made up; refuses when there is none. */
    private static int supDays(User u) {
        int k = supOpen(u);
        refuseIf(k == 0, "没有需要补签的日期");
        return k;
    }

    private static int supOpen(User u) {
        LocalDate t = today(), y = t.minusDays(1);
        return u.signs.contains(t) || u.signs.contains(y) || y.equals(u.gaveUp) ? 0 : streak(u, y.minusDays(1)) % 7;
    }

    private static Object signs(Req q) {
        LocalDate t = today();
        boolean signed = q.user.signs.contains(t);
        int k = supOpen(q.user);
        int sign = signed ? (streak(q.user, t) - 1) % 7 + 1 : k > 0 ? k : streak(q.user, t.minusDays(1)) % 7;
        return m("todaySign", signed, "sign", sign, "supSign", k > 0, "signDates", q.user.signs.stream().map(LocalDate::toString).collect(Collectors.toList()));
    }

    /** The reward of day index 0..6 (signRewards): score, activity and random fragments; integral is the new balance. */
    private static Object reward(User u, int day) {
        Map<String, Object> r = cat("signRewards").get(day);
        int act = num(r, "activity"), got = num(r, "integral");
        u.score += got;
        u.active += act;
        u.skins += num(r, "skin");
        Map<Map<String, Object>, Integer> won = new LinkedHashMap<>();
        for (int i = 0; i < num(r, "fragments"); i++) {
            won.merge(pick(cat("fragments")), 1, Integer::sum);
        }
        won.forEach((f, n) -> u.frags.merge(num(f, "fragmentId"), n, Integer::sum));
        List<Object> fr = won.entrySet().stream().map(e -> m("fragmentId", e.getKey().get("fragmentId"), "name", e.getKey().get("name"),
                "amount", String.valueOf(e.getValue()), "img", e.getKey().get("img"))).collect(Collectors.toList());
        return m("day", day + 1, "activity", act, "getIntegral", got, "integral", round(u.score), "active", u.active,
                "fragments", fr.isEmpty() ? null : fr);
    }

    private static int frags(User u, Map<String, Object> f) {
        return u.frags.getOrDefault(num(f, "fragmentId"), 0);
    }

    // ---- products and exchange

    private static List<Object> products(int type, String keyword) {
        return cat("products").stream().filter(p -> type == 0 || num(p, "typeId") == type)
                .filter(p -> keyword == null || ((String) p.get("name")).toLowerCase().contains(keyword.toLowerCase()))
                .collect(Collectors.toList());
    }

    /**
     * Spends the product's price (refused when the score, or the activity the request states, is short) and joins its
     * session; type 2 is the day-7 sign-in skin, free once per skin the user's sign-ins earned; type 3 is a clock-in
     * skin (its id from daka/get_pifu), free, in ranking sessions of its own.
     */
    private static Object exchange(Req q) {
        boolean signSkin = q.intParam(1, "type") == 2, clockInSkin = q.intParam(1, "type") == 3;
        Map<String, Object> p = clockInSkin ? find(cat("skins"), "id", q.intParam("id"), "皮肤不存在")
                : find(cat("products"), "pid", q.intParam("id"), "商品不存在或已下架");
        String account = q.need("account");
        double amount = signSkin || clockInSkin ? 0 : ((Number) p.get("amount")).doubleValue();
        if (signSkin) {
            refuseIf(q.user.skins <= 0, "还没有可领取的签到皮肤哦~");
            q.user.skins--;
        } else if (!clockInSkin) {
            refuseIf(q.param("active") != null && q.intParam("active") < num(CFG, "minActive"), "活跃度不足，需要" + num(CFG, "minActive") + "活跃度才能兑换哦~");
            refuseIf(q.user.score < amount, "迷你点不足");
        }
        q.user.score -= amount;
        Entry e = join(q.user, clockInSkin ? 3 : 1, q.intParam("id"), (String) p.get("name"), (String) p.get("img"), amount);
        e.account = account;
        return with(record(e), "integral", round(q.user.score), "orderNum", String.format("SO%d%06d", today().getYear(), e.id));
    }

    // ---- ranking sessions

    private static Entry join(User u, int type, int ref, String name, String img, double spent) {
        String key = type + ":" + ref;
        Session s = sessions.get(key);
        if (s == null || now() >= s.end) {
            s = new Session();
            s.id = ++seq;
            s.type = type;
            s.ref = ref;
            s.name = name;
            s.img = img;
            s.num = sessionNums.merge(key, 1, Integer::sum);
            s.end = now() + num(RANK, "hours") * HOUR;
            sessions.put(key, s);
            for (int i = 0; i < num(RANK, "bots"); i++) {
                String n = pick(asList(CAT.get("people")));
                entry(s, null, n, head(n)).count = 1 + rnd.nextInt(num(RANK, "botMaxCount"));
            }
        }
        Entry e = entry(s, u, u.name, u.img);
        e.time = now();
        e.spent = spent;
        e.card = ++seq;
        u.records.add(0, e);
        return e;
    }

    private static Entry entry(Session s, User u, String name, String img) {
        Entry e = new Entry();
        e.id = ++seq;
        e.session = s;
        e.user = u;
        e.name = name;
        e.img = img;
        s.entries.add(e);
        entries.put(e.id, e);
        return e;
    }

    private static List<Entry> ranked(Session s) {
        List<Entry> r = new ArrayList<>(s.entries);
        r.sort(Comparator.comparingInt((Entry e) -> -e.count).thenComparingInt(e -> e.id));
        return r;
    }

    private static int position(Entry e) {
        return ranked(e.session).indexOf(e) + 1;
    }

    /** Free floors (takeCount) and bought floors (limit) start again every period (00:00, 08:00, 16:00 by default). */
    private static void refresh(Entry e) {
        long t = now(), p = Math.floorDiv(t + ZoneId.systemDefault().getRules().getOffset(Instant.ofEpochMilli(t)).getTotalSeconds() * 1000L,
                num(RANK, "periodHours") * HOUR);
        if (e.period != p) {
            e.period = p;
            e.take = num(RANK, "freeJumps");
            e.limit = 0;
        }
    }

    private static int status(Entry e) {
        return now() < e.session.end ? 1 : e.received ? 3 : 2;
    }

    private static Map<String, Object> record(Entry e) {
        return m("id", e.id, "name", e.session.name, "type", e.session.type, "status", status(e), "img", e.session.img, "count", e.count,
                "position", position(e), "amount", e.spent, "num", "第" + e.session.num + "期", "countDown", (int) Math.max(0, e.session.end - now()),
                "account", e.account, "createTime", DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm").format(LocalDateTime.ofInstant(Instant.ofEpochMilli(e.time), ZoneId.systemDefault())));
    }

    private static Map<String, Object> rankBean(Entry e) {
        refresh(e);
        List<Entry> r = ranked(e.session);
        List<Object> list = new ArrayList<>();
        for (int i = 0; i < Math.min(11, r.size()); i++) {
            list.add(dto(r.get(i), i + 1));
        }
        return m("status", status(e), "id", e.id, "takeCount", e.take, "countDown", (int) Math.max(0, e.session.end - now()), "type", e.session.type,
                "list", list, "jumpInfo", dto(e, r.indexOf(e) + 1), "limit", e.limit, "num", "第" + e.session.num + "期 " + e.session.name);
    }

    private static Map<String, Object> dto(Entry e, int position) {
        return m("name", e.name, "id", e.id, "count", e.count, "position", position, "img", e.img);
    }

    private static Entry mine(Req q) {
        Entry e = entries.get(q.intParam("id"));
        refuseIf(e == null || e.user != q.user, "查询不到您的兑换信息");
        return e;
    }

    private static Entry open(Req q) {
        Entry e = mine(q);
        refuseIf(now() >= e.session.end, "本场次已结束");
        refresh(e);
        return e;
    }

    private static Entry helped(Req q) {
        Entry e = entries.get(q.intParam("id"));
        refuseIf(e == null || e.user == null, "助力码无效");
        return e;
    }

    /** Top places win the prize; the rest get their score (and a compensation later) or their fragments back. */
    private static Object receive(Req q) {
        Entry e = mine(q);
        refuseIf(now() < e.session.end, "本场次还未结束，请耐心等待~");
        refuseIf(e.received, "奖励已经领取过了哦~");
        e.received = true;
        int pos = position(e), got = 0, count = 1;
        String name = e.session.name;
        boolean win = pos <= num(RANK, "winners");
        if (!win && e.session.type != 2) {
            got = (int) e.spent;
            q.user.score += e.spent;
            e.comp = Math.max(1, Math.round(e.spent * ((Number) RANK.get("compensationRate")).doubleValue()));
        } else if (!win) {
            Map<String, Object> f = find(cat("fragments"), "fragmentId", e.session.ref, "碎片不存在");
            count = (int) e.spent;
            name = (String) f.get("name");
            q.user.frags.merge(e.session.ref, count, Integer::sum);
        }
        return m("ranking", pos, "win", win, "integral", round(q.user.score), "getIntegral", got, "count", count, "name", name);
    }

    private static boolean compDue(Entry e) {
        return e.received && e.comp > 0 && !e.compTaken;
    }

    // ---- lucky draws: entries per user (more through friends' help), winners picked when a draw ends

    private static Draw draw(Req q) {
        Draw d = draws.get(q.intParam("id", "drawId"));
        refuseIf(d == null, "抽奖活动不存在");
        settle(d);
        return d;
    }

    private static Draw ended(Req q) {
        Draw d = draw(q);
        refuseIf(d.first == null, "本期抽奖还未开奖，请耐心等待~");
        return d;
    }

    private static void settle(Draw d) {
        if (d.first == null && now() >= d.end) {
            List<Part> pool = new ArrayList<>(d.parts);
            Collections.shuffle(pool, new Random(num(d.config, "id")));
            int a = Math.min(pool.size(), num(d.config, "firstPrizeCount")), b = Math.min(pool.size(), a + num(d.config, "secondPrizeCount"));
            d.first = new ArrayList<>(pool.subList(0, a));
            d.second = new ArrayList<>(pool.subList(a, b));
        }
    }

    private static Map<String, Object> summary(Draw d) {
        return with(d.config, "partakeNum", d.parts.size(), "countDown", (int) Math.max(0, Math.min(Integer.MAX_VALUE, d.end - now())),
                "status", d.first == null ? 1 : 2);
    }

    private static int mine(Draw d, User u) {
        return (int) d.parts.stream().filter(p -> p.user == u).count();
    }

    private static int limit(Draw d, User u) {
        return num(d.config, "countLimit") + d.helps.getOrDefault(u.uid, List.of()).size();
    }

    private static int win(Draw d, User u) {
        return d.first == null ? 0 : d.first.stream().anyMatch(p -> p.user == u) ? 1 : d.second.stream().anyMatch(p -> p.user == u) ? 2 : 0;
    }

    private static Object drawInfo(Draw d, User u) {
        List<User> hs = d.helps.getOrDefault(u.uid, List.of());
        List<Part> parts = d.parts;
        return with(summary(d), "countLimit", limit(d, u), "takeCount", mine(d, u), "hasTake", mine(d, u) > 0, "helpNum", hs.size(),
                "people", heads(parts.subList(Math.max(0, parts.size() - 12), parts.size())),
                "helpPeople", heads(hs.stream().map(h -> new Part(h, h.name, h.img, 0)).collect(Collectors.toList())), "inviteCode", u.uid);
    }

    private static List<Object> heads(List<Part> parts) {
        return parts.stream().map(p -> m("name", p.name, "imgUrl", p.img, "time", p.time)).collect(Collectors.toList());
    }

    /** Help for a friend's bargain or invite (shareCode) or a friend's draw entry (drawId + the friend's uid / inviteCode). */
    private static Object help(Req q) {
        String code = q.param("shareCode");
        if (code != null) {
            Bargain b = bargains.get(code);
            if (b == null) {
                User owner = code.matches("\\d{1,9}") ? byUid.get(Integer.parseInt(code)) : null;
                refuseIf(owner == null, "邀请码无效");
                refuseIf(owner == q.user, "不可以自己给自己助力哦");
                refuseIf(q.user.inviter != null, "您已经助力过好友了哦~");
                q.user.inviter = owner;
                owner.invited++;
                return "success";
            }
            refuseIf(b.owner == q.user, "不可以自己给自己助力哦");
            refuseIf(b.helpers.contains(q.user), "您已经助力过了哦~");
            refuseIf(b.helpers.size() >= num(b.act, "needPeople"), "好友已经砍价成功啦~");
            b.helpers.add(q.user);
            b.owner.invited++;
            return "success";
        }
        Draw d = draw(q);
        User owner = byUid.get(q.intParam("uid", "inviteCode", "userId"));
        refuseIf(owner == null, "助力码无效");
        refuseIf(owner == q.user, "不可以自己给自己助力哦");
        refuseIf(d.first != null, "本期抽奖已结束");
        List<User> hs = d.helps.computeIfAbsent(owner.uid, k -> new ArrayList<>());
        refuseIf(hs.contains(q.user), "您已经助力过了哦~");
        hs.add(q.user);
        owner.invited++;
        return "success";
    }

    /** A bargain activity with the user's own progress: each helper cuts an equal share of the price. */
    private static Map<String, Object> bargainView(Map<String, Object> a, User u) {
        Bargain b = u == null ? null : bargains.get("K" + u.uid + "A" + a.get("id"));
        int n = b == null ? 0 : b.helpers.size();
        return with(a, "activityId", a.get("id"), "shareCode", b == null ? null : b.code, "helpCount", n,
                "cutPrice", Math.round(num(a, "price") * Math.min(1.0, n / (double) num(a, "needPeople"))));
    }

    // ---- flash sale: slots starting at config hours; one ticket per draw, counted per user and slot item

    /** The current slot and the n-1 after it, each {start, end, index in the day}. */
    private static List<long[]> slots(int n) {
        List<Object> hours = asList(FLASH.get("slotHours"));
        ZoneId z = ZoneId.systemDefault();
        LocalDateTime t = LocalDateTime.ofInstant(Instant.ofEpochMilli(now()), z);
        LocalDate day = t.toLocalDate();
        int i = hours.size() - 1;
        while (((Number) hours.get(i)).intValue() > t.getHour()) {
            i--;
        }
        List<long[]> out = new ArrayList<>();
        while (out.size() < n) {
            long start = day.atTime(((Number) hours.get(i)).intValue(), 0).atZone(z).toInstant().toEpochMilli();
            int index = i;
            if (++i == hours.size()) {
                i = 0;
                day = day.plusDays(1);
            }
            out.add(new long[]{start, day.atTime(((Number) hours.get(i)).intValue(), 0).atZone(z).toInstant().toEpochMilli(), index});
        }
        return out;
    }

    private static Object flashDetails(Req q) {
        List<Map<String, Object>> goods = cat("flashGoods");
        int per = num(FLASH, "goodsPerSlot");
        List<Object> list = new ArrayList<>();
        for (long[] s : slots(3)) {
            List<Object> items = new ArrayList<>();
            for (int j = 0; j < per; j++) {
                int id = (int) (s[0] / 60_000) * 10 + j;
                items.add(with(goods.get((int) ((s[2] * per + j) % goods.size())), "id", id, "drawCount", ticketsOf(id, q.user), "allDrawCount", ticketsOf(id, null)));
            }
            LocalDateTime st = LocalDateTime.ofInstant(Instant.ofEpochMilli(s[0]), ZoneId.systemDefault());
            list.add(m("time", st.getHour() * 3600 + st.getMinute() * 60, "countdown", (int) ((s[1] - now()) / 1000), "item", items, "jackpot", CAT.get("jackpot")));
        }
        return m("list", list);
    }

    private static Object flashTicket(Req q) {
        int id = q.intParam("id");
        long[] cur = slots(1).get(0);
        long start = (id / 10) * 60_000L;
        refuseIf(start > cur[0] || start == cur[0] && id % 10 >= num(FLASH, "goodsPerSlot"), start > cur[0] ? "本场抽奖还未开始哦~" : "奖品不存在");
        refuseIf(start < cur[0], "本场抽奖已结束");
        refuseIf(ticketsOf(id, q.user) >= num(FLASH, "ticketLimit"), "本场奖券已达上限");
        tickets.computeIfAbsent(id, k -> new HashMap<>()).merge(q.user.uid, 1, Integer::sum);
        return m("id", id, "drawCount", ticketsOf(id, q.user), "allDrawCount", ticketsOf(id, null));
    }

    /** A user's tickets for a slot item, or (user null) everyone's, with a fixed crowd of others. */
    private static int ticketsOf(int id, User u) {
        Map<Integer, Integer> t = tickets.getOrDefault(id, Map.of());
        return u != null ? t.getOrDefault(u.uid, 0) : Math.floorMod(id * 7919, 300) + 50 + t.values().stream().mapToInt(Integer::intValue).sum();
    }

    // ---- catalogue and JSON helpers

    private static Map<String, Object> load() {
        try (Reader in = new InputStreamReader(Objects.requireNonNull(StubServer.class.getResourceAsStream("/stub-server-data.json"),
                "stub-server-data.json not on the class path"), UTF_8)) {
            return asMap(plain(new JsonParser().parse(in)));
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** JSON tree to maps, lists, Strings, Booleans and Integer/Long/Double numbers (keeps whole numbers whole). */
    private static Object plain(JsonElement e) {
        if (e.isJsonObject()) {
            Map<String, Object> o = new LinkedHashMap<>();
            e.getAsJsonObject().entrySet().forEach(x -> o.put(x.getKey(), plain(x.getValue())));
            return Collections.unmodifiableMap(o);
        }
        if (e.isJsonArray()) {
            List<Object> l = new ArrayList<>();
            e.getAsJsonArray().forEach(x -> l.add(plain(x)));
            return Collections.unmodifiableList(l);
        }
        if (e.isJsonNull()) {
            return null;
        }
        if (e.getAsJsonPrimitive().isNumber()) {
            String s = e.getAsString();
            if (s.contains(".") || s.contains("e") || s.contains("E")) {
                return e.getAsDouble();
            }
            long v = e.getAsLong();
            return v == (int) v ? (Object) (int) v : (Object) v;
        }
        return e.getAsJsonPrimitive().isBoolean() ? (Object) e.getAsBoolean() : e.getAsString();
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> asMap(Object o) {
        return (Map<String, Object>) o;
    }

    @SuppressWarnings("unchecked")
    private static <T> List<T> asList(Object o) {
        return (List<T>) o;
    }

    private static void refuseIf(boolean refused, String msg) {
        if (refused) {
            throw new Refuse(msg);
        }
    }

    private static List<Map<String, Object>> cat(String key) {
        return asList(CAT.get(key));
    }

    private static int num(Map<String, Object> m, String key) {
        Object v = m.get(key);
        return v == null ? 0 : ((Number) v).intValue();
    }

    private static Map<String, Object> find(List<Map<String, Object>> list, String key, int id, String missing) {
        return list.stream().filter(x -> num(x, key) == id).findFirst().orElseThrow(() -> new Refuse(missing));
    }

    private static <T> T pick(List<T> list) {
        return list.get(rnd.nextInt(list.size()));
    }

    private static String head(String name) {
        return "http://img.stub.example/head/" + Math.floorMod(name.hashCode(), 100) + ".png";
    }

    private static double round(double v) {
        return Math.round(v * 100) / 100.0;
    }

    static Map<String, Object> m(Object... kv) {
        Map<String, Object> o = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            o.put((String) kv[i], kv[i + 1]);
        }
        return o;
    }

    private static Map<String, Object> with(Map<String, Object> src, Object... kv) {
        Map<String, Object> o = new LinkedHashMap<>(src);
        o.putAll(m(kv));
        return o;
    }
}
