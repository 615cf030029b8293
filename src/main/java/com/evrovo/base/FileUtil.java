/*
 * Keeps all downloaded course content in one layout under the app's external files folder: media
 * in a shared media folder, lesson text in text/<language code>, and re-encrypted copies in
 * encrypted/<language code>. unzipTopicOrTest checks free space and unpacks a topic's media and
 * text zips on a background executor. It then either deletes the zips or removes the partly
 * extracted folders, and reports back on the main thread. Lesson and test text is decrypted line
 * by line, split on @ into records and on | into fields, and each record's type number picks a
 * parser and a lesson or test fragment. Image files follow one naming rule, getImageName, and are
 * loaded with Glide with its disk cache off.
 */
package com.evrovo.base;

import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.StatFs;
import android.util.Base64;
import android.util.Log;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.evrovo.fragments.lesson.FillMissingWordFragment;
import com.evrovo.fragments.lesson.ImageVocabFragment;
import com.evrovo.fragments.lesson.ListeningFragment;
import com.evrovo.fragments.lesson.MatchWordFragment;
import com.evrovo.fragments.lesson.SentenceMeaningFragment;
import com.evrovo.fragments.lesson.SpeakingFragment;
import com.evrovo.fragments.lesson.VocabFragment;
import com.evrovo.fragments.lesson.VocabMatchLetterFragment;
import com.evrovo.fragments.test.FinishTestFragment;
import com.evrovo.models.FillMissingWordQuestion;
import com.evrovo.models.MatchWordQuestion;
import com.evrovo.models.SentenceMeaningAnswer;
import com.evrovo.models.SentenceMeaningQuestion;
import com.evrovo.models.SentencePart;
import com.evrovo.models.SpeakingQuestion;
import com.evrovo.models.Topic;
import com.evrovo.models.Vocab;
import com.evrovo.models.VocabAnswer;
import com.evrovo.models.VocabMatchLetterQuestion;
import com.evrovo.models.VocabQuestion;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

public class FileUtil {
    private Context context;
    private File mediaDirectory;
    private File textDirectory;
    private File encryptDirectory;
    /**
     * Read once in the constructor and baked into textDirectory and encryptDirectory, so an
     * instance built before the course language changes keeps using the old language's folders;
     * the static getTextDirectory reads the code again on every call.
     */
    private String savedLanguageCode;

    public FileUtil(Context context) {
        this.context = context;
        mediaDirectory = new File(
                getUnzipTargetDirectory(context), "media"
        );
        savedLanguageCode = SharedPref.getInstance(context).getCourseLanguageCode();
        textDirectory = new File(
                getUnzipTargetDirectory(context),
                "text/" + savedLanguageCode
        );
        // The encrypted tree mirrors the text tree per language: encryptTextFile writes here and
        // decryptTextFile reads from here, while the other readers use textDirectory.
        encryptDirectory = new File(
                getUnzipTargetDirectory(context),
                "encrypted/" + savedLanguageCode
        );
    }

    /**
     * Root of every folder in this class. getExternalFilesDir(null) can return null when shared
     * storage is not available, and the File(File, String) constructors used here then treat the
     * child path on its own.
     */
    public static File getUnzipTargetDirectory(Context context) {
        return context.getExternalFilesDir(null);
    }

    public static File getMediaDirectory(Context context) {
        return new File(
                getUnzipTargetDirectory(context),
                "media"
        );
    }

    /**
     * Reads the language code on each call, so unlike the textDirectory field it follows a change
     * of course language made after this object was built.
     */
    public static File getTextDirectory(Context context) {
        String savedLanguageCode = SharedPref.getInstance(context).getCourseLanguageCode();
        return new File(
                getUnzipTargetDirectory(context),
                "text/" + savedLanguageCode
        );
    }

    /**
     * Depth first: children are deleted before their parent because File.delete removes a
     * directory only when it is empty. listFiles returns null for a plain file or an unreadable
     * folder, and that case goes straight to the delete of the entry itself.
     */
    public static void deleteRecursive(File fileOrDirectory) {
        try {
            if (fileOrDirectory.isDirectory()) {
                File[] listFiles = fileOrDirectory.listFiles();
                if (listFiles != null) {
                    for (File child : listFiles) {
                        deleteRecursive(child);
                    }
                }
            }
            fileOrDirectory.delete();
        }catch (Exception e) {
            LogUtil.d("exceptionnn", e.getMessage());
        }
    }

    /**
     * Reads text/<code>/<folderName>/<fileName> and decrypts each line on its own, so the stored
     * format is one encrypted value per line. Every line, the last included, ends with '\n' in the
     * result. A missing or unreadable file is only logged, and whatever was read up to the failure
     * is returned, which is the empty string when opening fails.
     */
    public String readTextFile(String fileName, String folderName) {
        File parentFolder = new File(textDirectory, folderName);
        File file = new File(parentFolder, fileName);
        StringBuilder builder = new StringBuilder();
        try {
            BufferedReader reader = new BufferedReader(new FileReader(file));
            String line;
            while ((line = reader.readLine()) != null) {
                builder.append(Encrypt.decrypt(line));
                builder.append('\n');
            }
            reader.close();
        } catch (IOException e) {
            LogUtil.d("exceptionnn", e.getMessage());
        }
        return builder.toString();
    }

    /**
     * Same loop as the folder-name overload but with no decryption and against any folder the
     * caller passes, so the content comes back as stored, with '\n' after every line.
     */
    public String readTextFile(String fileName, File folder) {
        File file = new File(folder, fileName);
        StringBuilder builder = new StringBuilder();
        try {
            BufferedReader reader = new BufferedReader(new FileReader(file));
            String line;
            while ((line = reader.readLine()) != null) {
                builder.append(line);
                builder.append('\n');
            }
            reader.close();
        } catch (IOException e) {
            LogUtil.d("exceptionnn", e.getMessage());
        }
        return builder.toString();
    }

    /**
     * Encrypts a plain text file line by line and saves the result under
     * encrypted/<code>/<folderName>/<fileName>. The write happens after the catch, so if reading
     * fails an empty or partial file is still written to the encrypted tree.
     */
    public void encryptTextFile(String fileName, String folderName) {
        File parentFolder = new File(textDirectory, folderName);
        File file = new File(parentFolder, fileName);
        StringBuilder builder = new StringBuilder();
        try {
            BufferedReader reader = new BufferedReader(new FileReader(file));
            String line;
            while ((line = reader.readLine()) != null) {
                builder.append(Encrypt.encrypt(line));
                builder.append('\n');
            }
            reader.close();
        } catch (IOException e) {
            LogUtil.d("exceptionnn", e.getMessage());
        }
        writeEncryptedFile(fileName, folderName, builder.toString());
    }

    /**
     * Reverse of encryptTextFile: reads from the encrypted tree rather than the text tree and
     * decrypts each line, so a file written by encryptTextFile comes back as its original lines,
     * each ending in '\n'.
     */
    public String decryptTextFile(String fileName, String folderName) {
        File parentFolder = new File(encryptDirectory, folderName);
        File file = new File(parentFolder, fileName);
        StringBuilder builder = new StringBuilder();
        try {
            BufferedReader reader = new BufferedReader(new FileReader(file));
            String line;
            while ((line = reader.readLine()) != null) {
                builder.append(Encrypt.decrypt(line));
                builder.append('\n');
            }
            reader.close();
        } catch (IOException e) {
            LogUtil.d("exceptionnn", e.getMessage());
        }
        return builder.toString();
    }

    /**
     * Lesson and test files follow the convention <folder>/<folder>.txt; for example folderName
     * "lesson1" reads text/<code>/lesson1/lesson1.txt. The decrypted text is the input expected by
     * getListLessonFragment and getListTestFragment.
     */
    public String readLessonFile(String folderName) {
        String fileName = folderName + ".txt";
        File file = new File(textDirectory, folderName + "/" + fileName);
        StringBuilder builder = new StringBuilder();
        try {
            BufferedReader reader = new BufferedReader(new FileReader(file));
            String line;
            while ((line = reader.readLine()) != null) {
                builder.append(Encrypt.decrypt(line));
                builder.append('\n');
            }
            reader.close();
        } catch (IOException e) {
            LogUtil.d("exceptionnn", e.getMessage());
        }
        return builder.toString();
    }

    /**
     * The folder chain is created first because FileOutputStream throws when the parent folder
     * does not exist. getBytes encodes with the platform default charset, and an existing file is
     * overwritten.
     */
    private void writeEncryptedFile(String name, String folderName, String text) {
            File parentFolder = new File(encryptDirectory, folderName);
            if (!parentFolder.exists()) {
                parentFolder.mkdirs();
            }
            File file = new File(parentFolder, name);
            try {
                FileOutputStream fOut = new FileOutputStream(file);

                fOut.write(text.getBytes());
                fOut.close();
            }catch (IOException e) {
                LogUtil.d("exceptionnn", e.getMessage());
            }
    }

    /**
     * Unlike writeEncryptedFile this does not create folder, so the write succeeds only when
     * folder already exists; a failure is only logged and an existing file is overwritten.
     */
    public void writeTextFile(String name, File folder, String text) {
        File file = new File(folder, name);
        try {
            FileOutputStream fOut = new FileOutputStream(file);
            fOut.write(text.getBytes());
            fOut.close();
        }catch (IOException e) {
            LogUtil.d("exceptionnn", e.getMessage());
        }
    }


    /**
     * Flat archive: only the direct children of sourceFolder are added, each under its bare name
     * with no folder prefix, copied in 8 KB chunks. It does not recurse, so sourceFolder is
     * expected to hold only files; zipFileAtPath handles nested folders.
     */
    public void zip(File sourceFolder, File zipFile) {
        try {
            File[] files = sourceFolder.listFiles();
            BufferedInputStream origin = null;

            FileOutputStream dest = new FileOutputStream(zipFile);
            ZipOutputStream out = new ZipOutputStream(new BufferedOutputStream(dest));

            byte data[] = new byte[8 * 1024];
            for(File file : files) {
                Log.v("Compress", "Adding: " + file);
                FileInputStream fi = new FileInputStream(file);
                origin = new BufferedInputStream(fi, 8 * 1024);

                ZipEntry entry = new ZipEntry(file.getName());
                out.putNextEntry(entry);
                int count;

                while ((count = origin.read(data, 0, 8 * 1024)) != -1) {
                    out.write(data, 0, count);
                }
                origin.close();
            }

            out.close();
        }catch (Exception e) {
            LogUtil.d("exceptionnn", e.getMessage());
        }
    }

    /**
     * Returns true once the archive is closed and false after any exception. For a folder, entry
     * names are measured from the folder's parent, so the folder's own name is the first segment:
     * with /a/b/topic, getParent is "/a/b" of length 4 and /a/b/topic/x.png is stored as
     * "/topic/x.png". A single file is stored under its last path segment only.
     */
    public boolean zipFileAtPath(File sourceFolder, File zipFile) {
        try {
            final int BUFFER = 2048;
            FileOutputStream dest = new FileOutputStream(zipFile);
            ZipOutputStream out = new ZipOutputStream(new BufferedOutputStream(dest));

            if (sourceFolder.isDirectory()) {
                zipSubFolder(out, sourceFolder, sourceFolder.getParent().length());
            }else {
                byte data[] = new byte[BUFFER];
                FileInputStream fi = new FileInputStream(sourceFolder);
                BufferedInputStream origin = new BufferedInputStream(fi, BUFFER);
                String unmodifiedFilePath = sourceFolder.getPath();
                String relativePath = getLastPathComponent(unmodifiedFilePath);
                ZipEntry entry = new ZipEntry(relativePath);
                // Entries keep each source file's modification time instead of the time of
                // zipping.
                entry.setTime(sourceFolder.lastModified());
                out.putNextEntry(entry);
                int count;

                while ((count = origin.read(data, 0, BUFFER)) != -1) {
                    out.write(data, 0, count);
                }
                origin.close();
            }
            out.close();
            return true;
        }catch (Exception e) {
            LogUtil.d("exceptionnn", e.getMessage());
            return false;
        }
    }

    /**
     * Walks the tree depth first and adds only regular files; directories get no entry of their
     * own, so empty folders are not in the archive. basePathLength stays fixed through the
     * recursion, so every entry name is cut from the same root.
     */
    private void zipSubFolder(ZipOutputStream out, File folder, int basePathLength) throws IOException {

        for(File fileEntry : folder.listFiles()) {
            if (fileEntry.isDirectory()) {
                zipSubFolder(out, fileEntry, basePathLength);
            }else {
                final int BUFFER = 2048;
                byte data[] = new byte[BUFFER];
                String unmodifiedFilePath = fileEntry.getPath();
                String relativePath = unmodifiedFilePath.substring(basePathLength);
                FileInputStream fi = new FileInputStream(unmodifiedFilePath);
                BufferedInputStream origin = new BufferedInputStream(fi, BUFFER);
                ZipEntry entry = new ZipEntry(relativePath);
                entry.setTime(fileEntry.lastModified());
                out.putNextEntry(entry);
                int count;

                while ((count = origin.read(data, 0, BUFFER)) != -1) {
                    out.write(data, 0, count);
                }
                origin.close();
            }
        }
    }

    /**
     * Splits on '/' and keeps the last piece: "media/topic/a.png" gives "a.png", and "a/b/" gives
     * "b" because split drops trailing empty strings. The length check covers a string made only
     * of slashes, such as "/", for which split returns an empty array.
     */
    public String getLastPathComponent(String filePath) {
        String[] segments = filePath.split("/");
        if (segments.length == 0) {
            return "";
        }
        return segments[segments.length - 1];
    }

    /**
     * Builds the output file for an entry and compares canonical paths, so names with .. segments
     * or links that end up outside targetDirectory raise an IOException instead of being written.
     * Appending the separator keeps a sibling such as /x/media2 from passing as a prefix match of
     * /x/media; an entry that resolves to the target itself is allowed.
     */
    private static File resolveZipEntry(File targetDirectory, String entryName) throws IOException {
        File file = new File(targetDirectory, entryName);
        String basePath = targetDirectory.getCanonicalPath();
        String filePath = file.getCanonicalPath();
        if (!filePath.equals(basePath) && !filePath.startsWith(basePath + File.separator)) {
            throw new IOException("Unzip Failed Entry is outside of the target directory: " + entryName);
        }
        return file;
    }

    /**
     * Extracts every entry into unzipTargetDirectory, streaming files in 8 KB chunks. Any failure,
     * an entry outside the target included, is logged and rethrown as a RuntimeException whose
     * message starts with "Unzip Failed", so callers must catch it; files already extracted stay
     * on disk.
     */
    public void unzip(File zipFile, File unzipTargetDirectory) {
        try  {
            try (ZipInputStream zipIn = new ZipInputStream(new BufferedInputStream(new FileInputStream(zipFile)))) {
                byte[] buffer = new byte[8 * 1024];
                ZipEntry zipEntry;
                while ((zipEntry = zipIn.getNextEntry()) != null) {
                    File file = resolveZipEntry(unzipTargetDirectory, zipEntry.getName());
                    // Archives need not hold a separate entry for each folder, so the parent of
                    // every file is created here when missing; directory entries create only their
                    // own folder and are then skipped.
                    File dir = zipEntry.isDirectory() ? file : file.getParentFile();
                    if (!dir.isDirectory() && !dir.mkdirs()) {
                        throw new FileNotFoundException("Unzip Failed Failed to ensure directory: " +
                                dir.getAbsolutePath());
                    }
                    if (zipEntry.isDirectory()) {
                        continue;
                    }

                    try (FileOutputStream out = new FileOutputStream(file)) {
                        int count;
                        // zipIn.read returns -1 at the end of the current entry, not of the whole
                        // archive, so this loop copies exactly one file before getNextEntry moves
                        // on.
                        while ((count = zipIn.read(buffer)) != -1) {
                            out.write(buffer, 0, count);
                        }
                    } catch (Exception e) {
                        LogUtil.d("exceptionnn", e.getMessage());
                        throw new RuntimeException("Unzip Failed " + e.getMessage());
                    }

                }
            }
        } catch (Exception e) {
            LogUtil.d("exceptionnn", e.getMessage());
            throw new RuntimeException("Unzip Failed " + e.getMessage());
        }
    }

    /**
     * Same extraction as the File overload, reading from a stream the caller supplies; closing the
     * ZipInputStream at the end of the try also closes inputStream, so the caller must not reuse
     * it.
     */
    public void unzip(InputStream inputStream, File unzipTargetDirectory) {
        try  {
            try (ZipInputStream zipIn = new ZipInputStream(new BufferedInputStream(inputStream))) {
                byte[] buffer = new byte[8 * 1024];
                ZipEntry zipEntry;

                while ((zipEntry = zipIn.getNextEntry()) != null) {
                    File file = resolveZipEntry(unzipTargetDirectory, zipEntry.getName());
                    File dir = zipEntry.isDirectory() ? file : file.getParentFile();
                    if (!dir.isDirectory() && !dir.mkdirs()) {
                        throw new FileNotFoundException("Unzip Failed Failed to ensure directory: " +
                                dir.getAbsolutePath());
                    }
                    if (zipEntry.isDirectory()) {
                        continue;
                    }

                    try (FileOutputStream out = new FileOutputStream(file)) {
                        int count;
                        while ((count = zipIn.read(buffer)) != -1) {
                            out.write(buffer, 0, count);
                        }
                    } catch (Exception e) {
                        LogUtil.d("exceptionnn", e.getMessage());
                        throw new RuntimeException("Unzip Failed " + e.getMessage());
                    }

                }
            }
        } catch (Exception e) {
            LogUtil.d("exceptionnn", e.getMessage());
            throw new RuntimeException("Unzip Failed " + e.getMessage());
        }
    }

    /**
     * Resolves media/topic/image/<normalised name>.png and loads it at its original size with the
     * disk cache off, so a file replaced under the same name is read from disk again. The request
     * goes through the application context, and any exception, such as from a null name in
     * getImageName, is only logged.
     */
    public void loadTopicImage(ImageView imageView, String name) {
        try {
            String imageName = getImageName(name);
            Uri uri = Uri.fromFile(new File(mediaDirectory, "topic/image/" + imageName));
            Glide.with(App.getContext()).load(uri)
                    .apply(new RequestOptions().override(Target.SIZE_ORIGINAL).diskCacheStrategy(DiskCacheStrategy.NONE)).into(imageView);
        }catch (Exception e) {
            LogUtil.d("exceptionnn", e.getMessage());
        }
    }

    /**
     * Uses the per-lesson layout media/<lessonName>/image/<name>.png. Unlike the other loaders it
     * has no try block, so an exception from getImageName reaches the caller, and the request is
     * made with the context given to the constructor.
     */
    public void loadVocabImage(ImageView imageView, String name, String lessonName) {
        String imageName = getImageName(name);
        Uri uri = Uri.fromFile(new File(mediaDirectory, lessonName + "/image/" + imageName));
        Glide.with(context).load(uri)
                .apply(new RequestOptions().override(Target.SIZE_ORIGINAL).diskCacheStrategy(DiskCacheStrategy.NONE)).into(imageView);
    }

    /**
     * Corners are rounded by 10 dp converted to pixels with the passed context, while the Glide
     * request itself uses the application context.
     */
    public void loadGameVocabImage(Context context, ImageView imageView, String name, String lessonName) {
        try {
            String imageName = getImageName(name);
            Uri uri = Uri.fromFile(new File(mediaDirectory, lessonName + "/image/" + imageName));
            Glide.with(App.getContext()).load(uri)
                    .apply(new RequestOptions().override(Target.SIZE_ORIGINAL)
                            .transform(new RoundedCorners(Utils.dpToPx(context, 10)))
                            .diskCacheStrategy(DiskCacheStrategy.NONE))
                    .into(imageView);
        }catch (Exception e) {
            LogUtil.d("exceptionnn", e.getMessage());
        }

    }

    /**
     * The topic list counts as present only when both media/topic/image and
     * text/<code>/topic/topic.txt exist.
     */
    public boolean checkListTopicDataExist() {
        //media
        boolean imageFolderExist = checkMediaFolderExist("topic","image");
        //text
        boolean textFileExist = checkTextFileExist("topic","topic");
        return textFileExist && imageFolderExist;
    }

    /**
     * A lesson or test counts as present when its audio folder, its image folder and its
     * <name>/<name>.txt text file all exist; only existence is checked, not the contents.
     */
    public boolean checkLessonOrTestExist(String testName) {
        //media
        boolean audioFolderExist = checkMediaFolderExist(testName, "audio");
        boolean imageFolderExist = checkMediaFolderExist(testName, "image");
        //text
        boolean textFileExist = checkTextFileExist(testName, testName);
        return textFileExist && audioFolderExist && imageFolderExist;
    }

    public boolean checkTextFileExist(String folderName, String fileName) {
        String filePath = folderName + "/" + fileName + ".txt";
        File textFile = new File(textDirectory, filePath);
        return textFile.exists();
    }

    /**
     * The first argument is the top folder and the second the folder inside it, so ("lesson1",
     * "audio") checks media/lesson1/audio.
     */
    public boolean checkMediaFolderExist(String fileName, String folderName) {
        String filePath = fileName + "/" + folderName;
        return new File(mediaDirectory, filePath).exists();
    }

    /**
     * Applies the same naming rule as the loaders, so a caller can test before loading; an
     * exception while building the name is reported as false.
     */
    public boolean checkImageExist(String folderName, String fileName) {
        try {
            String imageName = getImageName(fileName);
            return new File(mediaDirectory, folderName + "/image/" + imageName).exists();
        }catch (Exception e) {
            return false;
        }
    }


    /**
     * Parses one record laid out as id|type|question|answers, where answers are separated by $ and
     * each is text#flag, a flag of 1 marking a correct one. Example: "3|2|cat?|cat#1$dog#0" gives
     * id 3, type 2 and two answers, the first correct. If parsing the id or type throws, it stays
     * 0; a record with fewer than four fields throws ArrayIndexOutOfBoundsException to the caller.
     */
    public VocabQuestion getVocabQuestion(String line) {
        String[] parts = line.split("\\|");
        int id = 0;

        try {
            id = Utils.parseInt(parts[0].trim());
        }catch (Exception e) {
            LogUtil.d("exceptionnn", e.getMessage());
        }

        int type = 0;

        try {
            type = Utils.parseInt(parts[1].trim());
        }catch (Exception e) {
            LogUtil.d("exceptionnn", e.getMessage());
        }

        String question = parts[2].trim();
        String answersText = parts[3].trim();
        List<VocabAnswer> answers = new ArrayList<>();
        String[] answerParts = answersText.split("\\$");
        for (String string : answerParts) {
            // An answer with no # gives a one-element array; reading str[1] then throws inside the
            // try and the answer counts as wrong.
            String[] str = string.split("#");
            String answerText = str[0].trim();

            boolean isCorrect = false;
            try {
                isCorrect = Utils.parseInt(str[1].trim()) == 1;
            }catch (Exception e) {
                LogUtil.d("exceptionnn", e.getMessage());
            }

            answers.add(new VocabAnswer(answerText, isCorrect));
        }

        return new VocabQuestion(id, type, question, answers);
    }


    /**
     * Fields are id|type|question|answer|letters, with the letter choices separated by $. The type
     * goes through Integer.parseInt with no try, so a non-numeric type throws
     * NumberFormatException to the caller, unlike a bad id. Arrays.asList returns a fixed-size
     * list, so callers cannot add or remove choices.
     */
    public VocabMatchLetterQuestion getVocabMatchLetterQuestion(String line) {
        String[] parts = line.split("\\|");
        int id = 0;
        try {
            id = Utils.parseInt(parts[0].trim());
        }catch (Exception e) {
            LogUtil.d("exceptionnn", e.getMessage());
        }

        int type = Integer.parseInt(parts[1].trim());
        String question = parts[2].trim();
        String answer = parts[3].trim();
        List<String> answers = Arrays.asList(parts[4].trim().split("\\$"));
        return new VocabMatchLetterQuestion(id, type, question, answer, answers);
    }

    /**
     * Same field layout and same $ and # answer format as getVocabQuestion, built into
     * SentenceMeaningAnswer objects instead.
     */
    public SentenceMeaningQuestion getSentenceMeaningQuestion(String line) {
        String[] parts = line.split("\\|");
        int id = 0;
        try {
            id = Utils.parseInt(parts[0].trim());
        }catch (Exception e) {
            LogUtil.d("exceptionnn", e.getMessage());
        }


        int type = 0;
        try {
            type = Utils.parseInt(parts[1].trim());
        }catch (Exception e) {
            LogUtil.d("exceptionnn", e.getMessage());
        }

        String question = parts[2].trim();
        String answersText = parts[3].trim();
        List<SentenceMeaningAnswer> answers = new ArrayList<>();
        String[] answerParts = answersText.split("\\$");
        for (String string : answerParts) {
            String[] str = string.split("#");
            String answerText = str[0].trim();

            boolean correct = false;
            try {
                correct = Utils.parseInt(str[1].trim()) == 1;
            }catch (Exception e) {
                LogUtil.d("exceptionnn", e.getMessage());
            }

            answers.add(new SentenceMeaningAnswer(answerText, correct));
        }

        return new SentenceMeaningQuestion(id, type, question, answers);
    }

    /**
     * Seven fields: id|type|question|answer|words|wrong words|script. The characters ! . ? and ,
     * are removed from both word lists before splitting, words on & and wrong words on $, and the
     * regex absorbs spaces around each separator. Example: "Hi, Tom & runs." becomes ["Hi Tom",
     * "runs"]. There are no try blocks, so whatever Utils.parseInt or a missing field throws
     * reaches the caller.
     */
    public MatchWordQuestion getMatchWordQuestion(String line) {
        String[] parts = line.split("\\|");
        int id = Utils.parseInt(parts[0].trim());
        int type = Utils.parseInt(parts[1].trim());
        String question = parts[2].trim();
        String answer = parts[3].trim();
        List<String> answers = Arrays.asList(parts[4].trim().replace("!","").replace(".","")
                .replace("?","").replace(",","").split("\\s*&\\s*"));
        List<String> wrongAnswers = Arrays.asList(parts[5].trim().replace("!","").replace(".","")
                .replace("?","").replace(",","").split("\\s*\\$\\s*"));
        String script = parts[6].trim();

        return new MatchWordQuestion(id, type, question, answer,answers,wrongAnswers,script);
    }

    /**
     * Fields are id|type|question|script|sentence|choices|correct choice. Id and type share one
     * try, so if the id fails the type is never parsed and both stay 0.
     */
    public FillMissingWordQuestion getFillMissingWordQuestion(String line) {
        String[] parts = line.split("\\|");
        int id = 0, type = 0;
        try {
            id = Utils.parseInt(parts[0].trim());
            type = Utils.parseInt(parts[1].trim());
        }catch (Exception e) {
            LogUtil.d("exceptionnn", e.getMessage());
        }

        String question = parts[2].trim();
        String script = parts[3].trim();
        String answersText = parts[4].trim();
        // The sentence splits on & into parts written as text*flag, where a flag of 1 marks the
        // gap; a part with no * or a bad flag counts as plain text.
        String[] answersTextParts = answersText.split("&");
        List<SentencePart> sentence = new ArrayList<>();
        for (String s : answersTextParts) {
            String[] a = s.split("\\*");
            String answerText = a[0].trim();

            boolean isMissingWord = false;
            try {
                isMissingWord = Utils.parseInt(a[1].trim()) == 1;
            }catch (Exception e) {
                LogUtil.d("exceptionnn", e.getMessage());
            }

            sentence.add(new SentencePart(answerText, isMissingWord));
        }

        // If several parts are flagged the last one wins, and with none flagged the answer stays
        // the empty string. Example: "I & am*1 & here" gives the parts "I", "am" and "here" and
        // the answer "am".
        String answer = "";
        for (SentencePart aSentence : sentence) {
            if (aSentence.isMissingWord()) {
                answer = aSentence.getText();
            }
        }
        List<String> choices = Arrays.asList(parts[5].trim().split("\\$"));
        String correctChoice = parts[6].trim();

        return new FillMissingWordQuestion(id, type, question, script,
                sentence, answer, choices, correctChoice);
    }

    /**
     * Five fields id|type|question|answer|level, all required; failures from Utils.parseInt and
     * missing fields go to the caller.
     */
    public SpeakingQuestion getSpeakingQuestion(String line) {
        String[] parts = line.split("\\|");
        int id = Utils.parseInt(parts[0].trim());
        int type = Utils.parseInt(parts[1].trim());
        String question = parts[2].trim();
        String answer = parts[3].trim();
        int level = Utils.parseInt(parts[4].trim());

        return new SpeakingQuestion(id, type, question, answer, level);
    }

    /**
     * Reads <lessonName>/vocab.txt under text/<code>, decrypting each line, then splits the whole
     * text on @, so one record may span several lines. A record has eight | fields: id, word,
     * translation, synonyms joined by &, phonetic, example sentence parts as text*flag joined by
     * &, sentence translation, and a published flag where 1 means true. With an empty or missing
     * file the single empty record has no second field, so reading vocabInfo[1] throws
     * ArrayIndexOutOfBoundsException.
     */
    public List<Vocab> getListVocab(String lessonName) {
        List<Vocab> listVocab = new ArrayList<>();
        String filePath = lessonName + "/vocab.txt";
        File textFile = new File(textDirectory, filePath);
        StringBuilder builder = new StringBuilder();
        try {
            BufferedReader reader = new BufferedReader(new FileReader(textFile));
            String line;
            while ((line = reader.readLine()) != null) {
                builder.append(Encrypt.decrypt(line));
                builder.append('\n');
            }
            reader.close();
        } catch (IOException e) {
            LogUtil.d("exceptionnn", e.getMessage());
        }
        String[] vocabItem = builder.toString().split("@");
        for (String item : vocabItem) {
            String[] vocabInfo = item.trim().split("\\|");
            int id = 0;
            try {
                id = Utils.parseInt(vocabInfo[0].trim());
            }catch (Exception e) {
                LogUtil.d("exceptionnn", e.getMessage());
            }
            String word = vocabInfo[1].trim();
            String translation = vocabInfo[2].trim();
            List<String> synonyms = Arrays.asList(vocabInfo[3].trim().split("&"));
            String phonetic = vocabInfo[4].trim();
            String[] sentenceParts = vocabInfo[5].trim().split("&");
            List<SentencePart> sentence = new ArrayList<>();
            for (String s : sentenceParts) {
                String[] ss = s.trim().split("\\*");
                String text = ss[0].trim();
                boolean isMissing = false;
                try {
                    isMissing = Utils.parseInt(ss[1].trim()) == 1;
                }catch (Exception e) {
                    LogUtil.d("exceptionnn", e.getMessage());
                }
                sentence.add(new SentencePart(text, isMissing));
            }
            String sentenceTranslation = vocabInfo[6].trim();

            boolean isPublished = false;
            try {
                isPublished = Utils.parseInt(vocabInfo[7].trim()) == 1;
            }catch (Exception e) {
                LogUtil.d("exceptionnn", e.getMessage());
            }

            listVocab.add(new Vocab(id, word, translation, synonyms, phonetic, sentence,
                    sentenceTranslation, isPublished));
        }

        return listVocab;
    }

    private String getImageName(String fileName) {
        return fileName.toLowerCase().replace(' ', '_').replace("?", "")
                .replace(":", "").replace("*","").replace(",","")
                .replace(".","").replace("!","").replace("'","")
                .replace("\u2019", "").replace("\"","")
                + ".png";
    }

    /**
     * Builds an .mp3 name from the trimmed text with underscores for spaces and the same removed
     * characters as getImageName, lower-cased last, so "Good morning!" becomes "good_morning.mp3".
     * Only when that file is missing in audioExportDir does it start a new thread to fetch it, so
     * the method returns before any download ends. The first request uses urlBlueDict; a
     * FileNotFoundException, which HttpURLConnection raises for statuses such as 404 when the body
     * is read, switches to a second request.
     */
    private void downloadFile(String toSpeak, File audioExportDir) {
        // Spaces become underscores in the request text and file name.
        String textToSpeech = (toSpeak.trim()).replace(' ', '_');
        String urlBlueDict = textToSpeech + "&lang=en_us&tk=web";
        String audioFileName = (textToSpeech.replace("?", "")
                .replace(":", "").replace("*","").replace(",","").replace(".","")
                .replace("!","").replace("'","").replace("\u2019", "")
                .replace("\"","").toLowerCase()) + ".mp3";

        File fileName = new File(audioExportDir,audioFileName);
        if(!fileName.exists()) {
            Thread thread = new Thread() {
                @Override
                public void run() {
                    try {
                        URL url = new URL(urlBlueDict);
                        HttpURLConnection c = (HttpURLConnection) url.openConnection();
                        c.connect();
                        DataInputStream in = new DataInputStream(c.getInputStream());
                        // The buffer is sized from the Content-Length header and filled with
                        // readFully, so the whole response is held in memory before it is written
                        // to the file.
                        byte[] buf = new byte[c.getContentLength()];
                        in.readFully(buf);
                        in.close();
                        DataOutputStream fOut = new DataOutputStream(new FileOutputStream(fileName));
                        fOut.write(buf);
                        fOut.flush();
                        fOut.close();
                    } catch (FileNotFoundException e) {
                        LogUtil.d("exceptionnn", e.getMessage());
                        try {
                            // For the second request spaces become +, newlines become periods and
                            // %0A is appended; textlen counts this encoded text including the
                            // three characters of %0A. Example: "hi there" becomes "hi+there%0A"
                            // with textlen 11. The request base and the User-Agent value are kept
                            // Base64-encoded and decoded with flag 0, Base64.DEFAULT.
                            String textToSpeech2 = toSpeak.replace(' ', '+');
                            textToSpeech2 = textToSpeech2.replace('\n', '.');
                            textToSpeech2 += "%0A";
                            String fallbackUrl = new String(Base64.decode("aHR0cHM6Ly90cmFuc2xhdGUuZ29vZ2xlLmNvbS90cmFuc2xhdGVfdHRzP3RrPTI4MzgwMCZjbGllbnQ9dHctb2ImdG90YWw9MSZpZHg9MCZxPQ==", 0))
                                    + textToSpeech2 + "&tl=en&textlen=" + textToSpeech2.length();
                            URL fallbackUrlObject = new URL(fallbackUrl);
                            HttpURLConnection c = (HttpURLConnection) fallbackUrlObject.openConnection();
                            c.setRequestProperty("User-Agent",
                                    new String(Base64.decode("TW96aWxsYS80LjAgKGNvbXBhdGlibGU7IE1TSUUgOC4wOyBXaW5kb3dzIE5UIDUuMDsgLk5FVCBDTFIgMS4xLjQzMjI7IC5ORVQgQ0xSIDIuMC41MDIxNTsp", 0))
                            );
                            c.connect();
                            DataInputStream in3 = new DataInputStream(c.getInputStream());
                            byte[] buf3 = new byte[c.getContentLength()];
                            in3.readFully(buf3);
                            in3.close();
                            DataOutputStream fOut3 = new DataOutputStream(new FileOutputStream(fileName));
                            fOut3.write(buf3);
                            fOut3.flush();
                            fOut3.close();
                        } catch (IOException e1) {
                            LogUtil.d("exceptionnn", e1.getMessage());
                        }
                    } catch (IOException e) {
                        LogUtil.d("exceptionnn", e.getMessage());
                    }
                }
            };
            thread.start();
        }
    }

    /**
     * Turns decrypted lesson text into one fragment per record, in file order. Newlines are
     * removed first, so lines are joined with nothing between them and only @ separates records.
     * The second field picks the parser and fragment: 1 image vocab, 2 vocab, 3 match letters, 4
     * sentence meaning, 5 and 6 match word, 7 fill missing word, 8 and 9 listening, 10 speaking. A
     * type that cannot be read stays 0 and, like any other number not listed, the record adds no
     * fragment.
     */
    public List<Fragment> getListLessonFragment(String string, Topic topic) {
        List<Fragment> listFragment = new ArrayList<>();

        string = string.replace("\n","");
        List<String> lines = Arrays.asList(string.split("@"));
        for (String s : lines) {
            String[] ss = s.split("\\|");
            int questionType =0;
            try {
                String type = ss[1];
                questionType = Utils.parseInt(type);
            }catch (Exception e) {
                LogUtil.d("exceptionnn", e.getMessage());
            }

            switch (questionType) {
                case 1:
                    VocabQuestion vocabQuestion1 = getVocabQuestion(s);
                    ImageVocabFragment fragment11 = ImageVocabFragment.newInstance(vocabQuestion1, topic);
                    listFragment.add(fragment11);
                    break;
                case 2:
                    VocabQuestion vocabQuestion2 = getVocabQuestion(s);
                    VocabFragment fragment12 = VocabFragment.newInstance(vocabQuestion2, topic);
                    listFragment.add(fragment12);
                    break;
                case 3:
                    VocabMatchLetterQuestion vocabMatchLetterQuestion = getVocabMatchLetterQuestion(s);
                    VocabMatchLetterFragment fragment13 = VocabMatchLetterFragment.newInstance(vocabMatchLetterQuestion, topic);
                    listFragment.add(fragment13);
                    break;
                case 4:
                    SentenceMeaningQuestion sentenceMeaningQuestion = getSentenceMeaningQuestion(s);
                    SentenceMeaningFragment fragment14 = SentenceMeaningFragment.newInstance(sentenceMeaningQuestion);
                    listFragment.add(fragment14);
                    break;
                case 6:
                case 5:
                        MatchWordQuestion matchWordQuestion = getMatchWordQuestion(s);
                        MatchWordFragment fragment15 = MatchWordFragment.newInstance(matchWordQuestion, topic);
                        listFragment.add(fragment15);
                    break;
                case 7:
                    FillMissingWordQuestion fillMissingWordQuestion = getFillMissingWordQuestion(s);
                    FillMissingWordFragment fragment16 = FillMissingWordFragment.newInstance(fillMissingWordQuestion);
                    listFragment.add(fragment16);
                    break;
                case 8:
                case 9:
                    MatchWordQuestion matchWordQuestion2 = getMatchWordQuestion(s);
                    ListeningFragment fragment18 = ListeningFragment.newInstance(matchWordQuestion2, topic);
                    listFragment.add(fragment18);
                    break;
                case 10:
                    SpeakingQuestion speakingQuestion = getSpeakingQuestion(s);
                    SpeakingFragment fragment19 = SpeakingFragment.newInstance(speakingQuestion, topic);
                    listFragment.add(fragment19);
                    break;
            }
        }

        return listFragment;
    }

    /**
     * Builds a test: records are sorted by type into ten pools, each pool is shuffled and a fixed
     * number of questions taken from it, then the combined list is shuffled. Types 5 and 6 both
     * become match word fragments and 8 and 9 both listening fragments, but from separate pools so
     * each type keeps its own count. Unlike the lesson builder there is no try around reading the
     * type, so any exception there ends the whole build.
     */
    public List<Fragment> getListTestFragment(String string, Topic topic) {
        List<Fragment> fragmentList = new ArrayList<>();
        string = string.replace("\n","");
        List<String> lines = Arrays.asList(string.split("@"));
        List<VocabQuestion> imageVocabFragment = new ArrayList<>();
        List<VocabQuestion> vocabFragment = new ArrayList<>();
        List<VocabMatchLetterQuestion> vocabMatchLetterFragment = new ArrayList<>();
        List<SentenceMeaningQuestion> sentenceMeaningFragmentA = new ArrayList<>();
        List<MatchWordQuestion> matchWordFragmentA = new ArrayList<>();
        List<MatchWordQuestion> matchWordFragmentB = new ArrayList<>();
        List<FillMissingWordQuestion> fillMissingWordFragment = new ArrayList<>();
        List<MatchWordQuestion> listenForWordFragmentA = new ArrayList<>();
        List<MatchWordQuestion> listenForWordFragmentB = new ArrayList<>();
        List<SpeakingQuestion> listSpeakingFragment = new ArrayList<>();

        for (String s : lines) {
            String[] ss = s.split("\\|");
            String type = ss[1];
            int typeInt = Utils.parseInt(type);

            switch (typeInt) {
                case 1:
                    imageVocabFragment.add(getVocabQuestion(s));
                    break;
                case 2:
                    vocabFragment.add(getVocabQuestion(s));
                    break;
                case 3:
                    vocabMatchLetterFragment.add(getVocabMatchLetterQuestion(s));
                    break;
                case 4:
                    sentenceMeaningFragmentA.add(getSentenceMeaningQuestion(s));
                    break;
                case 5:
                    matchWordFragmentA.add(getMatchWordQuestion(s));
                    break;
                case 6: {
                    matchWordFragmentB.add(getMatchWordQuestion(s));
                    break;
                }
                case 7: {
                    fillMissingWordFragment.add(getFillMissingWordQuestion(s));
                    break;
                }
                case 8:
                    listenForWordFragmentA.add(getMatchWordQuestion(s));
                    break;
                case 9:
                    listenForWordFragmentB.add(getMatchWordQuestion(s));
                    break;
                case 10:
                    listSpeakingFragment.add(getSpeakingQuestion(s));
            }
        }

        //Img vocab: 2 questions
        Collections.shuffle(imageVocabFragment);
        // A pool holding fewer questions than its NUMBER_OF_TYPE_n_QUESTION constant makes get(n)
        // throw IndexOutOfBoundsException, so each test file must provide at least that many
        // records of every type; only the shuffled prefix of each pool is used.
        for (int n=0; n<Constants.NUMBER_OF_TYPE_1_QUESTION; n++) {
            com.evrovo.fragments.test.ImageVocabFragment fragment11 =
                    com.evrovo.fragments.test.ImageVocabFragment.newInstance(imageVocabFragment.get(n),topic);
            fragmentList.add(fragment11);
        }

        //Vocab fill blank: 2 questions
        Collections.shuffle(vocabFragment);
        for (int n=0; n<Constants.NUMBER_OF_TYPE_2_QUESTION; n++) {
            com.evrovo.fragments.test.VocabFragment fragment12 =
                    com.evrovo.fragments.test.VocabFragment.newInstance(vocabFragment.get(n),topic);
            fragmentList.add(fragment12);
        }

        //Img match letter: 2 questions
        Collections.shuffle(vocabMatchLetterFragment);
        for (int n=0; n<Constants.NUMBER_OF_TYPE_3_QUESTION; n++) {
            com.evrovo.fragments.test.VocabMatchLetterFragment fragment13 =
                    com.evrovo.fragments.test.VocabMatchLetterFragment.newInstance(vocabMatchLetterFragment.get(n),topic);
            fragmentList.add(fragment13);
        }

        //Sentence meaning: 2 questions
        Collections.shuffle(sentenceMeaningFragmentA);
        for (int n=0; n<Constants.NUMBER_OF_TYPE_4_QUESTION; n++) {
            com.evrovo.fragments.test.SentenceMeaningFragment fragment14 =
                    com.evrovo.fragments.test.SentenceMeaningFragment.newInstance(sentenceMeaningFragmentA.get(n));
            fragmentList.add(fragment14);
        }

        //Match word: 5 questions of each type
        Collections.shuffle(matchWordFragmentA);
        for (int n=0; n<Constants.NUMBER_OF_TYPE_5_QUESTION; n++) {
            com.evrovo.fragments.test.MatchWordFragment fragment15 =
                    com.evrovo.fragments.test.MatchWordFragment.newInstance(matchWordFragmentA.get(n),topic);
            fragmentList.add(fragment15);
        }
        Collections.shuffle(matchWordFragmentB);
        for (int n=0; n<Constants.NUMBER_OF_TYPE_6_QUESTION; n++) {
            com.evrovo.fragments.test.MatchWordFragment fragment15 =
                    com.evrovo.fragments.test.MatchWordFragment.newInstance(matchWordFragmentB.get(n),topic);
            fragmentList.add(fragment15);
        }

        //Fill missing word: 6 questions
        Collections.shuffle(fillMissingWordFragment);
        for (int n=0; n<Constants.NUMBER_OF_TYPE_7_QUESTION; n++) {
            com.evrovo.fragments.test.FillMissingWordFragment fragment16 =
                    com.evrovo.fragments.test.FillMissingWordFragment.newInstance(fillMissingWordFragment.get(n));
            fragmentList.add(fragment16);
        }

        //Listen for word: 4 questions
        Collections.shuffle(listenForWordFragmentA);
        for (int n=0; n<Constants.NUMBER_OF_TYPE_8_QUESTION; n++) {
            com.evrovo.fragments.test.ListeningFragment fragment18 =
                    com.evrovo.fragments.test.ListeningFragment.newInstance(listenForWordFragmentA.get(n),topic);
            fragmentList.add(fragment18);
        }
        Collections.shuffle(listenForWordFragmentB);
        for (int n=0; n<Constants.NUMBER_OF_TYPE_9_QUESTION; n++) {
            com.evrovo.fragments.test.ListeningFragment fragment18 =
                    com.evrovo.fragments.test.ListeningFragment.newInstance(listenForWordFragmentB.get(n),topic);
            fragmentList.add(fragment18);
        }

        //Speaking: 2 questions
        Collections.shuffle(listSpeakingFragment);
        // Speaking is the only type built from the lesson package's fragment class; the other nine
        // types use the classes under fragments.test.
        for (int n=0; n<Constants.NUMBER_OF_TYPE_10_QUESTION; n++) {
            SpeakingFragment fragment19 = SpeakingFragment.newInstance(listSpeakingFragment.get(n), topic);
            fragmentList.add(fragment19);
        }

        // Shuffling before the finish fragment is added mixes question types across the whole test
        // while keeping the finish screen as the last page.
        Collections.shuffle(fragmentList);
        FinishTestFragment finishTestFragment = FinishTestFragment.newInstance(topic);
        fragmentList.add(finishTestFragment);

        return  fragmentList;
    }

    /**
     * Looks the id up in the stored list of completed tests; contains boxes testId to an Integer,
     * so the match is by value.
     */
    public boolean isTestFinished(int testId) {
        return SharedPref.getInstance(App.getContext()).getListCompleteTestId().contains(testId);
    }

    /**
     * Keeps only the text before the first dot, so "a.b.mp3" keeps just "a", then applies the
     * audio naming rule: spaces to underscores, punctuation removed, lower case, .mp3. Example:
     * "Good Morning.wav" is renamed to "good_morning.mp3" inside path.
     */
    public void changeAudioFileName(File audioFile, File path) {
        String audioName = audioFile.getName();
        String[] ss = audioName.split("\\.");
        String name = ss[0];
        audioName = name.replace(' ', '_');
        audioName = audioName.replace("?", "")
                .replace(":", "").replace("*","").replace(",","")
                .replace(".","").replace("!","").replace("'","")
                .replace("\"","").toLowerCase() + ".mp3";
        File newAudio = new File(path, audioName);
        audioFile.renameTo(newAudio);
    }

    /**
     * Unlike changeAudioFileName this cuts at the last dot, so "Ice.Cream.jpg" keeps "Ice.Cream",
     * whose dot is then removed to give "icecream.png", the same name getImageName gives for
     * "Ice.Cream", so the loaders find the renamed file.
     */
    public void changeImageName(File imageFile, File path) {
        String imageName = imageFile.getName();
        String[] ss = imageName.split("\\.");
        String name = ss.length > 1 ? imageName.substring(0, imageName.lastIndexOf('.')) : ss[0];
        imageName = name.replace(' ', '_');
        imageName = imageName.replace("?", "")
                .replace(":", "").replace("*","").replace(",","")
                .replace(".","").replace("!","").replace("'","")
                .replace("\u2019", "").replace("\"","").toLowerCase() + ".png";
        File newImage = new File(path, imageName);
        imageFile.renameTo(newImage);
    }

    //Check internal memory
    public long getAvailableInternalMemorySize() {
        // Returns getFreeSpace for the partition holding the app's internal files folder, which
        // counts all unallocated bytes, not only those this app may use.
        File path = new File(context.getFilesDir().getAbsoluteFile().toString());
        return path.getFreeSpace();
    }

    public static boolean isExternalMemoryAvailable() {
        String state = Environment.getExternalStorageState();
        return state.equals(Environment.MEDIA_MOUNTED);
    }

    /**
     * Free bytes on the file system holding externalPath, as available blocks times block size;
     * for example 1000 blocks of 4096 bytes give 4,096,000. Returns 0 whenever shared storage is
     * not mounted, even if externalPath lies elsewhere, and the free-space checks then fail for
     * any non-empty zip.
     */
    public static long getAvailableMemorySize(File externalPath) {

        if (isExternalMemoryAvailable()) {
            StatFs stat = new StatFs(externalPath.getPath());
            long blockSize = stat.getBlockSizeLong();
            long availableBlocks = stat.getAvailableBlocksLong();
            return availableBlocks * blockSize;
        } else {
            return 0;
        }
    }


    /**
     * Compares free space against 1.5 times the compressed size. For example, a 100 MB zip needs
     * 150 MB free.
     */
    public static boolean isEnoughFreeSpaceToUnzip(File zipFile, File extractTargetDirectory) {
        long fileSize = zipFile.length();
        // Require 1.5 times the zip size to be free.
        long requiredBytes = (long) (fileSize * 1.5);
        // A missing zip has length 0, so requiredBytes is 0 and the check passes even when no
        // space is reported.
        return getAvailableMemorySize(extractTargetDirectory) >= requiredBytes;
    }

    /**
     * Overload for a known uncompressed size with 10% headroom: 200 MB needs 220 MB free; the
     * product is cast down to long, dropping any fraction of a byte.
     */
    public static boolean isEnoughFreeSpaceToUnzip(long uncompressedFileSize, File extractTargetDirectory) {
        long requiredBytes = (long) (uncompressedFileSize * 1.1);
        return getAvailableMemorySize(extractTargetDirectory) >= requiredBytes;
    }


    /**
     * Copies in 1 KB chunks until read returns a count of 0 or less. On failure the partial file
     * is deleted so no truncated copy is left. The finally block closes the output and also the
     * caller's input stream, so in must not be used after this call.
     */
    public static void copyInputStreamToFile(InputStream in, File file) {
        OutputStream out = null;
        try {
            out = new FileOutputStream(file);
            byte[] buf = new byte[1024];
            int len;
            while ((len=in.read(buf)) > 0) {
                out.write(buf, 0, len);
            }
        } catch (Exception e) {
            if (file.exists()) {
                file.delete();
            }
            LogUtil.d("exceptionnn", e.getMessage());
        } finally {
            try {
                if (out != null) {
                    out.close();
                }
                in.close();
            } catch (IOException e) {
                LogUtil.d("exceptionnn", e.getMessage());
            }
        }
    }

    /**
     * The listener's onStartUnzipping runs on the calling thread before any work, and every later
     * callback is posted to the main looper. Media and text zips both sit in their target folders
     * under the same name, <topic>.zip. On success a second executor deletes both zips; otherwise
     * it removes the topic's folders from the media and text trees.
     */
    public void unzipTopicOrTest(Context context, Topic topic, EventListeners.IUnzipTopicTaskListener listener) {
        listener.onStartUnzipping();
        ExecutorService executor = Executors.newSingleThreadExecutor();
        Handler handler = new Handler(Looper.getMainLooper());
        executor.execute(()-> {
            // Too little free space for the media step does not stop the text step. Both are still
            // attempted, and any exception, including a RuntimeException from unzip, overrides the
            // status with RESULT_FAIL.
            int unzipStatus = Constants.RESULT_SUCCESS;
            boolean enoughFreeSpace;
            try {
                String mediaZipFileName = topic.getName() + ".zip";
                File unzipTargetDirectory = getMediaDirectory(context);
                File mediaZipFile = new File(unzipTargetDirectory, mediaZipFileName);
                enoughFreeSpace = isEnoughFreeSpaceToUnzip(mediaZipFile, unzipTargetDirectory);
                if(enoughFreeSpace) {
                    unzip(mediaZipFile, unzipTargetDirectory);
                } else {
                    unzipStatus = Constants.RESULT_NOT_ENOUGH_FREE_SPACE;
                }
                File unzipTextDirectory = getTextDirectory(context);
                // The text zip has the same file name as the media zip, only inside the current
                // language's text folder.
                File textZipFile = new File(unzipTextDirectory, mediaZipFileName);
                enoughFreeSpace = isEnoughFreeSpaceToUnzip(textZipFile, unzipTextDirectory);
                if (enoughFreeSpace) {
                    unzip(textZipFile, unzipTextDirectory);
                }else {
                    unzipStatus = Constants.RESULT_NOT_ENOUGH_FREE_SPACE;
                }
            }catch (Exception e) {
                unzipStatus = Constants.RESULT_FAIL;
            }

            // The status is copied into an effectively final local so the posted lambdas can
            // capture it.
            int finalUnzipStatus = unzipStatus;
            handler.post(()-> {
                // Deleting files is moved off the main thread onto a second executor, and handler2
                // brings the final listener callback back to the main thread.
                ExecutorService executor2 = Executors.newSingleThreadExecutor();
                Handler handler2 = new Handler(Looper.getMainLooper());

                if (finalUnzipStatus == Constants.RESULT_SUCCESS) {
                    executor2.execute(()-> {
                        try {
                            String zipFileName = topic.getName() + ".zip";
                            File mediaDirectory = getMediaDirectory(context);
                            File mediaZipFile = new File(mediaDirectory, zipFileName);
                            if (mediaZipFile.exists()) {
                                mediaZipFile.delete();
                            }
                            File textDirectory = getTextDirectory(context);
                            File textZipFile = new File(textDirectory, zipFileName);
                            if (textZipFile.exists()) {
                                textZipFile.delete();
                            }
                        }catch (Exception e) {
                            LogUtil.d("exceptionnn", e.getMessage());
                        }
                        handler2.post(listener::onCompleteUnzipping);
                    });
                }else {
                    //delete unzip folder
                    executor2.execute(()-> {
                        try {
                            File mediaDirectory = getMediaDirectory(context);
                            // Only the folder named after the topic is removed from each tree;
                            // anything the archive unpacked outside that folder stays on disk.
                            File mediaUnzipTopicFolder = new File(mediaDirectory, topic.getName());
                            if (mediaUnzipTopicFolder.exists()) {
                                deleteRecursive(mediaUnzipTopicFolder);
                            }
                            File textDirectory = getTextDirectory(context);
                            File textUnzipTopicFolder = new File(textDirectory, topic.getName());
                            if (textUnzipTopicFolder.exists()) {
                                deleteRecursive(textUnzipTopicFolder);
                            }
                        }catch (Exception e) {
                            LogUtil.d("exceptionnn", e.getMessage());
                        }
                        // RESULT_FAIL reports a general failure. Any other status, which here can
                        // only be RESULT_NOT_ENOUGH_FREE_SPACE, reports a lack of free space.
                        handler2.post(()-> {
                            if (finalUnzipStatus == Constants.RESULT_FAIL) {
                                listener.onUnzipFailed();
                            }else {
                                listener.onUnzipFailedNotEnoughFreeSpace();
                            }
                        });
                    });
                }
                // Shutting down right after execute lets the queued cleanup finish and then ends
                // the worker thread, so each call leaves no idle thread behind.
                executor2.shutdown();
            });
        });
        // Same pattern for the first executor: the extraction task still runs to the end, and no
        // further task can be submitted to it.
        executor.shutdown();
    }

}
