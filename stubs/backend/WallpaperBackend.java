// Stand-in for the app's wallpaper backend (AI_Wallpaper_App/APIs/check_user.php, get_random_wallpapers.php) and its images.
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import javax.imageio.ImageIO;

public class WallpaperBackend {
    static final String API = "/AI_Wallpaper_App/APIs/";
    static final String IMAGES = "/AI_Wallpaper_App/images/";

    public static void main(String[] args) throws IOException {
        HttpServer server = start(Integer.parseInt(args[0]), Path.of(args.length > 1 ? args[1] : "stubs/backend"));
        System.out.println("Listening on " + base(server));
    }

    /** Serves on 127.0.0.1:port (0 = any free port) from the data files in dataDir. */
    public static HttpServer start(int port, Path dataDir) throws IOException {
        System.setProperty("java.awt.headless", "true");
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", ex -> {
            try {
                handle(ex, server, dataDir);
            } catch (Exception e) {
                send(ex, 500, "application/json", "{\"error\": \"server error\"}");
            }
        });
        server.start();
        return server;
    }

    static String base(HttpServer server) {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    static void handle(HttpExchange ex, HttpServer server, Path dataDir) throws IOException {
        String path = ex.getRequestURI().getPath();
        if (path.endsWith("/check_user.php")) {
            Set<String> given = new TreeSet<>();
            String query = ex.getRequestURI().getRawQuery();
            for (String pair : query == null ? new String[0] : query.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0 && eq < pair.length() - 1) given.add(pair.substring(0, eq));
            }
            for (String name : List.of("user_device_serial_no", "time_in_millis", "app_secret_key", "version_code")) {
                if (!given.contains(name)) {
                    send(ex, 400, "application/json", "{\"error\": \"missing parameter " + name + "\"}");
                    return;
                }
            }
            String config = Files.readString(dataDir.resolve("config.json")).trim();
            String url = base(server) + API + "get_random_wallpapers.php";
            send(ex, 200, "application/json", "{\"extra\": {\"new_url_wallpaper\": \"" + url + "\", " + config.substring(1) + "}");
        } else if (path.endsWith("/get_random_wallpapers.php")) {
            List<String> items = new ArrayList<>();
            for (String line : Files.readAllLines(dataDir.resolve("wallpapers.txt"))) {
                int colon = line.indexOf(':');
                if (line.startsWith("#") || colon < 0) continue;
                String category = line.substring(0, colon).trim();
                for (String item : line.substring(colon + 1).split(",")) {
                    String name = URLEncoder.encode(item.trim(), StandardCharsets.UTF_8);
                    items.add("{\"full_img\": \"" + base(server) + IMAGES + "full/" + name + ".png\", \"thumb_img\": \""
                            + base(server) + IMAGES + "thumb/" + name + ".png\", \"cat_name\": \"" + category + "\"}");
                }
            }
            Collections.shuffle(items);
            send(ex, 200, "application/json", "{\"list\": [" + String.join(", ", items) + "]}");
        } else if (path.startsWith(IMAGES) && path.endsWith(".png")) {
            boolean full = path.startsWith(IMAGES + "full/");
            String name = URLDecoder.decode(path.substring(path.lastIndexOf('/') + 1, path.length() - 4), StandardCharsets.UTF_8);
            BufferedImage image = new BufferedImage(full ? 360 : 90, full ? 640 : 160, BufferedImage.TYPE_INT_RGB);
            var g = image.createGraphics();
            g.setColor(new Color(name.hashCode() & 0xFFFFFF));
            g.fillRect(0, 0, image.getWidth(), image.getHeight());
            g.dispose();
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            ImageIO.write(image, "png", png);
            send(ex, 200, "image/png", png.toByteArray());
        } else {
            send(ex, 404, "application/json", "{\"error\": \"not found\"}");
        }
    }

    static void send(HttpExchange ex, int status, String type, String body) throws IOException {
        send(ex, status, type, body.getBytes(StandardCharsets.UTF_8));
    }

    static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        ex.getResponseBody().write(body);
        ex.close();
    }
}
