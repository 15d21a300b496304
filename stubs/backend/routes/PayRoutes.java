// Stand-in for the app's back-end server (not part of the app): coin recharge and orders (endpoints.md §12).
package backend.routes;

import backend.ApiError;
import backend.Db;
import backend.Router;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Recharge options (payOptions: money in fen, coins given), recharge orders (payOrders, status 0
 * unpaid, 1 paid) and book orders (bookOrders, written by /bookstore/buyBook). A recharge only
 * creates an unpaid order with the data WeChat's PayReq needs: nothing here pays it; the billing
 * stand-in {@link Db#markPaid} (called by a test itself) marks it paid and credits the coins.
 */
public final class PayRoutes {
    /** The merchant data of the WeChat payment stand-in. */
    private static final String APP_ID = "wx0000000000standin";
    private static final String PARTNER_ID = "1900000109";
    private static final String API_KEY = "standin-wechat-pay-api-key";

    private PayRoutes() {
    }

    public static void register(Router r) {
        // params token: the recharge options [index, money (fen), freeCoin, totalCoin]
        r.on("/getPayList", q -> {
            q.teacher();
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> option : q.db.table("payOptions")) {
                rows.add(Db.pick(option, "index", "money", "freeCoin", "totalCoin"));
            }
            return rows;
        });

        // params index, money (must be the option's), tradeType (1 QR code, 2 in-app), type:
        // creates an unpaid order; retobj = {codeUrl, prepayid, partnerid, noncestr, timestamp,
        // sign} signed as WeChat signs an app PayReq
        r.on("/recharge", q -> {
            Map<String, Object> teacher = q.teacher();
            Map<String, Object> option = q.db.find("payOptions", "index", q.need("index"));
            if (option == null) {
                throw new ApiError(1, "充值金额不存在");
            }
            if (q.str("money") != null && !Db.same(option.get("money"), q.str("money"))) {
                throw new ApiError(1, "充值金额有误");
            }
            String orderId = Db.now().replaceAll("[^0-9]", "") + String.format("%04d", q.db.table("payOrders").size() + 1);
            String prepayId = "wx" + orderId;
            q.db.insert("payOrders", null, Db.row("orderId", orderId, "userId", teacher.get("userId"),
                    "type", q.integer("type", 1), "index", option.get("index"), "money", option.get("money"),
                    "coin", option.get("totalCoin"), "tradeType", q.integer("tradeType", 2), "prepayid", prepayId,
                    "status", 0, "createtime", Db.now()));
            String nonce = UUID.randomUUID().toString().replace("-", "");
            String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
            String signed = "appid=" + APP_ID + "&noncestr=" + nonce + "&package=Sign=WXPay&partnerid=" + PARTNER_ID
                    + "&prepayid=" + prepayId + "&timestamp=" + timestamp + "&key=" + API_KEY;
            return Db.row("orderId", orderId, "codeUrl", "weixin://wxpay/bizpayurl?pr=" + orderId, "prepayid", prepayId,
                    "partnerid", PARTNER_ID, "noncestr", nonce, "timestamp", timestamp, "sign", md5(signed).toUpperCase());
        });

        // params currentPage, pageSize: the teacher's paid recharges, newest first
        r.on("/getPayRecordList", q -> {
            Map<String, Object> teacher = q.teacher();
            List<Map<String, Object>> orders = q.db.where("payOrders", "userId", teacher.get("userId"), "status", 1);
            orders.sort(Comparator.comparing((Map<String, Object> o) -> String.valueOf(o.get("payTime"))).reversed());
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> order : orders) {
                rows.add(Db.row("createtime", order.get("payTime"), "money", order.get("money"), "coin", order.get("coin")));
            }
            return q.page(rows);
        });

        // params currentPage, pageSize: the teacher's book purchases, newest first
        r.on("/getBookOrderList", q -> {
            Map<String, Object> teacher = q.teacher();
            List<Map<String, Object>> orders = q.db.where("bookOrders", "userId", teacher.get("userId"));
            orders.sort(Comparator.comparing((Map<String, Object> o) -> String.valueOf(o.get("createtime"))).reversed());
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> order : orders) {
                Map<String, Object> book = q.db.find("books", "bookId", order.get("bookId"));
                rows.add(Db.row("orderId", order.get("orderId"), "bookId", order.get("bookId"),
                        "bookName", book == null ? "" : book.get("bookName"), "author", book == null ? "" : book.get("author"),
                        "coverUrl", book == null ? "" : q.url(book.get("coverUrl")), "coin", order.get("coin"),
                        "price", order.get("price"), "status", order.get("status"), "createtime", order.get("createtime")));
            }
            return q.page(rows);
        });
    }

    private static String md5(String text) {
        try {
            StringBuilder out = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                out.append(String.format("%02x", b));
            }
            return out.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
