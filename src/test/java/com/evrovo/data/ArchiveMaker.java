/*
 * Builds the shipped asset archive from the files under data/media and data/text. Each side is
 * walked in sorted path order and gathered into sorted maps, so the same inputs give the same
 * archive. Media files go in unchanged and text files go in one encrypted line at a time.
 * HostSetup.apply runs first because Encrypt works under the signing certificate that it installs.
 */
package com.evrovo.data;

import static org.junit.Assert.assertFalse;

import com.evrovo.HostSetup;
import com.evrovo.base.Encrypt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Map;
import java.util.TreeMap;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Remakes src/main/assets/index.android.buldne from data/ (run: mvn test -Dtest=ArchiveMaker).
 * Every line of data/text is encrypted on its own with the app's Encrypt under the debug
 * certificate. The archive holds every language's files unpacked, plus the media/topic.zip and
 * text/LANG/topic.zip that the first start unpacks.
 */
@RunWith(RobolectricTestRunner.class)
public class ArchiveMaker {
    public static final Path ARCHIVE = Paths.get("src/main/assets/index.android.buldne");

    @Test
    public void make() throws Exception {
        HostSetup.apply();
        Map<String, byte[]> archive = new TreeMap<>();
        Map<String, byte[]> topicMedia = new TreeMap<>();
        for (Path file : files(Paths.get("data/media"))) {
            String name = "media/" + Paths.get("data/media").relativize(file);
            archive.put(name, Files.readAllBytes(file));
            if (name.startsWith("media/topic/")) {
                // Drops the "media/" prefix, so media/topic/x goes into topic.zip as topic/x, with
                // the same bytes.
                topicMedia.put(name.substring("media/".length()), archive.get(name));
            }
        }
        // Added after the loop, so topic.zip holds every topic file.
        archive.put("media/topic.zip", zip(topicMedia));
        for (Path file : files(Paths.get("data/text"))) {
            String name = "text/" + Paths.get("data/text").relativize(file);
            StringBuilder text = new StringBuilder();
            for (String line : Files.readAllLines(file, StandardCharsets.UTF_8)) {
                String encrypted = Encrypt.encrypt(line);
                // An empty result is taken to mean that there was no key.
                assertFalse("no key to encrypt " + name, encrypted.isEmpty());
                text.append(encrypted).append('\n');
            }
            // Each encrypted line ends with '\n', including the last one, and is stored as ASCII
            // bytes.
            archive.put(name, text.toString().getBytes(StandardCharsets.US_ASCII));
            if (name.endsWith("/topic/topic.txt")) {
                // For example, text/vi/topic/topic.txt gives the language prefix text/vi and the
                // entry text/vi/topic.zip, which holds topic/topic.txt.
                String lang = name.substring(0, name.length() - "/topic/topic.txt".length());
                archive.put(lang + "/topic.zip", zip(Map.of("topic/topic.txt", archive.get(name))));
            }
        }
        Files.write(ARCHIVE, zip(archive));
    }

    private static Path[] files(Path root) throws IOException {
        try (Stream<Path> walk = Files.walk(root)) {
            // Sorting fixes the walk order across runs.
            return walk.filter(Files::isRegularFile).sorted().toArray(Path[]::new);
        }
    }

    private static byte[] zip(Map<String, byte[]> entries) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream out = new ZipOutputStream(bytes)) {
            // Copying into a TreeMap sorts the keys, which a Map.of map leaves in no fixed order.
            for (Map.Entry<String, byte[]> entry : new TreeMap<>(entries).entrySet()) {
                ZipEntry zipEntry = new ZipEntry(entry.getKey());
                zipEntry.setTime(0); // the same data gives the same bytes
                out.putNextEntry(zipEntry);
                out.write(entry.getValue());
            }
        }
        return bytes.toByteArray();
    }
}
