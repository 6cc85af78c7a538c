// Backend stand-in: games: play time rewards, game recharge rewards, the game SDK's config files.
package server;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class GameEndpoints {

    static void register(BackendServer s, Store store) {
        s.route("app/other/getGameTime", r -> BackendServer.ok(store.gameCycleSeconds));
        s.route("app/other/getTotalMoney", r -> totalMoney(store, r));
        s.route("app/other/gameReward", r -> gameReward(store, r));
        s.route("app/cottle/getCottleInfo", r -> cottleInfo(store, r));
        s.route("app/cottle/getCottleReward", r -> cottleReward(store, r));
        // The game SDK's config files (GameConfigFetcher), made from the games in the store.
        s.route("gamesdk/default/cmgamesdkinfo.json", r -> sdkGameList(store));
        s.route("gamesdk/default/cmgamesdk_classify_tabs.json", r -> sdkTabs(store));
        s.route("gamesdk/default/cmgamesdk_ad_config.json", r -> sdkAdConfig(store));
        s.route("gamesdk/default/cmgamesdk_quit_recommend_info.json", r -> sdkQuitRecommend(store));
    }

    static String today(Store store) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(store.now()));
    }

    /** GameTotal's data: thisTime and total. */
    private static Map<String, Object> totals(int thisTime, int total) {
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("thisTime", thisTime);
        d.put("total", total);
        return d;
    }

    /** userId, gameId -> total: gold beans from all games today, thisTime: from this game today. */
    static Object totalMoney(Store store, BackendServer.Req r) {
        Store.User u = store.user(r.getInt("userId", 0));
        if (u == null) {
            return BackendServer.app(301, "请先登录", totals(0, 0));
        }
        String day = today(store);
        return BackendServer.ok(totals(store.gamePlay(u.id, r.getInt("gameId", 0), day).beans, store.gameBeans(u.id, day)));
    }

    /**
     * Signed; userId, gameName, gameId, brand, idfa, adTime and, when a game is closed, playTimeInSeconds.
     * Without playTimeInSeconds it is one cycle of play (getGameTime's seconds): gold beans for it, up to the
     * day's cap over all games, refused once the cap is reached. With it (the game closed), nothing more is
     * paid. The data is always there (thisTime: beans now, total: the user's gold beans), as the app reads it
     * on every reply.
     */
    static Object gameReward(Store store, BackendServer.Req r) {
        Store.User u = store.user(r.getInt("userId", 0));
        int beans = u == null ? 0 : u.goldBeans;
        if (!Sign.check(r.params)) {
            return BackendServer.app(403, "签名错误", totals(0, beans));
        }
        Store.Game g = store.game(r.getInt("gameId", 0));
        if (u == null || g == null) {
            return BackendServer.app(301, u == null ? "请先登录" : "游戏不存在", totals(0, beans));
        }
        if (r.params.containsKey("playTimeInSeconds")) {
            return BackendServer.ok(totals(0, u.goldBeans));
        }
        String day = today(store);
        Store.GamePlay play = store.gamePlay(u.id, g.id, day);
        int left = store.gameDailyCap - store.gameBeans(u.id, day);
        if (left <= 0) {
            return BackendServer.app(301, "今日游戏奖励已达上限", totals(0, u.goldBeans));
        }
        int pay = Math.min(store.gameCycleBeans, left);
        play.beans += pay;
        u.goldBeans += pay;
        return BackendServer.ok(totals(pay, u.goldBeans));
    }

    private static boolean reached(Store store, String idfa, Store.GameReward w) {
        int v = store.gameProgress(idfa, w.gameId, w.kind);
        return "rank".equals(w.kind) ? v > 0 && v <= w.need : v >= w.need;
    }

    /** gameId, idfa -> YouxiDetailBean: the game's money (recharge), level and rank rewards with this device's status. */
    static Object cottleInfo(Store store, BackendServer.Req r) {
        Store.Game g = store.game(r.getInt("gameId", 0));
        if (g == null) {
            return BackendServer.app(301, "游戏不存在", null);
        }
        String idfa = r.get("idfa");
        Map<String, Object> d = new LinkedHashMap<>();
        for (String kind : new String[] {"money", "level", "rank"}) {
            d.put(kind, new ArrayList<Object>());
        }
        for (Store.GameReward w : store.gameRewards(g.id)) {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("id", w.id);
            row.put("ask", w.ask);
            row.put("reward", BackendServer.money(w.reward));
            row.put("status", store.gameRewardClaimed(0, idfa, w.id) ? "received" : reached(store, idfa, w) ? "toReceive" : "toDo");
            @SuppressWarnings("unchecked")
            List<Object> rows = (List<Object>) d.get(w.kind);
            rows.add(row);
        }
        return BackendServer.ok(d);
    }

    /** userId, id (a reward), idfa, ip -> AllBean: data true once the reward is paid to the balance; paid once, only when reached. */
    static Object cottleReward(Store store, BackendServer.Req r) {
        Store.User u = store.user(r.getInt("userId", 0));
        Store.GameReward w = store.gameReward(r.getInt("id", 0));
        String idfa = r.get("idfa");
        if (u == null) {
            return BackendServer.app(301, "请先登录", false);
        }
        if (w == null) {
            return BackendServer.app(301, "奖励不存在", false);
        }
        if (store.gameRewardClaimed(u.id, idfa, w.id)) {
            return BackendServer.app(301, "该奖励已领取", false);
        }
        if (!reached(store, idfa, w)) {
            return BackendServer.app(301, "未达到领取条件", false);
        }
        store.claimGameReward(u.id, idfa, w.id);
        store.credit(u.id, w.reward, "游戏奖励：" + store.game(w.gameId).name + " " + w.ask);
        return BackendServer.ok(true);
    }

    // ---- the game SDK's config files; a game's SDK id is its id as text

    static Object sdkGameList(Store store) {
        List<Object> list = new ArrayList<>();
        for (Store.Game g : store.games()) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("game_id", String.valueOf(g.id));
            m.put("game_name", g.name);
            m.put("game_icon_url", g.icon);
            m.put("game_icon_url_square", g.icon);
            m.put("game_type", g.label);
            m.put("slogan", g.describe);
            list.add(m);
        }
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("gamelist", list);
        return d;
    }

    /** One tab per game label. */
    static Object sdkTabs(Store store) {
        Map<String, List<String>> byLabel = new LinkedHashMap<>();
        for (Store.Game g : store.games()) {
            byLabel.computeIfAbsent(g.label, k -> new ArrayList<>()).add(String.valueOf(g.id));
        }
        List<Object> tabs = new ArrayList<>();
        for (Map.Entry<String, List<String>> e : byLabel.entrySet()) {
            Map<String, Object> tab = new LinkedHashMap<>();
            tab.put("name", e.getKey());
            tab.put("game_id_list", e.getValue());
            tabs.add(tab);
        }
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("tabs", tabs);
        return d;
    }

    /** The interstitial settings for every game: common/interactionADConfig/default. */
    static Object sdkAdConfig(Store store) {
        Map<String, Object> def = new LinkedHashMap<>();
        def.put("interaction_ad_probability", 100);
        def.put("firstinteractiondelay", store.gameAdFirstDelay);
        def.put("dailydelay", store.gameAdDailyDelay);
        def.put("loading_ad_countdown_time", 3);
        Map<String, Object> games = new LinkedHashMap<>();
        games.put("default", def);
        Map<String, Object> common = new LinkedHashMap<>();
        common.put("interactionADConfig", games);
        Map<String, Object> configs = new LinkedHashMap<>();
        configs.put("common", common);
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("ad_configs", configs);
        return d;
    }

    /** A bare array of groups: every game, recommended when a game is closed. */
    static Object sdkQuitRecommend(Store store) {
        List<String> ids = new ArrayList<>();
        for (Store.Game g : store.games()) {
            ids.add(String.valueOf(g.id));
        }
        Map<String, Object> group = new LinkedHashMap<>();
        group.put("title", "大家都在玩");
        group.put("game_id_list", ids);
        List<Object> d = new ArrayList<>();
        d.add(group);
        return d;
    }
}
