// Stand-in for the recipe backend: answers the app's requests (routed on the file name at the end of the
// path) and the YouTube search from the data set in stubs/backend/data, kept in memory while it runs.
package backend;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.*;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.*;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import javax.imageio.ImageIO;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class BackendServer {
    /** The value of R.string.gridfile. */
    static final String GRID_FILE = "categorygrid.php";
    /** Stored for user recipes without a picture (the constant RecipeDetailLoader compares with). */
    static final String NO_IMAGE = "https://pictures.example/placeholder/noimage.jpg";
    static final String NO_FACTS = "-<br>-<br>-<br>-<br>-<br>-<br>-<br>-";
    static final int VIDEO_PAGE = 4;
    static final String[] STORY = {"storyurl", "storyimgurl", "storytitle", "storydesc", "auther", "autherimg"};

    /** A table row or the query parameters; a missing value reads as "". */
    @SuppressWarnings("serial")
    static final class Row extends HashMap<String, String> {
        String s(String key) {
            return getOrDefault(key, "");
        }

        int n(String key) {
            try {
                return Integer.parseInt(s(key));
            } catch (NumberFormatException e) {
                return 0;
            }
        }

        /** A new row of the named values; "column=key" renames. */
        Row pick(String... fields) {
            Row r = new Row();
            for (String f : fields) {
                r.put(f.split("=")[0], s(f.substring(f.indexOf('=') + 1)));
            }
            return r;
        }

        /** A JSON object of string values; a field "out=column" renames the column. */
        String json(String... fields) {
            StringJoiner j = new StringJoiner(",", "{", "}");
            for (String f : fields) {
                j.add(q(f.split("=")[0]) + ":" + q(s(f.substring(f.indexOf('=') + 1))));
            }
            return j.toString();
        }
    }

    private static final Map<String, List<Row>> DB = new HashMap<>();
    private static final Set<String> LANGS = new HashSet<>();

    /**
     * Starts HTTPS on 127.0.0.1:443 and HTTP on 127.0.0.1:80, once per JVM. Requests are read by a small
     * parser of its own: com.sun.net.httpserver cuts the target at a raw space and refuses a raw '|'.
     */
    public static synchronized void start() {
        // A system property, so that copies of this class in other class loaders (test sandboxes) see it.
        if (System.getProperty("backend.started") != null) return;
        try {
            load(Paths.get(System.getProperty("backend.data", "stubs/backend/data")));
            String store = System.getProperty("javax.net.ssl.trustStore");
            if (store == null) throw new IllegalStateException("javax.net.ssl.trustStore is not set");
            char[] password = System.getProperty("javax.net.ssl.trustStorePassword", "changeit").toCharArray();
            KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            keys.init(KeyStore.getInstance(new File(store), password), password);
            SSLContext tls = SSLContext.getInstance("TLS");
            tls.init(keys.getKeyManagers(), null, null);
            InetAddress loopback = InetAddress.getByAddress(new byte[] {127, 0, 0, 1});
            listen(tls.getServerSocketFactory().createServerSocket(443, 50, loopback));
            listen(new ServerSocket(80, 50, loopback));
        } catch (IOException | GeneralSecurityException e) {
            throw new IllegalStateException("backend stand-in did not start", e);
        }
        System.setProperty("backend.started", "true");
    }

    public static void main(String[] args) throws InterruptedException {
        start();
        System.out.println("backend stand-in on 127.0.0.1:443 and 127.0.0.1:80");
        Thread.currentThread().join();
    }

    // ---- HTTP ----

    private static void listen(ServerSocket server) {
        daemon(() -> {
            while (!server.isClosed()) {
                try {
                    Socket socket = server.accept();
                    daemon(() -> serve(socket));
                } catch (IOException e) {
                    // go on with the next connection
                }
            }
        });
    }

    private static void daemon(Runnable task) {
        Thread t = new Thread(task, "backend-stand-in");
        t.setDaemon(true);
        t.start();
    }

    /** One request per connection. Method = first token, version = last token, target = all between. */
    private static void serve(Socket socket) {
        try (socket) {
            socket.setSoTimeout(20000);
            InputStream in = new BufferedInputStream(socket.getInputStream());
            String line = readLine(in);
            for (String header = line; header != null && !header.isEmpty(); header = readLine(in)) {
                // the headers are not used
            }
            if (line == null) return;
            int first = line.indexOf(' ');
            int last = line.lastIndexOf(' ');
            String target = first < 0 ? "/" : last > first ? line.substring(first + 1, last) : line.substring(first + 1);
            String path = target.split("\\?", 2)[0];
            boolean image = lower(path).matches(".*(/images/.*|\\.(jpg|jpeg|png|webp|gif))");
            byte[] body = image ? image(path) : answer(target).getBytes(StandardCharsets.UTF_8);
            OutputStream out = socket.getOutputStream();
            out.write(("HTTP/1.1 200 OK\r\nContent-Type: " + (image ? "image/png" : "text/html; charset=UTF-8")
                    + "\r\nContent-Length: " + body.length + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1));
            out.write(body);
            out.flush();
        } catch (IOException e) {
            // the client went away
        }
    }

    /** One line as ISO-8859-1 (a char per byte); null at the end of the stream. */
    private static String readLine(InputStream in) throws IOException {
        StringBuilder sb = new StringBuilder();
        int c;
        while ((c = in.read()) != -1 && c != '\n') {
            if (sb.length() > 512 * 1024) throw new IOException("line too long");
            sb.append((char) c);
        }
        if (c == -1 && sb.length() == 0) return null;
        return sb.toString().endsWith("\r") ? sb.substring(0, sb.length() - 1) : sb.toString();
    }

    /** A 64x64 PNG of one colour; the colour follows the path, so different pictures look different. */
    static byte[] image(String path) throws IOException {
        BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        int rgb = Color.HSBtoRGB((path.hashCode() & 0xff) / 255f, 0.4f, 0.9f);
        for (int i = 0; i < 64 * 64; i++) {
            img.setRGB(i % 64, i / 64, rgb);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    /** The body for a request target; failures are words in the body, never an HTTP error. */
    static String answer(String target) {
        String[] parts = target.split("\\?", 2);
        String file = lower(parts[0].substring(parts[0].lastIndexOf('/') + 1));
        Row p = query(parts.length > 1 ? parts[1] : "");
        // The last request of each file, where tests in any class loader can read it.
        System.setProperty("backend.last." + file, target);
        try {
            synchronized (DB) {
                return route(file, p);
            }
        } catch (RuntimeException e) {
            return "error: " + e;
        }
    }

    /**
     * Splits on '&' tolerantly: a piece that does not start with "name=" belongs to the value before it
     * (a raw '&' in typed text). Values are percent-decoded as UTF-8; '+' is a space.
     */
    static Row query(String query) {
        Map<String, String> raw = new LinkedHashMap<>();
        String name = null;
        for (String piece : query.split("&", -1)) {
            int eq = piece.indexOf('=');
            if (eq > 0 && piece.substring(0, eq).matches("[A-Za-z_]\\w*")) {
                name = piece.substring(0, eq);
                raw.put(name, piece.substring(eq + 1));
            } else if (name != null) {
                raw.put(name, raw.get(name) + "&" + piece);
            }
        }
        Row p = new Row();
        raw.forEach((k, v) -> p.put(k, decode(v).trim()));
        return p;
    }

    static String decode(String s) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c == '%' && i + 2 < s.length() && Character.digit(s.charAt(i + 1), 16) >= 0
                    && Character.digit(s.charAt(i + 2), 16) >= 0) {
                bytes.write(Integer.parseInt(s.substring(i + 1, i + 3), 16));
                i += 2;
            } else {
                bytes.write(c == '+' ? ' ' : c);
            }
        }
        return new String(bytes.toByteArray(), StandardCharsets.UTF_8);
    }

    // ---- routes (E.., P.., Y1 as in shared/reference/backend-api.md) ----

    private static String route(String file, Row p) {
        String lang = LANGS.contains(p.s("lang")) ? p.s("lang") : "en";
        String region = p.s("region");
        switch (file) {
            case "newcategories5.php": return home(p, lang);
            case "storyviewdata.php": return stories(p, lang);
            case GRID_FILE: return grid(categoryGrid(p, lang), lang);
            case "notification.php": return grid(bannerRecipes(lang, region), lang);
            case "newarrivals2.php": // E5: the newest of the app's catalogue
                return grid(sorted(visible(lang, region, p.s("catname")), NEWEST, 30), lang);
            case "recommendgrid3.php": return grid(recommend(p.s("userid"), lang, region, "", 50), lang);
            case "fridgeprocess2.php": return grid(fridge(p, lang), lang);
            case "foodsearch3.php": // E8
                return grid(ranked(score(words(p.s("q"), 2), visible(lang, region, ""), lang, true), 100), lang);
            case "videopagerecipegrid.php": return grid(videoRelated(p, lang), lang);
            case "searchdetails4.php": return detail(p, lang);
            case "myrecipedetail2.php": return myRecipeDetail(p);
            case "favoriteadd.php": return favourite(p, 1);
            case "favoriteminus.php": return favourite(p, -1);
            case "myrecipefavoriteadd.php": return count(find("user_recipes", "id", p.s("recipeid")), "favcount", 1);
            case "myrecipefavoriteminus.php": return count(find("user_recipes", "id", p.s("recipeid")), "favcount", -1);
            case "reportbug.php": return report(p, "recipe");
            case "communityreport2.php": return report(p, "comment");
            case "addrecipe.php": return addRecipe(p, lang);
            case "updaterecipe.php": return updateRecipe(p);
            case "deleterecipe.php": return deleteRecipe(p);
            case "myrecipes2.php": // E19
                return data(newest(rows("user_recipes", r -> has(r, "email", p.s("email")))), "id", "source=name", "qsource=imageurl");
            case "deletealluserdata.php": return deleteUserData(p);
            case "userimage2.php": return addPhoto(p, lang);
            case "recipeimages2.php": // E22
                return data(newest(rows("user_photos", r -> has(r, "email", p.s("usermail")))),
                        "id", "recipeid", "imageurl", "imagestatus=status");
            case "imagedelete.php": // E23
                return table("user_photos").removeIf(r -> has(r, "id", p.s("id")) && has(r, "email", p.s("usermail")))
                        ? "success" : "error: not found";
            case "communitypost2.php": return postComment(p, lang);
            case "communitydelete2.php": // E25
                return table("comments").removeIf(c -> has(c, "id", p.s("id")) && has(c, "email", p.s("email"))
                        && (p.s("recipeid").isEmpty() || c.s("recipeid").equals(p.s("recipeid")))) ? "success" : "error: not found";
            case "communitydata2.php": return comments(p, lang);
            case "videofeed.php": // E27: the app's collection, most viewed first; page absent = 0
                return data(page(videos(p.s("appvideos"), lang, "views"), p.n("page") * VIDEO_PAGE, VIDEO_PAGE), STORY);
            case "videosgrid.php": return videosGrid(p, lang);
            case "kitchenstore2.php": return store(lang);
            case "search": return youtube(p);
            default: return "error: unknown request";
        }
    }

    // E1: the categories, the banner and the recommended row of the home screen.
    private static String home(Row p, String lang) {
        List<Row> categories = rows("categories", c -> c.s("lang").equals(lang) && c.s("catname").equals(p.s("catname")));
        Row banner = banner(lang, p.s("region"));
        List<Row> personal = recommend(p.s("userid"), lang, p.s("region"), p.s("catname"), 10);
        return "{\"data\":" + list(sorted(categories, asc("position"), 100), "source=key", "qsource=title", "lang=image")
                + ",\"banner\":[" + (banner == null ? "" : banner.json("img", "idstring=recipes", "title"))
                + "],\"personaldata\":" + list(withText(personal, lang), "source=id", "qsource=name", "lang=image", "duration") + "}";
    }

    // E2: the four story lists of the home screen.
    private static String stories(Row p, String lang) {
        List<Row> photos = rows("user_photos", r -> r.s("lang").equals(lang) && r.s("status").equals("1"));
        List<Row> recipes = rows("user_recipes", r -> r.s("lang").equals(lang));
        return "{\"videofeed\":" + list(page(videos(p.s("appvideos"), lang, "views"), 0, 10), STORY)
                + ",\"kitchenstories\":" + list(page(videos("kitchen", lang, "id"), 0, 10), STORY)
                + ",\"userphotos\":" + list(page(newest(photos), 0, 10), "recipeid", "imageurl", "username", "userphoto")
                + ",\"userrecipes\":" + list(page(newest(recipes), 0, 10), "id", "name", "username=displayname", "photourl", "imageurl")
                + "}";
    }

    // E3: one category; sort 0 newest, 1 most favourited, 2 most viewed.
    private static List<Row> categoryGrid(Row p, String lang) {
        String key = "|" + p.s("category") + "|";
        Comparator<Row> order = p.s("sort").equals("1") ? desc("favcount") : p.s("sort").equals("2") ? desc("views") : NEWEST;
        return sorted(visible(lang, p.s("region"), "").stream().filter(r -> r.s("categories").contains(key)).toList(), order, 100);
    }

    // E4: the recipes of the current banner, in its order.
    private static List<Row> bannerRecipes(String lang, String region) {
        Row b = banner(lang, region);
        List<Row> shown = visible(lang, region, "");
        return Arrays.stream(b == null ? new String[0] : b.s("recipes").split(","))
                .flatMap(id -> shown.stream().filter(r -> r.s("id").equals(id.trim()))).toList();
    }

    /** Recipes sharing categories with the user's favourites first, then the most favourited. */
    private static List<Row> recommend(String userid, String lang, String region, String catname, int n) {
        Set<String> favourites = new HashSet<>();
        Set<String> categories = new HashSet<>();
        for (Row f : rows("favourites", f -> f.s("userid").equals(userid))) {
            favourites.add(f.s("recipeid"));
            rows("recipes", r -> r.s("id").equals(f.s("recipeid"))).forEach(r -> categories.addAll(cats(r)));
        }
        return sorted(visible(lang, region, catname).stream().filter(r -> !favourites.contains(r.s("id"))).toList(),
                Comparator.comparingLong((Row r) -> -cats(r).stream().filter(categories::contains).count())
                        .thenComparing(desc("favcount")), n);
    }

    // E7: recipes whose ingredients name the chosen store items ("3|7|"), most items first.
    private static List<Row> fridge(Row p, String lang) {
        List<String[]> items = new ArrayList<>();
        for (String id : p.s("obj").split("\\|")) {
            rows("store", s -> s.s("id").equals(id.trim()) && s.s("lang").equals(lang))
                    .forEach(s -> items.add(lower(s.s("terms").isEmpty() ? s.s("name") : s.s("terms")).split(",")));
        }
        Map<Row, Integer> score = new HashMap<>();
        for (Row r : visible(lang, p.s("region"), "")) {
            String ingredients = lower(text(r, lang).s("ingredients"));
            score.put(r, (int) items.stream().filter(t -> Arrays.stream(t).anyMatch(w -> ingredients.contains(w.trim()))).count());
        }
        return ranked(score, 100);
    }

    // E9: recipes of catname sharing words with the video title, else its most favourited.
    private static List<Row> videoRelated(Row p, String lang) {
        List<Row> pool = visible(lang, p.s("region"), p.s("catname"));
        List<Row> found = ranked(score(words(p.s("videotitle"), 3), pool, lang, false), 20);
        return found.isEmpty() ? sorted(pool, desc("favcount"), 20) : found;
    }

    /** Per word: 3 points in the name, 1 in the tags or categories, 1 in the ingredients. */
    private static Map<Row, Integer> score(List<String> words, List<Row> pool, String lang, boolean ingredients) {
        Map<Row, Integer> score = new HashMap<>();
        for (Row r : pool) {
            Row t = text(r, lang);
            String name = lower(t.s("name"));
            String tags = lower(t.s("tags") + " " + r.s("categories"));
            String parts = ingredients ? lower(t.s("ingredients")) : "";
            score.put(r, words.stream().mapToInt(w -> (name.contains(w) ? 3 : 0) + (tags.contains(w) ? 1 : 0)
                    + (parts.contains(w) ? 1 : 0)).sum());
        }
        return score;
    }

    /** The rows with a score above 0, best first. */
    private static List<Row> ranked(Map<Row, Integer> score, int n) {
        return sorted(score.keySet().stream().filter(r -> score.get(r) > 0).toList(),
                Comparator.comparingInt((Row r) -> -score.get(r)).thenComparing(desc("favcount")), n);
    }

    private static String grid(List<Row> recipes, String lang) {
        return data(withText(recipes, lang), "id", "source=name", "qsource=image", "duration", "calories", "favcount");
    }

    // E10: a catalogue recipe (its text in lang, else en, else any) and its approved user photos.
    private static String detail(Row p, String lang) {
        Row r = find("recipes", "id", p.s("id"));
        Row t = r == null ? null : text(r, lang) != null ? text(r, lang) : text(r, "en") != null ? text(r, "en")
                : find("recipe_texts", "id", r.s("id"));
        if (t == null) return "{\"error\":\"not found\"}";
        r.put("views", String.valueOf(r.n("views") + 1));
        Row d = merge(r, t);
        d.put("categories", String.join(", ", cats(r)));
        List<Row> photos = rows("user_photos", f -> f.s("recipeid").equals(r.s("id")) && f.s("status").equals("1"));
        return "{\"data\":" + list(List.of(d), "id", "name", "imageurl=image", "description=directions",
                "ingradiants=ingredients", "tduration=duration", "servings", "calories", "nutritionalfacts=nutrition",
                "favcount", "recipeviews=views", "categories", "auther=author", "ln=lang")
                + ",\"photos\":" + list(newest(photos), "id", "imageurl", "username") + "}";
    }

    // E11: a user recipe.
    private static String myRecipeDetail(Row p) {
        Row r = find("user_recipes", "id", p.s("id"));
        if (r == null) return "{\"error\":\"not found\"}";
        r.put("views", String.valueOf(r.n("views") + 1));
        return data(List.of(r), "id", "name", "imageurl", "description=directions", "ingradiants=ingredients",
                "tduration=duration", "servings", "calories", "categories", "nutritionalfacts", "ln=lang", "favcount",
                "recipeviews=views");
    }

    // E12, E13: favoriteminus carries no user id, so only the count drops.
    private static String favourite(Row p, int delta) {
        Row r = find("recipes", "id", p.s("recipeid"));
        if (r != null && delta > 0 && !p.s("userid").isEmpty()
                && rows("favourites", f -> has(f, "userid", p.s("userid")) && has(f, "recipeid", r.s("id"))).isEmpty()) {
            table("favourites").add(p.pick("userid", "recipeid"));
        }
        return count(r, "favcount", delta);
    }

    private static String count(Row r, String column, int delta) {
        if (r == null) return "error: not found";
        r.put(column, String.valueOf(Math.max(0, r.n(column) + delta)));
        return "success";
    }

    // E15, E26
    private static String report(Row p, String kind) {
        if (p.s("id").isEmpty()) return "error: no id";
        insert("reports", p.pick("target=id", "recipeid", "email", "msg"), "kind", kind);
        return "success";
    }

    // E16
    private static String addRecipe(Row p, String lang) {
        if (p.s("email").isEmpty() || p.s("recipename").isEmpty() || p.s("ingredients").isEmpty()
                || p.s("directions").isEmpty()) return "error: missing fields";
        setRecipeFields(insert("user_recipes", p.pick("email", "displayname", "photourl"), "lang", lang, "favcount", "0",
                "views", "0"), p);
        return "done";
    }

    // E17: only the author's own recipe.
    private static String updateRecipe(Row p) {
        Row r = first(rows("user_recipes", u -> has(u, "id", p.s("id")) && has(u, "email", p.s("email"))));
        if (r == null) return "error: not found";
        setRecipeFields(r, p);
        return "done";
    }

    /** Copies the sent form fields; an empty picture, calories or nutrition get the app's empty values. */
    private static void setRecipeFields(Row r, Row p) {
        for (String f : new String[] {"recipename=name", "imageurl", "servings", "duration", "ingredients", "directions",
            "categories", "calories", "nutritionalfacts"}) {
            String column = f.substring(f.indexOf('=') + 1);
            if (p.containsKey(f.split("=")[0]) || !r.containsKey(column)) r.put(column, p.s(f.split("=")[0]));
        }
        r.put("imageurl", r.s("imageurl").isEmpty() ? NO_IMAGE : r.s("imageurl"));
        r.put("calories", r.s("calories").isEmpty() ? "-" : r.s("calories"));
        if (r.s("nutritionalfacts").split("<br>", -1).length != 8) r.put("nutritionalfacts", NO_FACTS);
    }

    // E18: the author's recipe and its comments.
    private static String deleteRecipe(Row p) {
        if (!table("user_recipes").removeIf(r -> has(r, "id", p.s("id")) && has(r, "email", p.s("email")))) {
            return "error: not found";
        }
        table("comments").removeIf(c -> c.s("recipeid").equals(p.s("id")));
        return "success: recipe deleted";
    }

    // E20
    private static String deleteUserData(Row p) {
        if (p.s("email").isEmpty()) return "error: no email";
        for (String t : new String[] {"user_recipes", "user_photos", "comments"}) {
            table(t).removeIf(r -> has(r, "email", p.s("email")));
        }
        return "success";
    }

    // E21: a photo of a catalogue recipe, pending review (status 0).
    private static String addPhoto(Row p, String lang) {
        if (find("recipes", "id", p.s("id")) == null || p.s("imageurl").isEmpty()) return "error: unknown recipe or no picture";
        insert("user_photos", p.pick("recipeid=id", "email=usermail", "username", "userphoto", "imageurl"), "lang", lang,
                "status", "0");
        return "success";
    }

    // E24: comments start pending (status 0); recipeid "-" is the community page.
    private static String postComment(Row p, String lang) {
        if (p.s("email").isEmpty() || p.s("msg").isEmpty()) return "error: missing fields";
        insert("comments", p.pick("email", "name", "photourl", "appname", "msg"), "recipeid",
                p.s("recipeid").isEmpty() ? "-" : p.s("recipeid"), "lang", lang, "status", "0");
        return "success";
    }

    // P1: the approved comments of a recipe ("-" = community page) and the user's own, newest first.
    private static String comments(Row p, String lang) {
        String recipeid = p.s("recipeid").isEmpty() ? "-" : p.s("recipeid");
        return data(newest(rows("comments", c -> c.s("recipeid").equals(recipeid) && c.s("lang").equals(lang)
                && (c.s("status").equals("1") || has(c, "email", p.s("email"))))),
                "id", "recipeid", "msg", "source=name", "qsource=photourl", "email", "approvestatus=status");
    }

    // E28: kitchen stories, newest first; "id" is the picture of the row to go on after, or "page".
    private static String videosGrid(Row p, String lang) {
        List<Row> all = videos("kitchen", lang, "id");
        int from = p.n("page") * VIDEO_PAGE;
        for (int i = 0; i < all.size(); i++) {
            from = all.get(i).s("storyimgurl").equals(p.s("id")) ? i + 1 : from;
        }
        return data(page(all, from, VIDEO_PAGE), STORY);
    }

    private static List<Row> videos(String collection, String lang, String order) {
        return sorted(rows("videos", r -> r.s("collection").equals(collection) && r.s("lang").equals(lang)), desc(order), 1000);
    }

    // P2: the recipe finder's store items by section.
    private static String store(String lang) {
        StringJoiner sections = new StringJoiner(",", "{", "}");
        for (String section : new String[] {"vegetables", "fruits", "nonveg", "others", "preferences"}) {
            List<Row> items = rows("store", s -> s.s("lang").equals(lang) && s.s("section").equals(section));
            sections.add(q(section) + ":" + list(sorted(items, asc("position"), 100), "id", "name", "image"));
        }
        return sections.toString();
    }

    // Y1: the YouTube Data API search over the video table; "items" is read in full, so no filler.
    private static String youtube(Row p) {
        List<String> words = words(p.s("q"), 2);
        Map<Row, Integer> score = new HashMap<>();
        for (Row r : table("videos")) {
            String text = lower(r.s("storytitle") + " " + r.s("storydesc"));
            score.put(r, (int) words.stream().filter(text::contains).count());
        }
        // maxResults of 0 or absent gives 5 here, and values above 50 are used as given. YouTube
        // returns no items for 0 and rejects values above 50. The key parameter is never read,
        // while YouTube refuses an unauthorised request.
        List<Row> found = sorted(score.keySet().stream().filter(r -> score.get(r) > 0).toList(), Comparator
                .comparing((Row r) -> !r.s("lang").equals(p.s("relevanceLanguage"))).thenComparingInt(r -> -score.get(r)),
                p.n("maxResults") > 0 ? p.n("maxResults") : 5);
        // Each item holds only id.videoId and a snippet with title, description and channelTitle.
        // YouTube also sends kind and etag, a thumbnails object in the snippet, and pageInfo and
        // nextPageToken at the top level.
        return "{\"items\":[" + found.stream().map(r -> "{\"id\":{\"videoId\":" + q(r.s("storyurl").replaceAll(".*=", ""))
                + "},\"snippet\":" + r.json("title=storytitle", "description=storydesc", "channelTitle=auther") + "}")
                .collect(Collectors.joining(",")) + "]}";
    }

    // ---- data ----

    /** Recipes with a text in lang, shown in region (empty regions = everywhere), of catname if one is given. */
    private static List<Row> visible(String lang, String region, String catname) {
        return rows("recipes", r -> text(r, lang) != null
                && (r.s("regions").isEmpty() || r.s("regions").contains("|" + region + "|"))
                && (catname.isEmpty() || r.s("catname").equals(catname)));
    }

    private static Row text(Row r, String lang) {
        return first(rows("recipe_texts", t -> t.s("id").equals(r.s("id")) && t.s("lang").equals(lang)));
    }

    /** Each recipe with the name, ingredients, directions and tags of its text in lang. */
    private static List<Row> withText(List<Row> recipes, String lang) {
        return recipes.stream().map(r -> merge(r, text(r, lang))).toList();
    }

    private static Row merge(Row a, Row b) {
        Row m = new Row();
        m.putAll(a);
        m.putAll(b);
        return m;
    }

    /** The newest banner of lang for all regions or for region. */
    private static Row banner(String lang, String region) {
        return first(sorted(rows("banners", b -> b.s("lang").equals(lang) && (b.s("region").isEmpty() || b.s("region").equals(region))),
                NEWEST, 1));
    }

    private static List<String> cats(Row r) {
        return Arrays.stream(r.s("categories").split("\\|")).filter(c -> !c.isEmpty()).toList();
    }

    private static List<String> words(String text, int minLength) {
        return Arrays.stream(lower(text).split("[^\\p{L}\\p{N}]+")).filter(w -> w.length() >= minLength).toList();
    }

    /** Each NAME.tsv (a header line, then tab-separated rows) becomes table NAME. */
    private static void load(Path dir) throws IOException {
        synchronized (DB) {
            DB.clear();
            try (var files = Files.list(dir)) {
                for (Path f : (Iterable<Path>) files::iterator) {
                    String name = f.getFileName().toString();
                    if (!name.endsWith(".tsv")) continue;
                    List<String> lines = Files.readAllLines(f, StandardCharsets.UTF_8);
                    String[] header = lines.get(0).split("\t");
                    for (String line : lines.subList(1, lines.size())) {
                        String[] cells = line.split("\t", -1);
                        Row row = new Row();
                        for (int i = 0; i < header.length && !line.isBlank(); i++) {
                            row.put(header[i], i < cells.length ? cells[i].trim() : "");
                        }
                        if (!row.isEmpty()) table(name.substring(0, name.length() - 4)).add(row);
                    }
                }
            }
            LANGS.clear();
            table("recipe_texts").forEach(t -> LANGS.add(t.s("lang")));
        }
    }

    private static List<Row> table(String name) {
        return DB.computeIfAbsent(name, k -> new ArrayList<>());
    }

    private static List<Row> rows(String name, Predicate<Row> test) {
        return table(name).stream().filter(test).collect(Collectors.toCollection(ArrayList::new));
    }

    private static Row find(String name, String column, String value) {
        return first(rows(name, r -> r.s(column).equals(value)));
    }

    /** column equals a value that is not empty. */
    private static boolean has(Row r, String column, String value) {
        return !value.isEmpty() && r.s(column).equals(value);
    }

    private static Row first(List<Row> list) {
        return list.isEmpty() ? null : list.get(0);
    }

    /** Ordered by order, then by id, highest first; at most n. */
    private static List<Row> sorted(List<Row> list, Comparator<Row> order, int n) {
        return list.stream().sorted(order.thenComparing(desc("id"))).limit(n).toList();
    }

    private static List<Row> newest(List<Row> list) {
        return sorted(list, desc("id"), 1000);
    }

    private static List<Row> page(List<Row> list, int from, int size) {
        int start = Math.min(Math.max(from, 0), list.size());
        return list.subList(start, Math.min(start + size, list.size()));
    }

    /** Adds row with the next id (user recipes from 2, below the catalogue's 100001) and the values kv. */
    private static Row insert(String name, Row row, String... kv) {
        row.put("id", String.valueOf(Math.max(name.equals("user_recipes") ? 2 : 1,
                table(name).stream().mapToInt(r -> r.n("id")).max().orElse(0) + 1)));
        for (int i = 0; i < kv.length; i += 2) {
            row.put(kv[i], kv[i + 1]);
        }
        table(name).add(row);
        return row;
    }

    private static final Comparator<Row> NEWEST = Comparator.comparing((Row r) -> r.s("created"), Comparator.reverseOrder());

    private static Comparator<Row> desc(String column) {
        return Comparator.comparingInt(r -> -r.n(column));
    }

    private static Comparator<Row> asc(String column) {
        return Comparator.comparingInt(r -> r.n(column));
    }

    private static String lower(String s) {
        return s == null ? "" : s.toLowerCase(Locale.ROOT);
    }

    // ---- JSON: every value is a string; every list ends with the filler {} that the app skips ----

    private static String data(List<Row> rows, String... fields) {
        return "{\"data\":" + list(rows, fields) + "}";
    }

    private static String list(List<Row> rows, String... fields) {
        return "[" + rows.stream().map(r -> r.json(fields) + ",").collect(Collectors.joining()) + "{}]";
    }

    private static String q(String s) {
        StringBuilder sb = new StringBuilder("\"");
        for (char c : s.toCharArray()) {
            sb.append(c == '"' || c == '\\' ? "\\" + c : c < 0x20 ? String.format("\\u%04x", (int) c) : String.valueOf(c));
        }
        return sb.append('"').toString();
    }
}
