// Replacement server, the stand-in for the teaching platform's server (stubs/server): the media and lesson files it serves, made at start.
package replacement;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

/**
 * The files that the seed points at, made at start into State.objects (none is fetched): a two-page PDF per PDF
 * lesson, a second of silent MP3 per audio lesson, a small MP4 per video id (key video/<videoId>.mp4 in
 * example-file-private), the APK of each version and a plain PNG per image url.
 */
final class Media {

    /** Public host → the bucket it serves. */
    static final Map<String, String> HOSTS = new HashMap<>();

    static {
        HOSTS.put("p0.media.example", "example-file-private");
        HOSTS.put("p2.media.example", "example-file-private");
        HOSTS.put("p0.files.example", "course-files-private");
        HOSTS.put("p2.files.example", "course-files-private");
        HOSTS.put("images.learning-portal.example", "mycloudedu-image-center");
        HOSTS.put("images.example", "mycloudedu-image-center");
        HOSTS.put("img.example", "mycloudedu-image-center");
    }

    static void make(State s) {
        List<String> images = new ArrayList<>();
        for (State.Course course : s.courses) {
            images.add(course.cover);
            video(s, course.video);
        }
        for (State.Chapter chapter : s.chapters) {
            for (State.Section section : chapter.sectionList) {
                for (State.Unit unit : section.thirdCatalogList) {
                    if (unit.resourceType == 1) {
                        video(s, unit.videoId);
                    } else if (unit.resourceType == 2) {
                        put(s, unit.url, mp3(), "audio/mpeg");
                    } else if (unit.resourceType == 3) {
                        put(s, unit.url, pdf(2), "application/pdf");
                    }
                }
            }
        }
        for (State.Version version : s.versions.values()) {
            put(s, version.url, apk(), "application/vnd.android.package-archive");
        }
        for (State.Lecturer lecturer : s.lecturers) {
            images.add(lecturer.avatar);
        }
        for (State.User user : s.users) {
            images.add(user.avatar);
        }
        for (State.Banner banner : s.banners) {
            images.add(banner.imageUrl);
        }
        for (String url : images) {
            put(s, url, png(url.hashCode()), "image/png");
        }
    }

    private static void video(State s, String videoId) {
        if (!videoId.isEmpty()) {
            // an ftyp box and an empty free box
            byte[] mp4 = "\0\0\0\u0014ftypisom\0\0\0\u0001isom\0\0\0\u0008free".getBytes(StandardCharsets.ISO_8859_1);
            bucket(s, "example-file-private").put("video/" + videoId + ".mp4", new State.Obj(mp4, "video/mp4"));
        }
    }

    /** Stores the bytes under the url's public host's bucket, key = the url's path without its leading '/'. */
    private static void put(State s, String url, byte[] bytes, String type) {
        if (url == null || url.isEmpty()) {
            return;
        }
        URI uri = URI.create(url);
        bucket(s, HOSTS.get(uri.getHost())).put(uri.getPath().substring(1), new State.Obj(bytes, type));
    }

    static Map<String, State.Obj> bucket(State s, String name) {
        return s.objects.computeIfAbsent(name, k -> new HashMap<>());
    }

    /** A PDF of the given number of empty A4 pages, with a correct cross-reference table. */
    static byte[] pdf(int pages) {
        StringBuilder kids = new StringBuilder();
        List<String> objects = new ArrayList<>();
        objects.add("<< /Type /Catalog /Pages 2 0 R >>");
        objects.add(null);
        for (int i = 0; i < pages; i++) {
            kids.append(3 + i).append(" 0 R ");
            objects.add("<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] >>");
        }
        objects.set(1, "<< /Type /Pages /Kids [" + kids + "] /Count " + pages + " >>");
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        StringBuilder xref = new StringBuilder("xref\n0 " + (objects.size() + 1) + "\n0000000000 65535 f \n");
        for (int i = 0; i < objects.size(); i++) {
            xref.append(String.format("%010d 00000 n \n", pdf.length()));
            pdf.append(i + 1).append(" 0 obj\n").append(objects.get(i)).append("\nendobj\n");
        }
        int start = pdf.length();
        pdf.append(xref).append("trailer\n<< /Size ").append(objects.size() + 1).append(" /Root 1 0 R >>\nstartxref\n")
                .append(start).append("\n%%EOF\n");
        return pdf.toString().getBytes(StandardCharsets.ISO_8859_1);
    }

    /** 38 silent MPEG-1 layer III frames (128 kbit/s, 44.1 kHz, mono): about one second. */
    static byte[] mp3() {
        byte[] mp3 = new byte[38 * 417];
        for (int at = 0; at < mp3.length; at += 417) {
            mp3[at] = (byte) 0xFF;
            mp3[at + 1] = (byte) 0xFB;
            mp3[at + 2] = (byte) 0x90;
            mp3[at + 3] = (byte) 0xC0;
        }
        return mp3;
    }

    static byte[] apk() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            zip.putNextEntry(new ZipEntry("AndroidManifest.xml"));
            zip.closeEntry();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }

    /** A 16×16 PNG of one colour. */
    static byte[] png(int colour) {
        BufferedImage image = new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB);
        int rgb = new Color(colour).brighter().getRGB();
        for (int x = 0; x < 16; x++) {
            for (int y = 0; y < 16; y++) {
                image.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }
}
