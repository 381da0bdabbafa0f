/*
 * Stores serialized session events as files in per-session directories, using names built from
 * "event", a zero-padded counter and an optional "_" suffix. After each write, persistEvent trims
 * the session's complete events (names without "_") to the maximum read from the session settings.
 * The same instance holds the counter and the storage, so event numbers grow across all sessions
 * it writes to and start again at 0 with a new instance. Static helpers read and write files as
 * UTF-8, and listAllFiles combines the open, closed and native session files into one ordered
 * list.
 */
package crashlytics.events;

import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.StringWriter;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.SortedSet;
import java.util.TreeSet;
import java.util.concurrent.atomic.AtomicInteger;

import report.CrashReport;

import serialization.EventSerializerFactory;

import settings.SessionSettings;
import settings.SessionSource;

import sorting.FileNameComparator;

public final class EventFileStore {
    public static final int MAX_COMPLETE_EVENTS = 15;

    public static final Charset UTF8 = Charset.forName("UTF-8");
    public static final EventSerializerFactory serializer = new EventSerializerFactory();

    /**
     * Sorts by descending file name; listAllFiles uses it for both of its groups.
     */
    public static final ReverseFileNameComparator FILE_NAME_COMPARATOR = ReverseFileNameComparator.INSTANCE;

    public static final EventPrefixFilter EVENT_FILTER = EventPrefixFilter.INSTANCE;

    public final FileStorage storage;
    public final SessionSource sessionSource;

    // Numbers the event files in the order they are written.
    public final AtomicInteger eventCounter = new AtomicInteger(0);

    public EventFileStore(FileStorage storage, SessionSource sessionSource) {
        this.storage = storage;
        this.sessionSource = sessionSource;
    }

    /**
     * The set holds the names in the storage directory, in descending lexicographic order, so "b"
     * comes before "a"; duplicate names collapse to one entry.
     */
    public SortedSet<String> listSessionIds() {
        return new TreeSet<>(FileStorage.asList(storage.directory.list())).descendingSet();
    }

    /**
     * Attempt to persist an event
     *
     * @param event             The event to persist
     * @param sessionId         The associated session
     * @param writeCyclicBuffer If true, the event file name gets a "_" suffix, so the file is not
     *                          counted among the complete events of the session.
     */
    public void persistEvent(CrashReport.Event.Session event, String sessionId, boolean writeCyclicBuffer) {
        // Throws ClassCastException if the session source is not a SessionSettings. The limit is
        // read before the write and used for the trim at the end.
        final int settingsMaxEvents = ((SessionSettings) sessionSource).getSettings().data.maxEvents;

        final StringWriter eventWriter = new StringWriter();
        // An encoder failure is swallowed, so the file gets whatever text reached the writer
        // before the exception.
        try {
            EventSerializerFactory.ENCODER.write(event, eventWriter);
        } catch (IOException ignored) {
            // the event is written into memory only
        }
        final String binaryFileContent = eventWriter.toString();

        // Regardless of condition, the file will always have an "event" prefix (for filtering)
        final String fileNameInSession =
                "event"
                        + String.format(Locale.US, "%010d", eventCounter.getAndIncrement())
                        + (writeCyclicBuffer ? "_" : "");

        // With the counter at 7, the name is "event0000000007", or "event0000000007_" for the
        // cyclic buffer. Padding to ten digits makes the names sort in the same order as the
        // numbers.
        try {
            final File sessionEvent = storage.sessionFile(sessionId, fileNameInSession);
            writeFile(sessionEvent, binaryFileContent);
        } catch (IOException e) {
            // A failed write is only logged and not rethrown, so the trim below still runs.
            Log.w("FirebaseCrashlytics", "Could not persist event for session " + sessionId, e);
        }

        keepMostRecentCompleteEvents(sessionId, settingsMaxEvents);
    }

    /**
     * Deletes files from the front of the list, in FileNameComparator order, until no more than
     * maxCompleteEvents remain. With 18 complete files and a max of 15, the first three in that
     * order are deleted; with a max of 0 or less, all are deleted. Files ending in "_" are neither
     * counted nor deleted.
     */
    private void keepMostRecentCompleteEvents(final String sessionId, final int maxCompleteEvents) {
        final FilenameFilter completeEventfilter = CompleteEventFilter.INSTANCE;
        List<File> completeEventFiles =
                FileStorage.asList(storage.sessionDirectory(sessionId).listFiles(completeEventfilter));
        Collections.sort(completeEventFiles, FileNameComparator.INSTANCE);
        int numberOfEventsToKeep = completeEventFiles.size();
        for (File eventFile : completeEventFiles) {
            if (numberOfEventsToKeep <= maxCompleteEvents) {
                break;
            }
            FileStorage.deleteFile(eventFile);
            --numberOfEventsToKeep;
        }
    }

    /**
     * Reads in 8 KiB chunks until read returns a count of 0 or less, then decodes all the bytes at
     * once as UTF-8. The stream is closed even if a read throws.
     */
    public static String readFile(File file) throws IOException {
        byte[] buffer = new byte[8192];
        final ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        try (final FileInputStream fileInputStream = new FileInputStream(file)) {
            int bytesRead;
            while ((bytesRead = fileInputStream.read(buffer)) > 0) {
                byteArrayOutputStream.write(buffer, 0, bytesRead);
            }
        }
        return new String(byteArrayOutputStream.toByteArray(), UTF8);
    }

    /**
     * Writes a string to a file as UTF-8.
     *
     * @param file        the file to write
     * @param stringValue which contain the file data
     */
    public static void writeFile(final File file, final String stringValue) throws IOException {
        // FileOutputStream truncates an existing file. Closing the writer at the end of the try
        // block flushes the encoded text to disk.
        try (final OutputStreamWriter streamWriter =
                     new OutputStreamWriter(new FileOutputStream(file), UTF8)) {

            streamWriter.write(stringValue);
        }
    }

    /**
     * The result of delete is discarded, so a file that cannot be deleted is left in place without
     * notice.
     */
    public void deleteFiles(List<File> files) {
        for (File f : files) {
            f.delete();
        }
    }

    /**
     * Open and closed session files are sorted together by descending name. Native session files
     * are sorted on their own and appended after them, so they always come last, whatever their
     * names.
     */
    public List<File> listAllFiles() {
        List<File> allFiles = new ArrayList<>();
        allFiles.addAll(storage.listOpenSessionFiles());
        allFiles.addAll(storage.listClosedSessionFiles());

        final Comparator<File> sorter = FILE_NAME_COMPARATOR;

        Collections.sort(allFiles, sorter);

        List<File> nativeSessionFiles = storage.listNativeSessionFiles();
        Collections.sort(nativeSessionFiles, sorter);

        allFiles.addAll(nativeSessionFiles);

        return allFiles;
    }
}
