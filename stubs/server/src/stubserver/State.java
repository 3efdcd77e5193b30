/*
 * Stand-in for the app's server (the real backend is not available): the in-memory state and the seed catalogue.
 */
package stubserver;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/** All server state. Every access happens while holding the lock of this object (see StubServer). */
final class State {

    static final long DAY = 24L * 3600 * 1000;

    /** A registered account. */
    static final class User {
        final String phone;
        String password;
        double balance;
        /** Non-empty once a card is bound (GetUser.token). */
        String bindId = "";
        String cardNo = "";
        String cardName = "";
        String trueName = "";
        String idCardNo = "";
        int freeCash = 3;
        String cashMonth = month(System.currentTimeMillis());
        final List<Entry> messages = new ArrayList<>();
        final List<Entry> trans = new ArrayList<>();

        User(String phone, String password) {
            this.phone = phone;
            this.password = password;
        }
    }

    /** A catalogue product; remainPercent comes from sold vs totalCopies. */
    static final class Product {
        int id, type, days, minAmout, maxCopies, totalCopies, sold, backTo;
        double interest;
        String name, interestAdd, des, level, backType;
        List<String> labels, homeLabels;

        int remaining() {
            return totalCopies - sold;
        }

        int remainPercent() {
            return remaining() * 100 / totalCopies;
        }
    }

    /** An investment order; status "unpaid" until confirmed, then holding/finished by endTime. */
    static final class Order {
        String orderNo, phone, mode; // mode: null, "card" or "balance"
        Product product;
        int copies;
        double total;
        Coupon coupon;
        String[] pendingCard; // name, cardNo, idCardNo
        long dealTime, beginTime, endTime; // 0 while unpaid
    }

    /** A recharge order waiting for its SMS confirmation. */
    static final class Recharge {
        String orderNo, phone;
        double amount;
        String[] pendingCard;
        boolean done;
    }

    /** A fixed-amount coupon usable on orders of at least threshold. */
    static final class Coupon {
        int id;
        String phone, des;
        double price, threshold;
        long endTime;
        boolean used;

        String status(long now) {
            return used ? "2" : endTime <= now ? "1" : "0";
        }
    }

    /** A message (title/content) or a transaction record (title = type, amount). */
    static final class Entry {
        final String title, content;
        final double amount;
        final long time;

        Entry(String title, String content, double amount, long time) {
            this.title = title;
            this.content = content;
            this.amount = amount;
            this.time = time;
        }
    }

    final Map<String, User> users = new LinkedHashMap<>();
    final Map<String, String[]> sessions = new HashMap<>(); // token -> {phone, expiry millis}
    final Map<Integer, Product> products = new LinkedHashMap<>();
    final Map<String, Order> orders = new LinkedHashMap<>();
    final Map<String, Recharge> recharges = new LinkedHashMap<>();
    final List<Coupon> coupons = new ArrayList<>();
    final Map<String, String> smsActive = new HashMap<>();
    final Map<String, String> smsLast = new HashMap<>();
    final Map<String, byte[]> images = new HashMap<>();
    /** Card BIN prefix -> bank name. */
    final Map<String, String> banks = new LinkedHashMap<>();
    int seq;

    State() {
        product(1, "新手专享7天", 2, 7, 8.0, "0.5", 1000, 10, 500, 120, "1", 1,
                "新手专享 短期稳健", Arrays.asList("新手专享", "短期", "稳健"), Arrays.asList("新手福利", "限购10份"));
        product(2, "月月盈30天", 3, 30, 6.5, "0", 1000, 50, 2000, 600, "2", 1,
                "一月一期 收益稳定", Arrays.asList("稳健", "热销"), Arrays.asList("热销"));
        product(3, "季享盈90天", 3, 90, 7.2, "0.5", 1000, 100, 5000, 1250, "3", 2,
                "季度理财 加息0.5%", Arrays.asList("加息", "中期", "热销"), Arrays.asList("加息"));
        product(4, "半年盈180天", 1, 180, 8.5, "0", 1000, 100, 1000, 1000, "4", 2,
                "长期高收益 已售罄", Arrays.asList("长期", "高收益"), Arrays.asList("高收益"));
        banks.put("622202", "工商银行");
        banks.put("621700", "建设银行");
        banks.put("622848", "农业银行");
        banks.put("621661", "中国银行");
        banks.put("622588", "招商银行");
    }

    private void product(int id, String name, int type, int days, double interest, String interestAdd, int minAmout,
                         int maxCopies, int totalCopies, int sold, String level, int backTo, String des,
                         List<String> labels, List<String> homeLabels) {
        Product p = new Product();
        p.id = id;
        p.name = name;
        p.type = type;
        p.days = days;
        p.interest = interest;
        p.interestAdd = interestAdd;
        p.minAmout = minAmout;
        p.maxCopies = maxCopies;
        p.totalCopies = totalCopies;
        p.sold = sold;
        p.level = level;
        p.backTo = backTo;
        p.backType = "到期还本付息";
        p.des = des;
        p.labels = labels;
        p.homeLabels = homeLabels;
        products.put(id, p);
    }

    static final String WELCOME_TITLE = "注册成功";
    static final String WELCOME_TEXT = "欢迎加入！已为您发放10元和30元新人红包（分别满1000元、5000元可用，30天内有效）。";

    /** Creates an account with the two welcome coupons, an already expired coupon and a welcome message. */
    User addUser(String phone, String password) {
        long now = System.currentTimeMillis();
        User u = new User(phone, password);
        users.put(phone, u);
        coupon(phone, 10, 1000, now + 30 * DAY);
        coupon(phone, 30, 5000, now + 30 * DAY);
        coupon(phone, 5, 500, now - DAY);
        u.messages.add(new Entry(WELCOME_TITLE, WELCOME_TEXT, 0, now));
        return u;
    }

    private void coupon(String phone, double price, double threshold, long endTime) {
        Coupon c = new Coupon();
        c.id = coupons.size() + 1;
        c.phone = phone;
        c.price = price;
        c.threshold = threshold;
        c.des = "满" + money(threshold) + "元可用";
        c.endTime = endTime;
        coupons.add(c);
    }

    /** A new unique number: prefix + yyyyMMddHHmmss + 4-digit sequence. */
    String nextNo(String prefix) {
        return prefix + new SimpleDateFormat("yyyyMMddHHmmss", Locale.ROOT).format(new Date()) + String.format("%04d", ++seq);
    }

    static String time(long millis) {
        return millis == 0 ? "" : new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date(millis));
    }

    static String month(long millis) {
        return new SimpleDateFormat("yyyy-MM", Locale.ROOT).format(new Date(millis));
    }

    static double round2(double v) {
        return Math.round(v * 100) / 100.0;
    }

    static String fixed2(double v) {
        return String.format(Locale.ROOT, "%.2f", v);
    }

    /** "1000" for whole amounts, else two decimals. */
    static String money(double v) {
        return v == Math.rint(v) ? String.valueOf((long) v) : fixed2(v);
    }
}
