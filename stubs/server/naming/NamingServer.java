package naming;

import com.alibaba.fastjson.JSONObject;
import com.nlf.calendar.EightChar;
import com.nlf.calendar.Lunar;
import com.nlf.calendar.Solar;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import org.apache.commons.compress.compressors.bzip2.BZip2CompressorInputStream;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the naming server naming-server.example, which can't be had here: the review flag
 * (system property naming.rate, "1" by default), qimingapi and jiemingapi, worked out with the lunar
 * library and Debian's Unihan files. The app reaches it through the JVM's HTTP proxy setting.
 */
public class NamingServer implements HttpHandler {

    /** 五行, each producing the next. */
    static final String ELEMENTS = "木火土金水";
    /** The element of a number of strokes, by its last digit. */
    static final String BY_DIGIT = "水木木火火土土金金水";
    /** The characters that given names are drawn from. */
    static final String NAME_CHARS = "涵梓博文嘉睿宇泽安雨欣明浩思俊";

    static final Map<String, String> unihan = new HashMap<>();
    static HttpServer server;

    public static synchronized void start() throws IOException {
        if (server == null) {
            for (String file : new String[]{"IRGSources", "Readings", "Variants"}) {
                try (BufferedReader in = new BufferedReader(new InputStreamReader(new BZip2CompressorInputStream(
                        new FileInputStream("/usr/share/unicode/Unihan_" + file + ".txt.bz2")), StandardCharsets.UTF_8))) {
                    for (String line; (line = in.readLine()) != null; ) {
                        String[] f = line.split("\t");
                        if (f.length == 3 && f[1].matches("kTotalStrokes|kTraditionalVariant|kMandarin|kDefinition")) {
                            unihan.put(f[0] + f[1], f[2]);
                        }
                    }
                }
            }
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            server.createContext("/", new NamingServer());
            server.start();
        }
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        Map<String, String> query = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            String[] kv = pair.split("=", 2);
            query.put(kv[0], URLDecoder.decode(kv.length > 1 ? kv[1] : "", "UTF-8"));
        }
        String path = exchange.getRequestURI().getPath();
        byte[] body;
        try {
            body = (path.equals("/ratexiaominew.txt") ? System.getProperty("naming.rate", "1")
                    : path.equals("/qimingapi") ? qiming(query) : jieming(query.get("name"))).getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
        } catch (Exception e) {
            exchange.sendResponseHeaders(400, -1);
        }
        exchange.close();
    }

    static String qiming(Map<String, String> query) throws Exception {
        String xing = query.get("xing");
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        format.setLenient(false);
        format.setTimeZone(Solar.TIME_ZONE);
        EightChar bazi = Lunar.fromDate(format.parse(query.get("time"))).getEightChar();
        String wuhang = bazi.getYearWuXing() + " " + bazi.getMonthWuXing() + " " + bazi.getDayWuXing() + " " + bazi.getTimeWuXing();
        char day = wuhang.charAt(6);
        int[] count = new int[5];
        int tonglei = 0;
        for (char c : wuhang.replace(" ", "").toCharArray()) {
            count[ELEMENTS.indexOf(c)]++;
            tonglei += c == day || produces(c) == day ? 1 : 0;
        }
        int least = 0;
        for (int i = 1; i < 5; i++) {
            least = count[i] < count[least] ? i : least;
        }
        char xishen = ELEMENTS.charAt(least);
        List<String> chars = new ArrayList<>(), names = new ArrayList<>();
        for (char c : NAME_CHARS.toCharArray()) {
            if (element(strokes(c)) == xishen) {
                chars.add(String.valueOf(c));
                names.add(xing + c);
            }
        }
        for (String a : chars) {
            for (String b : chars) {
                if (!a.equals(b)) {
                    names.add(xing + a + b);
                }
            }
        }
        return new JSONObject().fluentPut("bazi", bazi.toString()).fluentPut("wuhang", wuhang).fluentPut("xishen", xishen)
                .fluentPut("wxtonglei", tonglei).fluentPut("wxyilei", 8 - tonglei)
                .fluentPut("fenxi", "日主" + day + (tonglei >= 4 ? "偏强" : "偏弱") + "，八字" + xishen + "最少，宜补" + xishen)
                .fluentPut("names", String.join(",", names)).fluentPut("orderid", query.get("order")).toJSONString();
    }

    static String jieming(String name) {
        int[] chars = name.codePoints().toArray();
        if (chars.length < 2) {
            return null;
        }
        StringBuilder fanti = new StringBuilder(), wuhang = new StringBuilder();
        List<String> bihua = new ArrayList<>(), pinyin = new ArrayList<>(), jieshi = new ArrayList<>();
        int[] strokes = new int[chars.length];
        int zongge = 0;
        for (int i = 0; i < chars.length; i++) {
            fanti.appendCodePoint(traditional(chars[i]));
            strokes[i] = strokes(chars[i]);
            zongge += strokes[i];
            bihua.add(String.valueOf(strokes[i]));
            wuhang.append(element(strokes[i]));
            pinyin.add(field(chars[i], "kMandarin"));
            if (i > 0) {
                jieshi.add(field(chars[i], "kDefinition"));
            }
        }
        // 天格 surname + 1, 人格 surname + first given, 地格 the given ones (+ 1 for one), 外格 总格 - 人格 + 1
        int tiange = strokes[0] + 1, renge = strokes[0] + strokes[1];
        int dige = zongge - strokes[0] + (chars.length == 2 ? 1 : 0), waige = zongge - renge + 1;
        char tian = element(tiange), ren = element(renge), di = element(dige), wai = element(waige);
        String jcy = relation(ren, di), cgy = relation(ren, tian), rjgx = relation(ren, wai);
        int ke = (jcy + cgy + rjgx).split("相克", -1).length - 1;
        return new JSONObject().fluentPut("fanti", fanti).fluentPut("bihua", String.join(" ", bihua))
                .fluentPut("pinyin", String.join(" ", pinyin)).fluentPut("jieshi", String.join("；", jieshi))
                .fluentPut("wuhang", wuhang).fluentPut("tiange", tiange).fluentPut("renge", renge).fluentPut("dige", dige)
                .fluentPut("waige", waige).fluentPut("zongge", zongge).fluentPut("tiangeDesc", tian).fluentPut("rengeDesc", ren)
                .fluentPut("digeDesc", di).fluentPut("waigeDesc", wai).fluentPut("zonggeDesc", element(zongge))
                .fluentPut("saicai", "" + tian + ren + di).fluentPut("saicaiJianjie", "天人" + cgy + "，人地" + jcy)
                .fluentPut("saicaiDesc", (cgy + jcy).contains("相克") ? "三才有克，欠佳" : "三才无克，吉")
                .fluentPut("jcy", jcy).fluentPut("cgy", cgy).fluentPut("rjgx", rjgx)
                .fluentPut("xg", new String[]{"仁厚", "热情", "稳重", "刚毅", "聪慧"}[ELEMENTS.indexOf(ren)])
                .fluentPut("defen", 100 - 15 * ke).toJSONString();
    }

    static String field(int codePoint, String key) {
        return unihan.get(String.format("U+%04X", codePoint) + key);
    }

    static int traditional(int codePoint) {
        String variant = field(codePoint, "kTraditionalVariant");
        return variant == null ? codePoint : Integer.parseInt(variant.split(" ")[0].substring(2), 16);
    }

    /** The strokes of a character's traditional form. */
    static int strokes(int codePoint) {
        return Integer.parseInt(field(traditional(codePoint), "kTotalStrokes").split(" ")[0]);
    }

    static char element(int number) {
        return BY_DIGIT.charAt(number % 10);
    }

    static char produces(char element) {
        return ELEMENTS.charAt((ELEMENTS.indexOf(element) + 1) % 5);
    }

    /** 比和, 相生 or 相克: how two elements stand to each other, either way round. */
    static String relation(char a, char b) {
        return a == b ? "比和" : produces(a) == b || produces(b) == a ? "相生" : "相克";
    }
}
