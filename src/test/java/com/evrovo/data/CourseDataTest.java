/*
 * Unzips the shipped archive once, then checks each of the two course languages in turn. For each
 * language it stores the language code and compares every decrypted text file with its plain file
 * in data/text. It then parses the 30 topic records and checks each topic's files, its question
 * count and its vocabulary. Last, it builds the three level tests from their fixed names.
 */
package com.evrovo.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.evrovo.HostSetup;
import com.evrovo.R;
import com.evrovo.base.FileUtil;
import com.evrovo.base.SharedPref;
import com.evrovo.models.Topic;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.stream.Stream;

/** The shipped archive, read back through the app's own readers, gives the plain text in data/text. */
@RunWith(RobolectricTestRunner.class)
public class CourseDataTest {

    @Test
    public void shippedArchiveReadsBackAsItsPlainText() throws Exception {
        HostSetup.apply();
        Context context = RuntimeEnvironment.getApplication();
        File target = FileUtil.getUnzipTargetDirectory(context);
        // One unzip serves both languages, since the archive holds them all.
        new FileUtil(context).unzip(context.getAssets().open("index.android.buldne"), target);
        String[] languages = context.getResources().getStringArray(R.array.language_code);
        assertEquals(2, languages.length);
        for (String language : languages) {
            SharedPref.getInstance(context).putCourseLanguageCode(language);
            // Built after the language code is stored, so that it is created with this language
            // already set.
            FileUtil fileUtil = new FileUtil(context);
            Path plain = Paths.get("data/text", language);
            try (Stream<Path> files = Files.walk(plain)) {
                for (Path file : (Iterable<Path>) files.filter(Files::isRegularFile)::iterator) {
                    assertEquals(file.toString(), new String(Files.readAllBytes(file), StandardCharsets.UTF_8),
                            fileUtil.readTextFile(file.getFileName().toString(), file.getParent().getFileName().toString()));
                }
            }
            assertTrue(fileUtil.checkListTopicDataExist());
            assertTrue(new File(FileUtil.getTextDirectory(context), "topic.zip").exists());
            // Records are split on '@' once the newlines are removed, and fields are split on '|'.
            String[] topics = fileUtil.readTextFile("topic.txt", "topic").replace("\n", "").split("@");
            assertEquals(30, topics.length);
            for (String record : topics) {
                String[] f = record.split("\\|");
                // The file's sixth field is one more than the level Topic gets, so a stored 1
                // becomes level 0.
                Topic topic = new Topic(Integer.parseInt(f[0]), f[1], f[2], f[3], Integer.parseInt(f[4]), Integer.parseInt(f[5]) - 1);
                assertTrue(f[1], fileUtil.checkLessonOrTestExist(f[1]) && fileUtil.checkImageExist("topic", f[1]));
                // The number of lesson fragments built must equal the topic's question count.
                assertEquals(f[1], topic.getNumberOfQuestion(),
                        fileUtil.getListLessonFragment(fileUtil.readLessonFile(f[1]), topic).size());
                assertTrue(f[1], fileUtil.getListVocab(f[1]).size() >= 4);
            }
            for (int level = 0; level < 3; level++) {
                Topic test = new Topic(level, new String[]{"test_beginner", "test_intermediate", "test_advanced"}[level], "", "", 30, level);
                assertTrue(fileUtil.checkLessonOrTestExist(test.getName()));
                // Each test, built with 30 as its fifth argument, must give 31 fragments.
                assertEquals(31, fileUtil.getListTestFragment(fileUtil.readLessonFile(test.getName()), test).size());
            }
        }
        // The media topic.zip does not depend on the language, so it is checked once after the
        // loop.
        assertTrue(new File(FileUtil.getMediaDirectory(context), "topic.zip").exists());
    }
}
