/*
 * Part of the backend stand-in (see Backend): the user's money. Income.json keeps, keyed by uid,
 * each user's earnings records (share, disciple awards, shares from disciples, other), coin
 * records (coins, coins from disciples, money), withdraw accounts and withdrawals. Amounts are in
 * fen; balance and the withdrawn total are on the user record and change here in memory.
 * A withdrawal is "pending", "paid" or "failed"; a failed one has given its money back and may be
 * sent again (re-withdraw).
 */
package host;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;

class Income {
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");

    static void register(final Backend b) {
        final JSONObject income = b.data.getJSONObject("income");

        // Income detail: the figures and the records of one kind (type 0..3).
        b.on("qxz-user-earn", call -> {
            if (call.user == null) {
                return Backend.notLoggedIn();
            }
            int type = call.getInt("type");
            if (type < 0 || type > 3) {
                return Backend.reply(1, "类型错误", null);
            }
            String[] kinds = {"share", "desc", "shareFromDesc", "other"};
            JSONArray records = Backend.list(byUid(income, "earnings", call.user), kinds[type]);
            String today = LocalDate.now().toString();
            JSONObject body = new JSONObject(true);
            body.put("todayEarn", call.user.getIntValue("todayEarn"));
            body.put("balance", call.user.getIntValue("balance"));
            body.put("withdraw", call.user.getIntValue("withdraw"));
            int total = 0, todayTotal = 0;
            for (int i = 0; i < records.size(); i++) {
                JSONObject r = records.getJSONObject(i);
                total += r.getIntValue("money");
                todayTotal += r.getString("time").startsWith(today) ? r.getIntValue("money") : 0;
            }
            JSONObject part = new JSONObject(true);
            if (type == 0) {
                part.put("total", total);
                part.put("todayEarn", todayTotal);
                part.put("items", records);
                body.put("shareEarn", part);
            } else if (type == 1) {
                JSONObject counts = Desc.counts(b, call.user.getString("uid"));
                part.put("total", total);
                part.put("awardPerValid", income.getIntValue("awardPerValid"));
                part.put("descCount", counts.get("descCount"));
                part.put("validDescCount", counts.get("validDescCount"));
                part.put("levelText", "<p>当前等级：<b>" + Desc.level(b, counts.getIntValue("validDescCount")) + "</b></p>");
                part.put("levelUrl", income.getString("levelUrl"));
                part.put("items", records);
                body.put("descAward", part);
            } else if (type == 2) {
                JSONArray items = new JSONArray();
                for (int i = 0; i < records.size(); i++) {
                    JSONObject item = (JSONObject) records.getJSONObject(i).clone();
                    item.put("money", Backend.yuan(item.getIntValue("money")));
                    items.add(item);
                }
                part.put("total", Backend.yuan(total));
                part.put("todayEarn", Backend.yuan(todayTotal));
                part.put("items", items);
                body.put("shareFromDesc", part);
            } else {
                part.put("total", total);
                part.put("items", records);
                body.put("otherEarn", part);
            }
            return Backend.ok(body);
        });

        // My income: coin records of one kind (0 coins, 1 coins from disciples, 2 money) and
        // yesterday's figures.
        b.on("user-earn", call -> {
            if (call.user == null) {
                return Backend.notLoggedIn();
            }
            int type = call.getInt("type");
            if (type < 0 || type > 2) {
                return Backend.reply(1, "类型错误", null);
            }
            JSONArray records = Backend.list(income.getJSONObject("coins"), call.user.getString("uid"));
            String yesterday = LocalDate.now().minusDays(1).toString();
            int coins = 0, money = 0;
            JSONArray items = new JSONArray();
            for (int i = 0; i < records.size(); i++) {
                JSONObject r = records.getJSONObject(i);
                if (r.getString("time").startsWith(yesterday)) {
                    if (r.getIntValue("type") == 2) {
                        money += r.getIntValue("coin");
                    } else {
                        coins += r.getIntValue("coin");
                    }
                }
                if (r.getIntValue("type") == type) {
                    JSONObject item = new JSONObject(true);
                    item.put("coin", r.getIntValue("coin"));
                    item.put("name", r.getString("name"));
                    item.put("createTime", LocalDateTime.parse(r.getString("time"), TIME)
                            .atZone(ZoneId.systemDefault()).toInstant().toEpochMilli());
                    items.add(item);
                }
            }
            JSONObject body = new JSONObject(true);
            body.put("money", call.user.getIntValue("balance"));
            body.put("coins", coins);
            body.put("yesterdayMoneyConvert", money);
            body.put("yesterdayMoneyEarn", money);
            body.put("totalWithdraw", call.user.getIntValue("withdraw"));
            body.put("type", type);
            body.put("items", items);
            return Backend.ok(body);
        });

        // Withdrawing needs a login and a bound phone (112 otherwise).
        b.on("get-withdraw-account", call -> {
            if (call.user == null || call.user.getString("phone").isEmpty()) {
                return Backend.reply(112, call.user == null ? "请先登录" : "请先绑定手机号", null);
            }
            return Backend.ok(byUid(income, "accounts", call.user));
        });
        b.on("set-ali-account", call -> {
            if (call.user == null) {
                return Backend.notLoggedIn();
            }
            String account = call.get("account").trim();
            String name = call.get("name").trim();
            if (name.isEmpty() || !(account.matches("1\\d{10}") || account.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+"))) {
                return Backend.reply(1, "请输入正确的支付宝账号和姓名", null);
            }
            JSONObject accounts = byUid(income, "accounts", call.user);
            accounts.put("aliAccount", account);
            accounts.put("aliRealname", name);
            return Backend.ok(null);
        });

        // A withdrawal goes to the bound WeChat account, else to Alipay; its money leaves the
        // balance at once.
        b.on("submit-withdraw", call -> {
            if (call.user == null) {
                return Backend.notLoggedIn();
            }
            JSONObject accounts = byUid(income, "accounts", call.user);
            String to = !empty(accounts, "wechatOpenid") ? "wechat" : !empty(accounts, "aliAccount") ? "alipay" : null;
            if (to == null) {
                return Backend.reply(1, "请先绑定微信或支付宝", null);
            }
            int money = call.getInt("money");
            String refused = take(call.user, money);
            if (refused != null) {
                return Backend.reply(1, refused, null);
            }
            JSONArray withdrawals = Backend.list(income.getJSONObject("withdrawals"), call.user.getString("uid"));
            JSONObject w = new JSONObject(true);
            w.put("key", call.user.getString("uid") + "-" + (withdrawals.size() + 1));
            w.put("money", money);
            w.put("time", LocalDateTime.now().format(TIME));
            w.put("to", to);
            w.put("status", "pending");
            withdrawals.add(0, w);
            return Backend.ok(null);
        });
        b.on("new-withdraw-history", call -> {
            if (call.user == null) {
                return Backend.notLoggedIn();
            }
            JSONObject statusText = income.getJSONObject("statusText");
            JSONArray withdrawals = Backend.list(income.getJSONObject("withdrawals"), call.user.getString("uid"));
            JSONArray items = new JSONArray();
            for (int i = 0; i < withdrawals.size(); i++) {
                JSONObject w = withdrawals.getJSONObject(i);
                JSONObject item = new JSONObject(true);
                item.put("key", w.getString("key"));
                item.put("money", w.getIntValue("money"));
                item.put("time", w.getString("time"));
                item.put("statusText", statusText.getString(w.getString("status")));
                item.put("showBtn", "failed".equals(w.getString("status")));
                items.add(item);
            }
            return Backend.ok(items);
        });
        b.on("re-withdraw", call -> {
            if (call.user == null) {
                return Backend.notLoggedIn();
            }
            JSONArray withdrawals = Backend.list(income.getJSONObject("withdrawals"), call.user.getString("uid"));
            for (int i = 0; i < withdrawals.size(); i++) {
                JSONObject w = withdrawals.getJSONObject(i);
                if (w.getString("key").equals(call.get("key"))) {
                    if (!"failed".equals(w.getString("status"))) {
                        return Backend.reply(1, "该提现无需重新提交", null);
                    }
                    String refused = take(call.user, w.getIntValue("money"));
                    if (refused != null) {
                        return Backend.reply(1, refused, null);
                    }
                    w.put("status", "pending");
                    return Backend.ok(null);
                }
            }
            return Backend.reply(1, "提现记录不存在", null);
        });
    }

    /** Moves money (fen) from the balance to the withdrawn total; the reason when it can't. */
    private static String take(JSONObject user, int money) {
        if (money <= 0) {
            return "提现金额错误";
        }
        if (money > user.getIntValue("balance")) {
            return "余额不足";
        }
        user.put("balance", user.getIntValue("balance") - money);
        user.put("withdraw", user.getIntValue("withdraw") + money);
        return null;
    }

    private static boolean empty(JSONObject o, String key) {
        String value = o.getString(key);
        return value == null || value.isEmpty();
    }

    private static JSONObject byUid(JSONObject income, String key, JSONObject user) {
        JSONObject byUid = income.getJSONObject(key);
        if (byUid.getJSONObject(user.getString("uid")) == null) {
            byUid.put(user.getString("uid"), new JSONObject(true));
        }
        return byUid.getJSONObject(user.getString("uid"));
    }

}
