/* Stand-in for the app's own backend (its starting data): the games with their card forms, the
 * square columns, topics and circles, the custom emoji pack, country codes, report reasons and the
 * server settings, made from the small lists below when a store is new. Users, cards, dynamics and
 * the rest come from using the app. */
package backend;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

final class Seed {

    private Seed() {
    }

    /** Want-find choices offered on every card form. */
    static final String WANT_FIND = "开黑上分/娱乐休闲/语音连麦/找师傅/收徒弟/固定队友";

    /**
     * One game a line: name | field ; field … where a field is name:type:required:options (type 1
     * single choice, 2 multiple choice, 3 free text whose options part is the word limit).
     */
    static final String[] GAMES = {
            "王者荣耀|区服:1:1:安卓QQ/安卓微信/苹果QQ/苹果微信;段位:1:1:青铜/白银/黄金/铂金/钻石/星耀/王者;常玩位置:2:0:对抗路/中路/发育路/打野/游走",
            "和平精英|区服:1:1:安卓QQ/安卓微信/苹果QQ/苹果微信;段位:1:1:青铜/白银/黄金/铂金/钻石/皇冠/王牌/战神;常玩模式:2:0:经典/团竞/地铁逃生",
            "原神|服务器:1:1:天空岛/世界树;冒险等级:3:1:10;主C角色:3:0:15",
            "英雄联盟|大区:1:1:艾欧尼亚/黑色玫瑰/峡谷之巅/其他;段位:1:1:黑铁/青铜/白银/黄金/铂金/钻石/大师/王者;常玩位置:2:0:上单/打野/中单/ADC/辅助",
            "第五人格|区服:1:1:安卓/苹果;阵营:2:1:求生者/监管者;常用角色:3:0:15",
            "蛋仔派对|区服:1:1:安卓/苹果;段位:1:0:鹌鹑蛋/鸽子蛋/鸡蛋/鸭蛋/鹅蛋/凤凰蛋",
            "光·遇|区服:1:1:网易/其他;常驻地图:2:0:晨岛/云野/雨林/霞谷/暮土/禁阁",
            "金铲铲之战|区服:1:1:安卓QQ/安卓微信/苹果QQ/苹果微信;段位:1:1:黑铁/青铜/白银/黄金/铂金/钻石/大师",
            "永劫无间|平台:1:1:PC/手游;常用武器:3:0:15",
            "我的世界|版本:1:1:Java版/基岩版/网易版;玩法:2:0:生存/创造/红石/小游戏",
    };

    /** Square columns: name | words a dynamic's text or topics must contain. */
    static final String[] COLUMNS = {"游戏|游戏/开黑/上分/战绩", "组队|组队/队友/一起/缺人", "日常|日常/生活/今天/心情"};

    /** Topics: name | description. */
    static final String[] TOPICS = {
            "今天玩什么|说说你今天最想玩的游戏", "开黑上分|一起冲分，找到你的固定队友", "晒晒战绩|高光时刻都在这里",
            "寻找队友|缺人？在这里喊一声", "日常碎碎念|游戏之外的小事",
    };

    /** Circles: name | description | sub-columns as name:words. */
    static final String[] CIRCLES = {
            "王者荣耀圈|峡谷玩家的聚集地|攻略:攻略/教学;组队:组队/开黑",
            "原神旅行者|提瓦特大陆的旅行者们|攻略:攻略/配队;晒图:截图/晒",
            "和平精英特种兵|一起吃鸡|组队:组队/四排",
            "蛋仔派对乐园|一起快乐闯关|地图:地图/关卡",
    };

    static final String[] EMOJIS = {"[微笑]", "[大笑]", "[害羞]", "[呲牙]", "[流泪]", "[生气]", "[点赞]", "[加油]", "[爱心]", "[玫瑰]"};

    /** Country codes: abbreviation, code, name, index letter. */
    static final String[] COUNTRIES = {
            "CN,+86,中国大陆,Z", "HK,+852,中国香港,Z", "MO,+853,中国澳门,Z", "TW,+886,中国台湾,Z",
            "US,+1,美国,M", "CA,+1,加拿大,J", "GB,+44,英国,Y", "JP,+81,日本,R", "KR,+82,韩国,H",
            "SG,+65,新加坡,X", "MY,+60,马来西亚,M", "TH,+66,泰国,T", "AU,+61,澳大利亚,A", "DE,+49,德国,D",
            "FR,+33,法国,F", "RU,+7,俄罗斯,E", "IT,+39,意大利,Y", "NZ,+64,新西兰,X", "VN,+84,越南,Y", "PH,+63,菲律宾,F",
    };

    static final String[] REPORT_REASONS = {"色情低俗", "政治敏感", "违法犯罪", "垃圾广告", "辱骂攻击", "诈骗信息", "侵犯隐私", "其他"};

    static final String[] BANNED = {"赌博", "诈骗", "色情", "毒品", "代练刷单"};

    static void fill(Store s) {
        long now = System.currentTimeMillis();
        for (String line : GAMES) {
            String[] parts = line.split("\\|");
            Store.Game g = new Store.Game();
            g.id = s.newId();
            g.name = parts[0];
            g.logo = "logo/game" + g.id + ".png";
            g.wantFind = list(WANT_FIND);
            int fieldId = 1;
            for (String f : parts[1].split(";")) {
                String[] p = f.split(":");
                Store.GameField field = new Store.GameField();
                field.id = fieldId++;
                field.name = p[0];
                field.type = Integer.parseInt(p[1]);
                field.required = Integer.parseInt(p[2]);
                if (field.type == 3) {
                    field.maxWords = Integer.parseInt(p[3]);
                } else {
                    field.options = list(p[3]);
                    field.maxWords = 15;
                }
                g.fields.add(field);
            }
            s.games.put(g.id, g);
        }
        for (String line : COLUMNS) {
            String[] p = line.split("\\|");
            Store.Column c = new Store.Column();
            c.id = s.newId();
            c.name = p[0];
            c.words = list(p[1]);
            s.columns.put(c.id, c);
        }
        for (String line : TOPICS) {
            String[] p = line.split("\\|");
            Store.Topic t = new Store.Topic();
            t.id = s.newId();
            t.name = p[0];
            t.describe = p[1];
            t.createdAt = now;
            s.topics.put(t.id, t);
        }
        for (String line : CIRCLES) {
            String[] p = line.split("\\|");
            Store.Circle c = new Store.Circle();
            c.id = s.newId();
            c.name = p[0];
            c.describe = p[1];
            c.logo = "logo/circle" + c.id + ".png";
            for (String col : p[2].split(";")) {
                String[] q = col.split(":");
                Store.Column sub = new Store.Column();
                sub.id = s.newId();
                sub.name = q[0];
                sub.words = list(q[1]);
                c.columns.add(sub);
            }
            s.circles.put(c.id, c);
        }
        s.emojis.addAll(Arrays.asList(EMOJIS));
        for (String c : COUNTRIES) s.countries.add(c.split(","));
        s.reportReasons.addAll(Arrays.asList(REPORT_REASONS));
        s.bannedWords.addAll(Arrays.asList(BANNED));
        s.settings.put("privacyVersion", "1");
        s.settings.put("privacyContent", "我们更新了<a href=\"{base}/storage/cfvf9oc2v2fq9ikchm00\">《用户协议》</a>和"
                + "<a href=\"{base}/storage/cfvf9gs2v2fq9ikchlvg\">《隐私政策》</a>，请阅读并同意后继续使用。");
        s.settings.put("appVersionCode", "1");
        s.settings.put("appUpgradeDesc", "修复已知问题，提升使用体验。");
        s.settings.put("appForceUpgrade", "0");
        s.settings.put("oneLoginPhone", "13800000000");
        s.settings.put("location", "广东");
        s.settings.put("emojiVersion", "1");
    }

    /** Settings that a system property overrides at every start (backend.&lt;key&gt;). */
    static void settings(Store s) {
        for (String key : new String[]{"privacyVersion", "privacyContent", "appVersionCode", "appUpgradeDesc",
                "appForceUpgrade", "oneLoginPhone", "location", "emojiVersion", "smsLength"}) {
            String v = System.getProperty("backend." + key);
            if (v != null) s.settings.put(key, v);
        }
        s.settings.putIfAbsent("smsLength", "6");
    }

    static List<String> list(String slashed) {
        return new ArrayList<>(Arrays.asList(slashed.split("/")));
    }
}
